package com.bt.util.logging;

/**
 * Holds a sequence of scripted transaction scenarios that exercise the master
 * and slave E2E transaction state handling, printing a heading before each
 * group of checks.
 */
public class E2ETransactionTest {

    /**
     * Runs every scenario in one pass and asserts nothing, so a scenario is judged only by what
     * the transactions themselves report after the heading printed above it. Each scenario assigns
     * fresh objects to m (and s, ss), and the previous ones are dropped in whatever state they
     * were left. Many scenarios end with calls still open on purpose, so a new scenario must build
     * its own transaction rather than reuse one.
     */
    public static void validationTests()
    {
        // One bundle is shared by every transaction and slave below. All constructors take it as
        // the last argument, alongside the same "STAA" and "XDA" names.
        MessagesBundle mb = new MessagesBundle("Layer2Messages");
        E2ETransaction m, s, ss;
        m = new E2ETransaction("", "STAA", "XDA", mb);

        System.out.println("MASTER ONLY TESTS");
        System.out.println("=================");

        System.out.println("End inbound whilst outbound in progress [implicit end outbound with ABORTED]");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // Throughout the method each startInboundCall, startOutboundCall and startProxyMessage is
        // immediately preceded by the matching retry call. New scenarios should keep that pairing
        // so they drive the same path as the existing ones.
        m.retryInboundCall();
        m.startInboundCall();
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        // The inbound call is ended while the outbound call it wraps is still open. The heading
        // records the expected outcome, the outbound closed implicitly as ABORTED.
        m.endInboundCall();
        System.out.println("End inbound whilst proxy in progress [implicit end proxy with ABORTED]");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        // Same as the previous scenario, but the open child is a proxy message rather than an
        // outbound call.
        m.endInboundCall();
        System.out.println("Downstream error with no outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // A downstream error is reported on a transaction where nothing has been started.
        m.downstreamError("00001", "xxx");
        System.out.println("Nested inbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        // A second inbound call is started before the first is ended. Neither is ended afterwards.
        m.retryInboundCall();
        m.startInboundCall();
        System.out.println("Nested outbound outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        // Two outbound calls nest without an end between them. This and the next three scenarios
        // cover every pairing of outbound and proxy.
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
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
        System.out.println("Start inbound when outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.retryInboundCall();
        // Inbound is started after an outbound call is already open, the reverse of the usual
        // wrapping order.
        m.startInboundCall();
        System.out.println("Start inbound when proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.retryInboundCall();
        m.startInboundCall();
        System.out.println("End inbound without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.endInboundCall();
        System.out.println("End outbound without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // A null argument is passed to endOutboundCall with nothing started. Every end call in
        // this method passes null.
        m.endOutboundCall(null);
        System.out.println("End outbound with start proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        // The end call does not match the kind that was started: a proxy is opened but an outbound
        // end is issued. The scenario at 97 is the mirror case.
        m.endOutboundCall(null);
        System.out.println("End proxy without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.endProxyMessage(null);
        System.out.println("End proxy with start outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startOutboundCall("CORSICA", "REQ", null);
        m.endProxyMessage(null);
        System.out.println("More than one start/end proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // Two complete proxy cycles run back to back on one transaction, to check that ending one
        // leaves the transaction ready for the next.
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        System.out.println("More than one start/end outbound");
        // Only the repeated-outbound scenarios pass a non-empty first argument, and each group
        // uses a different E2E.graphID value. Six complete outbound cycles then run on this one
        // transaction.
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
        System.out.println("start/end proxy and start/end outbound");
        // Proxy followed by outbound on the same transaction. The next scenario runs them in the
        // reverse order.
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

        System.out.println("SLAVE ONLY TESTS");
        System.out.println("================");

        System.out.println("start/end inbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        // The slave is created from the master with the same names and bundle. In this group only
        // the slave is driven and the master is left idle, so these mirror the master-only
        // scenarios above.
        s = m.createSlave("STAA", "XDA", mb);
        s.retryInboundCall();
        s.startInboundCall();
        s.endInboundCall();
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
        // Unmatched end on a slave with nothing started, the slave counterpart of the scenario at
        // 84.
        s.endOutboundCall(null);
        System.out.println("End outbound with start proxy");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        s.endOutboundCall(null);
        System.out.println("End proxy without starting");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.endProxyMessage(null);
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
        // Slave repeated-outbound scenario. The graph ID is given to the master only; the slave
        // gets it solely through createSlave.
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

        // The slave opens an outbound call and then the master starts inbound. Each object's state
        // is driven separately, so these scenarios show how one object's open call affects the
        // other.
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
        System.out.println("End inbound whilst slave has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        // The master ends inbound while the slave's outbound call is still open. Nothing on the
        // slave is ended explicitly.
        m.endInboundCall();
        System.out.println("End inbound whilst slave has proxy in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryInboundCall();
        m.startInboundCall();
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        // Same as the previous scenario, with the slave's open child being a proxy message.
        m.endInboundCall();

        System.out.println("Master start outbound when slave has outbound in progress");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        m.retryOutboundCall();
        // Both master and slave hold an open call at once, and neither is ended. The next seven
        // scenarios cover every combination of who starts first and whether each side uses
        // outbound or proxy.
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

        System.out.println("start/end proxy in master and slave");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        m.retryOutboundCall();
        m.startProxyMessage("CORSICA");
        m.endProxyMessage(null);
        s.retryOutboundCall();
        s.startProxyMessage("CORSICA");
        // Master and slave each complete a proxy cycle in turn. The following scenario swaps the
        // order.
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
        // Complete outbound cycles alternate between the objects in the order m, s, m, m, s, s.
        // This puts back-to-back runs on each side as well as switches between them.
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

        // Mixed-kind scenarios: proxy on one object and outbound on the other, in all four orders
        // across this and the next three blocks.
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

        System.out.println("SLAVE/SLAVE TESTS");
        System.out.println("=================");

        System.out.println("Nested outbound outbound");
        m = new E2ETransaction("", "STAA", "XDA", mb);
        s = m.createSlave("STAA", "XDA", mb);
        // Both slaves are created from m, not ss from s, so they are siblings under one master.
        // The master is never driven in this group.
        ss = m.createSlave("STAA", "XDA", mb);
        s.retryOutboundCall();
        s.startOutboundCall("CORSICA", "REQ", null);
        ss.retryOutboundCall();
        // Each sibling holds its own open call, and neither is ended.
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
        // Complete outbound cycles alternate between the two siblings in the order s, ss, ss, s,
        // ss, s.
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
        // Proxy on one sibling and outbound on the other. The final scenario reverses the kinds.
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

}
