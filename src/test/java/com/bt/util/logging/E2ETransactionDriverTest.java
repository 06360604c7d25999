/*
 * Runs the E2ETransactionTest driver program against real files. Setup copies the sample log
 * handling and messages files into a temporary folder, sets the system property E2E_rootDir to it
 * and captures System.out; each test then runs main or one group by reflection and checks what was
 * printed and the log files written there. All output goes into one shared buffer, so each test
 * calls take to read and clear what its own run printed.
 */
package com.bt.util.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The test driver program E2ETransactionTest: its main and the groups main does not
 * call, with the sample log handling file of the README in a folder of its own.
 */
public class E2ETransactionDriverTest {

	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	static File dir;

	@BeforeClass
	public static void init() throws Exception {
		dir = Files.createTempDirectory("driver").toFile();
		// Paths.get resolves against the working directory, so the tests must run from the folder
		// holding these two files.
		Files.copy(Paths.get("logHandling.properties"), new File(dir, "logHandling.properties").toPath());
		Files.copy(Paths.get("logMessages.properties"), new File(dir, "logMessages.properties").toPath());
		System.setProperty("E2E_rootDir", dir.getPath());
		final PrintStream ps = new PrintStream(out, true);
		// System.out stays replaced for the rest of the run; the driver's lines and the REPORT
		// lines below all land in out.
		System.setOut(ps);
		// reports in line with the driver's own output
		ApplicationServer.setApplicationServer(new IApplicationServer() {
			public String getServerName() { return "S"; }
			public String getServerPort() { return "1"; }
			public String getServerAddress() { return "A"; }
			// Every ApplicationServer.log report is printed with the prefix REPORT, which the API
			// test searches for to show none were made; info reports are dropped.
			public void log(String s) { ps.println("REPORT: " + s); }
			public void info(String s) { }
		});
	}

	/**
	 * Returns everything printed since the last call and empties the buffer, so a test sees only
	 * what its own steps printed.
	 */
	static String take() {
		String s = out.toString();
		out.reset();
		return s;
	}

	/**
	 * Calls a static no-argument method of E2ETransactionTest by name; setAccessible lets it reach
	 * methods that are not public.
	 */
	static void run(String group) throws Exception {
		Method m = E2ETransactionTest.class.getDeclaredMethod(group);
		m.setAccessible(true);
		m.invoke(null);
	}

	static String read(String file) throws Exception {
		// Entries may still wait in LogDirector's queue; purgeQueue hands them to the drivers on
		// this thread so the file holds every entry logged so far.
		if (LogDirector.getQueueManager() != null)
			LogDirector.getQueueManager().purgeQueue();
		// ISO-8859-1 maps every byte to one character, so any file content decodes.
		return new String(Files.readAllBytes(new File(dir, file).toPath()), "ISO-8859-1");
	}

	@Test
	public void mainRunsToItsEnd() throws Exception {
		E2ETransactionTest.main(new String[0]);
		String s = take();
		// work strings of the chains, the saved objects and their restored handlers
		assertTrue(s.indexOf("ws leaving D=E2E.") >= 0);
		assertTrue(s.indexOf("Short form=busTxnLoc=") >= 0);
		assertTrue(s.indexOf("REFLECTED") >= 0);
		assertTrue(s.indexOf("savedObject 2 with no message handler====E2ETX===1:4") >= 0);
		assertTrue(s.indexOf("In my own log method with STAA_TEST_00001, eee") >= 0);
		assertEquals(-1, s.indexOf("Exception"));
		assertTrue(read("perfLog.txt").indexOf("STAA_TEST_ArmStartInbound") >= 0);
		assertTrue(read("logFile.txt").indexOf("A\tINFO\tSTAA_TEST_00001") >= 0);
	}

	@Test
	public void savedObjectWarningsComeWhereThePrintedLinesSay() throws Exception {
		run("saveObjectWarningTests");
		// Each line holding "warning here (" opens a section that runs to the next such line or a
		// line starting "==="; it must hold one "cannot be used here" warning when the opening
		// line mentions java in any case, and none otherwise, and 110 sections are expected.
		String[] lines = take().split("\n");
		int expectations = 0;
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i];
			if (line.indexOf("warning here (") < 0)
				continue;
			expectations++;
			int warnings = 0;
			for (int j = i + 1; j < lines.length && lines[j].indexOf("warning here (") < 0
					&& !lines[j].startsWith("==="); j++)
				if (lines[j].indexOf("cannot be used here") >= 0)
					warnings++;
			assertEquals(line, line.toLowerCase().indexOf("java") >= 0 ? 1 : 0, warnings);
		}
		assertEquals(110, expectations);
	}

	@Test
	public void aSavedHandlerIsTheOneThatLogsAfterARestore() {
		// the test driver's own MyLogClass, as saved by saveObjectTests
		String saved = "===E2ETX===1:412:1:716:B2BW_provideBroa14:userDefinedKey16:userDefinedValue2:145:ID1211:69:PCK0020691:15:ID1223:1.111:STAA:ID122:2:105:ID1201:516:provideBroadband1:99:8030427642:154:STAA1:45:B2BWS1:87:UNKNOWNN5:ID121NN5:ID1225:ID122N4:STAAN4:STAA4:TESTN4:HUB_FFF3:1.1108:===JMH===%AC%ED%00%05sr%002com.bt.util.logging.E2ETransactionTest%242MyLogClass%974%8C%01N%1D%E3+%02%00%00xpNFF1:TF0:FFFFFFFF3:CTXTFFFTNN";
		E2ETransaction t = new E2ETransaction(saved, null, null);
		// take drops whatever the restore printed, so the check below sees only the logMessage
		// output.
		take();
		t.logMessage("00001", "restored");
		assertTrue(take().startsWith("In my own log method with STAA_TEST_00001, restored"));
		// The restored object saves to a string exactly as long as the one it came from.
		assertEquals(saved.length(), t.saveObject().length());
	}

	@Test
	public void apiTestsLogTheLegacyCallsAndTheProxyAsHandler() throws Exception {
		run("APITests");
		String s = take();
		assertEquals(s, -1, s.indexOf("REPORT"));
		String log = read("logFile.txt"), perf = read("perfLog.txt");
		assertTrue(log.indexOf("E\tERROR\tRemoteLogger_00001\tRemote logger error\tXXXXXX error\t"
			+ "PCK002069BMS UAS Facade  TESTUS01    1234567890.12345LOCAL HOST:7001 \t\t") >= 0);
		assertTrue(log.indexOf("PCK002069a               b           c               d               \tCID3") >= 0);
		assertTrue(perf.indexOf("PSI\tINFO\tRemoteLogger_00001_ArmStartInbound") >= 0);
		assertTrue(perf.indexOf("PEO\tINFO\tTest_ArmEndOutbound\tTest outbound call ended\tTRANS_STATUS=ABORTED;") >= 0);
		// the E2ETransaction with the proxy as its handler
		assertTrue(log.indexOf("E\tINFO\tTEST_TEST_00001\tBPM test event\tHI\t") >= 0);
		assertTrue(perf.indexOf("PEI\tINFO\tTEST_TEST_ArmEndInbound") >= 0);
	}

	@Test
	public void theOtherGroupsRunToTheirEnd() throws Exception {
		run("invalidDestinationTests");
		assertFalse(E2ETransaction.isStrict());
		run("serialisationTests");
		assertTrue(take().indexOf("In my own log method with STAA_TEST_ArmEndInbound") >= 0);
		run("perfTest");
		E2ETransactionTest.deadlockTest();
		E2ETransactionTest.deadlockTest2();
		// Each thread whose class name starts with E2ETransactionTest's, which includes its nested
		// thread classes, gets up to 20 seconds to finish; one still alive fails the test.
		for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext();) {
			Thread t = (Thread) i.next();
			if (t.getClass().getName().startsWith(E2ETransactionTest.class.getName())) {
				t.join(20000);
				assertFalse(t.isAlive());
			}
		}
		take();
	}
}
