package com.bt.util.logging;

/**
 * This class is an example of how the user can create a separate class which
 * will be called when messages are logged.
 * This class writes information about the logging messages out to System.out
 *
 */
class MyLogClass
	implements IBPMLogging
{

	/**
	 * This method prints out information about the LogMessage object passed in.
	 * @param lm The LogMessage for which information is to be printed.
	 */
	public void log(ILogMessage lm) {
		// Null fields print as "null". lm itself must not be null.
		System.out.println("In my own log method with "
			+ lm.getUMI()
			+ ", "
			+ lm.getText()
			+ ", "
			+ lm.getPCK()
			+ ", "
			+ lm.getLocation()
			+ ", "
			+ lm.getTier()
			+ ", "
			+ lm.getE2EData());
	}

}
