package com.bt.util.logging;

/**
 * <p>The older logging API: a {@link MessagesBundle} whose messages are logged by key, with a
 * PCK and a caller ID instead of E2E data.</p>
 *
 * <p>The whole key is the message id looked up in the bundle, e.g.
 * <CODE>RemoteLogger_00001</CODE>. It can also be handed to an E2ETransaction as its
 * handler.</p>
 */
public class LogManagerProxy extends MessagesBundle
{
	/**
	 * @param bundleName the resource bundle base name holding the definitions.
	 */
	public LogManagerProxy(String bundleName)
	{
		super(bundleName);
	}

	/**
	 * <p>Logs a legacy message. A key ending <CODE>_ArmStartInbound</CODE>,
	 * <CODE>_ArmEndInbound</CODE>, <CODE>_ArmStartOutbound</CODE> or
	 * <CODE>_ArmEndOutbound</CODE> marks the message as that event; a text holding
	 * <CODE>TRANS_STATUS=FAILED;</CODE> or <CODE>TRANS_STATUS=ABORTED;</CODE> marks it failed or
	 * aborted.</p>
	 *
	 * @param key the message key, also used as the UMI.
	 * @param text the application text.
	 * @param pck the PCK, or null.
	 * @param callerID the caller ID, or null.
	 */
	public void log(String key, String text, PCK pck, String callerID)
	{
		LogMessage m = new LogMessage();
		String k = key == null ? "" : key;
		String t = text == null ? "" : text;
		m.setNewAPI(false);
		m.setUMI(key);
		m.setMessageID(key);
		m.setText(text);
		m.setPCK(pck == null ? null : pck.toString());
		m.setCallerID(callerID);
		m.setStartInboundMsg(k.endsWith("_ArmStartInbound"));
		m.setEndInboundMsg(k.endsWith("_ArmEndInbound"));
		m.setStartOutboundMsg(k.endsWith("_ArmStartOutbound"));
		m.setEndOutboundMsg(k.endsWith("_ArmEndOutbound"));
		m.setFailed(t.indexOf("TRANS_STATUS=FAILED;") >= 0);
		m.setAborted(t.indexOf("TRANS_STATUS=ABORTED;") >= 0);
		log(m);
	}
}
