package com.bt.util.logging;

/**
 * A message handler receives every log message that an E2ETransaction builds. It is saved with
 * the transaction, so it must be serializable.
 */
public interface IMessageHandler extends java.io.Serializable {

	/**
	 * Log the message.
	 * @param logMessage the message to be logged.
	 */
	public void log(ILogMessage logMessage);
}
