package com.bt.util.logging;

/**
 * What handlers written before version 3.2.6 were given instead of the log message.
 */
public class ClientLoggerDetails {

	private LogMessage logMessage;

	public ClientLoggerDetails(LogMessage logMessage) {
		this.logMessage = logMessage;
	}

	public String getUMI() {
		return logMessage.getUMI();
	}

	public String getText() {
		return logMessage.getText();
	}

	public String getPCK() {
		return logMessage.getPCK();
	}

	public String getCallerID() {
		return logMessage.getCallerID();
	}
}
