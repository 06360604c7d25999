package com.bt.util.logging;

public class E2ETransactionTest {
	
	/**
	 * Prints the work string leaving each tier and then each expected error number just before the
	 * call meant to produce it, so the output can be checked by eye against the labels.
	 */
	public static void RCTTests2() {
		E2ETransaction txn;
		String wsA1NOT, wsB, wsA1, wsA1RCT; // wsA1NOT = NOT from A to A; wsB = REQ from A to B; wsA1 = NOT from B to A; wsA1RCT = RCT from A to B
		String sim;
		
		// Set up the message handler
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		// A sends a NOT to A, and a REQ to B
		txn = new E2ETransaction("", "A", "TXA");
		txn.startInboundCall();
		txn.startOutboundCall("A", "NOT", "NNNNNN");
		// Every work string here is captured between startOutboundCall and endOutboundCall, so it
		// is taken while that outbound call is still open.
		wsA1NOT = txn.toString();
		txn.endOutboundCall(null);
		txn.startOutboundCall("B", "REQ", null);
		wsB = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("REQ LEAVING A: "+wsB);
		
		// B sends a NOT to A
		txn = new E2ETransaction(wsB, "B", "TXB");
		txn.startInboundCall();
		txn.startOutboundCall("A", "NOT", "NNNNNN");
		wsA1 = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("NOT LEAVING B: "+wsA1);
		
		// A sends a RCT to B
		txn = new E2ETransaction(wsA1, "A", "TXA");
		txn.startInboundCall();
		txn.startOutboundCall("B", "RCT", "RRRRRR");
		wsA1RCT = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("RCT LEAVING A: "+wsA1RCT);

		// Now test other scenarios...
		System.out.println("Expecting mandatory and invalid parameter errors (messageType)");
		String simNull = E2ETransaction.getSimulatedReply("", null, "LLLLLL"); // Mandatory parameter error
		String simXXX = E2ETransaction.getSimulatedReply("", "XXX", "LLLLLL"); // Invalid parameter error
		
		System.out.println("Expecting 2 (simulating a REQ)");
		String simREQ = E2ETransaction.getSimulatedReply("", "REQ", "LLLLLL");
		
		System.out.println("Expecting 4 (intra-tier)");
		// wsA1NOT was addressed from A to A, so here it is received by tier B.
		txn = new E2ETransaction(wsA1NOT, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();

		// Simulates a reply from the same A-to-A string, printed as the intra-tier case.
		String simB = E2ETransaction.getSimulatedReply(wsA1NOT, "RES", "LLLLLL");
		
		System.out.println("Expecting 5 (not a REQ or RCT)");
		txn = new E2ETransaction(wsA1, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// Hand-built work strings use comma-separated key=value pairs, as this ACK-stage input
		// shows.
		txn = new E2ETransaction("E2E.busTxnStage=ACK,E2E.from=xxx", "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		String simNOT = E2ETransaction.getSimulatedReply(wsA1, "RES", "LLLLLL");
		
		System.out.println("Expecting 7 (no from)");
		txn = new E2ETransaction("", "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// This input has an E2E.to key but no E2E.from key.
		String simNoFrom = E2ETransaction.getSimulatedReply("E2E.to=ddd", "RES", "LLLLLL");
		
		System.out.println("Expecting 8 (wrong tier)");
		txn = new E2ETransaction(wsB, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// The same wsA1RCT string is given to tier B here under "wrong tier" and to tier A below
		// under "OK".
		txn = new E2ETransaction(wsA1RCT, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall(); // Wrong tier

		// Send some good ones
		System.out.println("Expecting OK");
		txn = new E2ETransaction(wsB, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA1RCT, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		// Feeds every simulated reply back in as inbound input, including those made from null and
		// unknown message types.
		txn = new E2ETransaction(simNull, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(simXXX, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(simREQ, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(simB, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(simNOT, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(simNoFrom, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();

		// Some extremity tests
		sim = E2ETransaction.getSimulatedReply(wsB, "RES", "LLLLLL");
		System.out.println("SIMULATED RES FROM REQ ("+wsB+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
		sim = E2ETransaction.getSimulatedReply(wsA1RCT, "RES", "LLLLLL");
		System.out.println("SIMULATED RES FROM RCT ("+wsA1RCT+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
		sim = E2ETransaction.getSimulatedReply(wsB, "RCT", "LLLLLL");
		System.out.println("SIMULATED RCT FROM REQ ("+wsB+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
		sim = E2ETransaction.getSimulatedReply(wsA1RCT, "RCT", "LLLLLL");
		System.out.println("SIMULATED RCT FROM RCT ("+wsA1RCT+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
		sim = E2ETransaction.getSimulatedReply(wsA1, "RCT", "LLLLLL");
		System.out.println("SIMULATED RCT FROM NOT ("+wsA1+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
	}
	
	/**
	 * Unlike the other scenarios, this one calls no setMessageHandler. Its inputs start from a
	 * plain busTxnType key rather than an empty string.
	 */
	public static void reflectedE2EData() {
		E2ETransaction txn;
		String wsA1, wsA2, wsA3, wsA4, wsA5, wsA5a, wsA5b, wsA5c;
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startInboundCall();
		txn.startOutboundCall("B", "REQ", null);
		wsA1 = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving A="+wsA1);
		
		txn = new E2ETransaction(wsA1, "A", "TXAA");
		txn.startInboundCall();
		txn.endInboundCall();
		
		// Feed in a good REQ
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startOutboundCall("B", "REQ", null);
		wsA1 = txn.toString();
		txn.endOutboundCall(null);
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startOutboundCall("B", "REQ", null);
		wsA2 = txn.toString();
		txn.endOutboundCall(null);
		// Feed in an REQ that has no REQ
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		wsA3 = txn.toString();
		// Feed in an REQ that has a REQ from the same tier
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startOutboundCall("A", "REQ", null);
		wsA4 = txn.toString();
		txn.endOutboundCall(null);
		// Simulated ACK, NOT and RES replies to a REQ from A to B
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startOutboundCall("B", "REQ", null);
		wsA5 = txn.toString();
		txn.endOutboundCall(null);
		// Three simulated replies are built from the one REQ: an ACK, a NOT and a RES.
		wsA5a = E2ETransaction.getSimulatedReply(wsA5,"ACK",null);
		wsA5b = E2ETransaction.getSimulatedReply(wsA5,"NOT",null);
		wsA5c = E2ETransaction.getSimulatedReply(wsA5,"RES",null);
		
		// Feed in a good REQ but no client tier
		txn = new E2ETransaction("busTxnType=provideBroadband", null, "TXA");
		txn.startOutboundCall("B", "REQ", null);
		String wsA7 = txn.toString();
		txn.endOutboundCall(null);
		// Feed in a good REQ but an unknown client tier
		txn = new E2ETransaction("busTxnType=provideBroadband", "XXX", "TXA");
		txn.startOutboundCall("B", "REQ", null);
		String wsA8 = txn.toString();
		txn.endOutboundCall(null);

		System.out.println("=== Start of \"Not Reflected\" tests ===");
		System.out.println("EXPECTING mandatory parameter error");
		// wsA1 is overwritten with the simulated reply, and that reply is what gets fed back in
		// after the "Not Reflected" block.
		wsA1 = E2ETransaction.getSimulatedReply(wsA1,null,null);
		System.out.println("EXPECTING 2");
		wsA2 = E2ETransaction.getSimulatedReply(wsA2,"REQ",null);
		System.out.println("EXPECTING 3");
		txn = new E2ETransaction(wsA3,null,"TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 4");
		txn = new E2ETransaction(wsA3,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 8");
		// "AA" is a different tier name from "A", so the same wsA3 gives a different expected
		// number.
		txn = new E2ETransaction(wsA3,"AA","TXA");
		txn.startInboundCall();
		txn.endInboundCall();

		System.out.println("EXPECTING 3");
		wsA3 = E2ETransaction.getSimulatedReply(wsA3,"RES",null);
		System.out.println("EXPECTING 4");
		txn = new E2ETransaction(wsA4,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 4");
		wsA4 = E2ETransaction.getSimulatedReply(wsA4,"RES",null);
		System.out.println("EXPECTING 5");
		// Each simulated ACK, NOT and RES is both received as inbound and used as the base for a
		// further simulated reply. That makes nine replies in all, fed back below.
		txn = new E2ETransaction(wsA5a,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5a1 = E2ETransaction.getSimulatedReply(wsA5a,"ACK",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5a,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5a2 = E2ETransaction.getSimulatedReply(wsA5a,"NOT",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5a,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5a3 = E2ETransaction.getSimulatedReply(wsA5a,"RES",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5b,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5b1 = E2ETransaction.getSimulatedReply(wsA5b,"ACK",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5b,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5b2 = E2ETransaction.getSimulatedReply(wsA5b,"NOT",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5b,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5b3 = E2ETransaction.getSimulatedReply(wsA5b,"RES",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5c,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5c1 = E2ETransaction.getSimulatedReply(wsA5c,"ACK",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5c,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5c2 = E2ETransaction.getSimulatedReply(wsA5c,"NOT",null);
		System.out.println("EXPECTING 5");
		txn = new E2ETransaction(wsA5c,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		String wsA5c3 = E2ETransaction.getSimulatedReply(wsA5c,"RES",null);
		
		System.out.println("EXPECTING 7");
		txn = new E2ETransaction(wsA7,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 7");
		wsA7 = E2ETransaction.getSimulatedReply(wsA7,"RES",null);
		
		System.out.println("EXPECTING 8");
		txn = new E2ETransaction(wsA8,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 8");
		// Both E2E.to and E2E.from name tiers that appear nowhere else in the test.
		txn = new E2ETransaction("E2E.to=xxx,E2E.from=yyy","A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("=== End of \"Not Reflected\" tests ===");

		// Feed them back in
		txn = new E2ETransaction(wsA1,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA2,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA3,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA4,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5a1,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5a2,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5a3,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5b1,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5b2,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5b3,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5c1,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5c2,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA5c3,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA7,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
	}

	/**
	 * A REQ chain runs A to B to C to D. D then sends a RES back through C and B to A. Each hop
	 * builds on the string from the previous hop, and its tier matches the previous call's
	 * destination.
	 */
	public static void standardRequestResponse() {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction.setMessageHandler(mb);
		E2ETransaction txn = new E2ETransaction("", "A", "TXA");
		txn.startInboundCall();
		txn.startOutboundCall("B", "REQ", null);
		String ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving A="+ws);
		
		txn = new E2ETransaction(ws, "B", "TXB");
		txn.startInboundCall();
		txn.startOutboundCall("C", "REQ", null);
		ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving B="+ws);

		txn = new E2ETransaction(ws, "C", "TXC");
		txn.startInboundCall();
		txn.startOutboundCall("D", "REQ", null);
		ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving C="+ws);
		
		// The return leg uses new transaction names (TXDD, TXCC, TXBB, TXAA), distinct from the
		// forward leg's names.
		txn = new E2ETransaction(ws, "D", "TXDD");
		txn.startInboundCall();
		txn.startOutboundCall("C", "RES", null);
		ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving D="+ws);

		txn = new E2ETransaction(ws, "C", "TXCC");
		txn.startInboundCall();
		txn.startOutboundCall("B", "RES", null);
		ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving C="+ws);

		txn = new E2ETransaction(ws, "B", "TXBB");
		txn.startInboundCall();
		txn.startOutboundCall("A", "RES", null);
		ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving B="+ws);
		
		txn = new E2ETransaction(ws, "A", "TXAA");
		txn.startInboundCall();
		txn.endInboundCall();
	}

	// Work string passed from the last layer of tier B to tier C by the intra-tier chain below
	private static String wsC = null;
	
	/**
	 * The outbound REQ leg goes A, B's Layer1 to Layer3, then C. After that C replies with a RES
	 * through B's layers back to A. The C leg starts only after A's whole chain has returned, so
	 * it reads its input from wsC.
	 */
	private static void intraTierOutbound() {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction.setMessageHandler(mb);
		E2ETransaction txA = new E2ETransaction("", "A", "A1");
		txA.startInboundCall();
		txA.startOutboundCall("B", "REQ", null);
		// The nested call's returned string is passed to endOutboundCall on the next line.
		String ws = intraTierOutbound2(txA.toString());
		txA.endOutboundCall(ws);
		txA.endInboundCall();

		// wsC is null unless intraTierOutbound4 has run first, which the call chain above
		// guarantees.
		E2ETransaction txC = new E2ETransaction(wsC, "C", "CC");
		txC.startInboundCall();
		txC.startOutboundCall("B", "RES", null);
		ws = intraTierOutbound5(txC.toString());
		txC.endOutboundCall(ws);
		txC.endInboundCall();
	}
	
	// step 2
	private static String intraTierOutbound2(String ws) {
		// Every layer stays in tier B. Only the transaction name changes, so the hops from Layer1
		// to Layer2 to Layer3 are intra-tier.
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer1");
		txB.startInboundCall();
		txB.startOutboundCall("Layer2", "REQ", null);
		ws = intraTierOutbound3(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}

	
	// step 3
	private static String intraTierOutbound3(String ws) {
		System.out.println("REFLECTED");
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer2");
		txB.startInboundCall();
		txB.startOutboundCall("Layer3", "REQ", null);
		ws = intraTierOutbound4(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}

	// step 3b
	private static String intraTierOutbound4(String ws) {
		System.out.println("REFLECTED");
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer3");
		txB.startInboundCall();
		txB.startOutboundCall("C", "REQ", null);		
		// This is the string for the REQ to C. Tier C's transaction in intraTierOutbound reads it
		// from the static field.
		wsC = txB.toString(); // global workstring
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}
	
	// step5
	private static String intraTierOutbound5(String ws) {
		// Step 5 is entered with tier C's RES string. It then runs back through B's layers in
		// reverse: Layer3, Layer2, Layer1.
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer3");
		txB.startInboundCall();
		txB.startOutboundCall("Layer2", "RES", null);
		ws = intraTierOutbound6(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}

	// step 6
	private static String intraTierOutbound6(String ws) {
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer2");
		txB.startInboundCall();
		txB.startOutboundCall("Layer1", "RES", null);
		ws = intraTierOutbound7(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}

	// step 7
	private static String intraTierOutbound7(String ws) {
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer1");
		txB.startInboundCall();
		txB.startOutboundCall("A", "RES", null);
		ws = intraTierOutbound8(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}
	
	private static String intraTierOutbound8(String ws) {
		// Tier A finishes the chain by sending the RES on to "Client".
		E2ETransaction txA = new E2ETransaction(ws, "A", "A2");
		txA.startInboundCall();
		txA.startOutboundCall("Client", "RES", null);
		txA.endOutboundCall(ws);
		txA.endInboundCall();
		return txA.toString();
	}

	// A sends two async REQs to B; B sends two async REQs to C for each of them
	public static void multipleRequestResponse() {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction.setMessageHandler(mb);
		E2ETransaction txn = new E2ETransaction("unrecognised=012345678901234567890123456789,E2E.threadID.1=012345678901234567890123456789X,E2E.busTxnStage=ACK,1E2Ereseller=EXAMPLECO", "A", "TXA");
		txn.startInboundCall();
		// The second async REQ is started after the first has ended, inside the same inbound call.
		// Each string is captured while its own call is open.
		txn.startOutboundAsyncCall("B", "REQ", null);
		String wsb1 = txn.toString();
	
		txn.endOutboundAsyncCall(null);
		txn.startOutboundAsyncCall("B", "REQ", null);
		String wsb2 = txn.toString();
		
		txn.endOutboundAsyncCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving A="+wsb1);

		// Each string is handled separately. Every one yields two REQs to C, so four C requests
		// come out in total.
		multipleRequestResponse2(wsb1);
		multipleRequestResponse2(wsb2);
	}

	/**
	 * Tier B fans one inbound REQ out into two async REQs to C and passes each one on separately.
	 */
	public static void multipleRequestResponse2(String ws) {
		E2ETransaction txn = new E2ETransaction(ws, "B", "TXB");
		txn.startInboundCall();
		txn.startOutboundAsyncCall("C", "REQ", null);
		String wsc1 = txn.toString();
		txn.endOutboundAsyncCall(null);
		txn.startOutboundAsyncCall("C", "REQ", null);
		String wsc2 = txn.toString();
		txn.endOutboundAsyncCall(null);
		txn.endInboundCall();
		multipleRequestResponse3(wsc1);
		multipleRequestResponse3(wsc2);
	}

}
