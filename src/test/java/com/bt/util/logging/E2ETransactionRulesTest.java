/*
 * Drives E2ETransaction with Rec as its message handler, so every event is held in msgs instead of
 * written out, and with an ApplicationServer that collects reports into errs and infos. Each test
 * makes calls, then compares the event list from ev, the E2E data read back by f and get, and the
 * reports. msgs, errs and infos are static and shared: clear empties them before each test and ev
 * and errs empty them as they read, so each check sees only what followed the previous read. Tests
 * that change strict mode, convertReflectedE2EData or sendShortFormE2EData set them back before
 * they end.
 */
package com.bt.util.logging;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * E2ETransaction's jobs and saved objects: each hop's E2E data, the events its
 * handler receives, and what handleError reports.
 */
public class E2ETransactionRulesTest {

	static Vector msgs = new Vector();
	static StringBuffer errs = new StringBuffer(), infos = new StringBuffer();

	/** Records every message it is given. */
	static class Rec implements IMessageHandler {
		public void log(ILogMessage m) {
			msgs.add(m);
		}
	}

	@BeforeClass
	public static void init() {
		ApplicationServer.setApplicationServer(new IApplicationServer() {
			public String getServerName() { return "S"; }
			public String getServerPort() { return "1"; }
			public String getServerAddress() { return "A"; }
			public void log(String s) { errs.append(s).append('\n'); }
			public void info(String s) { infos.append(s).append('\n'); }
		});
		LoggingFrameworkProperties.putProgrammatic("testing", "true");
		E2ETransaction.updateProperties();
		E2ETransaction.setMessageHandler(new Rec());
	}

	@Before
	public void clear() {
		msgs.clear();
		errs.setLength(0);
		infos.setLength(0);
	}

	/** The events logged since the last call, e.g. "PSI PSOr PEOf PEI"; flags r, f, a. */
	static String ev() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgs.size(); i++) {
			LogMessage m = (LogMessage) msgs.get(i);
			// A message with no category shows its message ID instead, so logMessage events appear
			// as their ID, e.g. "00001".
			sb.append(' ').append(m.getCategory() == null ? m.getMessageID() : m.getCategory().getId());
			sb.append(m.isRetry() ? "r" : "").append(m.isFailed() ? "f" : "").append(m.isAborted() ? "a" : "");
		}
		msgs.clear();
		return sb.toString().trim();
	}

	static String errs() {
		String s = errs.toString();
		errs.setLength(0);
		return s;
	}

	/** The E2E data as a map. */
	static Map f(String e2e) {
		// Splits on commas and keeps only items with '=' after their first character, split at the
		// first '='; "E2E.from=A,x,=G" gives just E2E.from=A, so a value holding a comma cannot be
		// read back whole.
		Map m = new HashMap();
		String[] items = e2e.split(",");
		for (int i = 0; i < items.length; i++)
			if (items[i].indexOf('=') > 0)
				m.put(items[i].substring(0, items[i].indexOf('=')), items[i].substring(items[i].indexOf('=') + 1));
		return m;
	}

	static String get(String e2e, String key) {
		return (String) f(e2e).get("E2E." + key);
	}

	/** A hop: inbound call, one outbound call; returns the data sent. */
	static String hop(String ws, String tier, String dest, String type) {
		E2ETransaction t = new E2ETransaction(ws, tier, "TX" + tier);
		t.startInboundCall();
		t.startOutboundCall(dest, type, null);
		// The data is taken while the outbound call is open, as it would be sent to dest; the next
		// hop is built from it.
		ws = t.toString();
		t.endOutboundCall(null);
		t.endInboundCall();
		return ws;
	}

	@Test
	public void requestChainAndResponsesBack() {
		String ws = "", first = null;
		String[] tiers = { "A", "B", "C", "D" }, graph = { "1", "1.1", "1.1.1" };
		// Three request hops A to B to C to D: each hop's data names its own tier as from and the
		// next as to, graphID gains a level (1, 1.1, 1.1.1) and the thread stack gains one top
		// entry, tier:previous thread:own thread, with nothing above it.
		for (int i = 0; i < 3; i++) {
			ws = hop(ws, tiers[i], tiers[i + 1], "REQ");
			LogMessage psi = (LogMessage) msgs.get(0);
			assertEquals(tiers[i] + "_TX" + tiers[i] + "_ArmStartInbound", psi.getUMI());
			assertEquals("PSI PSO PEO PEI", ev());
			assertEquals(tiers[i], get(ws, "from"));
			assertEquals(tiers[i + 1], get(ws, "to"));
			assertEquals("REQ", get(ws, "busTxnStage"));
			assertEquals(graph[i], get(ws, "graphID"));
			String top = get(ws, "threadID." + (i + 1));
			assertTrue(top.startsWith(tiers[i] + ":") && top.endsWith(":" + get(ws, "threadID")));
			if (i > 0)
				assertEquals(tiers[i] + ":" + get(first, "threadID") + ":" + get(ws, "threadID"), top);
			assertNull(get(ws, "threadID." + (i + 2)));
			first = ws;
		}
		// The middle part of A's stack entry; after the responses come back, A must take that
		// value as its threadID again, with no stack left.
		String aThread = get(ws, "threadID.1").split(":")[1];
		for (int i = 3; i > 0; i--) {
			ws = hop(ws, tiers[i], tiers[i - 1], "RES");
			assertEquals("RES", get(ws, "busTxnStage"));
			// Each response hop D to C to B to A pops one entry: threadID.i is still present and
			// threadID.i+1 is gone.
			assertNotNull(get(ws, "threadID." + i));
			assertNull(get(ws, "threadID." + (i + 1)));
		}
		E2ETransaction a = new E2ETransaction(ws, "A", "TXAA");
		assertEquals(aThread, get(a.toString(), "threadID"));
		assertNull(get(a.toString(), "threadID.1"));
		assertEquals("", errs());
	}

	@Test
	public void hubProxiesToTwoSystems() {
		E2ETransaction a = new E2ETransaction("E2E.testTrace=x", "STAA", "TEST");
		a.startInboundCall();
		a.startOutboundCall("HUB", "REQ", null);
		E2ETransaction hub = new E2ETransaction(a.toString(), "HUB", "WF4");
		hub.startInboundCall();
		String[] dests = { "ABC", "DEF" };
		// The hub forwards the one inbound request to ABC and DEF; each proxy message carries the
		// hub as from, the destination as to, stage REQ, A's thread ID and testTrace x unchanged.
		for (int i = 0; i < 2; i++) {
			hub.startProxyMessage(dests[i]);
			String ws = hub.toString();
			assertEquals("HUB", get(ws, "from"));
			assertEquals(dests[i], get(ws, "to"));
			assertEquals("REQ", get(ws, "busTxnStage"));
			assertEquals("x", get(ws, "testTrace"));
			assertEquals(get(a.toString(), "threadID"), get(ws, "threadID"));
			E2ETransaction d = new E2ETransaction(ws, dests[i], "C4");
			d.startInboundCall();
			d.setApplicationInfo("INFO" + dests[i]);
			d.endInboundCall();
			// endProxyMessage takes the destination's reply, so busTxnInfo ends as the last
			// reply's, INFODEF, and passes back to A through endOutboundCall.
			hub.endProxyMessage(d.toString());
		}
		hub.endInboundCall();
		assertEquals("INFODEF", get(hub.toString(), "busTxnInfo"));
		assertNull(get(hub.toString(), "to"));
		a.endOutboundCall(hub.toString());
		a.endInboundCall();
		assertEquals("INFODEF", get(a.toString(), "busTxnInfo"));
		// A's PSI PSO, the hub's PSI, then for each destination the hub's PSO, the destination's
		// PSI PEI and the hub's PEO, and last the hub's PEI and A's PEO PEI.
		assertEquals("PSI PSO PSI PSO PSI PEI PEO PSO PSI PEI PEO PEI PEO PEI", ev());
		assertEquals("", errs());
	}

	@Test
	public void syncAndAsyncCalls() {
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		t.startOutboundSyncCall("B", "REQ", "s");
		// Calls are numbered in order under the transaction, 1 then 2, even with no inbound call
		// open.
		assertEquals("1", get(t.toString(), "graphID"));
		assertEquals("s", get(t.toString(), "compTxnName"));
		t.endOutboundSyncCall(null);
		t.startOutboundAsyncCall("B", "NOT", "a");
		assertEquals("2", get(t.toString(), "graphID"));
		assertEquals("NOT", get(t.toString(), "busTxnStage"));
		t.endOutboundAsyncCall(null);
		// With no call open, graphID is absent from the data.
		assertNull(get(t.toString(), "graphID"));
		assertEquals("PSO PEO PSO PEO", ev());
		assertEquals("", errs());
	}

	@Test
	public void slavesShareTheMastersContext() {
		E2ETransaction m = new E2ETransaction("busTxnType=T", "A", "TXA");
		m.startInboundCall();
		// A slave and a slave's slave share the master's call state: the slave's outbound call is
		// refused while the master's is open, and the slave then shows the master's destination B.
		E2ETransaction s = m.createSlave("S", "SC", null), ss = s.createSlave("SS", "SSC", null);
		m.startOutboundCall("B", "REQ", null);
		s.startOutboundCall("C", "REQ", null);
		assertTrue(errs().indexOf("already in progress") >= 0);
		assertEquals("B", get(s.toString(), "to"));
		m.endOutboundCall(null);
		// ss cannot start its own inbound call while the master's is open.
		ss.startInboundCall();
		assertTrue(errs().indexOf("Inbound call already in progress") >= 0);
		s.startOutboundCall("C", "REQ", null);
		assertEquals("S", get(s.toString(), "from"));
		// The slave's own call has its own system S as from, the next graph number 2 and the
		// master's busTxnSeq.
		assertEquals("2", get(s.toString(), "graphID"));
		assertEquals(get(m.toString(), "busTxnSeq"), get(s.toString(), "busTxnSeq"));
		msgs.clear();
		// Ending the master's inbound call first ends the slave's still-open outbound call, logged
		// as aborted under the slave's UMI.
		m.endInboundCall();
		assertEquals("S_SC_ArmEndOutbound", ((LogMessage) msgs.get(0)).getUMI());
		assertEquals("PEOa PEI", ev());
		ss.startInboundCall();
		ss.endInboundCall();
		assertEquals("PSI PEI", ev());
	}

	@Test
	public void timingPeriodsOverlapAndEndInAnyOrder() {
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		t.startTimingPeriod("A");
		t.startTimingPeriod("B");
		t.endTimingPeriod("A");
		t.startTimingPeriod("A");
		t.endTimingPeriod("B");
		t.endTimingPeriod("A");
		// Periods are kept by name, so A can end, start again and end while B runs; afterwards a
		// null name, an unknown name and a name already running are each reported and not logged,
		// leaving only C's first start.
		assertEquals("PS PS PE PS PE PE", ev());
		assertEquals("", errs());
		t.startTimingPeriod(null);
		t.endTimingPeriod(null);
		assertTrue(errs().indexOf("Missing value for mandatory parameter 1 (timingPeriodName)") >= 0);
		t.endTimingPeriod("XXX");
		assertTrue(errs().indexOf("\"XXX\" not started") >= 0);
		t.startTimingPeriod("C");
		t.startTimingPeriod("C");
		assertTrue(errs().indexOf("\"C\" already started") >= 0);
		assertEquals("PS", ev());
	}

	@Test
	public void errorsAndAbortedMarkTheEndEvents() {
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		t.startInboundCall();
		t.startOutboundCall("B", "REQ", null);
		t.downstreamError("1", "down");
		t.endOutboundCall(null);
		t.startOutboundCall("B", "REQ", null);
		t.endOutboundCall("E2E.aborted=true");
		t.systemError("2", "sys");
		t.endInboundCall();
		assertEquals("PSI PSO I PEOf PSO PEOa E PEIf", ev());
		t.startInboundCall();
		t.businessError("3", "bus");
		t.endInboundCall();
		t.startInboundCall();
		t.businessError();
		t.endInboundCall();
		t.startInboundCall();
		t.endInboundCall();
		// businessError with arguments logs B, without them logs nothing, and both fail only the
		// inbound call they fall in; the next clean call ends with a plain PEI.
		assertEquals("PSI B PEIf PSI PEIf PSI PEI", ev());
		assertEquals("", errs());
		t.downstreamError("1", "no call");
		assertEquals("I", ev());
		assertTrue(errs().indexOf("No outbound call in progress") >= 0);
	}

	@Test
	public void retriesMarkTheNextStartOnly() {
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		t.retryOutboundCall();
		t.retryInboundCall();
		t.startInboundCall();
		t.startOutboundCall("B", "REQ", null);
		t.endOutboundCall(null);
		t.startProxyMessage("B");
		t.endProxyMessage(null);
		t.startProxyMessage("B", true);
		t.endProxyMessage(null);
		t.startOutboundCall("B", "REQ", null, true);
		t.endOutboundCall(null);
		t.endInboundCall();
		t.startInboundCall(true);
		// A retry flags only the next start of its kind: the first inbound and outbound starts
		// show r, later ones don't, and a true last argument flags just that one start, proxy
		// messages included.
		assertEquals("PSIr PSOr PEO PSO PEO PSOr PEO PSOr PEO PEI PSIr", ev());
	}

	@Test
	public void applicationInfoPassesHopToHop() {
		E2ETransaction t = new E2ETransaction("E2E.busTxnInfo=IN", "A", "TXA");
		t.startOutboundCall("B", "REQ", null);
		// busTxnInfo starts as the received value, setApplicationInfo replaces it, endOutboundCall
		// takes the reply's value, and set to "" it stays present but empty.
		assertEquals("IN", get(t.toString(), "busTxnInfo"));
		t.setApplicationInfo("CUR");
		assertEquals("CUR", get(t.toString(), "busTxnInfo"));
		E2ETransaction b = new E2ETransaction(t.toString(), "B", "TXB");
		b.setApplicationInfo("REMOTE");
		t.endOutboundCall(b.toString());
		assertEquals("REMOTE", get(t.toString(), "busTxnInfo"));
		t.setApplicationInfo("");
		assertEquals("", get(t.toString(), "busTxnInfo"));
	}

	@Test
	public void pckCallerIDAndRanks() {
		String pck = "PCK002069SYS             USR         SEQ             LOC             ";
		E2ETransaction t = new E2ETransaction("PCK=" + pck + ",callerID=CID", "A", "TXA");
		assertEquals(pck, t.getPCK());
		assertEquals("CID", t.getCallerID());
		// With no PCK given, the caller ID comes from HI_CLIENT_CALLERID, busTxnSys is cut from
		// originator and type (B2BW_provideBroa) and a 69-character PCK is still built.
		t = new E2ETransaction("HI_CLIENT_CALLERID=HI,busProcOriginator=B2BWS,busTxnType=provideBroadband", "A", "TXA");
		assertEquals("HI", t.getCallerID());
		assertEquals("B2BW_provideBroa", get(t.toString(), "busTxnSys"));
		assertEquals(69, t.getPCK().length());
		// When an item is given under several keys the E2E. key wins over the plain key and the
		// plain key over the HI_ key; busTxnHdr joins HI_PCK_EYE, HI_PCK_VER and HI_PCK_LEN (LOW<
		// 03 LOW), unknown keys like whodunnit pass through, and with no callerID it equals
		// busTxnSys.
		t = new E2ETransaction("HI_WORKSTRING_TYPE_INSTANCE=Low,busProcID=Medium,HI_PCK_EYE=LOW<,HI_PCK_VER=03,"
			+ "HI_PCK_LEN=LOW,E2E.busTxnLoc=High,HI_PCK_LOC=Low,busTxnLoc=Medium,whodunnit=tester", "A", "TXA");
		Map m = f(t.toString());
		assertEquals("Medium", m.get("E2E.busProcID"));
		assertEquals("LOW<03LOW", m.get("E2E.busTxnHdr"));
		assertEquals("High", m.get("E2E.busTxnLoc"));
		assertEquals("tester", m.get("whodunnit"));
		assertEquals(m.get("E2E.busTxnSys"), t.getCallerID());
	}

	@Test
	public void simulatedRepliesAndTheirChecks() {
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		t.startOutboundCall("B", "REQ", null);
		String req = t.toString();
		t.endOutboundCall(null);
		String[] types = { "ACK", "NOT", "RES", "RCT" };
		for (int i = 0; i < types.length; i++) {
			// A simulated reply swaps from and to, takes the given stage and label, and keeps
			// graphID 1.1 and the request's stack entry.
			String r = E2ETransaction.getSimulatedReply(req, types[i], "L");
			assertEquals("B", get(r, "from"));
			assertEquals("A", get(r, "to"));
			assertEquals(types[i], get(r, "busTxnStage"));
			assertEquals("L", get(r, "compTxnName"));
			assertEquals("1.1", get(r, "graphID"));
			assertEquals(get(req, "threadID.1"), get(r, "threadID.1"));
		}
		assertEquals("", errs());
		String intra = hop("", "A", "A", "NOT"), not = hop(hop("", "A", "B", "REQ"), "B", "A", "NOT");
		// Each case is refused: the input comes back as the very same string and errs holds the
		// expected text, for a missing or unknown stage, REQ as stage, empty data, an intra-tier
		// notification, a notification sent back, or data holding only a to.
		String[][] cases = { { req, null, "mandatory parameter 2" }, { req, "XXX", "Invalid value \"XXX\"" },
			{ req, "REQ", "reason 2" }, { "", "RES", "reason 3" }, { intra, "RES", "reason 4" },
			{ not, "RES", "reason 5" }, { "E2E.to=ddd", "RES", "reason 7" } };
		for (int i = 0; i < cases.length; i++) {
			assertSame(cases[i][0], E2ETransaction.getSimulatedReply(cases[i][0], cases[i][1], "L"));
			assertTrue(cases[i][2], errs().indexOf(cases[i][2]) >= 0);
		}
	}

	@Test
	public void reflectedDataAndConstructorCodes() {
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		String own = get(t.toString(), "threadID");
		t.startOutboundCall("B", "REQ", null);
		String req = t.toString(), ws3 = new E2ETransaction("", "A", "TXA").toString();
		infos.setLength(0);
		// Data A sent that comes back to A is turned into a reply: an info report is made, the
		// stage becomes RES, and A's own thread ID returns with no stack.
		E2ETransaction back = new E2ETransaction(req, "A", "TXA");
		assertTrue(infos.indexOf("converted to a reply") >= 0);
		assertEquals("RES", get(back.toString(), "busTxnStage"));
		assertEquals(own, get(back.toString(), "threadID"));
		assertNull(get(back.toString(), "threadID.1"));
		// Cases not turned back, each with the reason number expected in its info report.
		String[][] cases = { { ws3, null, "3" }, { ws3, "A", "4" }, { E2ETransaction.getSimulatedReply(req, "ACK", null), "A", "5" },
			{ "E2E.to=B", "A", "7" }, { ws3, "AA", "8" }, { req, "B", "8" } };
		for (int i = 0; i < cases.length; i++) {
			infos.setLength(0);
			new E2ETransaction(cases[i][0], cases[i][1], "T");
			assertTrue(infos.toString(), infos.indexOf("not reflected (reason " + cases[i][2]) >= 0);
		}
		// With convertReflectedE2EData false, reflected data keeps its REQ stage; the property is
		// then set back to true.
		LoggingFrameworkProperties.putProgrammatic("convertReflectedE2EData", "false");
		E2ETransaction.updateProperties();
		assertEquals("REQ", get(new E2ETransaction(req, "A", "TXA").toString(), "busTxnStage"));
		LoggingFrameworkProperties.putProgrammatic("convertReflectedE2EData", "true");
		E2ETransaction.updateProperties();
		assertEquals("", errs());
	}

	@Test
	public void validationOutcomes() {
		E2ETransaction m = new E2ETransaction("", "STAA", "XDA");
		m.startInboundCall();
		// Ending the inbound call ends the open proxy message as aborted; later ends with nothing
		// open are each reported and log nothing.
		m.startProxyMessage("CORSICA");
		m.endInboundCall();
		assertEquals("PSI PSO PEOa PEI", ev());
		m.endInboundCall();
		m.endOutboundCall(null);
		m.endProxyMessage(null);
		assertEquals("", ev());
		String e = errs();
		assertTrue(e.indexOf("No inbound call") >= 0 && e.indexOf("No outbound call") >= 0 && e.indexOf("No proxy message") >= 0);
		// Of these starts only the first inbound and the first outbound are logged; the other four
		// are reported as already in progress.
		m.startInboundCall();
		m.startInboundCall();
		m.startOutboundCall("C", "REQ", null);
		m.startProxyMessage("C");
		m.startOutboundCall("C", "REQ", null);
		m.startInboundCall();
		assertEquals("PSI PSO", ev());
		assertEquals(4, errs().split("already in progress").length - 1);
		// Ending the wrong kind of call is reported yet still ends the open one and logs PEO.
		m.endProxyMessage(null);
		assertTrue(errs().indexOf("outbound call was in progress") >= 0);
		m.startProxyMessage("C");
		m.endOutboundCall(null);
		assertTrue(errs().indexOf("proxy message was in progress") >= 0);
		assertEquals("PEO PSO PEO", ev());
		// Slaves made one after another continue the master's graph numbering: their calls get
		// graphID 2, 3 and 4.
		for (int i = 0; i < 3; i++) {
			E2ETransaction s = m.createSlave("STAA", "S" + i, null);
			s.startOutboundCall("C", "REQ", null);
			assertEquals(String.valueOf(i + 2), get(s.toString(), "graphID"));
			s.endOutboundCall(null);
			m.startProxyMessage("D");
			m.endProxyMessage(null);
		}
		assertEquals("PSO PEO PSO PEO PSO PEO PSO PEO PSO PEO PSO PEO", ev());
		assertEquals("", errs());
	}

	@Test
	public void lengthLimitsAtAndOverTheEdge() {
		String d50 = "12345678901234567890123456789012345678901234567890", d100 = d50 + d50;
		String[] keys = { "busProcType", "busProcOriginator", "busTxnType", "busTxnHdr", "busTxnSys", "busTxnLoc",
			"busTxnUsr", "busTxnSeq", "callerID", "HI_WORKSTRING_TYPE", "HI_PCK_SYS", "HI_CLIENT_CALLERID", "busProcID", "PCK",
			"HI_PCK_EYE", "HI_PCK_VER", "HI_PCK_LEN" };
		// For each key, a value at its limit passes with no report and one character more is
		// reported; for the first nine keys the value is also cut to the limit.
		int[] max = { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 100, 69, 4, 2, 3 };
		for (int i = 0; i < keys.length; i++) {
			new E2ETransaction(keys[i] + "=" + d100.substring(0, max[i]), "A", "T");
			assertEquals(keys[i], "", errs());
			E2ETransaction t = new E2ETransaction(keys[i] + "=" + d100.substring(0, max[i]) + "X", "A", "T");
			assertTrue(keys[i], errs().indexOf("Value of " + keys[i] + " is longer than " + max[i] + " characters") >= 0);
			if (i < 9)
				assertEquals(d100.substring(0, max[i]), get(t.toString(), keys[i]));
		}
		// A project ID of 51 characters is reported and cut to 50.
		E2ETransaction t = new E2ETransaction("", d50 + "X", "B1");
		assertEquals(d50, get(t.toString(), "from"));
		assertTrue(errs().indexOf("Value of projectID is longer than 50") >= 0);
		t.setApplicationInfo(d100);
		t.setBusProcID(d100);
		t.startOutboundCall(d50, "REQ", d50);
		t.endOutboundCall(null);
		E2ETransaction.getSimulatedReply(hop("", "A", "B", "REQ"), "RES", d50);
		assertEquals("", errs());
		// One over each limit: to and compTxnName cut to 50 and busTxnInfo to 100, with six
		// reports, as startOutboundCall and startProxyMessage each report their destination and
		// the label is reported by startOutboundCall and getSimulatedReply.
		t.setApplicationInfo(d100 + "X");
		t.setBusProcID(d100 + "X");
		t.startOutboundCall(d50 + "X", "REQ", d50 + "X");
		assertEquals(d50, get(t.toString(), "to"));
		assertEquals(d50, get(t.toString(), "compTxnName"));
		assertEquals(d100, get(t.toString(), "busTxnInfo"));
		t.startProxyMessage(d50 + "X");
		E2ETransaction.getSimulatedReply(hop("", "A", "B", "REQ"), "RES", d50 + "X");
		String e = errs();
		String[] names = { "applicationInfo", "busProcID", "destinationSystem", "messageLabel" };
		for (int i = 0; i < names.length; i++)
			assertTrue(names[i], e.indexOf("Value of " + names[i] + " is longer") >= 0);
		assertEquals(6, e.split("is longer").length - 1);
	}

	@Test
	public void strictModeAndDestinations() {
		LoggingFrameworkProperties.putProgrammatic("strict", "TRUE");
		E2ETransaction.updateProperties();
		// strict set through properties, in any case, turns strict on without counting as a
		// programmatic setting.
		assertTrue(E2ETransaction.isStrict() && !E2ETransaction.hasProgrammaticStrictSetting());
		LoggingFrameworkProperties.putProgrammatic("strict", "false");
		E2ETransaction.updateProperties();
		E2ETransaction t = new E2ETransaction("", "A", "TXA");
		// When not strict, an invalid destination is reported but used as given, and a missing one
		// is reported and leaves to empty.
		t.startOutboundCall("XXX*&^%", "REQ", null);
		assertTrue(errs().indexOf("Invalid value \"XXX*&^%\" for parameter 1 (destinationSystem)") >= 0);
		assertEquals("XXX*&^%", get(t.toString(), "to"));
		t.endOutboundCall(null);
		t.startProxyMessage(null);
		assertTrue(errs().indexOf("Missing value for mandatory parameter 1 (destinationSystem)") >= 0);
		assertEquals("", get(t.toString(), "to"));
		t.endProxyMessage(null);
		t.startOutboundCall("", "REQ", null);
		t.endOutboundCall(null);
		assertTrue(errs().indexOf("Missing value") >= 0);
		t.startOutboundCall("Ok_1-2.3", "REQ", null);
		t.endOutboundCall(null);
		assertEquals("", errs());
		assertEquals("PSO PEO PSO PEO PSO PEO PSO PEO", ev());
		// setStrict makes the same faults throw IllegalArgumentException with nothing logged or
		// set, while downstreamError without a call still only logs I; finally turns strict off
		// for the other tests.
		E2ETransaction.setStrict(true);
		try {
			assertTrue(E2ETransaction.isStrict() && E2ETransaction.hasProgrammaticStrictSetting());
			try {
				t.startOutboundCall("XXX*&^%", "REQ", null);
				fail();
			} catch (IllegalArgumentException x) {
				assertTrue(x.getMessage().indexOf("Invalid value") >= 0);
			}
			try {
				t.startProxyMessage("");
				fail();
			} catch (IllegalArgumentException x) {
				assertTrue(x.getMessage().indexOf("Missing value") >= 0);
			}
			assertNull(get(t.toString(), "to"));
			assertEquals("", ev());
			t.downstreamError("1", "x");
			assertEquals("I", ev());
		} finally {
			E2ETransaction.setStrict(false);
		}
	}

	@Test
	public void anyCharacterIsAcceptedAndReparses() {
		StringBuffer all = new StringBuffer();
		for (int i = 1; i < 256; i++)
			all.append((char) i);
		String odd = "q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\";
		// The data holds every char from 1 to 255 as one key and value, odd characters in keys and
		// values, an empty key, an empty value and empty items.
		E2ETransaction t = new E2ETransaction("busTxnType=" + odd + "," + all + "=" + all + ",%%%=***,=GGG,HHH=,,", odd, odd);
		t.setAppContext(all.toString());
		t.setApplicationInfo(odd);
		t.setBusProcID(odd);
		t.startInboundCall();
		t.startOutboundCall(odd, "REQ", odd);
		t.logMessage(odd, all.toString());
		String ws = t.toString();
		t.endOutboundCall(all.toString());
		t.createSlave(all.toString(), all.toString(), null).startProxyMessage(all.toString());
		t.endInboundCall();
		assertEquals(all.toString(), ((LogMessage) msgs.get(0)).getAppContext());
		// Reading the sent data again at system X keeps each listed value, including the % key and
		// the empty-valued HHH.
		Map in = f(ws), out = f(new E2ETransaction(ws, "X", "X").toString());
		assertEquals(odd, in.get("E2E.busTxnInfo"));
		String[] keys = { "E2E.busTxnInfo", "E2E.busProcID", "E2E.busTxnType", "%%%", "HHH", "E2E.threadID.1" };
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i], in.get(keys[i]), out.get(keys[i]));
	}

	@Test
	public void sysIDMapping() {
		// sysID. maps a system name to an ID, counted once TierTable.load runs; it applies to the
		// padded system field of a PCK and to HI_PCK_SYS, but not to busTxnSys given directly.
		LoggingFrameworkProperties.putProgrammatic("sysID.BMS UAS Facade", "BMS");
		TierTable.load();
		String pck = "PCK002069BMS UAS Facade  TUSER001    1234567890.12345LOCAL HOST:7001 ";
		assertEquals("BMS", get(new E2ETransaction("PCK=" + pck, "T", "T").toString(), "busTxnSys"));
		assertEquals("BMS", get(new E2ETransaction("HI_PCK_SYS=BMS UAS Facade ", "T", "T").toString(), "busTxnSys"));
		assertEquals("BMS UAS Facade", get(new E2ETransaction("busTxnSys=BMS UAS Facade", "T", "T").toString(), "busTxnSys"));
		assertEquals("TUSER001", get(new E2ETransaction("PCK=" + pck, "T", "T").toString(), "busTxnUsr"));
	}

	@Test
	public void threadIDStackTruncatedEntriesAndCap() {
		// A malformed second stack entry: the thread becomes V1 when the entry holds V1 and a new
		// ID starting "ID" otherwise, and threadID.2 is dropped for entries starting with X and
		// kept as given for ":".
		String[] bad = { ":", "X", "X:V1", "X:V1:" };
		for (int i = 0; i < bad.length; i++) {
			E2ETransaction t = new E2ETransaction("E2E.busTxnStage=RES,E2E.threadID.1=A:T1:T2,E2E.threadID.2=" + bad[i], "X", "C");
			t.startInboundCall();
			t.startOutboundCall("dest", "RES", "label");
			t.endOutboundCall(null);
			t.endInboundCall();
			String thread = get(t.toString(), "threadID");
			assertTrue(thread, bad[i].indexOf("V1") > 0 ? thread.equals("V1") : thread.startsWith("ID"));
			assertEquals(bad[i].startsWith("X") ? null : bad[i], get(t.toString(), "threadID.2"));
		}
		StringBuffer sb = new StringBuffer("busTxnType=T");
		// 500 entries plus Z's own make 501, capped at 70: the oldest 431 are dropped, so
		// threadID.1 is T432's entry and threadID.70 is Z's.
		for (int i = 1; i <= 500; i++)
			sb.append(",E2E.threadID.").append(i).append("=T").append(i).append(":a:b");
		String ws = new E2ETransaction(sb.toString(), "Z", "C").toString();
		assertEquals("T432:a:b", get(ws, "threadID.1"));
		assertEquals("Z:", get(ws, "threadID.70").substring(0, 2));
		assertNull(get(ws, "threadID.71"));
		ws = "";
		// 100 request hops round three tiers also stop at 70 entries, the top one pushed by T0 at
		// hop 99.
		for (int n = 0; n < 100; n++)
			ws = hop(ws, "T" + n % 3, "T" + (n + 1) % 3, "REQ");
		assertEquals("T0:", get(ws, "threadID.70").substring(0, 3));
		assertNull(get(ws, "threadID.71"));
	}

	@Test
	public void shortForm() {
		E2ETransaction t = new E2ETransaction("busTxnType=T,userKey=U", "A", "TXA");
		t.startOutboundCall("B", "REQ", "L");
		// toString(false) is the short form: no E2E. prefixes, the stack and user keys kept, and
		// read at B it gives the same data as the long form apart from compTxnID.
		String s = t.toString(false);
		assertTrue(s.indexOf("E2E.") < 0 && s.indexOf("threadID.1=A:") >= 0 && s.indexOf("userKey=U") >= 0);
		Map l = f(new E2ETransaction(t.toString(), "B", "TXB").toString());
		Map sh = f(new E2ETransaction(s, "B", "TXB").toString());
		l.remove("E2E.compTxnID");
		sh.remove("E2E.compTxnID");
		assertEquals(l, sh);
		// With sendShortFormE2EData true, toString gives the short form too and simulated replies
		// keep it.
		LoggingFrameworkProperties.putProgrammatic("sendShortFormE2EData", "true");
		E2ETransaction.updateProperties();
		try {
			assertEquals(s, t.toString());
			assertTrue(E2ETransaction.getSimulatedReply(t.toString(true), "RES", null).indexOf("E2E.") < 0);
		} finally {
			LoggingFrameworkProperties.putProgrammatic("sendShortFormE2EData", "false");
			E2ETransaction.updateProperties();
		}
	}

	@Test
	public void savedObjectsRestoreEachStage() {
		E2ETransaction t = new E2ETransaction("busProcOriginator=B2BWS,busTxnType=provideBroadband,u=v", "STAA", "TEST");
		t.setAppContext("CTX");
		// The transaction is saved and restored at four stages; each restored object gives the
		// same data, saves to a string of the same length and carries on in place of the one
		// before.
		for (int stage = 0; stage < 4; stage++) {
			if (stage == 1)
				t.startInboundCall();
			if (stage == 2)
				t.startOutboundCall("HUB", "REQ", "label");
			if (stage == 3)
				t.startTimingPeriod("TP1");
			String saved = t.saveObject();
			E2ETransaction r = new E2ETransaction(saved, null, null);
			assertEquals(f(t.toString()), f(r.toString()));
			assertEquals(saved.length(), r.saveObject().length());
			t = r;
		}
		// The object restored last can still end the timing period and both calls, and its events
		// keep the app context.
		msgs.clear();
		t.endTimingPeriod("TP1");
		t.logMessage("00001", "eee");
		t.endOutboundCall(null);
		t.endInboundCall();
		assertEquals("CTX", ((LogMessage) msgs.get(0)).getAppContext());
		assertEquals("PE 00001 PEO PEI", ev());
		assertEquals("", errs());
		// lit and tail are joined around a handler part: with it the object restores and saves
		// that part back, and without tail it is reported as cut short.
		String lit = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID111:69:PCK0020691:14:ID122:104:ID103:1.110:STAA:ID12:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTNNFFF3:1.1";
		String tail = "NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		t = new E2ETransaction(lit + "11:===CMH===UD" + tail, null, null);
		assertEquals("STAA:ID12:", get(t.toString(), "threadID.1"));
		assertTrue(t.saveObject().indexOf("11:===CMH===UD") > 0);
		// Two logMessage calls with this handler give one "cannot be used" report, not two.
		t.logMessage("00001", "a");
		t.logMessage("00001", "b");
		assertEquals(1, errs().split("cannot be used").length - 1);
		t = new E2ETransaction(lit + "11:===CMH===UD", null, null);
		assertTrue(errs().indexOf("cut short at the field T19") >= 0);
		assertNull(get(t.toString(), "busProcOriginator"));
	}

	@Test
	public void workflowWrapperOverTheTransaction() {
		com.bt.wli8.logging.E2ETransaction w = new com.bt.wli8.logging.E2ETransaction();
		w.initialise("", "WF", "C", null);
		w.startInboundCall();
		// A parallel group of two branches, each with one outbound call, logs as plain calls;
		// startBranch outside any group is reported.
		w.startParallel(2, false);
		for (int i = 0; i < 2; i++) {
			w.startBranch();
			w.startOutboundCall("B" + i, "REQ", null);
			w.endOutboundCall(null);
			w.endBranch();
		}
		w.endParallel();
		w.endWorkflow();
		assertEquals("PSI PSO PEO PSO PEO PEI", ev());
		assertEquals("", errs());
		w.startBranch();
		assertTrue(errs().indexOf("No active parallel group") >= 0);
	}
}
