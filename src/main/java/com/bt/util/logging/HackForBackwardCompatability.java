package com.bt.util.logging;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Used after a handler's log call raised AbstractMethodError. It tries, in turn, a public log
 * taking LogMessage, one taking ClientLoggerDetails, then log(String, String, E2ETransaction).
 */
public class HackForBackwardCompatability implements
		IHackForBackwardCompatability {

	public void log(E2ETransaction E2ETx, IMessageHandler messageHandler,
			ILogMessage logMessage, AbstractMethodError originalError){
		// Can we find the log method that takes a LogMessage?
		Method m = null;
		try {
			m = messageHandler.getClass().getMethod("log", new Class[] { LogMessage.class });
		} catch (NoSuchMethodException x1) {
			// Expected
		}

		if (m == null){
			tryPre_V3_2_6_0_Interface(E2ETx, messageHandler, logMessage, originalError);
			return;
		}
			
		// Now do the deed!
		m.setAccessible(true);
		try {
			// Access failures and exceptions thrown by the handler itself are replaced by
			// originalError, so the caller never sees the handler's own exception.
			m.invoke(messageHandler, new Object[] { logMessage });
		} catch (IllegalAccessException e1) {
			// Rethrow the original error/exception
			throw originalError;
		} catch (InvocationTargetException e2) {
			// Rethrow the original error/exception
			throw originalError;
		}
	}

	private void tryPre_V3_2_6_0_Interface(E2ETransaction E2ETx, IMessageHandler messageHandler,
			ILogMessage logMessage, AbstractMethodError originalError) {
		// Can we find the log method that takes an ClientLoggerDetails?
		Method m = null;
		try {
			m = messageHandler.getClass().getMethod("log", new Class[] { ClientLoggerDetails.class });
		} catch (NoSuchMethodException x1) {
			// Expected
		}

		if (m == null){
			tryPre_V1_0_0_0_Interface(E2ETx, messageHandler, logMessage, originalError);
			return;
		}

		// Now do the deed!
		m.setAccessible(true);
		try {
			// Requires logMessage to be a LogMessage. Any other ILogMessage raises
			// ClassCastException, which is not turned into originalError.
			ClientLoggerDetails cld = new ClientLoggerDetails((LogMessage)logMessage);
			m.invoke(messageHandler, new Object[] { cld });
		} catch (IllegalAccessException e1) {
			// Rethrow the original error/exception
			throw originalError;
		} catch (InvocationTargetException e2) {
			// Rethrow the original error/exception
			throw originalError;
		}
	}

	/**
	 * @param E2ETx
	 * @param messageHandler
	 * @param logMessage
	 * @param originalError
	 * @throws AbstractMethodError
	 */
	private void tryPre_V1_0_0_0_Interface(E2ETransaction E2ETx, IMessageHandler messageHandler,
			ILogMessage logMessage, AbstractMethodError originalError) {
		// Can we find the log method that takes 3 parameters?
		Method m = null;
		try {
			m = messageHandler.getClass().getMethod("log", new Class[] { String.class, String.class, E2ETransaction.class });
		} catch (NoSuchMethodException x1) {
			// This is the third interface tried - rethrow error
			throw originalError;
		}

		// Now do the deed!
		m.setAccessible(true);
		try {
			// Only UMI, text and the transaction are passed; all other message fields are dropped.
			m.invoke(messageHandler, new Object[] { logMessage.getUMI(), logMessage.getText(), E2ETx });
		} catch (IllegalAccessException e1) {
			// Rethrow the original error/exception
			throw originalError;
		} catch (InvocationTargetException e2) {
			// Rethrow the original error/exception
			throw originalError;
		}
	}

}
