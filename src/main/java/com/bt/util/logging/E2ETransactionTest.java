package com.bt.util.logging;

public class E2ETransactionTest {

    /**
     * Opens a proxy message or an outbound async call. Callers must pass the same isProxy to
     * endOrProxy so the matching end method is called.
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
     * Closes whatever startOrProxy opened for the same isProxy. Both branches pass null to the end
     * method.
     */
    public static void endOrProxy(E2ETransaction e2e, boolean isProxy) {

	if (isProxy) {
	    e2e.endProxyMessage(null);
	} else {
	    e2e.endOutboundAsyncCall(null);
	}
    }

    public static void intraTier(boolean isProxy1, boolean isProxy2) {
	// test parent-child, previous-sibling, sibling relationships

	E2ETransaction.setMessageHandler(new MessagesBundle(
		"Layer1Messages"));

	// Start A as a transaction
	E2ETransaction e2ea1 = new E2ETransaction("E2E.threadID=SSS", "A",
		"TXA1");
	e2ea1.startInboundCall();
	// Each work string is taken while its outbound call is still open, before endOrProxy. Doing it
	// after the end would capture a different state.
	startOrProxy(e2ea1, isProxy1, "A", "REQ", null);
	String ws1 = e2ea1.toString();
	endOrProxy(e2ea1, isProxy1);

	// A second call from the same inbound call, so ws1 and ws2 come from two sibling calls under
	// one parent.
	startOrProxy(e2ea1, isProxy1, "A", "REQ", null);
	String ws2 = e2ea1.toString();
	endOrProxy(e2ea1, isProxy1);
	e2ea1.endInboundCall();

	// Each captured work string seeds a child transaction in A. This runs only after e2ea1 has
	// fully ended.
	intraTier1(ws1, isProxy1, isProxy2);
	intraTier1(ws2, isProxy1, isProxy2);

    }

    /**
     * isProxy1 applies to the A-to-A hop and isProxy2 to the A-to-B hops.
     */
    public static void intraTier1(String ws, boolean isProxy1,
	    boolean isProxy2) {

	// get work string, create new child transaction
	E2ETransaction e2ea2 = new E2ETransaction(ws, "A", "TXA2");
	e2ea2.startInboundCall();
	startOrProxy(e2ea2, isProxy1, "A", "REQ", null);

	ws = e2ea2.toString();
	endOrProxy(e2ea2, isProxy1);
	e2ea2.endInboundCall();

	e2ea2 = new E2ETransaction(ws, "A", "TXA3");
	e2ea2.startInboundCall();
	startOrProxy(e2ea2, isProxy2, "B", "REQ", null);
	// B's transaction is built from the work string of the still-open call to B.
	intraTier2(e2ea2.toString());
	ws = e2ea2.toString();
	endOrProxy(e2ea2, isProxy2);

	startOrProxy(e2ea2, isProxy2, "B", "REQ", null);
	intraTier2(e2ea2.toString());
	ws = e2ea2.toString();
	endOrProxy(e2ea2, isProxy2);
	e2ea2.endInboundCall();

	System.out.println("ws within A=" + ws);

    }

    /**
     * Always uses non-proxy calls. The work string passes from B to A and then on to C.
     */
    public static void intraTier2(String ws) {

	E2ETransaction e2eb = new E2ETransaction(ws, "B", "TXB");
	e2eb.startInboundCall();
	startOrProxy(e2eb, false, "A", "REQ", null);

	ws = e2eb.toString();
	endOrProxy(e2eb, false);
	e2eb.endInboundCall();
	System.out.println("ws leaving B=" + ws);

	E2ETransaction e2ea4 = new E2ETransaction(ws, "A", "TXA4");
	e2ea4.startInboundCall();
	startOrProxy(e2ea4, false, "A", "REQ", "orderShipped");
	ws = e2ea4.toString();
	endOrProxy(e2ea4, false);
	e2ea4.endInboundCall();

	E2ETransaction e2ea5 = new E2ETransaction(ws, "A", "TXA5");
	e2ea5.startInboundCall();
	startOrProxy(e2ea5, false, "C", "REQ", "orderShipped");
	ws = e2ea5.toString();
	endOrProxy(e2ea5, false);
	e2ea5.endInboundCall();

    }

    public static void LFAUDITTimeBasedRotationDeadlockTest() throws Exception {

	// The thread name appears in every console line below.
	Thread.currentThread().setName("Application Logging Thread");

	E2ETransaction e2e = new E2ETransaction("", "TEST", "TEST",
		new MessagesFile("logMessages.properties"));

	// This never exits. The loop logs a message and ends an inbound call every 5000 ms until the
	// process is stopped.
	while (true) {
	    Thread.sleep(5000);

	    // write to LOG
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": Start writing to log");
	    e2e.logMessage("00001", "Hello %%%world");
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": End writing to log");

	    // write to appServer
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": Start writing to appServer");
	    e2e.endInboundCall();
	    System.out.println("=== " + Thread.currentThread().getName()
		    + ": End writing to appServer");

	}

    }

    public static void deadlockTest() {

	// initialise the framework and create a transaction on two threads at once

	class Thread1 extends Thread {
	    public void run() {

		// initialise lf
		System.out.println("=== THREAD 1: initialise LF");
		LoggingFramework.initialise("logHandling.properties");

	    }
	}
	// Neither thread is joined, so this method returns while initialise and the constructor may
	// still be running at the same time.
	new Thread1().start();

	class Thread2 extends Thread {
	    public void run() {

		System.out.println("========== THREAD 2: new E2ETransaction");
		new E2ETransaction("", "TEST", "TEST");

	    }
	}
	new Thread2().start();

    }

    public static void deadlockTest2() {

	// write to the perf log and the log file on two threads at once

	class Thread1 extends Thread {
	    public void run() {

		// write to perfLog
		System.out.println("=== THREAD 1: Write to perfLog.txt");

		E2ETransaction e2e = new E2ETransaction("", "TEST", "TEST",
			new MessagesFile("logMessages.properties"));

		e2e.startInboundCall();

	    }
	}
	// Both threads create their own transaction and are started back to back without a join.
	new Thread1().start();

	class Thread2 extends Thread {
	    public void run() {

		System.out.println("=== THREAD 2: Write to logFile.txt");

		E2ETransaction e2e = new E2ETransaction("", "TEST", "TEST",
			new MessagesFile("logMessages.properties"));

		e2e.logMessage("00001", "Hello world");

	    }
	}
	new Thread2().start();

    }

    public static void retryTests() {

	E2ETransaction e2e;

	/*** INBOUND NON-RETRY WITH SLAVES ***/

	e2e = new E2ETransaction("busTxnType=noRetry", "A", "TXA");
	e2e.startInboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	String ws = e2e.toString();

	E2ETransaction slave1 = e2e.createSlave("WW", "WWW",
		new MessagesBundle("Layer1Messages"));
	// On the slave, the retry is marked before its inbound call starts.
	slave1.retryInboundCall();
	slave1.startInboundCall();
	slave1.startOutboundCall("EEE", "REQ", null);

	E2ETransaction slave2 = e2e.createSlave("XX", "XXX",
		new MessagesBundle("Layer1Messages"));
	slave2.startOutboundCall("EEE", "REQ", null);

	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	/*** RETRY CALLS ***/

	e2e = new E2ETransaction("busTxnType=inboundRetry1", "A", "TXA");
	// In every retry case, retryInboundCall comes before startInboundCall and retryOutboundCall
	// comes before startOutboundCall.
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	e2e = new E2ETransaction("busTxnType=inboundRetry2", "A", "TXA");
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	e2e = new E2ETransaction("busTxnType=outboundRetry1", "A", "TXA");
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	e2e = new E2ETransaction("busTxnType=outboundRetry2", "A", "TXA");
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

	/*** BOTH INBOUND AND OUTBOUND RETRY ***/

	e2e = new E2ETransaction("busTxnType=bothRetry1", "A", "TXA");
	e2e.retryInboundCall();
	e2e.startInboundCall();
	e2e.retryOutboundCall();
	e2e.startOutboundCall("B", "REQ", null);
	ws = e2e.toString();
	e2e.endOutboundCall(null);
	e2e.endInboundCall();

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

}
