package com.bt.util.logging;

/**
 * Test drivers that build chains of E2E transactions across tiers, log messages, and
 * exercise timing periods.
 */
public class E2ETransactionTest {




	/**
	 * Builds the chain A -> B -> C. Each tier's transaction takes the text from the previous
	 * tier's toString() as its first constructor argument. The first tier passes "" because
	 * nothing calls it.
	 */
	public static void outboundNotInstrumented()
	{
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		E2ETransaction e = new E2ETransaction("", "A", "TX");
		e.startInboundCall();
		// The text for B is taken after startOutboundCall and before endOutboundCall, so it is
		// produced while the call to B is open.
		e.startOutboundCall("B", "REQ", "1");
		String wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "B", "TX");
		// B starts no outbound call, so the text passed on to C is taken straight after
		// startInboundCall.
		e.startInboundCall();
		wstext = e.toString();
		e.endInboundCall();
		
		// Both calls receive the same text from B, so C's tier is entered twice from one identical
		// context.
		outboundNotInstrumented2(wstext);
		outboundNotInstrumented2(wstext);
		
		
		
	}
	
	/**
	 * Runs C's reply back to B, then a long run of outbound calls inside one inbound call on B,
	 * logging the state after every step, and finally A's receipt.
	 */
	public static void outboundNotInstrumented2(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "C", "TX");
		e.startInboundCall();
		e.startOutboundCall("B", "RES", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------
		String threadID = "00001";
		
		// The same thread id is passed to every logMessage call in this method.
		e = new E2ETransaction(wstext, "B", "TXR");
		e.logMessage(threadID, "After init: " + e.toString());

		e.startInboundCall();
		e.logMessage(threadID, "After start inbound: " + e.toString());
		// This is the only point where wstext is updated in this block. The A transaction at the
		// end is built from B's text right after startInboundCall, not from any of the later
		// outbound calls.
		wstext = e.toString();
		
		// Calls to B and X alternate with ACK, REQ, NOT and RES. The two NOT calls in a row show
		// whether the same kind may repeat back to back within one inbound call.
		e.startOutboundCall("B", "ACK", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		e.startOutboundCall("X", "REQ", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "REQ", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "NOT", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "NOT", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "REQ", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		e.startOutboundCall("X", "RES", "1");
		e.logMessage(threadID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(threadID, "After end outbound: " + e.toString());

		
		
		e.endInboundCall();
		e.logMessage(threadID, "After end inbound: " + e.toString());
		
		// -----------------------------------------------------------------------------------
		
		e = new E2ETransaction(wstext, "A", "TXR");
		e.startInboundCall();
		// The final hop goes to "Client" with a null last argument. No transaction is ever built
		// for that tier.
		e.startOutboundCall("Client", "RES", null);
		e.endOutboundCall(null);
		e.endInboundCall();
		
		
		
	}
	
	
	/**
	 * Sends A -> HUB, then HUB -> HUB between the H1 and H2 transactions inside one tier, then on
	 * to B.
	 */
	public static void outboundNotInstrumentedIntraTier()
	{
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		E2ETransaction e = new E2ETransaction("", "A", "TX");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		String wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();


		// -----------------------------------------------------------------------------------

		e = new E2ETransaction(wstext, "HUB", "H1");
		e.startInboundCall();
		e.startOutboundCall("HUB", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// H2 starts no outbound call, so B receives H2's text as it stands after startInboundCall.
		e = new E2ETransaction(wstext, "HUB", "H2");
		e.startInboundCall();
		wstext = e.toString();
		e.endInboundCall();
		

		// -----------------------------------------------------------------------------------

		
		e = new E2ETransaction(wstext, "B", "TX");
		e.startInboundCall();
		e.endInboundCall();
		
	}
	

	/**
	 * Each step prints its route, then builds the transaction for the receiving tier from the
	 * previous step's text.
	 */
	public static void outboundNotInstrumentedIntraTier2()
	{
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		String wstext;
		
		// -----------------------------------------------------------------------------------
		
		System.out.println("A->HUB REQ");
		
		E2ETransaction e = new E2ETransaction("", "A", "A0");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();


		// -----------------------------------------------------------------------------------

		System.out.println("HUB->B REQ");
		
		e = new E2ETransaction(wstext, "HUB", "H0");
		e.startInboundCall();
		e.startOutboundCall("B", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------

		System.out.println("B->HUB REQ");
		
		e = new E2ETransaction(wstext, "B", "B0");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------
		
		// intra-tier

		System.out.println("H00->H01 REQ");
		
		// H00 and H01 are both in the HUB tier. Only the HUB -> HUB call separates them.
		e = new E2ETransaction(wstext, "HUB", "H00");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------

		System.out.println("HUB->C REQ");
		
		e = new E2ETransaction(wstext, "HUB", "H01");
		e.startInboundCall();
		e.startOutboundCall("C", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------

		System.out.println("C->HUB ACK");
		
		e = new E2ETransaction(wstext, "C", "C0");
		e.startInboundCall();
		e.startOutboundCall("HUB", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------
		
		// intra-tier

		System.out.println("H1->H2 ACK");
		
		// H1 -> H2 -> H3 is a run of two HUB -> HUB hops in a row.
		e = new E2ETransaction(wstext, "HUB", "H1");
		e.startInboundCall();
		e.startOutboundCall("HUB", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------
		
		// intra-tier

		System.out.println("H2->H3 ACK");
		
		e = new E2ETransaction(wstext, "HUB", "H2");
		e.startInboundCall();
		e.startOutboundCall("HUB", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------

		System.out.println("HUB->B ACK");
		
		e = new E2ETransaction(wstext, "HUB", "H3");
		e.startInboundCall();
		e.startOutboundCall("B", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------

		System.out.println("B->HUB ACK");
		
		// -----------------------------------------------------------------------------------

		System.out.println("HUB->A ACK");
		
		e = new E2ETransaction(wstext, "HUB", "H0");
		e.startInboundCall();
		e.startOutboundCall("A", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		
		// -----------------------------------------------------------------------------------
		
		System.out.println("->A ACK");
		
		e = new E2ETransaction(wstext, "A", "A0");
		e.startInboundCall();
		e.endInboundCall();
		
		
		// -----------------------------------------------------------------------------------

	}
	
	/**
	 * Fan-out test. Every level sends two calls and runs the next level once for each text. That
	 * gives 2 HUB runs, 4 B-to-HUB texts, 4 C-bound HUB runs and 8 runs of
	 * multipleTimesAcrossSameTier4.
	 */
	public static void multipleTimesAcrossSameTier()
	{
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		E2ETransaction e = new E2ETransaction("", "A", "TX");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", "1");
		String wstext = e.toString();
		e.endOutboundCall(null);
		// The second call to the same tier uses "2" instead of "1". Each text is captured inside
		// its own start/end pair, so the two texts can be compared.
		e.startOutboundCall("HUB", "REQ", "2");
		String wstext2 = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		multipleTimesAcrossSameTier2(wstext);
		multipleTimesAcrossSameTier2(wstext2);

	}
	
	public static void multipleTimesAcrossSameTier2(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "HUB", "TX");
		e.startInboundCall();
		e.startOutboundCall("B", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------
		
		e = new E2ETransaction(wstext, "B", "TX");
		// B calls HUB twice with a null last argument, unlike A's calls above.
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		String wstext1 = e.toString();
		e.endOutboundCall(null);
		e.startOutboundCall("HUB", "REQ", null);
		String wstext2 = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		multipleTimesAcrossSameTier3(wstext1);
		multipleTimesAcrossSameTier3(wstext2);

	}
	
	public static void multipleTimesAcrossSameTier3(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "HUB", "TX");
		e.startInboundCall();
		e.startOutboundCall("C", "REQ", null);
		String wstext1 = e.toString();
		e.endOutboundCall(null);
		e.startOutboundCall("C", "REQ", null);
		String wstext2 = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		multipleTimesAcrossSameTier4(wstext1);
		multipleTimesAcrossSameTier4(wstext2);

	}
	
	/**
	 * Carries the RES back C -> HUB -> B -> HUB -> A. A starts no outbound call because it ends
	 * the chain.
	 */
	public static void multipleTimesAcrossSameTier4(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "C", "TX");
		e.startInboundCall();
		e.startOutboundCall("HUB", "RES", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------
		
		e = new E2ETransaction(wstext, "HUB", "TX");
		e.startInboundCall();
		e.startOutboundCall("B", "RES", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "B", "TX");
		e.startInboundCall();
		e.startOutboundCall("HUB", "RES", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		e = new E2ETransaction(wstext, "HUB", "TX");
		e.startInboundCall();
		e.startOutboundCall("A", "RES", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		e = new E2ETransaction(wstext, "A", "TX");
		e.startInboundCall();
		e.endInboundCall();
		
		
	}
	
	/**
	 * Async request D, then async responses D -> C -> B -> A -> Z. This method sets no message
	 * handler itself.
	 */
	public static void multipleRequestResponse3(String wstext)
	{
		System.out.println("ws=" + wstext);
		
		E2ETransaction e = new E2ETransaction(wstext, "C", "TXC");
		e.startInboundCall();
		e.startOutboundAsyncCall("D", "REQ", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving C=" + wstext);
		
		
		E2ETransaction e2 = new E2ETransaction(wstext, "D", "TXDD");
		e2.startInboundCall();
		e2.startOutboundAsyncCall("C", "RES", null);
		// Prints both the true and false forms with their lengths. Only the no-argument toString()
		// is passed on to the next tier.
		System.out.println("Long form=" + e2.toString(true) + ", length=" + e2.toString(true).length());
		System.out.println("Short form=" + e2.toString(false) + ", length=" + e2.toString(false).length());
		wstext = e2.toString();
		e2.endOutboundAsyncCall(null);

		e2.endInboundCall();
		
		System.out.println("ws leaving D=" + wstext);
		
		e = new E2ETransaction(wstext, "C", "TXCC");
		e.startInboundCall();
		e.startOutboundAsyncCall("B", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving C=" + wstext);
		
		E2ETransaction e3 = new E2ETransaction(wstext, "B", "TXBB");
		e3.startInboundCall();
		e3.startOutboundAsyncCall("A", "RES", null);
		wstext = e3.toString();
		e3.endOutboundAsyncCall(null);

		e3.endInboundCall();
		
		System.out.println("ws leaving B=" + wstext);
		
		E2ETransaction e4 = new E2ETransaction(wstext, "A", "TXAA");
		e4.startInboundCall();
		e4.startOutboundAsyncCall("Z", "RES", null);
		e4.endOutboundAsyncCall(null);
		e4.endInboundCall();


	}
		
	/**
	 * A makes two async calls to B. The first text goes down the path through
	 * multipleSkipRequestResponse2 and 4, the second through 3 and 5. Each B then fans out twice,
	 * so each of 4 and 5 runs twice.
	 */
	public static void multipleSkipRequestResponse()
	{
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		
		
		E2ETransaction e = new E2ETransaction("", "A", "TXA");
		e.startInboundCall();
		e.startOutboundAsyncCall("B", "REQ", null);
		String wstext = e.toString();
		e.endOutboundAsyncCall(null);
		e.startOutboundAsyncCall("B", "REQ", null);
		String wstext2 = e.toString();
		e.endOutboundAsyncCall(null);
		e.endInboundCall();
		
		multipleSkipRequestResponse2(wstext);
		multipleSkipRequestResponse3(wstext2);
		
	}
	
	public static void multipleSkipRequestResponse2(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "B", "TXB");
		e.startInboundCall();
		e.startOutboundAsyncCall("C", "REQ", null);
		String wstext1 = e.toString();
		e.endOutboundAsyncCall(null);
		e.startOutboundAsyncCall("C", "REQ", null);
		String wstext2 = e.toString();
		e.endOutboundAsyncCall(null);
		e.endInboundCall();
		
		multipleSkipRequestResponse4(wstext1);
		multipleSkipRequestResponse4(wstext2);
		
	}
	public static void multipleSkipRequestResponse3(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "B", "TXB");
		e.startInboundCall();
		e.startOutboundAsyncCall("C", "REQ", null);
		String wstext1 = e.toString();
		e.endOutboundAsyncCall(null);
		e.startOutboundAsyncCall("C", "REQ", null);
		String wstext2 = e.toString();
		e.endOutboundAsyncCall(null);
		e.endInboundCall();
		
		multipleSkipRequestResponse5(wstext1);
		multipleSkipRequestResponse5(wstext2);
		
	}
	
	public static void multipleSkipRequestResponse4(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "C", "TXC");
		e.startInboundCall();
		e.startOutboundAsyncCall("D", "REQ", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving C=" + wstext);
		
		
		// D sends its RES straight to B. C, which sent the request to D, is never entered on the
		// way back.
		e = new E2ETransaction(wstext, "D", "TXDD");
		e.startInboundCall();
		e.startOutboundAsyncCall("B", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "B", "TXBB");
		e.startInboundCall();
		e.startOutboundAsyncCall("A", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving B=" + wstext);
		
		e = new E2ETransaction(wstext, "A", "TXAA");
		e.startInboundCall();
		e.endInboundCall();


	}
	/**
	 * Same request path as multipleSkipRequestResponse4. The response goes D -> X -> Y -> Z -> A,
	 * and none of those tiers except A appears on the request path.
	 */
	public static void multipleSkipRequestResponse5(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "C", "TXC");
		e.startInboundCall();
		e.startOutboundAsyncCall("D", "REQ", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving C=" + wstext);
		
		
		e = new E2ETransaction(wstext, "D", "TXDD");
		e.startInboundCall();
		e.startOutboundAsyncCall("X", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "X", "TXX");
		e.startInboundCall();
		e.startOutboundAsyncCall("Y", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "Y", "TXY");
		e.startInboundCall();
		e.startOutboundAsyncCall("Z", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "Z", "TXZ");
		e.startInboundCall();
		e.startOutboundAsyncCall("A", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		
		e = new E2ETransaction(wstext, "A", "TXAA");
		e.startInboundCall();
		e.endInboundCall();


	}
	
	/**
	 * Uses Layer2Messages. It passes a literal context string instead of text from another tier's
	 * toString().
	 */
	public static void timingPeriodTests()
	{

		E2ETransaction.setMessageHandler(new MessagesBundle("Layer2Messages"));
		E2ETransaction e = new E2ETransaction("E2E.threadID=inboundThreadID,callerID=inboundCallerID", "STAA", "XDA");
		e.startInboundCall();
		e.logMessage("00001", "HERE");
		// Opens A, B and C nested inside each other. Each step is followed by logMessage, so every
		// state gets logged.
		e.startTimingPeriod("A");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("B");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("C");
		e.logMessage("00001", "HERE");
		// A null name is opened and then closed while C is still open.
		e.startTimingPeriod(null);
		e.endTimingPeriod(null);
		e.endTimingPeriod("C");
		e.logMessage("00001", "HERE");
		// C is reopened under B after it was closed, to test reuse of a name.
		e.startTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("B");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("B");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("B");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("A");
		e.logMessage("00001", "HERE");
		// A is closed a second time and then XXX, which was never started, is closed. Both calls
		// run with no matching open period.
		e.endTimingPeriod("A");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("XXX");
		e.logMessage("00001", "HERE");
		e.endInboundCall();
	}
	

	
}
