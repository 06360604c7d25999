package com.bt.util.logging;

/**
 * Drives one transaction through A, B and C by hand, passing the toString result of each hop to
 * the next constructor. There are no assertions, so the test only shows that the call sequence
 * runs without throwing.
 */
public class E2ETransactionTest {
    
    /**
     * Each hop has the same shape: construct from the previous state, startInboundCall, log
     * "00001", open an outbound call or proxy message, log "00002" and capture toString inside it,
     * then end the inner call before the inbound call. Ends must mirror starts.
     */
    public static void RCTTests1() {
        E2ETransaction txn;
        // Starts empty. The first hop is built from the literal "" instead, and every later hop is
        // built from the string the hop before it returned.
        String ws = "";
        E2ETransaction txn2;
        String ws2;
        
        // The handler is static and is set before the first transaction is created, so every
        // logMessage below goes through it.
        E2ETransaction.setMessageHandler(new MessagesBundle("Layer1Messages"));
        // This is a local constant, so every collapse branch below always runs and every ternary
        // picks its first operand. The outbound call then names the sender itself, and the real
        // destination is passed to startProxyMessage in the following hop.
        boolean collapseIntraTierCalls = true;
                
        // A creates TXN, logs a message and sends a req to B
        txn = new E2ETransaction("", "A", "TX");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        txn.startOutboundCall("B", "REQ", "RequestAToB");
        {
            txn.logMessage("00002", "In outbound");
            // Every hop calls toString between startOutboundCall and endOutboundCall. The next
            // constructor therefore receives the state as it was while the outbound call was still
            // open.
            ws = txn.toString();
        }
        // endOutboundCall and endProxyMessage receive null here and everywhere else in this
        // method.
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            txn = new E2ETransaction(ws, "B", "B1");
            txn.startInboundCall();
            // B logs a message and sends a intra-call to itself
            txn.logMessage("00001", "Not in outbound");
            // startProxyMessage is closed with endProxyMessage, not endOutboundCall. It takes the
            // name of the next tier, while the outbound call before it named the sending tier.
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
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        // With collapsing on, B names itself as the target. The B3 proxy hop that follows carries
        // the call on to C.
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "REQ", "RequestBToC");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        
        if (collapseIntraTierCalls) {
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
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        // The RCT call is addressed to C itself when collapsing, and C3 then proxies it to B.
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RCT", "ReceiptReqBToC");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
            
            if (collapseIntraTierCalls) {
                // Uses txn2 because txn's outbound call is still open and has to be ended on the
                // same object once these nested hops are done.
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
            
            // Send an intra-call to B to distribute receipt
            if (collapseIntraTierCalls) {
                txn2 = new E2ETransaction(ws, "B", "B1");
                txn2.startInboundCall();
                // B logs a message and sends a intra-call to itself
                txn2.logMessage("00001", "Not in outbound");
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
                txn2.startInboundCall();
                // B logs a message and sends an intra-call to itself
                txn2.logMessage("00001", "Not in outbound");
                {
                    // B logs a messages
                    txn2.startOutboundCall("B", "RCT", null);
                    txn2.logMessage("00002", "In outbound");
                    ws = txn2.toString();
                }
                txn2.endOutboundCall(null);
                txn2.endInboundCall();
            }
            
            // Runs whatever the flag says. With collapsing on, its state comes from the async B2
            // hop above; otherwise it comes from C's outbound call. It opens no outbound call and
            // never calls toString, so ws is not updated here, and the ACK capture below
            // overwrites it.
            txn2 = new E2ETransaction(ws, "B", "B3");
            txn2.startInboundCall();
            // B logs a message (distributed via intra-call call)
            txn2.logMessage("00001", "Not in outbound");
            txn2.endInboundCall();
        }
        // txn's RCT outbound call has stayed open while txn2 played the downstream hops above. It
        // closes only here, and the same inbound call then opens a second outbound call for the
        // ACK.
        txn.endOutboundCall(null);
        // C sends an ACK
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "ACK", "AckCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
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
        
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptAck intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "ReceiptAckCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
                
        // This proxy hop runs while txn's RCT outbound call is still open. txn ends that call only
        // afterwards, then opens the ACK call under the same inbound call.
        if (collapseIntraTierCalls) {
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
        txn.endOutboundCall(null);
        
        // B sends ACK to A
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "A", "ACK", "AckBToA");
        {
            // B logs a message (distributed via intra-call call)
            txn.logMessage("00002", "In outbound");
            // ws2 keeps the branch that goes to A apart from ws. ws still holds the state the B3
            // proxy hop to C produced, and the next C section resumes from ws. Writing this state
            // into ws would make C continue from A's branch.
            ws2 = txn.toString();
        }
        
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
        
        // A sends ACK response to B
        txn2 = new E2ETransaction(ws2, "A", "TX");
        txn2.startInboundCall();
        // A logs a message (distributed via intra-call call)
        txn2.logMessage("00001", "Not in outbound");
        txn2.endInboundCall();
        
        
        // Return to B to end processing
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        
        // C --------------------------------------------------
        
        if (collapseIntraTierCalls) {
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
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
                
        // C sends an NOT to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "NOT", "NotCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute notification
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
        
        // Process notification and send receipted to C
        if (collapseIntraTierCalls) {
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
        
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptNot intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "ReceiptNotCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
                
        if (collapseIntraTierCalls) {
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
        txn.endOutboundCall(null);
        
        
        // B sends notification to A
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "A", "NOT", "NotBToA");
        {
            // B logs a message (distributed via intra-call call)
            txn.logMessage("00002", "In outbound");
            // ws2 again separates A's branch, so ws still carries the state from the B3 proxy hop
            // to C when the following C section starts.
            ws2 = txn.toString();
        }
        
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
    
        // A receives notification from C
        txn2 = new E2ETransaction(ws2, "A", "TX");
        txn2.startInboundCall();
        // A logs a message (distributed via intra-call call)
        txn2.logMessage("00001", "Not in outbound");
        txn2.endInboundCall();

        // Return to B to end processing
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        
        // C --------------------------------------------------
        
        // Send response
        if (collapseIntraTierCalls) {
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
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
                
        // C sends an RES to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RES", "ResCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute response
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
        
        // Process response and send receipted to C
        if (collapseIntraTierCalls) {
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
        
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptRes intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "ReceiptResCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
                
        if (collapseIntraTierCalls) {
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
        txn.endOutboundCall(null);
        

        // B sends response to A
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "A", "RES", "ResBToA");
        {
            // B logs a message (distributed via intra-call call)
            txn.logMessage("00002", "In outbound");
            // Same split as the earlier ACK and NOT hops: A's branch runs on ws2, and C later
            // resumes from ws.
            ws2 = txn.toString();
        }
        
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
        txn2.startInboundCall();
        // A logs a message (distributed via intra-call call)
        txn2.logMessage("00001", "Not in outbound");
        txn2.endInboundCall();

        // Return to B to end processing
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        
        // C --------------------------------------------------
        
        // Receive ACK from B, send receipted
        if (collapseIntraTierCalls) {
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
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
                
        // C sends an RCT to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RCT", "RctRctCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute receipt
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
        
        // Receive receipted of ACK from C
        if (collapseIntraTierCalls) {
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
        
        txn = new E2ETransaction(ws, "B", "B2");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // Send receiptRct intra-call to C
        txn.startOutboundCall(collapseIntraTierCalls ? "B" : "C", "RCT", "RctRctRctCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }        
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // Reuses txn rather than txn2, because the B2 hop has already ended both its calls and
            // nothing refers back to it.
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
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        
        // sent receiptRctRctNot intra-call to B
        txn.startOutboundCall(collapseIntraTierCalls ? "C" : "B", "RCT", "RctRctRctRctCToB");
        {
            txn.logMessage("00002", "In outbound");
            ws = txn.toString();
        }
        txn.endOutboundCall(null);
        txn.endInboundCall();
        
        if (collapseIntraTierCalls) {
            // C sends receipt intra-call to B to distribute receipt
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
        
        // Receive ReceiptREceiptACK from C
        if (collapseIntraTierCalls) {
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
            
            // Only runs with collapsing on. When it runs, the B3 hop after this block is built
            // from this hop's state; otherwise it is built from C's last outbound call.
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
        
        // Last hop of the test: inbound only, with no outbound call and no toString, so its state
        // goes nowhere.
        txn = new E2ETransaction(ws, "B", "B3");
        txn.startInboundCall();
        txn.logMessage("00001", "Not in outbound");
        txn.endInboundCall();
    }
    
}
