package com.bt.util.logging;

/**
 * Tests for saving E2ETransaction state, driven by fixed string literals rather than values built
 * at run time, so every run feeds the checks the same input.
 */
public class E2ETransactionTest
{

	// Runs the three save-object checks against Oracle-format transaction strings,
	// first without and then with a messages bundle.
	private static void saveObjectOracleLitTests() throws Exception
	{
		// resNo names the case for reporting. The same names recur in each of the three groups, so
		// only the check method called tells the groups apart. If a check throws, the declared
		// Exception ends this method and the remaining cases do not run.
		String resNo = "No messages file, case 4";
		String msgType;
		String savedObject;
		
		// Without a bundle, the text after the ===OMH=== marker has no segment naming
		// Layer1Messages.properties. Compare the Messages file cases below, which carry one.
		savedObject = "===E2ETX===1:412:1:110:17wqr68y6d2:1010:17wqr68y612:1410:17wqr68yj42:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr68y6d:N10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:STAAN4:STAA4:TEST4:TESTNFFF3:1.19:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		// A null bundle goes with the "No messages file" label. Each check gets the msgType paired
		// with its literal, alternating REQ and RES.
		saveObjectTestLit1(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 3";
		savedObject = "===E2ETX===1:412:1:110:17wqr6aba72:1010:17wqr6abdv2:1410:17wqr6ab9v2:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6aba7:N10:17wqr6ab9vNN10:17wqr6aba710:17wqr6aba7N4:STAAN4:STAA4:TEST4:TESTNFFF3:1.19:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, null, resNo, msgType);

		resNo = "No messages file, case 2";
		// Unlike cases 4 and 3, cases 2 and 1 carry extra RES, test and HUB fields. They also
		// share identifiers such as 17wqr68p00 across all three groups.
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6bmb42:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6bmb43:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TESTNFFFN9:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		saveObjectTestLit1(savedObject, null, resNo, msgType);

		resNo = "No messages file, case 1a";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6cxeo2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6cxeo3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TESTNFFFN9:===OMH===NFF0:FF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, null, resNo, msgType);

		resNo = "Messages file, case 4";
		// From here on, the literals hold a segment naming Layer1Messages.properties after the
		// ===OMH=== marker, matching the bundle passed with them.
		savedObject = "===E2ETX===1:412:1:110:17wqr6ebva2:1010:17wqr6eboo2:1410:17wqr6ebs52:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr6ebva:N10:17wqr6ebs5NN10:17wqr6ebva10:17wqr6ebvaN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
		// This one bundle is created here and reused by every Messages file case in all three
		// groups. Its base name has to stay in step with the properties file named inside those
		// literals.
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

		// The bundle runs label their last case 1b, while the no-bundle runs use 1a.
		resNo = "Messages file, case 1b";
		savedObject = "===E2ETX===1:415:1:110:17wqr68p002:1010:17wqr68op02:113:RES2:134:test2:1410:17wqr6l8uq2:154:STAA2:193:1.12:2110:17wqr68puc1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue4:test10:17wqr6l8uq3:1.13:RES10:17wqr68puc10:17wqr68p003:HUB4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.1220:===OMH===%AC%ED%00%05sr%002com.bt.oracle.logging.E2ETransaction%24PipeLogger%24SF%00%00%00%00%00%00%00%01%0C%00%00xpt%00%19Layer1Messages.propertiessr%00%11java.lang.Boolean%CD+r%80%D5%9C%FA%EE%02%00%01Z%00%05valuexp%01xNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "RES";
		saveObjectTestLit1(savedObject, bundle, resNo, msgType);
		
		// In the second group, the literals add TP1, TP2 and TP3 entries after the marker and end
		// in CTXTTFFTNN instead of CTXTFFFTNN. They are passed to saveObjectTestLit2.
		resNo = "No messages file, case 4";
		savedObject = "===E2ETX===1:416:1:110:17wqr696nb2:1010:17wqr68y612:113:REQ2:135:label2:1410:17wqr696hb2:154:STAA2:163:HUB2:191:11:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.126:TEST:17wqr68y6d:17wqr696nbN10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===16:TEST:17wqr68y6d:FF1:TF3:3:TP310:17wqr69cnf3:TP210:17wqr69ats3:TP110:17wqr699cbFFFFFFFF3:CTXTTFFTNN";
		msgType = "REQ";
		saveObjectTestLit2(savedObject, null, resNo, msgType);
		
		resNo = "No messages file, case 3";
		// This literal has no 3:1.1 field after userDefinedValue, so the next field follows it
		// directly.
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
		// With a bundle, the text after the serialized segment continues with 16:TEST and TP
		// entries, as in the no-bundle case 4 of this group.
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
	
		// The third group reuses the transactions of the first. Its tails read NFF1:TF0 without a
		// bundle and NFF2:TF0 with one, where the first group has NFF0:FF0 and NFF1:TF0. Its
		// no-bundle literals also carry the HUB_ field that the first group's no-bundle literals
		// lack. These go to saveObjectTestLit3.
		resNo = "No messages file, case 4";
		savedObject = "===E2ETX===1:412:1:110:17wqr68y6d2:1010:17wqr68y612:1410:17wqr68yj42:154:STAA1:45:B2BWS1:516:provideBroadband1:69:PCK0020691:716:B2BW_provideBroa1:87:UNKNOWN1:98:LOVEDADA14:userDefinedKey16:userDefinedValue3:1.116:TEST:17wqr68y6d:N10:17wqr68yj4NN10:17wqr68y6d10:17wqr68y6dN4:STAAN4:STAA4:TEST4:TEST4:HUB_FFF3:1.19:===OMH===NFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		msgType = "REQ";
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

		// Here the bundle is the same instance the first two groups used, not a fresh one.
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
}
