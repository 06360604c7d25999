/*
 * Sends pipe listener info and error messages to the message handler registered under "Default",
 * tagging each with a UMI that starts "BPTM_OraclePipeListener_". Every err overload ends in the
 * four-argument err, which also stamps the server fields. With no such handler, messages are
 * printed to System.out instead.
 */
package com.bt.oracle.logging;

import com.bt.util.logging.IMessageHandler;
import com.bt.util.logging.LogMessage;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

public class PipeListenerLogger {
	
	private IMessageHandler mh = null;
	
	/**
	 * Not assigned here, so they stay null unless code in the package or a subclass sets them.
	 */
	protected String oracleInstanceName;
	protected String oracleInstanceHostName;
	protected String oracleInstanceIPAddress;

	PipeListenerLogger(Hashtable messageHandlers) {
		mh = (IMessageHandler) messageHandlers.get("Default");
	}

	public void info(String msg) {
		if (mh == null)
			System.out.println("NO DEFAULT MESSAGE HANDLER, CAN'T LOG LISTENER INFO MESSAGE: '" + msg + "'");
		else {
			LogMessage logMessage = new LogMessage();
			logMessage.setUMI("BPTM_OraclePipeListener_Info");
			logMessage.setText(msg);
			mh.log(logMessage);
		}
	}

	public void err(String messageID, String errorMsg, Throwable t) {
		StringWriter sr = new StringWriter();
		// The stack trace text becomes the location argument.
		t.printStackTrace(new PrintWriter(sr));
		err(null, messageID, errorMsg, sr.toString());
	}

	public void err(String messageID, String errorMsg) {
		err(null, messageID, errorMsg, null);
	}

	public void err(LogMessage logMessage, String messageID, String errorMsg) {
		err(logMessage, messageID, errorMsg, null);
	}

	public void err(LogMessage logMessage, String messageID, String errorMsg, String location) {
		if (mh == null)
			System.out.println("NO DEFAULT MESSAGE HANDLER, CAN'T LOG LISTENER ERROR MESSAGE: '" + errorMsg + "'");
		else {
			// A caller-supplied message is filled in and logged rather than copied.
			if (logMessage == null)
				logMessage = new LogMessage();
			// For example, messageID "X" gives UMI "BPTM_OraclePipeListener_X".
			logMessage.setUMI("BPTM_OraclePipeListener_" + messageID);
			logMessage.setText(errorMsg);
			logMessage.setMachineName(oracleInstanceHostName);
			logMessage.setServerName(oracleInstanceName);
			logMessage.setServerAddress(oracleInstanceIPAddress);
			logMessage.setServerPort("UNKNOWN");
			// Line breaks become spaces so a multi-line stack trace stays on one line.
			if (location != null)
				logMessage.setLocation(location.replace('\n', ' ').replace('\r', ' '));
			mh.log(logMessage);
		}
	}

}
