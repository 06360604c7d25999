/*
 * Checks PipeListenerLogger against the logging framework: with a "Default" message handler its
 * info and err calls become lines of a text file, under UMIs made from one prefix and the given
 * suffix, and without one, info is printed to System.out. Each test works in a fresh temporary
 * folder.
 */
package com.bt.oracle.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;

import com.bt.util.logging.LoggingFramework;
import com.bt.util.logging.MessagesFile;

public class PipeListenerLoggerTest {

	/**
	 * Returns an absolute path, which MessagesFile uses as it is rather than putting it under
	 * rootDir.
	 */
	private static String write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f.getAbsolutePath();
	}

	@Test
	public void infoAndErrAreLoggedByTheirWholeUmi() throws Exception {
		File dir = Files.createTempDirectory("pipe").toFile();
		File log = new File(dir, "log.txt");
		LoggingFramework.initialise(write(dir, "logHandling.properties",
			"A,E=com.bt.util.logging.TextFileLogDriver," + log + "\n"));
		Hashtable handlers = new Hashtable();
		handlers.put("Default", new MessagesFile(write(dir, "pipe.properties",
			"BPTM_OraclePipeListener_Info=A,INFO,Listener info\nBPTM_OraclePipeListener_E1=E,ERROR,Listener error\n")));
		PipeListenerLogger logger = new PipeListenerLogger(handlers);
		logger.info("started");
		logger.err("E1", "failed");
		logger.err("E1", "lost", new IllegalStateException("pipe"));
		// Date and time lead each line, so the asserts look for the tab-separated middle:
		// category, severity, UMI, standard text and text.
		List lines = Files.readAllLines(log.toPath());
		assertEquals(3, lines.size());
		assertTrue((String) lines.get(0), ((String) lines.get(0))
			.indexOf("\tA\tINFO\tBPTM_OraclePipeListener_Info\tListener info\tstarted\t") > 0);
		assertTrue((String) lines.get(1), ((String) lines.get(1))
			.indexOf("\tE\tERROR\tBPTM_OraclePipeListener_E1\tListener error\tfailed\t") > 0);
		// After the text come two empty fields and then the exception's stack trace, kept on one
		// line because buildLogString turns its line break and tab into spaces, hence "pipe  at".
		assertTrue((String) lines.get(2), ((String) lines.get(2)).indexOf("\tlost\t\t\t"
			+ "java.lang.IllegalStateException: pipe  at com.bt.oracle.logging.PipeListenerLoggerTest") > 0);
	}

	@Test
	public void withoutADefaultHandlerInfoIsPrinted() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out goes to a buffer until finally puts it back, so the printed line can be read
		// here and later tests print normally.
		System.setOut(new PrintStream(out, true));
		try {
			new PipeListenerLogger(new Hashtable()).info("started");
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().startsWith("NO DEFAULT MESSAGE HANDLER, CAN'T LOG LISTENER INFO MESSAGE: 'started'"));
	}
}
