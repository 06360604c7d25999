package com.bt.util.logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static test routines that exercise E2E transaction handling: blank application info,
 * serialisation round trips, and saving and restoring transaction state through different
 * message handlers.
 */
public class E2ETransactionTest {

  /**
   * Passes transaction data through three hops, each with a different application info value.
   */
  private static void blankAppInfoTests() {
    E2ETransaction myE2E = new E2ETransaction("busTxnType=blankAppInfoTest", "BTRSEOIGW", "B1");
    myE2E.startInboundCall();
    myE2E.setApplicationInfo("v1");
    myE2E.startOutboundCall("B2B-BTR-MSH", "REQ", "AddTestRequest");
    // The string is taken while the outbound call is open and then fed to the next constructor,
    // standing in for the context the next hop receives.
    String E2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    myE2E.endInboundCall();
    myE2E = new E2ETransaction(E2EData, "B2B-BTR-MSH", "B1");
    myE2E.startInboundCall();
    myE2E.setApplicationInfo("v2");
    myE2E.startOutboundCall("STAA", "REQ", "AddTestRequest");
    // The application info is blanked after the outbound call starts but before toString, so an
    // empty value goes down the chain.
    myE2E.setApplicationInfo("");
    E2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    myE2E.endInboundCall();
    myE2E = new E2ETransaction(E2EData, "STAA", "B1");
    myE2E.startInboundCall();
    myE2E.setApplicationInfo("v3");
    myE2E.startOutboundCall("CSS", "REQ", "CH123A");
    E2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    myE2E.endInboundCall();
  }

  private static void serialisationTests() throws Exception {
    class MyLogClass implements IMessageHandler {
      public void log(ILogMessage lm) {
        System.out.println("In my own log method with " + lm.getUMI() + ", " + lm.getText() + ", " + lm.getPCK() + ", " + lm.getLocation() + ", " + lm.getTier() + ", " + lm.getE2EData() + ", " + lm.isRetry());
      }
    }
    E2ETransaction myE2E = new E2ETransaction("", "STAA", "TEST", new MyLogClass());
    myE2E.setAppContext("CTX");
    myE2E.retryInboundCall();
    myE2E.startInboundCall();
    myE2E.startOutboundCall("HUB", "REQ", "label");
    myE2E.startTimingPeriod("TP1");
    myE2E.startTimingPeriod("TP2");
    myE2E.startTimingPeriod("TP3");
    ByteArrayOutputStream bas = new ByteArrayOutputStream();
    ObjectOutputStream oos = new ObjectOutputStream(bas);
    oos.writeObject(myE2E);
    // The serialised bytes are turned into a string so the object can travel as text;
    // JavaURLDecoder.decode below must give back the same bytes, or readObject fails.
    String str = JavaURLEncoder.encode(bas.toByteArray());
    System.out.println("serialised form=" + str);
    System.out.println("serialised form length from string=" + str.length());
    // Next, read back the byte array & convert into an object
    ByteArrayInputStream bis = new ByteArrayInputStream(JavaURLDecoder.decode(str));
    ObjectInputStream ois = new ObjectInputStream(bis);
    E2ETransaction myE2E2 = (E2ETransaction) ois.readObject();
    // Finally, test myE2E2
    myE2E2.endTimingPeriod("TP1");
    myE2E2.endTimingPeriod("TP2");
    myE2E2.endTimingPeriod("TP3");
    myE2E2.logMessage("00001", "eee");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.startOutboundCall("HUB", "REQ", "label");
    myE2E2.endOutboundCall(myE2E2.toString());
    myE2E2.endInboundCall();
  }

  private static void saveObjectTests() throws Exception {
    String REQE2EData = "busProcOriginator=B2BWS,busTxnType=provideBroadband";
    E2ETransaction myE2E = new E2ETransaction(REQE2EData, "STAA", "TEST");
    myE2E.startOutboundCall("HUB", "REQ", null);
    String outboundE2EData = myE2E.toString();
    myE2E.endOutboundCall(null);
    // The reply is built from data captured while the outbound call was open, giving RES-form data
    // to test alongside the REQ form.
    String RESE2EData = E2ETransaction.getSimulatedReply(outboundE2EData, "RES", "test");
    saveObjectTest(null, "no message handler", REQE2EData, "REQ", false);
    saveObjectTest(null, "no message handler", REQE2EData, "RES", false);
    saveObjectTest(null, "no message handler", RESE2EData, "REQ", false);
    saveObjectTest(null, "no message handler", RESE2EData, "RES", false);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", REQE2EData, "REQ", true);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", REQE2EData, "RES", true);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", RESE2EData, "REQ", true);
    saveObjectTest(new MessagesBundle("Layer1Messages"), "Messages bundle", RESE2EData, "RES", true);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", REQE2EData, "REQ", false);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", REQE2EData, "RES", false);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", RESE2EData, "REQ", false);
    saveObjectTest(new MessagesFile("logMessages.properties"), "Messages file", RESE2EData, "RES", false);
    // This handler is declared again because the one in serialisationTests is local to that
    // method.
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
    String str = myE2E.saveObject();
    System.out.println("savedObject 4 with no msg handler and no logs written=" + str);
    // Both later constructor arguments are null, so the restore works from the saved string alone.
    myE2E = new E2ETransaction(str, null, null);
    myE2E.startInboundCall();
    myE2E.endInboundCall();
    myE2E = new E2ETransaction("", "aaa", "bbb", new MyLogClass());
    str = myE2E.saveObject();
    System.out.println("savedObject 4 with custom msg handler and no logs written=" + str);
    myE2E = new E2ETransaction(str, null, null);
    myE2E.startInboundCall();
    myE2E.endInboundCall();
  }

  /**
   * Chains four instances through three save and restore steps, each continuing the transaction
   * where the last one stopped.
   */
  private static void saveObjectTest(IMessageHandler msgHandler, String msg, String E2EData, String messageType, boolean extraREQOutbound) throws Exception {
    // A user-defined key is appended so that its handling through save and restore is covered.
    E2ETransaction myE2E = new E2ETransaction(E2EData + ",userDefinedKey=userDefinedValue", "STAA", "TEST", msgHandler);
    myE2E.setAppContext("CTX");
    myE2E.retryInboundCall();
    myE2E.startInboundCall();
    // Only the bundle and custom handler cases set this flag, adding a completed REQ call before
    // the first save.
    if (extraREQOutbound) {
      myE2E.startOutboundCall("HUB", "REQ", "label");
      myE2E.endOutboundCall(null);
    }
    String savedObject = myE2E.saveObject();
    System.out.println("savedObject 1 with " + msg + "=" + savedObject);
    // Restore from the saved form and continue the transaction
    E2ETransaction myE2E2 = new E2ETransaction(savedObject, null, null);
    myE2E2.startOutboundCall("HUB", messageType, "label");
    myE2E2.startTimingPeriod("TP1");
    myE2E2.startTimingPeriod("TP2");
    myE2E2.startTimingPeriod("TP3");
    savedObject = myE2E2.saveObject();
    System.out.println("savedObject 2 with " + msg + "=" + savedObject);
    E2ETransaction myE2E3 = new E2ETransaction(savedObject, null, null);
    myE2E3.endTimingPeriod("TP1");
    myE2E3.endTimingPeriod("TP2");
    myE2E3.endTimingPeriod("TP3");
    myE2E3.logMessage("00001", "eee");
    myE2E3.endOutboundCall(myE2E3.toString());
    savedObject = myE2E3.saveObject();
    System.out.println("savedObject 3 with " + msg + "=" + savedObject);
    E2ETransaction myE2E4 = new E2ETransaction(savedObject, null, null);
    myE2E4.startOutboundCall("HUB", messageType, "label2");
    myE2E4.endOutboundCall(myE2E4.toString());
    myE2E4.endInboundCall();
  }
}
