package com.bt.util.logging;

/**
 * Discards every entry. Used for categories with no mapping.
 */
public class NullLogDriver extends GenericLogDriver
{
	public void log(LogEntry anEntry, ILogMessage logMessage)
	{
	}
}
