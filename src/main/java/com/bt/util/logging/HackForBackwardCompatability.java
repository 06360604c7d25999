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
			m = messageHandler.getClass().getMethod("log", new Class[] { (logMessageClass==null) ? (logMessageClass = loadClass("com.bt.util.logging.LogMessage")) : logMessageClass});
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
			m = messageHandler.getClass().getMethod("log", new Class[] { (clientLoggerDetailsClass==null) ? (clientLoggerDetailsClass = loadClass("com.bt.util.logging.ClientLoggerDetails")) : clientLoggerDetailsClass });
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
			m = messageHandler.getClass().getMethod("log", new Class[] { 
					(stringClass==null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
					(stringClass==null) ? (stringClass = loadClass("java.lang.String")) : stringClass,
					(e2eTransactionClass==null) ? (e2eTransactionClass = loadClass("com.bt.util.logging.E2ETransaction")) : e2eTransactionClass});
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

	/**
	 * Loaded on first use and kept for later calls.
	 */
	private static Class logMessageClass = null;
	private static Class clientLoggerDetailsClass = null;
	private static Class stringClass = null;
	private static Class e2eTransactionClass = null;

	/**
	 * Attempts to load a class.
	 * @param className Class to load
	 */
	static Class loadClass(String className){
		try {
			// A missing class becomes NoClassDefFoundError, an Error, so it escapes the
			// NoSuchMethodException handlers in the callers.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turn into an error
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
