/*
 * Checks that LogDirector.log reaches each driver type (text file, XML, buffered XML, HTTP, null,
 * stub) and that filtered entries are dropped and queued entries are delivered. Each test writes a
 * log handling file into one shared temp folder and loads it. It then logs through the helpers and
 * reads back what the driver produced from files, a local HTTP server or captured standard output.
 * Tests that call the no-argument reload rely on it rereading the file named in the most recent
 * load, so rewriting that file first changes the mapping.
 */
package com.bt.util.logging;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * LogDirector.log through each driver, the entries it drops, and message queueing. Each test
 * loads its own log handling file; relative driver file names go under rootDir, a temp folder.
 */
public class LogDriversTest {

	/**
	 * Package prefix for the driver class names written into handling files.
	 */
	private static final String P = "com.bt.util.logging.";
	private static File dir;

	@BeforeClass
	public static void setUpClass() throws IOException {
		dir = Files.createTempDirectory("drivers").toFile();
		// Set once for the class, so bare driver file names such as text.txt land in dir and the
		// helpers below can find them.
		LogDirector.setProperty("rootDir", dir.getPath());
	}

	private static void write(String name, String lines) throws IOException {
		FileWriter w = new FileWriter(new File(dir, name));
		w.write(lines);
		w.close();
	}

	private static void load(String name, String lines) throws IOException {
		write(name, lines);
		LogDirector.updateLogHandlingFromPropertiesFile(new File(dir, name).getAbsolutePath());
	}

	/**
	 * Builds a message with only a UMI and text, leaving PCK and caller ID unset.
	 */
	private static LogMessage msg(String umi, String text) {
		LogMessage m = new LogMessage();
		m.setUMI(umi);
		m.setText(text);
		return m;
	}

	private static void log(LogCategory c, LogSeverity s, String umi, String text) {
		// The standard text is "std " plus the UMI, which the text, stub and HTTP checks look for
		// as a separate field.
		LogDirector.log(new LogEntry("test", c, s, "std " + umi), msg(umi, text));
	}

	private static List<String> lines(String name) throws IOException {
		File f = new File(dir, name);
		// A missing file counts as empty, so a zero count can be asserted before the driver has
		// created the file.
		return f.exists() ? Files.readAllLines(f.toPath()) : new ArrayList<String>();
	}

	private static File[] rotated(String name) {
		// Matches the live name followed by a dot and 14 digits, e.g. text.txt plus that suffix;
		// dots in the name are escaped so they match only a dot.
		return dir.listFiles((d, n) -> n.matches(name.replace(".", "\\.") + "\\.\\d{14}"));
	}

	@Test
	public void textFileWritesOneLinePerEntryAndRotatesByLineCount() throws Exception {
		// The trailing 3 is the line limit: the third entry fills text.txt, and the fourth goes to
		// a fresh file after rotation.
		load("text.properties", "A=" + P + "TextFileLogDriver,text.txt,3\n");
		log(LogCategory.A, LogSeverity.INFO, "P_C_1", "first");
		// The tab and newline in the text must come out as spaces, keeping one entry per line and
		// the field count at 10.
		log(LogCategory.A, LogSeverity.WARNING, "P_C_2", "second\tline\nbreak");
		List<String> l = lines("text.txt");
		assertEquals(2, l.size());
		// A limit of -1 keeps trailing empty fields, such as the unset PCK and caller ID, so the
		// length stays 10.
		String[] f = l.get(1).split("\t", -1);
		// date, time, category, severity, UMI, standard text, text, PCK, caller ID, location
		assertEquals(10, f.length);
		assertTrue(f[0].matches("\\d{4}-\\d\\d-\\d\\d") && f[1].matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
		assertEquals("A|WARNING|P_C_2|std P_C_2|second line break",
			String.join("|", f[2], f[3], f[4], f[5], f[6]));
		assertTrue(f[9].contains("LogDriversTest"));

		log(LogCategory.A, LogSeverity.INFO, "P_C_3", "third");
		log(LogCategory.A, LogSeverity.INFO, "P_C_4", "fourth");
		File[] r = rotated("text.txt");
		// Entries 1 to 3 went to the rotated copy (3 lines) and entry 4 started the new live file
		// (1 line).
		assertEquals(1, r.length);
		assertEquals(3, Files.readAllLines(r[0].toPath()).size());
		assertEquals(1, lines("text.txt").size());
	}

	@Test
	public void textFileRotatesByTimeThroughRotateLog() throws Exception {
		TextFileLogDriver d = new TextFileLogDriver();
		d.setLogArgs(new File(dir, "timed.txt").getPath() + ",0,1");
		// init starts a daemon thread named after the file, which the loop below finds by name.
		d.init();
		Thread t = null;
		for (Thread x : Thread.getAllStackTraces().keySet())
			if (x.getName().equals("RotateLogThread_timed.txt"))
				t = x;
		assertTrue(t != null && t.isDaemon());

		d.log(new LogEntry("test", LogCategory.A, LogSeverity.INFO, null), msg("P_C_1", "one"));
		d.rotateLog(); // what the RotateLog thread calls every interval
		// Rotation renames the live file away, and it reappears only when the next entry is
		// written.
		assertFalse(new File(dir, "timed.txt").exists());
		assertEquals(1, rotated("timed.txt").length);
		d.log(new LogEntry("test", LogCategory.A, LogSeverity.INFO, null), msg("P_C_2", "two"));
		assertEquals(1, lines("timed.txt").size());

		d.resetDriver();
		// resetDriver must end the rotate thread; the timed join keeps the test from hanging if it
		// does not.
		t.join(5000);
		assertFalse(t.isAlive());
	}

	@Test
	public void xmlFileWritesOneEscapedElementPerEntry() throws Exception {
		load("xml.properties", "A=" + P + "XMLFileLogDriver,x.xml\n");
		LogMessage m = msg("P_C_X", "a<b & \"c\"");
		// The flag and E2E data are set so an E2EData element is expected in the output.
		m.setNewAPI(true);
		m.setE2EData("E2E.busTxnType=t");
		LogDirector.log(new LogEntry("test", LogCategory.A, LogSeverity.INFO, null), m);
		List<String> l = lines("x.xml");
		assertEquals(1, l.size());
		String x = l.get(0);
		assertTrue(x, x.startsWith("<LogEntry><Date>") && x.endsWith("</Location></LogEntry>"));
		// A null standard text gives an empty StdText element, and the text shows &lt;, &amp; and
		// &quot; escaping.
		assertTrue(x, x.contains("<Category>A</Category><Severity>INFO</Severity><UMI>P_C_X</UMI>"
			+ "<StdText></StdText><Text>a&lt;b &amp; &quot;c&quot;</Text>"
			+ "<E2EData>E2E.busTxnType=t</E2EData>"));
	}

	@Test
	public void bufferedXmlFileWritesOnReset() throws Exception {
		load("buf.properties", "A=" + P + "BufferedXMLFileLogDriver,buf.xml\n");
		log(LogCategory.A, LogSeverity.INFO, "P_C_1", "one");
		log(LogCategory.A, LogSeverity.INFO, "P_C_2", "two");
		// Nothing reaches the file while entries are only buffered.
		assertEquals(0, lines("buf.xml").size());
		// a reload resets the old drivers
		LogDirector.updateLogHandlingFromPropertiesFile();
		List<String> l = lines("buf.xml");
		assertEquals(2, l.size());
		assertTrue(l.get(1).contains("<UMI>P_C_2</UMI>"));

		// entries logged by several threads while the flush thread writes are all written
		load("buf.properties", "A=" + P + "BufferedXMLFileLogDriver,busy.xml,1000\n");
		Thread[] threads = new Thread[4];
		for (int i = 0; i < threads.length; i++)
			(threads[i] = new Thread(() -> {
				for (int j = 0; j < 5000; j++)
					log(LogCategory.A, LogSeverity.INFO, "P_C_3", "three");
			})).start();
		for (Thread t : threads)
			t.join();
		LogDirector.updateLogHandlingFromPropertiesFile();
		int written = 0;
		// Counts every file whose name starts with busy.xml, so any rotated copies count too: 4
		// threads times 5000 entries make 20000.
		for (File f : dir.listFiles((d, n) -> n.startsWith("busy.xml")))
			written += Files.readAllLines(f.toPath()).size();
		assertEquals(20000, written);
	}

	@Test
	public void httpDriverPostsFieldsWithBasicAuthAndFailsOver() throws Exception {
		// Port 0 lets the system pick a free port; the handler records method, path, Authorization
		// header and raw query for each request.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> got = Collections.synchronizedList(new ArrayList<String>());
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			got.add(ex.getRequestMethod() + " " + path + " "
				+ ex.getRequestHeaders().getFirst("Authorization") + " " + ex.getRequestURI().getRawQuery());
			// /down answers 500, so the driver must move on to the next URL and credentials in its
			// argument list.
			ex.sendResponseHeaders(path.equals("/down") ? 500 : 200, -1);
			ex.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			load("http.properties", "A=" + P + "HTTPLogDriver," + url + "/down,u1,p1," + url + "/log,u2,p2\n");
			log(LogCategory.A, LogSeverity.WARNING, "P_C_H", "hello world");
			// Exactly two requests: the failed one to /down and the accepted one to /log.
			assertEquals(2, got.size());
			assertTrue(got.get(0), got.get(0).startsWith("POST /down Basic " + b64("u1:p1") + " UMI=P_C_H&"));
			String q = got.get(1);
			assertTrue(q, q.startsWith("POST /log Basic " + b64("u2:p2")
				+ " UMI=P_C_H&Category=A&Severity=WARNING&StdText=std+P_C_H&Text=hello+world&"));
			assertTrue(q, q.contains("&Location=") && q.contains("&Epoch="));
		} finally {
			server.stop(0);
		}
	}

	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes());
	}

	@Test
	public void nullDriverDiscardsAndStubDriverPrints() throws Exception {
		load("stub.properties", "A=" + P + "NullLogDriver\nB=" + P + "StubLogDriver\n");
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush, so the stub's output is in the buffer before System.out is restored.
		System.setOut(new PrintStream(out, true));
		try {
			log(LogCategory.A, LogSeverity.WARNING, "P_C_NULL", "gone");
			log(LogCategory.B, LogSeverity.WARNING, "P_C_STUB", "shown");
		} finally {
			System.setOut(old);
		}
		String s = out.toString();
		assertFalse(s, s.contains("P_C_NULL"));
		assertTrue(s, s.contains("\tB\tWARNING\tP_C_STUB\tstd P_C_STUB\tshown\t"));
	}

	@Test
	public void unmappedDisabledAndBelowMinimumEntriesAreDropped() throws Exception {
		load("drop.properties", "T=" + P + "TextFileLogDriver,drop.txt\n"
			+ "min_severity.T=WARNING\ndisabled_messages=P_C_OFF,P_C_OFF2\n");
		// INFO is below the WARNING minimum for T.
		log(LogCategory.T, LogSeverity.INFO, "P_C_LOW", "below minimum");
		// Dropped by its UMI being in the disabled list, even at ERROR.
		log(LogCategory.T, LogSeverity.ERROR, "P_C_OFF2", "disabled");
		// R has no driver mapping in this file.
		log(LogCategory.R, LogSeverity.ERROR, "P_C_UNMAPPED", "unmapped");
		// WARNING equals the minimum and is kept, so the minimum is inclusive.
		log(LogCategory.T, LogSeverity.WARNING, "P_C_ON", "kept");
		List<String> l = lines("drop.txt");
		assertEquals(1, l.size());
		assertTrue(l.get(0).contains("\tP_C_ON\t"));
	}

	@Test
	public void queuedEntriesAreDeliveredByThreadPurgeAndReload() throws Exception {
		String mapping = "A=" + P + "TextFileLogDriver,queued.txt\n";
		// With a queue length of 2, one entry waits in the queue until it is purged.
		load("queue.properties", mapping + "messageQueueing=2,60\n");
		log(LogCategory.A, LogSeverity.INFO, "P_C_1", "1");
		assertEquals(1, LogDirector.getQueueManager().getSize());
		assertEquals(0, lines("queued.txt").size());
		LogDirector.getQueueManager().purgeQueue();
		assertEquals(1, lines("queued.txt").size());

		// the queue thread writes once maxQueueLength entries wait
		log(LogCategory.A, LogSeverity.INFO, "P_C_2", "2");
		log(LogCategory.A, LogSeverity.INFO, "P_C_3", "3");
		waitForLines("queued.txt", 3);

		// a reload writes what waits, then queues with the new values
		log(LogCategory.A, LogSeverity.INFO, "P_C_4", "4");
		assertEquals(3, lines("queued.txt").size());
		write("queue.properties", mapping + "messageQueueing=100,1\n");
		LogDirector.updateLogHandlingFromPropertiesFile();
		// The reload wrote the waiting P_C_4 before switching to the new queue length of 100 and
		// interval of 1.
		assertEquals(4, lines("queued.txt").size());

		// and the queue thread writes every flush interval
		log(LogCategory.A, LogSeverity.INFO, "P_C_5", "5");
		waitForLines("queued.txt", 5);
		assertTrue(lines("queued.txt").get(4).contains("\tP_C_5\t"));
	}

	private static void waitForLines(String name, int n) throws Exception {
		// Polls up to 100 times at 50 ms, about 5 seconds, then asserts the exact count, so extra
		// lines fail as well.
		for (int i = 0; i < 100 && lines(name).size() < n; i++)
			Thread.sleep(50);
		assertEquals(n, lines(name).size());
	}
}
