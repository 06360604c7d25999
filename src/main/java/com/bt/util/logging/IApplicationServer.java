package com.bt.util.logging;

/**
 * An application server plug-in (property appServerClassName): both the logging and the
 * configuration methods. getServerAddress was added later, so older classes may lack it.
 */
public interface IApplicationServer {

	public String getServerName();

	public String getServerPort();

	public String getServerAddress();

	public void log(String s);

	public void info(String s);
}
