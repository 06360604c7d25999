package com.bt.util.logging;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * GenericLogDriver.java - abstract base class which the LogDirector will use
 * to push information out to persistent mediums. 
 * 
 */
public abstract class GenericLogDriver {
	
	private String driverArgs = null;
	
	/**
	 * init() - called when the Driver is first used. Can be overriden by extending classes. 
	 * @param inLogArgs String containing Arguments for logging
	 */
	public void init(String inLogArgs) {
	}
	
	/**
	 * init() - wrapper which permits Log Subsystem to initialise without passing in arguments
	 */
	public void init() {
		// This passes whatever setLogArgs stored, which is null if it was never called.
		init(driverArgs);
	}
	
	/**
	 * resetDriver() - called when the Log subsystem is resets or shuts down. Can be overridden by
	 * extending classes 
	 */
	public void resetDriver() {
	}
	
	/**
	 * log() - action routine for logging. To be implemented or extended.
	 * @param anEntry The logEntry object (contains preambles)
	 * @param logMessage The logMessage object (Contains message text and full ILogMessage parameters).
	 */
	public abstract void log(LogEntry anEntry, ILogMessage logMessage);

	/**
	 * getLogArgs() - retrieves the logging args for this instance
	 * @return String, containing arguments
	 */
	public String getLogArgs() {
		return driverArgs;
	}
	
	/**
	 * setLogArgs() - Assigns Log Driver arguments
	 * @param args String containing arguments  
	 */
	public void setLogArgs(String args) {
		driverArgs = args;
	}
	
	/**
	 * dateFromEpoch() - general routine to create date given epoch string. 
	 * Return now if string cannot be parsed
	 * @param epoch	Time and date in seconds from 1 Jan 1970, 
	 * 				with possible decimal point millisecond string.
	 * @return	Date corresponding to Date given in parameter	
	 */
	protected static Date dateFromEpoch(String epoch) {
		long e=0L;
		int ms = 0;
		// Example: "1234567890.5" gives 1234567890 * 1000 + 5 = 1234567890005 ms. The digits after
		// the point are added as milliseconds, so ".5" adds 5 ms. A null epoch throws
		// NullPointerException here, before the try.
		int p = epoch.indexOf(".");
		try {
			if (p>-1) {
				ms = Integer.parseInt(epoch.substring(p+1));
				e = Long.parseLong(epoch.substring(0,p));
				e = e * 1000 + ms;				
			} else {
				e = Long.parseLong(epoch) * 1000;				
			}
		} catch (NumberFormatException ex) {
			ApplicationServer.getInstance().log("Reading Epoch time (" + epoch + "), will use local time");
			return new Date();
		}
		return new Date(e);
	}
	
	/*
	 * Instead of creating a SimpleDateFormat object for each required formatter, the date format objects are declared below.
	 * These objects are used by GenericLogDriver implementations when they need to write out the correct time
	 * format for a log entry. Access to each one is synchronized, so that another format does not run while
	 * one is currently running, which could happen if the driver is asynchronous.
	 */
	private SimpleDateFormat formatYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * This converts the time in the given Date object to a String containing just the Year Month
	 * and day fields, in the format yyyy-MM-dd.
	 * @param d The date to be formatted.
	 * @return The date corresponding to the given Date, with the format yyyy-MM-dd.
	 */
	protected String formatDateYYYYMMDD(Date d) {
		// SimpleDateFormat is not thread-safe, so each formatter is used under its own lock. The
		// three formats never block one another. Each formatter uses the default time zone and
		// locale in effect when the driver was constructed.
		synchronized (formatYYYYMMDD) {
			return formatYYYYMMDD.format(d);	
		}
	}
	
	private SimpleDateFormat formatHHMMSSMMM = new SimpleDateFormat("HH:mm:ss.SSS");
	
	/**
	 * This converts the time in the given Date object to a String representation, in the
	 * format HH:mm:ss.SSS. That is, the String will contain 12 characters, the first
	 * two being an hour field, the next two a minute field, then a seconds field,
	 * then a . and finally the milliseconds field.
	 * @param d The date to be formatted.
	 * @return The String formatted version of the given date.
	 */
	protected String formatTimeHHMMSSMMM(Date d) {
		synchronized (formatHHMMSSMMM) {
			return formatHHMMSSMMM.format(d);	
		}
	}
	
	private SimpleDateFormat formatYYYYMMDDHHMMSS = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/**
	 * This converts the time in the given Date object to a String representation, in the
	 * format yyyyMMddHHmmss. That is, the String will contain 14 characters, the first
	 * four indicating the year, then the next two a month field, then a days field,
	 * then an hours field then a minutes field and finally a seconds field.
	 * @param d The date to be formatted.
	 * @return The String formatted version of the given date.
	 */
	protected String formatDateYYYYMMDDHHMMSS(Date d) {
		synchronized (formatYYYYMMDDHHMMSS) {
			return formatYYYYMMDDHHMMSS.format(d);	
		}
	}

	/**
	 * Simple test code to check that the format objects produce the correct String.
	 * @param args Not used.
	 */
	public static void main(String[] args) {
		// The anonymous subclass exists only to reach the protected formatters. Its log method
		// does nothing.
		GenericLogDriver d = new GenericLogDriver() {
			public void log(LogEntry anEntry, ILogMessage logMessage) {}
		};
		System.out.println("formatDateYYYYMMDD(new Date())=" + d.formatDateYYYYMMDD(new Date()));
		System.out.println("formatTimeHHMMSSMMM(new Date())=" + d.formatTimeHHMMSSMMM(new Date()));
		System.out.println("formatDateYYYYMMDDHHMMSS(new Date())=" + d.formatDateYYYYMMDDHHMMSS(new Date()));
	}

}
