package com.bt.util.logging;

import java.net.InetAddress;

/**
 * A structured log message. Fields that are not set take their values from the application
 * server, the local host and the code location when they are first read.
 */
public class LogMessage implements ILogMessage {

	private String UMI;
	private String projectID;
	private String component;
	private String messageID;
	private String text;
	// the text as the filter rules left it, and whether they have been run on it
	private String filteredText;
	private boolean filtered;
	private String E2EData;
	private String PCK;
	private String callerID;
	private String machineName;
	private String serverName;
	private String serverAddress;
	private String serverPort;
	private String location;
	private String epoch;
	private String tier;
	private String appContext;
	private String IPAddress;
	private boolean retry;
	private boolean startInboundMsg;
	private boolean endInboundMsg;
	private boolean startOutboundMsg;
	private boolean endOutboundMsg;
	private boolean startTimingPeriodMsg;
	private boolean endTimingPeriodMsg;
	private boolean failed;
	private boolean aborted;
	private boolean newAPI;
	private LogCategory category;

	/** The last message made on each thread; ApplicationServer adds it to its reports. */
	private static ThreadLocal lastMsg = new ThreadLocal();
	private static MessageFilter messageFilter = null;

	public LogMessage() {
		long now = System.currentTimeMillis();
		epoch = (now / 1000) + "." + String.valueOf(1000 + now % 1000).substring(1);
		setLastMsg(this);
	}

	public static ILogMessage getLastMsg() {
		return (ILogMessage) lastMsg.get();
	}

	public static void setLastMsg(ILogMessage logMessage) {
		lastMsg.set(logMessage);
	}

	/**
	 * Build the filter that masks message texts, from MessageFilter.properties on the classpath,
	 * in the root directory or beside the log handling file.
	 */
	static void initMessageFilter(String logHandlingPropertiesFileName) {
		MessageFilter filter = new MessageFilter();
		filter.load(logHandlingPropertiesFileName);
		messageFilter = filter;
	}

	public String getUMI() { return UMI; }
	public void setUMI(String UMI) { this.UMI = UMI; filtered = false; }

	public String getProjectID() { return projectID; }
	public void setProjectID(String projectID) { this.projectID = projectID; }

	public String getComponent() { return component; }
	public void setComponent(String component) { this.component = component; }

	public String getMessageID() { return messageID; }
	public void setMessageID(String messageID) { this.messageID = messageID; }

	/**
	 * The text, masked by the message filter rules for this UMI. The rules run once: a read while
	 * they run, such as a report of a rule that fails, gets null.
	 */
	public String getText() {
		MessageFilter filter = messageFilter;
		if (filter == null || text == null)
			return text;
		if (!filtered) {
			filtered = true;
			filteredText = null;
			filteredText = filter.filter(UMI, text);
		}
		return filteredText;
	}
	public void setText(String text) { this.text = text; filtered = false; }

	public String getE2EData() { return E2EData; }
	public void setE2EData(String E2EData) { this.E2EData = E2EData; }

	public String getPCK() { return PCK; }
	public void setPCK(String PCK) { this.PCK = PCK; }

	public String getCallerID() { return callerID; }
	public void setCallerID(String callerID) { this.callerID = callerID; }

	public String getMachineName() {
		if (machineName == null)
			try {
				machineName = InetAddress.getLocalHost().getHostName();
			} catch (Exception e) {
				machineName = "Unobtainable";
			}
		return machineName;
	}
	public void setMachineName(String machineName) { this.machineName = machineName; }

	public String getServerName() {
		if (serverName == null)
			serverName = ApplicationServer.getInstance().getServerName();
		return serverName;
	}
	public void setServerName(String serverName) { this.serverName = serverName; }

	public String getServerAddress() {
		if (serverAddress == null)
			serverAddress = ApplicationServer.getInstance().getServerAddress();
		return serverAddress;
	}
	public void setServerAddress(String serverAddress) { this.serverAddress = serverAddress; }

	public String getServerPort() {
		if (serverPort == null)
			serverPort = ApplicationServer.getInstance().getServerPort();
		return serverPort;
	}
	public void setServerPort(String serverPort) { this.serverPort = serverPort; }

	/** Found on first use, which LogDirector.log makes on the caller's thread. */
	public String getLocation() {
		if (location == null)
			location = CodeLoc.here(false);
		return location;
	}
	public void setLocation(String location) { this.location = location; }

	public String getEpoch() { return epoch; }

	public String getTier() { return tier; }
	public void setTier(String tier) { this.tier = tier; }

	public String getAppContext() { return appContext; }
	public void setAppContext(String appContext) { this.appContext = appContext; }

	public String getIPAddress() {
		if (IPAddress == null)
			try {
				IPAddress = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception e) {
				IPAddress = "Unobtainable";
			}
		return IPAddress;
	}

	public boolean isRetry() { return retry; }
	public void setRetry(boolean retry) { this.retry = retry; }

	public boolean isStartInboundMsg() { return startInboundMsg; }
	public void setStartInboundMsg(boolean b) { startInboundMsg = b; }

	public boolean isEndInboundMsg() { return endInboundMsg; }
	public void setEndInboundMsg(boolean b) { endInboundMsg = b; }

	public boolean isStartOutboundMsg() { return startOutboundMsg; }
	public void setStartOutboundMsg(boolean b) { startOutboundMsg = b; }

	public boolean isEndOutboundMsg() { return endOutboundMsg; }
	public void setEndOutboundMsg(boolean b) { endOutboundMsg = b; }

	public boolean isStartTimingPeriodMsg() { return startTimingPeriodMsg; }
	public void setStartTimingPeriodMsg(boolean b) { startTimingPeriodMsg = b; }

	public boolean isEndTimingPeriodMsg() { return endTimingPeriodMsg; }
	public void setEndTimingPeriodMsg(boolean b) { endTimingPeriodMsg = b; }

	public boolean isFailed() { return failed; }
	public void setFailed(boolean failed) { this.failed = failed; }

	public boolean isAborted() { return aborted; }
	public void setAborted(boolean aborted) { this.aborted = aborted; }

	public boolean isNewAPI() { return newAPI; }
	public void setNewAPI(boolean newAPI) { this.newAPI = newAPI; }

	/** The category E2ETransaction chose for a structural event or an error; else null. */
	public LogCategory getCategory() { return category; }
	public void setCategory(LogCategory category) { this.category = category; }
}
