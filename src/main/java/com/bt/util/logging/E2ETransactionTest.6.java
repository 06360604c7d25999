package com.bt.util.logging;

/**
 * Scenario drivers for E2ETransaction and LogManagerProxy. They assert nothing, and results appear
 * only as printed or logged output.
 */
public class E2ETransactionTest {

	public static void errorTests() {
		// Every scenario below builds a fresh transaction with empty inbound data and the same
		// bundle, so scenarios do not share state.
		MessagesBundle ibl = new MessagesBundle("Layer2Messages");
		
		// Standard call with downbound - no errors
		E2ETransaction e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// Standard call with downbound - sys err guaranteed
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		e.systemError("00001","ARSE");
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// Standard call with downbound - downstream err guaranteed
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		e.downstreamError("00001","ARSE");
		e.endOutboundCall(null);
		e.endInboundCall();
		
		// Standard call with downbound - sys & downstream err guaranteed
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		e.downstreamError("00001","ARSE");
		e.systemError("00001","ARSE");
		e.endOutboundCall(null);
		e.endInboundCall();

		// Standard call with downbound - no errors, outbound never ended
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		e.endInboundCall();
		
		// Standard call with downbound - no errors aborted
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		e.startOutboundCall("GMIProxy","REQ",null);
		// The returned data passed here carries "E2E.aborted=true" instead of null.
		e.endOutboundCall("E2E.aborted=true");
		e.endInboundCall();
		
		// With slave - no errors
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		// The slave is created after the master's inbound call starts. The outbound call runs on
		// the slave, and only the master ends an inbound call.
		E2ETransaction s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		s.endOutboundCall(null);
		e.endInboundCall();
		
		// With slave & downstream err
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		s.downstreamError("00001","ARSE");
		s.endOutboundCall(null);
		e.endInboundCall();		
		
		// With slave & sys err
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		s.systemError("00001","ARSE");
		s.endOutboundCall(null);
		e.endInboundCall();		
		
		// With slave, outbound never ended
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		e.endInboundCall();		
		
		// With slave, aborted
		e = new E2ETransaction("","STAA","XDA",ibl);	
		e.startInboundCall();
		s = e.createSlave("STAA","XDA",ibl);
		s.startOutboundCall("GMIProxy","REQ",null);
		s.endOutboundCall("E2E.aborted=true");
		e.endInboundCall();		
	}	
	
	public static void APITests() {
		System.out.println("Here 1, status="+LogDirector.getStatusAsText());
		LogManagerProxy l = new LogManagerProxy("BPMTestLogMessages");
		System.out.println("Here 2");
		// The same PCK argument is logged under both message keys. This pattern is repeated for
		// each PCK form below: preset string, null, empty, four strings, and three strings with a
		// long.
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 "),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 "),null);
		System.out.println("Here 3");
		l.log("RemoteLogger_00001","XXX&&&XXX error",null,null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXX&&&XXX error",null,null);
		l.log("RemoteLogger_00001","XXXXXX error",new PCK(),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK(),null);
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("a","b","c","d"),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("a","b","c","d"),null);
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("x","y","z",1234L),null);
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("x","y","z",1234L),null);
		// From here the same forms are repeated with a caller ID instead of null.
		l.log("RemoteLogger_00001","XXXXXX error",null,"CID1");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",null,"CID1");
		l.log("RemoteLogger_00001","XXXXXX error",new PCK(),"CID2");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK(),"CID2");
		l.log("RemoteLogger_00001","XXXXXX error",new PCK("a","b","c","d"),"CID3");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("a","b","c","d"),"CID3");
		l.log("RemoteLogger_D_00001","XXXXXX error",new PCK("x","y","z",1234L),"CID4");
		l.log("RemoteLogger_00001_ArmStartInbound","XXXXXX error",new PCK("x","y","z",1234L),"CID4");
		l.log("Test_ArmEndOutbound","TRANS_STATUS=FAILED;",new PCK("x","y","z",1234L),"CID4");
		l.log("Test_ArmEndOutbound","TRANS_STATUS=ABORTED;",new PCK("x","y","z",1234L),"CID4");
		// The inbound data is composed the same way as the text printed at line 129, so the two
		// can be compared in the output.
		E2ETransaction e = new E2ETransaction("PCK="+(new PCK("q","w","e",2468L)).toString()+",callerID=CID5","TEST","TEST",l);
		e.setAppContext("context info");
		e.startInboundCall();
		e.systemError("00001","HI");
		e.retryOutboundCall();  // No outbound yet
		e.startOutboundCall("STAA","REQ",null);
		e.endOutboundCall(null);
		e.endInboundCall();
		System.out.println("Here 3, PCK="+(new PCK("q","w","e",2468L)).toString()+",callerID=CID5");	
	}
	
	public static void busProcIDTests() {
		MessagesBundle l = new MessagesBundle("BPMTestLogMessages");
		E2ETransaction e = new E2ETransaction("","TEST","TEST",l);
		// The same message is logged with no busProcID set, then after each of two different IDs,
		// so the three outputs can be compared.
		e.logMessage("00001","HI");
		e.setBusProcID("aBusProcID1");
		e.logMessage("00001","HI");
		e.setBusProcID("aBusProcID2");
		e.logMessage("00001","HI");
	}

	public static void layeredArchitectureTests() {
		E2ETransaction eRS = new E2ETransaction("HI_WORKSTRING_TYPE_INSTANCE=ProcIDLowRank,busTxnHdr=TxnHdrMediumRank,HI_PCK_EYE=LOW<,HI_PCK_VER=03,HI_PCK_LEN=LOW,HI_PCK_SYS=TxnSysLowRank,HI_PCK_LOC=TxnLocLowRank,HI_PCK_USR=TxnUsrLowRank,HI_PCK_SEQ=TxnSeqLowRank,busTxnLoc=TxnLocMediumRank,whodunnit=tester", "STAA", "RS",
				                                   new MessagesBundle("Layer1Messages"));
		eRS.setAppContext("input telno=01234567890");
		eRS.startInboundCall();
		eRS.logMessage("00001","BOLLOCKS");
		// Three layers, each slave with its own message bundle. Only the top layer starts and ends
		// the inbound call.
		E2ETransaction eXDA = eRS.createSlave("STAA","XDA", new MessagesBundle("Layer2Messages"));
		eXDA.logMessage("00001","");
		E2ETransaction eGMIP = eXDA.createSlave("GMIProxy","GMIProxy", new MessagesBundle("Layer3Messages"));
		eXDA.businessError();
		eXDA.businessError("00001","A business error");
		eGMIP.startOutboundSyncCall("CORSICA","REQ","0");
		eGMIP.downstreamError("00003","Oops");
		eGMIP.endOutboundSyncCall("E2E.busTxnInfo=bollocks");
		eGMIP.retryOutboundCall();
		eGMIP.startOutboundSyncCall("CORSICA","REQ","00");
		eGMIP.downstreamError("00003","Oops");
		eGMIP.endOutboundSyncCall(null);
		// Unlike the attempts at lines 157, 165 and 169, this one follows no retryOutboundCall.
		// Both paths are covered.
		eGMIP.startOutboundSyncCall("CORSICA","REQ","1");
		eGMIP.downstreamError("00003","Oops");
		eGMIP.endOutboundSyncCall("E2E.busTxnInfo=bollocks");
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
		eXDA.setApplicationInfo("QQQ");
		eRS.logMessage("00002","");	
		System.out.println("eRS ws before endInbound="+eRS.toString());
		eRS.endInboundCall();
		System.out.println("eRS ws after endInbound="+eRS.toString());
	}
	
	public static void statusTests() throws Exception {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		E2ETransaction e = new E2ETransaction("busTxnType=createOrderbusTxnType,", "STAA", "RS", mb);
		// The period is ended immediately, so the recorded timing should be close to zero.
		e.startTimingPeriod("t1");
		e.endTimingPeriod("t1");
		// Long and short string forms are printed with their lengths so the two sizes can be
		// compared.
		System.out.println("Long form="+e.toString(true)+", length="+e.toString(true).length());
		System.out.println("Short form="+e.toString(false)+", length="+e.toString(false).length());
	}
	
	private static void traceTests() {
		// First outbound via HUB, which proxies to ABC and DEF
		E2ETransaction myE2E = new E2ETransaction("E2E.testTrace=x","STAA","TEST");
		myE2E.startInboundCall();
		myE2E.startOutboundCall("HUB","REQ",null);
		// The string form of one transaction is the inbound data of the next. This is how each hop
		// is linked to its caller.
		String ws = myE2E.toString();
		
		E2ETransaction myE2E2 = new E2ETransaction(ws,"HUB","WF4");
		myE2E2.startInboundCall();
		myE2E2.startProxyMessage("ABC");
		ws = myE2E2.toString();
		
		E2ETransaction myE2E3 = new E2ETransaction(ws,"ABC","ABC-C4");
		myE2E3.startInboundCall();
		myE2E3.endInboundCall();
		ws = myE2E3.toString();

		// The proxy receives the downstream transaction's string only after that transaction has
		// ended its inbound call.
		myE2E2.endProxyMessage(ws);
		
		myE2E2.startProxyMessage("DEF");
		ws = myE2E2.toString();
		
		myE2E3 = new E2ETransaction(ws,"DEF","DEF-C4");
		myE2E3.startInboundCall();
		myE2E3.endInboundCall();
		ws = myE2E3.toString();
		
		myE2E2.endProxyMessage(ws);
		
		myE2E2.endInboundCall();
		ws = myE2E2.toString();
		
		// The caller's outbound call is ended with the hub's string taken after the hub ended its
		// inbound call. The downstream results reach the caller this way.
		myE2E.endOutboundCall(ws);
	
		// Second outbound via HUB2, which proxies to GHI and JKL

		myE2E.startOutboundCall("HUB2","REQ",null);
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

		myE2E.endInboundCall();
	}
	private static void appInfoTests() throws Exception {
		// Covers all four combinations: with and without inbound busTxnInfo, and with and without
		// local application info.
		appInfoTest("E2E.busTxnInfo=INBOUNDINFO",false);
		appInfoTest("E2E.busTxnInfo=INBOUNDINFO",true);
		appInfoTest("",false);
		appInfoTest("",true);
	}
	/**
	 * Makes three plain outbound calls, then ten through a remote hop. The third call ends with
	 * the caller's own string as the returned data.
	 */
	private static void appInfoTest(String inboundValue,boolean setCurrentValues) throws Exception {
		E2ETransaction myE2E = new E2ETransaction(inboundValue,"STAA","TEST");
		myE2E.startInboundCall();
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO1");
		myE2E.startOutboundCall("dest","REQ","1");
		myE2E.endOutboundCall(null);
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO2");
		myE2E.startOutboundCall("dest","REQ","2");
		myE2E.endOutboundCall(null);
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO3");
		myE2E.startOutboundCall("dest","REQ","3");
		myE2E.endOutboundCall(myE2E.toString());
		if (setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO4");
		// In each of the ten iterations the remote hop sets "REMOTEINFO0" to "REMOTEINFO9". When
		// setCurrentValues is true, the local value also changes at n == 4, part-way through.
		for(int n = 0;n < 10;n++) {
			if ((n == 4) && setCurrentValues) myE2E.setApplicationInfo("CURRENTINFO5");
			myE2E.startOutboundCall("HUB","REQ","4");
			String ws = myE2E.toString();
			E2ETransaction myE2E2 = new E2ETransaction(ws,"HUB","WF4");
			myE2E2.startInboundCall();
			myE2E2.setApplicationInfo("REMOTEINFO"+n);
			myE2E2.endInboundCall();
			ws = myE2E2.toString();
			myE2E.endOutboundCall(ws);
		}	
		myE2E.endInboundCall();
	}
	
	private static void moreThan70ThreadIDStackEntriesTests() {
		// Most values are 50 characters. For example, "OOO" plus the 47-character digit run is 50,
		// and "moreThan70" plus four "1234567890" groups is 50.
		String E2EData = "busProcOriginator=OOO45678901234567890123456789012345678901234567890,busProcType=PPP45678901234567890123456789012345678901234567890,busTxnType=moreThan701234567890123456789012345678901234567890,busProcID=pid4567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890,busTxnHdr=SYS45678901234567890123456789012345678901234567890,busTxnSys=SYS45678901234567890123456789012345678901234567890,busTxnUsr=USR45678901234567890123456789012345678901234567890,busTxnLoc=LOC45678901234567890123456789012345678901234567890,busTxnSeq=SEQ45678901234567890123456789012345678901234567890";
		E2ETransaction myE2E;
		// Each iteration makes four hops, and each hop's toString() becomes the next hop's inbound
		// data. The 100 iterations chain 400 hops, well past the 70 in the method name.
		for(int n = 0;n < 100;n++) {
			// Component names are also 50 characters: "BTRSEOIGW" (9) plus a 41-digit run, and
			// "B2B-BTR-MSH" (11) plus a 39-digit run.
			myE2E = new E2ETransaction(E2EData,"BTRSEOIGW01234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("BTRSEOIGW01234567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			myE2E = new E2ETransaction(E2EData,"BTRSEOIGW01234567890123456789012345678901234567890","B2");
			myE2E.startInboundCall();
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
			
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B2");
			// Here the application info is set before startInboundCall, where line 304 sets it
			// after, so both orders are exercised.
			myE2E.setApplicationInfo("B2BValue"+n);
			myE2E.startInboundCall();
			myE2E.startOutboundCall("BTRSEOIGW01234567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
		}
		
		//Break the chain
		myE2E = new E2ETransaction(E2EData,"ENDOFTHELINE34567890123456789012345678901234567890","B1");
		myE2E.startInboundCall();
		myE2E.startOutboundCall("ENDOFTHELINE34567890123456789012345678901234567890","REQ","AddTestRequest567890123456789012345678901234567890");
		E2EData = myE2E.toString();
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();

		myE2E = new E2ETransaction(E2EData,"ENDOFTHELINE34567890123456789012345678901234567890","B2");
		myE2E.startInboundCall();
		myE2E.setApplicationInfo("EOLValue");
		// From here the stage argument changes from "REQ" to "RES", and the response chain of
		// lines 349-378 continues from this hop's output.
		myE2E.startOutboundCall("ENDOFTHELINE34567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
		E2EData = myE2E.toString();
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();
		
		myE2E = new E2ETransaction(E2EData,"ENDOFTHELINE34567890123456789012345678901234567890","B3");
		myE2E.startInboundCall();
		myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
		E2EData = myE2E.toString();
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();
		
		// Another 400 hops on the response side, again each fed the previous hop's toString().
		for(int n = 0;n < 100;n++) {
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
			myE2E.startOutboundCall("B2B-BTR-MSH234567890123456789012345678901234567890","RES","AddTestResponse67890123456789012345678901234567890");
			E2EData = myE2E.toString();
			myE2E.endOutboundCall(null);
			myE2E.endInboundCall();
			
			myE2E = new E2ETransaction(E2EData,"B2B-BTR-MSH234567890123456789012345678901234567890","B1");
			myE2E.startInboundCall();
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
		// Appends 500 entries, n running from 1 to 500 inclusive. For n=3 the text added is
		// ",E2E.threadID.3=BTRSEOIGW3:ID3:ID3", so the inbound data arrives with an oversized
		// threadID list already in place.
		for(int n = 1;n<501;n++) {
			E2EData = E2EData+",E2E.threadID."+n+"=BTRSEOIGW"+n+":ID"+n+":ID"+n;
		}
		
		//Run through
		myE2E = new E2ETransaction(E2EData,"BTRSEOIGW","B1");	
		myE2E.startInboundCall();
		myE2E.startOutboundCall("B2B-BTR-MSH","REQ","AddTestRequest");
		myE2E.endOutboundCall(null);
		myE2E.endInboundCall();

	}	
	
}
