package com.bt.util.logging;

/**
 * One queued LogDirector.log call: the entry and its message.
 */
class QueueLogEntry
{
	private LogEntry logEntry;
	private ILogMessage logMessage;

	QueueLogEntry(LogEntry logEntry, ILogMessage logMessage)
	{
		this.logEntry = logEntry;
		this.logMessage = logMessage;
	}

	LogEntry getLogEntry()
	{
		return logEntry;
	}

	ILogMessage getLogMessage()
	{
		return logMessage;
	}
}
