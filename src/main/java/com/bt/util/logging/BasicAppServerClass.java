package com.bt.util.logging;

/**
 * The application server class used when no other can be loaded: errors go to System.err,
 * information to System.out, and the server details come from the appServerName,
 * appServerPort and appServerAddress properties.
 */
public class BasicAppServerClass
	implements IApplicationServer
{
	public String getServerName() {
		return LoggingFrameworkProperties.get("appServerName");
	}

	public String getServerPort() {
		return LoggingFrameworkProperties.get("appServerPort");
	}

	public String getServerAddress() {
		return LoggingFrameworkProperties.get("appServerAddress");
	}

	public void log(String s) {
		System.err.println(s);
	}

	public void info(String s) {
		System.out.println(s);
	}
}
