/*
 * Drives the E2ETransaction logging API through scripted scenarios and prints what it produces;
 * nothing is asserted in code. Most methods build a transaction from a work string, open an
 * inbound call, open and close outbound, async or proxy calls inside it, and pass the string
 * returned by toString to a new transaction for the next tier. That string is usually read while a
 * call is still open, so the next transaction continues from inside that call. Shared state is
 * limited to the static setMessageHandler and setStrict calls, which are not tied to any one
 * transaction, and the wsC field, which carries a work string from the downward to the upward
 * intra-tier chain. main runs the scenarios in a fixed order, with the save-and-restore groups
 * first.
 */
package com.bt.util.logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The class holds only static methods and a static field, so it is never instantiated; main is the
 * entry point and each scenario method builds its own transactions from scratch, apart from the
 * class-level settings that some scenarios change with static calls.
 */
public class E2ETransactionTest {

    /**
     * Lets the intra-tier scenarios run each hop either as a proxy message or as an asynchronous
     * outbound call. The proxy branch passes only appServer, so serviceName and message are not
     * used there; for example startOrProxy(e, true, "B", "REQ", null) reduces to
     * e.startProxyMessage("B"), while the same call with false becomes
     * e.startOutboundAsyncCall("B", "REQ", null).
     */
    public static void startOrProxy(E2ETransaction e2e, boolean isProxy,
	    String appServer, String serviceName, String message) {

	if (isProxy) {
	    e2e.startProxyMessage(appServer);
	} else {
	    e2e.startOutboundAsyncCall(appServer, serviceName, message);
	}
    }

    /**
     * Closes whatever startOrProxy opened, so a caller must pass the same isProxy value to both
     * halves of a pair; passing different values would end a proxy with endOutboundAsyncCall or an
     * async call with endProxyMessage. Both branches pass null as the end argument, so no reply
     * data is handed back.
     */
    public static void endOrProxy(E2ETransaction e2e, boolean isProxy) {

	if (isProxy) {
	    e2e.endProxyMessage(null);
	} else {
	    e2e.endOutboundAsyncCall(null);
	}
    }

    /**
     * Builds one transaction on tier A and opens two calls from it one after the other, reading a
     * work string inside each, so ws1 and ws2 both descend from the same parent. Each string is
     * then handed to intraTier1, so everything below it runs twice. isProxy1 controls the hops
     * from A to A and isProxy2 the hops from A to B further down; main calls this with false,
     * false, so every hop there is an async outbound call.
     */
    public static void intraTier(boolean isProxy1, boolean isProxy2) {
	// test parent-child, previous-sibling, sibling relationships

	E2ETransaction.setMessageHandler(new MessagesBundle(
		"Layer1Messages"));

	// Start A as a transaction
	E2ETransaction e2ea1 = new E2ETransaction("E2E.threadID=SSS", "A",
		"TXA1");
	// The inbound call stays open across both calls below and is only ended after the second one,
	// so both calls belong to the same inbound call.
	e2ea1.startInboundCall();
	startOrProxy(e2ea1, isProxy1, "A", "REQ", null);
	// The string is read between the start and end of the call, which is the point at which the
	// scenarios hand a work string to the next transaction, so ws1 belongs to the first call
	// rather than to the transaction as a whole.
	String ws1 = e2ea1.toString();
	endOrProxy(e2ea1, isProxy1);

	// A second start and end pair on the same transaction, after the first has closed, gives ws2;
	// it comes from the same parent as ws1 but from a later call.
	startOrProxy(e2ea1, isProxy1, "A", "REQ", null);
	String ws2 = e2ea1.toString();
	endOrProxy(e2ea1, isProxy1);
	e2ea1.endInboundCall();

	// Each string is processed in full, down to tier B and back to A, before the next one starts,
	// so the output for ws1 comes entirely before that for ws2.
	intraTier1(ws1, isProxy1, isProxy2);
	intraTier1(ws2, isProxy1, isProxy2);

    }

    /**
     * Receives a work string from tier A, creates a child transaction TXA2 on A, and uses the
     * string TXA2 produces to create TXA3, also on A. TXA3 then makes two calls to B, and for each
     * one intraTier2 runs a B transaction built from the string read while that call is open. The
     * value printed at the end is the string captured during the second B call, because ws is
     * overwritten after each intraTier2 returns.
     */
    public static void intraTier1(String ws, boolean isProxy1,
	    boolean isProxy2) {

	// get work string, create new child transaction
	E2ETransaction e2ea2 = new E2ETransaction(ws, "A", "TXA2");
	e2ea2.startInboundCall();
	// TXA2 calls its own tier A, so this hop stays inside the tier; whether it is a proxy or an
	// async call depends on isProxy1.
	startOrProxy(e2ea2, isProxy1, "A", "REQ", null);

	// Overwriting ws here is what makes TXA3 a child of TXA2 rather than a second child of the
	// string passed in.
	ws = e2ea2.toString();
	endOrProxy(e2ea2, isProxy1);
	e2ea2.endInboundCall();

	e2ea2 = new E2ETransaction(ws, "A", "TXA3");
	e2ea2.startInboundCall();
	// TXA3's calls go to B, and their kind is chosen by isProxy2, so the two flags can vary the
	// intra-tier and cross-tier hops independently.
	startOrProxy(e2ea2, isProxy2, "B", "REQ", null);
	// intraTier2 runs before endOrProxy, so B's work is nested inside A's open call; its own
	// toString result is passed rather than the ws variable, which at this point still holds
	// TXA2's string.
	intraTier2(e2ea2.toString());
	ws = e2ea2.toString();
	endOrProxy(e2ea2, isProxy2);

	// The second call to B repeats the first on the same TXA3, so B receives two requests from one
	// A transaction.
	startOrProxy(e2ea2, isProxy2, "B", "REQ", null);
	intraTier2(e2ea2.toString());
	ws = e2ea2.toString();
	endOrProxy(e2ea2, isProxy2);
	e2ea2.endInboundCall();

	// Only the last captured string is printed, the one read during TXA3's second call to B.
	System.out.println("ws within A=" + ws);

    }

    /**
     * Plays tier B for one request and then chains two further A transactions from B's output. B
     * calls A with an async outbound call, TXA4 calls A again with message orderShipped, and TXA5
     * calls C with the same message. Each step takes the previous step's string, so the chain is
     * B, then TXA4, then TXA5, and only the string leaving B is printed.
     */
    public static void intraTier2(String ws) {

	E2ETransaction e2eb = new E2ETransaction(ws, "B", "TXB");
	e2eb.startInboundCall();
	// isProxy is fixed to false here, so B always uses an async outbound call whatever flags
	// intraTier was given.
	startOrProxy(e2eb, false, "A", "REQ", null);

	// ws is read while B's call is open and before it ends; the same string is both printed and
	// used to build TXA4.
	ws = e2eb.toString();
	endOrProxy(e2eb, false);
	e2eb.endInboundCall();
	System.out.println("ws leaving B=" + ws);

	E2ETransaction e2ea4 = new E2ETransaction(ws, "A", "TXA4");
	e2ea4.startInboundCall();
	// This is the first call in the intra-tier chain that passes a message, orderShipped; the
	// earlier calls all pass null.
	startOrProxy(e2ea4, false, "A", "REQ", "orderShipped");
	ws = e2ea4.toString();
	endOrProxy(e2ea4, false);
	e2ea4.endInboundCall();

	E2ETransaction e2ea5 = new E2ETransaction(ws, "A", "TXA5");
	e2ea5.startInboundCall();
	// TXA5 is on tier A but calls C, a tier that has not appeared elsewhere in this chain, and its
	// string is not passed on or printed.
	startOrProxy(e2ea5, false, "C", "REQ", "orderShipped");
	ws = e2ea5.toString();
	endOrProxy(e2ea5, false);
	e2ea5.endInboundCall();

    }

    /**
     * Runs forever: every 5000 ms it logs message 00001 and then calls endInboundCall, printing a
     * marker before and after each so that a hang can be located in the output by the last marker
     * printed. The only way out is an exception from sleep or from the transaction calls, which
     * propagates through throws Exception.
     */
    public static void LFAUDITTimeBasedRotationDeadlockTest() throws Exception {

	// Renaming the current thread makes every marker carry the same fixed name, so these lines can
	// be told apart from those of other threads.
	Thread.currentThread().setName("Application Logging Thread");

	// The transaction is created once, outside the loop, with an empty work string and its own
	// MessagesFile handler, so every pass acts on the same object.
	E2ETransaction e2e = new E2ETransaction("", "TEST", "TEST",
		new MessagesFile("logMessages.properties"));

	while (true) {
	    Thread.sleep(5000);

	    // write to LOG
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": Start writing to log");
	    // Each pass logs through the transaction's MessagesFile handler and then goes straight on
	    // to endInboundCall, so the two kinds of output alternate with five seconds between
	    // rounds.
	    e2e.logMessage("00001", "Hello %%%world");
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": End writing to log");

	    // write to appServer
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": Start writing to appServer");
	    // No startInboundCall is made on this transaction at any point, so every pass calls
	    // endInboundCall on the same object from the same state.
	    e2e.endInboundCall();
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": End writing to appServer");

	}

    }

    /**
     * Starts two threads with no synchronisation between them: one calls
     * LoggingFramework.initialise and the other constructs an E2ETransaction, so the two can
     * overlap. The method returns as soon as both have been started and does not join them, so
     * what happened is visible only in the printed markers.
     */
    public static void deadlockTest() {

	// initialise the framework and create a transaction on two threads at once

	class Thread1 extends Thread {
	    public void run() {

		// initialise lf
		System.out.println("=== THREAD 1: initialise LF");
		// The properties file name is the only argument; this thread does nothing else, so any
		// delay here shows up as the absence of later output rather than as an error.
		LoggingFramework.initialise("logHandling.properties");

	    }
	}
	// start returns at once, so Thread2 may begin before, during or after the initialisation in
	// Thread1; the order is left to the scheduler.
	new Thread1().start();

	class Thread2 extends Thread {
	    public void run() {

		System.out.println("========== THREAD 2: new E2ETransaction");
		// The transaction is built with an empty work string and no handler argument, and is not
		// kept, so only the constructor's own work is in play.
		new E2ETransaction("", "TEST", "TEST");

	    }
	}
	new Thread2().start();

    }

    /**
     * Same pattern as deadlockTest, but each thread builds its own transaction with a separate
     * MessagesFile handler on the same properties file: one starts an inbound call and the other
     * logs message 00001. Neither thread ends its transaction, and the method does not wait for
     * either thread.
     */
    public static void deadlockTest2() {

	// write to the perf log and the log file on two threads at once

	class Thread1 extends Thread {
	    public void run() {

		// write to perfLog
		System.out.println("=== THREAD 1: Write to perfLog.txt");

		E2ETransaction e2e = new E2ETransaction("", "TEST", "TEST",
			new MessagesFile("logMessages.properties"));

		// Thread1 only starts the inbound call; it never logs or ends it, so this thread's
		// contribution is whatever startInboundCall writes.
		e2e.startInboundCall();

	    }
	}
	new Thread1().start();

	class Thread2 extends Thread {
	    public void run() {

		System.out.println("=== THREAD 2: Write to logFile.txt");

		E2ETransaction e2e = new E2ETransaction("", "TEST", "TEST",
			new MessagesFile("logMessages.properties"));

		// Thread2 never starts an inbound call, so this log message is written with no call open
		// on its transaction.
		e2e.logMessage("00001", "Hello world");

	    }
	}
	// As in deadlockTest, the threads are started back to back and not joined, so both can be
	// inside the logging code at the same time.
	new Thread2().start();

    }

    /**
     * Exercises retryInboundCall and retryOutboundCall in each position relative to the matching
     * start call, each case on a fresh transaction whose busTxnType value names the case. The
     * first block also creates two slaves from a master that has an outbound call open. Every case
     * reads toString while the outbound call is open, the same point at which other scenarios pass
     * a string on.
     */
    public static void retryTests() {

	E2ETransaction e2e;

	/*** INBOUND NON-RETRY WITH SLAVES ***/

	e2e = new E2ETransaction("busTxnType=noRetry", "A", "TXA");
	// The master starts its inbound call and an outbound call to B before any slave exists, so
	// both slaves are created while that call is open.
	e2e.startInboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	String ws = e2e.toString();

	// slave1 is created on tier WW with component WWW and its own Layer1Messages bundle, then gets
	// a retry, an inbound call and an outbound call to EEE; none of slave1's calls are ended
	// before the master ends its own.
	E2ETransaction slave1 = e2e.createSlave("WW", "WWW",
		new MessagesBundle("Layer1Messages"));
	slave1.retryInboundCall();
	slave1.startInboundCall();
	slave1.startOutboundCall("EEE", "REQ", null);

	// slave2 makes an outbound call without any inbound call or retry of its own, the contrast
	// with slave1 in the same block.
	E2ETransaction slave2 = e2e.createSlave("XX", "XXX",
		new MessagesBundle("Layer1Messages"));
	slave2.startOutboundCall("EEE", "REQ", null);

	// The master closes its outbound call and then its inbound call, the reverse of the order in
	// which they were opened.
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	/*** RETRY CALLS ***/

	e2e = new E2ETransaction("busTxnType=inboundRetry1", "A", "TXA");
	// In the inbound-retry cases retryInboundCall comes before startInboundCall; inboundRetry1 and
	// inboundRetry2 run exactly the same calls and differ only in the busTxnType value.
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	// A second, identical inbound-retry case; only its busTxnType value sets it apart in the
	// output.
	e2e = new E2ETransaction("busTxnType=inboundRetry2", "A", "TXA");
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	// The outbound-retry cases place retryOutboundCall after startInboundCall and just before
	// startOutboundCall, so only the outbound call is marked as a retry.
	e2e = new E2ETransaction("busTxnType=outboundRetry1", "A", "TXA");
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	// outboundRetry2 repeats outboundRetry1 call for call under a different busTxnType value.
	e2e = new E2ETransaction("busTxnType=outboundRetry2", "A", "TXA");
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	/*** BOTH INBOUND AND OUTBOUND RETRY ***/

	e2e = new E2ETransaction("busTxnType=bothRetry1", "A", "TXA");
	// The four bothRetry cases are identical call sequences with different busTxnType values; each
	// retries before the inbound start and again before the outbound start.
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	// bothRetry2 to bothRetry4 repeat bothRetry1 exactly, so any difference in their output comes
	// from state outside these transactions rather than from the calls made.
	e2e = new E2ETransaction("busTxnType=bothRetry2", "A", "TXA");
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	e2e = new E2ETransaction("busTxnType=bothRetry3", "A", "TXA");
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	e2e = new E2ETransaction("busTxnType=bothRetry4", "A", "TXA");
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

    }

    
    /**
     * Walks a request from A through B to C and then the ACK, NOT, RES and receipt (RCT) messages
     * that follow, with tiers B and C each split into several transactions (B1, B2, B3, C1, C2,
     * C3) linked by proxy messages or calls to their own tier. Every transaction logs 00001
     * outside its call and 00002 inside it, and reads ws inside the call so the next transaction
     * continues from that point. ws carries the main chain; ws2 carries the branch from B back to
     * A, so the C section after each A branch can resume from ws.
     */
    public static void RCTTests1() {
        E2ETransaction txn;
        String ws = "";
        E2ETransaction txn2;
        String ws2;
        
        E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
        // The flag is a local constant set to true, so every if (collapseIntraTierCalls) block
        // runs and every conditional picks its first operand; for example B2's REQ goes to B
        // rather than C, and the hop to C is then made by a proxy message from B3.
        boolean collapseIntraTierCalls = true;
                
        // A creates TXN, logs a message and sends a req to B
        txn = new E2ETransaction("", "A", "TX");
        // A starts from an empty work string, the head of the chain; the transaction name TX is
        // reused when A receives messages later on.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        // The call carries a message name, RequestAToB, and the ACK, NOT, RES and RCT calls below
        // each carry their own name in the same way.
        txn.startOutboundCall("B", "REQ", "RequestAToB");
        {
            txn.logMessage("00002", "In outbound");
            // The bare braces only mark the span between the start and the end of the call;
            // nothing is declared inside them, so they change no behaviour.
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // B1 is built from A's ws and proxies to B itself, standing for a hop inside tier B;
            // the string it reads while the proxy is open becomes B2's input.
            txn = new E2ETransaction(ws, "B", "B1");
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            // startProxyMessage takes only a destination, so the proxy hops carry no message type
            // or name, unlike the outbound calls.
            txn.startProxyMessage("B");
            {
                // B logs a message and sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // B logs a message and sends a REQ to C
        txn = new E2ETransaction(ws, "B", "B2");
        // B2 is built from B1's proxied string rather than from A's, so the chain inside B is A,
        // then B1, then B2.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        // With the flag true this REQ goes to B, so B2 talks to its own tier and the actual
        // hand-over to C happens in B3's proxy message below.
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "REQ", "RequestBToC");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        
        if (collapseIntraTierCalls) {
            // B3 receives B2's string and proxies to C; its ws is what C1 starts from.
            txn = new E2ETransaction(ws, "B", "B3");
            txn.startInboundCall();
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }

        // C sends an intra-call
        if (collapseIntraTierCalls) {
            // C1 mirrors B1 on tier C: it proxies to C itself, and C2 is built from the string it
            // reads inside that proxy.
            txn = new E2ETransaction(ws, "C", "C1");
            txn.startInboundCall();
            // C logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // C logs a message and sends a RCT to B
        txn = new E2ETransaction(ws, "C", "C2");
        // C2 holds the request from here on: its inbound call stays open across the RCT call and
        // the ACK call that follow.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        // C2 opens an RCT call and, while it is still open, C3 and transactions B1, B2 and B3 all
        // run from the string read inside it, so the receipt is delivered and distributed before
        // C2's call ends.
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RCT", "ReceiptReqBToC");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
            
            // The nested block reuses the flag, so with it false only B3 would run inside the RCT
            // call.
            if (collapseIntraTierCalls) {
                // txn2 is used here so that txn keeps C2, whose outbound call is still open and is
                // only ended after the receipt has gone through B.
                txn2 = new E2ETransaction(ws, "C", "C3");
                txn2.startInboundCall();
                txn2.logMessage("00001", "Not in outbound");
                // C3 proxies to B, handing the receipt over to tier B.
                txn2.startProxyMessage("B");
                {
                    txn2.logMessage("00002", "In outbound");
                    ws = txn2.toString();
                }
                txn2.endProxyMessage(null);
                txn2.endInboundCall();
            }
            
            // Send an intra-call to B to distribute receipt
            if (collapseIntraTierCalls) {
                // This B1 reuses the name of the B1 above but is a new transaction built from C3's
                // string.
                txn2 = new E2ETransaction(ws, "B", "B1");
                txn2.startInboundCall();
                // B logs a message and sends a intra-call to itself
                txn2.logMessage("00001", "Not in outbound");
                // B1 proxies to B itself, and B2 is then built from the string read inside that
                // proxy.
                txn2.startProxyMessage("B");
                {
                    // B logs a message and sends a intra-call to itself
                    txn2.logMessage("00002", "In outbound");
                    ws = txn2.toString();
                }
                txn2.endProxyMessage(null);
                txn2.endInboundCall();
                
                // B sends an async intra-call to distribute receipt
                txn2 = new E2ETransaction(ws, "B", "B2");
                // Unlike most transactions here, B2 starts its outbound call inside the brace
                // block, an RCT to B with no message name.
                txn2.startInboundCall();
                // B logs a message and sends an intra-call to itself
                txn2.logMessage("00001", "Not in outbound");
                {
                    // B logs a messages
                    txn2.startOutboundCall("B", "RCT", null);
                    // Message 00002 is logged only after the RCT call has started, so it falls
                    // inside the call like the other 00002 messages.
                    txn2.logMessage("00002", "In outbound");
                    ws = txn2.toString();
                }
                txn2.endOutboundCall(null);
                txn2.endInboundCall();
            }
            
            // B3 logs and ends without making any call, so it produces no new ws; the string it
            // was built from is overwritten at the ACK below.
            txn2 = new E2ETransaction(ws, "B", "B3");
            txn2.startInboundCall();
            // B logs a message (distributed via intra-call call)
            txn2.logMessage("00001", "Not in outbound");
            txn2.endInboundCall();
        }
        // Only now does C2 end the RCT call; the same transaction then opens the ACK call, so RCT
        // and ACK are consecutive calls within one inbound call.
        txn.endOutboundCall(null);
        // C sends an ACK
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "ACK", "AckCToB");
        {
            txn.logMessage("00002", "In outbound");
            // ws now holds the ACK string read inside C2's ACK call, replacing the receipt string
            // used above.
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C3 proxies the ACK to B, and B1 in the next section starts from the string read
            // inside this proxy.
            txn2 = new E2ETransaction(ws, "C", "C3");
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("B");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        
        // B --------------------------------------------------
        
        // B processes ACK
        if (collapseIntraTierCalls) {
            txn = new E2ETransaction(ws, "B", "B1");
            // B1 receives the ACK through the proxied string and proxies to B itself, so B2 below
            // is built from inside this proxy.
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("B");
            {
                // B logs a message and sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // B2 now sends a receipt for the ACK, keeping its inbound call open for the ACK to A that
        // follows.
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptAck intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "ReceiptAckCToB");
        {
            // The RCT call opened just above is still open here, so this 00002 message and the ws
            // read below both belong to it.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
                
        if (collapseIntraTierCalls) {
            // B3 runs while B2's RCT call is open and proxies to C, so the receipt reaches C
            // before B2 moves on.
            txn2 = new E2ETransaction(ws, "B", "B3");
            txn2.startInboundCall();
            // B logs a message (distributed via intra-call call)
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("C");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        // B2 ends its RCT call and then opens the ACK call to A on the same inbound call.
        txn.endOutboundCall(null);
        
        // B sends ACK to A
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "A", "ACK", "AckBToA");
        {
            // B logs a message (distributed via intra-call call)
            txn.logMessage("00002", "In outbound");
            // The ACK to A is read into ws2, leaving ws holding the receipt string bound for C,
            // which the C section resumes from after A has finished.
            ws2 = txn.toString();
        }
        
        if (collapseIntraTierCalls) {
            // B3 is built from ws2, so this branch hands the ACK towards A without disturbing ws.
            txn2 = new E2ETransaction(ws2, "B", "B3");
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("A");
            {
                txn2.logMessage("00002", "In outbound");
                ws2 = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        // A --------------------------------------------------
        
        // A sends ACK response to B
        txn2 = new E2ETransaction(ws2, "A", "TX");
        // A rebuilds a transaction named TX from ws2, the same name it used at the start; it only
        // logs and ends.
        txn2.startInboundCall();
        // A logs a message (distributed via intra-call call)
        txn2.logMessage("00001", "Not in outbound");
        txn2.endInboundCall();
        
        
        // Return to B to end processing
        txn.endOutboundCall(null);
        // B2's ACK call to A is ended only after A has handled it, so A's work nests inside that
        // call; B2's inbound call then ends.
        txn.endInboundCall();
        
        
        // C --------------------------------------------------
        
        if (collapseIntraTierCalls) {
            // C1 starts from ws, which still holds the receipt string B3 produced for C before the
            // A branch.
            txn = new E2ETransaction(ws, "C", "C1");
            txn.startInboundCall();
            // C logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // RCT received 
        txn = new E2ETransaction(ws, "C", "C2");
        // C2 here is a new transaction that receives the receipt, then sends a NOT to its own
        // tier.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
                
        // C sends an NOT to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "NOT", "NotCToB");
        {
            // Message 00002 falls inside the NOT call, and the ws read here is what C3 below
            // proxies on to B.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute notification
            txn2 = new E2ETransaction(ws, "C", "C3");
            // C3 proxies the NOT to B, so tier B receives it as the start of its next section.
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("B");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        
        // B --------------------------------------------------
        
        // Process notification and send receipted to C
        if (collapseIntraTierCalls) {
            // As before, B1 takes the incoming string and proxies to B itself so that B2 can act
            // on it.
            txn = new E2ETransaction(ws, "B", "B1");
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("B");
            {
                // B logs a message and sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // B2 acknowledges the NOT with an RCT to its own tier and then forwards the NOT to A, all
        // within one inbound call.
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptNot intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "ReceiptNotCToB");
        {
            // The RCT call opened above is still open here; B3 below runs inside it.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
                
        if (collapseIntraTierCalls) {
            // B3 proxies the receipt of the NOT to C, updating ws, which the C section after the A
            // branch starts from.
            txn2 = new E2ETransaction(ws, "B", "B3");
            txn2.startInboundCall();
            // B logs a message (distributed via intra-call call)
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("C");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        // B2 ends its RCT call before opening the NOT call to A, so the two calls are consecutive
        // rather than nested.
        txn.endOutboundCall(null);
        
        
        // B sends notification to A
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "A", "NOT", "NotBToA");
        {
            // B logs a message (distributed via intra-call call)
            txn.logMessage("00002", "In outbound");
            // ws2 again carries the branch to A, leaving ws for the C section.
            ws2 = txn.toString();
        }
        
        if (collapseIntraTierCalls) {
            // B3 proxies the NOT towards A, updating ws2 only.
            txn2 = new E2ETransaction(ws2, "B", "B3");
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("A");
            {
                txn2.logMessage("00002", "In outbound");
                ws2 = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        
        // A --------------------------------------------------
    
        // A receives notification from C
        txn2 = new E2ETransaction(ws2, "A", "TX");
        // A receives the NOT under the name TX, logs once and ends.
        txn2.startInboundCall();
        // A logs a message (distributed via intra-call call)
        txn2.logMessage("00001", "Not in outbound");
        txn2.endInboundCall();

        // Return to B to end processing
        txn.endOutboundCall(null);
        // B2's NOT call to A is ended after A's handling, then B2's inbound call ends.
        txn.endInboundCall();
        
        
        // C --------------------------------------------------
        
        // Send response
        if (collapseIntraTierCalls) {
            // C1 starts from ws, the receipt of the NOT that B3 proxied to C.
            txn = new E2ETransaction(ws, "C", "C1");
            txn.startInboundCall();
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
            
        }
        
        // RCT received 
        txn = new E2ETransaction(ws, "C", "C2");
        // C2 receives the receipt and goes on to send the RES, the last of the business messages.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
                
        // C sends an RES to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RES", "ResCToB");
        {
            // The RES call is open here; the ws read is what C3 proxies to B below.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute response
            txn2 = new E2ETransaction(ws, "C", "C3");
            // C3 proxies the RES to B, completing C's part of this exchange.
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("B");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        
        // B --------------------------------------------------
        
        // Process response and send receipted to C
        if (collapseIntraTierCalls) {
            // B1 takes the RES and proxies to B itself, as in the earlier sections.
            txn = new E2ETransaction(ws, "B", "B1");
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("B");
            {
                // B logs a message and sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // B2 acknowledges the RES with an RCT to its own tier and then forwards the RES to A.
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptRes intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "ReceiptResCToB");
        {
            // This 00002 message and ws belong to B2's open RCT call; B3 below runs inside it.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
                
        if (collapseIntraTierCalls) {
            // B3 proxies the receipt of the RES to C, updating ws for the C section after A.
            txn2 = new E2ETransaction(ws, "B", "B3");
            txn2.startInboundCall();
            // B logs a message (distributed via intra-call call)
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("C");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        // B2 ends the RCT call before opening the RES call to A, matching the ACK and NOT
        // sections.
        txn.endOutboundCall(null);
        

        // B sends response to A
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "A", "RES", "ResBToA");
        {
            // B logs a message (distributed via intra-call call)
            txn.logMessage("00002", "In outbound");
            // ws2 carries the RES towards A while ws keeps the receipt bound for C.
            ws2 = txn.toString();
        }
        
        // B3 proxies the RES towards A, updating ws2 only.
        if (collapseIntraTierCalls) {
            txn2 = new E2ETransaction(ws2, "B", "B3");
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("A");
            {
                txn2.logMessage("00002", "In outbound");
                ws2 = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        
        // A --------------------------------------------------
    
        // A receives response from C
        txn2 = new E2ETransaction(ws2, "A", "TX");
        // A receives the RES, logs once and ends; A's transactions never make calls of their own.
        txn2.startInboundCall();
        // A logs a message (distributed via intra-call call)
        txn2.logMessage("00001", "Not in outbound");
        txn2.endInboundCall();

        // Return to B to end processing
        txn.endOutboundCall(null);
        // B2's RES call to A ends after A's handling, and then its inbound call ends.
        txn.endInboundCall();
        
        
        // C --------------------------------------------------
        
        // Receive ACK from B, send receipted
        if (collapseIntraTierCalls) {
            // C1 starts from ws, the receipt of the RES that B3 proxied to C.
            txn = new E2ETransaction(ws, "C", "C1");
            txn.startInboundCall();
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // RCT received 
        txn = new E2ETransaction(ws, "C", "C2");
        // C2 receives that receipt and answers it with a further RCT, starting a chain of receipts
        // of receipts.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
                
        // C sends an RCT to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RCT", "RctRctCToB");
        {
            // The RCT call is open; the ws read here is what C3 proxies to B.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute receipt
            txn2 = new E2ETransaction(ws, "C", "C3");
            // C3 proxies the receipt to B, as in each earlier C section.
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("B");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }


        // B --------------------------------------------------
        
        // Receive receipted of ACK from C
        if (collapseIntraTierCalls) {
            // B1 takes C's receipt and proxies to B itself.
            txn = new E2ETransaction(ws, "B", "B1");
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("B");
            {
                // B logs a message and sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // B2 answers with another RCT to its own tier; unlike the earlier B2 sections, it ends
        // that call before B3 runs.
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptRct intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "RctRctRctCToB");
        {
            // This is the only 00002 message in B2 here, logged inside the RCT call just opened.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }        
        txn.endOutboundCall(null);
        // B2's inbound call ends before B3 proxies on, so B3 runs after B2 has finished rather
        // than inside its call.
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // B3 proxies the receipt to C; it reuses txn rather than txn2 because B2 has already
            // ended.
            txn = new E2ETransaction(ws, "B", "B3");
            txn.startInboundCall();
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        
        // C --------------------------------------------------
        
        // Receive receipted of ACK from B
        if (collapseIntraTierCalls) {
            // C1 takes B's receipt and proxies to C itself, as in the previous C sections.
            txn = new E2ETransaction(ws, "C", "C1");
            txn.startInboundCall();
            // C logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("C");
            {
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
        }
        
        // Receive ReceiptRctReqB
        txn = new E2ETransaction(ws, "C", "C2");
        // C2 answers with one more RCT, the last receipt in the chain.
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // sent receiptRctRctNot intra-call to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RCT", "RctRctRctRctCToB");
        {
            // The RCT call is open; the ws read here is what C3 proxies to B.
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute receipt
            txn2 = new E2ETransaction(ws, "C", "C3");
            // C3 proxies this last receipt to B.
            txn2.startInboundCall();
            txn2.logMessage("00001", "Not in outbound");
            txn2.startProxyMessage("B");
            {
                txn2.logMessage("00002", "In outbound");
                ws = txn2.toString();
            }
            txn2.endProxyMessage(null);
            txn2.endInboundCall();
        }
        
        
        // B --------------------------------------------------
        
        // Receive ReceiptREceiptACK from C
        if (collapseIntraTierCalls) {
            // B1 and B2 both sit inside this single if block, unlike the earlier sections where B2
            // ran outside it.
            txn = new E2ETransaction(ws, "B", "B1");
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            txn.startProxyMessage("B");
            {
                // B logs a message and sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endProxyMessage(null);
            txn.endInboundCall();
            
            // B2 makes an RCT to its own tier with no message name and ends it, then ends its
            // inbound call.
            txn = new E2ETransaction(ws, "B", "B2");
            txn.startInboundCall();
            txn.logMessage("00001", "Not in outbound");
                    
            // B sent sendReceiptRCTRCTRCT intra-call to C
            txn.startOutboundCall("B", "RCT", null);
            {
                // B logs a message sends a intra-call to itself
                txn.logMessage("00002", "In outbound");
                ws = txn.toString();
            }
            txn.endOutboundCall(null);
            txn.endInboundCall();
        }
        
        // The chain ends with B3, which only logs and makes no call, so no further string is
        // produced.
        txn = new E2ETransaction(ws, "B", "B3");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        txn.endInboundCall();
    }

	
	/**
	 * Produces four real work strings — a NOT from A to A, a REQ from A to B, B's NOT back to A,
	 * and A's RCT to B — and then feeds them, and replies built from them by getSimulatedReply,
	 * into new transactions on various tiers. Lines printed before each group name the numbered
	 * outcome that group is labelled to expect; the code itself checks nothing. The last part
	 * receives each simulated reply on tier A.
	 */
	public static void RCTTests2() {
		E2ETransaction txn;
		String wsA1NOT, wsB, wsA1, wsA1RCT; // wsA1NOT = NOT from A to A; wsB = REQ from A to B; wsA1 = NOT from B to A; wsA1RCT = RCT from A to B
		String sim;
		
		// Set up the message handler
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		// A sends a NOT to A, and a REQ to B
		txn = new E2ETransaction("", "A", "TXA");
		// A's single inbound call holds two calls in turn, so wsA1NOT and wsB come from the same
		// transaction, one from each call.
		txn.startInboundCall();
		// Both the NOT to A here and B's NOT below carry the same message name, so the strings
		// differ only by where they were produced.
		txn.startOutboundCall("A", "NOT", "NNNNNN");
		wsA1NOT = txn.toString();
		txn.endOutboundCall(null);
		txn.startOutboundCall("B", "REQ", null);
		wsB = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("REQ LEAVING A: "+wsB);
		
		// B sends a NOT to A
		txn = new E2ETransaction(wsB, "B", "TXB");
		// B is built from wsB, the REQ from A, and its NOT to A is read into wsA1.
		txn.startInboundCall();
		txn.startOutboundCall("A", "NOT", "NNNNNN");
		wsA1 = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("NOT LEAVING B: "+wsA1);
		
		// A sends a RCT to B
		txn = new E2ETransaction(wsA1, "A", "TXA");
		// A is built from B's NOT and answers it with an RCT to B, read into wsA1RCT.
		txn.startInboundCall();
		txn.startOutboundCall("B", "RCT", "RRRRRR");
		wsA1RCT = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("RCT LEAVING A: "+wsA1RCT);

		// Now test other scenarios...
		System.out.println("Expecting mandatory and invalid parameter errors (messageType)");
		// getSimulatedReply is called with a null and then an unknown message type; the returned
		// strings are kept and received on tier A later, so whatever they hold in these error
		// cases is still processed.
		String simNull = E2ETransaction.getSimulatedReply("", null, "LLLLLL"); // Mandatory parameter error
		String simXXX = E2ETransaction.getSimulatedReply("", "XXX", "LLLLLL"); // Invalid parameter error
		
		System.out.println("Expecting 2 (simulating a REQ)");
		// An empty base string with type REQ asks for a simulated request rather than a reply; the
		// result is received on A below.
		String simREQ = E2ETransaction.getSimulatedReply("", "REQ", "LLLLLL");
		
		System.out.println("Expecting 4 (intra-tier)");
		// wsA1NOT was produced by a call from A to A; it is received on B here and then used as
		// the base of a simulated RES.
		txn = new E2ETransaction(wsA1NOT, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();

		// The RES here is built from wsA1NOT, so its base is the A-to-A NOT rather than a
		// cross-tier one.
		String simB = E2ETransaction.getSimulatedReply(wsA1NOT, "RES", "LLLLLL");
		
		System.out.println("Expecting 5 (not a REQ or RCT)");
		// wsA1 is B's NOT to A, and this group receives it on B and builds a RES from it.
		txn = new E2ETransaction(wsA1, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// This base string is written by hand with a stage of ACK and a from value but no to
		// value.
		txn = new E2ETransaction("E2E.busTxnStage=ACK,E2E.from=xxx", "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// The simulated RES here is built from wsA1, a NOT rather than a REQ or RCT.
		String simNOT = E2ETransaction.getSimulatedReply(wsA1, "RES", "LLLLLL");
		
		System.out.println("Expecting 7 (no from)");
		// An empty string is received on B, so the transaction has no from value to work with.
		txn = new E2ETransaction("", "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// The base string holds only E2E.to, so it has no from value, the case named by the label
		// printed above.
		String simNoFrom = E2ETransaction.getSimulatedReply("E2E.to=ddd", "RES", "LLLLLL");
		
		System.out.println("Expecting 8 (wrong tier)");
		// wsB is received on B, the tier it was addressed to, as the first case of this group.
		txn = new E2ETransaction(wsB, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall();
		// wsA1RCT is A's RCT to B; it is received on B here and received again on A in the group
		// below.
		txn = new E2ETransaction(wsA1RCT, "B", "BB");
		txn.startInboundCall();
		txn.endInboundCall(); // Wrong tier

		// Send some good ones
		System.out.println("Expecting OK");
		// Every string in this group is received on tier A, including the ones returned by the
		// error calls above.
		txn = new E2ETransaction(wsB, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
		txn = new E2ETransaction(wsA1RCT, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall();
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
		// Each of the five cases from here builds a RES or RCT reply from a REQ, RCT or NOT base,
		// prints it with its base, and receives it on A.
		System.out.println("SIMULATED RES FROM REQ ("+wsB+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
		// A RES built from an RCT rather than a REQ, so the base's stage differs from the first
		// case.
		sim = E2ETransaction.getSimulatedReply(wsA1RCT, "RES", "LLLLLL");
		System.out.println("SIMULATED RES FROM RCT ("+wsA1RCT+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
		// An RCT built from a REQ, then one from an RCT and one from a NOT, covering three bases
		// for the same reply type.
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
		// The last case builds an RCT from wsA1, B's NOT, and receives it on A.
		sim = E2ETransaction.getSimulatedReply(wsA1, "RCT", "LLLLLL");
		System.out.println("SIMULATED RCT FROM NOT ("+wsA1+"): "+sim);
		txn = new E2ETransaction(sim, "A", "AA");
		txn.startInboundCall();
		txn.endInboundCall(); // OK
	}
	
	/**
	 * Builds a set of work strings, each differing from a plain REQ in one way as the inline
	 * comments name, feeds them into getSimulatedReply or a new A transaction under printed labels
	 * naming the expected outcome, and finally receives every simulated result on tier A. Replies
	 * built from replies that were themselves simulated, such as wsA5a1, form the repeated
	 * reflection cases.
	 */
	public static void reflectedE2EData() {
		E2ETransaction txn;
		String wsA1, wsA2, wsA3, wsA4, wsA5, wsA5a, wsA5b, wsA5c;
		// The first block is a full REQ from A to B, printed and then received by A itself.
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startInboundCall();
		txn.startOutboundCall("B", "REQ", null);
		wsA1 = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving A="+wsA1);
		
		// A receives its own outgoing REQ before wsA1 is rebuilt below without an inbound call.
		txn = new E2ETransaction(wsA1, "A", "TXAA");
		txn.startInboundCall();
		txn.endInboundCall();
		
		// Feed in a good REQ
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		// From here the transactions are created without startInboundCall, so each outbound call
		// is made outside any inbound call.
		txn.startOutboundCall("B", "REQ", null);
		wsA1 = txn.toString();
		txn.endOutboundCall(null);
		// wsA2 repeats the construction of wsA1, so the two start from the same kind of string but
		// are later used in different cases.
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		txn.startOutboundCall("B", "REQ", null);
		wsA2 = txn.toString();
		txn.endOutboundCall(null);
		// Feed in an REQ that has no REQ
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		// wsA3 is read with no outbound call at all, so it carries no REQ.
		wsA3 = txn.toString();
		// Feed in an REQ that has a REQ from the same tier
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		// wsA4 comes from a REQ addressed to A, the tier that made it.
		txn.startOutboundCall("A", "REQ", null);
		wsA4 = txn.toString();
		txn.endOutboundCall(null);
		// Simulated ACK, NOT and RES replies to a REQ from A to B
		txn = new E2ETransaction("busTxnType=provideBroadband", "A", "TXA");
		// wsA5 is a normal REQ from A to B and serves as the base for the three simulated replies
		// below.
		txn.startOutboundCall("B", "REQ", null);
		wsA5 = txn.toString();
		txn.endOutboundCall(null);
		// All three simulated replies share wsA5 as base, one each for ACK, NOT and RES; the
		// message text is null.
		wsA5a = E2ETransaction.getSimulatedReply(wsA5,"ACK",null);
		wsA5b = E2ETransaction.getSimulatedReply(wsA5,"NOT",null);
		wsA5c = E2ETransaction.getSimulatedReply(wsA5,"RES",null);
		
		// Feed in a good REQ but no client tier
		txn = new E2ETransaction("busTxnType=provideBroadband", null, "TXA");
		// null as the second constructor argument gives a transaction with no client tier; wsA7 is
		// later received on A under label 7.
		txn.startOutboundCall("B", "REQ", null);
		String wsA7 = txn.toString();
		txn.endOutboundCall(null);
		// Feed in a good REQ but an unknown client tier
		txn = new E2ETransaction("busTxnType=provideBroadband", "XXX", "TXA");
		// XXX is a tier name that appears nowhere else in this method; wsA8 is received on A under
		// label 8.
		txn.startOutboundCall("B", "REQ", null);
		String wsA8 = txn.toString();
		txn.endOutboundCall(null);

		System.out.println("=== Start of \"Not Reflected\" tests ===");
		System.out.println("EXPECTING mandatory parameter error");
		// getSimulatedReply with a null message type; its result replaces wsA1 and is received on
		// A in the final section.
		wsA1 = E2ETransaction.getSimulatedReply(wsA1,null,null);
		System.out.println("EXPECTING 2");
		wsA2 = E2ETransaction.getSimulatedReply(wsA2,"REQ",null);
		System.out.println("EXPECTING 3");
		// The same wsA3 is received three times, with tier null, A and AA, under labels 3, 4 and 8
		// respectively.
		txn = new E2ETransaction(wsA3,null,"TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 4");
		txn = new E2ETransaction(wsA3,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 8");
		txn = new E2ETransaction(wsA3,"AA","TXA");
		txn.startInboundCall();
		txn.endInboundCall();

		System.out.println("EXPECTING 3");
		// A RES built from wsA3, the string with no REQ; the result replaces wsA3 for the final
		// section.
		wsA3 = E2ETransaction.getSimulatedReply(wsA3,"RES",null);
		System.out.println("EXPECTING 4");
		// wsA4 is received on A, the tier its REQ was addressed to and also the tier that sent it.
		txn = new E2ETransaction(wsA4,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 4");
		// A RES built from wsA4, the same-tier REQ; the result replaces wsA4.
		wsA4 = E2ETransaction.getSimulatedReply(wsA4,"RES",null);
		System.out.println("EXPECTING 5");
		// The a, b and c groups each receive a simulated reply on A and build the three reply
		// types from it again, so the same pattern runs for the ACK, NOT and RES bases.
		txn = new E2ETransaction(wsA5a,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 5");
		// wsA5a is itself simulated, so asking for another reply from it reflects twice; the
		// result is kept for the final section.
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
		
		// wsA7, from the transaction with no client tier, is received on A and then used as a RES
		// base.
		System.out.println("EXPECTING 7");
		txn = new E2ETransaction(wsA7,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 7");
		wsA7 = E2ETransaction.getSimulatedReply(wsA7,"RES",null);
		
		System.out.println("EXPECTING 8");
		// wsA8, from the unknown client tier XXX, is received on A.
		txn = new E2ETransaction(wsA8,"A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("EXPECTING 8");
		// A hand-written string whose from and to values, yyy and xxx, name tiers other than A.
		txn = new E2ETransaction("E2E.to=xxx,E2E.from=yyy","A","TXA");
		txn.startInboundCall();
		txn.endInboundCall();
		System.out.println("=== End of \"Not Reflected\" tests ===");

		// Feed them back in
		txn = new E2ETransaction(wsA1,"A","TXA");
		// Every string produced above, whether a simulated reply or the result of a failed one, is
		// received on A; wsA5a, wsA5b, wsA5c and wsA8 themselves are not fed back here.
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
	 * Passes one work string A to B to C to D as REQ calls and back D to C to B to A as RES calls,
	 * each hop a new transaction built from the previous hop's string, printing the string as it
	 * leaves each tier. The return hops use doubled names (TXDD, TXCC, TXBB, TXAA), so each tier
	 * is represented by two separate transactions rather than one that stays open.
	 */
	public static void standardRequestResponse() {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction.setMessageHandler(mb);
		// setMessageHandler is called on the class just before, so this transaction is created
		// with no handler argument of its own.
		E2ETransaction txn = new E2ETransaction("", "A", "TXA");
		txn.startInboundCall();
		txn.startOutboundCall("B", "REQ", null);
		String ws = txn.toString();
		txn.endOutboundCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving A="+ws);
		
		// Each hop reads ws while its outbound call is open and only then ends it, so the next
		// tier starts from inside the call.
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
		
		// D makes no further request and turns the chain round with a RES to C.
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
		
		// A's final transaction makes no call; it only receives the RES that started as A's own
		// REQ.
		txn = new E2ETransaction(ws, "A", "TXAA");
		txn.startInboundCall();
		txn.endInboundCall();
	}

	// Work string passed from the last layer of tier B to tier C by the intra-tier chain below
	private static String wsC = null;
	
	/**
	 * Runs a REQ from A through three layers of tier B to C and a RES from C back through the
	 * layers to A, each step a nested call made while the caller's outbound call is open. The
	 * downward chain passes through intraTierOutbound2 to 4, the last of which stores the string
	 * sent to C in wsC; the upward chain starts from wsC and passes through intraTierOutbound5 to
	 * 8. Each step passes the string returned by the step below to its own endOutboundCall, so the
	 * callee's output flows back into the caller's end.
	 */
	private static void intraTierOutbound() {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction.setMessageHandler(mb);
		E2ETransaction txA = new E2ETransaction("", "A", "A1");
		txA.startInboundCall();
		txA.startOutboundCall("B", "REQ", null);
		// intraTierOutbound2 runs before endOutboundCall, and its return value is passed to
		// endOutboundCall as the reply data.
		String ws = intraTierOutbound2(txA.toString());
		txA.endOutboundCall(ws);
		txA.endInboundCall();

		// wsC is only set inside intraTierOutbound4, so this line depends on the downward chain
		// above having run; without it wsC would still hold its initial null.
		E2ETransaction txC = new E2ETransaction(wsC, "C", "CC");
		txC.startInboundCall();
		txC.startOutboundCall("B", "RES", null);
		// C's RES to B starts the upward chain, whose result is handed back to C's endOutboundCall
		// in the same way.
		ws = intraTierOutbound5(txC.toString());
		txC.endOutboundCall(ws);
		txC.endInboundCall();
	}
	
	// step 2
	private static String intraTierOutbound2(String ws) {
		// Layer1 of tier B receives A's request and calls Layer2 with a REQ; the string returned
		// from below is handed to endOutboundCall, and the method returns its own string after the
		// inbound call ends.
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer1");
		txB.startInboundCall();
		txB.startOutboundCall("Layer2", "REQ", null);
		ws = intraTierOutbound3(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		// toString is read after both calls have ended, so the returned string is taken from the
		// closed transaction, unlike the strings read inside open calls.
		return txB.toString();
	}

	
	// step 3
	private static String intraTierOutbound3(String ws) {
		System.out.println("REFLECTED");
		// Layer2 repeats Layer1's pattern one level down, calling Layer3.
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
		// Layer3 makes the call to C and, instead of calling any further method, saves its string
		// in wsC for the upward chain.
		txB.startOutboundCall("C", "REQ", null);		
		wsC = txB.toString(); // global workstring
		// endOutboundCall is given ws, the string this method received, because nothing below has
		// returned a reply at this point.
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}
	
	// step5
	private static String intraTierOutbound5(String ws) {
		// The upward chain reuses the layer names in reverse: Layer3 receives C's RES and sends a
		// RES to Layer2.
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
		// Layer2 passes the RES on to Layer1 and hands the returned string to its own end.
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
		// Layer1 sends the RES out of tier B to A.
		E2ETransaction txB = new E2ETransaction(ws, "B", "Layer1");
		txB.startInboundCall();
		txB.startOutboundCall("A", "RES", null);
		ws = intraTierOutbound8(txB.toString());
		txB.endOutboundCall(ws);
		txB.endInboundCall();
		return txB.toString();
	}
	
	private static String intraTierOutbound8(String ws) {
		// A2 on tier A receives the response and sends a RES to Client; its endOutboundCall is
		// given the string it received, as there is no step below it.
		E2ETransaction txA = new E2ETransaction(ws, "A", "A2");
		txA.startInboundCall();
		txA.startOutboundCall("Client", "RES", null);
		txA.endOutboundCall(ws);
		txA.endInboundCall();
		return txA.toString();
	}

	// A sends two async REQs to B; B sends two async REQs to C for each of them
	public static void multipleRequestResponse() {
		// The handler is set on the class, so the B, C and D transactions built later in this
		// fan-out are created with no handler argument.
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction.setMessageHandler(mb);
		// The inbound string mixes an unrecognised key with a 30-digit value, a numbered threadID
		// entry of 31 characters, a stage of ACK and a key that begins with a digit, so parsing of
		// unusual input is exercised on the way in.
		E2ETransaction txn = new E2ETransaction("unrecognised=012345678901234567890123456789,E2E.threadID.1=012345678901234567890123456789X,E2E.busTxnStage=ACK,1E2Ereseller=EXAMPLECO", "A", "TXA");
		txn.startInboundCall();
		// Two async REQs are made one after the other from the same inbound call, with a string
		// read inside each; only wsb1 is printed.
		txn.startOutboundAsyncCall("B", "REQ", null);
		String wsb1 = txn.toString();
	
		txn.endOutboundAsyncCall(null);
		txn.startOutboundAsyncCall("B", "REQ", null);
		String wsb2 = txn.toString();
		
		txn.endOutboundAsyncCall(null);
		txn.endInboundCall();
		System.out.println("ws leaving A="+wsb1);

		// Each string goes through B, C, D and back, so the fan-out is 2 from A times 2 from B,
		// giving four runs of multipleRequestResponse3.
		multipleRequestResponse2(wsb1);
		multipleRequestResponse2(wsb2);
	}

	public static void multipleRequestResponse2(String ws) {
		// B receives one of A's requests and makes two async REQs to C, reading a string inside
		// each.
		E2ETransaction txn = new E2ETransaction(ws, "B", "TXB");
		txn.startInboundCall();
		txn.startOutboundAsyncCall("C", "REQ", null);
		String wsc1 = txn.toString();
		txn.endOutboundAsyncCall(null);
		txn.startOutboundAsyncCall("C", "REQ", null);
		String wsc2 = txn.toString();
		txn.endOutboundAsyncCall(null);
		txn.endInboundCall();
		// Both of B's strings are processed in full, each down to D and back to A, before this
		// method returns.
		multipleRequestResponse3(wsc1);
		multipleRequestResponse3(wsc2);
	}

    /**
     * Test drivers that build chains of E2E transactions across tiers, log messages, and
     * exercise timing periods.
     */




	public static void outboundNotInstrumented()
	{
		// A sends a REQ to B, and B's transaction starts and ends an inbound call without any call
		// of its own; the string read between those two calls is then handed twice to
		// outboundNotInstrumented2.
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		E2ETransaction e = new E2ETransaction("", "A", "TX");
		e.startInboundCall();
		e.startOutboundCall("B", "REQ", "1");
		String wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "B", "TX");
		e.startInboundCall();
		// B's string is read after startInboundCall and before endInboundCall, with no outbound
		// call in between.
		wstext = e.toString();
		e.endInboundCall();
		
		// The same wstext is passed both times, so the two runs start from identical input and
		// differ only in what happens during the run.
		outboundNotInstrumented2(wstext);
		outboundNotInstrumented2(wstext);
		
		
		
	}
	
	/**
	 * C responds to B with a RES, and a new B transaction named TXR then makes a series of calls
	 * to B and X of types ACK, REQ, NOT and RES, logging toString before and after each step.
	 * wstext is taken just after B's startInboundCall, so the A transaction at the end is built
	 * from that point rather than from any of the later calls.
	 */
	public static void outboundNotInstrumented2(String wstext)
	{
		E2ETransaction e = new E2ETransaction(wstext, "C", "TX");
		e.startInboundCall();
		// C answers with a RES straight away, so B receives a response to a request that, from B's
		// side, was never sent through an outbound call.
		e.startOutboundCall("B", "RES", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------
		String messageID = "00001";
		
		// The same message id is passed to every logMessage call in this method.
		e = new E2ETransaction(wstext, "B", "TXR");
		// Logging before startInboundCall records the transaction's string straight after
		// construction, the first of the before-and-after snapshots.
		e.logMessage(messageID, "After init: " + e.toString());

		e.startInboundCall();
		e.logMessage(messageID, "After start inbound: " + e.toString());
		// This is the string the final A transaction is built from; the calls that follow do not
		// change wstext.
		wstext = e.toString();
		
		// The first call is an ACK to B itself, made on the same inbound call that received the
		// RES.
		e.startOutboundCall("B", "ACK", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		// X is a tier that appears nowhere else in this chain, so this REQ goes outside the tiers
		// the string has passed through.
		e.startOutboundCall("X", "REQ", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "REQ", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		// Two NOT calls to B in a row, followed by another REQ, so repeated calls of the same kind
		// on one inbound call are covered.
		e.startOutboundCall("B", "NOT", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "NOT", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		e.startOutboundCall("B", "REQ", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		// The last call is a RES to X, the same outside tier that received the REQ above.
		e.startOutboundCall("X", "RES", "1");
		e.logMessage(messageID, "After start outbound: " + e.toString());
		e.endOutboundCall(null);
		e.logMessage(messageID, "After end outbound: " + e.toString());

		
		
		// A log call after endInboundCall records the string once the inbound call has closed.
		e.endInboundCall();
		e.logMessage(messageID, "After end inbound: " + e.toString());
		
		// -----------------------------------------------------------------------------------
		
		e = new E2ETransaction(wstext, "A", "TXR");
		// A receives the string read just after B's inbound start and sends a RES to Client with
		// no further hops.
		e.startInboundCall();
		e.startOutboundCall("Client", "RES", null);
		e.endOutboundCall(null);
		e.endInboundCall();
		
		
		
	}
	
	
	/**
	 * A sends a REQ to HUB; H1 on HUB sends an ACK to HUB, and H2 starts and ends without a call.
	 * B then receives H2's string, although no call in this chain is addressed to B.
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
		// H1 answers A's REQ with an ACK to its own tier, so the next HUB transaction receives it.
		e.startOutboundCall("HUB", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		e = new E2ETransaction(wstext, "HUB", "H2");
		e.startInboundCall();
		// H2's string is read between its inbound start and end, with no call of its own in
		// between.
		wstext = e.toString();
		e.endInboundCall();
		

		// -----------------------------------------------------------------------------------

		
		e = new E2ETransaction(wstext, "B", "TX");
		// B receives the string H2 produced and makes no call.
		e.startInboundCall();
		e.endInboundCall();
		
	}
	

	/**
	 * Walks A to HUB to B to HUB, then inside HUB to C, and then the ACK back through HUB's
	 * internal steps towards B and A, printing a label before each hop. Each hop is a new
	 * transaction built from the previous hop's string, named after its tier and position.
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
		
		// HUB's first transaction, H0, forwards the request to B.
		e = new E2ETransaction(wstext, "HUB", "H0");
		e.startInboundCall();
		e.startOutboundCall("B", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------

		System.out.println("B->HUB REQ");
		
		// B sends a REQ back to HUB, so HUB receives the same business request a second time.
		e = new E2ETransaction(wstext, "B", "B0");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------
		
		// intra-tier

		System.out.println("H00->H01 REQ");
		
		// H00 forwards to H01 inside HUB, the intra-tier step named by the label printed above.
		e = new E2ETransaction(wstext, "HUB", "H00");
		e.startInboundCall();
		e.startOutboundCall("HUB", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------

		System.out.println("HUB->C REQ");
		
		// H01 makes the cross-tier REQ to C.
		e = new E2ETransaction(wstext, "HUB", "H01");
		e.startInboundCall();
		e.startOutboundCall("C", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------

		System.out.println("C->HUB ACK");
		
		// C answers with an ACK to HUB rather than a RES.
		e = new E2ETransaction(wstext, "C", "C0");
		e.startInboundCall();
		e.startOutboundCall("HUB", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();

		// -----------------------------------------------------------------------------------
		
		// intra-tier

		System.out.println("H1->H2 ACK");
		
		// H1 and H2 pass the ACK along inside HUB with two intra-tier calls.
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
		
		// H3 sends the ACK out of HUB to B.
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
		
		// After the HUB->B ACK, the next transaction built is H0, which takes the string from H3
		// and sends the ACK to A.
		e = new E2ETransaction(wstext, "HUB", "H0");
		e.startInboundCall();
		e.startOutboundCall("A", "ACK", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		
		// -----------------------------------------------------------------------------------
		
		System.out.println("->A ACK");
		
		// A0 receives the ACK and makes no call, ending the chain under the same name A's first
		// transaction used.
		e = new E2ETransaction(wstext, "A", "A0");
		e.startInboundCall();
		e.endInboundCall();
		
		
		// -----------------------------------------------------------------------------------

	}
	
	/**
	 * A makes two REQs to HUB; for each, HUB calls B, B makes two REQs to HUB, and HUB makes two
	 * REQs to C, so C is reached 2 x 2 x 2 = 8 times. Each of those runs
	 * multipleTimesAcrossSameTier4, which carries a RES back through HUB, B, HUB and A. Every
	 * transaction is named TX, so tiers are told apart only by their tier argument.
	 */
	public static void multipleTimesAcrossSameTier()
	{
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
		E2ETransaction e = new E2ETransaction("", "A", "TX");
		e.startInboundCall();
		// The two REQs carry message names 1 and 2, the only difference between A's two calls.
		e.startOutboundCall("HUB", "REQ", "1");
		String wstext = e.toString();
		e.endOutboundCall(null);
		e.startOutboundCall("HUB", "REQ", "2");
		String wstext2 = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// The first string is processed in full, all its branches included, before the second one
		// starts.
		multipleTimesAcrossSameTier2(wstext);
		multipleTimesAcrossSameTier2(wstext2);

	}
	
	public static void multipleTimesAcrossSameTier2(String wstext)
	{
		// HUB receives one of A's REQs and forwards it to B as a single REQ.
		E2ETransaction e = new E2ETransaction(wstext, "HUB", "TX");
		e.startInboundCall();
		e.startOutboundCall("B", "REQ", null);
		wstext = e.toString();
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// -----------------------------------------------------------------------------------
		
		e = new E2ETransaction(wstext, "B", "TX");
		// B makes two REQs back to HUB, so HUB is crossed again with two separate strings.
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
		// On this second pass through HUB, two REQs go to C.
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
	
	public static void multipleTimesAcrossSameTier4(String wstext)
	{
		// C turns the request round and the RES then passes HUB, B, HUB and A in turn, one
		// transaction per hop.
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

		// A's final transaction only receives the RES; each of the eight branches ends here.
		e = new E2ETransaction(wstext, "A", "TX");
		e.startInboundCall();
		e.endInboundCall();
		
		
	}
	
	/**
	 * Runs one C to D request and the RES chain D to C to B to A to Z, printing the string as it
	 * leaves each tier. D also prints both forms of toString with their lengths, while the plain
	 * toString is what is passed on.
	 */
	public static void multipleRequestResponse3(String wstext)
	{
		// The incoming string is printed first so that each of the four runs can be matched to the
		// branch that produced it.
		System.out.println("ws=" + wstext);
		
		E2ETransaction e = new E2ETransaction(wstext, "C", "TXC");
		e.startInboundCall();
		// Only async calls are used in this chain, each read between startOutboundAsyncCall and
		// endOutboundAsyncCall.
		e.startOutboundAsyncCall("D", "REQ", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving C=" + wstext);
		
		
		E2ETransaction e2 = new E2ETransaction(wstext, "D", "TXDD");
		e2.startInboundCall();
		e2.startOutboundAsyncCall("C", "RES", null);
		// Each toString form is computed twice, once for the text and once for its length, so the
		// two printed values come from separate calls.
		System.out.println("Long form=" + e2.toString(true) + ", length=" + e2.toString(true).length());
		System.out.println("Short form=" + e2.toString(false) + ", length=" + e2.toString(false).length());
		// The plain toString with no argument is what is passed to C, whichever of the two forms
		// it matches.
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
		
		// B answers with a RES to A, the last tier that made a request in this chain.
		E2ETransaction e3 = new E2ETransaction(wstext, "B", "TXBB");
		e3.startInboundCall();
		e3.startOutboundAsyncCall("A", "RES", null);
		wstext = e3.toString();
		e3.endOutboundAsyncCall(null);

		e3.endInboundCall();
		
		System.out.println("ws leaving B=" + wstext);
		
		E2ETransaction e4 = new E2ETransaction(wstext, "A", "TXAA");
		e4.startInboundCall();
		// A sends a RES to Z, a tier that never saw the request, and ends without passing any
		// string on.
		e4.startOutboundAsyncCall("Z", "RES", null);
		e4.endOutboundAsyncCall(null);
		e4.endInboundCall();


	}
		
	/**
	 * Like multipleRequestResponse, but the two strings from A take different routes: the first
	 * goes through multipleSkipRequestResponse2, where D answers B directly without going back
	 * through C, and the second through multipleSkipRequestResponse3, where D's RES goes to X,
	 * then Y, Z and finally A, tiers that never saw the request.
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
		
		// The two strings go to different methods, unlike multipleRequestResponse where both go to
		// the same one.
		multipleSkipRequestResponse2(wstext);
		multipleSkipRequestResponse3(wstext2);
		
	}
	
	public static void multipleSkipRequestResponse2(String wstext)
	{
		// B makes two async REQs to C, and both strings go to multipleSkipRequestResponse4.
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
		// Identical to multipleSkipRequestResponse2 except that both strings go to
		// multipleSkipRequestResponse5.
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
		// C forwards to D, and from then on C is skipped on the way back.
		E2ETransaction e = new E2ETransaction(wstext, "C", "TXC");
		e.startInboundCall();
		e.startOutboundAsyncCall("D", "REQ", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		System.out.println("ws leaving C=" + wstext);
		
		
		e = new E2ETransaction(wstext, "D", "TXDD");
		e.startInboundCall();
		// D sends its RES straight to B, so C is left out of the return path.
		e.startOutboundAsyncCall("B", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		// B passes the RES to A, which receives it and makes no call.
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
		// D sends its RES to X rather than to C or B, starting a chain through tiers that took no
		// part in the request.
		e.startOutboundAsyncCall("X", "RES", null);
		wstext = e.toString();
		e.endOutboundAsyncCall(null);

		e.endInboundCall();
		
		// X, Y and Z each pass the RES on with one async call; Z finally sends it to A.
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
		
		
		// A receives the RES at the end of the five-hop return path and makes no call.
		e = new E2ETransaction(wstext, "A", "TXAA");
		e.startInboundCall();
		e.endInboundCall();


	}
	
	/**
	 * Nests timing periods A, B and C inside one inbound call with a log message between each
	 * step, and includes starting and ending a period named null, ending A twice, and ending XXX,
	 * which was never started. After the first end of C, periods A and B are still open; after the
	 * first end of A, none are, so the second end of A and the end of XXX both act on an empty
	 * set.
	 */
	public static void timingPeriodTests()
	{

		// The Layer2Messages bundle is set on the class just before, and this transaction is
		// created with no handler argument.
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer2Messages"));
		// The inbound string gives a threadID and a callerID; tier STAA and component XDA recur
		// through validationTests and errorTests.
		E2ETransaction e = new E2ETransaction("E2E.threadID=inboundThreadID,callerID=inboundCallerID", "STAA", "XDA");
		e.startInboundCall();
		e.logMessage("00001", "HERE");
		// Periods are opened in the order A, B, C, so closing C first keeps them properly nested.
		e.startTimingPeriod("A");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("B");
		e.logMessage("00001", "HERE");
		e.startTimingPeriod("C");
		e.logMessage("00001", "HERE");
		// A null period name is started and immediately ended, with no log message in between.
		e.startTimingPeriod(null);
		e.endTimingPeriod(null);
		e.endTimingPeriod("C");
		e.logMessage("00001", "HERE");
		// C is started again after being ended, reusing the name for a second period.
		e.startTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("C");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("B");
		e.logMessage("00001", "HERE");
		// B is opened again after A's first B has closed, and holds two successive C periods.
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
		// This end of A matches the only start of A; the end that follows has nothing to match.
		e.endTimingPeriod("A");
		e.logMessage("00001", "HERE");
		e.endTimingPeriod("A");
		e.logMessage("00001", "HERE");
		// XXX was never started, so this end has no matching start at any point in the method.
		e.endTimingPeriod("XXX");
		e.logMessage("00001", "HERE");
		// The inbound call ends after every period has been ended, so no period is left open.
		e.endInboundCall();
	}

    /**
     * Holds a sequence of scripted transaction scenarios that exercise the master
     * and slave E2E transaction state handling, printing a heading before each
     * group of checks.
     */

    public static void validationTests()
    {
        MessagesBundle mb = new MessagesBundle("Layer2Messages");
        E2ETransaction m, s, ss;
        // Each scenario below starts from a fresh m (and s and ss) so that its state does not
        // carry into the next one.
        m = new E2ETransaction("", "STAA", "XDA", mb);

        System.out.println("MASTER ONLY TESTS");
        System.out.println("=================");

        // Every scenario calls the matching retry method before each start; the printed line names
        // the case and, in brackets, the outcome it is labelled with.
        System.out.println("End inbound whilst outbound in progress [implicit end outbound with ABORTED]");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        // The inbound call ends while the outbound call to CORSICA is still open.
        m.endInboundCall();
        System.out.println("End inbound whilst proxy in progress [implicit end proxy with ABORTED]");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        // The same case with a proxy message left open instead of an outbound call.
        m.endInboundCall();
        System.out.println("Downstream error with no outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // downstreamError is raised on a transaction with no inbound or outbound call open.
        m.downstreamError("00001", "xxx");
        // The nested cases open a second call of the same or other kind without closing the first,
        // and leave both open, since the next case replaces m.
        System.out.println("Nested inbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        m.retryInboundCall();
        m.startInboundCall();
        // Two outbound calls are opened with no end between them and no inbound call at all.
        System.out.println("Nested outbound outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        // An outbound call is followed by a proxy message, and then the two kinds are swapped and
        // paired with themselves.
        System.out.println("Nested outbound proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        System.out.println("Nested proxy outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Nested proxy proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        // Here an inbound call is started while an outbound call is already open, the reverse of
        // the usual order.
        System.out.println("Start inbound when outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.retryInboundCall();
        m.startInboundCall();
        System.out.println("Start inbound when proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.retryInboundCall();
        m.startInboundCall();
        // endInboundCall with no startInboundCall before it.
        System.out.println("End inbound without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.endInboundCall();
        // endOutboundCall with nothing started.
        System.out.println("End outbound without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.endOutboundCall(null);
        System.out.println("End outbound with start proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        // The end call does not match the kind that was started: a proxy is opened but an outbound
        // end is issued. "End proxy with start outbound" is the mirror case.
        m.endOutboundCall(null);
        System.out.println("End proxy without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.endProxyMessage(null);
        // The mirror of the case above: an outbound call is opened and endProxyMessage is used to
        // close it.
        System.out.println("End proxy with start outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endProxyMessage(null);
        // Two complete proxy pairs in sequence on one transaction, each preceded by its own retry.
        System.out.println("More than one start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        System.out.println("More than one start/end outbound");
        // The graphID in the inbound string is the only input difference from the other cases; six
        // complete outbound calls follow on the same transaction.
        m = new E2ETransaction("E2E.graphID=1.2.3", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        // Mixed sequences: a complete proxy pair followed by a complete outbound pair, and then
        // the reverse order.
        System.out.println("start/end proxy and start/end outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        System.out.println("start/end outbound and start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);

        // The slave scenarios repeat many of the master cases, with the calls made on a slave
        // created from a fresh master.
        System.out.println("SLAVE ONLY TESTS");
        System.out.println("================");

        System.out.println("start/end inbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // createSlave takes tier, component and handler; here the slave uses the same STAA, XDA
        // and mb as its master.
        s = m.createSlave("STAA", "XDA", mb);
        s.retryInboundCall();
        s.startInboundCall();
        s.endInboundCall();
        // The slave opens two outbound calls with no end between them, while the master makes no
        // call.
        System.out.println("Nested outbound outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Nested outbound proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        System.out.println("Nested proxy outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Nested proxy proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        System.out.println("End outbound without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        // Unmatched end on a slave with nothing started, the slave counterpart of the master's
        // "End outbound without starting".
        s.endOutboundCall(null);
        // A proxy is opened on the slave and closed with endOutboundCall, the slave form of the
        // mismatched end.
        System.out.println("End outbound with start proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endOutboundCall(null);
        // endProxyMessage on a slave that has opened nothing.
        System.out.println("End proxy without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.endProxyMessage(null);
        // The slave's outbound call is closed with endProxyMessage, the mirror of the case two
        // above.
        System.out.println("End proxy with start outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endProxyMessage(null);
        System.out.println("More than one start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        System.out.println("More than one start/end outbound");
        // As in the master section, a graphID in the inbound string and six complete outbound
        // calls, this time all on the slave.
        m = new E2ETransaction("E2E.graphID=2.3.4", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        System.out.println("start/end proxy and start/end outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        System.out.println("start/end outbound and start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);


        System.out.println("MASTER/SLAVE TESTS");
        System.out.println("==================");

        // Here the conflicting calls are split between master and slave: the slave opens a call
        // and the master then starts an inbound call; later cases swap which of the two opens
        // first.
        System.out.println("Start inbound when slave has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        m.retryInboundCall();
        m.startInboundCall();
        System.out.println("Start inbound when slave has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        m.retryInboundCall();
        m.startInboundCall();
        // The master starts and ends its inbound call around a slave call that is never ended.
        System.out.println("End inbound whilst slave has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        // The master's inbound call ends while the slave's outbound call to CORSICA is still open.
        m.endInboundCall();
        System.out.println("End inbound whilst slave has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        m.endInboundCall();

        // The slave's call is opened first and left open, then the master opens its own call of
        // each kind.
        System.out.println("Master start outbound when slave has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Master start outbound when slave has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Master start proxy when slave has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        System.out.println("Master start proxy when slave has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");

        // The reverse order: the master's call is opened first and left open, then the slave opens
        // one.
        System.out.println("Slave start outbound when master has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Slave start outbound when master has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        System.out.println("Slave start proxy when master has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        System.out.println("Slave start proxy when master has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");

        // Complete proxy pairs on master and slave in turn; the next case swaps the order.
        System.out.println("start/end proxy in master and slave");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);

        System.out.println("start/end proxy in slave and master");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);

        System.out.println("start/end outbound in master and slave");
        // Master and slave alternate six complete outbound calls in the order m, s, m, m, s, s,
        // with a graphID in the master's inbound string.
        m = new E2ETransaction("E2E.graphID=3.4.5", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);

        // The four cases from here pair a complete proxy on one object with a complete outbound
        // call on the other, in each order.
        System.out.println("start/end proxy in master, start/end outbound in slave");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);

        System.out.println("start/end proxy in slave, start/end outbound in master");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);

        System.out.println("start/end outbound in master, start/end proxy in slave");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endOutboundCall(null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);

        System.out.println("start/end outbound in slave, start/end proxy in master");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);

        // Both slaves, s and ss, are created from the same master, so these cases pair one slave's
        // open call with its sibling's.
        System.out.println("SLAVE/SLAVE TESTS");
        System.out.println("=================");

        System.out.println("Nested outbound outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        // ss is created from m, not from s, so the two slaves are siblings rather than parent and
        // child.
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        ss.retryOutboundCall();
        ss.startOutboundCall("CORSICA", "REQ", null);

        System.out.println("Nested outbound proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        ss.retryOutboundCall();
        ss.startProxyMessage("CORSICA");

        System.out.println("Nested proxy outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        ss.retryOutboundCall();
        ss.startOutboundCall("CORSICA", "REQ", null);

        System.out.println("Nested proxy proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        ss.retryOutboundCall();
        ss.startProxyMessage("CORSICA");

        // Complete proxy pairs on each slave in turn, with no call left open.
        System.out.println("More than one start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        ss.retryOutboundCall();
        ss.startProxyMessage("CORSICA");
        ss.endProxyMessage(null);

        System.out.println("More than one start/end outbound");
        // Six complete outbound calls alternate between the slaves in the order s, ss, ss, s, ss,
        // s.
        m = new E2ETransaction("E2E.graphID=4.5.6", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        ss.retryOutboundCall();
        ss.startOutboundCall("CORSICA", "REQ", null);
        ss.endOutboundCall(null);
        ss.retryOutboundCall();
        ss.startOutboundCall("CORSICA", "REQ", null);
        ss.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        ss.retryOutboundCall();
        ss.startOutboundCall("CORSICA", "REQ", null);
        ss.endOutboundCall(null);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);

        System.out.println("start/end proxy and start/end outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endProxyMessage(null);
        ss.retryOutboundCall();
        ss.startOutboundCall("CORSICA", "REQ", null);
        ss.endOutboundCall(null);

        System.out.println("start/end outbound and start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        s.endOutboundCall(null);
        ss.retryOutboundCall();
        ss.startProxyMessage("CORSICA");
        ss.endProxyMessage(null);

    }


	/**
	 * Repeats one inbound call with an outbound call to GMIProxy under varying error conditions:
	 * none, systemError, downstreamError, both, the outbound call never ended, and the outbound
	 * call ended with E2E.aborted=true. The second half repeats the same cases with the outbound
	 * call made on a slave created after the master's inbound call starts.
	 */
	public static void errorTests() {
		MessagesBundle ibl = new MessagesBundle("Layer2Messages");
		
		// Standard call with downbound - no errors
		E2ETransaction e = new E2ETransaction("","STAA","XDA",ibl);	
		// The baseline case: every call is matched and no error is raised.
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// Standard call with downbound - sys err guaranteed
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		// systemError is raised while the outbound call is open, before it ends.
		e.systemError("00001","ARSE");
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// Standard call with downbound - downstream err guaranteed
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		// downstreamError is raised at the same point, with the same message ID and text.
		e.downstreamError("00001","ARSE");
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// Standard call with downbound - sys & downstream err guaranteed
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		// downstreamError is called before systemError, so both kinds are raised on the same open
		// call.
		e.downstreamError("00001","ARSE");
		e.systemError("00001","ARSE");
		e.endOutboundCall(null);
		e.endInboundCall();

		// Standard call with downbound - no errors, outbound never ended
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		// endInboundCall is reached with the outbound call still open.
		e.endInboundCall();
		
		// Standard call with downbound - no errors aborted
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		// The end data string carries E2E.aborted=true, the only difference from the first case.
		e.endOutboundCall("E2E.aborted=true");
		e.endInboundCall();
		
		// With slave - no errors
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		// The slave is created after the master's inbound call starts and makes the outbound call
		// itself; the master makes no outbound call.
		E2ETransaction s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		s.endOutboundCall(null);
		e.endInboundCall();
		
		// With slave & downstream err
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		// The downstream error is raised on the slave, not the master, while the slave's call is
		// open.
		s.downstreamError("00001","ARSE");
		s.endOutboundCall(null);
		e.endInboundCall();		
		
		// With slave & sys err
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		// The slave raises a system error instead.
		s.systemError("00001","ARSE");
		s.endOutboundCall(null);
		e.endInboundCall();		
		
		// With slave, outbound never ended
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		// The master's inbound call ends while the slave's outbound call is still open.
		e.endInboundCall();		
		
		// With slave, aborted
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		// The slave ends its call with E2E.aborted=true before the master ends its inbound call.
		s.endOutboundCall("E2E.aborted=true");
		e.endInboundCall();		
	}	
	
	/**
	 * Sends log calls through a LogManagerProxy with message IDs, text, PCK objects built in
	 * several ways (null, no arguments, four strings, three strings and a long, or one
	 * preformatted string) and an optional caller ID, then uses the same proxy as the handler of
	 * an E2ETransaction. Most calls come in pairs, a plain ID followed by its _ArmStartInbound
	 * form, so both kinds are sent with the same arguments.
	 */
	public static void APITests() {
		// LogDirector's status text is printed before any proxy exists, giving a reading taken
		// before anything in this method has logged.
		System.out.println("Here 1, status="+LogDirector.getStatusAsText());
		// The proxy is created with the name BPMTestLogMessages and is used directly for logging
		// before being handed to a transaction.
		LogManagerProxy l = new LogManagerProxy("BPMTestLogMessages");
		System.out.println("Here 2");
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 "),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 "),null);
		System.out.println("Here 3");
		// The text contains ampersands, and the PCK and caller ID are both null.
		l.log("RemoteLogger_00001","XXX&&&XXX error",null,null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXX&&&XXX error",null,null);
		// A PCK from the no-argument constructor, then from four strings, then from three strings
		// and a long.
		l.log("RemoteLogger_00001","XXXXXX error",new PCK(),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK(),null);
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("a","b","c","d"),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("a","b","c","d"),null);
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("x","y","z",1234L),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("x","y","z",1234L),null);
		// From here the same PCK forms are repeated with caller IDs CID1 to CID4 in place of null.
		l.log("RemoteLogger_00001","XXXXXX error",null,"CID1");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",null,"CID1");
		l.log("RemoteLogger_00001","XXXXXX error",new PCK(),"CID2");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK(),"CID2");
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("a","b","c","d"),"CID3");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("a","b","c","d"),"CID3");
		// This call uses a differently formed ID, RemoteLogger_D_00001, while its partner keeps
		// the _ArmStartInbound form.
		l.log("RemoteLogger_D_00001","XXXXXX error",new PCK("x","y","z",1234L),"CID4");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("x","y","z",1234L),"CID4");
		// The text sets TRANS_STATUS to FAILED and then to ABORTED, with the same PCK and caller
		// ID CID4.
		l.log("Test_ArmEndOutbound","TRANS_STATUS=FAILED;",new PCK("x","y","z",1234L),"CID4");
		l.log("Test_ArmEndOutbound","TRANS_STATUS=ABORTED;",new PCK("x","y","z",1234L),"CID4");
		// The inbound data is composed the same way as the text printed at the end of this method,
		// so the two can be compared in the output.
		E2ETransaction e = new E2ETransaction("PCK="+(new PCK("q","w","e",2468L)).toString()+",callerID=CID5","TEST","TEST",l);
		// The app context is set before the inbound call starts.
		e.setAppContext("context info");
		e.startInboundCall();
		// A system error is raised right after the inbound call starts, before any outbound call.
		e.systemError("00001","HI");
		e.retryOutboundCall();  // No outbound yet
		e.startOutboundCall("STAA","REQ",null);
		e.endOutboundCall(null);
		e.endInboundCall();
		// The printed text is built the same way as the inbound data above, so the two can be set
		// side by side in the output.
		System.out.println("Here 3, PCK="+(new PCK("q","w","e",2468L)).toString()+",callerID=CID5");	
	}
	
	/**
	 * Logs the same message three times: before any busProcID is set, after aBusProcID1 is set and
	 * after aBusProcID2 is set, so the three calls are made under no busProcID, aBusProcID1 and
	 * aBusProcID2.
	 */
	public static void busProcIDTests() {
		MessagesBundle l = new MessagesBundle("BPMTestLogMessages");
		// No inbound call is started, so every log call here is made with no call open.
		E2ETransaction e = new E2ETransaction("","TEST","TEST",l);
		e.logMessage("00001","HI");
		e.setBusProcID("aBusProcID1");
		e.logMessage("00001","HI");
		e.setBusProcID("aBusProcID2");
		e.logMessage("00001","HI");
	}

	/**
	 * Builds a three-level chain: eRS on STAA with component RS and the Layer1 bundle, its slave
	 * eXDA with Layer2, and eXDA's slave eGMIP on GMIProxy with Layer3. eXDA raises business
	 * errors and eGMIP makes five synchronous outbound attempts labelled 0, 00, 1, 2 and 3, most
	 * with a downstream error, setting application info on each level along the way.
	 */
	public static void layeredArchitectureTests() {
		// The inbound string mixes HI_ keys with bus keys whose values are tagged LowRank or
		// MediumRank, and one key, whodunnit, with no special prefix.
		E2ETransaction eRS = new E2ETransaction("HI_WORKSTRING_TYPE_INSTANCE=ProcIDLowRank,busTxnHdr=TxnHdrMediumRank,HI_PCK_EYE=LOW<,HI_PCK_VER=03,HI_PCK_LEN=LOW,HI_PCK_SYS=TxnSysLowRank,HI_PCK_LOC=TxnLocLowRank,HI_PCK_USR=TxnUsrLowRank,HI_PCK_SEQ=TxnSeqLowRank,busTxnLoc=TxnLocMediumRank,whodunnit=tester", "STAA", "RS",
				                                   new MessagesBundle("Layer1Messages"));
		// The app context holds a telephone-number-style value and is set before the inbound call
		// starts.
		eRS.setAppContext("input telno=01234567890");
		eRS.startInboundCall();
		eRS.logMessage("00001","BOLLOCKS");
		// eXDA is a slave of eRS, and eGMIP below is a slave of eXDA, so the slaves are nested two
		// deep.
		E2ETransaction eXDA = eRS.createSlave("STAA","XDA", new MessagesBundle("Layer2Messages"));
		eXDA.logMessage("00001","");
		E2ETransaction eGMIP = eXDA.createSlave("GMIProxy","GMIProxy", new MessagesBundle("Layer3Messages"));
		// businessError is called first with no arguments and then with a message ID and text.
		eXDA.businessError();
		eXDA.businessError("00001","A business error");
		// The attempts are labelled 0, 00, 1, 2 and 3 through the third argument of
		// startOutboundSyncCall.
		eGMIP.startOutboundSyncCall("CORSICA","REQ","0");
		eGMIP.downstreamError("00003","Oops");
		// The end data carries E2E.busTxnInfo on attempts 0 and 1 and is null on the others.
		eGMIP.endOutboundSyncCall("E2E.busTxnInfo=bollocks");
		// Attempts 00, 2 and 3 are each preceded by retryOutboundCall.
		eGMIP.retryOutboundCall();
		eGMIP.startOutboundSyncCall("CORSICA","REQ","00");
		eGMIP.downstreamError("00003","Oops");
		eGMIP.endOutboundSyncCall(null);
		// Unlike the attempts "00", "2" and "3", this one follows no retryOutboundCall.
		// Both paths are covered.
		eGMIP.startOutboundSyncCall("CORSICA","REQ","1");
		eGMIP.downstreamError("00003","Oops");
		eGMIP.endOutboundSyncCall("E2E.busTxnInfo=bollocks");
		// Application info is set on eGMIP between attempts 1 and 2.
		eGMIP.setApplicationInfo("XXX");
		eGMIP.retryOutboundCall();
		eGMIP.startOutboundSyncCall("CORSICA","REQ","2");
		eGMIP.downstreamError("00003","Oops");
		eGMIP.endOutboundSyncCall(null);
		eGMIP.retryOutboundCall();
		eGMIP.startOutboundSyncCall("CORSICA","REQ","3");
		eGMIP.endOutboundSyncCall(null);
		System.out.println("eGMIP ws before endInbound="+eGMIP.toString());
		System.out.println("eGMIP ws after endInbound="+eGMIP.toString());		
		eXDA.logMessage("00002","");
		// Application info is also set on eXDA, after eGMIP's attempts have finished.
		eXDA.setApplicationInfo("QQQ");
		eRS.logMessage("00002","");	
		System.out.println("eRS ws before endInbound="+eRS.toString());
		// Only eRS, the top of the chain, ends an inbound call; its string is printed on either
		// side of that call.
		eRS.endInboundCall();
		System.out.println("eRS ws after endInbound="+eRS.toString());
	}
	
	/**
	 * A transaction that never starts an inbound call runs one timing period, then prints both
	 * forms of toString with their lengths. The inbound string ends with a trailing comma after
	 * its only pair.
	 */
	public static void statusTests() throws Exception {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction e = new E2ETransaction("busTxnType=createOrderbusTxnType,", "STAA", "RS", mb);
		// t1 is started and ended at once, with nothing in between.
		e.startTimingPeriod("t1");
		e.endTimingPeriod("t1");
		// Each form is computed twice, once for the text and once for the length.
		System.out.println("Long form="+e.toString(true)+", length="+e.toString(true).length());
		System.out.println("Short form="+e.toString(false)+", length="+e.toString(false).length());
	}
	
	/**
	 * Models a caller on STAA making two outbound calls, each to a hub (HUB, then HUB2) that
	 * proxies in turn to two endpoints. Each endpoint transaction starts and ends at once, and its
	 * string is handed back through the hub's endProxyMessage; the hub's final string is handed
	 * back through the caller's endOutboundCall. E2E.testTrace is set only in the first
	 * transaction's inbound data, so it reaches the hubs and endpoints, if at all, through the
	 * strings passed down.
	 */
	private static void traceTests() {
		// First outbound via HUB, which proxies to ABC and DEF
		E2ETransaction myE2E = new E2ETransaction("E2E.testTrace=x","STAA","TEST");
		myE2E.startInboundCall();
		// The caller's outbound call stays open until the whole hub branch below has finished.
		myE2E.startOutboundCall("HUB","REQ",null);
		String ws = myE2E.toString();
		
		// The hub is built from the string read inside the caller's open call.
		E2ETransaction myE2E2 = new E2ETransaction(ws,"HUB","WF4");
		myE2E2.startInboundCall();
		// The hub proxies to ABC, and the endpoint is built from the string read inside this
		// proxy.
		myE2E2.startProxyMessage("ABC");
		ws = myE2E2.toString();
		
		E2ETransaction myE2E3 = new E2ETransaction(ws,"ABC","ABC-C4");
		myE2E3.startInboundCall();
		myE2E3.endInboundCall();
		// The endpoint's string is read after its inbound call ends, so the reply passed to
		// endProxyMessage is taken from the completed endpoint transaction.
		ws = myE2E3.toString();

		myE2E2.endProxyMessage(ws);
		
		// The same hub transaction then proxies to DEF in a second, separate proxy message.
		myE2E2.startProxyMessage("DEF");
		ws = myE2E2.toString();
		
		myE2E3 = new E2ETransaction(ws,"DEF","DEF-C4");
		myE2E3.startInboundCall();
		myE2E3.endInboundCall();
		ws = myE2E3.toString();
		
		myE2E2.endProxyMessage(ws);
		
		// The hub ends its inbound call before its string is read and returned to the caller.
		myE2E2.endInboundCall();
		ws = myE2E2.toString();
		
		// The caller closes its outbound call with the hub's final string as reply data.
		myE2E.endOutboundCall(ws);
	
		// Second outbound via HUB2, which proxies to GHI and JKL

		myE2E.startOutboundCall("HUB2","REQ",null);
		// The second outbound call goes to HUB2 from the same caller transaction, whose inbound
		// call is still open.
		ws = myE2E.toString();

		myE2E2 = new E2ETransaction(ws,"HUB2","WF4");
		myE2E2.startInboundCall();
		myE2E2.startProxyMessage("GHI");
		ws = myE2E2.toString();
	
		myE2E3 = new E2ETransaction(ws,"GHI","GHI-C4");
		myE2E3.startInboundCall();
		myE2E3.endInboundCall();
		ws = myE2E3.toString();
	
		myE2E2.endProxyMessage(ws);	
		
		myE2E2.startProxyMessage("JKL");
		ws = myE2E2.toString();
	
		myE2E3 = new E2ETransaction(ws,"JKL","JKL-C4");
		myE2E3.startInboundCall();
		myE2E3.endInboundCall();
		ws = myE2E3.toString();
	
		myE2E2.endProxyMessage(ws);
	
		myE2E2.endInboundCall();
		ws = myE2E2.toString();
		
		myE2E.endOutboundCall(ws);

		// The caller ends its inbound call only after both hub branches have returned.
		myE2E.endInboundCall();
	}
	/**
	 * Runs appInfoTest for the four combinations of an inbound busTxnInfo being present or absent
	 * and current values being set or not.
	 */
	private static void appInfoTests() throws Exception {
		appInfoTest("E2E.busTxnInfo=INBOUNDINFO",false);
		appInfoTest("E2E.busTxnInfo=INBOUNDINFO",true);
		appInfoTest("",false);
		appInfoTest("",true);
	}
	/**
	 * Makes three direct calls to dest and then ten round trips through HUB, where each hub
	 * transaction sets REMOTEINFO plus its index and its string is handed back through
	 * endOutboundCall. When setCurrentValues is true, CURRENTINFO1 to CURRENTINFO3 are set before
	 * the three direct calls and CURRENTINFO4 before the loop, and CURRENTINFO5 at n == 4, so
	 * iterations 0 to 3 run under CURRENTINFO4 and 4 to 9 under CURRENTINFO5.
	 */
	private static void appInfoTest(String inboundValue,boolean setCurrentValues) throws Exception {
		E2ETransaction myE2E = new E2ETransaction(inboundValue,"STAA","TEST");
		myE2E.startInboundCall();
		// The info is set after the inbound call starts and before the first outbound call.
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO1");
		myE2E.startOutboundCall("dest","REQ","1");
		myE2E.endOutboundCall(null);
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO2");
		myE2E.startOutboundCall("dest","REQ","2");
		myE2E.endOutboundCall(null);
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO3");
		myE2E.startOutboundCall("dest","REQ","3");
		// The third call's end is given the caller's own string, unlike the first two, which pass
		// null.
		myE2E.endOutboundCall(myE2E.toString());
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO4");
		for(int n = 0;n < 10;n++) {
			// With setCurrentValues false no current value is set anywhere, so only the inbound
			// data and the hub's REMOTEINFO values are in play.
			if ((n == 4) && setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO5");
			myE2E.startOutboundCall("HUB","REQ","4");
			String ws = myE2E.toString();
			E2ETransaction myE2E2 = new E2ETransaction(ws,"HUB","WF4");
			myE2E2.startInboundCall();
			// The hub sets its own info between its inbound start and end, so the string returned
			// to the caller is read after that value is set.
			myE2E2.setApplicationInfo("REMOTEINFO"+n);
			myE2E2.endInboundCall();
			ws = myE2E2.toString();
			// Passing the hub's string to endOutboundCall is how each REMOTEINFO value is offered
			// back to the caller.
			myE2E.endOutboundCall(ws);
		}	
		// The caller's inbound call ends after all ten round trips.
		myE2E.endInboundCall();
	}
	
	/**
	 * Bounces one work string 100 times around a four-step loop between the BTRSEOIGW and
	 * B2B-BTR-MSH tiers, each step a transaction built from the previous step's string, then turns
	 * it round at ENDOFTHELINE and runs 100 more four-step loops back with RES calls. Finally it
	 * builds a string with 500 numbered threadID entries by hand and sends it through one more
	 * transaction. Values are padded to 50 characters, and busProcID to 100.
	 */
	private static void moreThan70ThreadIDStackEntriesTests() {
		// For example busTxnType is moreThan70 followed by 40 digits, 50 characters in all, and
		// busProcID is pid followed by 97 digits, 100 characters.
		String E2EData = "busProcOriginator=OOO45678901234567890123456789012345678901234567890,busProcType=PPP45678901234567890123456789012345678901234567890,busTxnType=moreThan701234567890123456789012345678901234567890,busProcID=pid4567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890,busTxnHdr=SYS45678901234567890123456789012345678901234567890,busTxnSys=SYS45678901234567890123456789012345678901234567890,busTxnUsr=USR45678901234567890123456789012345678901234567890,busTxnLoc=LOC45678901234567890123456789012345678901234567890,busTxnSeq=SEQ45678901234567890123456789012345678901234567890";
		E2ETransaction myE2E;
		for(int n = 0;n < 100;n++) {
			// B1 on BTRSEOIGW calls its own tier, then B2 on that tier calls B2B-BTR-MSH, B1 on
			// B2B-BTR-MSH calls its own tier and B2 there calls BTRSEOIGW, so each loop has two
			// intra-tier and two cross-tier hops.
			myE2E = new E2ETransaction(E2EData,"BTRSEOIGW01234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("BTRSEOIGW01234567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			myE2E = new E2ETransaction(E2EData,"BTRSEOIGW01234567890123456789012345678901234567890","B2");
			myE2E.startInboundCall();
			// BTRSEOIGW's second transaction sets BTRValue plus the loop index after its inbound
			// start.
			myE2E.setApplicationInfo("BTRValue"+n);
			myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			// The B2B-BTR-MSH side sets B2BValue plus the index on its second transaction each
			// time round.
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B2");
			// Here the application info is set before startInboundCall, where the BTRSEOIGW hop sets
			// it after, so both orders are exercised.
			myE2E.setApplicationInfo("B2BValue"+n);
			myE2E.startInboundCall();
			myE2E.startOutboundCall("BTRSEOIGW01234567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		}
		
		//Break the chain
		myE2E = new E2ETransaction(E2EData,"ENDOFTHELINE34567890123456789012345678901234567890","B1");
		// The ENDOFTHELINE tier makes one call to itself, then a second transaction turns the
		// request round with a RES.
		myE2E.startInboundCall();
		myE2E.startOutboundCall("ENDOFTHELINE34567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
		E2EData = myE2E.toString();
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();

		myE2E = new E2ETransaction(E2EData,"ENDOFTHELINE34567890123456789012345678901234567890","B2");
		myE2E.startInboundCall();
		myE2E.setApplicationInfo("EOLValue");
		// From here the stage argument changes from "REQ" to "RES", and the response chain
		// that follows continues from this hop's output.
		myE2E.startOutboundCall("ENDOFTHELINE34567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
		// The RES carries a different label from the requests, and EOLValue was set as application
		// info just before.
		E2EData = myE2E.toString();
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();
		
		myE2E = new E2ETransaction(E2EData,"ENDOFTHELINE34567890123456789012345678901234567890","B3");
		myE2E.startInboundCall();
		// B3 sends the RES back into B2B-BTR-MSH, where the return loop starts.
		myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
		E2EData = myE2E.toString();
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();
		
		for(int n = 0;n < 100;n++) {
			// The return loop mirrors the outward one with RES calls: B2B-BTR-MSH to itself, to
			// BTRSEOIGW, BTRSEOIGW to itself, and back to B2B-BTR-MSH.
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			// Both sides set their values again, B2BValue and BTRValue plus the index, on the
			// return trip.
			myE2E.setApplicationInfo("B2BValue"+n);
			myE2E.startOutboundCall("BTRSEOIGW01234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			myE2E = new E2ETransaction(E2EData,"BTRSEOIGW01234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("BTRSEOIGW01234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();	
			
			myE2E = new E2ETransaction(E2EData,"BTRSEOIGW01234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.setApplicationInfo("BTRValue"+n);
			myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();			
		}
		
		//Artificially grow the threadID stack
		E2EData = "E2E.busTxnType=moreThan50,E2E.busTxnHdr=PCK002069,E2E.busTxnSys=moreThan70,E2E.busTxnLoc=UNKNOWN,E2E.busTxnUsr=123456789,E2E.busTxnSeq=ID1,E2E.busTxnStage=REQ,E2E.compTxnName=AddTestRequest,E2E.from=BTRSEOIGW,E2E.to=B2B-BTR-MSH,E2E.graphID=1.1";
		// n runs from 1 to 500, adding entries E2E.threadID.1 to E2E.threadID.500; for n = 3 the
		// pair added is E2E.threadID.3=BTRSEOIGW3:ID3:ID3.
		for(int n = 1;n<501;n++) {
			// The string is rebuilt by concatenation each time round, so it grows by one pair per
			// pass to 500 extra pairs.
			E2EData = E2EData+",E2E.threadID."+n+"=BTRSEOIGW"+n+":ID"+n+":ID"+n;
		}
		
		//Run through
		myE2E = new E2ETransaction(E2EData,"BTRSEOIGW","B1");	
		// The hand-built string goes through one inbound call with one outbound call and is not
		// read afterwards.
		myE2E.startInboundCall();
		myE2E.startOutboundCall("B2B-BTR-MSH","REQ","AddTestRequest");
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();

	}

    /**
     * Static test routines that exercise E2E transaction handling: blank application info,
     * serialisation round trips, and saving and restoring transaction state through different
     * message handlers.
     */

  private static void blankAppInfoTests() {
    // Three hops BTRSEOIGW to B2B-BTR-MSH to STAA to CSS, each setting application info v1, v2 and
    // v3. On the middle hop the info is set to an empty string after startOutboundCall and before
    // the string is read, so the string passed to STAA is read after the blank value has been set.
    E2ETransaction myE2E = new E2ETransaction("busTxnType=blankAppInfoTest", "BTRSEOIGW", "B1");
    myE2E.startInboundCall();
    myE2E.setApplicationInfo("v1");
    myE2E.startOutboundCall("B2B-BTR-MSH", "REQ", "AddTestRequest");
    String E2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    myE2E.endInboundCall();
    myE2E = new E2ETransaction(E2EData, "B2B-BTR-MSH", "B1");
    myE2E.startInboundCall();
    myE2E.setApplicationInfo("v2");
    myE2E.startOutboundCall("STAA", "REQ", "AddTestRequest");
    // The empty value is set while the outbound call to STAA is open, replacing v2 set before it.
    myE2E.setApplicationInfo("");
    E2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    myE2E.endInboundCall();
    // STAA sets v3 on top of whatever the blank middle hop passed, and makes the last call to CSS.
    myE2E = new E2ETransaction(E2EData, "STAA", "B1");
    myE2E.startInboundCall();
    myE2E.setApplicationInfo("v3");
    myE2E.startOutboundCall("CSS", "REQ", "CH123A");
    E2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    myE2E.endInboundCall();
  }

  /**
   * Serialises a transaction that has an inbound call, an outbound call and three timing periods
   * all open, using the standard Java object streams, URL-encodes the bytes with JavaURLEncoder,
   * decodes and deserialises them, and then closes everything on the copy. The copy then makes
   * four more HUB calls and ends the inbound call.
   */
  private static void serialisationTests() throws Exception {
    // A local handler class that prints every field it is given; it is passed to the transaction
    // as its handler and is part of what gets serialised with it.
    class MyLogClass implements IMessageHandler {
      public void log(ILogMessage lm) {
        System.out.println("In my own log method with " + lm.getUMI() + ", " + lm.getText() + ", " + lm.getPCK() + ", " + lm.getLocation() + ", " + lm.getTier() + ", " + lm.getE2EData() + ", " + lm.isRetry());
      }
    }
    E2ETransaction myE2E = new E2ETransaction("", "STAA", "TEST", new MyLogClass());
    // The app context and an inbound retry are set before serialising, so they are part of the
    // saved state.
    myE2E.setAppContext("CTX");
    myE2E.retryInboundCall();
    myE2E.startInboundCall();
    myE2E.startOutboundCall("HUB", "REQ", "label");
    // Three timing periods are left open at the point of serialisation.
    myE2E.startTimingPeriod("TP1");
    myE2E.startTimingPeriod("TP2");
    myE2E.startTimingPeriod("TP3");
    ByteArrayOutputStream bas = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bas);
    // writeObject walks the whole object graph, so any object reachable from the transaction that
    // cannot be serialised makes it throw, and the exception leaves this method through throws
    // Exception.
    oos.writeObject(myE2E);
    // The byte array is turned into text with JavaURLEncoder and decoded back with JavaURLDecoder
    // below, so the round trip passes through a string form.
    String str = JavaURLEncoder.encode(bas.toByteArray());
    System.out.println("serialised form=" + str);
    System.out.println("serialised form length from string=" + str.length());
    // Next, read back the byte array & convert into an object
    ByteArrayInputStream bis = new ByteArrayInputStream(JavaURLDecoder.decode(str));
    ObjectInputStream ois = new ObjectInputStream(bis);
    // readObject returns Object, so the cast is needed; it would throw ClassCastException if the
    // stream held a different class.
    E2ETransaction myE2E2 = (E2ETransaction) ois.readObject();
    // Finally, test myE2E2
    myE2E2.endTimingPeriod("TP1");
    // The periods are ended on the copy in start order, TP1, TP2, TP3.
    myE2E2.endTimingPeriod("TP2");
    myE2E2.endTimingPeriod("TP3");
    myE2E2.logMessage("00001", "eee");
    // endOutboundCall on the copy closes the call that was open on the original when it was
    // serialised.
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    // The copy ends the inbound call that the original started before serialisation.
    myE2E2.endInboundCall();
  }

  /**
   * Builds a REQ-stage string and a RES string simulated from it, then runs saveObjectTest for
   * each of four handler kinds (none, a bundle, a file, a local class) crossed with the two
   * strings and two message types, 16 runs in all. The extra REQ outbound flag is true only for
   * the bundle and custom-handler runs. The last part saves transactions with no logs written,
   * with and without a handler, and restores each.
   */
  private static void saveObjectTests() throws Exception {
    // The REQ data carries only a busProcOriginator and a busTxnType.
    String REQE2EData = "busProcOriginator=B2BWS,busTxnType=provideBroadband";
    E2ETransaction myE2E = new E2ETransaction(REQE2EData, "STAA", "TEST");
    // The outbound call is made without an inbound call, and its string is the base of the
    // simulated RES.
    myE2E.startOutboundCall("HUB", "REQ", null);
    String outboundE2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    // getSimulatedReply turns the outbound REQ string into a RES-stage string with label test; it
    // is the inbound data of half the runs.
    String RESE2EData = E2ETransaction.getSimulatedReply(outboundE2EData, "RES", "test");
    // The no-handler runs pass null as the handler.
    saveObjectTest(null, "no message handler", REQE2EData, "REQ", false);
    saveObjectTest(null, "no message handler", REQE2EData, "RES", false);
    saveObjectTest(null, "no message handler", RESE2EData, "REQ", false);
    saveObjectTest(null, "no message handler", RESE2EData, "RES", false);
    // Each bundle run builds its own new MessagesBundle, so no handler object is shared between
    // runs.
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", REQE2EData, "REQ", true);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", REQE2EData, "RES", true);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", RESE2EData, "REQ", true);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", RESE2EData, "RES", true);
    // The file runs pass false, so they make no extra REQ before the first save.
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", REQE2EData, "REQ", false);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", REQE2EData, "RES", false);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", RESE2EData, "REQ", false);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", RESE2EData, "RES", false);
    // A final local class declared after the runs that use the other handlers; it has the same
    // shape as the one in serialisationTests but is a separate class.
    final class MyLogClass implements IMessageHandler {
      public void log(ILogMessage lm) {
        System.out.println("In my own log method with " + lm.getUMI() + ", " + lm.getText() + ", " + lm.getPCK() + ", " + lm.getLocation() + ", " + lm.getTier() + ", " + lm.getE2EData() + ", " + lm.isRetry());
      }
    }
    saveObjectTest(new MyLogClass(), "Custom handler", REQE2EData, "REQ", true);
    saveObjectTest(new MyLogClass(), "Custom handler", REQE2EData, "RES", true);
    saveObjectTest(new MyLogClass(), "Custom handler", RESE2EData, "REQ", true);
    saveObjectTest(new MyLogClass(), "Custom handler", RESE2EData, "RES", true);
    // Ensure works if no log messages have been written out either
    myE2E = new E2ETransaction("", "aaa", "bbb");
    // The transaction is saved straight after construction, with no calls made and nothing logged.
    String str = myE2E.saveObject();
    System.out.println("savedObject 4 with no msg handler and no logs written=" + str);
    // Passing the saved form as the first constructor argument, with null tier and component, is
    // how every restore in this file is done.
    myE2E = new E2ETransaction(str, null, null);
    myE2E.startInboundCall();
    myE2E.endInboundCall();
    // The same save and restore with the custom handler attached from construction.
    myE2E = new E2ETransaction("", "aaa", "bbb", new MyLogClass());
    str = myE2E.saveObject();
    System.out.println("savedObject 4 with custom msg handler and no logs written=" + str);
    myE2E = new E2ETransaction(str, null, null);
    myE2E.startInboundCall();
    myE2E.endInboundCall();
  }

  /**
   * Saves and restores the transaction three times at different points: after the inbound call has
   * started (and, if extraREQOutbound, after one completed REQ), after a new outbound call and
   * three timing periods have started, and after those have been closed. Each restored copy
   * continues from where its predecessor stopped, so the calls span four objects; the three saved
   * forms are printed as savedObject 1, 2 and 3.
   */
  private static void saveObjectTest(IMessageHandler msgHandler, String msg, String E2EData, String messageType, boolean extraREQOutbound) throws Exception {
    // A user-defined pair is appended to the inbound data, so an unrecognised key is present
    // through every save and restore.
    E2ETransaction myE2E = new E2ETransaction(E2EData + ",userDefinedKey=userDefinedValue", "STAA", "TEST", msgHandler);
    myE2E.setAppContext("CTX");
    myE2E.retryInboundCall();
    myE2E.startInboundCall();
    // The flag adds one complete REQ call before the first save; the handler-less and file runs
    // skip it.
    if (extraREQOutbound) {
      myE2E.startOutboundCall("HUB", "REQ", "label");
      myE2E.endOutboundCall(null);
    }
    // The first save is taken with the inbound call open and no outbound call open.
    String savedObject = myE2E.saveObject();
    System.out.println("savedObject 1 with " + msg + "=" + savedObject);
    // Restore from the saved form and continue the transaction
    E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null);
    // No startInboundCall precedes this call on myE2E2; the inbound call was opened on myE2E
    // before the save.
    myE2E2.startOutboundCall("HUB", messageType, "label");
    myE2E2.startTimingPeriod("TP1");
    myE2E2.startTimingPeriod("TP2");
    myE2E2.startTimingPeriod("TP3");
    // The second save is taken with an outbound call and three timing periods open.
    savedObject = myE2E2.saveObject();
    System.out.println("savedObject 2 with " + msg + "=" + savedObject);
    E2ETransaction myE2E3 = new E2ETransaction(savedObject, null, null);
    // The timing periods started on myE2E2 are ended on myE2E3, after one save and restore.
    myE2E3.endTimingPeriod("TP1");
    myE2E3.endTimingPeriod("TP2");
    myE2E3.endTimingPeriod("TP3");
    myE2E3.logMessage("00001", "eee");
    // The outbound call opened on myE2E2 is ended here with the copy's own string as reply data.
    myE2E3.endOutboundCall(myE2E3.toString());
    savedObject = myE2E3.saveObject();
    System.out.println("savedObject 3 with " + msg + "=" + savedObject);
    E2ETransaction myE2E4 = new E2ETransaction(savedObject, null, null);
    // myE2E4 makes a second outbound call with label2 and then ends the inbound call opened on the
    // first object.
    myE2E4.startOutboundCall("HUB", messageType, "label2");
    myE2E4.endOutboundCall(myE2E4.toString());
    myE2E4.endInboundCall();
  }


    /**
     * Feeds fixed saved-object strings into saveObjectTestLit1, 2 and 3, each labelled by a
     * handler kind and a case name, and all with a null handler. Two further strings are restored
     * directly, and the last group cuts one string at successive points, each label naming where
     * the cut falls, from inside the first integer to after the trailing booleans.
     */
    private static void saveObjectJavaLitTests() throws Exception {
        String savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID111:69:PCK0020691:14:ID122:104:ID103:1.110:STAA:ID12:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTNNFFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        // Every call in this method passes null as the handler, even for strings labelled Messages
        // bundle or Custom handler.
        saveObjectTestLit1(savedObject, null, "no message handler, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID211:69:PCK0020691:14:ID222:104:ID203:1.110:STAA:ID22:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID21NN4:ID224:ID22N4:STAAN4:STAA4:TESTNNFFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "no message handler, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID291:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID293:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "no message handler, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID381:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID383:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "no message handler, case 1a", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID451:69:PCK0020691:14:ID463:1.110:STAA:ID46:2:104:ID441:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID45NN4:ID464:ID46N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID571:69:PCK0020691:14:ID583:1.110:STAA:ID58:2:104:ID561:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID57NN4:ID584:ID58N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID671:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID673:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID781:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID783:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 1b", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID871:69:PCK0020691:14:ID882:104:ID863:1.110:STAA:ID88:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID87NN4:ID884:ID88N4:STAAN4:STAA4:TESTNNFFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID971:69:PCK0020691:14:ID982:104:ID963:1.110:STAA:ID98:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID97NN4:ID984:ID98N4:STAAN4:STAA4:TESTNNFFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1051:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1053:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1141:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1143:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 1a", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1211:69:PCK0020691:15:ID1223:1.111:STAA:ID122:2:105:ID1201:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID121NN5:ID1225:ID122N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1331:69:PCK0020691:15:ID1343:1.111:STAA:ID134:2:105:ID1321:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID133NN5:ID1345:ID134N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1431:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1433:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1541:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1543:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 1b", "RES");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID131:69:PCK0020691:14:ID143:1.114:STAA:ID12:ID142:104:ID101:516:provideBroadband2:163:HUB2:135:label2:113:REQ1:99:8030427642:154:STAA1:45:B2BWS2:191:11:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx10:STAA:ID12:FF1:TF3:3:TP34:ID173:TP14:ID153:TP24:ID16FFFFFFFF3:CTXTTFFTNN";
        // The Lit2 group uses strings saved at the point where an outbound call and three timing
        // periods are open, which is what saveObjectTestLit2 goes on to close.
        saveObjectTestLit2(savedObject, null, "no message handler, case 4", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID231:69:PCK0020691:14:ID222:104:ID201:516:provideBroadband2:163:HUB2:135:label2:113:RES1:99:8030427642:154:STAA1:45:B2BWS2:191:11:87:UNKNOWNN4:ID21NN4:ID224:ID22N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx10:STAA:ID22:FF1:TF3:3:TP34:ID263:TP14:ID243:TP24:ID25FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "no message handler, case 3", "RES");

        savedObject = "===E2ETX===1:417:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID301:14:ID311:69:PCK0020692:213:ID53:1.113:STAA:ID3:ID312:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:REQ2:154:STAA1:45:B2BWS2:195:1.1.11:87:UNKNOWN4:test4:ID293:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF3:3:TP34:ID343:TP14:ID323:TP24:ID33FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "no message handler, case 2", "REQ");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID391:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:195:1.1.11:87:UNKNOWN4:test4:ID383:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFFN126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF3:3:TP34:ID423:TP14:ID403:TP24:ID41FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "no message handler, case 1a", "RES");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID491:69:PCK0020691:14:ID503:1.114:STAA:ID46:ID502:104:ID441:516:provideBroadband2:163:HUB2:135:label2:113:REQ1:99:8030427642:154:STAA1:45:B2BWS2:191:21:87:UNKNOWNN4:ID45NN4:ID464:ID46N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1Messagesx10:STAA:ID46:FF2:TF3:3:TP34:ID533:TP14:ID513:TP24:ID52FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages bundle, case 4", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID611:69:PCK0020691:14:ID582:104:ID561:516:provideBroadband2:163:HUB2:135:label2:113:RES1:99:8030427642:154:STAA1:45:B2BWS2:191:21:87:UNKNOWNN4:ID57NN4:ID584:ID58N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1Messagesx10:STAA:ID58:FF2:TF3:3:TP34:ID643:TP14:ID623:TP24:ID63FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages bundle, case 3", "RES");

        savedObject = "===E2ETX===1:417:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID701:14:ID711:69:PCK0020692:213:ID53:1.113:STAA:ID3:ID712:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:REQ2:154:STAA1:45:B2BWS2:195:1.1.21:87:UNKNOWN4:test4:ID673:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF2:TF3:3:TP34:ID743:TP14:ID723:TP24:ID73FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages bundle, case 2", "REQ");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID811:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:195:1.1.21:87:UNKNOWN4:test4:ID783:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF2:TF3:3:TP34:ID843:TP14:ID823:TP24:ID83FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages bundle, case 1b", "RES");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID891:69:PCK0020691:14:ID903:1.114:STAA:ID88:ID902:104:ID861:516:provideBroadband2:163:HUB2:135:label2:113:REQ1:99:8030427642:154:STAA1:45:B2BWS2:191:11:87:UNKNOWNN4:ID87NN4:ID884:ID88N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesx10:STAA:ID88:FF1:TF3:3:TP34:ID933:TP14:ID913:TP24:ID92FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages file, case 4", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID991:69:PCK0020691:14:ID982:104:ID961:516:provideBroadband2:163:HUB2:135:label2:113:RES1:99:8030427642:154:STAA1:45:B2BWS2:191:11:87:UNKNOWNN4:ID97NN4:ID984:ID98N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesx10:STAA:ID98:FF1:TF3:3:TP35:ID1023:TP15:ID1003:TP25:ID101FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages file, case 3", "RES");

        savedObject = "===E2ETX===1:417:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1061:15:ID1071:69:PCK0020692:213:ID53:1.114:STAA:ID3:ID1072:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:REQ2:154:STAA1:45:B2BWS2:195:1.1.11:87:UNKNOWN4:test5:ID1053:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF1:TF3:3:TP35:ID1103:TP15:ID1083:TP25:ID109FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages file, case 2", "REQ");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1151:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:195:1.1.11:87:UNKNOWN4:test5:ID1143:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFFN131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF1:TF3:3:TP35:ID1183:TP15:ID1163:TP25:ID117FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Messages file, case 1a", "RES");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1251:69:PCK0020691:15:ID1263:1.116:STAA:ID122:ID1262:105:ID1201:516:provideBroadband2:163:HUB2:135:label2:113:REQ1:99:8030427642:154:STAA1:45:B2BWS2:191:21:87:UNKNOWNN5:ID121NN5:ID1225:ID122N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xp11:STAA:ID122:FF2:TF3:3:TP35:ID1293:TP15:ID1273:TP25:ID128FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Custom handler, case 4", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1371:69:PCK0020691:15:ID1342:105:ID1321:516:provideBroadband2:163:HUB2:135:label2:113:RES1:99:8030427642:154:STAA1:45:B2BWS2:191:21:87:UNKNOWNN5:ID133NN5:ID1345:ID134N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xp11:STAA:ID134:FF2:TF3:3:TP35:ID1403:TP15:ID1383:TP25:ID139FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Custom handler, case 3", "RES");

        savedObject = "===E2ETX===1:417:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1461:15:ID1471:69:PCK0020692:213:ID53:1.114:STAA:ID3:ID1472:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:REQ2:154:STAA1:45:B2BWS2:195:1.1.21:87:UNKNOWN4:test5:ID1433:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF2:TF3:3:TP35:ID1503:TP15:ID1483:TP25:ID149FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Custom handler, case 2", "REQ");

        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1571:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:163:HUB2:135:label1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:195:1.1.21:87:UNKNOWN4:test5:ID1543:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF2:TF3:3:TP35:ID1603:TP15:ID1583:TP25:ID159FFFFFFFF3:CTXTTFFTNN";
        saveObjectTestLit2(savedObject, null, "Custom handler, case 1b", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID111:14:ID121:69:PCK0020693:1.110:STAA:ID12:2:104:ID101:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        // The Lit3 group runs the shortest path on each string: one outbound call and the end of
        // the inbound call.
        saveObjectTestLit3(savedObject, null, "no message handler, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID211:14:ID221:69:PCK0020693:1.110:STAA:ID22:2:104:ID201:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID21NN4:ID224:ID22N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "no message handler, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID291:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test2:154:STAA1:99:8030427642:113:RES1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID293:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "no message handler, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID381:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID383:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFFN126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "no message handler, case 1a", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID451:14:ID461:69:PCK0020693:1.110:STAA:ID46:2:104:ID441:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID45NN4:ID464:ID46N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages bundle, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID571:14:ID581:69:PCK0020693:1.110:STAA:ID58:2:104:ID561:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID57NN4:ID584:ID58N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages bundle, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID671:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test2:154:STAA1:99:8030427642:113:RES1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID673:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages bundle, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID781:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID783:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages bundle, case 1b", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID871:14:ID881:69:PCK0020693:1.110:STAA:ID88:2:104:ID861:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID87NN4:ID884:ID88N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages file, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID971:14:ID981:69:PCK0020693:1.110:STAA:ID98:2:104:ID961:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID97NN4:ID984:ID98N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages file, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1051:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test2:154:STAA1:99:8030427642:113:RES1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1053:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages file, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1141:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1143:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFFN131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Messages file, case 1a", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1211:15:ID1221:69:PCK0020693:1.111:STAA:ID122:2:105:ID1201:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID121NN5:ID1225:ID122N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Custom handler, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1331:15:ID1341:69:PCK0020693:1.111:STAA:ID134:2:105:ID1321:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID133NN5:ID1345:ID134N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Custom handler, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1431:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test2:154:STAA1:99:8030427642:113:RES1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1433:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Custom handler, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1541:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1543:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit3(savedObject, null, "Custom handler, case 1b", "RES");

        savedObject = "===E2ETX===1:49:3:1.110:aaa:ID164:2:105:ID1621:79:BTG2450122:153:aaa1:99:8030427642:145:ID1631:87:UNKNOWN1:15:ID1641:69:PCK002069N5:ID163NN5:ID1645:ID164N3:aaaN3:aaa3:bbbNNFFF3:1.19:===JMH===NFF0:FF0:FFFFFFFFNFFFFFNN";
        // This string and the next go straight into a constructor with no lit helper, and the
        // transaction only starts and ends an inbound call.
        E2ETransaction myE2E = new E2ETransaction(savedObject, null, null);
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        savedObject = "===E2ETX===1:49:3:1.110:aaa:ID167:2:105:ID1651:79:BTG2450122:153:aaa1:99:8030427642:145:ID1661:87:UNKNOWN1:15:ID1671:69:PCK002069N5:ID166NN5:ID1675:ID167N3:aaaN3:aaa3:bbbNNFFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF0:FF0:FFFFFFFFNFFFFFNN";
        myE2E = new E2ETransaction(savedObject, null, null);
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // Truncated saved objects at each stage of parsing
        savedObject = "===E2ETX===1:4";
        // Each truncated string goes through saveObjectTestLit2, which ends TP1 to TP3 and an
        // outbound call that nothing in this method started.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before int", "REQ");

        savedObject = "===E2ETX===1:41";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in middle of an int", "REQ");

        savedObject = "===E2ETX===1:414";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in middle of an int", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG245012";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG2450121";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in name len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in name len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after name len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDef";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in name in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after name in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey1";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in value len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in value len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after value len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDef";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in value in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after value in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1";
        // From here the cut falls much later, past the main pairs, so the later sections of the
        // string are reached before input runs out.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before string", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.11";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string value", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after string value", "REQ");

        // The cut falls after the handler section and the timing periods, just before the trailing
        // flags.
        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx9:STAA:ID3:FF1:TF3:3:TP33:ID83:TP13:ID63:TP23:ID7";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before boolean", "REQ");

        // This string stops at the end of the flags, leaving only the last section absent.
        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx9:STAA:ID3:FF1:TF3:3:TP33:ID83:TP13:ID63:TP23:ID7FFFFFFFF";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after boolean", "REQ");
    }


	// Runs the three save-object checks against Oracle-format transaction strings,
	// first without and then with a messages bundle.
	private static void saveObjectOracleLitTests() throws Exception
	{
		// resNo and msgType are reassigned before each case; the strings go through
		// saveObjectTestLit1, 2 and 3, four cases with null and four with bundle each, the bundle
		// being passed for the cases labelled Messages file.
		String resNo = "No messages file, case 4";
		String msgType;
		String savedObject;
		
		savedObject = "===E2ETX===1:412:1:110:17wqr68y6d2:1010:17wqr68y612:1410:17wqr68yj42:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr68y6d:N10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:STAAN4:STAA4:TEST4:TESTNFFF3:1.19:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit1(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 3";
		savedObject = "===E2ETX===1:412:1:110:17wqr6aba72:1010:17wqr6abdv2:1410:17wqr6ab9v2:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6aba7:N10:17wqr6ab9vNN10:17wqr6aba710:17wqr6aba7N4:STAAN4:STAA4:TEST4:TESTNFFF3:1.19:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, null, resNo, msgType);

		resNo = "No messages file, case 2";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6bmb42:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6bmb43:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TESTNFFFN9:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit1(savedObject, null, resNo, msgType);

		resNo = "No messages file, case 1a";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6cxeo2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6cxeo3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TESTNFFFN9:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, null, resNo, msgType);

		resNo = "Messages file, case 4";
		savedObject = "===E2ETX===1:412:1:110:17wqr6ebva2:1010:17wqr6eboo2:1410:17wqr6ebs52:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6ebva:N10:17wqr6ebs5NN10:17wqr6ebva10:17wqr6ebvaN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		// One bundle is created here and shared by every Messages file case that follows in this
		// method.
		MessagesBundle bundle = new MessagesBundle("Layer1Messages");
		saveObjectTestLit1(savedObject, bundle, resNo, msgType);
		
		resNo = "Messages file, case 3";
		savedObject = "===E2ETX===1:412:1:110:17wqr6gmil2:1010:17wqr6gmeg2:1410:17wqr6gmqj2:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6gmil:N10:17wqr6gmqjNN10:17wqr6gmil10:17wqr6gmilN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, bundle, resNo, msgType);

		resNo = "Messages file, case 2";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6iy6h2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6iy6h3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit1(savedObject, bundle, resNo, msgType);

		resNo = "Messages file, case 1b";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6l8uq2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6l8uq3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, bundle, resNo, msgType);
		
		resNo = "No messages file, case 4";
		savedObject = "===E2ETX===1:416:1:110:17wqr696nb2:1010:17wqr68y612:113:REQ2:135:label2:1410:17wqr696hb2:154:STAA2:163:HUB2:191:11:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.126:TEST:17wqr68y6d:17wqr696nbN10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===16:TEST:17wqr68y6d:FF1:TF3:3:TP310:17wqr69cnf3:TP210:17wqr69ats3:TP110:17wqr699cbFFFFFFFF3:CTXTTFFTNN";
		msgType = "REQ";
		// The Lit2 cases here restore strings saved with three timing periods and an outbound call
		// open.
		saveObjectTestLit2(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 3";
		savedObject = "===E2ETX===1:415:1:110:17wqr6aba72:1010:17wqr6abdv2:113:RES2:135:label2:1410:17wqr6aiur2:154:STAA2:163:HUB2:191:11:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValueN10:17wqr6ab9vNN10:17wqr6aba710:17wqr6aba7N4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===16:TEST:17wqr6aba7:FF1:TF3:3:TP310:17wqr6aonw3:TP210:17wqr6an3g3:TP110:17wqr6alk7FFFFFFFF3:CTXTTFFTNN";
		msgType = "RES";
		saveObjectTestLit2(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 2";
		savedObject = "===E2ETX===1:417:1:110:17wqr6bt0f2:1010:17wqr68op02:113:REQ2:135:label2:1410:17wqr6bt132:154:STAA2:163:HUB2:195:1.1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.126:TEST:17wqr68p00:17wqr6bt0f4:test10:17wqr6bmb43:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===NFF1:TF3:3:TP310:17wqr6c0423:TP210:17wqr6by2z3:TP110:17wqr6bvsmFFFFFFFF3:CTXTTFFTNN";
		msgType = "REQ";
		saveObjectTestLit2(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 1a";
		savedObject = "===E2ETX===1:416:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:135:label2:1410:17wqr6d5hy2:154:STAA2:163:HUB2:195:1.1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6cxeo3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFFN9:===OMH===NFF1:TF3:3:TP310:17wqr6dbxj3:TP210:17wqr6d9953:TP110:17wqr6d82tFFFFFFFF3:CTXTTFFTNN";
		msgType = "RES";
		saveObjectTestLit2(savedObject, null, resNo, msgType);
		
		resNo = "Messages file, case 4";
		savedObject = "===E2ETX===1:416:1:110:17wqr6f0982:1010:17wqr6eboo2:113:REQ2:135:label2:1410:17wqr6f0c82:154:STAA2:163:HUB2:191:21:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.126:TEST:17wqr6ebva:17wqr6f098N10:17wqr6ebs5NN10:17wqr6ebva10:17wqr6ebvaN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01x16:TEST:17wqr6ebva:FF2:TF3:3:TP310:17wqr6f7s33:TP210:17wqr6f5i53:TP110:17wqr6f3zmFFFFFFFF3:CTXTTFFTNN";
		msgType = "REQ";
		saveObjectTestLit2(savedObject, bundle, resNo, msgType);

		resNo = "Messages file, case 3";
		savedObject = "===E2ETX===1:415:1:110:17wqr6gmil2:1010:17wqr6gmeg2:113:RES2:135:label2:1410:17wqr6h6a52:154:STAA2:163:HUB2:191:21:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValueN10:17wqr6gmqjNN10:17wqr6gmil10:17wqr6gmilN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01x16:TEST:17wqr6gmil:FF2:TF3:3:TP310:17wqr6hcfp3:TP210:17wqr6hbk13:TP110:17wqr6h9zsFFFFFFFF3:CTXTTFFTNN";
		msgType = "RES";
		saveObjectTestLit2(savedObject, bundle, resNo, msgType);

		resNo = "Messages file, case 2";
		savedObject = "===E2ETX===1:417:1:110:17wqr6ji0g2:1010:17wqr68op02:113:REQ2:135:label2:1410:17wqr6jhrd2:154:STAA2:163:HUB2:195:1.1.22:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.126:TEST:17wqr68p00:17wqr6ji0g4:test10:17wqr6iy6h3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF2:TF3:3:TP310:17wqr6jply3:TP210:17wqr6jmzb3:TP110:17wqr6jl4mFFFFFFFF3:CTXTTFFTNN";
		msgType = "REQ";
		saveObjectTestLit2(savedObject, bundle, resNo, msgType);
		
		resNo = "Messages file, case 1b";
		savedObject = "===E2ETX===1:416:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:135:label2:1410:17wqr6lsiq2:154:STAA2:163:HUB2:195:1.1.22:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6l8uq3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF2:TF3:3:TP310:17wqr6lxgz3:TP210:17wqr6lwgk3:TP110:17wqr6ludcFFFFFFFF3:CTXTTFFTNN";
		msgType = "RES";
		saveObjectTestLit2(savedObject, bundle, resNo, msgType);
	
		resNo = "No messages file, case 4";
		savedObject = "===E2ETX===1:412:1:110:17wqr68y6d2:1010:17wqr68y612:1410:17wqr68yj42:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr68y6d:N10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		// The Lit3 cases run one outbound call and end the inbound call on each restored string.
		saveObjectTestLit3(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 3";
		savedObject = "===E2ETX===1:412:1:110:17wqr6aba72:1010:17wqr6abdv2:1410:17wqr6ab9v2:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6aba7:N10:17wqr6ab9vNN10:17wqr6aba710:17wqr6aba7N4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit3(savedObject, null, resNo, msgType);

		resNo = "No messages file, case 2";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6bmb42:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6bmb43:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit3(savedObject, null, resNo, msgType);

		resNo = "No messages file, case 1a";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6cxeo2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6cxeo3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFFN9:===OMH===NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit3(savedObject, null, resNo, msgType);

		resNo = "Messages file, case 4";
		savedObject = "===E2ETX===1:412:1:110:17wqr6ebva2:1010:17wqr6eboo2:1410:17wqr6ebs52:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6ebva:N10:17wqr6ebs5NN10:17wqr6ebva10:17wqr6ebvaN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit3(savedObject, bundle, resNo, msgType);
		
		resNo = "Messages file, case 3";
		savedObject = "===E2ETX===1:412:1:110:17wqr6gmil2:1010:17wqr6gmeg2:1410:17wqr6gmqj2:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6gmil:N10:17wqr6gmqjNN10:17wqr6gmil10:17wqr6gmilN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit3(savedObject, bundle, resNo, msgType);

		resNo = "Messages file, case 2";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6iy6h2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6iy6h3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit3(savedObject, bundle, resNo, msgType);

		resNo = "Messages file, case 1b";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6l8uq2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6l8uq3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit3(savedObject, bundle, resNo, msgType);
	}


	/**
	 * Runs sixteen cases through each of saveObjectTestLit1, 2 and 3 for a third family of
	 * literals, and here each case passes the handler its label names: null, the Layer1Messages
	 * bundle mb, the logMessages.properties file mf, or the local MyLogClass instance mlc.
	 */
	private static void saveObjectCPPLitTests() throws Exception {
		// Single header, no message handler
		String CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:3omkfmpu712:1410:cjmkfmpu711:110:1nmkfmpu712:154:STAA3:1.116:STAA:1nmkfmpu71:14:userDefinedKey16:userDefinedValueN10:cjmkfmpu71NN10:1nmkfmpu7110:1nmkfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		// The first four cases of each group pass null; the bundle, file and custom-handler groups
		// follow in that order.
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:fjpkfmpu712:1410:wgpkfmpu711:110:pjpkfmpu712:154:STAA3:1.116:STAA:pjpkfmpu71:14:userDefinedKey16:userDefinedValueN10:wgpkfmpu71NN10:pjpkfmpu7110:pjpkfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:jgskfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:jgskfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:w5vkfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:w5vkfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 1a", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0yxkfmpu712:1410:4fykfmpu711:110:x9ykfmpu712:154:STAA3:1.116:STAA:x9ykfmpu71:14:userDefinedKey16:userDefinedValueN10:4fykfmpu71NN10:x9ykfmpu7110:x9ykfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		// mb is created once and passed to every Messages bundle case in this method.
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:f83lfmpu712:1410:ev2lfmpu711:110:0v2lfmpu712:154:STAA3:1.116:STAA:0v2lfmpu71:14:userDefinedKey16:userDefinedValueN10:ev2lfmpu71NN10:0v2lfmpu7110:0v2lfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:2f8lfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:2f8lfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:idblfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:idblfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 1b", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:l9flfmpu712:1410:nvelfmpu711:110:beflfmpu712:154:STAA3:1.116:STAA:beflfmpu71:14:userDefinedKey16:userDefinedValueN10:nvelfmpu71NN10:beflfmpu7110:beflfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MFlogMessages.propertiesNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		// mf is created once and passed to every Messages file case.
		MessagesFile mf = new MessagesFile("logMessages.properties");
		saveObjectTestLit1(CSavedObject, mf, "Messages file, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:neklfmpu712:1410:tnklfmpu711:110:9dklfmpu712:154:STAA3:1.116:STAA:9dklfmpu71:14:userDefinedKey16:userDefinedValueN10:tnklfmpu71NN10:9dklfmpu7110:9dklfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MFlogMessages.propertiesNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mf, "Messages file, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:9wnlfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:9wnlfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MFlogMessages.propertiesNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mf, "Messages file, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:lcrlfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:lcrlfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MFlogMessages.propertiesNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mf, "Messages file, case 1a", "RES");

		// Sub tests for custom messages.
		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:coulfmpu712:1410:udulfmpu711:110:nlulfmpu712:154:STAA3:1.116:STAA:nlulfmpu71:14:userDefinedKey16:userDefinedValueN10:udulfmpu71NN10:nlulfmpu7110:nlulfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		// This local MyLogClass is distinct from the ones in serialisationTests and
		// saveObjectTests; it is created once as mlc and shared by all the custom-handler cases.
		class MyLogClass implements IMessageHandler {
			public void log(ILogMessage lm) {
				System.out.println("In my own log method with " + lm.getUMI()
						+ ", " + lm.getText() + ", " + lm.getPCK() + ", "
						+ lm.getLocation() + ", " + lm.getTier() + ", "
						+ lm.getE2EData() + ", " + lm.isRetry());
			}
		}
		MyLogClass mlc = new MyLogClass();
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:j9zlfmpu712:1410:2lzlfmpu711:110:j6zlfmpu712:154:STAA3:1.116:STAA:j6zlfmpu71:14:userDefinedKey16:userDefinedValueN10:2lzlfmpu71NN10:j6zlfmpu7110:j6zlfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:rr3mfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:rr3mfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:rk8mfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:rk8mfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 1b", "RES");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:fxabimpu712:113:REQ2:135:label2:1410:6rbbimpu711:110:2mbbimpu712:154:STAA2:163:HUB2:191:13:1.126:STAA:qfbbimpu71:2mbbimpu7114:userDefinedKey16:userDefinedValueN10:80bbimpu71NN10:qfbbimpu7110:qfbbimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>16:STAA:qfbbimpu71:FF1:TF3:3:TP110:wjbbimpu713:TP210:dnbbimpu713:TP310:ekcbimpu71FFFFFFFF3:CTXTTFFTNN";
		// The Lit2 group ends timing periods and an outbound call on each restored object,
		// matching the state these strings were saved in.
		saveObjectTestLit2(CSavedObject, null, "no message handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:d2fbimpu712:113:RES2:135:label2:1410:4ofbimpu711:110:9webimpu712:154:STAA2:163:HUB2:191:114:userDefinedKey16:userDefinedValueN10:n2fbimpu71NN10:9webimpu7110:9webimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>16:STAA:9webimpu71:FF1:TF3:3:TP110:offbimpu713:TP210:5ffbimpu713:TP310:tigbimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, null, "no message handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:417:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:REQ2:135:label2:1410:hoibimpu711:110:nribimpu712:154:STAA2:163:HUB2:195:1.1.12:2110:xi9bimpu713:1.126:STAA:oj9bimpu71:nribimpu7114:userDefinedKey16:userDefinedValue4:test10:85ibimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF3:3:TP110:otibimpu713:TP210:xiibimpu713:TP310:kdjbimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, null, "no message handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:RES2:135:label2:1410:o2mbimpu711:110:oj9bimpu712:154:STAA2:163:HUB2:195:1.1.12:2110:xi9bimpu7114:userDefinedKey16:userDefinedValue4:test10:1wkbimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF3:3:TP110:2mlbimpu713:TP210:4ulbimpu713:TP310:0klbimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, null, "no message handler, case 1a", "RES");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:qdobimpu712:113:REQ2:135:label2:1410:5uobimpu711:110:15pbimpu712:154:STAA2:163:HUB2:191:23:1.126:STAA:05obimpu71:15pbimpu7114:userDefinedKey16:userDefinedValueN10:iynbimpu71NN10:05obimpu7110:05obimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.properties16:STAA:05obimpu71:FF2:TF3:3:TP110:eyobimpu713:TP210:ssobimpu713:TP310:axobimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mb, "Messages bundle, case 4", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:jtsbimpu712:113:RES2:135:label2:1410:antbimpu711:110:xnsbimpu712:154:STAA2:163:HUB2:191:214:userDefinedKey16:userDefinedValueN10:4psbimpu71NN10:xnsbimpu7110:xnsbimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.properties16:STAA:xnsbimpu71:FF2:TF3:3:TP110:fztbimpu713:TP210:trtbimpu713:TP310:4ztbimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mb, "Messages bundle, case 3", "RES");

		CSavedObject = "===E2ETX===1:417:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:REQ2:135:label2:1410:bgxbimpu711:110:47xbimpu712:154:STAA2:163:HUB2:195:1.1.22:2110:xi9bimpu713:1.126:STAA:oj9bimpu71:47xbimpu7114:userDefinedKey16:userDefinedValue4:test10:nxwbimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF2:TF3:3:TP110:skxbimpu713:TP210:4qxbimpu713:TP310:k7ybimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mb, "Messages bundle, case 2", "REQ");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:RES2:135:label2:1410:3t0cimpu711:110:oj9bimpu712:154:STAA2:163:HUB2:195:1.1.22:2110:xi9bimpu7114:userDefinedKey16:userDefinedValue4:test10:e10cimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF2:TF3:3:TP110:eu0cimpu713:TP210:bn0cimpu713:TP310:a31cimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mb, "Messages bundle, case 1b", "RES");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:7o2cimpu712:113:REQ2:135:label2:1410:wl3cimpu711:110:9d3cimpu712:154:STAA2:163:HUB2:191:13:1.126:STAA:po2cimpu71:9d3cimpu7114:userDefinedKey16:userDefinedValueN10:583cimpu71NN10:po2cimpu7110:po2cimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.properties16:STAA:po2cimpu71:FF1:TF3:3:TP110:id4cimpu713:TP210:794cimpu713:TP310:x24cimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mf, "Messages file, case 4", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:ki7cimpu712:113:RES2:135:label2:1410:qa8cimpu711:110:mu7cimpu712:154:STAA2:163:HUB2:191:114:userDefinedKey16:userDefinedValueN10:197cimpu71NN10:mu7cimpu7110:mu7cimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.properties16:STAA:mu7cimpu71:FF1:TF3:3:TP110:s68cimpu713:TP210:968cimpu713:TP310:ym8cimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mf, "Messages file, case 3", "RES");

		CSavedObject = "===E2ETX===1:417:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:REQ2:135:label2:1410:rwacimpu711:110:oracimpu712:154:STAA2:163:HUB2:195:1.1.12:2110:xi9bimpu713:1.126:STAA:oj9bimpu71:oracimpu7114:userDefinedKey16:userDefinedValue4:test10:mhacimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.propertiesNFF1:TF3:3:TP110:7cbcimpu713:TP210:xrbcimpu713:TP310:z2bcimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mf, "Messages file, case 2", "REQ");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:RES2:135:label2:1410:baecimpu711:110:oj9bimpu712:154:STAA2:163:HUB2:195:1.1.12:2110:xi9bimpu7114:userDefinedKey16:userDefinedValue4:test10:p4ecimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.propertiesNFF1:TF3:3:TP110:6recimpu713:TP210:s9ecimpu713:TP310:czecimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mf, "Messages file, case 1a", "RES");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:5wgcimpu712:113:REQ2:135:label2:1410:llhcimpu711:110:jyhcimpu712:154:STAA2:163:HUB2:191:23:1.126:STAA:yigcimpu71:jyhcimpu7114:userDefinedKey16:userDefinedValueN10:2vgcimpu71NN10:yigcimpu7110:yigcimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UD16:STAA:yigcimpu71:FF2:TF3:3:TP110:n9icimpu713:TP210:eqicimpu713:TP310:dnicimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mlc, "Custom handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:6hlcimpu712:113:RES2:135:label2:1410:q7ncimpu711:110:bilcimpu712:154:STAA2:163:HUB2:191:214:userDefinedKey16:userDefinedValueN10:j5lcimpu71NN10:bilcimpu7110:bilcimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UD16:STAA:bilcimpu71:FF2:TF3:3:TP110:wlmcimpu713:TP210:drmcimpu713:TP310:77ncimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mlc, "Custom handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:417:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:REQ2:135:label2:1410:njqcimpu711:110:nlqcimpu712:154:STAA2:163:HUB2:195:1.1.22:2110:xi9bimpu713:1.126:STAA:oj9bimpu71:nlqcimpu7114:userDefinedKey16:userDefinedValue4:test10:c3qcimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF2:TF3:3:TP110:d6rcimpu713:TP210:gnqcimpu713:TP310:nwqcimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mlc, "Custom handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0w9bimpu712:113:RES2:135:label2:1410:xvucimpu711:110:oj9bimpu712:154:STAA2:163:HUB2:195:1.1.22:2110:xi9bimpu7114:userDefinedKey16:userDefinedValue4:test10:a4ucimpu713:1.13:RES10:xi9bimpu7110:oj9bimpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF2:TF3:3:TP110:ofucimpu713:TP210:sjvcimpu713:TP310:euvcimpu71FFFFFFFF3:CTXTTFFTNN";
		saveObjectTestLit2(CSavedObject, mlc, "Custom handler, case 1b", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:hfemmmpu712:1410:icemmmpu711:110:jcemmmpu712:154:STAA3:1.116:STAA:jcemmmpu71:14:userDefinedKey16:userDefinedValueN10:icemmmpu71NN10:jcemmmpu7110:jcemmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		// The Lit3 group makes one outbound call with label2 and ends the inbound call.
		saveObjectTestLit3(CSavedObject, null, "no message handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:5vhmmmpu712:1410:yjhmmmpu711:110:1xhmmmpu712:154:STAA3:1.116:STAA:1xhmmmpu71:14:userDefinedKey16:userDefinedValueN10:yjhmmmpu71NN10:1xhmmmpu7110:1xhmmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, null, "no message handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:n4tmmmpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:n4tmmmpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, null, "no message handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:qfxmmmpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:qfxmmmpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, null, "no message handler, case 1a", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:q71nmmpu712:1410:qp0nmmpu711:110:1q0nmmpu712:154:STAA3:1.116:STAA:1q0nmmpu71:14:userDefinedKey16:userDefinedValueN10:qp0nmmpu71NN10:1q0nmmpu7110:1q0nmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mb, "Messages bundle, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:bf5nmmpu712:1410:c35nmmpu711:110:2u5nmmpu712:154:STAA3:1.116:STAA:2u5nmmpu71:14:userDefinedKey16:userDefinedValueN10:c35nmmpu71NN10:2u5nmmpu7110:2u5nmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mb, "Messages bundle, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:gx9nmmpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:gx9nmmpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mb, "Messages bundle, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:uaenmmpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:uaenmmpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mb, "Messages bundle, case 1b", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:b3hnmmpu712:1410:vrgnmmpu711:110:vbhnmmpu712:154:STAA3:1.116:STAA:vbhnmmpu71:14:userDefinedKey16:userDefinedValueN10:vrgnmmpu71NN10:vbhnmmpu7110:vbhnmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mf, "Messages file, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:96lnmmpu712:1410:h4lnmmpu711:110:flknmmpu712:154:STAA3:1.116:STAA:flknmmpu71:14:userDefinedKey16:userDefinedValueN10:h4lnmmpu71NN10:flknmmpu7110:flknmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mf, "Messages file, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:3onnmmpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:3onnmmpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mf, "Messages file, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:3xqnmmpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:3xqnmmpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MFlogMessages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mf, "Messages file, case 1a", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:sttnmmpu712:1410:m3unmmpu711:110:bvtnmmpu712:154:STAA3:1.116:STAA:bvtnmmpu71:14:userDefinedKey16:userDefinedValueN10:m3unmmpu71NN10:bvtnmmpu7110:bvtnmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mlc, "Custom handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:vzxnmmpu712:1410:4rxnmmpu711:110:ptxnmmpu712:154:STAA3:1.116:STAA:ptxnmmpu71:14:userDefinedKey16:userDefinedValueN10:4rxnmmpu71NN10:ptxnmmpu7110:ptxnmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mlc, "Custom handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:zo1ommpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:zo1ommpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mlc, "Custom handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:2wcmmmpu712:113:RES2:134:test2:1410:pi5ommpu711:110:x8dmmmpu712:154:STAA2:193:1.12:2110:i1dmmmpu7114:userDefinedKey16:userDefinedValue4:test10:pi5ommpu713:1.13:RES10:i1dmmmpu7110:x8dmmmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF2:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit3(CSavedObject, mlc, "Custom handler, case 1b", "RES");
	}

    /**
     * Logs the literal and its length through a separate throwaway transaction so the output shows
     * which case follows, then restores the literal with the given handler and drives it through
     * an outbound call with three timing periods started and ended, a log message, a second
     * outbound call with label2, and the end of the inbound call. No startInboundCall is made on
     * the restored object before endInboundCall.
     */
    private static void saveObjectTestLit1(String savedObject, IMessageHandler messageHandler, String msg,
            String messageType) throws Exception {
        // The throwaway transaction uses its own Layer1Messages bundle, independent of the handler
        // under test, and is discarded after one log call.
        new E2ETransaction("", "STAA", "TEST", new MessagesBundle("Layer1Messages")).logMessage("00001",
                "Saved object (literal 1) with " + msg + "=" + savedObject + ", length=" + savedObject.length());
        // Null tier and component mean everything but the handler comes from the saved string.
        E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null, messageHandler);
        // messageType is REQ or RES as the caller chooses, so the same helper covers both stages.
        myE2E2.startOutboundCall("HUB", messageType, "label");
        myE2E2.startTimingPeriod("TP1");
        myE2E2.startTimingPeriod("TP2");
        myE2E2.startTimingPeriod("TP3");
        myE2E2.endTimingPeriod("TP1");
        myE2E2.endTimingPeriod("TP2");
        myE2E2.endTimingPeriod("TP3");
        // The log message comes after all three periods have ended and before the outbound call
        // ends.
        myE2E2.logMessage("00001", "eee");
        // endOutboundCall is given the object's own string as reply data, as in saveObjectTest.
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.startOutboundCall("HUB", messageType, "label2");
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.endInboundCall();
    }

    /**
     * Ends timing periods TP1 to TP3 and an outbound call straight after restoring, matching the
     * point at which saveObjectTest takes its second saved form, where an outbound call and TP1 to
     * TP3 are open. It then makes one more outbound call and ends the inbound call.
     */
    private static void saveObjectTestLit2(String savedObject, IMessageHandler messageHandler, String msg,
            String messageType) throws Exception {
        // The header line says literal 2 so the output shows which helper ran each case.
        new E2ETransaction("", "STAA", "TEST", new MessagesBundle("Layer1Messages")).logMessage("00001",
                "Saved object (literal 2) with " + msg + "=" + savedObject + ", length=" + savedObject.length());
        E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null, messageHandler);
        // timing periods are ended here without having been started on this object
        myE2E2.endTimingPeriod("TP1");
        myE2E2.endTimingPeriod("TP2");
        myE2E2.endTimingPeriod("TP3");
        myE2E2.logMessage("00001", "eee");
        // This end closes the outbound call the saved string was taken during, with no start on
        // this object.
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.startOutboundCall("HUB", messageType, "label2");
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.endInboundCall();
    }

    /**
     * The shortest path: one outbound call with label2 and the end of the inbound call, the same
     * steps saveObjectTest performs on its fourth object after the third save.
     */
    private static void saveObjectTestLit3(String savedObject, IMessageHandler messageHandler, String msg,
            String messageType) throws Exception {
        new E2ETransaction("", "STAA", "TEST", new MessagesBundle("Layer1Messages")).logMessage("00001",
                "Saved object (literal 3) with " + msg + "=" + savedObject + ", length=" + savedObject.length());
        E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null, messageHandler);
        // messageType again comes from the caller, so REQ and RES cases share this helper.
        myE2E2.startOutboundCall("HUB", messageType, "label2");
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.endInboundCall();
    }

    /**
     * Test to see if, when a literal saved object is restored and saved
     * repeatedly, the warning message is given or not.
     */
    private static void saveObjectWarningTest(String savedObject, String warning) throws Exception {
        // Ten pairs of variables hold each generation of saved string and restored object, so
        // every save and restore in the chain works on a new object built from the string before
        // it.
        E2ETransaction myE2E;
        String savedObject2;
        E2ETransaction myE2E2;
        String savedObject3;
        E2ETransaction myE2E3;
        String savedObject4;
        E2ETransaction myE2E4;
        String savedObject5;
        E2ETransaction myE2E5;
        String savedObject6;
        E2ETransaction myE2E6;
        String savedObject7;
        E2ETransaction myE2E7;
        String savedObject8;
        E2ETransaction myE2E8;
        String savedObject9;
        E2ETransaction myE2E9;
        String savedObject10;
        E2ETransaction myE2E10;
        // do this ten times. This simulates the customer passing a literal
        // saved object in.

        // test construction: if this is Java, should be no warning. If it is
        // oracle or C++, first logMessage() should output warning
        System.out.println("No warning here (construction)");
        // The literal is restored with no handler, and each printed line before an action names
        // whether that action is labelled to warn.
        myE2E = new E2ETransaction(savedObject, null, null);
        System.out.println(warning + " (first logMessage())");
        // The first log call on the restored object is the one labelled with the caller's warning
        // text; the second, just below, is labelled no warning.
        myE2E.logMessage("X", "X");
        System.out.println("No warning here (second logMessage())");
        myE2E.logMessage("X", "X");
        // test first saveObject(): should get warning if oracle or C++, none
        // for java
        System.out.println("No warning here (construction)");
        // A second restore of the same literal starts the save chain, so the log calls above do
        // not affect it.
        myE2E = new E2ETransaction(savedObject, null, null);
        // savedObject2 to savedObject4 come from three save and restore rounds with no log call in
        // between.
        savedObject2 = myE2E.saveObject();
        // test second restore and save
        myE2E2 = new E2ETransaction(savedObject2, null, null);
        savedObject3 = myE2E2.saveObject();

        // test second restore and save
        myE2E3 = new E2ETransaction(savedObject3, null, null);
        savedObject4 = myE2E3.saveObject();

        // test for java .... first logMessage should output warning
        myE2E4 = new E2ETransaction(savedObject4, null, null);
        System.out.println(warning + " (first logMessage after saves and restores)");
        // The first log call after those rounds is labelled with the caller's warning text.
        myE2E4.logMessage("X", "X");
        // test save for not oracle .... should have no warning
        savedObject5 = myE2E4.saveObject();
        // test second restore and save
        myE2E5 = new E2ETransaction(savedObject5, null, null);
        // Two more save and restore rounds follow with no logging.
        savedObject6 = myE2E5.saveObject();

        // test second restore and save
        myE2E6 = new E2ETransaction(savedObject6, null, null);
        savedObject7 = myE2E6.saveObject();

        // test second logMessage for every language.. should have warning
        myE2E7 = new E2ETransaction(savedObject7, null, null);
        System.out.println(warning + " (second logMessage() after saves and restores)");
        // The second log call in the chain is labelled with the warning text again.
        myE2E7.logMessage("X", "X");

        // test save for every language .... should have no warning
        savedObject8 = myE2E7.saveObject();
        // test second restore and save
        myE2E8 = new E2ETransaction(savedObject8, null, null);
        savedObject9 = myE2E8.saveObject();

        // test second restore and save, this time with a message handler set
        myE2E9 = new E2ETransaction(savedObject9, null, null, new MessagesFile("x"));
        // A MessagesFile named x is given only at this restore; the next object is restored
        // without a handler from the string saved here.
        savedObject10 = myE2E9.saveObject();

        // test second restore and save
        myE2E10 = new E2ETransaction(savedObject10, null, null);
        System.out
                .println("No warning here (third logMessage(), message handler set after saves and restores)");
        // This log call is labelled no warning, because a handler was set before the last save.
        myE2E10.logMessage("X", "X");

        // test if a message handler is set at restore .... should be no warnings
        // if the message handler is set before the save()
        // test logMessage
        System.out.println("No warning here (construction)");
        // The last two constructions restore the original literal again, this time with a handler
        // from the start.
        myE2E = new E2ETransaction(savedObject, null, null, new MessagesFile("x"));
        System.out.println("No warning here (first logMessage(), message handler set)");
        myE2E.logMessage("X", "X");
        // test saveObject
        myE2E = new E2ETransaction(savedObject, null, null, new MessagesFile("x"));
        System.out.println("No warning here (first saveObject(), message handler set)");
        // saveObject on an object given a handler at construction, labelled no warning.
        myE2E.saveObject();
    }

    /**
     * Builds eleven literal saved objects by concatenating fragments and runs
     * saveObjectWarningTest on each, with a label naming which outputs should warn. The values are
     * held in three String variables, five, four and two of them in turn, and each is passed
     * straight on after it is built.
     */
    private static void saveObjectWarningTests() throws Exception {
        String CSavedObject;
        String oracleSavedObject;
        String javaSavedObject;

        // The fragments concatenate into one constant string; the splits carry no meaning for the
        // restore.
        javaSavedObject = "===E2ETX===" +
                "1:49:" +
                "3:1.110:" +
                "aaa:" +
                "ID164:" +
                "2:105:" +
                "ID1621:" +
                "79:a.example2:" +
                "153:aaa1:" +
                "99:6000000012:" +
                "145:ID1631:" +
                "87:UNKNOWN1:" +
                "15:ID1641:" +
                "69:PCK002069N5:" +
                "ID163NN5:ID1645:ID164N3:aaaN3:aaa3:bbbNNFFF" + "3:1.19:===JMH==="
                + "NFF0:FF0:FFFFFFFF" + "NFFFFFNN";

        System.out.println("=== Object 1 ===");
        // Object 1 has no handler data after its ===JMH=== marker and is labelled no warning.
        saveObjectWarningTest(javaSavedObject, "No warning here");

        javaSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:716:" +
                "B2BW_provideBroa" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "2:144:" +
                "ID111:" +
                "69:PCK0020691:" +
                "14:ID122:" +
                "104:ID103:" +
                "1.110:" +
                "STAA:" +
                "ID12:" +
                "1:516:" +
                "provideBroadband" +
                "1:99:" +
                "6000000012:" +
                "154:STAA1:" +
                "45:B2BWS1:" +
                "87:UNKNOWN" +
                "N4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTNNFFF" + "3:1.1126:===JMH==="
                + "%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx"
                + "NFF0:FF0:FFFFFFFF" + "3:CTXTFFFTNN";

        System.out.println("=== Object 2 ===");
        saveObjectWarningTest(javaSavedObject, "No warning here");

        javaSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:716:" +
                "B2BW_provideBroa" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "2:144:" +
                "ID451:" +
                "69:PCK0020691:" +
                "14:ID463:" +
                "1.110:" +
                "STAA:" +
                "ID46:" +
                "2:104:ID441:" +
                "516:provideBroadband" +
                "1:99:" +
                "6000000012:" +
                "154:STAA1:" +
                "45:B2BWS1:" +
                "87:UNKNOWN" +
                "N4:ID45NN4:ID464:ID46N4:STAAN4:STAA4:TESTN4:HUB_FFF" + "3:1.1125:===JMH==="
                + "%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1Messagesx"
                + "NFF1:TF0:FFFFFFFF" + "3:CTXTFFFTNN";

        // test construction: if this is Java, should be no warning. If it is
        // oracle or C++, first logMessage() should output warning
        System.out.println("=== Object 3 ===");
        // Objects 3 to 5 carry handler data after the marker and share one warning label.
        saveObjectWarningTest(javaSavedObject,
                "Oracle and C/C++ warning here");

        javaSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:716:" +
                "B2BW_provideBroa" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "2:144:" +
                "ID871:" +
                "69:PCK0020691:" +
                "14:ID882:" +
                "104:ID863:" +
                "1.110:" +
                "STAA:" +
                "ID88:" +
                "1:516:" +
                "provideBroadband" +
                "1:99:" +
                "6000000012:" +
                "154:STAA1:" +
                "45:B2BWS1:" +
                "87:UNKNOWN" +
                "N4:ID87NN4:ID884:ID88N4:STAAN4:STAA4:TESTNNFFF" + "3:1.1131:===JMH==="
                + "%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesx"
                + "NFF0:FF0:FFFFFFFF" + "3:CTXTFFFTNN";

        // test construction: if this is Java, should be no warning. If it is
        // oracle or C++, first logMessage() should output warning
        System.out.println("=== Object 4 ===");
        saveObjectWarningTest(javaSavedObject,
                "Oracle and C/C++ warning here");

        javaSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:716:" +
                "B2BW_provideBroa" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "2:145:" +
                "ID1211:" +
                "69:PCK0020691:" +
                "15:ID1223:" +
                "1.111:" +
                "STAA:" +
                "ID122:" +
                "2:105:ID1201:" +
                "516:provideBroadband" +
                "1:99:" +
                "6000000012:" +
                "154:STAA1:" +
                "45:B2BWS1:" +
                "87:UNKNOWN" +
                "N5:ID121NN5:ID1225:ID122N4:STAAN4:STAA4:TESTN4:HUB_FFF" + "3:1.1108:===JMH==="
                + "%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xp"
                + "NFF1:TF0:FFFFFFFF" + "3:CTXTFFFTNN";

        // test construction: if this is Java, should be no warning. If it is
        // oracle or C++, first logMessage() should output warning
        System.out.println("=== Object 5 ===");
        saveObjectWarningTest(javaSavedObject,
                "Oracle and C/C++ warning here");

        // Objects 6 to 9 use the ===CMH=== marker; object 6 has no handler data after it.
        CSavedObject = "===E2ETX===" +
                "1:49:" +
                "1:69:PCK0020691:" +
                "79:b.example1:" +
                "87:UNKNOWN" +
                "1:98:testuser" +
                "2:1010:zmkppmpu712:" +
                "1410:0lkppmpu711:" +
                "110:9qkppmpu712:" +
                "153:aaa3:1.115:aaa:9qkppmpu71:" +
                "N10:0lkppmpu" + "71NN10:9qkppmpu7110:9qkppmpu71N3:aaaN3:aaa3:bbbNNFFF"
                + "3:1.19:===CMH===" + "NFF0:FF0:FFFFFFFF" + "NFFFFFNN";

        System.out.println("=== Object 6 ===");
        saveObjectWarningTest(CSavedObject, "No warning here");

        CSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:45:" +
                "B2BWS1:" +
                "516:provideBroadband" +
                "1:69:PCK0020691:" +
                "716:B2BW_provideBroa" +
                "1:87:UNKNOWN" +
                "1:98:testuser" +
                "2:1010:3omkfmpu712:" +
                "1410:cjmkfmpu711:" +
                "110:1nmkfmpu712:" +
                "154:STAA3:1.116:STAA:1nmkfmpu71:" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "N10:cjmkfmpu71" +
                "NN10:1nmkfmpu7110:1nmkfmpu71N4:STAAN4:STAA4:TESTNNFFF"
                + "3:1.133:===CMH===" + "MF<No Messages File Set>" + "NFF0:FF0:FFFFFFFF"
                + "3:CTXTFFFTNN";

        System.out.println("=== Object 7 ===");
        saveObjectWarningTest(CSavedObject, "No warning here");

        CSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:45:" +
                "B2BWS1:" +
                "516:provideBroadband" +
                "1:69:PCK0020691:" +
                "716:B2BW_provideBroa" +
                "1:87:UNKNOWN" +
                "1:98:testuser" +
                "2:1010:0yxkfmpu712:" +
                "1410:4fykfmpu711:" +
                "110:x9ykfmpu712:" +
                "154:STAA3:1.116:STAA:x9ykfmpu71:" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "N10:4fykfmpu71NN10:x9ykfmpu7110:x9ykfmpu" + "71N4:STAAN4:STAA4:TESTN4:HUB_FFF"
                + "3:1.136:===CMH===" + "MFLayer1Messages.properties" + "NFF1:TF0:FFFFFFFF"
                + "3:CTXTFFFTNN";

        System.out.println("=== Object 8 ===");
        // Objects 8 and 9 carry handler data after the marker and have different warning labels
        // from each other.
        saveObjectWarningTest(CSavedObject, "Oracle and java warning here");

        CSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:45:" +
                "B2BWS1:" +
                "516:provideBroadband" +
                "1:69:PCK0020691:" +
                "716:B2BW_provideBroa" +
                "1:87:UNKNOWN" +
                "1:98:testuser" +
                "2:1010:coulfmpu712:" +
                "1410:udulfmpu711:" +
                "110:nlulfmpu712:" +
                "154:STAA3:1.116:STAA:nlulfmpu71:" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "N10:udulfmpu71NN10:nlulfmpu7110:nlulfmpu" + "71N4:STAAN4:STAA4:TESTN4:HUB_FFF"
                + "3:1.111:===CMH===" + "UD" + "NFF1:TF0:FFFFFFFF" + "3:CTXTFFFTNN";

        System.out.println("=== Object 9 ===");
        saveObjectWarningTest(CSavedObject,
                "Oracle, java and C/C++ warning here");

        // Objects 10 and 11 use the ===OMH=== marker; object 10 has no handler data after it.
        oracleSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:110:17wqr68y6d2:" +
                "1010:17wqr68y612:" +
                "1410:17wqr68yj42:" +
                "154:STAA1:45:B2BWS1:" +
                "516:provideBroadband" +
                "1:69:PCK0020691:" +
                "716:B2BW_provideBroa" +
                "1:87:UNKNOWN" +
                "1:98:TESTUSER" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "3:1.116:TEST:17wqr68y6d:" +
                "N10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:" +
                "STAAN4:STAA4:TEST4:TESTNFFF" + "3:1.19:===OMH===" + "NFF0:FF0:FFFFFFFF"
                + "3:CTXTFFFTNN";
        System.out.println("=== Object 10 ===");
        saveObjectWarningTest(oracleSavedObject, "No warning here");

        oracleSavedObject = "===E2ETX===" +
                "1:412:" +
                "1:110:17wqr6ebva2:" +
                "1010:17wqr6eboo2:" +
                "1410:17wqr6ebs52:" +
                "154:STAA1:45:B2BWS1:" +
                "516:provideBroadband" +
                "1:69:PCK0020691:" +
                "716:B2BW_provideBroa" +
                "1:87:UNKNOWN" +
                "1:98:TESTUSER" +
                "14:userDefinedKey" +
                "16:userDefinedValue" +
                "3:1.116:TEST:17wqr6ebva:" +
                "N10:17wqr6ebs5NN10:17wqr6ebva10:17wqr6ebvaN4:" +
                "STAAN4:STAA4:TEST4:TEST4:HUB_FFF" + "3:1.1220:===OMH==="
                + "%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01x"
                + "NFF1:TF0:FFFFFFFF" + "3:CTXTFFFTNN";

        System.out.println("=== Object 11 ===");
        // Object 11 carries handler data after the marker, and its label names the other two
        // formats.
        saveObjectWarningTest(oracleSavedObject,
                "Java and C/C++ warning here");
    }

    /**
     * Sets an app context holding every char from 1 to 255, 255 characters with code 0 left out,
     * and runs an empty inbound call, so characters outside ASCII, control characters included,
     * pass through the transaction.
     */
    private static void UTF8Test() {
        E2ETransaction myE2E = new E2ETransaction("", "TEST", "TEST");
        // A StringBuffer is used to collect the 255 characters one at a time.
        StringBuffer sb = new StringBuffer();
        // test all the valid bytes
        for (int i = 1; i < 256; i++) {
            // Each int is cast to char, so value 163 becomes the pound sign and value 172 the not
            // sign.
            sb.append((char) i);
        }
        // The app context is set before the inbound call starts.
        myE2E.setAppContext(sb.toString());
        myE2E.startInboundCall();
        myE2E.endInboundCall();
    }

    /**
     * Builds a PCK value from separate pieces with explicit runs of spaces between them, then runs
     * an empty inbound call.
     */
    private static void sysIDMappingTest() {
        E2ETransaction myE2E = new E2ETransaction("PCK=PCK002069"
                + "BMS UAS Facade"
                + "  "
                + "TUSER001"
                + "    "
                + "1234567890.12345"
                + "LOCAL HOST:7001"
                + " ", "TEST", "TEST");
        myE2E.startInboundCall();
        myE2E.endInboundCall();
    }

    private static void badCharacterTests() {

        // The inbound data itself contains = and , inside values, so the busTxnType value includes
        // f=g, and the text after its first comma, up to =abc, begins NVPair: followed by the same
        // symbols.
        E2ETransaction myE2E = new E2ETransaction("busTxnType=busTxnType:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5"
                + "`6|7\\,NVPair:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f"
                + "g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\"
                + "=abc", "project_id_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\",
                "component_with_underscores");
        // The application info ends with a run of x characters after the symbols, making it longer
        // than the other values.
        myE2E.setApplicationInfo("applicationInfo:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\xxxxxxxxxxxxxxxxxxx");
        myE2E.setBusProcID("busProcID:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        // Both the destination and the label carry the same symbol run.
        myE2E.startOutboundCall("destination_system_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\",
                "REQ",
                "label:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        // The outbound call is made without an inbound call on this transaction.
        myE2E.endOutboundCall(null);

        // The slave's tier carries the symbols and its handler is null.
        E2ETransaction slave = myE2E.createSlave("project_id_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\",
                "component_with_underscores", null);
        slave.startOutboundCall("X", "REQ", null);
        slave.endOutboundCall(null);

        // A second transaction uses a PCK with a single X and a run of fifteen spaces.
        myE2E = new E2ETransaction("PCK=PCK002069"
                + "X"
                + "               "
                + "TUSER001"
                + "    "
                + "1234567890.12345"
                + "LOCAL HOST:7001"
                + " ", "TEST", "TEST");
        myE2E.startInboundCall();
        // The proxy destination carries the symbol run.
        myE2E.startProxyMessage("destination_system_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        // The simulated reply is made from the string read while the proxy message is open, then
        // fed into a new TEST transaction below.
        String str = E2ETransaction.getSimulatedReply(
                myE2E.toString(), // replies will need this passing in via the request
                "RES", "label:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        myE2E.endProxyMessage(null);
        myE2E.endInboundCall();
        myE2E = new E2ETransaction(str, // this is from the simulated reply
                "TEST", "TEST");
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // Each comma here is followed by a space.
        myE2E = new E2ETransaction("busProcOriginator=OOO"
                + ", HI_PCK_SEQ=SSS"
                + ", busProcType=PPP"
                + ", busTxnType=TTT",
                "projectID", "component");
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // The string ends with two commas, and includes =GGG with no key and HHH= with no value.
        myE2E = new E2ETransaction("busProcOriginator=OOO"
                + "," // note no space
                + "busTxnSeq=%%%"
                + ","
                + "busProcType=\u00ac\u00ac\u00ac"
                + ","
                + "***=ggg" // check this and below - look for well-formedness
                + ","
                + "hhh=%%%"
                + ","
                + "%%%=***"
                + ","
                + "=GGG"
                + ","
                + "HHH="
                + ","
                + ",",
                "projectID", "component");
        myE2E.startInboundCall();
        myE2E.endInboundCall();
    }


	    /**
	     * Compares values that end in GOOD with slightly longer ones that end in BAD for each key
	     * in turn. For busProcType the GOOD value is 46 digits plus GOOD, 50 characters, and the
	     * BAD value 48 digits plus BAD, 51 characters; for busProcID the two are 100 and 101
	     * characters.
	     */
	    private static void lengthLimitTests() {
    	
	    	String E2EDataGood = "busProcType=1234567890123456789012345678901234567890123456GOOD,busProcID=123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456GOOD,busProcOriginator=1234567890123456789012345678901234567890123456GOOD,busTxnType=1234567890123456789012345678901234567890123456GOOD,busTxnHdr=1234567890123456789012345678901234567890123456GOOD,busTxnSys=1234567890123456789012345678901234567890123456GOOD,busTxnLoc=1234567890123456789012345678901234567890123456GOOD,busTxnUsr=1234567890123456789012345678901234567890123456GOOD,busTxnSeq=1234567890123456789012345678901234567890123456GOOD,PCK=PCK00206901234567890123456789012345678901234567890123456789012345GOOD,callerID=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_TYPE=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_TYPE_INSTANCE=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_ORIGINATOR=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_SUB_TYPE=123456789012345678901234567890123456789012GOOD_REQ,HI_PCK_EYE=GOOD,HI_PCK_VER=GO,HI_PCK_LEN=GOO,HI_PCK_SYS=1234567890123456789012345678901234567890123456GOOD,HI_PCK_LOC=1234567890123456789012345678901234567890123456GOOD,HI_PCK_USR=1234567890123456789012345678901234567890123456GOOD,HI_PCK_SEQ=1234567890123456789012345678901234567890123456GOOD,HI_CLIENT_CALLERID=1234567890123456789012345678901234567890123456GOOD";
	    	
	    	// The GOOD and BAD data only go to the constructor; no call is made on either
	    	// transaction.
	    	E2ETransaction myE2E = new E2ETransaction(E2EDataGood,"GOOD","GOOD");
	    	
	    	String E2EDataBad = "busProcType=123456789012345678901234567890123456789012345678BAD,busProcID=12345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678BAD,busProcOriginator=123456789012345678901234567890123456789012345678BAD,busTxnType=123456789012345678901234567890123456789012345678BAD,busTxnHdr=123456789012345678901234567890123456789012345678BAD,busTxnSys=123456789012345678901234567890123456789012345678BAD,busTxnLoc=123456789012345678901234567890123456789012345678BAD,busTxnUsr=123456789012345678901234567890123456789012345678BAD,busTxnSeq=123456789012345678901234567890123456789012345678BAD,PCK=PCK0020690123456789012345678901234567890123456789012345678901234567BAD,callerID=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_TYPE=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_TYPE_INSTANCE=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_ORIGINATOR=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_SUB_TYPE=12345678901234567890123456789012345678901234BAD_REQ,HI_PCK_SYS=123456789012345678901234567890123456789012345678BAD,HI_PCK_LOC=123456789012345678901234567890123456789012345678BAD,HI_PCK_USR=123456789012345678901234567890123456789012345678BAD,HI_PCK_SEQ=123456789012345678901234567890123456789012345678BAD,HI_CLIENT_CALLERID=123456789012345678901234567890123456789012345678BAD";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");
				
				// The three HI_PCK_ fields are varied one at a time, each string keeping the other
				// two at their GOOD values: EYE is 5 characters instead of 4, VER 3 instead of 2,
				// LEN 4 instead of 3.
				E2EDataBad = "HI_PCK_EYE=12BAD,HI_PCK_VER=GO,HI_PCK_LEN=GOO,";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");

				E2EDataBad = "HI_PCK_EYE=GOOD,HI_PCK_VER=BAD,HI_PCK_LEN=GOO,";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");

				E2EDataBad = "HI_PCK_EYE=GOOD,HI_PCK_VER=GO,HI_PCK_LEN=1BAD,";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");
				
				// An empty data string with a 50-character second argument. The next statement repeats
				// it with 51 characters, so only that argument differs.
				myE2E = new E2ETransaction("","1234567890123456789012345678901234567890123456GOOD","B1");
				
				// The transaction built with the 51-character tier is the one the following
				// setters and calls act on.
				myE2E = new E2ETransaction("","123456789012345678901234567890123456789012345678BAD","B1");

				// setApplicationInfo and setBusProcID each get a GOOD value followed by a longer
				// BAD one.
				myE2E.setApplicationInfo("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456GOOD");

				myE2E.setApplicationInfo("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789BAD");

				myE2E.setBusProcID("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456GOOD");

				myE2E.setBusProcID("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789BAD");

				// The outbound call is tried with a GOOD destination and label and then with BAD
				// ones, each ended at once.
				myE2E.startOutboundCall("1234567890123456789012345678901234567890123456GOOD", "REQ", "1234567890123456789012345678901234567890123456GOOD");
				myE2E.endOutboundCall(null);

				myE2E.startOutboundCall("123456789012345678901234567890123456789012345678BAD", "REQ", "123456789012345678901234567890123456789012345678BAD");
				myE2E.endOutboundCall(null);

				// The proxy destination gets the same GOOD and BAD pair, each on its own
				// transaction.
				myE2E = new E2ETransaction("","xx","B1");
				myE2E.startProxyMessage("1234567890123456789012345678901234567890123456GOOD");
				myE2E.endProxyMessage(null);

				myE2E = new E2ETransaction("","xx","B1");
				myE2E.startProxyMessage("123456789012345678901234567890123456789012345678BAD");
				myE2E.endProxyMessage(null);

				// getSimulatedReply takes the label as its third argument, so its limit is probed
				// with the same GOOD and BAD pair.
				E2ETransaction.getSimulatedReply("","RES","1234567890123456789012345678901234567890123456GOOD");
				E2ETransaction.getSimulatedReply("","RES","123456789012345678901234567890123456789012345678BAD");
    }
	
	/**
	 * Turns strict mode on around a call whose destination is full of symbols; if the start
	 * throws, the catch reports a downstream error, and the finally block always ends the call,
	 * ignoring any exception from that end, and turns strict mode off. The same is then done for a
	 * proxy message, each followed by a plain call to XXX on the same transaction.
	 */
	private static void invalidDestinationTests() {	

		E2ETransaction myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		try {
			// setStrict is static, so the flag it sets is not tied to myE2E; it is set inside the
			// try so that the finally block resets it whatever happens.
			E2ETransaction.setStrict(true); 
			myE2E.retryOutboundCall();
			myE2E.startOutboundCall("XXX*&^%)(&^%$", "REQ", null);
		} catch (Exception e) {
			// downstreamError runs only if one of the calls in the try block threw.
			myE2E.downstreamError("00001", "TEST");
		} finally {
			try {
				// The end is attempted whether or not the start succeeded, and any exception from
				// it is discarded.
				myE2E.endOutboundCall(null);
			} catch (Exception e) {
				// ignore
			}
			// Resetting here, in finally, keeps strict mode from staying on for the calls below
			// and for later scenarios in main.
			E2ETransaction.setStrict(false);
		}
		// A plain destination on the same transaction, made with strict mode off.
		myE2E.startOutboundCall("XXX", "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		try {
			E2ETransaction.setStrict(true);     
			myE2E.retryOutboundCall();
			// The proxy message with the symbol-filled destination, under strict mode like the
			// outbound case.
			myE2E.startProxyMessage("XXX*&^%)(&^%$");
		} catch (Exception e) {
			myE2E.downstreamError("00001", "TEST");			
		} finally {
			try {
				myE2E.endProxyMessage(null);
			} catch (Exception e) {
				// ignore
			}
			E2ETransaction.setStrict(false);
		}
		// A plain proxy message to XXX after strict mode has been turned off.
		myE2E.startProxyMessage("XXX");
		myE2E.endProxyMessage(null);

	}
	
	/**
	 * Compares null, empty and ordinary destinations for both outbound calls and proxy messages,
	 * each on a fresh transaction with no inbound call.
	 */
	private static void nullDestinationTests() {	
		E2ETransaction myE2E;

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		// A null destination for the outbound call, with a null label.
		myE2E.startOutboundCall(null, "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startProxyMessage(null);
		myE2E.endProxyMessage(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		// The empty-string destination, one step from null.
		myE2E.startOutboundCall("", "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startProxyMessage("");
		myE2E.endProxyMessage(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		// An ordinary destination, the baseline for the two cases above.
		myE2E.startOutboundCall("XXX", "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startProxyMessage("XXX");
		myE2E.endProxyMessage(null);
	}

	/**
	 * Times 1000 loops of six E2ETransaction calls each (the constructor, startInboundCall,
	 * startOutboundCall, toString, endOutboundCall and endInboundCall), which is where the 6000 in
	 * the message comes from. The elapsed time comes from System.currentTimeMillis, so its
	 * resolution is that of the system clock.
	 */
	private static void perfTest() {
		// t first holds the start time and is then overwritten with the elapsed time.
		long t = System.currentTimeMillis();
		
		for (int i=0;i<1000;i++) {
			E2ETransaction myE2E = new E2ETransaction("busTxnType=createOrder,busProcOriginator=btCom","ONESIEBEL","WF24");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("STAA", "REQ", null);
			// The toString result is discarded; the call is made so that its cost is included in
			// the timing.
			myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		}
		
		t = System.currentTimeMillis() - t;
		// The figure printed is wall-clock time for the whole loop, including any logging output
		// the calls produce.
		System.out.println("6000 API calls in " + t + " milliseconds.");
	}

	/**
	 * First simulates a NOT reply from a RES-stage string whose threadID.3 entry is just a colon
	 * and runs it through a CCMMapper transaction. Then nine cases send the same base string with
	 * E2E.threadID.2 cut shorter each time, from CCMMapper:V1:V2 down to CCMMapp, each in its own
	 * try block that prints EXCEPTION and carries on if anything throws. busProcID differs in its
	 * last digits per case, so each case's output can be told apart.
	 */
	private static void truncatedThreadIDTests() {
		
		// The reply label is FLOW Response and the type NOT, built from a base string whose stage
		// is RES.
		String e2eDataBlock = E2ETransaction.getSimulatedReply("E2E.busProcID=OS011-1841134632,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper_Test:161ymvgdlb:161yn0ppiy", 
				"NOT", "FLOW Response");
		// e2eDataBlock is already a String, so calling toString on it returns the same value.
		E2ETransaction e2e = new E2ETransaction(e2eDataBlock.toString(),"CCMMapper","FLOWResponseOutboundMDB");
		e2e.startInboundCall();
		e2e.startOutboundCall("dest", "RES", "label");
		e2e.endOutboundCall(null);
		e2e.endInboundCall();
		
		// Each case is wrapped separately, so an exception in one does not stop the cases after
		// it.
		try {
			System.out.println("=== CASE 1 ===");
			// Case 1 keeps all three parts of the threadID.2 entry, CCMMapper:V1:V2.
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134633,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper:V1:V2", 
					"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}
		

		try {
			System.out.println("=== CASE 2 ===");
			// Each later case drops one more character from the end of the threadID.2 entry.
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134634,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper:V1:V", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 3 ===");
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134635,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper:V1:", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 4 ===");
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134636,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper:V1", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 5 ===");
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134637,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper:V", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 6 ===");
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134638,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper:", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 7 ===");
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134639,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 8 ===");
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134640,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMappe", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}

		try {
			System.out.println("=== CASE 9 ===");
			// The last case cuts the entry to CCMMapp, shorter than the tier name CCMMapper given
			// to the constructor.
			E2ETransaction myE2E = new E2ETransaction("E2E.busProcID=OS011-1841134641,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapp", 
						"CCMMapper", "C1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("dest", "RES", "label");
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		} catch (Exception e) {
			System.out.println("EXCEPTION");
		}
		
	}
	
	/**
	 * Runs the scenarios in a fixed order. Order matters where a scenario calls the static
	 * setMessageHandler, since that setting is made on the class rather than passed to one
	 * transaction; for example intraTier sets Layer1Messages and standardRequestResponse sets it
	 * again later. throws Exception lets checked exceptions from the save, serialisation and
	 * status scenarios end the run.
	 */
	public static void main(String[] args) throws Exception {	
		
		// The save and restore groups run first, before any scenario has called setMessageHandler.
		saveObjectTests();
		saveObjectJavaLitTests();
		saveObjectCPPLitTests();
		saveObjectOracleLitTests();
		
		// The application info and trace scenarios come next, all on transactions created without
		// a handler argument.
		blankAppInfoTests();
		appInfoTests();
		traceTests();
		
		// layeredArchitectureTests passes its own bundles, and intraTier is the first scenario
		// here to call setMessageHandler.
		layeredArchitectureTests();
		intraTier(false, false);
		intraTierOutbound();
		standardRequestResponse();
		multipleRequestResponse();                 
		multipleSkipRequestResponse();
		multipleTimesAcrossSameTier();
		outboundNotInstrumented();
		outboundNotInstrumentedIntraTier();
		outboundNotInstrumentedIntraTier2();
		// timingPeriodTests switches the class-level handler to Layer2Messages before the error
		// and validation scenarios.
		timingPeriodTests();
		errorTests();
		validationTests();
		busProcIDTests();
		statusTests();
		retryTests();
		RCTTests1();
		RCTTests2();
		reflectedE2EData();
		UTF8Test();
		sysIDMappingTest();
		
		badCharacterTests();
		nullDestinationTests();
		
		// truncatedThreadIDTests catches exceptions only inside its own cases; its first part is
		// outside any try block.
		truncatedThreadIDTests();
		
		lengthLimitTests();
		
		// The long threadID scenario runs last, after all the shorter ones have finished.
		moreThan70ThreadIDStackEntriesTests();
		
    }

}
