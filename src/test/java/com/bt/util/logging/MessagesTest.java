/*
 * Checks how message handlers turn a message ID into a logged entry: the bundle, the messages
 * file, E2ETransaction's choice of handler and the older API's LogManagerProxy. It also covers how
 * framework errors are reported, how handlers serialize, the fixed-width PCK text and the URL
 * codec. The handling file sends every category used here to Recorder, including LFERROR, which
 * receives the framework's own error reports. Each test then compares Recorder's text entries or
 * last message. Recorder's fields are static and shared, so the @Before method clears entries
 * before every test.
 */
package com.bt.util.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Message handlers (bundle, file, the older API's proxy), their saved form, PCK and the URL
 * codec of saved objects.
 */
public class MessagesTest {

	/** Keeps what the LogDirector hands it: category, severity, source, standard text, text. */
	public static class Recorder extends GenericLogDriver {
		/**
		 * Each entry reads "category severity source standardText text".
		 */
		static Vector entries = new Vector();
		/**
		 * Lets the proxy test read the flags and fields of the most recent message.
		 */
		static ILogMessage last;

		public void log(LogEntry e, ILogMessage m) {
			last = m;
			entries.add(e.getCategory().getId() + " " + e.getSeverity() + " " + e.getSource() + " "
				+ e.getMessage() + " " + m.getText());
		}
	}

	private static File dir;
	/**
	 * Written again at the end of the minimum severity test, so later tests see this mapping.
	 */
	private static final String HANDLING = "A,B,E,I,R,T,D,PSI,PEO=com.bt.util.logging.MessagesTest$Recorder,x\n"
		+ "LFERROR=com.bt.util.logging.MessagesTest$Recorder,y\n";

	@BeforeClass
	public static void init() throws Exception {
		dir = Files.createTempDirectory("messages").toFile();
		write("logHandling.properties", HANDLING);
		LoggingFramework.initialise(new File(dir, "logHandling.properties").getAbsolutePath());
	}

	@Before
	public void clear() {
		Recorder.entries.clear();
	}

	private static String write(String name, String text) throws Exception {
		File f = new File(dir, name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getAbsolutePath();
	}

	private static LogMessage msg(String id, String text, LogCategory category) {
		LogMessage m = new LogMessage();
		m.setUMI("P_C_" + id);
		m.setMessageID(id);
		m.setText(text);
		// A null category lets the handler take the category from the message's definition.
		m.setCategory(category);
		return m;
	}

	private static String entry(int i) {
		return (String)Recorder.entries.get(i);
	}

	@Test
	public void bundleLogsTheDefinitionOrTheGivenCategory() {
		MessagesBundle mb = new MessagesBundle("Layer1Messages");
		// With no category given, the definition supplies A, INFO and the standard text.
		mb.log(msg("00001", "hi", null));
		// A given category replaces the defined one, while severity and standard text still come
		// from the definition.
		mb.log(msg("00001", "oops", LogCategory.E));
		// An id the bundle does not define is still logged when a category is given, here as
		// WARNING with a null standard text; the ArmStartInbound id comes out as INFO.
		mb.log(msg("99", "bad", LogCategory.B));
		mb.log(msg("ArmStartInbound", "", LogCategory.PSI));
		new MessagesBundle("Layer3Messages").log(msg("00003", "down", LogCategory.I));
		assertEquals("[A INFO Layer1Messages Layer 1 audit event hi,"
			+ " E INFO Layer1Messages Layer 1 audit event oops,"
			+ " B WARNING Layer1Messages null bad, PSI INFO Layer1Messages null ,"
			+ " I ERROR Layer3Messages Layer 3 downstream system failed down]",
			Recorder.entries.toString());
	}

	@Test
	public void unknownIdAndMissingBundleAreReportedNotLogged() {
		new MessagesBundle("NullLogMessages").log(msg("X", "lost", null));
		// A missing bundle is reported while constructing the handler, before anything is logged.
		new MessagesBundle("NoSuchBundle");
		assertEquals(2, Recorder.entries.size());
		assertTrue(entry(0), entry(0).startsWith("LFERROR WARNING LF null Message \"X\" has no"
			+ " definition in NullLogMessages"));
		assertTrue(entry(1), entry(1).indexOf("\"NoSuchBundle\" not found") > 0);
	}

	@Test
	public void anUnknownMinimumSeverityIsReportedAndThePreviousMappingStays() throws Exception {
		String f = write("logHandling.properties", HANDLING + "min_severity.D=WARNING\n");
		LoggingFramework.initialise(f);
		// DEBUG is not a known severity, so this whole reload is rejected. The A mapping stays on
		// Recorder (A INFO is recorded below) and D keeps its WARNING minimum.
		write("logHandling.properties", "A=com.bt.util.logging.NullLogDriver\nmin_severity.D=DEBUG\n");
		LoggingFramework.initialise(f);
		assertEquals(1, Recorder.entries.size());
		assertTrue(entry(0), entry(0).startsWith("LFERROR WARNING LF null Loading properties from file")
			&& entry(0).indexOf("processing line \"min_severity.D=DEBUG\"") > 0);
		Recorder.entries.clear();
		// Dropped: INFO is below D's minimum, which still comes from the first file.
		LogDirector.log(new LogEntry("s", LogCategory.D, LogSeverity.INFO, null), msg("1", "t", null));
		LogDirector.log(new LogEntry("s", LogCategory.D, LogSeverity.WARNING, null), msg("2", "t", null));
		LogDirector.log(new LogEntry("s", LogCategory.A, LogSeverity.INFO, null), msg("3", "t", null));
		assertEquals("[D WARNING s null t, A INFO s null t]", Recorder.entries.toString());
		write("logHandling.properties", HANDLING);
	}

	@Test
	public void e2eTransactionChoosesItsHandler() throws Exception {
		// none given or set: NullLogMessages, taken on first use
		E2ETransaction t = new E2ETransaction("", "P", "C");
		// With no handler given or set, the inbound start is logged through NullLogMessages with
		// null standard text and null text.
		t.startInboundCall();
		t.logMessage("00001", "t");
		assertEquals("PSI INFO NullLogMessages null null", entry(0));
		assertTrue(entry(1), entry(1).indexOf("\"00001\" has no definition in NullLogMessages") > 0);
		// the messagesFileName property of the log handling file
		String f = write("ids.properties", "00001=T,WARNING,From the file\n");
		write("logHandling.properties", HANDLING + "messagesFileName=" + f + "\n");
		LogDirector.updateLogHandlingFromPropertiesFile();
		new E2ETransaction("", "P", "C").logMessage("00001", "t");
		assertEquals("T WARNING " + f + " From the file t", entry(2));
		// the default set by the program wins; MyLogClass is a handler too
		E2ETransaction.setMessageHandler(new MessagesBundle("Layer2Messages"));
		new E2ETransaction("", "P", "C").logMessage("00001", "t");
		assertEquals("A INFO Layer2Messages Layer 2 audit event t", entry(3));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		java.io.PrintStream old = System.out;
		System.setOut(new java.io.PrintStream(out, true));
		try {
			new E2ETransaction("", "P", "C", new MyLogClass()).logMessage("00001", "t");
		} finally {
			System.setOut(old);
		}
		// MyLogClass prints instead of logging, so System.out is captured; its output carries the
		// UMI, the text and then the PCK text.
		assertTrue(out.toString().startsWith("In my own log method with P_C_00001, t, PCK002069"));
	}

	@Test
	public void fileLogsItsDefinitionsAndCopesWhenMissing() throws Exception {
		// Spaces around category and severity are trimmed, and commas after the second one stay in
		// the standard text. Q is not a category, so 00008 is reported as a bad definition.
		String f = write("m.properties", "00007=R , CRITICAL ,Recovered, at last\n00008=Q,INFO,x\n");
		MessagesFile mf = new MessagesFile(f);
		mf.log(msg("00007", "t", null));
		mf.log(msg("00008", "t", null));
		assertEquals("R CRITICAL " + f + " Recovered, at last t", entry(0));
		assertTrue(entry(1), entry(1).indexOf("a bad definition \"Q,INFO,x\"") > 0);
		Recorder.entries.clear();
		// An unreadable file is reported once, and then each unknown id is reported as it is
		// logged.
		new MessagesFile("x").log(msg("X", "t", null));
		assertEquals(2, Recorder.entries.size());
		assertTrue(entry(0), entry(0).indexOf("Messages file \"x\" could not be read") > 0);
		assertTrue(entry(1), entry(1).indexOf("Message \"X\" has no definition in x") > 0);
	}

	private static String save(Object o) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(b);
		out.writeObject(o);
		out.close();
		// Java serialization followed by URL encoding; restore below reverses both steps.
		return JavaURLEncoder.encode(b.toByteArray());
	}

	private static Object restore(String s) throws Exception {
		return new ObjectInputStream(new ByteArrayInputStream(JavaURLDecoder.decode(s))).readObject();
	}

	@Test
	public void handlersSaveAsTheirNameAndReload() throws Exception {
		String head = "%AC%ED%00%05sr%00%25com.bt.util.logging.MessagesBundle%24SF"
			+ "%00%00%00%00%00%00%00%01%0C%00%00xpt";
		assertEquals(head + "%00%0FNullLogMessagesx", save(new MessagesBundle("NullLogMessages")));
		String saved = save(new MessagesBundle("Layer1Messages"));
		// The saved form ends with the handler's name, so restoring can rebuild the handler from
		// that name alone.
		assertEquals(head + "%00%0ELayer1Messagesx", saved);
		((IMessageHandler)restore(saved)).log(msg("00001", "back", null));
		assertEquals("[A INFO Layer1Messages Layer 1 audit event back]", Recorder.entries.toString());
		String file = "%AC%ED%00%05sr%00%23com.bt.util.logging.MessagesFile%24SF"
			+ "%00%00%00%00%00%00%00%01%0C%00%00xpt%00%16logMessages.propertiesx";
		assertEquals(file, save(new MessagesFile("logMessages.properties")));
		// Restoring the saved file handler gives back a MessagesFile.
		assertEquals(MessagesFile.class, restore(file).getClass());
	}

	@Test
	public void proxyLogsByKeyAndSetsFlags() {
		LogManagerProxy l = new LogManagerProxy("BPMTestLogMessages");
		// Arguments are key, text, PCK and caller ID; the key doubles as the UMI.
		l.log("RemoteLogger_00001", "e", new PCK("a", "b", "c", "d"), "CID1");
		assertFalse(Recorder.last.isNewAPI() || Recorder.last.isStartInboundMsg());
		assertEquals("RemoteLogger_00001", Recorder.last.getUMI());
		assertEquals(new PCK("a", "b", "c", "d").toString(), Recorder.last.getPCK());
		assertEquals("CID1", Recorder.last.getCallerID());
		// The _ArmStartInbound suffix sets the start-inbound flag and logs as PSI; a null PCK
		// stays null.
		l.log("RemoteLogger_00001_ArmStartInbound", "s", null, null);
		assertTrue(Recorder.last.isStartInboundMsg());
		assertNull(Recorder.last.getPCK());
		// _ArmEndOutbound logs as PEO, and TRANS_STATUS in the text sets exactly one of failed or
		// aborted.
		l.log("Test_ArmEndOutbound", "TRANS_STATUS=FAILED;", null, null);
		assertTrue(Recorder.last.isEndOutboundMsg() && Recorder.last.isFailed());
		assertFalse(Recorder.last.isAborted());
		l.log("Test_ArmEndOutbound", "TRANS_STATUS=ABORTED;", null, null);
		assertTrue(Recorder.last.isAborted() && !Recorder.last.isFailed());
		assertEquals("[E ERROR BPMTestLogMessages Remote logger error e,"
			+ " PSI INFO BPMTestLogMessages Remote logger inbound call started s,"
			+ " PEO INFO BPMTestLogMessages Test outbound call ended TRANS_STATUS=FAILED;,"
			+ " PEO INFO BPMTestLogMessages Test outbound call ended TRANS_STATUS=ABORTED;]",
			Recorder.entries.toString());
	}

	@Test
	public void pckFormsGiveThe69CharacterText() {
		// 9 header characters plus 60 field characters make the 69-character text, which is kept
		// as given.
		String s = "PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 ";
		assertEquals(s, new PCK(s).toString());
		assertEquals("PCK002069" + String.format("%60s", ""), new PCK().toString());
		// The numeric form puts the long in the third field, matching the four-string form with
		// "1234" in that place.
		assertEquals(new PCK("x", "y", "1234", "z").toString(), new PCK("x", "y", "z", 1234L).toString());
		// Fields are padded to 16, 12, 16 and 16 characters: 9 + 16 + 12 + 16 + 16 = 69.
		assertEquals("PCK002069x               y           1234            z               ",
			new PCK("x", "y", "z", 1234L).toString());
		// Values longer than their field are cut: 17 characters become 16 and 13 become 12, and
		// the two empty fields give 32 spaces.
		assertEquals("PCK0020690123456789ABCDEF0123456789AB" + String.format("%32s", ""),
			new PCK("0123456789ABCDEFG", "0123456789ABC", "", null).toString());
		// A 30-character text is read with the same widths: 16 characters for the first field and
		// "TESTU" for the second, with missing fields left blank.
		assertEquals(new PCK("BMS UAS Facade", "TESTU", "", "").toString(), new PCK(s.substring(0, 30)).toString());
	}

	@Test
	public void urlCodecRoundTripsEveryByte() {
		byte[] all = new byte[256];
		for (int i = 0; i < 256; i++)
			all[i] = (byte)i;
		String s = JavaURLEncoder.encode(all);
		// Every byte value is percent-encoded except the characters shown at 485, and byte 0x20
		// becomes '+'.
		assertTrue(s.indexOf("%00%01") == 0 && s.indexOf("%1F+%21") > 0 && s.indexOf("%FF") > 0);
		assertArrayEquals(all, JavaURLDecoder.decode(s));
		assertEquals("a.-*_Z9", JavaURLEncoder.encode("a.-*_Z9".getBytes()));
		// The decoder maps '+' back to 0x20 and %E3 to that byte.
		assertArrayEquals(new byte[] {0x20, (byte)0xE3, 0x20}, JavaURLDecoder.decode("+%E3+"));
	}
}
