package com.bt.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * The class which stores references to other classes which contain the data
 * about the application environment. The class ApplicationServer is only a connecting
 * point and does not contain any application server specific code itself.
 *
 */
public class ApplicationServer {

	/**
	 * Return the only instance of the class ApplicationServer, creating a new instance
	 * if there is not one yet.
	 * @return the single instance of the class ApplicationServer.
	 */
	public static synchronized ApplicationServer getInstance() {
		// The instance is created lazily under the class lock. reset() clears it so that the next
		// call reads the properties again.
		if (theInstance == null)
			theInstance = new ApplicationServer();
		return theInstance;
	}
	private IApplicationServer 	realApplicationServer = null;
	private AppServerLogging	realAppServerLog = null;
	private AppServerConfig		realAppServerConfig = null;

	private static ApplicationServer theInstance = null;
	private static boolean programmaticallySet = false;
	/**
	 * The default constructor for the ApplicationServer class.
	 * This constructor will check the LoggingFramework.properties files for a class
	 * name for the class which contains information about the application server and
	 * will create an instance of
	 * that class.
	 * If a class name is not found, then a class called com.bt.util.logging.DefaultAppServerClass is
	 * loaded. If this class cannot be loaded, a basic emulation of a appServerLog
	 * class is loaded.
	 */
	private ApplicationServer() {
		// The property lookups in this constructor run with verbose output off. It is switched
		// back on at the end.
		LoggingFrameworkProperties.setVerbose(false);

		String appServerClassName = LoggingFrameworkProperties.get("appServerClassName");
		// Precedence: a single appServerClassName covers everything. Otherwise separate log and
		// config classes may be named, and DefaultAppServerClass is loaded unless both are given.
		if (appServerClassName != null) {
			try {
				realApplicationServer = (IApplicationServer) Class.forName(appServerClassName).newInstance();
			} catch (Exception e) {
				realApplicationServer = new BasicAppServerClass();
				// log() is called on this half-built object. realApplicationServer is assigned
				// first, because log() writes to it when realAppServerLog is null.
				log("When initialising the class ApplicationServer using the classname " + appServerClassName + ". Reverting to basic app server class.", e);
			}
		} else {
			String appServerLogClassName = null;
			String appServerConfigClassName = null;

			appServerLogClassName = LoggingFrameworkProperties.get(
					"appServerLogClassName");
			appServerConfigClassName = LoggingFrameworkProperties.get(
					"appServerConfigClassName");

			// If either name is missing, the default class fills in for it. A log or config class
			// that loads still takes priority over it in the getters and log methods.
			if (appServerLogClassName == null || appServerConfigClassName == null) {
				try {
					realApplicationServer = (IApplicationServer) Class.forName("com.bt.util.logging.DefaultAppServerClass").newInstance();
				} catch (Exception e) {
					realApplicationServer = new BasicAppServerClass();
					log("When initialising the class ApplicationServer using the classname com.bt.util.logging.DefaultAppServerClass. Reverting to basic app server class.", e);
				}
			}
			if (appServerLogClassName != null) {
				try {
					realAppServerLog = (AppServerLogging) Class.forName(appServerLogClassName).newInstance();
				} catch (Exception e) {
					realAppServerLog = null;
					// When both names were given, realApplicationServer is still null at this
					// point. This fallback gives log() and the getters an object to use whenever
					// the failed class is left null.
					if (realApplicationServer == null)
							realApplicationServer = new BasicAppServerClass();
					log("When initialising the class ApplicationServer using the classname " + appServerLogClassName + ". Reverting to basic app server class.", e);
				}
			}
			if (appServerConfigClassName != null) {
				try {
					realAppServerConfig = (AppServerConfig) Class.forName(appServerConfigClassName).newInstance();
				} catch (Exception e) {
					realAppServerConfig = null;
					if (realApplicationServer == null)
							realApplicationServer = new BasicAppServerClass();
					log("When initialising the class ApplicationServer using the classname " + appServerConfigClassName + ". Reverting to basic app server class.", e);
				}
			}
		}

		// Store whether the program is running under Oracle or not.
		oracle = LoggingFrameworkProperties.get("oracle", "false").equalsIgnoreCase("true");		
		LoggingFrameworkProperties.setVerbose(true);
	}

	/**
	 * Set the application server reference to the given value and set the flag so
	 * that it is not altered subsequently.
	 * This method is intended only for testing purposes.
	 * @param applicationServer The ApplicationServer object to contain as the new theInstance value.
	 */
	protected static synchronized void setApplicationServer(IApplicationServer applicationServer) {
		// The testing constructor reads no properties. The log and config classes therefore stay
		// null and every call goes to the given object.
		theInstance = new ApplicationServer(applicationServer);
		// Nothing clears this flag, so after this call reset() never discards the test instance.
		programmaticallySet = true;
	}

	protected static boolean isSet() {
		return programmaticallySet;
	}

	public static void reset() {
		if (!programmaticallySet)
			theInstance = null;
	}
	/**
	 * Create an instance of this class with the given value for the internal applicationServer field.
	 * This constructor is only intended for use during testing, when java classes can be
	 * inserted, which provide the necessary information programatically.
	 * @param applicationServer The internal applicationServer variable will be set to this value.
	 */
	private ApplicationServer(IApplicationServer applicationServer) {
		realApplicationServer = applicationServer;
	}

	/**
	 * Return the application server name.
	 * @return the application server name.
	 */
	public String getServerName() {
		// The result is cached after the first call, including the "NONE" fallback. Later changes
		// in the underlying class are not seen.
		if (serverName == null) {
			if (realAppServerConfig == null)
				serverName = realApplicationServer.getServerName();
			else
				serverName = realAppServerConfig.getServerName();
		}
		if (serverName == null)
			serverName = "NONE";
		return serverName;
	}

	/**
	 * Return the application server port that is communicated with.
	 * @return the application server port.
	 */
	public String getServerPort() {
		if (serverPort == null) {
			if (realAppServerConfig == null)
				serverPort = realApplicationServer.getServerPort();
			else
				serverPort = realAppServerConfig.getServerPort();
		}
		if (serverPort == null)
			serverPort = "NONE";
		return serverPort;
	}

	/**
	 * Return the application server's IP address.
	 * @return the application server's IP address.
	 */
	public String getServerAddress() {
		if (serverAddress == null) {
			// The following if and try block accommodate older IApplicationServer
			// classes which do not implement getServerAddress.
			if (realAppServerConfig == null)
				try {
					// An older compiled class lacking getServerAddress throws AbstractMethodError
					// here, at call time, rather than when the class is loaded.
					serverAddress = realApplicationServer.getServerAddress();
				} catch (java.lang.AbstractMethodError e) {
					// Use the standard class
					serverAddress = new BasicAppServerClass().getServerAddress();
				}
			else
				serverAddress = realAppServerConfig.getServerAddress();
		}

		// If there is no Server Address we will try to work it out
		if (serverAddress == null) {
			try {
				InetAddress myHost = InetAddress.getLocalHost();
				StringTokenizer st = new StringTokenizer(myHost.toString(), "/");
				st.nextToken();
				serverAddress = st.nextToken();
			} catch (Exception e) {
				serverAddress = "Unobtainable";
			}
		}

		return serverAddress;
	}

	/**
	 * Method for deployed programs to be able to log messages at level LC+CRITICAL, and output
	 * those messages to the LogDirector so that they can be written by the active LogDrivers.
	 * This method calls the appServerClass.log method which outputs the message to the logfile
	 * kept by the application server. (If no logging class is installed then using this method
	 * is equivalent to using the base appServerClass.log method.)
	 *
	 * Unless running under Oracle, the string passed into this method has the suffix
	 * " Location: " and the query location (see CodeLoc.here()).
	 * @param s The message to be output.
	 */
	public void log(String s) {
		// This runs first so that the location suffix comes after the current-message text.
		s = addCurrentLogMessage(s);

		// Under Oracle no location is added. DefaultAppServerClass.log splits the location off at
		// the last " Location: " and finds none.
		if (!oracle ) {
			s = s + " Location: " + CodeLoc.here(true);
		}

		if (realAppServerLog == null)
			realApplicationServer.log(s);
		else
			realAppServerLog.log(s);
	}

	/**
	 * Method for deployed programs to be able to log LFAUDIT messages which are output to
	 * the LogDrivers. This method calls the appServerClass.info method. This means that the
	 * message that is output by this method goes to the logfile for the application server.
	 * Unlike the method log(String), this method does NOT add a location to the message string
	 * supplied to this info method.
	 * (If no logging class is installed then this method acts like the normal appServerClass.info method.)
	 *
	 * @param s The message to be output
	 */
	public void info(String s) {
		if (realAppServerLog == null)
			realApplicationServer.info(s);
		else
			realAppServerLog.info(s);
	}

	/**
	 * Method for deployed programs to be able to log messages at level LC+CRITICAL, and output
	 * those messages to the LogDirector so that they can be written by the active LogDrivers.
	 * This method calls the appServerClass.log method. This means that the
	 * message that is output by this method goes to the logfile for the application server.
	 * As for the info(String) method, the message printed out to the application server
	 * log is not the same as the one printed out if the log(String) method is called, however
	 * with this method the exception's stacktrace is written to a string rather than calling
	 * a location query.
	 *
	 * If the program is running under .Net then it is expected that the property dotNet will
	 * have the value "true".
	 *
	 * @param s The message to be output.
	 * @param t The exception which caused the message.
	 */
	public void log(String s, Throwable t) {
		s = addCurrentLogMessage(s);

		StringWriter sr = new StringWriter();
		// Only the exact lowercase "true" enables this, unlike the case-insensitive check for
		// oracle.
		boolean dotNet = LoggingFrameworkProperties.get("dotNet", "false").equals("true");

		if (dotNet) {
			// The stackTrace needs to be filled in under .NET.
			t.fillInStackTrace();
		}

		t.printStackTrace(new PrintWriter(sr));

		// The stack trace keeps its line breaks inside the brackets, and no " Location: " marker
		// is added.
		s = s + " Exception=[" + sr.toString() + "]";	// Note no additional space.

		if (realAppServerLog == null)
			realApplicationServer.log(s);
		else
			realAppServerLog.log(s);
	}

	/**
	 * Given a message, this will append on the current log message if there is one.
	 * @param s The message to base the new message on.
	 * @return The new message, made up of the message passed in with a suffix describing the current log message.
	 */
	private String addCurrentLogMessage(String s) {
		// s must not be null. For example, "Failed" becomes "Failed.", but "Done. " is left
		// unchanged because the trim applies only to the check.
		if (!s.trim().endsWith("."))
			s = s + ".";

		ILogMessage logMessage = LogMessage.getLastMsg();
		if (logMessage != null)
			s = s + " Current log message UMI=\"" + logMessage.getUMI() + "\", text=\"" + logMessage.getText() + "\".";
		return s;
	}

	private String serverName = null;
	private String serverPort = null;
	private String serverAddress = null;
	/**
	 * This is static, so every constructor that reads properties overwrites it. The testing
	 * constructor leaves it unchanged.
	 */
	private static boolean oracle;
}
