package com.bt.util.logging;

/**
 * Prints each entry to System.out, as the line TextFileLogDriver would write.
 */
public class StubLogDriver extends GenericLogDriver
{
	// used only to build lines; it never opens a file
	private TextFileLogDriver format = new TextFileLogDriver();

	public void log(LogEntry anEntry, ILogMessage logMessage)
	{
		System.out.println(format.buildLogString(anEntry, logMessage));
	}
}
