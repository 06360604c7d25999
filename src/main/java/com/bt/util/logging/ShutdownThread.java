package com.bt.util.logging;

/**
 * Registered as a JVM shutdown hook when it is made; at exit it resets the drivers, so that
 * queued and buffered entries are written.
 */
public class ShutdownThread extends Thread {

	public ShutdownThread() {
		setName("LoggingFrameworkShutdownThread");
		Runtime.getRuntime().addShutdownHook(this);
	}

	public void run() {
		LogDirector.beginShutdown();
		LogDirector.shutdownDrivers();
	}
}
