/*
 * Drives E2ETransaction through a whole workflow and checks the order of logged event categories
 * and the error texts sent to System.err. Every workflow is started by wf with a Rec handler that
 * collects messages. call makes one outbound call and returns the simulated reply that a later
 * resume needs. ev and errs each return what has gathered since their last call and then clear it.
 * Tests cover suspend and resume of the workflow, AND and OR joins, suspended and nested branches,
 * and misuse that is reported and ignored.
 */
package com.bt.wli8.logging;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.bt.util.logging.ILogMessage;
import com.bt.util.logging.IMessageHandler;
import com.bt.util.logging.LogMessage;

/**
 * The workflow wrapper: suspending and resuming the workflow, parallel groups with AND and OR
 * joins, nested groups, suspended branches, and the misuses it reports (through System.err, as
 * no log-handling file is loaded).
 */
public class WorkflowTest {

	/**
	 * Shared by Rec and ev, and cleared before each test.
	 */
	static Vector msgs = new Vector();
	/**
	 * System.err is redirected here for the whole class and restored after it.
	 */
	static ByteArrayOutputStream err = new ByteArrayOutputStream();
	static PrintStream oldErr;

	/** Records every message it is given. */
	static class Rec implements IMessageHandler {
		public void log(ILogMessage m) {
			msgs.add(m);
		}
	}

	@BeforeClass
	public static void captureErr() {
		oldErr = System.err;
		System.setErr(new PrintStream(err, true));
	}

	@AfterClass
	public static void restoreErr() {
		System.setErr(oldErr);
	}

	@Before
	public void clear() {
		msgs.clear();
		err.reset();
	}

	/** The events logged since the last call, e.g. "PSI PSO PEO PEI". */
	static String ev() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < msgs.size(); i++)
			sb.append(' ').append(((LogMessage) msgs.get(i)).getCategory().getId());
		msgs.clear();
		return sb.toString().trim();
	}

	static String errs() {
		String s = err.toString();
		err.reset();
		return s;
	}

	static String get(String e2e, String key) {
		// The asString text is comma-separated "E2E.key=value" items. Skipping key.length() + 5
		// drops "E2E.", the key and "=", so for "E2E.busTxnSeq=7" the key has 9 characters and
		// substring(14) gives "7".
		String[] items = e2e.split(",");
		for (int i = 0; i < items.length; i++)
			if (items[i].startsWith("E2E." + key + "="))
				return items[i].substring(key.length() + 5);
		return null;
	}

	/** A workflow in its inbound call. */
	static E2ETransaction wf() {
		E2ETransaction w = new E2ETransaction();
		w.initialise("", "WF", "C", new Rec());
		w.startInboundCall();
		return w;
	}

	/** An outbound call to dest; returns the partner's reply. */
	static String call(E2ETransaction w, String dest) {
		w.startOutboundCall(dest, "REQ", null);
		// The reply is built from the current context and is later handed to a resume call.
		String reply = E2ETransaction.getSimulatedReply(w.asString(), "RES", null);
		w.endOutboundCall(null);
		return reply;
	}

	@Test
	public void suspendedWorkflowResumesTheTransaction() {
		E2ETransaction w = wf();
		// Saved so the test can show that the resumed transaction keeps the same sequence and
		// thread ID.
		String seq = get(w.asString(), "busTxnSeq"), thread = get(w.asString(), "threadID");
		String reply = call(w, "P");
		w.suspendWorkflow();
		// Suspending ends the inbound call, so PEI follows the outbound pair.
		assertEquals("PSI PSO PEO PEI", ev());
		w.logMessage("1", "t");
		// After suspending there is no message context, so logMessage logs nothing and only writes
		// the error.
		assertEquals("", ev());
		assertTrue(errs().indexOf("No message context in call to method " + E2ETransaction.class.getName() + ".logMessage()") >= 0);
		w.resumeWorkflow(reply);
		assertEquals(seq, get(w.asString(), "busTxnSeq"));
		assertEquals(thread, get(w.asString(), "threadID"));
		call(w, "Q");
		w.endWorkflow();
		// Resuming logs a new PSI, and endWorkflow logs the final PEI.
		assertEquals("PSI PSO PEO PEI", ev());
		assertEquals("", errs());
	}

	@Test
	public void workflowIsNotSuspendedOrResumedInAGroup() {
		E2ETransaction w = wf();
		// The count is the number of declared branches, and false selects an AND join
		// (orJoinGoesOnAfterOneBranch passes true).
		w.startParallel(1, false);
		w.suspendWorkflow();
		w.resumeWorkflow("");
		String e = errs();
		assertTrue(e.indexOf("Parallel group active in call to method " + E2ETransaction.class.getName() + ".suspendWorkflow()") >= 0);
		assertTrue(e.indexOf(".resumeWorkflow(), call ignored") >= 0);
		// Only the initial PSI: both calls inside the group were ignored.
		assertEquals("PSI", ev());
	}

	@Test
	public void andJoinReportsBranchesThatDidNotEnd() {
		E2ETransaction w = wf();
		w.startParallel(2, false);
		w.startBranch();
		call(w, "B");
		w.endBranch();
		w.endParallel();
		// The AND join reports the shortfall but still closes the group, so the workflow goes on.
		assertTrue(errs().indexOf("Not as many branches ended (1) as were declared in call to startParallel (2) in top level") >= 0);
		call(w, "A");
		w.endWorkflow();
		assertEquals("PSI PSO PEO PSO PEO PEI", ev());
	}

	@Test
	public void orJoinGoesOnAfterOneBranch() {
		E2ETransaction w = wf();
		w.startParallel(2, true);
		w.startBranch();
		call(w, "B");
		w.endBranch();
		w.endParallel();
		call(w, "A");
		w.endWorkflow();
		assertEquals("PSI PSO PEO PSO PEO PEI", ev());
		assertEquals("", errs());
	}

	@Test
	public void resumedBranchCarriesTheWorkflowOn() {
		E2ETransaction w = wf();
		String seq = get(w.asString(), "busTxnSeq");
		w.startParallel(2, false);
		w.startBranch();
		String reply = call(w, "B1");
		w.suspendBranch();
		w.startBranch();
		call(w, "B2");
		w.endBranch();
		// The PEI appears only after B2 ends with B1 suspended, not at suspendBranch itself.
		assertEquals("PSI PSO PEO PSO PEO PEI", ev());
		w.resumeBranch(reply);
		call(w, "B1");
		w.endBranch();
		w.endParallel();
		// The resumed branch keeps the workflow's original sequence.
		assertEquals(seq, get(w.asString(), "busTxnSeq"));
		call(w, "A");
		w.endWorkflow();
		// The resume logs PSI and only endWorkflow logs PEI; closing the branch and group logs
		// nothing.
		assertEquals("PSI PSO PEO PSO PEO PEI", ev());
		assertEquals("", errs());
	}

	@Test
	public void nestedGroupSuspendsItsParentBranch() {
		E2ETransaction w = wf();
		w.startParallel(1, false);
		w.startBranch();
		w.startParallelNested("N", 2, false);
		w.startBranchNested("N");
		String reply = call(w, "N1");
		// The nested group suspends just like a top-level one: the PEI shown next comes once N2
		// ends.
		w.suspendBranchNested();
		w.startBranchNested("N");
		call(w, "N2");
		w.endBranchNested();
		assertEquals("PSI PSO PEO PSO PEO PEI", ev());
		w.resumeBranchNested("N", reply);
		w.endBranchNested();
		w.endParallelNested("N");
		w.endBranch();
		w.endParallel();
		w.endWorkflow();
		// Closing the nested group, its parent branch and the top-level group logs nothing between
		// PSI and PEI.
		assertEquals("PSI PEI", ev());
		assertEquals("", errs());
	}

	@Test
	public void callsWithoutAGroupAreIgnored() {
		E2ETransaction w = wf();
		w.endParallel();
		w.endBranch();
		String e = errs();
		assertTrue(e.indexOf("No active parallel group in call to method " + E2ETransaction.class.getName() + ".endParallel()") >= 0);
		assertTrue(e.indexOf(".endBranch() or endBranchNested(), call ignored") >= 0);
		assertEquals("PSI", ev());
	}

	@Test
	public void unknownGroupIDIsReported() {
		E2ETransaction w = wf();
		w.startParallel(1, false);
		// No group with id X was started, so the call is ignored.
		w.startBranchNested("X");
		assertTrue(errs().indexOf("Unrecognised value for parameter 1 (groupID) in call to method " + E2ETransaction.class.getName() + ".startBranchNested(), call ignored") >= 0);
		assertEquals("PSI", ev());
	}

	@Test
	public void tooManyBranchesStartedOrEnded() {
		E2ETransaction w = wf();
		w.startParallel(1, false);
		w.startBranch();
		w.startParallelNested("N", 1, true);
		w.startBranchNested("N");
		w.endBranch();
		// With N still open, this second endBranch counts against N's single declared branch.
		w.endBranch();
		assertTrue(errs().indexOf("More branches ended (2) than were declared in call to startParallelNested (1) in nested parallel group with groupID \"N\"") >= 0);
		w.endParallelNested("N");
		w.endBranch();
		// The top-level group declared one branch, and one has already ended, so a second start is
		// reported.
		w.startBranch();
		assertTrue(errs().indexOf("More branches started (2) than were declared in call to startParallel (1) in top level") >= 0);
	}

	@Test
	public void unmatchedResumeIsReportedAndGoesAhead() {
		E2ETransaction w = wf();
		w.startParallel(1, false);
		w.startBranch();
		// Nothing is suspended, yet the call still goes ahead and logs another PSI after
		// reporting.
		w.resumeBranch("");
		assertTrue(errs().indexOf("More branches resumed than suspended in top level parallel group") >= 0);
		assertEquals("PSI PSI", ev());
	}
}
