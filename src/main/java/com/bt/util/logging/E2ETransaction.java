package com.bt.util.logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

/**
 * <p>Tracks one business transaction across tiers: builds the context from the E2E data
 * received, logs the inbound call, outbound calls, proxy messages, timing periods and errors,
 * and gives the E2E data to pass on with toString().</p>
 *
 * <p>A master and the slaves made by createSlave share one context: the E2E data, the threadID
 * stack, the inbound call state and the one slot for an open outbound call or proxy message.</p>
 */
public class E2ETransaction implements java.io.Serializable
{
	private static final long serialVersionUID = 1L;

	private static boolean strict = false;
	private static boolean programmaticStrict = false;
	private static boolean testing = false;
	private static boolean programmaticTesting = false;
	private static IMessageHandler defaultHandler = null;
	private static boolean programmaticHandler = false;
	private static String messagesFileName = null;
	private static boolean shortForm = false;
	private static boolean convertReflected = true;

	// ID generation: a counter when testing, else a value built from the time
	private static int idCounter = 0;
	private static long lastID = 0;

	/** The E2E fields; a field's code in saved objects is its index plus one. */
	private static final String[] FIELDS = { "threadID", "busProcType", "busProcID",
		"busProcOriginator", "busTxnType", "busTxnHdr", "busTxnSys", "busTxnLoc", "busTxnUsr",
		"busTxnSeq", "busTxnStage", "busTxnInfo", "compTxnName", "compTxnID", "from", "to",
		"aborted", "testTrace", "graphID", "callerID", "reqThreadID" };
	/** The maximum length of each inbound field, 0 for none. */
	private static final int[] MAX = { 0, 50, 100, 50, 50, 50, 50, 50, 50, 50, 0, 100, 50, 0, 50,
		50, 0, 0, 0, 50, 0 };
	/** Legacy keys (rank 1), each with the field it gives; all are limited to 50 characters. */
	private static final String[] LEGACY = { "HI_PCK_SYS", "busTxnSys", "HI_PCK_USR", "busTxnUsr",
		"HI_PCK_SEQ", "busTxnSeq", "HI_PCK_LOC", "busTxnLoc", "HI_WORKSTRING_TYPE_INSTANCE",
		"busProcID", "HI_WORKSTRING_TYPE", "busProcType", "HI_WORKSTRING_ORIGINATOR",
		"busProcOriginator", "HI_WORKSTRING_SUB_TYPE", "busTxnType", "HI_CLIENT_CALLERID",
		"callerID" };
	private static final String TYPES = ",REQ,RES,ACK,NOT,RCT,";
	private static final String[] REASONS = { null, null, "a REQ is not a reply",
		"no destination", "the sender and the destination are the same tier",
		"the stage is not REQ or RCT", null, "no sender", "sent by another tier" };
	private static final int MAX_STACK = 70;
	private static final String MAGIC = "===E2ETX===";

	private String projectID;
	private String component;
	private IMessageHandler handler;
	private String appContext;
	/** A saved handler section that cannot be restored, written back by saveObject(). */
	private String foreignHandler;
	private transient boolean warned;
	private Ctx ctx;

	/** The state shared by a master and its slaves (the saved-object fields in brackets). */
	private static class Ctx implements java.io.Serializable
	{
		private static final long serialVersionUID = 1L;
		/** The E2E data as sent now, without from and the threadID stack. */
		Hashtable data = new Hashtable();
		Vector stack = new Vector();
		String inName, ownComp, inGraph, inStage, reqThread, ownThread, inFrom; // T1-T7
		String dests;		// T13: destinations called, each followed by "_"
		int own;			// T17: the 1-based index of the own stack entry, 0 for none
		String saved;		// T19: the own entry before the open outbound call changed it
		int calls;			// T22: outbound calls started
		Hashtable periods = new Hashtable();	// open timing periods: name to ID
		boolean retryIn, inFailed, outFailed, outAborted;	// T26-T29
		boolean inbound, outbound, proxy, retryOut, inRetry;	// T35-T39
		boolean outRetry;
		String appInfo, procID;	// T40, T41
		E2ETransaction opener;
	}

	protected E2ETransaction()
	{
		this((String) null, null, null, null);
	}

	public E2ETransaction(String E2EData, String projectID, String component)
	{
		this(E2EData, projectID, component, null);
	}

	/**
	 * Builds the context from the E2E data received (null or "" starts a new business
	 * transaction), or restores a transaction saved by saveObject().
	 */
	public E2ETransaction(String E2EData, String projectID, String component,
		IMessageHandler handler)
	{
		this.handler = handler;
		if (E2EData != null && E2EData.startsWith(MAGIC))
		{
			if (restore(E2EData, handler))
				return;
			E2EData = null;
		}
		this.projectID = limit("projectID", projectID, 50);
		this.component = component;
		Ctx c = ctx = new Ctx();
		Hashtable in = parse(E2EData, c.stack);
		int code = check(in, this.projectID, true);
		if (code == 0 && convertReflected)
			in = reply(in, "RES", null);
		if (testing)
			ApplicationServer.getInstance().info("E2E data received by tier " + projectID +
				(code == 0 ? " is reflected data" + (convertReflected ? ", converted to a reply" : "")
				: " is not reflected (reason " + code + ": " + REASONS[code] + ")") + ".");
		c.inName = (String) in.remove("compTxnName");
		c.inGraph = (String) in.remove("graphID");
		c.inStage = (String) in.remove("busTxnStage");
		c.inFrom = (String) in.remove("from");
		String thread = (String) in.remove("threadID");
		in.remove("to");
		in.remove("aborted");
		in.remove("compTxnID");
		c.data = in;
		String orig = (String) in.get("busProcOriginator"), type = (String) in.get("busTxnType");
		if (!in.containsKey("busTxnSys"))
			in.put("busTxnSys", orig != null && type != null ? cut(orig, 0, 4) + "_" + cut(type, 0, 11)
				: host());
		if (!in.containsKey("busTxnHdr"))
			in.put("busTxnHdr", "PCK002069");
		if (!in.containsKey("busTxnLoc"))
			in.put("busTxnLoc", "UNKNOWN");
		if (!in.containsKey("busTxnUsr"))
			in.put("busTxnUsr", String.valueOf(System.getProperty("user.name")));
		if (!in.containsKey("busTxnSeq"))
			in.put("busTxnSeq", newID());
		put(in, "compTxnName", c.inName);
		put(in, "graphID", c.inGraph);
		put(in, "busTxnStage", c.inStage);
		in.put("compTxnID", c.ownComp = newID());
		boolean isReply = ",RES,ACK,NOT,".indexOf("," + c.inStage + ",") >= 0;
		// A reply goes back to the topmost entry of this tier and takes over its threadID.
		for (int i = c.stack.size() - 1; isReply && i >= 0; i--)
		{
			String[] e = entry((String) c.stack.elementAt(i));
			if (e[0].equals(tier()))
			{
				thread = e[1];
				c.stack.setSize(i);
				break;
			}
		}
		if (thread == null || thread.length() == 0)
			thread = newID();
		in.put("threadID", c.ownThread = thread);
		c.reqThread = in.containsKey("reqThreadID") ? (String) in.get("reqThreadID") : thread;
		if (!isReply)
			c.own = push(c.stack, tier() + ":" + thread + ":");
	}

	/** Makes a slave sharing the master's context. */
	private E2ETransaction(Ctx ctx, String projectID, String component, IMessageHandler handler)
	{
		this.ctx = ctx;
		this.projectID = limit("projectID", projectID, 50);
		this.component = component;
		this.handler = handler;
	}

	/**
	 * Makes a slave: its own identity and handler (null for the default), sharing this
	 * transaction's context, inbound call and call slot.
	 */
	public E2ETransaction createSlave(String projectID, String component, IMessageHandler handler)
	{
		return new E2ETransaction(ctx, projectID, component, handler);
	}

	public void startInboundCall()
	{
		startInboundCall(false);
	}

	public void startInboundCall(boolean retry)
	{
		Ctx c = ctx;
		if (c.inbound || c.outbound || c.proxy)
		{
			handleError((c.inbound ? "Inbound call" : "Outbound call or proxy message") +
				" already in progress in call to method " + method("startInboundCall()") +
				", call ignored.");
			return;
		}
		c.inbound = true;
		c.inRetry = retry || c.retryIn;
		c.retryIn = c.inFailed = false;
		LogMessage m = message(LogCategory.PSI, "ArmStartInbound", null);
		m.setStartInboundMsg(true);
		m.setRetry(c.inRetry);
		send(m);
	}

	/**
	 * Ends the inbound call, first ending an open outbound call or proxy message as aborted.
	 * toString() then gives the reply data.
	 */
	public void endInboundCall()
	{
		Ctx c = ctx;
		if (!c.inbound)
		{
			handleError("No inbound call in progress in call to method " +
				method("endInboundCall()") + ", call ignored.");
			return;
		}
		if (c.outbound || c.proxy)
			close(true);
		LogMessage m = message(LogCategory.PEI, "ArmEndInbound", null);
		m.setEndInboundMsg(true);
		m.setFailed(c.inFailed);
		c.inbound = c.inRetry = false;
		send(m);
	}

	/** Marks the next startInboundCall() as a retry. */
	public void retryInboundCall()
	{
		ctx.retryIn = true;
	}

	/** Marks the next outbound call or proxy message as a retry. */
	public void retryOutboundCall()
	{
		ctx.retryOut = true;
	}

	public void startOutboundCall(String destinationSystem, String messageType, String messageLabel)
	{
		startOutboundCall(destinationSystem, messageType, messageLabel, false);
	}

	/**
	 * Starts a call to destinationSystem of messageType REQ, RES, ACK, NOT or RCT: toString()
	 * gives the data to send until endOutboundCall().
	 */
	public void startOutboundCall(String destinationSystem, String messageType,
		String messageLabel, boolean retry)
	{
		String mth = "startOutboundCall()";
		String dest = destination(destinationSystem, mth);
		if (messageType == null)
			handleError("Missing value for mandatory parameter 2 (messageType) in call to method " +
				method(mth) + ".");
		else if (!isType(messageType))
			handleError("Invalid value \"" + messageType + "\" for parameter 2 (messageType) in call" +
				" to method " + method(mth) + ", expected REQ, RES, ACK, NOT or RCT.");
		String label = limit("messageLabel", messageLabel, 50);
		if (busy(mth))
			return;
		Ctx c = ctx;
		Hashtable d = c.data;
		open(c, retry);
		c.outbound = true;
		c.calls++;
		d.put("compTxnID", newID());
		d.put("to", dest);
		put(d, "busTxnStage", messageType);
		put(d, "compTxnName", label);
		d.put("graphID", (c.inGraph == null ? "" : c.inGraph + ".") + c.calls);
		if (c.dests == null || c.dests.indexOf(dest + "_") < 0)
			c.dests = (c.dests == null ? "" : c.dests) + dest + "_";
		c.saved = c.own > 0 && c.own <= c.stack.size() ? (String) c.stack.elementAt(c.own - 1) : null;
		if ("REQ".equals(messageType) || "RCT".equals(messageType))
		{
			// a request carries a new threadID, recorded in this tier's stack entry
			String thread = newID();
			d.put("threadID", thread);
			String e = tier() + ":" + c.ownThread + ":" + thread;
			if (c.saved != null)
				c.stack.setElementAt(e, c.own - 1);
			else
				c.own = push(c.stack, e);
		}
		else if (c.saved != null)
			c.stack.removeElementAt(c.own - 1);
		logStart();
	}

	public void startOutboundSyncCall(String destinationSystem, String messageType, String messageLabel)
	{
		startOutboundCall(destinationSystem, messageType, messageLabel, false);
	}

	public void startOutboundAsyncCall(String destinationSystem, String messageType, String messageLabel)
	{
		startOutboundCall(destinationSystem, messageType, messageLabel, false);
	}

	/** Ends the outbound call; updatedE2EData is the data returned, or null. */
	public void endOutboundCall(String updatedE2EData)
	{
		endCall(false, updatedE2EData, "endOutboundCall()");
	}

	public void endOutboundSyncCall(String updatedE2EData)
	{
		endCall(false, updatedE2EData, "endOutboundSyncCall()");
	}

	public void endOutboundAsyncCall(String updatedE2EData)
	{
		endCall(false, updatedE2EData, "endOutboundAsyncCall()");
	}

	public void startProxyMessage(String destinationSystem)
	{
		startProxyMessage(destinationSystem, false);
	}

	/** Passes the inbound message on to destinationSystem: only "to" changes. */
	public void startProxyMessage(String destinationSystem, boolean retry)
	{
		String dest = destination(destinationSystem, "startProxyMessage()");
		if (busy("startProxyMessage()"))
			return;
		open(ctx, retry);
		ctx.proxy = true;
		ctx.data.put("to", dest);
		logStart();
	}

	public void endProxyMessage(String updatedE2EData)
	{
		endCall(true, updatedE2EData, "endProxyMessage()");
	}

	public void logMessage(String messageID, String messageText)
	{
		if (foreignHandler != null && !warned)
		{
			warned = true;
			handleError("The message handler of the restored saved object cannot be used here (" +
				cut(foreignHandler, 0, 60) + "...); the default message handler is used.");
		}
		send(message(null, messageID, messageText));
	}

	/** Logs a component error (category E) and marks the inbound call failed. */
	public void systemError(String messageID, String messageText)
	{
		ctx.inFailed = true;
		send(message(LogCategory.E, messageID, messageText));
	}

	/** Logs a business error (category B) and marks the inbound call failed. */
	public void businessError(String messageID, String messageText)
	{
		ctx.inFailed = true;
		send(message(LogCategory.B, messageID, messageText));
	}

	/** Marks the inbound call failed. */
	public void businessError()
	{
		ctx.inFailed = true;
	}

	/** Logs an interface error (category I) and marks the open outbound call failed. */
	public void downstreamError(String messageID, String messageText)
	{
		if (ctx.outbound || ctx.proxy)
			ctx.outFailed = true;
		else // reported without the strict-mode exception: the message is still logged
			ApplicationServer.getInstance().log("No outbound call in progress in call to method " +
				method("downstreamError()") + ".");
		send(message(LogCategory.I, messageID, messageText));
	}

	public void startTimingPeriod(String timingPeriodName)
	{
		if (period(timingPeriodName, "startTimingPeriod()"))
			return;
		if (ctx.periods.containsKey(timingPeriodName))
		{
			handleError("Timing period \"" + timingPeriodName + "\" already started in call to " +
				"method " + method("startTimingPeriod()") + ", call ignored.");
			return;
		}
		ctx.periods.put(timingPeriodName, newID());
		LogMessage m = message(LogCategory.PS, "ArmStartTimingPeriod", timingPeriodName);
		m.setStartTimingPeriodMsg(true);
		send(m);
	}

	public void endTimingPeriod(String timingPeriodName)
	{
		if (period(timingPeriodName, "endTimingPeriod()"))
			return;
		if (ctx.periods.remove(timingPeriodName) == null)
		{
			handleError("Timing period \"" + timingPeriodName + "\" not started in call to " +
				"method " + method("endTimingPeriod()") + ", call ignored.");
			return;
		}
		LogMessage m = message(LogCategory.PE, "ArmEndTimingPeriod", timingPeriodName);
		m.setEndTimingPeriodMsg(true);
		send(m);
	}

	/** Sets busTxnInfo, passed on hop to hop until replaced. */
	public void setApplicationInfo(String appInfo)
	{
		ctx.appInfo = limit("applicationInfo", appInfo, 100);
		put(ctx.data, "busTxnInfo", ctx.appInfo);
	}

	public void setBusProcID(String busProcID)
	{
		ctx.procID = limit("busProcID", busProcID, 100);
		put(ctx.data, "busProcID", ctx.procID);
	}

	/** Sets the application context, written only into this transaction's log messages. */
	public void setAppContext(String appContext)
	{
		this.appContext = appContext;
	}

	/** The 69-character PCK: header, system, user, sequence and location. */
	public String getPCK()
	{
		Hashtable d = ctx.data;
		return fit(d.get("busTxnHdr"), 9) + fit(d.get("busTxnSys"), 16) +
			fit(d.get("busTxnUsr"), 12) + fit(d.get("busTxnSeq"), 16) + fit(d.get("busTxnLoc"), 16);
	}

	/** The caller ID received, else busTxnSys. */
	public String getCallerID()
	{
		String id = (String) ctx.data.get("callerID");
		return id != null ? id : (String) ctx.data.get("busTxnSys");
	}

	/** The E2E data to pass on now, in the form sendShortFormE2EData chooses. */
	public String toString()
	{
		return toString(!shortForm);
	}

	/** The E2E data to pass on now; the short form leaves out the "E2E." prefix. */
	public String toString(boolean longForm)
	{
		Hashtable m = (Hashtable) ctx.data.clone();
		put(m, "from", projectID);
		return render(m, ctx.stack, longForm);
	}

	/**
	 * The reply the destination of outboundE2EData would send: from and to swapped, the stage
	 * set to messageType (RES, ACK, NOT or RCT) and compTxnName to messageLabel. On a failed
	 * check the reason is reported and the data is returned unchanged.
	 */
	public static String getSimulatedReply(String outboundE2EData, String messageType,
		String messageLabel)
	{
		String err = null;
		Vector stack = new Vector();
		Hashtable m = parse(outboundE2EData, stack);
		int code = messageType == null || !isType(messageType) ? 0 :
			messageType.equals("REQ") ? 2 : check(m, null, false);
		if (messageType == null)
			err = "Missing value for mandatory parameter 2 (messageType)";
		else if (!isType(messageType))
			err = "Invalid value \"" + messageType + "\" for parameter 2 (messageType)";
		else if (code > 0)
			err = "No reply can be simulated (reason " + code + ": " + REASONS[code] + ")";
		if (err != null)
		{
			handleError(err + " in call to method " + method("getSimulatedReply()") +
				", E2E data returned unchanged.");
			return outboundE2EData == null ? "" : outboundE2EData;
		}
		return render(reply(m, messageType, limit("messageLabel", messageLabel, 50)), stack, !shortForm);
	}

	// ---------------------------------------------------------------- saved objects

	/** The transaction as text; the constructor restores it. */
	public String saveObject()
	{
		Ctx c = ctx;
		Hashtable m = (Hashtable) c.data.clone();
		put(m, "from", projectID);
		StringBuffer sb = new StringBuffer(MAGIC).append(str("4"));
		sb.append(m.size() + c.stack.size()).append(':');
		for (Enumeration e = m.keys(); e.hasMoreElements();)
		{
			String k = (String) e.nextElement();
			int code = code(k);
			sb.append(str(code > 0 ? String.valueOf(code) : k)).append(str((String) m.get(k)));
		}
		for (int i = 0; i < c.stack.size(); i++)
			sb.append(str("1." + (i + 1))).append(str((String) c.stack.elementAt(i)));
		String hs = foreignHandler != null ? foreignHandler : "===JMH===";
		if (foreignHandler == null && handler != null)
			try
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(handler);
				oos.close();
				hs += JavaURLEncoder.encode(bos.toByteArray());
			}
			catch (Exception e)
			{
				ApplicationServer.getInstance().log("Saving the message handler " +
					handler.getClass().getName() + " of an E2E transaction.", e);
			}
		sb.append(str(c.inName, c.ownComp, c.inGraph, c.inStage, c.reqThread, c.ownThread, c.inFrom,
			projectID, null, projectID, component, null, c.dests)).append("FFF");
		sb.append(str(c.own > 0 ? "1." + c.own : null)).append(str(hs)).append(str(c.saved));
		sb.append("FF").append(c.calls).append(':').append(c.calls > 0 ? "TF" : "FF");
		sb.append(c.periods.size()).append(':');
		for (Enumeration e = c.periods.keys(); e.hasMoreElements();)
		{
			String k = (String) e.nextElement();
			sb.append(str(k)).append(str((String) c.periods.get(k)));
		}
		sb.append(bools(new boolean[] { c.retryIn, c.inFailed, c.outFailed, c.outAborted,
			false, false, false, false }));
		sb.append(str(appContext)).append(bools(new boolean[] { c.inbound, c.outbound,
			c.proxy, c.retryOut, c.inRetry }));
		return sb.append(str(c.appInfo, c.procID)).toString();
	}

	/** Restores saved-object text; reports and returns false when it cannot be read. */
	private boolean restore(String s, IMessageHandler given)
	{
		int[] p = { MAGIC.length() };
		String stage = "version";
		try
		{
			Ctx c = new Ctx();
			if (!"4".equals(rStr(s, p)))
				throw new IllegalArgumentException();
			stage = "map size";
			int n = rInt(s, p);
			TreeMap st = new TreeMap();
			for (int i = 1; i <= n; i++)
			{
				stage = "name of map entry " + i;
				String k = rStr(s, p);
				stage = "value of map entry " + i;
				String v = rStr(s, p);
				int code = k.matches("[1-9][0-9]?") ? Integer.parseInt(k) : 0;
				if (k.matches("1\\.[0-9]{1,9}"))
					st.put(Integer.valueOf(k.substring(2)), v);
				else if (code > 0 && code <= FIELDS.length)
				{
					if (code != 15)
						c.data.put(FIELDS[code - 1], v);
				}
				else
					c.data.put(k, v);
			}
			c.stack.addAll(st.values());
			String[] t = new String[19];
			for (int i = 1; i <= 13; i++)
			{
				stage = "field T" + i;
				t[i] = rNStr(s, p);
			}
			stage = "field T14";
			rBools(s, p, 3);
			stage = "field T17";
			t[17] = rNStr(s, p);
			stage = "field T18";
			String hs = rStr(s, p);
			stage = "field T19";
			t[18] = rNStr(s, p);
			stage = "field T20";
			rBools(s, p, 2);
			stage = "field T22";
			c.calls = rInt(s, p);
			stage = "field T23";
			rBools(s, p, 2);
			stage = "timing periods";
			for (int i = rInt(s, p); i > 0; i--)
			{
				String k = rStr(s, p);
				c.periods.put(k, rStr(s, p));
			}
			stage = "field T26";
			boolean[] b = rBools(s, p, 8);
			c.retryIn = b[0];
			c.inFailed = b[1];
			c.outFailed = b[2];
			c.outAborted = b[3];
			stage = "field T34";
			appContext = rNStr(s, p);
			stage = "field T35";
			b = rBools(s, p, 5);
			c.inbound = b[0];
			c.outbound = b[1];
			c.proxy = b[2];
			c.retryOut = b[3];
			c.inRetry = b[4];
			stage = "field T40";
			c.appInfo = rNStr(s, p);
			stage = "field T41";
			c.procID = rNStr(s, p);
			c.inName = t[1];
			c.ownComp = t[2];
			c.inGraph = t[3];
			c.inStage = t[4];
			c.reqThread = t[5];
			c.ownThread = t[6];
			c.inFrom = t[7];
			c.dests = t[13];
			c.own = t[17] != null && t[17].matches("1\\.[0-9]{1,9}") ?
				Integer.parseInt(t[17].substring(2)) : 0;
			c.saved = t[18];
			stage = "message handler";
			if (given == null)
				restoreHandler(hs);
			ctx = c;
			projectID = t[10];
			component = t[11];
			return true;
		}
		catch (RuntimeException e)
		{
			handleError("Saved E2E transaction not restored: unreadable or cut short at the " +
				stage + " (position " + p[0] + "); a new transaction is started.");
			return false;
		}
	}

	/** Restores a Java handler section; keeps any other non-empty section unchanged. */
	private void restoreHandler(String hs)
	{
		if (hs.equals("===JMH===") || hs.equals("===CMH===") || hs.equals("===OMH===") ||
			hs.equals("===CMH===MF<No Messages File Set>"))
			return;
		if (hs.startsWith("===JMH==="))
			try
			{
				handler = (IMessageHandler) new ObjectInputStream(new ByteArrayInputStream(
					JavaURLDecoder.decode(hs.substring(9)))).readObject();
				return;
			}
			catch (Exception e)
			{
				// kept as a foreign section below
			}
		foreignHandler = hs;
	}

	private static String rStr(String s, int[] p)
	{
		int n = rInt(s, p);
		if (p[0] + n > s.length())
			throw new IllegalArgumentException();
		return s.substring(p[0], p[0] += n);
	}

	private static String rNStr(String s, int[] p)
	{
		if (p[0] < s.length() && s.charAt(p[0]) == 'N')
		{
			p[0]++;
			return null;
		}
		return rStr(s, p);
	}

	private static int rInt(String s, int[] p)
	{
		int i = p[0];
		while (i < s.length() && i - p[0] < 9 && Character.isDigit(s.charAt(i)))
			i++;
		if (i == p[0] || i >= s.length() || s.charAt(i) != ':')
			throw new IllegalArgumentException();
		int n = Integer.parseInt(s.substring(p[0], i));
		p[0] = i + 1;
		return n;
	}

	private static boolean[] rBools(String s, int[] p, int n)
	{
		boolean[] b = new boolean[n];
		for (int i = 0; i < n; i++, p[0]++)
		{
			char ch = p[0] < s.length() ? s.charAt(p[0]) : ' ';
			if (ch != 'T' && ch != 'F')
				throw new IllegalArgumentException();
			b[i] = ch == 'T';
		}
		return b;
	}

	/** Each string as length, ':' and text, or N for null. */
	private static String str(String... v)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < v.length; i++)
			sb.append(v[i] == null ? "N" : v[i].length() + ":" + v[i]);
		return sb.toString();
	}

	private static String bools(boolean[] b)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++)
			sb.append(b[i] ? 'T' : 'F');
		return sb.toString();
	}

	// ---------------------------------------------------------------- calls and logging

	/** Reports a start while a call or proxy is open; true if so. */
	private boolean busy(String mth)
	{
		if (!ctx.outbound && !ctx.proxy)
			return false;
		handleError("Outbound call or proxy message already in progress in call to method " +
			method(mth) + ", call ignored.");
		return true;
	}

	private void open(Ctx c, boolean retry)
	{
		c.opener = this;
		c.outRetry = retry || c.retryOut;
		c.retryOut = c.outFailed = c.outAborted = false;
	}

	private void logStart()
	{
		LogMessage m = message(LogCategory.PSO, "ArmStartOutbound", null);
		m.setStartOutboundMsg(true);
		m.setRetry(ctx.outRetry);
		send(m);
	}

	private void endCall(boolean proxy, String updated, String mth)
	{
		Ctx c = ctx;
		if (!c.outbound && !c.proxy)
		{
			handleError("No " + (proxy ? "proxy message" : "outbound call") + " in progress in " +
				"call to method " + method(mth) + ", call ignored.");
			return;
		}
		boolean mismatch = c.proxy != proxy;
		if (updated != null)
		{
			Hashtable r = parse(updated, new Vector());
			if ("true".equalsIgnoreCase((String) r.get("aborted")))
				c.outAborted = true;
			if (r.containsKey("busTxnInfo"))
				c.data.put("busTxnInfo", r.get("busTxnInfo"));
		}
		close(false);
		if (mismatch)
			handleError("Mismatched end: an " + (proxy ? "outbound call" : "proxy message") +
				" was in progress in call to method " + method(mth) + "; it was ended.");
	}

	/** Ends the open outbound call or proxy, logs PEO, and restores the data it changed. */
	private void close(boolean aborted)
	{
		Ctx c = ctx;
		Hashtable d = c.data;
		E2ETransaction t = c.opener != null ? c.opener : this;
		LogMessage m = t.message(LogCategory.PEO, "ArmEndOutbound", null);
		m.setEndOutboundMsg(true);
		m.setFailed(c.outFailed);
		m.setAborted(aborted || c.outAborted);
		d.remove("to");
		if (c.outbound)
		{
			String type = (String) d.get("busTxnStage");
			boolean req = "REQ".equals(type) || "RCT".equals(type);
			put(d, "compTxnID", c.ownComp);
			put(d, "threadID", c.ownThread);
			put(d, "busTxnStage", c.inStage);
			put(d, "compTxnName", c.inName);
			put(d, "graphID", c.inGraph);
			boolean ok = c.own > 0 && c.own <= c.stack.size() + (req ? 0 : 1);
			if (req && c.saved != null && ok)
				c.stack.setElementAt(c.saved, c.own - 1);
			else if (req && ok)
				c.stack.removeElementAt(c.own - 1);
			else if (c.saved != null && ok)
				c.stack.insertElementAt(c.saved, c.own - 1);
			if (req && c.saved == null)
				c.own = 0;
			c.saved = null;
		}
		c.outbound = c.proxy = c.outRetry = false;
		c.opener = null;
		t.send(m);
	}

	private boolean period(String name, String mth)
	{
		if (name != null)
			return false;
		handleError("Missing value for mandatory parameter 1 (timingPeriodName) in call to " +
			"method " + method(mth) + ", call ignored.");
		return true;
	}

	private LogMessage message(LogCategory category, String messageID, String text)
	{
		LogMessage m = new LogMessage();
		m.setCategory(category);
		m.setUMI(projectID + "_" + component + "_" + messageID);
		m.setProjectID(projectID);
		m.setComponent(component);
		m.setMessageID(messageID);
		m.setText(text);
		m.setE2EData(toString());
		m.setPCK(getPCK());
		m.setCallerID(getCallerID());
		m.setAppContext(appContext);
		m.setTier(TierTable.getTier(projectID));
		m.setNewAPI(true);
		return m;
	}

	/** Hands the message to the handler; an old handler goes through the compatibility hack. */
	private void send(LogMessage m)
	{
		IMessageHandler h = handler;
		if (h == null)
		{
			h = defaultHandler;
			if (h == null)
				h = messagesFileName != null ? (IMessageHandler) new MessagesFile(messagesFileName)
					: new MessagesBundle("NullLogMessages");
			if (foreignHandler == null)
				handler = h;
		}
		try
		{
			h.log(m);
		}
		catch (AbstractMethodError e)
		{
			try
			{
				IHackForBackwardCompatability hack = new HackForBackwardCompatability();
				hack.log(this, h, m, e);
			}
			catch (AbstractMethodError e2)
			{
				ApplicationServer.getInstance().log("Message handler " + h.getClass().getName() +
					" has no usable log method.", e2);
			}
		}
	}

	// ---------------------------------------------------------------- E2E data text

	/**
	 * Parses E2E data into fields (by name) and user keys, and the threadID stack into stack.
	 * "E2E." keys win over bare keys, which win over legacy keys. Never throws.
	 */
	private static Hashtable parse(String s, Vector stack)
	{
		Hashtable m = new Hashtable(), rank = new Hashtable();
		TreeMap st = new TreeMap();
		String[] hdr = { "", "", "" };
		for (int i = 0, j; s != null && i <= s.length(); i = j + 1)
		{
			j = s.indexOf(',', i);
			if (j < 0)
				j = s.length();
			String item = s.substring(i, j).trim();
			int eq = item.indexOf('=');
			if (eq <= 0)
				continue;
			String k = item.substring(0, eq), v = item.substring(eq + 1);
			String f = k.startsWith("E2E.") ? k.substring(4) : k;
			int r = f == k ? 2 : 3, code = code(f);
			if (f.startsWith("threadID.") && f.substring(9).matches("[0-9]{1,9}"))
				st.put(Integer.valueOf(f.substring(9)), v);
			else if (code > 0)
				rank(m, rank, f, limit(k, v, MAX[code - 1]), r);
			else if (k.equals("PCK"))
			{
				v = limit(k, v, 69);
				String[] cols = { "busTxnHdr", "busTxnSys", "busTxnUsr", "busTxnSeq", "busTxnLoc" };
				int[] at = { 0, 9, 25, 37, 53, 69 };
				for (int c = 0; c < cols.length; c++)
					if (cut(v, at[c], at[c + 1]).trim().length() > 0)
						rank(m, rank, cols[c], cut(v, at[c], at[c + 1]).trim(), 1);
			}
			else if (k.equals("HI_PCK_EYE") || k.equals("HI_PCK_VER") || k.equals("HI_PCK_LEN"))
			{
				int n = "EYEVERLEN".indexOf(k.substring(7)) / 3;
				hdr[n] = limit(k, v, new int[] { 4, 2, 3 }[n]);
			}
			else
			{
				int n = 0;
				while (n < LEGACY.length && !LEGACY[n].equals(k))
					n += 2;
				if (n < LEGACY.length)
					rank(m, rank, LEGACY[n + 1], limit(k, v, 50), 1);
				else
					m.put(k, v);
			}
		}
		if ((hdr[0] + hdr[1] + hdr[2]).length() > 0)
			rank(m, rank, "busTxnHdr", hdr[0] + hdr[1] + hdr[2], 1);
		if (Integer.valueOf(1).equals(rank.get("busTxnSys")))
			m.put("busTxnSys", TierTable.getSysID(((String) m.get("busTxnSys")).trim()));
		stack.addAll(st.values());
		while (stack.size() > MAX_STACK)
			stack.removeElementAt(0);
		return m;
	}

	private static void rank(Hashtable m, Hashtable rank, String f, String v, int r)
	{
		Integer old = (Integer) rank.get(f);
		if (old == null || old.intValue() < r)
		{
			m.put(f, v);
			rank.put(f, Integer.valueOf(r));
		}
	}

	private static String render(Hashtable m, Vector stack, boolean longForm)
	{
		StringBuffer sb = new StringBuffer();
		String p = longForm ? "E2E." : "";
		for (Iterator i = m.keySet().iterator(); i.hasNext();)
		{
			String k = (String) i.next();
			sb.append(',').append(code(k) > 0 ? p + k : k).append('=').append(m.get(k));
		}
		for (int i = 0; i < stack.size(); i++)
			sb.append(',').append(p).append("threadID.").append(i + 1).append('=').append(stack.elementAt(i));
		return sb.length() == 0 ? "" : sb.substring(1);
	}

	/**
	 * The checks of reflected data, received by tier (getSimulatedReply: null). 0 when the data
	 * is a request the tier itself sent, else the reason code.
	 */
	private static int check(Hashtable m, String tier, boolean received)
	{
		String to = (String) m.get("to"), from = (String) m.get("from");
		String stage = (String) m.get("busTxnStage");
		if (to == null)
			to = tier;
		if (to == null)
			return 3;
		if (to.equals(from))
			return 4;
		if (stage != null && !stage.equals("REQ") && !stage.equals("RCT"))
			return 5;
		if (from == null)
			return 7;
		return received && !from.equals(tier) ? 8 : 0;
	}

	/** The reply to request data m: the stack and IDs are kept. */
	private static Hashtable reply(Hashtable m, String type, String label)
	{
		Hashtable r = (Hashtable) m.clone();
		put(r, "from", (String) m.get("to"));
		put(r, "to", (String) m.get("from"));
		r.put("busTxnStage", type);
		put(r, "compTxnName", label);
		put(r, "reqThreadID", (String) m.get("threadID"));
		String g = (String) m.get("graphID");
		r.put("graphID", g == null ? "1" : g + ".1");
		return r;
	}

	/** The field's code (index in FIELDS plus one), or 0 for a user key. */
	private static int code(String f)
	{
		for (int i = 0; i < FIELDS.length; i++)
			if (FIELDS[i].equals(f))
				return i + 1;
		return 0;
	}

	/** Splits a stack entry "tier:threadID:sentThreadID"; missing parts are empty. */
	private static String[] entry(String e)
	{
		int a = e.indexOf(':'), b = a < 0 ? -1 : e.indexOf(':', a + 1);
		return new String[] { a < 0 ? e : e.substring(0, a),
			a < 0 ? "" : b < 0 ? e.substring(a + 1) : e.substring(a + 1, b) };
	}

	/** Pushes an entry, dropping the oldest beyond the cap; returns its 1-based index. */
	private static int push(Vector stack, String e)
	{
		if (stack.size() >= MAX_STACK)
			stack.removeElementAt(0);
		stack.addElement(e);
		return stack.size();
	}

	private static void put(Hashtable m, String k, String v)
	{
		if (v == null)
			m.remove(k);
		else
			m.put(k, v);
	}

	private String tier()
	{
		return projectID == null ? "" : projectID;
	}

	private static boolean isType(String type)
	{
		return type.length() == 3 && TYPES.indexOf("," + type + ",") >= 0;
	}

	/** Checks a destination; null becomes "". */
	private static String destination(String dest, String mth)
	{
		if (dest == null || dest.length() == 0)
		{
			handleError("Missing value for mandatory parameter 1 (destinationSystem) in call to " +
				"method " + method(mth) + ".");
			return "";
		}
		for (int i = 0; i < dest.length(); i++)
		{
			char ch = dest.charAt(i);
			if (!(ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z' || ch >= '0' && ch <= '9' ||
				"_-.".indexOf(ch) >= 0))
			{
				handleError("Invalid value \"" + dest + "\" for parameter 1 (destinationSystem) in " +
					"call to method " + method(mth) + ": only letters, digits and \"_-.\" are allowed.");
				break;
			}
		}
		return limit("destinationSystem", dest, 50);
	}

	/** Reports and truncates a value longer than max (0: no limit). */
	private static String limit(String name, String v, int max)
	{
		if (max == 0 || v == null || v.length() <= max)
			return v;
		handleError("Value of " + name + " is longer than " + max + " characters, truncated: \"" +
			v + "\".");
		return v.substring(0, max);
	}

	private static String cut(String s, int from, int to)
	{
		return s.substring(Math.min(from, s.length()), Math.min(to, s.length()));
	}

	private static String fit(Object o, int n)
	{
		StringBuffer sb = new StringBuffer(o == null ? "" : cut((String) o, 0, n));
		while (sb.length() < n)
			sb.append(' ');
		return sb.toString();
	}

	private static String method(String name)
	{
		return E2ETransaction.class.getName() + "." + name;
	}

	private static String host()
	{
		try
		{
			return java.net.InetAddress.getLocalHost().getHostName();
		}
		catch (Exception e)
		{
			return "UNKNOWN";
		}
	}

	/**
	 * A new ID: "ID" and a counter when testing, else 10 lower-case base-36 characters from the
	 * time and a counter, unique within the JVM.
	 */
	private static synchronized String newID()
	{
		if (testing)
			return "ID" + (++idCounter);
		lastID = Math.max(lastID + 1, System.currentTimeMillis() * 1000);
		String s = "000000000" + Long.toString(lastID, 36);
		return s.substring(s.length() - 10);
	}

	// ---------------------------------------------------------------- static settings

	/** Re-reads the properties not set programmatically; LogDirector calls it after a load. */
	static void updateProperties()
	{
		String s = LoggingFrameworkProperties.get("strict");
		if (!programmaticStrict)
			strict = "true".equalsIgnoreCase(s);
		s = LoggingFrameworkProperties.get("testing");
		if (!programmaticTesting)
			testing = "true".equalsIgnoreCase(s);
		messagesFileName = LoggingFrameworkProperties.get("messagesFileName");
		shortForm = "true".equalsIgnoreCase(LoggingFrameworkProperties.get("sendShortFormE2EData"));
		convertReflected = !"false".equalsIgnoreCase(LoggingFrameworkProperties.get("convertReflectedE2EData"));
	}

	static boolean hasProgrammaticStrictSetting()
	{
		return programmaticStrict;
	}

	static boolean isStrict()
	{
		return strict;
	}

	static boolean hasProgrammaticTestingSetting()
	{
		return programmaticTesting;
	}

	static boolean isTesting()
	{
		return testing;
	}

	static boolean hasProgrammaticDefaultMessageHandler()
	{
		return programmaticHandler;
	}

	/** Sets strict mode, in which every reported error also throws. */
	public static void setStrict(boolean b)
	{
		strict = b;
		programmaticStrict = true;
	}

	/** Sets the handler used by transactions constructed without one. */
	public static void setMessageHandler(IMessageHandler handler)
	{
		defaultHandler = handler;
		programmaticHandler = true;
	}

	/** Reports an error; in strict mode it then throws IllegalArgumentException. */
	protected static void handleError(String msg)
	{
		ApplicationServer.getInstance().log(msg);
		if (strict)
			throw new IllegalArgumentException(msg);
	}
}
