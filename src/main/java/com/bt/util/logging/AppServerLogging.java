package com.bt.util.logging;

/**
 * The logging half of an application server plug-in (property appServerLogClassName).
 */
public interface AppServerLogging {

	/** Log an error message. */
	public void log(String s);

	/** Log an information message. */
	public void info(String s);
}
