/*
 * Exercises the logging framework end to end through a handling properties file written into a new
 * temporary directory for each test. System.out and System.err are both captured into one buffer,
 * so console diagnostics can be asserted. A test writes the handling lines and initialises the
 * framework through load. It then logs through LogDirector, ApplicationServer or E2ETransaction
 * and checks what RecordingDriver collected or what the buffer holds. Some tests start main in a
 * child JVM so that work done at JVM exit can be checked by reading the log files afterwards.
 */
package com.bt.util.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Loading of the log handling file, the application server plug-ins, properties, message
 * filters, the backward compatibility hack and the shutdown hook.
 */
public class FrameworkTest {

	/** A driver that keeps what it is given. */
	public static class RecordingDriver extends GenericLogDriver {
		/**
		 * Static, so entries from any instance the framework creates land in one list that the
		 * test can read; setUp clears it before each test.
		 */
		static Vector entries = new Vector();

		/**
		 * Joins the category id, severity, UMI and text with single spaces, so the list's toString
		 * reads like "[A ERROR P_C_0 t]".
		 */
		public void log(LogEntry anEntry, ILogMessage logMessage) {
			entries.add(anEntry.getCategory().getId() + " " + anEntry.getSeverity() + " "
				+ logMessage.getUMI() + " " + logMessage.getText());
		}
	}

	/**
	 * Appended after the category names of a handling line; after the '=' come the driver class
	 * (the '$' names the nested class) and the parameter x, which the status text later shows.
	 */
	private static final String DRIVER = "=com.bt.util.logging.FrameworkTest$RecordingDriver,x";

	private File dir;
	private PrintStream oldOut, oldErr;
	/**
	 * Both redirected streams write here, so errors and ordinary output appear interleaved in the
	 * order they were written; some tests reset it partway through.
	 */
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void setUp() throws Exception {
		// A fresh directory keeps each test's files apart, and runChild puts it first on the
		// child's class path, so files written here come ahead of others.
		dir = Files.createTempDirectory("framework").toFile();
		RecordingDriver.entries.clear();
		oldOut = System.out;
		oldErr = System.err;
		// Autoflush makes printed lines reach the buffer before the assertions read it.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(out, true));
	}

	@After
	public void tearDown() {
		// Restores the real streams so the runner's own output is not swallowed by a later test's
		// buffer.
		System.setOut(oldOut);
		System.setErr(oldErr);
	}

	/**
	 * Every call overwrites the same file name, initialises from it, and returns its absolute
	 * path, which is later rewritten for a reload or passed to a child JVM.
	 */
	private String load(String lines) throws Exception {
		File f = new File(dir, "logHandling.properties");
		FileWriter w = new FileWriter(f);
		w.write(lines);
		w.close();
		LoggingFramework.initialise(f.getAbsolutePath());
		return f.getAbsolutePath();
	}

	/**
	 * Each message gets the text "t" and goes through LogDirector, which applies the mapping,
	 * minimum severity and disabled list.
	 */
	private static void log(LogCategory cat, LogSeverity sev, String umi) {
		LogMessage m = new LogMessage();
		m.setUMI(umi);
		m.setText("t");
		LogDirector.log(new LogEntry("test", cat, sev, null), m);
	}

	@Test
	public void loadMapsCategoriesAndAppliesTheRules() throws Exception {
		// A INFO falls below min_severity.A=WARNING, P_C_2 is disabled, and B has no mapping line,
		// so only three of the six entries are recorded.
		load("A,PSI,PEI" + DRIVER + "\nLFERROR,E" + DRIVER + "\nmin_severity.A=WARNING\n"
			+ "disabled_messages=P_C_1,P_C_2\nappServerName=fileName\ntier.Layer2=B\n");
		log(LogCategory.A, LogSeverity.INFO, "P_C_0");
		log(LogCategory.A, LogSeverity.ERROR, "P_C_0");
		log(LogCategory.A, LogSeverity.ERROR, "P_C_2");
		log(LogCategory.PS, LogSeverity.INFO, "P_C_3");
		log(LogCategory.PE, LogSeverity.INFO, "P_C_4");
		log(LogCategory.B, LogSeverity.INFO, "P_C_5");
		assertEquals("[A ERROR P_C_0 t, PS INFO P_C_3 t, PE INFO P_C_4 t]",
			RecordingDriver.entries.toString());
		assertEquals("fileName", LoggingFrameworkProperties.get("appServerName"));
		assertEquals("B", TierTable.getTier("Layer2"));
		// A name with no tier entry comes back unchanged.
		assertEquals("C", TierTable.getTier("C"));

		String text = LogDirector.getStatusAsText();
		// The status row is tab separated: the category, the driver class, its parameter x and the
		// effective severity INFO.
		assertTrue(text, text.indexOf("PSI\t\tcom.bt.util.logging.FrameworkTest$RecordingDriver\tx\tINFO") != -1);
		assertTrue(text, text.indexOf("P_C_1") != -1);
		assertTrue(LogDirector.getStatusAsHTML().indexOf("RecordingDriver") != -1);
	}

	@Test
	public void lfauditSharingALineIsRefused() throws Exception {
		// A shares its line with LFAUDIT, so the whole line is refused and A's entry is lost,
		// while B on its own line still logs.
		load("A,LFAUDIT" + DRIVER + "\nB" + DRIVER + "\n");
		log(LogCategory.A, LogSeverity.INFO, "U");
		log(LogCategory.B, LogSeverity.INFO, "U");
		assertEquals("[B INFO U t]", RecordingDriver.entries.toString());
		assertTrue(out.toString().indexOf("LFAUDIT and LFERROR must have their own files") != -1);
	}

	@Test
	public void aBadLineLeavesThePreviousMappingLive() throws Exception {
		String name = load("A" + DRIVER + "\n");
		// The driver class cannot be loaded; the console names it and A keeps the driver from the
		// first load.
		load("A=com.bt.util.logging.NoSuchDriver\n");
		log(LogCategory.A, LogSeverity.INFO, "U");
		assertEquals(1, RecordingDriver.entries.size());
		assertTrue(out.toString().indexOf("NoSuchDriver") != -1);

		// a reload without a name reads the last file again
		FileWriter w = new FileWriter(name);
		w.write("B" + DRIVER + "\n");
		w.close();
		// With no name given, the path from the last load is read again.
		LogDirector.updateLogHandlingFromPropertiesFile();
		log(LogCategory.A, LogSeverity.INFO, "U");
		log(LogCategory.B, LogSeverity.INFO, "U");
		// Both entries arrive: the reload adds B while A keeps the driver it already had.
		assertEquals("[A INFO U t, B INFO U t]", RecordingDriver.entries.toString());
	}

	@Test
	public void propertiesTakeProgrammaticThenFileThenSystemThenBundle() throws Exception {
		// The system properties carry an E2E_ prefix, yet get looks them up by the bare name.
		System.setProperty("E2E_keepFilesOpen", "system");
		System.setProperty("E2E_uniqueFileNames", "system");
		LoggingFrameworkProperties.putProgrammatic("sendShortFormE2EData", "prog");
		load("sendShortFormE2EData=file\nkeepFilesOpen=false\nE" + DRIVER + "\n");
		assertEquals("prog", LoggingFrameworkProperties.get("sendShortFormE2EData"));
		assertTrue(out.toString().indexOf("will not be used because value sendShortFormE2EData=prog") != -1);
		// keepFilesOpen is set both as a system property and in the file; the file value wins.
		assertEquals("false", LoggingFrameworkProperties.get("keepFilesOpen"));
		assertEquals("system", LoggingFrameworkProperties.get("uniqueFileNames"));
		// bundleOnly is set nowhere above, so its value comes from the resource bundle.
		assertEquals("bundle", LoggingFrameworkProperties.get("bundleOnly"));
		assertEquals("def", LoggingFrameworkProperties.get("nowhere", "def"));
	}

	@Test
	public void applicationServerPlugIns() throws Exception {
		// the default class: the console, then the LFERROR and LFAUDIT drivers once mapped
		ApplicationServer.getInstance().log("unmapped");
		assertTrue(out.toString().startsWith("unmapped. Location: "));
		load("LFERROR" + DRIVER + "\nLFAUDIT" + DRIVER + "\n");
		RecordingDriver.entries.clear();
		// Once mapped, log goes to LFERROR at WARNING with a period added, and info goes to
		// LFAUDIT at INFO, each under its own fixed UMI.
		ApplicationServer.getInstance().log("bad");
		ApplicationServer.getInstance().info("note");
		assertEquals("[LFERROR WARNING BPTM_LoggingFramework_Error bad., LFAUDIT INFO BPTM_LoggingFramework_Info note]",
			RecordingDriver.entries.toString());

		LoggingFrameworkProperties.putProgrammatic("appServerLogClassName", "com.bt.util.logging.TestAppServerNew");
		LoggingFrameworkProperties.putProgrammatic("appServerConfigClassName", "com.bt.util.logging.TestAppServerNew");
		// reset makes getInstance build a new instance from the class names now in the properties.
		ApplicationServer.reset();
		assertEquals("myPort", ApplicationServer.getInstance().getServerPort());
		assertEquals("WANK", ApplicationServer.getInstance().getServerAddress());
		out.reset();
		ApplicationServer.getInstance().info("note");
		assertEquals("FANNY: note", out.toString().trim());

		LoggingFrameworkProperties.putProgrammatic("appServerClassName", "com.bt.util.logging.TestAppServerNew");
		ApplicationServer.reset();
		assertEquals("myProgram", ApplicationServer.getInstance().getServerName());
		out.reset();
		ApplicationServer.getInstance().log("via new");
		assertTrue(out.toString(), out.toString().startsWith("ARSE: via new. Location: "));

		// A class that cannot be loaded is reported, and the basic class prints the bare text
		// followed by the line separator.
		LoggingFrameworkProperties.putProgrammatic("appServerClassName", "com.bt.util.logging.Missing");
		ApplicationServer.reset();
		ApplicationServer.getInstance().info("basic");
		assertTrue(out.toString(), out.toString().indexOf("Missing. Reverting to basic app server class") != -1);
		assertTrue(out.toString().endsWith("basic" + System.getProperty("line.separator")));
	}

	@Test
	public void messageFilterMasksTextsByUmi() throws Exception {
		// The printed samples cover three masking styles: key=value, semicolon TLV and an XML
		// element.
		MessageFilter.main(new String[0]);
		String s = out.toString();
		assertTrue(s, s.indexOf("password=**********") != -1);
		assertTrue(s, s.indexOf("PASSWD;8;XXXXXXXX;") != -1);
		assertTrue(s, s.indexOf("<password>") != -1 && s.indexOf("secret") == -1);

		load("A" + DRIVER + "\n");
		LogMessage m = new LogMessage();
		m.setUMI("TEST005");
		m.setText("user=fred&password=secret&x=1");
		// For TEST005 the value is replaced by one X per character, six for "secret".
		assertEquals("user=fred&password=XXXXXX&x=1", m.getText());
		m.setUMI("OTHER");
		// The UMI is read when the text is fetched, so changing it back to OTHER shows the plain
		// text again.
		assertEquals("user=fred&password=secret&x=1", m.getText());
		// a value that runs to the end of the text is masked; a TLV with no value is left
		m.setUMI("TEST005");
		m.setText("user=fred&password=secret");
		assertEquals("user=fred&password=XXXXXX", m.getText());
		m.setUMI("TEST002");
		m.setText("password=short");
		// TEST002 always writes ten X, whatever the length of the value ("short" has five).
		assertEquals("password=XXXXXXXXXX", m.getText());
		m.setUMI("TEST004");
		m.setText("PASSWD;8;SECRET");
		// Eight X follow the length field 8, although SECRET has six characters; a TLV that stops
		// after its length field is left as it is.
		assertEquals("PASSWD;8;XXXXXXXX", m.getText());
		m.setText("PASSWD;6");
		assertEquals("PASSWD;6", m.getText());
	}

	/** Handlers written against the older interfaces. */
	public static class OldLogMessageHandler implements IMessageHandler {
		/**
		 * Shared by the three old handlers to show which overload the compatibility code reached.
		 */
		static String got;
		/**
		 * Throwing here makes the handler look as if it were built against an interface with no
		 * log(ILogMessage), so an older overload has to be found.
		 */
		public void log(ILogMessage m) { throw new AbstractMethodError(); }
		public void log(LogMessage m) { got = "LogMessage " + m.getUMI(); }
	}

	public static class OldDetailsHandler implements IMessageHandler {
		public void log(ILogMessage m) { throw new AbstractMethodError(); }
		public void log(ClientLoggerDetails d) { OldLogMessageHandler.got = "details " + d.getUMI(); }
	}

	public static class OldestHandler implements IMessageHandler {
		public void log(ILogMessage m) { throw new AbstractMethodError(); }
		public void log(String umi, String text, E2ETransaction e2e) { OldLogMessageHandler.got = "oldest " + umi + " " + text; }
	}

	@Test
	public void backwardCompatibilityFindsTheOldLogMethod() {
		LogMessage m = new LogMessage();
		m.setUMI("U");
		m.setText("T");
		// Given to the hack, which rethrows this same instance when no older overload fits.
		AbstractMethodError e = new AbstractMethodError();
		// as E2ETransaction joins it: the handler's log(ILogMessage) raises AbstractMethodError
		new E2ETransaction("", "P", "C", new OldLogMessageHandler()).logMessage("1", "T");
		assertEquals("LogMessage P_C_1", OldLogMessageHandler.got);
		IHackForBackwardCompatability hack = new HackForBackwardCompatability();
		hack.log(null, new OldDetailsHandler(), m, e);
		assertEquals("details U", OldLogMessageHandler.got);
		hack.log(null, new OldestHandler(), m, e);
		assertEquals("oldest U T", OldLogMessageHandler.got);
		try {
			// RecordingHandler has only log(ILogMessage), so there is nothing older to call.
			hack.log(null, new RecordingHandler(), m, e);
			fail();
		} catch (AbstractMethodError x) {
			assertSame(e, x);
		}
	}

	public static class RecordingHandler implements IMessageHandler {
		public void log(ILogMessage m) { }
	}

	@Test
	public void genericLogDriverPrintsTheDateFormats() {
		GenericLogDriver.main(new String[0]);
		// The pattern accepts any current date and time, checking only the three formats.
		assertTrue(out.toString(), out.toString().matches(
			"(?s)formatDateYYYYMMDD\\(new Date\\(\\)\\)=\\d{4}-\\d\\d-\\d\\d\\s+"
			+ "formatTimeHHMMSSMMM\\(new Date\\(\\)\\)=\\d\\d:\\d\\d:\\d\\d\\.\\d{3}\\s+"
			+ "formatDateYYYYMMDDHHMMSS\\(new Date\\(\\)\\)=\\d{14}\\s+"));
	}

	/** Run in a JVM of its own by the child tests: logs args[1] messages and exits. */
	public static void main(String[] args) throws Exception {
		// args[0] is the handling file path and args[1] the number of messages to log.
		LoggingFramework.initialise(args[0]);
		// Messages from this transaction carry UMIs such as SHOP_Checkout_00001, the string the
		// shutdown tests look for.
		E2ETransaction e2e = new E2ETransaction(null, "SHOP", "Checkout", new MessagesBundle("Layer1Messages"));
		for (int i = 0; i < Integer.parseInt(args[1]); i++)
			e2e.logMessage("00001", "paid with card 4111");
	}

	/** Runs main in a child JVM whose class path starts with the test's directory. */
	private void runChild(String name, int entries) throws Exception {
		// inheritIO passes the child's output to this process's original descriptors, not to the
		// captured buffer.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			dir + File.pathSeparator + System.getProperty("java.class.path"), getClass().getName(),
			name, "" + entries).inheritIO().start();
		// Exit code 0 shows the child ran and ended normally.
		assertEquals(0, p.waitFor());
	}

	@Test
	public void shutdownHookWritesBufferedEntries() throws Exception {
		File logFile = new File(dir, "buffered.xml");
		// The child logs one entry and exits without flushing, so the UMI turning up in the file
		// shows buffered entries were written at exit.
		runChild(load("A=com.bt.util.logging.BufferedXMLFileLogDriver," + logFile.getAbsolutePath() + "\n"), 1);
		assertTrue(new String(Files.readAllBytes(logFile.toPath())).indexOf("SHOP_Checkout_00001") != -1);
	}

	@Test
	public void shutdownHookWritesAFullQueue() throws Exception {
		File logFile = new File(dir, "queued.txt");
		runChild(load("A=com.bt.util.logging.TextFileLogDriver," + logFile.getAbsolutePath()
			+ "\nmessageQueueing=1000,10\n"), 1000);
		// All 1000 entries end up as 1000 lines, so the queue was emptied before the child JVM
		// finished.
		assertEquals(1000, Files.readAllLines(logFile.toPath()).size());
	}

	@Test
	public void aFilterClassThatCannotBeLoadedIsReportedAndTheOtherRulesApply() throws Exception {
		File logFile = new File(dir, "log.txt"), errFile = new File(dir, "err.txt");
		FileWriter w = new FileWriter(new File(dir, "MessageFilter.properties"));
		// The rules are a working replacement, a filter class that cannot be loaded and a line
		// with no comma.
		w.write("SHOP_Checkout_00001,com.bt.util.logging.MessageFilterReplace,4111,****\n"
			+ "SHOP_Checkout_00001,com.bt.util.logging.NoSuchFilter\n"
			+ "a line with no comma\n");
		w.close();
		runChild(load("A=com.bt.util.logging.TextFileLogDriver," + logFile + "\n"
			+ "LFERROR=com.bt.util.logging.TextFileLogDriver," + errFile + "\n"), 1);
		assertTrue(new String(Files.readAllBytes(logFile.toPath())).indexOf("paid with card ****") != -1);
		String err = new String(Files.readAllBytes(errFile.toPath()));
		assertTrue(err, err.indexOf("message filter class 'com.bt.util.logging.NoSuchFilter'") != -1);
		// The card digits never reach the error file, so the error report itself is masked.
		assertEquals(err, -1, err.indexOf("4111"));
	}
}
