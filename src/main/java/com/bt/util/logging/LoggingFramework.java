package com.bt.util.logging;

/**
 * The entry point for programs that start the logging framework themselves.
 */
public class LoggingFramework {

	/**
	 * Load the log handling properties file and start logging.
	 * @param logHandlingFileName the file name, resolved as LogDirector resolves it.
	 */
	public static void initialise(String logHandlingFileName) {
		LogDirector.updateLogHandlingFromPropertiesFile(logHandlingFileName);
	}
}
