package com.bt.oracle.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.bt.util.logging.ILogMessage;
import com.bt.util.logging.IMessageHandler;

public class PipeListenerLoggerTest {

	static Vector got = new Vector();

	static class Handler implements IMessageHandler {
		public void log(ILogMessage m) {
			got.add(m.getUMI() + "|" + m.getText() + "|" + m.getMachineName() + "|" + m.getServerName());
		}
	}

	@Test
	public void infoAndErrGoToTheDefaultHandler() {
		Hashtable handlers = new Hashtable();
		handlers.put("Default", new Handler());
		PipeListenerLogger logger = new PipeListenerLogger(handlers);
		logger.oracleInstanceHostName = "host";
		logger.oracleInstanceName = "ORCL";
		logger.info("started");
		logger.err("E1", "failed");
		assertEquals("BPTM_OraclePipeListener_Info|started", ((String) got.get(0)).substring(0, 36));
		assertEquals("BPTM_OraclePipeListener_E1|failed|host|ORCL", got.get(1));
	}

	@Test
	public void withoutADefaultHandlerInfoIsPrinted() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			new PipeListenerLogger(new Hashtable()).info("started");
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString().startsWith("NO DEFAULT MESSAGE HANDLER, CAN'T LOG LISTENER INFO MESSAGE: 'started'"));
	}
}
