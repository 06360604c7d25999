package com.bt.util.logging;

/**
 * <p>Tracks one business transaction across tiers: builds the context from the E2E data
 * received, logs the inbound call, outbound calls, proxy messages, timing periods and errors,
 * and gives the E2E data to pass on.</p>
 */
public class E2ETransaction implements java.io.Serializable
{
	private static boolean strict = false;
	private static boolean programmaticStrict = false;
	private static boolean testing = false;
	private static boolean programmaticTesting = false;
	private static IMessageHandler defaultHandler = null;
	private static boolean programmaticHandler = false;
	private static String messagesFileName = null;
	private static boolean shortForm = false;
	private static boolean convertReflected = true;

	/** Re-reads the properties not set programmatically; LogDirector calls it after a load. */
	static void updateProperties()
	{
		String s = LoggingFrameworkProperties.get("strict");
		if (!programmaticStrict)
			strict = "true".equalsIgnoreCase(s);
		s = LoggingFrameworkProperties.get("testing");
		if (!programmaticTesting)
			testing = "true".equalsIgnoreCase(s);
		messagesFileName = LoggingFrameworkProperties.get("messagesFileName");
		shortForm = "true".equalsIgnoreCase(LoggingFrameworkProperties.get("sendShortFormE2EData"));
		convertReflected = !"false".equalsIgnoreCase(LoggingFrameworkProperties.get("convertReflectedE2EData"));
	}

	static boolean hasProgrammaticStrictSetting()
	{
		return programmaticStrict;
	}

	static boolean isStrict()
	{
		return strict;
	}

	static boolean hasProgrammaticTestingSetting()
	{
		return programmaticTesting;
	}

	static boolean isTesting()
	{
		return testing;
	}

	static boolean hasProgrammaticDefaultMessageHandler()
	{
		return programmaticHandler;
	}

	/** Sets strict mode, in which every reported error also throws. */
	public static void setStrict(boolean b)
	{
		strict = b;
		programmaticStrict = true;
	}

	/** Sets the handler used by transactions constructed without one. */
	public static void setMessageHandler(IMessageHandler handler)
	{
		defaultHandler = handler;
		programmaticHandler = true;
	}

	/** Reports an error; in strict mode it then throws IllegalArgumentException. */
	protected static void handleError(String msg)
	{
		ApplicationServer.getInstance().log(msg);
		if (strict)
			throw new IllegalArgumentException(msg);
	}
}
