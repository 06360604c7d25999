package com.bt.util.logging;

import java.io.File;

/**
 * Starts the logging framework when it is used before anyone initialised it.
 */
class ImplicitInitManager {

	/** Set by LogDirector on every load, so that an implicit load is tried only once. */
	static boolean triedInit = false;

	private static final String LOG_HANDLING_FILE_NAME = "logHandling.properties";

	/**
	 * The first time only, load logHandling.properties when it exists where LogDirector would
	 * resolve it; otherwise report the reason.
	 */
	static void implicitInitStatic(String reason) {
		if (triedInit)
			return;
		synchronized (InitLock.class) {
			if (triedInit)
				return;
			String rootDir = LoggingFrameworkProperties.get("rootDir");
			if (rootDir == null)
				rootDir = LoggingFrameworkProperties.get("root_dir");
			String name = rootDir == null ? LOG_HANDLING_FILE_NAME
				: rootDir + File.separator + LOG_HANDLING_FILE_NAME;
			if (new File(name).exists())
				LogDirector.updateLogHandlingFromPropertiesFile(LOG_HANDLING_FILE_NAME);
			else {
				triedInit = true;
				ApplicationServer.getInstance().log(reason + ": no file \"" + name + "\".");
			}
		}
	}
}
