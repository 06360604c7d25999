package com.bt.util.logging;

public class E2ETransactionTest {

	/**
	 * Runs three groups of sixteen cases, one group each for saveObjectTestLit1,
	 * saveObjectTestLit2 and saveObjectTestLit3. Each group covers four handler kinds in a fixed
	 * order: null, a MessagesBundle, a MessagesFile and a local IMessageHandler. Each kind gets
	 * cases 4, 3, 2 and 1, with the last argument alternating "REQ" and "RES". Any exception from
	 * a helper propagates, so the first failing case skips every case after it.
	 */
	private static void saveObjectCPPLitTests() throws Exception {
		// Single header, no message handler
		String CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:3omkfmpu712:1410:cjmkfmpu711:110:1nmkfmpu712:154:STAA3:1.116:STAA:1nmkfmpu71:14:userDefinedKey16:userDefinedValueN10:cjmkfmpu71NN10:1nmkfmpu7110:1nmkfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		// Fields in these literals are length-prefixed: the number before a colon gives the count
		// of characters that follow, so "16:provideBroadband" holds 16 characters,
		// "14:userDefinedKey" 14 and "12:host.example" 12. When a value is edited by hand, its
		// prefix has to change with it, or every later field would be read from the wrong offset.
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 4", "REQ");

		// Differs from the case-4 literal above only in its ten-character tokens; the rest of the
		// layout is the same.
		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:fjpkfmpu712:1410:wgpkfmpu711:110:pjpkfmpu712:154:STAA3:1.116:STAA:pjpkfmpu71:14:userDefinedKey16:userDefinedValueN10:wgpkfmpu71NN10:pjpkfmpu7110:pjpkfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 3", "RES");

		// Cases 2 and 1 use literals with extra "3:RES" and "4:test" fields that cases 4 and 3
		// lack. Within a group, several ten-character tokens repeat between these two cases while
		// one changes.
		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:jgskfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:jgskfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:w5vkfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:w5vkfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MF<No Messages File Set>NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, null, "no message handler, case 1a", "RES");

		// With a handler present, the part after "===CMH===" records where messages come from:
		// "MFLayer1Messages.properties" here, against "MF<No Messages File Set>" for the null
		// cases. Each literal therefore belongs to the handler kind it is passed with.
		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:0yxkfmpu712:1410:4fykfmpu711:110:x9ykfmpu712:154:STAA3:1.116:STAA:x9ykfmpu71:14:userDefinedKey16:userDefinedValueN10:4fykfmpu71NN10:x9ykfmpu7110:x9ykfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		// One bundle instance serves all three groups. It is built from the name "Layer1Messages",
		// while its literals record "Layer1Messages.properties".
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:f83lfmpu712:1410:ev2lfmpu711:110:0v2lfmpu712:154:STAA3:1.116:STAA:0v2lfmpu71:14:userDefinedKey16:userDefinedValueN10:ev2lfmpu71NN10:0v2lfmpu7110:0v2lfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:2f8lfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:2f8lfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:idblfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:idblfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.136:===CMH===MFLayer1Messages.propertiesNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		// The bundle and custom-handler groups label their last case "1b", while the null and
		// MessagesFile groups use "1a"; the same split holds in all three groups.
		saveObjectTestLit1(CSavedObject, mb, "Messages bundle, case 1b", "RES");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:l9flfmpu712:1410:nvelfmpu711:110:beflfmpu712:154:STAA3:1.116:STAA:beflfmpu71:14:userDefinedKey16:userDefinedValueN10:nvelfmpu71NN10:beflfmpu7110:beflfmpu71N4:STAAN4:STAA4:TESTNNFFF3:1.133:===CMH===MFlogMessages.propertiesNFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		// Built from "logMessages.properties", and that exact name follows "MF" in every literal
		// paired with this file, so renaming one means updating the other.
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
		// A local class, visible only inside this method, so the custom-handler cases have an
		// IMessageHandler of their own. Their literals hold "UD" after "===CMH===" instead of a
		// file name.
		class MyLogClass implements IMessageHandler {
			public void log(ILogMessage lm) {
				// Prints every field the handler receives to standard output; nothing is asserted
				// here, so a wrong value shows only in the printed line.
				System.out.println("In my own log method with " + lm.getUMI()
						+ ", " + lm.getText() + ", " + lm.getPCK() + ", "
						+ lm.getLocation() + ", " + lm.getTier() + ", "
						+ lm.getE2EData() + ", " + lm.isRetry());
			}
		}
		// One instance is shared by all twelve custom-handler cases across the three groups.
		MyLogClass mlc = new MyLogClass();
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 4", "REQ");

		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:j9zlfmpu712:1410:2lzlfmpu711:110:j6zlfmpu712:154:STAA3:1.116:STAA:j6zlfmpu71:14:userDefinedKey16:userDefinedValueN10:2lzlfmpu71NN10:j6zlfmpu7110:j6zlfmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 3", "RES");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:rr3mfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:rr3mfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 2", "REQ");

		CSavedObject = "===E2ETX===1:415:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:selkfmpu712:113:RES2:134:test2:1410:rk8mfmpu711:110:fglkfmpu712:154:STAA2:193:1.12:2110:i8lkfmpu7114:userDefinedKey16:userDefinedValue4:test10:rk8mfmpu713:1.13:RES10:i8lkfmpu7110:fglkfmpu713:HUB4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.111:===CMH===UDNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		saveObjectTestLit1(CSavedObject, mlc, "Custom handler, case 1b", "RES");

		// The second group's literals add "5:label" fields. In the CMH part, where the first group
		// has "0:", they carry three entries, "3:TP1", "3:TP2" and "3:TP3", each followed by a
		// ten-character token.
		CSavedObject = "===E2ETX===1:416:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:fxabimpu712:113:REQ2:135:label2:1410:6rbbimpu711:110:2mbbimpu712:154:STAA2:163:HUB2:191:13:1.126:STAA:qfbbimpu71:2mbbimpu7114:userDefinedKey16:userDefinedValueN10:80bbimpu71NN10:qfbbimpu7110:qfbbimpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>16:STAA:qfbbimpu71:FF1:TF3:3:TP110:wjbbimpu713:TP210:dnbbimpu713:TP310:ekcbimpu71FFFFFFFF3:CTXTTFFTNN";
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

		// The third group follows the first group's layout. Every literal here carries "4:HUB_"
		// after "4:TEST", even for the null handler and the MessagesFile. In the first group only
		// the bundle and custom-handler literals have it.
		CSavedObject = "===E2ETX===1:412:1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:912:host.example2:1010:hfemmmpu712:1410:icemmmpu711:110:jcemmmpu712:154:STAA3:1.116:STAA:jcemmmpu71:14:userDefinedKey16:userDefinedValueN10:icemmmpu71NN10:jcemmmpu7110:jcemmmpu71N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.133:===CMH===MF<No Messages File Set>NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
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
}
