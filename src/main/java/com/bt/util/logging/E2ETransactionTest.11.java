package com.bt.util.logging;

/**
 * Test for E2ETransaction
 */
public class E2ETransactionTest {

    /**
     * Logs a marker through a separate throwaway transaction, so the marker line is not logged
     * through the restored object. The marker names the literal, the label and the length of
     * savedObject.
     */
    private static void saveObjectTestLit1(String savedObject, IMessageHandler messageHandler, String msg,
            String messageType) throws Exception {
        new E2ETransaction("", "STAA", "TEST", new MessagesBundle("Layer1Messages")).logMessage("00001",
                "Saved object (literal 1) with " + msg + "=" + savedObject + ", length=" + savedObject.length());
        // Restores from savedObject with the given handler. The project ID and component arguments
        // are null, so this object has only what savedObject supplies.
        E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null, messageHandler);
        myE2E2.startOutboundCall("HUB", messageType, "label");
        myE2E2.startTimingPeriod("TP1");
        myE2E2.startTimingPeriod("TP2");
        myE2E2.startTimingPeriod("TP3");
        // Periods end in the order they were started (TP1 first), not in reverse, so they overlap
        // rather than nest.
        myE2E2.endTimingPeriod("TP1");
        myE2E2.endTimingPeriod("TP2");
        myE2E2.endTimingPeriod("TP3");
        myE2E2.logMessage("00001", "eee");
        // The argument to endOutboundCall is this transaction's own string, taken while the
        // outbound call is still open.
        myE2E2.endOutboundCall(myE2E2.toString());
        // A second outbound call on the same object, begun only after the first has ended, so the
        // two calls run one after the other.
        myE2E2.startOutboundCall("HUB", messageType, "label2");
        myE2E2.endOutboundCall(myE2E2.toString());
        // endInboundCall is reached with no startInboundCall on this object.
        myE2E2.endInboundCall();
    }

    private static void saveObjectTestLit2(String savedObject, IMessageHandler messageHandler, String msg,
            String messageType) throws Exception {
        new E2ETransaction("", "STAA", "TEST", new MessagesBundle("Layer1Messages")).logMessage("00001",
                "Saved object (literal 2) with " + msg + "=" + savedObject + ", length=" + savedObject.length());
        E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null, messageHandler);
        // timing periods are ended here without having been started on this object
        myE2E2.endTimingPeriod("TP1");
        myE2E2.endTimingPeriod("TP2");
        myE2E2.endTimingPeriod("TP3");
        myE2E2.logMessage("00001", "eee");
        // This end comes before any startOutboundCall on this object. Only the start and end pair
        // that follows is matched.
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.startOutboundCall("HUB", messageType, "label2");
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.endInboundCall();
    }

    /**
     * The shortest path: one outbound call and the inbound end, with no timing periods or log
     * messages.
     */
    private static void saveObjectTestLit3(String savedObject, IMessageHandler messageHandler, String msg,
            String messageType) throws Exception {
        new E2ETransaction("", "STAA", "TEST", new MessagesBundle("Layer1Messages")).logMessage("00001",
                "Saved object (literal 3) with " + msg + "=" + savedObject + ", length=" + savedObject.length());
        E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null, messageHandler);
        myE2E2.startOutboundCall("HUB", messageType, "label2");
        myE2E2.endOutboundCall(myE2E2.toString());
        myE2E2.endInboundCall();
    }

    /**
     * Test to see if, when a literal saved object is restored and saved
     * repeatedly, the warning message is given or not.
     */
    private static void saveObjectWarningTest(String savedObject, String warning) throws Exception {
        // Each generation has its own variable, so no object is reused across a restore.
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
        myE2E = new E2ETransaction(savedObject, null, null);
        System.out.println(warning + " (first logMessage())");
        myE2E.logMessage("X", "X");
        System.out.println("No warning here (second logMessage())");
        myE2E.logMessage("X", "X");
        // test first saveObject(): should get warning if oracle or C++, none
        // for java
        System.out.println("No warning here (construction)");
        // A fresh object from the original literal, so this saveObject is its first call, with no
        // logMessage before it.
        myE2E = new E2ETransaction(savedObject, null, null);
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
        myE2E4.logMessage("X", "X");
        // test save for not oracle .... should have no warning
        savedObject5 = myE2E4.saveObject();
        // test second restore and save
        myE2E5 = new E2ETransaction(savedObject5, null, null);
        savedObject6 = myE2E5.saveObject();

        // test second restore and save
        myE2E6 = new E2ETransaction(savedObject6, null, null);
        savedObject7 = myE2E6.saveObject();

        // test second logMessage for every language.. should have warning
        myE2E7 = new E2ETransaction(savedObject7, null, null);
        System.out.println(warning + " (second logMessage() after saves and restores)");
        myE2E7.logMessage("X", "X");

        // test save for every language .... should have no warning
        savedObject8 = myE2E7.saveObject();
        // test second restore and save
        myE2E8 = new E2ETransaction(savedObject8, null, null);
        savedObject9 = myE2E8.saveObject();

        // test second restore and save, this time with a message handler set
        myE2E9 = new E2ETransaction(savedObject9, null, null, new MessagesFile("x"));
        savedObject10 = myE2E9.saveObject();

        // test second restore and save
        myE2E10 = new E2ETransaction(savedObject10, null, null);
        System.out
                .println("No warning here (third logMessage(), message handler set after saves and restores)");
        myE2E10.logMessage("X", "X");

        // test if a message handler is set at restore .... should be no warnings
        // if the message handler is set before the save()
        // test logMessage
        System.out.println("No warning here (construction)");
        myE2E = new E2ETransaction(savedObject, null, null, new MessagesFile("x"));
        System.out.println("No warning here (first logMessage(), message handler set)");
        myE2E.logMessage("X", "X");
        // test saveObject
        myE2E = new E2ETransaction(savedObject, null, null, new MessagesFile("x"));
        System.out.println("No warning here (first saveObject(), message handler set)");
        myE2E.saveObject();
    }

    /**
     * Each literal is run through the same chain, paired with the text naming which producers are
     * expected to warn for it.
     */
    private static void saveObjectWarningTests() throws Exception {
        String CSavedObject;
        String oracleSavedObject;
        String javaSavedObject;

        // The literal is split across concatenated pieces only for layout. Java joins them with no
        // separator, so every character, including the digits and colons, must be kept exactly
        // when editing.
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

        // Same rule as the other literals: the pieces join with no separators.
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
        saveObjectWarningTest(oracleSavedObject,
                "Java and C/C++ warning here");
    }

    private static void UTF8Test() {
        E2ETransaction myE2E = new E2ETransaction("", "TEST", "TEST");
        StringBuffer sb = new StringBuffer();
        // test all the valid bytes
        for (int i = 1; i < 256; i++) {
            sb.append((char) i);
        }
        // The context is set before startInboundCall, so the call starts with the full character
        // range in place.
        myE2E.setAppContext(sb.toString());
        myE2E.startInboundCall();
        myE2E.endInboundCall();
    }

    private static void sysIDMappingTest() {
        // The pieces join with no separators, so the runs of spaces are part of the value.
        // Changing their count changes the input. Here the second piece is 16 characters: 14 for
        // "BMS UAS Facade" and 2 spaces.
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

        E2ETransaction myE2E = new E2ETransaction("busTxnType=busTxnType:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5"
                + "`6|7\\,NVPair:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f"
                + "g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\"
                + "=abc", "project_id_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\",
                "component_with_underscores");
        myE2E.setApplicationInfo("applicationInfo:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\xxxxxxxxxxxxxxxxxxx");
        myE2E.setBusProcID("busProcID:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        myE2E.startOutboundCall("destination_system_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\",
                "REQ",
                "label:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        // Ended with a null argument.
        myE2E.endOutboundCall(null);

        // The slave's third argument is null, and its outbound call also gets a null label.
        E2ETransaction slave = myE2E.createSlave("project_id_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\",
                "component_with_underscores", null);
        slave.startOutboundCall("X", "REQ", null);
        slave.endOutboundCall(null);

        // Same layout as in sysIDMappingTest with a shorter name. "X" plus 15 spaces keeps that
        // piece at 16 characters, as 14 plus 2 does there.
        myE2E = new E2ETransaction("PCK=PCK002069"
                + "X"
                + "               "
                + "TUSER001"
                + "    "
                + "1234567890.12345"
                + "LOCAL HOST:7001"
                + " ", "TEST", "TEST");
        myE2E.startInboundCall();
        myE2E.startProxyMessage("destination_system_with_underscores:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        // Taken between startProxyMessage and endProxyMessage, so the request string is captured
        // while the proxy message is still open.
        String str = E2ETransaction.getSimulatedReply(
                myE2E.toString(), // replies will need this passing in via the request
                "RES", "label:q!w\"e\u00a3r$t%y^u&i*o(p)a_s-d+f=g}h]j{k[l~z#x@c'v:b;n?m/1>2.3<4\u00ac5`6|7\\");
        myE2E.endProxyMessage(null);
        myE2E.endInboundCall();
        // Reuses the simulated reply as the first constructor argument, so the reply is read back
        // in as input.
        myE2E = new E2ETransaction(str, // this is from the simulated reply
                "TEST", "TEST");
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // Entries separated by a comma followed by a space.
        myE2E = new E2ETransaction("busProcOriginator=OOO"
                + ", HI_PCK_SEQ=SSS"
                + ", busProcType=PPP"
                + ", busTxnType=TTT",
                "projectID", "component");
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // Entries separated by bare commas. This input includes an empty key ("=GGG"), an empty
        // value ("HHH="), and keys and values made only of symbols. It ends in "HHH=,,", so the
        // list closes with empty entries.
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

}
