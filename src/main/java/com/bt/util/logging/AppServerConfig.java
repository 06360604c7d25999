package com.bt.util.logging;

/**
 * The configuration half of an application server plug-in (property appServerConfigClassName).
 */
public interface AppServerConfig {

	public String getServerName();

	public String getServerPort();

	public String getServerAddress();
}
