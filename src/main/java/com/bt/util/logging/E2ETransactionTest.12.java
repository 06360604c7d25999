package com.bt.util.logging;

/**
 * Test code for E2ETransaction.java.
 */

public class E2ETransactionTest {


	    private static void lengthLimitTests() {
    	
	    	// Every GOOD value is built to sit exactly at its length and every BAD value one past
	    	// it: 46 digits plus "GOOD" is 50 characters, 48 digits plus "BAD" is 51. The
	    	// busProcID value is 100 characters here. The short HI_PCK_ fields follow the same
	    	// pattern: EYE 4, VER 2, LEN 3. Keep that padding if a limit changes.
	    	String E2EDataGood = "busProcType=1234567890123456789012345678901234567890123456GOOD,busProcID=123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456GOOD,busProcOriginator=1234567890123456789012345678901234567890123456GOOD,busTxnType=1234567890123456789012345678901234567890123456GOOD,busTxnHdr=1234567890123456789012345678901234567890123456GOOD,busTxnSys=1234567890123456789012345678901234567890123456GOOD,busTxnLoc=1234567890123456789012345678901234567890123456GOOD,busTxnUsr=1234567890123456789012345678901234567890123456GOOD,busTxnSeq=1234567890123456789012345678901234567890123456GOOD,PCK=PCK00206901234567890123456789012345678901234567890123456789012345GOOD,callerID=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_TYPE=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_TYPE_INSTANCE=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_ORIGINATOR=1234567890123456789012345678901234567890123456GOOD,HI_WORKSTRING_SUB_TYPE=123456789012345678901234567890123456789012GOOD_REQ,HI_PCK_EYE=GOOD,HI_PCK_VER=GO,HI_PCK_LEN=GOO,HI_PCK_SYS=1234567890123456789012345678901234567890123456GOOD,HI_PCK_LOC=1234567890123456789012345678901234567890123456GOOD,HI_PCK_USR=1234567890123456789012345678901234567890123456GOOD,HI_PCK_SEQ=1234567890123456789012345678901234567890123456GOOD,HI_CLIENT_CALLERID=1234567890123456789012345678901234567890123456GOOD";
	    	
	    	E2ETransaction myE2E = new E2ETransaction(E2EDataGood,"GOOD","GOOD");
	    	
	    	// Mirrors the GOOD block field by field with each value one character longer, so every
	    	// field crosses its boundary in the same call. HI_PCK_EYE, VER and LEN are left out
	    	// here and tested one at a time below.
	    	String E2EDataBad = "busProcType=123456789012345678901234567890123456789012345678BAD,busProcID=12345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678BAD,busProcOriginator=123456789012345678901234567890123456789012345678BAD,busTxnType=123456789012345678901234567890123456789012345678BAD,busTxnHdr=123456789012345678901234567890123456789012345678BAD,busTxnSys=123456789012345678901234567890123456789012345678BAD,busTxnLoc=123456789012345678901234567890123456789012345678BAD,busTxnUsr=123456789012345678901234567890123456789012345678BAD,busTxnSeq=123456789012345678901234567890123456789012345678BAD,PCK=PCK0020690123456789012345678901234567890123456789012345678901234567BAD,callerID=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_TYPE=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_TYPE_INSTANCE=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_ORIGINATOR=123456789012345678901234567890123456789012345678BAD,HI_WORKSTRING_SUB_TYPE=12345678901234567890123456789012345678901234BAD_REQ,HI_PCK_SYS=123456789012345678901234567890123456789012345678BAD,HI_PCK_LOC=123456789012345678901234567890123456789012345678BAD,HI_PCK_USR=123456789012345678901234567890123456789012345678BAD,HI_PCK_SEQ=123456789012345678901234567890123456789012345678BAD,HI_CLIENT_CALLERID=123456789012345678901234567890123456789012345678BAD";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");
				
				// Each of these three blocks pushes just one short HI_PCK_ field one character
				// over and leaves the other two at their maximum. A failure then points at a
				// single field.
				E2EDataBad = "HI_PCK_EYE=12BAD,HI_PCK_VER=GO,HI_PCK_LEN=GOO,";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");

				E2EDataBad = "HI_PCK_EYE=GOOD,HI_PCK_VER=BAD,HI_PCK_LEN=GOO,";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");

				E2EDataBad = "HI_PCK_EYE=GOOD,HI_PCK_VER=GO,HI_PCK_LEN=1BAD,";
				myE2E = new E2ETransaction(E2EDataBad,"BAD","BAD");
				
				// An empty data string with a 50-character second argument. Line 31 repeats it
				// with 51 characters, so only that argument differs.
				myE2E = new E2ETransaction("","1234567890123456789012345678901234567890123456GOOD","B1");
				
				myE2E = new E2ETransaction("","123456789012345678901234567890123456789012345678BAD","B1");

				myE2E.setApplicationInfo("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456GOOD");

				myE2E.setApplicationInfo("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789BAD");

				myE2E.setBusProcID("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456GOOD");

				myE2E.setBusProcID("123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789BAD");

				myE2E.startOutboundCall("1234567890123456789012345678901234567890123456GOOD", "REQ", "1234567890123456789012345678901234567890123456GOOD");
				// Every start is closed with its matching end before the next start, so each
				// length case is a complete call rather than a nested one.
				myE2E.endOutboundCall(null);

				myE2E.startOutboundCall("123456789012345678901234567890123456789012345678BAD", "REQ", "123456789012345678901234567890123456789012345678BAD");
				myE2E.endOutboundCall(null);

				// A fresh instance is used so the proxy message is not stacked on the outbound
				// calls made on the previous transaction.
				myE2E = new E2ETransaction("","xx","B1");
				myE2E.startProxyMessage("1234567890123456789012345678901234567890123456GOOD");
				myE2E.endProxyMessage(null);

				myE2E = new E2ETransaction("","xx","B1");
				myE2E.startProxyMessage("123456789012345678901234567890123456789012345678BAD");
				myE2E.endProxyMessage(null);

				// The static reply builder gets the same 50 and 51 character pair as its last
				// argument.
				E2ETransaction.getSimulatedReply("","RES","1234567890123456789012345678901234567890123456GOOD");
				E2ETransaction.getSimulatedReply("","RES","123456789012345678901234567890123456789012345678BAD");
    }
	
	private static void invalidDestinationTests() {	

		E2ETransaction myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		try {
			// Strict mode is static, so it applies to every instance, not just myE2E. The finally
			// block turns it back off even when the odd destination throws, so the later plain
			// call and the tests after this one run non-strict.
			E2ETransaction.setStrict(true); 
			myE2E.retryOutboundCall();
			myE2E.startOutboundCall("XXX*&^%)(&^%$", "REQ", null);
		} catch (Exception e) {
			myE2E.downstreamError("00001", "TEST");
		} finally {
			// Ending the call is wrapped in its own try. A failure while closing a call that may
			// never have started then cannot skip the reset of strict mode below.
			try {
				myE2E.endOutboundCall(null);
			} catch (Exception e) {
				// ignore
			}
			E2ETransaction.setStrict(false);
		}
		// The same instance is reused after strict mode is off, to show the transaction still
		// accepts a normal outbound call after the earlier failure path.
		myE2E.startOutboundCall("XXX", "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		try {
			E2ETransaction.setStrict(true);     
			myE2E.retryOutboundCall();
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
		myE2E.startProxyMessage("XXX");
		myE2E.endProxyMessage(null);

	}
	
	private static void nullDestinationTests() {	
		E2ETransaction myE2E;

		// Null, empty and ordinary destinations each get a fresh transaction, so nothing left by
		// one case carries into the next.
		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startOutboundCall(null, "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startProxyMessage(null);
		myE2E.endProxyMessage(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startOutboundCall("", "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startProxyMessage("");
		myE2E.endProxyMessage(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startOutboundCall("XXX", "REQ", null);
		myE2E.endOutboundCall(null);

		myE2E = new E2ETransaction("busProcOriginator=OOO,busTxnType=TTT","TEST","TEST");
		myE2E.startProxyMessage("XXX");
		myE2E.endProxyMessage(null);
	}

	private static void perfTest() {
		long t = System.currentTimeMillis();
		
		for (int i=0;i<1000;i++) {
			E2ETransaction myE2E = new E2ETransaction("busTxnType=createOrder,busProcOriginator=btCom","ONESIEBEL","WF24");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("STAA", "REQ", null);
			myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		}
		
		t = System.currentTimeMillis() - t;
		// Each loop pass makes six calls: the constructor, four start or end calls and toString.
		// 1000 passes give the 6000 in this message. The time is wall-clock and includes warm-up.
		System.out.println("6000 API calls in " + t + " milliseconds.");
	}

	private static void truncatedThreadIDTests() {
		
		// The incoming block uses "E2E."-prefixed keys, unlike the bare keys in the other tests.
		// E2E.threadID.3 is a lone ":", so both parts around the separator are empty.
		String e2eDataBlock = E2ETransaction.getSimulatedReply("E2E.busProcID=OS011-1841134632,E2E.busTxnSys=OneSiebel,E2E.threadID.3=:,E2E.busProcType=ManageOrderRequest,E2E.compTxnID=161yn8hojd,E2E.threadID=161yn5z64z,E2E.busTxnHdr=PCK002069,E2E.threadID.1=app04004_testperf:161ym4oxhf:161ymcmz3w,E2E.busTxnSeq=161ym4oxr9,E2E.compTxnName=OrderPending,E2E.busTxnStage=RES,E2E.busTxnUsr=siebel1,E2E.from=BTRSEOIGW,E2E.busProcOriginator=OneSiebel,E2E.graphID=1.1.1.1,E2E.busTxnLoc=UNKNOWN,E2E.threadID.2=CCMMapper_Test:161ymvgdlb:161yn0ppiy", 
				"NOT", "FLOW Response");
		E2ETransaction e2e = new E2ETransaction(e2eDataBlock.toString(),"CCMMapper","FLOWResponseOutboundMDB");
		e2e.startInboundCall();
		e2e.startOutboundCall("dest", "RES", "label");
		e2e.endOutboundCall(null);
		e2e.endInboundCall();
		
		try {
			System.out.println("=== CASE 1 ===");
			// Cases 1 to 9 shorten E2E.threadID.2 by one character each, from "CCMMapper:V1:V2"
			// down to "CCMMapp". From case 8 the value is no longer the full component name passed
			// as the second argument. Each case has its own busProcID and its own try, so an
			// exception prints EXCEPTION and the next case still runs.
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
	 * Groups run one after another and main lets any exception through, so the first uncaught
	 * failure stops every group after it.
	 */
	public static void main(String[] args) throws Exception {	
		
		saveObjectTests();
		saveObjectJavaLitTests();
		saveObjectCPPLitTests();
		saveObjectOracleLitTests();
		
		blankAppInfoTests();
		appInfoTests();
		traceTests();
		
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
		
		truncatedThreadIDTests();
		
		lengthLimitTests();
		
		moreThan70ThreadIDStackEntriesTests();
		
    }

}
