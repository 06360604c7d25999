package com.bt.util.logging;

/**
 * Test driver for E2ETransaction. It feeds it saved-object text literals, both complete ones and
 * ones cut short at each stage of parsing. The literals spell out the handler class names
 * com.bt.util.logging.MessagesBundle, com.bt.util.logging.MessagesFile and this class's nested
 * MyLogClass. Renaming or moving any of those classes changes what these literals must contain.
 */
public class E2ETransactionTest {

    /**
     * Runs every case in order. No call here sits inside a try block, so an exception that escapes
     * any case ends the method and every later case is skipped. When a run fails, the first
     * failing case is the only one known to have run last. Every saveObjectTestLit call passes the
     * literal, then null, then a label, then "REQ" or "RES".
     */
    private static void saveObjectJavaLitTests() throws Exception {
        // Each text field is written as its character count, a colon, and the text, with no
        // separator before the next field, so only the count marks where a field ends. For
        // example, "14:userDefinedKey16:userDefinedValue" is a 14-character name followed by a
        // 16-character value. Editing any text inside a literal means editing its count too. The
        // count just before ":===JMH===" covers the marker and the escaped handler text after it,
        // counted as escaped characters: 126 here is 9 for "===JMH===" plus 117 for the escaped
        // text.
        String savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID111:69:PCK0020691:14:ID122:104:ID103:1.110:STAA:ID12:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTNNFFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        // The first group goes through saveObjectTestLit1. Each handler setting (no message
        // handler, messages bundle, messages file, custom handler) gets cases 4, 3, 2 and then 1a
        // or 1b. Cases 4 and 2 pass "REQ", and cases 3 and 1a or 1b pass "RES". The same labels
        // repeat in all three groups, so a label alone does not identify which literal failed
        // without the method name.
        saveObjectTestLit1(savedObject, null, "no message handler, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID211:69:PCK0020691:14:ID222:104:ID203:1.110:STAA:ID22:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID21NN4:ID224:ID22N4:STAAN4:STAA4:TESTNNFFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "no message handler, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID291:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID293:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "no message handler, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID381:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID383:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "no message handler, case 1a", "RES");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID451:69:PCK0020691:14:ID463:1.110:STAA:ID46:2:104:ID441:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID45NN4:ID464:ID46N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        // The handler count here is 125, not 126, because Layer1Messages is one character shorter
        // than NullLogMessages in the escaped text. Swapping the message name without adjusting
        // this count misaligns everything after it.
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID571:69:PCK0020691:14:ID583:1.110:STAA:ID58:2:104:ID561:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID57NN4:ID584:ID58N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID671:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID673:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID781:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test4:ID783:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1125:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0ELayer1MessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages bundle, case 1b", "RES");

        // The handler count is 131. Relative to the bundle literals with 126, MessagesFile is 2
        // characters shorter than MessagesBundle and logMessages.properties is 7 longer than
        // NullLogMessages: 126 - 2 + 7 = 131.
        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID871:69:PCK0020691:14:ID882:104:ID863:1.110:STAA:ID88:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID87NN4:ID884:ID88N4:STAAN4:STAA4:TESTNNFFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID971:69:PCK0020691:14:ID982:104:ID963:1.110:STAA:ID98:1:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID97NN4:ID984:ID98N4:STAAN4:STAA4:TESTNNFFF3:1.1131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1051:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1053:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1141:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1143:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTNNFFFN131:===JMH===%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesxNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Messages file, case 1a", "RES");

        // The custom-handler literals name this class's nested MyLogClass, with a handler count of
        // 108. They depend on that class keeping its name and staying nested here.
        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1211:69:PCK0020691:15:ID1223:1.111:STAA:ID122:2:105:ID1201:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID121NN5:ID1225:ID122N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 4", "REQ");

        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1331:69:PCK0020691:15:ID1343:1.111:STAA:ID134:2:105:ID1321:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID133NN5:ID1345:ID134N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 3", "RES");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1431:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1433:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 2", "REQ");

        savedObject = "===E2ETX===1:415:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1541:13:ID31:69:PCK0020692:213:ID52:103:ID11:516:provideBroadband2:134:test1:99:8030427642:113:RES2:154:STAA1:45:B2BWS2:193:1.11:87:UNKNOWN4:test5:ID1543:1.13:RES3:ID53:ID33:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
        saveObjectTestLit1(savedObject, null, "Custom handler, case 1b", "RES");

        // The second group goes through saveObjectTestLit2 with the same labels and REQ/RES
        // pattern. Unlike the first group, its literals carry TP1, TP2 and TP3 entries after the
        // handler text, and their trailing "CTXT" flags begin with T instead of F.
        savedObject = "===E2ETX===1:416:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID131:69:PCK0020691:14:ID143:1.114:STAA:ID12:ID142:104:ID101:516:provideBroadband2:163:HUB2:135:label2:113:REQ1:99:8030427642:154:STAA1:45:B2BWS2:191:11:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx10:STAA:ID12:FF1:TF3:3:TP34:ID173:TP14:ID153:TP24:ID16FFFFFFFF3:CTXTTFFTNN";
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

        // The third group goes through saveObjectTestLit3, again with the same labels and REQ/RES
        // pattern. A change to the text format has to be applied to the literals of all three
        // groups.
        savedObject = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:144:ID111:14:ID121:69:PCK0020693:1.110:STAA:ID12:2:104:ID101:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN4:ID11NN4:ID124:ID12N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1126:===JMH===%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesxNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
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

        // This literal is passed straight to the constructor with both other arguments null, not
        // through a saveObjectTestLit helper. Its version field is followed by "9:===JMH===", a
        // 9-character field holding only the marker, so no handler text follows. This covers
        // restoring with no handler at all. startInboundCall runs before endInboundCall.
        savedObject = "===E2ETX===1:49:3:1.110:aaa:ID164:2:105:ID1621:79:BTG2450122:153:aaa1:99:8030427642:145:ID1631:87:UNKNOWN1:15:ID1641:69:PCK002069N5:ID163NN5:ID1645:ID164N3:aaaN3:aaa3:bbbNNFFF3:1.19:===JMH===NFF0:FF0:FFFFFFFFNFFFFFNN";
        E2ETransaction myE2E = new E2ETransaction(savedObject, null, null);
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // Same shape as above, but the marker field has count 108 and carries the escaped
        // MyLogClass text. Reassigning myE2E drops the first instance, and nothing else in this
        // method refers to it.
        savedObject = "===E2ETX===1:49:3:1.110:aaa:ID167:2:105:ID1651:79:BTG2450122:153:aaa1:99:8030427642:145:ID1661:87:UNKNOWN1:15:ID1671:69:PCK002069N5:ID166NN5:ID1675:ID167N3:aaaN3:aaa3:bbbNNFFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF0:FF0:FFFFFFFFNFFFFFNN";
        myE2E = new E2ETransaction(savedObject, null, null);
        myE2E.startInboundCall();
        myE2E.endInboundCall();

        // Truncated saved objects at each stage of parsing
        savedObject = "===E2ETX===1:4";
        // Each literal below is a prefix of the fuller ones further down, cut at the parse stage
        // named in its label. Every one goes through saveObjectTestLit2 with "REQ". Cuts that fall
        // just before a field and cuts that fall inside one are both listed, so each stage is
        // reached with nothing left and with partial input.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before int", "REQ");

        // "1:41" and "1:414" stop after one and two digits following the opening field. The label
        // treats both as partial integers, so both the short and longer digit runs are exercised.
        savedObject = "===E2ETX===1:41";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in middle of an int", "REQ");

        savedObject = "===E2ETX===1:414";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in middle of an int", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG245012";
        // Stops right after "9:BTG245012", a complete 9-character field, so the next thing the
        // parser meets is the missing name-value pair.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG2450121";
        // Only the first digit of the name count 14 is present.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in name len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214";
        // The full name count 14 is present, but not the colon that ends it.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in name len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:";
        // The colon after the name count is present, but none of the 14 name characters.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after name len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDef";
        // 7 of the 14 name characters are present, so the text ends before the count is satisfied.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in name in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey";
        // The full 14-character name is present, and the value count is entirely absent.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after name in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey1";
        // Only the first digit of the value count 16 is present.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in value len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16";
        // The full value count 16 is present, but not its colon.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in value len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:";
        // The colon after the value count is present, but none of the 16 value characters.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after value len in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDef";
        // 7 of the 16 value characters are present.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in value in NV pair", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue";
        // The whole 16-character value is present. The input ends where the next field would
        // start.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after value in NV pair", "REQ");

        // Ends on "3:1.1", the field just before the handler text's count. Everything up to that
        // point is complete.
        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before string", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.11";
        // The handler text count is 117 here. It is not 126 because this literal has no
        // "===JMH===" marker. This line and the next two give its digits as "1", "11" and "117".
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111";
        // Second digit of the 117 count.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117";
        // All three digits of 117 are present, but not the colon after them.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:";
        // The colon is present, but none of the 117 characters.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after string length", "REQ");

        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%";
        // Only the first few escaped characters are present. The cut falls right after a lone "%",
        // so it also lands inside an escape sequence, not just between characters.
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation in string value", "REQ");

        // All 117 characters are present: the escaped text is exactly 117 characters long,
        // counting each escape as its characters. Nothing follows the handler text.
        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after string value", "REQ");

        // The TP entries are complete through the final "3:ID7" field, and the run of
        // single-letter flags after them is absent.
        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx9:STAA:ID3:FF1:TF3:3:TP33:ID83:TP13:ID63:TP23:ID7";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation before boolean", "REQ");

        // Eight "F" flag characters are added, and the input stops before the "3:CTXT" field that
        // follows them in the full literals.
        savedObject = "===E2ETX===1:414:1:79:BTG24501214:userDefinedKey16:userDefinedValue2:143:ID41:69:PCK0020691:13:ID53:1.112:STAA:ID3:ID52:103:ID12:163:HUB2:135:label1:99:8030427642:154:STAA2:113:REQ2:191:11:87:UNKNOWNN3:ID2NN3:ID33:ID3N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1117:%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%0FNullLogMessagesx9:STAA:ID3:FF1:TF3:3:TP33:ID83:TP13:ID63:TP23:ID7FFFFFFFF";
        saveObjectTestLit2(savedObject, null, "no message handler, Truncation after boolean", "REQ");
    }
}
