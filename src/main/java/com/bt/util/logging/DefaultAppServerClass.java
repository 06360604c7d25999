package com.bt.util.logging;

/**
 * A class which contains Application Server specific information.
 * Programs deployed to an environment can query this information.
 * When the program itself does not have an option of implementing an
 * interface which contains the methods required to retrieve AppServer
 * specific information, this class can extended and the class name added
 * to the system properties at startup.
 * <p>LFERROR/LFAUDIT messages are passed to the LogDirector by overriding the info
 * and log methods in this class, when a mapping exists for the category.</p>
 */
public class DefaultAppServerClass
	extends BasicAppServerClass
{

	/**
	 * The method which should be used to output messages when the LFERROR
	 * is used. Falls back to the basic log method when there is no mapping
	 * for LFERROR or a message is already being written.
	 * @param s the message to be written.
	 */
	public void log(String s) {
		// writing is set while writeLog runs. A nested call made meanwhile, such as a driver
		// reporting a failure through ApplicationServer, goes to fallbackLog instead of recursing.
		// The check is repeated inside the lock because the lock is reentrant and would not stop
		// the same thread.
		if (!writing && usesMappingForLFERROR()) {
			synchronized (this) {
				if (!writing) {
					// Example: "Bad input. Location: Foo.bar(Foo.java:10)" gives the text "Bad
					// input." and the location "Foo.bar(Foo.java:10)". 11 is the length of "
					// Location: ".
					int pos = s.lastIndexOf(" Location: ");
					String location = null;
					if (pos == -1)
						// There is no Location specified, this could happen if the log method
						// is called directly and totally avoiding the need to go through
						// the ApplicationServer class.
						location = null;
					else {
						location = s.substring(pos + 11).replace('\n', ' ').replace('\r', ' ');
						s = s.substring(0, pos);
					}
					try {
						writing = true;
						writeLog("BPTM_LoggingFramework_Error", LogCategory.LFERROR, LogSeverity.WARNING, s.replace('\n', ' ').replace('\r', ' '), location);
					} finally {
						writing = false;
					}
					return;
				}
			}
		}
		// Fallback output is serialized on its own lock, separate from the one used around
		// writeLog.
		synchronized (fallbackLogLock) {
			fallbackLog(s);
		}
	}

	private Object fallbackLogLock = new Object();

	protected void fallbackLog(String s) {
		super.log(s);
	}

	/**
	 * This method will output any messages from LFAUDIT, if there is a mapping for this category.
	 * @param s the message to be output.
	 */
	public void info(String s) {
		if (!writing && usesMappingForLFAUDIT()) {
			synchronized (this) {
				if (!writing) {
					try {
						writing = true;
						writeLog("BPTM_LoggingFramework_Info", LogCategory.LFAUDIT, LogSeverity.INFO, s.replace('\n', ' ').replace('\r', ' '), null);
					} finally {
						writing = false;
					}
					return;
				}
			}
		}
		synchronized (fallbackLogLock) {
			fallbackInfo(s);
		}
	}

	protected void fallbackInfo(String s) {
		super.info(s);
	}

	private boolean writing = false;

	protected void writeLog(String UMI, LogCategory cat, LogSeverity sev, String message, String location) {
		LogEntry le = new LogEntry("LF", cat, sev, null);
		// The last message is restored in finally, so the caller's current log message is
		// unchanged afterwards even if logging throws.
		ILogMessage lastLogMsg = LogMessage.getLastMsg();
		LogMessage logMessage = new LogMessage();
		logMessage.setUMI(UMI);
		logMessage.setText(message);
		if (location!=null)
			logMessage.setLocation(location);
		try {
			LogDirector.log(le, logMessage);
		} finally {
			LogMessage.setLastMsg(lastLogMsg);
		}
	}

	private boolean usesMappingForLFAUDIT() {
		if (LogDirector.isInitialised() && !LogDirector.isShuttingDown() &&
				LogDirector.hasMappingForCategory(LogCategory.LFAUDIT))
			return true;
		else
			return false;
	}

	private boolean usesMappingForLFERROR() {
		if (LogDirector.isInitialised() && !LogDirector.isShuttingDown() &&
				LogDirector.hasMappingForCategory(LogCategory.LFERROR))
			return true;
		else
			return false;
	}
}
