/*
 * Routes each log entry to the drivers mapped to its category, and loads the category-to-driver
 * mapping from a properties file or stream. The entry path runs from log, where disabled message
 * IDs and the category's minimum severity filter entries out, either straight to logAsync or
 * through an optional queue that later delivers to drivers. updateLogHandling parses every line
 * into fresh tables, retires the old drivers, swaps the tables in, initialises the new drivers and
 * rebuilds the queue. Configuration reads, writes, reloads and status reports all lock on
 * InitLock.class, while the logging path reads the static tables without that lock.
 */
package com.bt.util.logging;

import com.bt.components.doubleQueue.QueueManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.Vector;

/** <p>Logging framework directs app server log messages - also contains global
  * and static variables.</p>
  */
public class LogDirector
{
	// queue support for log messages
	private static QueueManager queueManager;

	/**
	 * Maps each LogCategory to a Vector of GenericLogDriver; a driver defined on a line naming
	 * several categories is the same instance in each of their Vectors. Null until the first
	 * successful load.
	 */
	private static Hashtable currentDrivers;
	/**
	 * Each driver created by the last load, once per mapping line, so shutdownDrivers resets a
	 * shared driver only once.
	 */
	private static Vector vCurrentDriverList;

	/**
	 * The file name as the caller passed it, before root directory prefixing, so a no-argument
	 * reload resolves it again.
	 */
	private static String lastFileName;

	// hashset of message IDs to be disabled
	private static HashSet ignoredMessages = null;

	/**
	 * Set true only at the end of a load that got through driver init and queue setup.
	 */
	private static boolean initialised = false;
	/**
	 * True while old drivers are being retired during a reload; cleared only once the new
	 * configuration is fully in place.
	 */
	private static boolean shuttingDown = false;

	// root directory specified in rootDir or root_dir property
	private static String rootDir = null;

	// done ShutdownHook added flag
	private static boolean doneAddShutdownHook = false;

	// default queue values
	private final static int DEFAULT_QUEUE_LENGTH = 100;
	/**
	 * Used as a default only when at least one queue setting is given; with neither set, no queue
	 * is created.
	 */
	private final static int DEFAULT_FLUSH_INTERVAL_SECS = 10;

	/** Indicates whether the logging framework is initialised OK. */
	protected static boolean isInitialised()
	{
		// Read without the InitLock monitor.
		return initialised;
	}

	/** Root directory with a trailing separator ("" when unset); null before the first file load. */
	static String getRootDir()
	{
		return rootDir;
	}

	/** Indicates whether the logging framework is shutting down OK. */
	protected static boolean isShuttingDown()
	{
		return shuttingDown;
	}

	/** Indicates logging framework is shutting down OK. */
	protected static void beginShutdown()
	{
		shuttingDown = true;
	}

	/** <p>Log a message of a specific category and severity.</p>
	  *
	  * @param anEntry log entry containing severity, category, bundles,
	  *                exception stack etc.
	  * @param logMessage message object
	  */
	public static void log(LogEntry anEntry, ILogMessage logMessage)
	{
		if (ignoredMessages != null)
			if (ignoredMessages.contains(logMessage.getUMI()))
				return;

		// Lower ord means less severe: with a category minimum of ord 3, an entry of ord 2 is
		// dropped here and never reaches the queue or a driver.
		if (anEntry.getSeverity().ord < anEntry.getCategory().getMinSeverity().ord)
			return;

		logMessage.getLocation();

		// queueManager is null whenever queuing is off, which is the default when no queue
		// settings are given.
		if (queueManager == null)
		{
			// not using queue - just process message
			logAsync(anEntry, logMessage);
		}
		else
		{
			// A failure to enqueue is only reported; the entry is not written to any driver, so it
			// is lost.
			try
			{
				// if using queue add message to queue
				queueManager.add(new QueueLogEntry(anEntry, logMessage));
			}
			catch (Exception ex)
			{
				ApplicationServer.getInstance().
					log("In LogDirector when trying to pass the log to the queue manager.", ex);
			}
		}
	}

	/** Log a pre-built log entry. */
	static void logAsync(LogEntry anEntry, ILogMessage logMessage)
	{
		// An uninitialised framework first gets one implicit init attempt, and the flag is tested
		// again because that attempt may itself have run a load.
		if (! initialised)
			ImplicitInitManager.implicitInitStatic(
				"Writing a log but logging framework is not initialised");

		if (! initialised)
		{
			// Dropping the entry here means no driver is touched before a load has completed.
			ApplicationServer.getInstance().log("LOGGING FRAMEWORK NOT INITIALISED, CALL IGNORED. CONFIGURE WLS STARTUP CLASS 'com.bt.wls.logging.LogAdminStartup' OR CALL 'LoggingFramework.initialise(String logHandlingFileName)'.");
			return;
		}

		try
		{
			Vector vDrivers = null;
			// A category with no line in the loaded configuration gets a fresh NullLogDriver for
			// each entry.
			if (currentDrivers != null)
				vDrivers = (Vector)currentDrivers.get(anEntry.getCategory());
			if (vDrivers == null) // no mapping for log category - use Null Destination
				(new com.bt.util.logging.NullLogDriver()).log(anEntry, logMessage);
			else
			{
				// Drivers run in the order their lines appeared in the configuration, and an
				// exception from one skips the drivers after it for that entry.
				Enumeration eDrivers = vDrivers.elements();
				GenericLogDriver driver;
				while (eDrivers.hasMoreElements())
				{
					driver = (GenericLogDriver)eDrivers.nextElement();
					driver.log(anEntry, logMessage);
				}
			}
		}
		catch (Exception e) // serious error - don't lose errors at this level
		{
			// This catch covers both driver calls, so a failing driver never propagates into the
			// caller of log.
			ApplicationServer.getInstance().
				log("In LogDirector when trying to pass the log to the correct driver(s).", e);
		}
	}

	/** Get a log property. */
	public static String getResourceBundleProperty(String key, String def)
	{
		// Every configuration entry point locks on the same Class object, so property reads,
		// property writes and reloads in this class do not interleave.
		synchronized (InitLock.class)
		{
			// The lock is re-entrant, so the load path can call this while already holding it.
			return LoggingFrameworkProperties.get(key, def);
		}
	}

	/** Programmatically set or reset a log property. */
	public static void setProperty(String key, String value)
	{
		synchronized (InitLock.class)
		{
			// Programmatic values take precedence: a later load skips any file line for a key set
			// here, as the containsProgrammatic checks show.
			LoggingFrameworkProperties.putProgrammatic(key, value);
		}
	}

	/** Reload updated handling properties and reconfigure framework. */
	public static void updateLogHandlingFromPropertiesFile()
	{
		synchronized (InitLock.class)
		{
			// Without a previous file load (a stream load does not record a name) there is nothing
			// to reload.
			if (lastFileName != null)
				updateLogHandlingFromPropertiesFile(lastFileName);
			else
				ApplicationServer.getInstance().log(
					"Could not load log handling properties because the filename is null");
		}
	}

	/** Re-initialise the logging framework using log handling properties in
	  * a file.
	  *
	  * @param logHandlingPropertiesFileName log handling properties file name.
	  */
	public static void updateLogHandlingFromPropertiesFile(
		String logHandlingPropertiesFileName)
	{
		synchronized (InitLock.class)
		{
			// The null stream selects the file branch in updateLogHandling.
			updateLogHandling(logHandlingPropertiesFileName, null);
		}
	}

	/** Re-initialise the logging framework using log handling properties in
	  * a stream.
	  *
	  * @param logHandlingPropertiesStream input stream containing log
	  *                                    handling properties
	  */
	protected static void updateLogHandlingFromStream(
		InputStream logHandlingPropertiesStream)
	{
		synchronized (InitLock.class)
		{
			// The null name skips root directory resolution and the message filter set-up, which
			// only apply to files.
			updateLogHandling(null, logHandlingPropertiesStream);
		}
	}

	/** Re-initialise the logging framework using log handling properties in
	  * a file or stream.
	  *
	  * @param logHandlingPropertiesFileName log handling properties file name.
	  * @param logHandlingPropertiesStream input stream containing log
	  *                                    handling properties
	  */
	private static void updateLogHandling(
		String logHandlingPropertiesFileName,
		InputStream logHandlingPropertiesStream)
	{
		synchronized (InitLock.class)
		{
			String logHandlingPropertiesDisplayName;
			// Recorded before any parsing, so even a load that fails counts as an attempt.
			ImplicitInitManager.triedInit = true;

			// first-ever call
			if (! doneAddShutdownHook)
			{
				// shutdown hook
				ApplicationServer.getInstance().info("BPTM Java API v3.3.6.1.");

				// Runs once per JVM class lifetime, guarded by the flag set just after, however
				// many reloads follow.
				addShutdownHook();

				doneAddShutdownHook = true;
			}

			if (logHandlingPropertiesFileName != null)
			{
				// Stored before resolution so that later reloads prefix the root directory afresh
				// rather than twice.
				lastFileName = logHandlingPropertiesFileName;

				// find root directory
				if (rootDir == null)
				{
					// Resolved only on the first file load and kept afterwards; a property value
					// of, say, logs becomes logs plus the platform separator, and an unset
					// property leaves names unprefixed.
					rootDir = LoggingFrameworkProperties.get("rootDir");
					if (rootDir == null)
						rootDir = LoggingFrameworkProperties.get("root_dir");

					if (rootDir == null)
						rootDir = "";
					else
						rootDir = rootDir + File.separator;
				}

				// Both slash styles become the platform separator, so conf/log.properties and
				// conf\log.properties name the same file on any platform.
				logHandlingPropertiesFileName =
					logHandlingPropertiesFileName.replace('/', File.separatorChar).
						replace('\\', File.separatorChar);
				// Absolute names and names starting with a dot stay as given; a name such as
				// conf/log.properties with root logs/ becomes logs/conf/log.properties.
				if (!(new File(logHandlingPropertiesFileName).isAbsolute()) &&
					!logHandlingPropertiesFileName.startsWith("."))
				{
					logHandlingPropertiesFileName =
						rootDir + logHandlingPropertiesFileName;
				}

				logHandlingPropertiesDisplayName = "file \"" +
					logHandlingPropertiesFileName + "\"";

				// Runs with the resolved name before parsing, and only for file loads.
				LogMessage.initMessageFilter(logHandlingPropertiesFileName);
			}
			else
				logHandlingPropertiesDisplayName =
					"log handling properties InputStream";

			ApplicationServer.getInstance().info("Reading properties from " +
				logHandlingPropertiesDisplayName + ".");

			// Declared outside the try so the failure message can quote the line being processed.
			String line = null;
			Reader r = null;
			try
			{
				String fileCategoryKey;
				String fileDriverValue;
				int eqPos;
				LogCategory cat;
				StringTokenizer st;
				GenericLogDriver driver;
				Class c1;
				// All settings go into new collections first; the live tables stay untouched until
				// the whole file parses, so a bad line leaves the old configuration running.
				Hashtable newDrivers = new Hashtable();
				HashSet newIgnoredMessages = new HashSet();
				Vector vNewDriverList = new Vector();
				Hashtable newLoggingFrameworkProps = new Hashtable();

				if (logHandlingPropertiesFileName != null)
					r = new FileReader(logHandlingPropertiesFileName);
				else
					r = new InputStreamReader(logHandlingPropertiesStream);

				BufferedReader b = new BufferedReader(r);

				// Lines without an equals sign are skipped, and a key starting with # marks a
				// comment line; values keep everything after the first equals sign.
				while ((line = b.readLine()) != null)
				{
					line = line.trim();
					eqPos = line.indexOf("=");
					if (eqPos == -1)
						continue;
					fileCategoryKey = line.substring(0, eqPos).trim();
					if (fileCategoryKey.startsWith("#"))
						continue;
					fileDriverValue = line.substring(eqPos+1).trim();
					ApplicationServer.getInstance().info(fileCategoryKey + ":" + fileDriverValue);

					// Key min_severity.PS with value WARN sets the PS category minimum; only the
					// second dot segment is used. This applies to the category at once, before the
					// load is known to succeed.
					if (fileCategoryKey.indexOf("min_severity") == 0)
					{
						st = new StringTokenizer(fileCategoryKey, ".");
						st.nextToken();
						String categoryKey = st.nextToken();
						cat = LogCategory.logCategoryWithId(categoryKey);
						if (cat == null)
							cat = new LogCategory(categoryKey);
						LogSeverity sev = LogSeverity.logSeverityWithId(fileDriverValue);
						cat.setMinSeverity(sev);
					}
					else if (fileCategoryKey.startsWith("disabled_messages"))
					{
						// get segments of message IDs
						st = new StringTokenizer(fileDriverValue, ",");

						// add all into list of messages to be ignored
						while (st.hasMoreTokens())
						{
							String messageId = st.nextToken();
							ApplicationServer.getInstance().
								info("Ignoring Message ID: " + messageId);
							newIgnoredMessages.add(messageId);
						}
					}
					else if (fileCategoryKey.startsWith("tier"))
					{
						// Any key beginning with tier passes through unchecked into the property
						// table, later read by TierTable.load.
						newLoggingFrameworkProps.put(fileCategoryKey, fileDriverValue);
					}
					else if (fileCategoryKey.startsWith("sysID."))
					{
						newLoggingFrameworkProps.put(fileCategoryKey, fileDriverValue);
					}
					else if (fileCategoryKey.equalsIgnoreCase("appServerName"))
					{
						// Each named setting below follows one rule: a value set programmatically
						// wins and the file line is only reported; otherwise the line goes into
						// the new property table.
						if (LoggingFrameworkProperties.containsProgrammatic("appServerName"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value appServerName=" + LoggingFrameworkProperties.get("appServerName") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting appServerName property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("appServerName", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("appServerAddress"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("appServerAddress"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value appServerAddress=" + LoggingFrameworkProperties.get("appServerAddress") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting appServerAddress property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("appServerAddress", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("appServerPort"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("appServerPort"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value appServerPort=" + LoggingFrameworkProperties.get("appServerPort") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting appServerPort property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("appServerPort", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("strict"))
					{
						// strict, testing and messagesFileName are checked against
						// E2ETransaction's own programmatic flags rather than the property table.
						if (E2ETransaction.hasProgrammaticStrictSetting())
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because value \"" +
								E2ETransaction.isStrict() + "\" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting strict property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("strict", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("keepFilesOpen"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("keepFilesOpen"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value keepFilesOpen=" + LoggingFrameworkProperties.get("keepFilesOpen") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting keepFilesOpen property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("keepFilesOpen", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("uniqueFileNames"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("uniqueFileNames"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value uniqueFileNames=" + LoggingFrameworkProperties.get("uniqueFileNames") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting uniqueFileNames property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("uniqueFileNames", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("messageQueueing"))
					{
						// Either queue value set programmatically causes the whole line to be
						// skipped, since both come from one line.
						if (LoggingFrameworkProperties.containsProgrammatic("maxQueueLength") ||
							LoggingFrameworkProperties.containsProgrammatic("queueFlushIntervalSeconds"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"values maxQueueLength=" + LoggingFrameworkProperties.get("maxQueueLength") +
								", queueFlushIntervalSeconds=" + LoggingFrameworkProperties.get("queueFlushIntervalSeconds") +
								" are already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting message queueing properties from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							// messageQueueing=50,5 stores maxQueueLength 50 and
							// queueFlushIntervalSeconds 5; a third token is reported and dropped.
							st = new StringTokenizer(fileDriverValue, ",");
							if (st.hasMoreTokens())
								newLoggingFrameworkProps.put("maxQueueLength", st.nextToken());
							if (st.hasMoreTokens())
								newLoggingFrameworkProps.put("queueFlushIntervalSeconds", st.nextToken());
							if (st.hasMoreTokens())
								ApplicationServer.getInstance().log("Line \""+
									line +
									"\": Extra data at end of line ignored: \"" +
									st.nextToken() + "\".");
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("testing"))
					{
						if (E2ETransaction.hasProgrammaticTestingSetting())
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because value \"" +
								E2ETransaction.isTesting() + "\" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting testing property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("testing", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("messagesFileName"))
					{
						if (E2ETransaction.hasProgrammaticDefaultMessageHandler())
							ApplicationServer.getInstance().log("Line \""+line+"\" in file " +
								logHandlingPropertiesDisplayName +
								" will not be used because a default message handler is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting messagesFileName property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("messagesFileName", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("sendShortFormE2EData"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("sendShortFormE2EData"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value sendShortFormE2EData=" + LoggingFrameworkProperties.get("sendShortFormE2EData") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting sendShortFormE2EData property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("sendShortFormE2EData", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("convertReflectedE2EData"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("convertReflectedE2EData"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value convertReflectedE2EData=" + LoggingFrameworkProperties.get("convertReflectedE2EData") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting convertReflectedE2EData property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("convertReflectedE2EData", fileDriverValue);
						}
					}
					else if (fileCategoryKey.equalsIgnoreCase("IOStatsInterval"))
					{
						if (LoggingFrameworkProperties.containsProgrammatic("IOStatsInterval"))
							ApplicationServer.getInstance().log("Line \""+line+"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because "+
								"value IOStatsInterval=" + LoggingFrameworkProperties.get("IOStatsInterval") +
								" is already set.");
						else
						{
							ApplicationServer.getInstance().info(
								"Setting IOStatsInterval property from line \""+
								line + "\" in " +
								logHandlingPropertiesDisplayName + ".");
							newLoggingFrameworkProps.put("IOStatsInterval", fileDriverValue);
						}
					}
					else
					{
						// get segments of category names
						st = new StringTokenizer(fileCategoryKey, ",");
						// Any other key is a comma-separated list of categories sharing one
						// driver; an unknown ID makes logCategoryWithId return null, which counts
						// as a non-LFAUDIT, non-LFERROR category.
						boolean mappingIncludesLFAUDITorLFERROR = false;
						boolean mappingIncludesNonLFAUDITorLFERROR = false;
						while (st.hasMoreTokens())
						{
							String key = st.nextToken();
							LogCategory lc = LogCategory.logCategoryWithId(key);
							if (lc == LogCategory.LFAUDIT ||
								lc == LogCategory.LFERROR)
								mappingIncludesLFAUDITorLFERROR = true;
							else
								mappingIncludesNonLFAUDITorLFERROR = true;
						}
						// Mixing LFAUDIT or LFERROR with any other category rejects the whole
						// line; LFAUDIT,LFERROR together is accepted.
						if (mappingIncludesLFAUDITorLFERROR &&
							mappingIncludesNonLFAUDITorLFERROR)
						{
							ApplicationServer.getInstance().log("Line \""+
								line +
								"\" in " +
								logHandlingPropertiesDisplayName +
								" will not be used because LFAUDIT " +
								"and LFERROR must have their own files - " +
								"cannot share the same log file as other categories.");
						}
						else
						{
							// and tokenizer for driver value
							StringTokenizer tokens = new StringTokenizer(fileDriverValue, ",", true);
							String ignore = null;
							String newLogDriverArgs = null;
							String newLogDriverClass = tokens.nextToken(",").trim();
							// map old driver class name
							if (newLogDriverClass.equals("com.bt.util.logging.textFileLogDriver"))
								newLogDriverClass = "com.bt.util.logging.TextFileLogDriver";
							// map old driver class name
							if (newLogDriverClass.equals("com.bt.util.logging.stubLogDriver"))
								newLogDriverClass = "com.bt.util.logging.StubLogDriver";
							// map old driver class name
							if (newLogDriverClass.equals("com.bt.util.logging.SocketLogDriver"))
								newLogDriverClass = "com.bt.util.logging.HTTPLogDriver";

							// if comma get destination
							if (tokens.hasMoreElements())
								ignore = tokens.nextToken(",");
							// if comma get arguments
							if (tokens.hasMoreElements())
								newLogDriverArgs = tokens.nextToken("").trim();

							driver = null;
							try
							{
								// The driver class needs a public no-argument constructor and must
								// extend GenericLogDriver, or the cast fails.
								c1 = Class.forName(newLogDriverClass);
								driver = (GenericLogDriver)c1.newInstance();
								driver.setLogArgs(newLogDriverArgs);
							}
							catch (Exception ex)
							{
								ApplicationServer.getInstance().
									log("Creating class ["+newLogDriverClass+"] " +
										ex.getClass().getName() + " " + ex.getMessage());
								// Rethrowing aborts the whole load through the outer catch, so one
								// bad driver class keeps the old configuration live.
								throw ex;
							}
							// One driver per line: PS,PE=... registers a single instance under
							// both categories.
							vNewDriverList.addElement(driver);

							st = new StringTokenizer(fileCategoryKey, ",");
							while (st.hasMoreTokens())
							{
								String key = st.nextToken();
								cat = LogCategory.logCategoryWithId(key);
								// An ID not yet known creates a new LogCategory, so a mapping can
								// introduce categories.
								if (cat == null)
									cat = new LogCategory(key);
								Vector vDrivers = (Vector)newDrivers.get(cat);
								if (vDrivers == null)
								{
									vDrivers = new Vector();
									newDrivers.put(cat, vDrivers);
								}
								// Several lines for the same category append further drivers, and
								// each entry then goes to all of them.
								vDrivers.addElement(driver);
							}
						}
					}
				}

				// Closed here on success; the outer catch closes the reader on failure.
				b.close();
				r.close();

				// force PS=PSI and PE=PEI (if required)
				if (!newDrivers.containsKey(LogCategory.PS))
				{
					// PS with no line of its own shares PSI's Vector, and likewise PE with PEI; an
					// explicit PS or PE line is kept.
					if (newDrivers.containsKey(LogCategory.PSI))
						newDrivers.put(LogCategory.PS, newDrivers.get(LogCategory.PSI));
				}
				if (!newDrivers.containsKey(LogCategory.PE))
				{
					if (newDrivers.containsKey(LogCategory.PEI))
						newDrivers.put(LogCategory.PE, newDrivers.get(LogCategory.PEI));
				}

				// success...
				// - shut down the drivers
				shuttingDown = true;
				shutdownDrivers();

				// - store the new log handling properties
				LoggingFrameworkProperties.putLogHandling(newLoggingFrameworkProps);

				// - update the live system in one action
				currentDrivers = newDrivers;
				ignoredMessages = newIgnoredMessages;
				vCurrentDriverList = vNewDriverList;

				TextFileLogDriver.staticInit();

				// reset ApplicationServer
				ApplicationServer.reset();

				// - initialise the drivers
				Enumeration eNewDriverList = vNewDriverList.elements();
				// The new tables are already live here; an init failure is rethrown to the outer
				// catch, which skips the queue rebuild and the flag reset below.
				while (eNewDriverList.hasMoreElements())
				{
					driver = (GenericLogDriver)eNewDriverList.nextElement();
					try
					{
						driver.init();
					}
					catch (Exception ex)
					{
						ApplicationServer.getInstance().
							log("During init() of driver class "+
								driver.getClass().getName() +
								".", ex);
						throw ex;
					}
				}

				// A NumberFormatException in queue settings also ends up in the outer catch, after
				// drivers were initialised.
				readMessageQueueingProperties();

				initialised = true;
				shuttingDown = false;

				// load tier property table
				TierTable.load();

				// update E2E transaction properties
				E2ETransaction.updateProperties();
			}
			catch (Exception e)
			{
				// For example: Loading properties from file "logs/log.properties", processing line
				// "PS=Foo".
				String msg =
					"Loading properties from " + logHandlingPropertiesDisplayName;
				if (line != null)
					msg += ", processing line \"" + line + "\"";
				ApplicationServer.getInstance().
					log(msg+".", e);
				// a failed load closes the file it opened
				if (r != null)
					try
					{
						r.close();
					}
					catch (IOException ioe)
					{
						// nothing more can be done with this file
					}
			}
		}
	}

	/** Re-initialise the logging framework using log handling properties in
	  * a file.
	  *
	  * @param logHandlingPropertiesFileName log handling properties file name.
	  */
	public static void updateLogHandlingFromPropertiesFile(
		String logHandlingPropertiesFileName, boolean ignored)
	{
		synchronized (InitLock.class)
		{
			updateLogHandlingFromPropertiesFile(logHandlingPropertiesFileName);
		}
	}

	/** Read message queueing properties. */
	private static void readMessageQueueingProperties()
		throws Exception
	{
		// The old queue is closed before new settings are parsed, whatever the outcome.
		if (queueManager != null)
		{
			// close Queue Manager
			queueManager.close();
		}

		/*
		 * Get message queueing properties
		 * - messageQueueing parameter has two elements:
		 *   - maximum queue length;
		 *   - flush interval in seconds.
		 */
		int maxQueueLength;
		long flushIntervalMilliseconds;
		try
		{
			// -999 marks unset: the new name is tried first, then the old one, and explicit -1
			// means use the default.
			maxQueueLength =
				Integer.parseInt(
					getResourceBundleProperty("maxQueueLength", "-999"));
			if (maxQueueLength == -999) // fall back to old property name
				maxQueueLength =
					Integer.parseInt(
						getResourceBundleProperty("queue.maxThreshold", "-999"));

			flushIntervalMilliseconds =
				Long.parseLong(
					getResourceBundleProperty("queueFlushIntervalSeconds","-999"));
			// A value from the old queue.queueIdleTime name is used as given; only
			// queueFlushIntervalSeconds is converted from seconds, so 5 becomes 5000.
			if (flushIntervalMilliseconds == -999) // fall back to old property name
				flushIntervalMilliseconds =
					Long.parseLong(
						getResourceBundleProperty("queue.queueIdleTime","-999"));
			else
			if (flushIntervalMilliseconds != -1)
				flushIntervalMilliseconds *= 1000; // secs -> millis
		}
		catch (NumberFormatException nfe)
		{
			queueManager = null;
			throw new Exception(
				"Invalid format in queue parameter in file Logging.properties.");
		}
		// Zero disables queuing outright, even when a flush interval is set.
		if (maxQueueLength == 0)
		{
			queueManager = null;
			ApplicationServer.getInstance().
				log("Message queueing parameters ignored: " + "maxQueueLength is zero.");
		}
		else
		{
			// if either is set, any unset value gets its default
			if (maxQueueLength > -999 || flushIntervalMilliseconds > -999)
			{
				if (maxQueueLength == -1 || maxQueueLength == -999)
				{
					ApplicationServer.getInstance().
						info("No value provided for maxQueueLength, using default value " +
							 DEFAULT_QUEUE_LENGTH + " messages.");
					maxQueueLength = DEFAULT_QUEUE_LENGTH;
				}
				if (flushIntervalMilliseconds == -1 || flushIntervalMilliseconds == -999)
				{
					ApplicationServer.getInstance().
						info("No value provided for queueFlushIntervalSeconds, using default value " +
							 DEFAULT_FLUSH_INTERVAL_SECS + " seconds.");
					flushIntervalMilliseconds = DEFAULT_FLUSH_INTERVAL_SECS*1000; // millis
				}
			}

			// Reached with -999 only when both values were unset, and any other negative length
			// also turns queuing off.
			if (maxQueueLength > -1)
			{
				queueManager =
					new QueueManager(
						new QueueManagerAdaptor(), 0,
						maxQueueLength, flushIntervalMilliseconds);

				// The interval is printed in seconds by integer division, so 5000 ms shows as 5.
				ApplicationServer.getInstance().
					info("Logging framework is queuing messages: " +
						"maxQueueLength=" + maxQueueLength +
						", queueFlushIntervalSeconds=" + (flushIntervalMilliseconds/1000) + ".");
			}
			else
			{
				queueManager = null;

				ApplicationServer.getInstance().
					info("Logging framework is not queuing messages.");
			}
		}
	}

	/** Purge the queue and reset all current drivers. */
	protected static void shutdownDrivers()
	{
		// if queue exists shut down gracefully
		if (queueManager != null)
			if (queueManager.getSize() > 0)
				queueManager.purgeQueue();

		// Null before the first successful load, so there is nothing to reset.
		if (vCurrentDriverList == null)
			return;

		Enumeration e = vCurrentDriverList.elements();

		GenericLogDriver driver;
		while (e.hasMoreElements())
		{
			driver = (GenericLogDriver)e.nextElement();
			driver.resetDriver();
		}
	}

	/** Add shutdown hook by creating the environment-specific shutdown
	  * thread class.
	  */
	private static void addShutdownHook()
	{
		// use name of environment-specific shutdown thread
		String shutdownClassName;
		// Only the exact string true selects the alternative class; any other value or an unset
		// property uses the default one.
		boolean dotNetMode = LoggingFrameworkProperties.get("dotNet", "false").equals("true");
		if (dotNetMode)
			shutdownClassName = "com.bt.dotnet.logging.ShutdownThread";
		else
			shutdownClassName = "com.bt.util.logging.ShutdownThread";

		try
		{
			// The instance is created by reflection and no reference is kept; a failure is logged
			// and the load carries on.
			Class.forName(shutdownClassName).newInstance();
		}
		catch (Exception e)
		{
			ApplicationServer.getInstance().
				log("Creating class [" + shutdownClassName + "] ", e);
		}
	}

	/** Get the queue manager. */
	public static QueueManager getQueueManager()
	{
		// Null when queuing is off or the queue settings failed to parse.
		return queueManager;
	}

	/** Close log director. */
	public static void close()
	{
		// nothing to do in here
	}

	/** Get status as text. */
	public static String getStatusAsText()
	{
		synchronized (InitLock.class)
		{
			StringBuffer page = new StringBuffer();

			page.append("Category to Driver Config\n");
			page.append("Category\tDriver\t\t\t\t\tArguments\t\tSeverity\n");
			// Before the first load only the heading lines are returned.
			if (currentDrivers == null)
				return page.toString();
			Enumeration e = currentDrivers.keys();
			LinkedList list1 = new LinkedList();
			while (e.hasMoreElements())
			{
				LogCategory lc = (LogCategory)e.nextElement();
				list1.add(lc);
			}
			// sort to alphabetical order
			Collections.sort(list1);
			Iterator i1 = list1.iterator();

			LogCategory cat;
			LogSeverity sev;
			String catName;
			String sevName;
			Vector vDrivers;
			Enumeration eDrivers;
			GenericLogDriver gld;
			String driverName;
			String args;
			while (i1.hasNext())
			{
				cat = (LogCategory)i1.next();
				catName = cat.getId();
				sev = cat.getMinSeverity();
				sevName = sev.toString();

				vDrivers = (Vector)currentDrivers.get(cat);
				eDrivers = vDrivers.elements();
				// One row per driver, so a category with two drivers prints two rows, and a shared
				// driver appears under each of its categories.
				while (eDrivers.hasMoreElements())
				{
					gld = (GenericLogDriver)eDrivers.nextElement();
					driverName = gld.getClass().getName();
					args = gld.getLogArgs();
					page.append(catName);
					page.append("\t\t");
					page.append(driverName);
					page.append("\t");
					page.append(args);
					page.append("\t");
					page.append(sevName);
					page.append("\n");
				}
			}

			// Empty set after a load with no disabled_messages line, so it prints as [].
			if (ignoredMessages != null)
			{
				page.append("Disabled Message IDs="+ignoredMessages.toString());
				page.append("\n");
			}

			page.append(LoggingFrameworkProperties.getStatusAsText()+"\n");

			return page.toString();
		}
	}

	/** Get status as HTML. */
	public static String getStatusAsHTML()
	{
		synchronized (InitLock.class)
		{
			StringBuffer page = new StringBuffer();

			page.append("<H1>");
			page.append("Logging Framework Config");
			page.append("</H1>");
			page.append("<TABLE>");
			page.append("<TR>" +
							"<TD><B>Category</B></TD>" +
							"<TD><B>Driver</B></TD>" +
							"<TD><B>Arguments</B></TD>" +
							"<TD><B>Severity</B></TD>" +
						"</TR>");
			if (currentDrivers != null)
			{
				Enumeration e = currentDrivers.keys();
				LinkedList list1 = new LinkedList();
				while (e.hasMoreElements())
				{
					LogCategory lc = (LogCategory)e.nextElement();
					list1.add(lc);
				}
				// sort to alphabetical order
				Collections.sort(list1);
				Iterator i1 = list1.iterator();

				LogCategory cat;
				LogSeverity sev;
				String catName;
				String sevName;
				Vector vDrivers;
				Enumeration eDrivers;
				GenericLogDriver gld;
				String driverName;
				String args;
				while (i1.hasNext())
				{
					cat = (LogCategory)i1.next();
					catName = cat.getId();
					sev = cat.getMinSeverity();
					sevName = sev.toString();

					vDrivers = (Vector)currentDrivers.get(cat);
					eDrivers = vDrivers.elements();
					while (eDrivers.hasMoreElements())
					{
						gld = (GenericLogDriver)eDrivers.nextElement();
						driverName = gld.getClass().getName();
						args = gld.getLogArgs();
						page.append("<TR>");
						page.append("<TD>");
						page.append(catName);
						page.append("</TD>");
						page.append("<TD>");
						page.append(driverName);
						page.append("</TD>");
						page.append("<TD>");
						page.append(args);
						page.append("</TD>");
						page.append("<TD>");
						page.append(sevName);
						page.append("</TD>");
						page.append("</TR>");
					}
				}
			}
			page.append("</TABLE>");

			if (ignoredMessages != null)
			{
				page.append("<h2>Disabled Message IDs</h2>");
				page.append("<table border=\"0\">");
				page.append("<tr>");
				Iterator iterator = ignoredMessages.iterator();
				int col = 0;
				while (iterator.hasNext())
				{
					// Wraps every 8 IDs: 10 disabled IDs give a row of 8 then a row of 2.
					if (col == 8)
					{
						page.append("</tr><tr>");
						col = 0;
					}
					page.append("<td>");
					page.append((String)iterator.next());
					page.append("</td>");
					col++;
				}
				page.append("</tr>");
				page.append("</table>");
			}

			// Framework property status is appended even when no mapping has been loaded.
			page.append(LoggingFrameworkProperties.getStatusAsHTML());

			return page.toString();
		}
	}

	/** Return true if there is a current mapping for a category. */
	protected static boolean hasMappingForCategory(LogCategory cat)
	{
		// A category without a mapping falls to NullLogDriver in logAsync; this reports that case
		// ahead of time.
		if (currentDrivers == null)
			return false;
		return currentDrivers.containsKey(cat);
	}
}
