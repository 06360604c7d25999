package com.bt.util.logging;

/**
 * Finds the code location that a log call came from.
 */
public class CodeLoc {

	/**
	 * Return the first stack frame outside the logging framework, as
	 * "Class.method(File.java:line)".
	 * @param skipAppServer also skip ApplicationServer, CodeLoc and the application server
	 * classes, whatever package they are in.
	 */
	public static String here(boolean skipAppServer) {
		StackTraceElement[] frames = new Throwable().getStackTrace();
		for (int i = 0; i < frames.length; i++) {
			String c = frames[i].getClassName();
			boolean framework = c.startsWith("com.bt.") && c.indexOf(".logging.") != -1
				&& c.indexOf("Test") == -1;
			if (framework || skipAppServer && c.indexOf("AppServer") != -1)
				continue;
			return c.substring(c.lastIndexOf('.') + 1) + "." + frames[i].getMethodName()
				+ "(" + frames[i].getFileName() + ":" + frames[i].getLineNumber() + ")";
		}
		return "Unknown";
	}
}
