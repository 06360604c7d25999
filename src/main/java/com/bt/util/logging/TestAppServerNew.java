package com.bt.util.logging;

/**
 * This class is intended only for testing, rather than for real use.
 * which contains stub methods for all public methods in each of public classes/interfaces.
 */
class TestAppServerNew
	implements IApplicationServer, AppServerLogging, AppServerConfig {
	/**
	 * The only constructor for this class.
	 * This simply creates an object with a dummy serverName.
	 */
	public TestAppServerNew() {
		// This class implements all three interfaces, so one instance can be named as
		// appServerClassName, appServerLogClassName or appServerConfigClassName.
		serverName = "myProgram";
	}

	/**
	 * Return the application server name.
	 * @return the application server name.
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * Return the application server port that is communicated with.
	 * @return the application server port.
	 */
	public String getServerPort() {
		return serverPort;
	}
	/**
	 * Return the application server's IP address.
	 * @return the application server's IP address.
	 */
	public String getServerAddress() {
		// This returns a fixed non-null string. When the class is used through ApplicationServer,
		// the local-host lookup is therefore never reached.
		return "WANK";
	}
	/**
	 * Log a message at level LC+CRITICAL.
	 * When this method is called, it will output information to
	 * the user to System.out, for testing purposes.
	 * @param s the string to be written to the logs.
	 */
	public void log(String s) {
		// log and info print different prefixes, so test output shows which path a message took.
		System.out.println("ARSE: " + s);
	}
	/**
	 * Log a message at level LC_AUDIT_INFORMATION.
	 * When this method is called, it will output information to
	 * the user to System.out, for testing purposes.
	 * @param s the string to be written to the logs.
	 */
	public void info(String s) {
		System.out.println("FANNY: " + s);
	}

	/**
	 * The name to be returned in the getServerName method call.
	 * Initialised to "myProgram".
	 */
	private String serverName;
	/**
	 * The port to be returned in the getServerPort method call.
	 * Initialised to "myPort".
	 */
	private String serverPort = "myPort";
}
