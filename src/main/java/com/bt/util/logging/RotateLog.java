/*
 * Runs a daemon thread that calls the driver's rotateLog after an optional initial delay and then
 * once per interval, until looping is cleared.
 */
package com.bt.util.logging;

public class RotateLog extends Thread {

	private long intervalMinutes;
	private long initialDelayMilliseconds;
	private TextFileLogDriver driver;
	public volatile boolean looping = true;

	RotateLog(long initialDelayMilliseconds, long intervalMinutes, TextFileLogDriver driver, String fileName) {

		// Choose a more meaningful thread name:
		int pos = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		if (pos != -1) {
			fileName = fileName.substring(pos+1);
		}
		super.setName("RotateLogThread_" + fileName);

		ApplicationServer.getInstance().info("RotateLog initializing...");
		this.intervalMinutes = intervalMinutes;
		this.initialDelayMilliseconds = initialDelayMilliseconds;
		this.driver = driver;
		// Integer division rounds down, so a delay of 90000 ms is logged as 1 minute.
		ApplicationServer.getInstance().info("RotateLog initialDelay=" + (initialDelayMilliseconds / 60 / 1000) + " minutes, intervalMinutes = " + intervalMinutes + " minutes.");
		ApplicationServer.getInstance().info("...RotateLog initialized");

		// A daemon thread does not keep the JVM running.
		setDaemon(true);
	}

	public void run() {

		ApplicationServer.getInstance().info("RotateLog thread started");

		boolean first = true;
		// An interval of zero or less means the thread ends at once without rotating; clearing
		// looping stops it after the current sleep and rotation.
		while (intervalMinutes > 0 && looping) {
			try {

				if (first && initialDelayMilliseconds != 0) {
					// Sleep for the initial delay
					ApplicationServer.getInstance().info("...Sleeping for initial delay of " + (initialDelayMilliseconds / 1000 / 60) + " minutes");
					sleep(initialDelayMilliseconds);
					ApplicationServer.getInstance().info("Waking...");

					// Rotate the log
					driver.rotateLog();

					first = false;
				}

				// Sleep for interval minutes
				ApplicationServer.getInstance().info("...Sleeping for " + intervalMinutes + " minutes");
				// intervalMinutes is a long, so the product is computed in long arithmetic.
				sleep(intervalMinutes * 1000 * 60);
				ApplicationServer.getInstance().info("Waking...");

				// Rotate the log
				driver.rotateLog();

			} catch (InterruptedException e) {
				// An interrupt only skips the current rotation, and the loop carries on. If it
				// happens during the initial delay, first stays true, so the initial delay starts
				// over.
				ApplicationServer.getInstance().info("RotateLog thread interrupted");
			}
		}

		ApplicationServer.getInstance().info("RotateLog thread finished");
	}
}
