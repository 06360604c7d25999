package com.bt.util.logging;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TreeSet;

/**
 * Resolves a property from four sources in fixed priority: programmatic, log handling file, system
 * properties prefixed "E2E_", then the Logging resource bundle. An earlier source always wins over
 * a later one.
 */
public class LoggingFrameworkProperties {

	// Keys are property names, values are property values:
	private static Hashtable programmaticProps = new Hashtable();
	private static Hashtable logHandlingProps = new Hashtable();
	private static ResourceBundle rsb = null;
	private static boolean loadedResourceBundle = false;

	/**
	 * Holds the upper-cased text of every message already issued, so each distinct message
	 * (ignoring case) is reported at most once.
	 */
	private static HashSet hAlreadyReported = new HashSet();

	/**
	 * Returns true iff the named property has been set programmatically.
	 */
	public synchronized static boolean containsProgrammatic(String key) {
		return programmaticProps.containsKey(key);
	}

	/**
	 * Retrieves the named property, where the property had been previously set
	 * programmatically, or read from the log handling properties file, or read
	 * from the system properties commencing "E2E_" or read from the
	 * Logging.properties resource bundle, in order of priority.
	 */
	public synchronized static String get(String key) {
		return get(key, null);
	}

	/**
	 * Retrieves the named property, where the property had been previously set
	 * programmatically, or read from the log handling properties file, or read
	 * from the system properties commencing "E2E_" or read from the
	 * Logging.properties resource bundle, in order of priority, or if missing
	 * gets the given default value.
	 */
	public synchronized static String get(String key, String def) {
		// A null key returns the default without consulting any source.
		if (key == null) {
			return def;
		}

		// Read properties in order of highest priority first:

		// 1. Properties set programmatically
		String programmaticProp = (String) programmaticProps.get(key);

		// 2. Properties read from LogHandling.properties file
		String logHandlingProp = (String) logHandlingProps.get(key);

		// 3. Properties read from system properties:

		String systemPropertyName = "E2E_" + key;
		// The exact-case name is tried first, then the upper-cased one. For example, key "rootDir"
		// tries E2E_rootDir, then E2E_ROOTDIR.
		String systemProp = System.getProperty(systemPropertyName);
		// Also try system property in upper case:
		if (systemProp == null) {
			systemPropertyName = "E2E_" + key.toUpperCase();
			systemProp = System.getProperty(systemPropertyName);
		}

		// 4. Properties read from resource bundle "Logging.properties" file:
		// Initialize resource bundle if it has not been done already:
		if (!loadedResourceBundle) {
			// The bundle is loaded lazily on the first lookup.
			loadResourceBundle();
		}

		String bundleProp = null;
		if (rsb != null) {
			try {
				// getString throws MissingResourceException for an absent key, which is treated as
				// unset.
				bundleProp = rsb.getString(key);
			} catch (MissingResourceException mre) {
				bundleProp = null;
			}
		}

		// Return the property, based on the order of priority:
		if (programmaticProp != null) {
			// Every source is read before choosing, so values that were overridden can be
			// reported.
			if (verbose && systemProp != null) {
				errorMsg("Value \"" + systemProp + "\" for property \""
						+ key + "\" from system property \""
						+ systemPropertyName
						+ "\" will not be used because value \""
						+ programmaticProp + "\" is already set.");
			}
			if (verbose && bundleProp != null) {
				errorMsg("Value \"" + bundleProp + "\" for property \"" + key
						+ "\" from resource bundle \"Logging.properties\""
						+ " will not be used because value \""
						+ programmaticProp + "\" is already set.");
			}
			return programmaticProp;
		}

		if (logHandlingProp != null) {
			if (verbose && systemProp != null) {
				errorMsg("Value \"" + systemProp + "\" for property \""
						+ key + "\" from system property \""
						+ systemPropertyName
						+ "\" will not be used because value \""
						+ logHandlingProp + "\" is already set.");
			}
			if (verbose && bundleProp != null) {
				errorMsg("Value \"" + bundleProp + "\" for property \"" + key
						+ "\" from resource bundle \"Logging.properties\""
						+ " will not be used because value \""
						+ logHandlingProp + "\" is already set.");
			}
			return logHandlingProp;
		}
		

		// A system property beats the resource bundle.
		if (systemProp != null) {
			if (verbose) {
				infoMsg("Read value \"" + systemProp + "\" for property \""
						+ key + "\" from system property \""
						+ systemPropertyName + "\".");
			}
			if (verbose && bundleProp != null) {
				errorMsg("Value \"" + bundleProp + "\" for property \"" + key
						+ "\" from resource bundle \"Logging.properties\""
						+ " will not be used because value \"" + systemProp
						+ "\" is already set.");
			}
			return systemProp;
		} else if (bundleProp != null) {
			if (verbose) {
				infoMsg("Read value \"" + bundleProp + "\" for property \""
						+ key + "\" from resource bundle \"Logging.properties\".");
			}
			return bundleProp;
		} else {
			return def;
		}
	}

	/**
	 * Sets the given property programmatically.
	 */
	public static void putProgrammatic(String key, String value) {
		// Hashtable.put throws NullPointerException on a null key or value.
		programmaticProps.put(key, value);
	}

	/**
	 * Replaces the properties read from the log handling properties file.
	 */
	public static void putLogHandling(Hashtable props) {
		// The whole table is replaced and stored without copying, so later changes to props are
		// seen by get.
		logHandlingProps = props;
	}

	/**
	 * Returns an iterator to the sorted list of property names (system
	 * properties with the E2E_ prefix omitted) for all programmatically set,
	 * log handling, resource and system properties, or null if there are none.
	 */
	public static Iterator getPropertyNamesIterator() {
		// t collects the names. tUpperCase holds the upper-cased forms, used to drop E2E_ system
		// names that match a known name apart from case. For example, known "rootDir" suppresses
		// E2E_ROOTDIR.
		TreeSet t = new TreeSet();
		TreeSet tUpperCase = new TreeSet();
		String prop;

		Enumeration e = programmaticProps.keys();
		while (e.hasMoreElements()) {
			prop = (String) e.nextElement();
			t.add(prop);
			tUpperCase.add(prop.toUpperCase());
		}
		e = logHandlingProps.keys();
		while (e.hasMoreElements()) {
			prop = (String) e.nextElement();
			t.add(prop);
			tUpperCase.add(prop.toUpperCase());
		}
		if (!loadedResourceBundle) {
			loadResourceBundle();
		}
		if (rsb != null) {
			e = rsb.getKeys();
			while (e.hasMoreElements()) {
				prop = (String) e.nextElement();
				t.add(prop);
				tUpperCase.add(prop.toUpperCase());
			}
		}
		// When property "oracle" resolves to "true", system properties are left out of the
		// listing.
		if (!get("oracle", "false").equalsIgnoreCase("true")) {
			e = System.getProperties().keys();
			while (e.hasMoreElements()) {
				prop = (String) e.nextElement();
				if (prop.startsWith("E2E_")) {
					// Add the property with prefix E2E_ omitted, unless an equivalent upper case property exists:
					if (!tUpperCase.contains(prop.substring(4))) {
						// substring(4) strips the prefix, so E2E_rootDir is listed as "rootDir".
						// The TreeSet drops duplicates.
						t.add(prop.substring(4));
					}
				}
			}
		}
		if (t.isEmpty()) {
			// Returns null rather than an empty iterator, and the status methods test for it.
			return null;
		}
		return t.iterator();
	}

	protected synchronized static void loadResourceBundle() {
		// The flag is set before the attempt, so a missing bundle is looked up only once and rsb
		// stays null.
		loadedResourceBundle = true; // Avoid creating the resource bundle again if a missing property is requested multiple times...
		try {
			rsb = ResourceBundle.getBundle("com.bt.util.logging.Logging");
		} catch (MissingResourceException mre) {
			infoMsg("WARNING: Missing ResourceBundle: com.bt.util.logging.Logging.properties");
		}
	}

	/**
	 * Controls whether method get() logs messages about which source a
	 * property value was read from and which values are overridden.
	 */
	private static boolean verbose = true;

	protected static void setVerbose(boolean b) {
		verbose = b;
	}

	/**
	 * Returns the LoggingFramework properties in an HTML format
	 */
	protected static String getStatusAsHTML() {

		StringBuffer page = new StringBuffer();

		page.append("<H2>Logging Framework Properties</H2>");

		// Notes
		page.append("<P>These properties have been set programmatically and/or read from the log handling properties file and/or resource bundle com.bt.util.logging.Logging.properties and/or system properties commencing \"E2E_\".");

		String name;
		String value;

		// List of ALL known properties:
		Iterator i = getPropertyNamesIterator();
		if (i == null) {
			page.append("<P>No properties set");
		} else {
			page.append("<P><TABLE>");
			page
					.append("<P><TR><TD><B>Property Name</B></TD><TD><B>Value</B></TD></TR>");
			while (i.hasNext()) {
				name = (String) i.next();
				// Values are read through get, so building the page can issue verbose messages.
				value = get(name);
				page.append("<TR>");
				page.append("<TD>");
				page.append(name);
				page.append("</TD>");
				page.append("<TD>");
				page.append(value);
				page.append("</TD>");
				page.append("</TR>");
			}
			page.append("</TABLE>");
		}

		return page.toString();
	}

	/**
	 * Returns the LoggingFramework properties in a text format
	 */
	protected static String getStatusAsText() {

		StringBuffer page = new StringBuffer();

		String name;
		String value;

		page.append("Logging Framework Properties: ");

		// List of ALL known properties:
		Iterator i = getPropertyNamesIterator();
		if (i == null) {
			page.append("<P>No properties set");
		} else {
			boolean first = true;
			while (i.hasNext()) {
				name = (String) i.next();
				value = get(name);
				if (first) {
					first = false;
				} else {
					page.append(",");
				}
				page.append(name);
				page.append("=");
				page.append(value);
			}
			page.append(".");
		}

		return page.toString();
	}

	private static void infoMsg(String msg) {
		// Avoid multiple (error) messages by recording previous occurrences already issued.

		if (! hAlreadyReported.contains(msg.toUpperCase())) {
			ApplicationServer.getInstance().info(msg);
			hAlreadyReported.add(msg.toUpperCase());
		}
	}

	private static void errorMsg(String msg) {
		// Avoid multiple (error) messages by recording previous occurrences already issued.
		if (!hAlreadyReported.contains(msg.toUpperCase())) {
			ApplicationServer.getInstance().log(msg);
			hAlreadyReported.add(msg.toUpperCase());
		}
	}

}
