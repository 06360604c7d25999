package com.bt.util.logging;

/**
 * BufferedXMLFileLogDriver.java - class which buffers log entries and writes them to a file.
 *
 */
public class BufferedXMLFileLogDriver 
	extends XMLFileLogDriver
	implements Runnable
{

	/**
	 * Entries collect here. A daemon thread writes them every 20 seconds, or sooner once the line
	 * count reaches getMaxLines(). Being a daemon, it does not keep the JVM alive to write what is
	 * still buffered; resetDriver() writes it.
	 */
	private StringBuffer myBuffer = new StringBuffer();
	private long linesInBuffer;
	private Thread flushThread = new Thread(this);
	private Object flushLock = new Object();

	BufferedXMLFileLogDriver() {
		flushThread.setDaemon(true);
		flushThread.start();
	}
	
	public void run() {
		while (flushThread.isAlive()) {
			try {
				Thread.sleep(20000);				
			} catch (Exception t) {
				// InterruptedException is the one most likely to occur
				Thread.interrupted();
			}
			flush();
		}
	}

	/* (non-Javadoc)
	 * @see com.bt.util.logging.GenericLogDriver#resetDriver()
	 */
	public void resetDriver()  {
		flush();
		super.resetDriver();
	}

	/**
	 * Flush - flushes buffered messages to the text file! 
	 */	
	private void flush() {
		// One flush at a time, so resetDriver() returns only once the flush thread's batch is
		// written too.
		synchronized (flushLock) {
			String stringToWrite = "";
			long linesToWrite = 0;
			// The buffer is swapped under the lock but written outside it, so log calls do not wait
			// for file output.
			synchronized(this) {
				if (linesInBuffer > 0) {
					stringToWrite = myBuffer.toString();
					linesToWrite = linesInBuffer;
					myBuffer = new StringBuffer(); 
					linesInBuffer = 0;				
				}
			}
			try {
				if (linesToWrite > 0) {
					writeMessage(stringToWrite);
					checkForRotation(linesToWrite);				
				}
			} catch (java.lang.Exception e) {
				// Failures are reported through ApplicationServer. The lines taken from the buffer are
				// not put back.
				ApplicationServer.getInstance().log("When writing the log entry to the text file.", e);
			}
		}
	}

	/**
	 * Method log - adds the message to the buffer.
	 * @param anEntry the LogEntry object
	 * @param logMessage the ILogMessage object containing LF parameters
	 * 
	 */
	public void log(LogEntry anEntry, ILogMessage logMessage) {

		String logText = buildLogString(anEntry, logMessage); 
		// Add return
		log(logText + System.getProperty("line.separator"));
	}
	
	private void log(String message) {
		synchronized(this) { 
			myBuffer.append(message);
			if (linesInBuffer++ >= getMaxLines()) {
				// This should force the flush Thread to write out the buffer
				flushThread.interrupt();

			}
		}
		
	}
}
