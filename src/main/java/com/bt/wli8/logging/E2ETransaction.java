/*
 * Wraps a com.bt.util.logging.E2ETransaction delegate held in E2ETx and forwards inbound,
 * outbound, proxy, error, timing and context calls to it. Each forwarding method reports through
 * handleError and skips the call when no delegate is present. The delegate is built by initialise
 * and is replaced or cleared as the workflow suspends, resumes and ends, so calls must follow that
 * lifecycle: initialise, startInboundCall, other calls, then endWorkflow or endInboundCall.
 * Parallel flows are tracked by ParallelGroup objects: one top-level group from startParallel and
 * nested groups keyed by groupID. Each group counts started, suspended and completed branches and
 * swaps E2ETx so every branch logs from the split message and the join continues from the right
 * branch. currentGroup names the group that the branch-level calls act on.
 */
package com.bt.wli8.logging;

import com.bt.util.logging.IMessageHandler;

import java.util.Hashtable;

/**
 * Marked Serializable; the inner ParallelGroup instances hold an implicit reference to this
 * enclosing instance and are serialized together with it.
 */
public class E2ETransaction implements java.io.Serializable {

  /**
   * Delegate that does the real logging. It is null before initialise, after the workflow ends or
   * suspends, and after a top-level group stops with branches still suspended; the forwarding
   * methods check it before every call.
   */
  private com.bt.util.logging.E2ETransaction E2ETx; // the real logging implementation

  /**
   * projectID, component and messageHandler are kept so that resumeWorkflow and
   * ParallelGroup.resumeBranch can build a fresh delegate with the same values that initialise
   * used.
   */
  private String projectID;
  private String component;
  private IMessageHandler messageHandler;

  /**
   * Set true once an inbound call has started. endWorkflow, suspendWorkflow and the top-level join
   * use it to decide whether to end the inbound call before dropping the delegate. After
   * construction it is only ever assigned true.
   */
  private boolean inAnInboundCall = false;

  // definitions for parallel groups
  private java.util.Hashtable hParallelGroups = null;
  /**
   * Group that branch calls act on. startParallel sets it, the start and resume branch methods
   * switch it to the group they name, and it moves to a nested group's parent when that group
   * ends.
   */
  private ParallelGroup currentGroup = null;
  /**
   * Top-level group created by startParallel. startBranch and resumeBranch return currentGroup to
   * it, and endParallel clears it.
   */
  private ParallelGroup defaultGroup = null;

  // set when the current branch was resumed after being suspended
  private boolean currentBranchSuspendedAndResumed;

   /**
    * Must run before other calls; until it does, E2ETx is null and each forwarding method only
    * reports an error. Calling it again replaces the delegate without ending the previous one.
    */
   public void initialise(String E2EData, String projectID, String
       component, IMessageHandler messageHandler) {
     this.projectID = projectID;
     this.component = component;
     this.messageHandler = messageHandler;
     E2ETx = new com.bt.util.logging.E2ETransaction(
           E2EData, projectID, component, messageHandler);
   }

   /**
    * Starts the inbound call on the delegate and records that it started, so endWorkflow and
    * suspendWorkflow know to end it later.
    */
   public void startInboundCall() {
     if (E2ETx == null) {
       nullE2ETx("startInboundCall()");
       return;
     }
     E2ETx.startInboundCall();
     inAnInboundCall = true;
   }

   /**
    * Same as the no-argument form, but passes the retry flag to the delegate.
    */
   public void startInboundCall(boolean retry) {
     if (E2ETx == null) {
       nullE2ETx("startInboundCall()");
       return;
     }
     E2ETx.startInboundCall(retry);
     inAnInboundCall = true;
   }

   /**
    * Ends the inbound call only if one was started, then drops the delegate. Any later call is
    * then reported and ignored until resumeWorkflow or initialise supplies a new delegate.
    */
   public void endWorkflow() {
     if (E2ETx == null) {
       nullE2ETx("endWorkflow()");
       return;
     }
     if (inAnInboundCall) {
       E2ETx.endInboundCall();
     }
     E2ETx = null;
   }

   /**
    * Unlike endWorkflow, this ends the inbound call without checking inAnInboundCall before
    * dropping the delegate.
    */
   public void endInboundCall() {
     if (E2ETx == null) {
       nullE2ETx("endInboundCall()");
       return;
     }
     E2ETx.endInboundCall();
     E2ETx = null;
   }

    public void businessError() {
      if (E2ETx == null) {
        nullE2ETx("businessError()");
        return;
      }
      E2ETx.businessError();
    }

    /**
     * A missing delegate is reported under the name businessError(), the same as the one-argument
     * form.
     */
    public void businessErrorLog(String messageID, String messageText) {
      if (E2ETx == null) {
        nullE2ETx("businessError()");
        return;
      }
      E2ETx.businessError(messageID, messageText);
    }

    public void systemError(String messageID, String messageText) {
      if (E2ETx == null) {
        nullE2ETx("systemError()");
        return;
      }
      E2ETx.systemError(messageID, messageText);
    }

    public void startOutboundCall(String destinationSystem,
        String messageType, String messageLabel) {
      if (E2ETx == null) {
        nullE2ETx("startOutboundCall()");
        return;
      }
      E2ETx.startOutboundCall(destinationSystem, messageType, messageLabel);
    }

    public void startOutboundCall(String destinationSystem,
        String messageType, String messageLabel, boolean retry) {
      if (E2ETx == null) {
        nullE2ETx("startOutboundCall()");
        return;
      }
      E2ETx.startOutboundCall(
        destinationSystem, messageType, messageLabel, retry);
    }

    /**
     * Returns null when there is no delegate, so callers get null rather than a string form of the
     * context.
     */
    public String asString() {
      if (E2ETx == null) {
        nullE2ETx("asString()");
        return null;
      }

      return E2ETx.toString();
    }

    public void endOutboundCall(String updatedE2EData) {
      if (E2ETx == null) {
        nullE2ETx("endOutboundCall()");
        return;
      }
      E2ETx.endOutboundCall(updatedE2EData);
    }

    public void startProxyMessage(String destinationSystem) {
      if (E2ETx == null) {
        nullE2ETx("startProxyMessage()");
        return;
      }
      E2ETx.startProxyMessage(destinationSystem);
    }

    public void startProxyMessage(String destinationSystem, boolean retry) {
      if (E2ETx == null) {
        nullE2ETx("startProxyMessage()");
        return;
      }
      E2ETx.startProxyMessage(destinationSystem, retry);
    }

    public void endProxyMessage(String updatedE2EData) {
      if (E2ETx == null) {
        nullE2ETx("endProxyMessage()");
        return;
      }
      E2ETx.endProxyMessage(updatedE2EData);
    }

    public void downstreamError(String messageID, String messageText) {
      if (E2ETx == null) {
        nullE2ETx("downstreamError()");
        return;
      }
      E2ETx.downstreamError(messageID, messageText);
    }

    public void retryOutboundCall() {
      if (E2ETx == null) {
        nullE2ETx("retryOutboundCall()");
        return;
      }
      E2ETx.retryOutboundCall();
    }

    public void retryInboundCall() {
      if (E2ETx == null) {
        nullE2ETx("retryInboundCall()");
        return;
      }
      E2ETx.retryInboundCall();
    }

    public void setApplicationInfo(String appInfo) {
      if (E2ETx == null) {
        nullE2ETx("setApplicationInfo()");
        return;
      }
      E2ETx.setApplicationInfo(appInfo);
    }

    public void setBusProcID(String busProcID) {
      if (E2ETx == null) {
        nullE2ETx("setBusProcID()");
        return;
      }
      E2ETx.setBusProcID(busProcID);
    }

    public void setAppContext(String appContext) {
      if (E2ETx == null) {
        nullE2ETx("setAppContext()");
        return;
      }
      E2ETx.setAppContext(appContext);
    }

    public void logMessage(String messageID, String messageText) {
      if (E2ETx == null) {
        nullE2ETx("logMessage()");
        return;
      }
      E2ETx.logMessage(messageID, messageText);
    }

    public void startTimingPeriod(String timingPeriodName) {
      if (E2ETx == null) {
        nullE2ETx("startTimingPeriod()");
        return;
      }
      E2ETx.startTimingPeriod(timingPeriodName);
    }

    public void endTimingPeriod(String timingPeriodName) {
      if (E2ETx == null) {
        nullE2ETx("endTimingPeriod()");
        return;
      }
      E2ETx.endTimingPeriod(timingPeriodName);
    }

    /**
     * Reports the missing delegate and returns null when there is none.
     */
    public String getPCK() {
      if (E2ETx == null) {
        nullE2ETx("getPCK()");
        return null;
      }

      return E2ETx.getPCK();
    }

    /**
     * Reports the missing delegate and returns null when there is none.
     */
    public String getCallerID() {
      if (E2ETx == null) {
        nullE2ETx("getCallerID()");
        return null;
      }

      return E2ETx.getCallerID();
    }

    /**
     * Static and needs no delegate, so it works before initialise or after the workflow has ended.
     */
    public static String getSimulatedReply(String outboundE2EData,
        String messageType, String messageLabel) {
      return com.bt.util.logging.E2ETransaction.getSimulatedReply(
        outboundE2EData, messageType, messageLabel);
    }

   // suspend the workflow
   public void suspendWorkflow() {
     if (E2ETx == null) {
       nullE2ETx("suspendWorkflow()");
       return;
     }

     // A whole-workflow suspend is refused while any parallel group is active. Branches must
     // suspend through ParallelGroup so that its counts stay consistent.
     if (currentGroup != null) {
       E2ETX.handleError(
            "Parallel group active in call to method " +
            com.bt.wli8.logging.E2ETransaction.class.getName() +
            ".suspendWorkflow(), call ignored." +
            " Please use method \"suspendBranch()\" and/or" +
            " \"suspendBranchNested()\" to suspend a branch of a parallel group"
            + ".");
       return;
     }

     // Only ends and drops the delegate if an inbound call was started; otherwise the delegate is
     // left in place.
     if (inAnInboundCall) {
       E2ETx.endInboundCall();
       E2ETx = null;
     }
   }

   // resume the workflow
    public void resumeWorkflow(String E2EData) {
      // Refused while a group is active, before the delegate is touched, so resumes inside a group
      // must go through resumeBranch or resumeBranchNested.
      if (currentGroup != null) {
        E2ETX.handleError(
            "Parallel group active in call to method " +
            com.bt.wli8.logging.E2ETransaction.class.getName() +
            ".resumeWorkflow(), call ignored." +
            " Please use method \"resumeBranch()\" and/or" +
            " \"resumeBranchNested()\" to resume a branch of a parallel group" +
            ".");
        return;
      }

      // Builds a new delegate from the inbound E2E data, using the values stored by initialise,
      // and starts its inbound call. This replaces any delegate still held.
      E2ETx = new com.bt.util.logging.E2ETransaction(
            E2EData, projectID, component, messageHandler);
      E2ETx.startInboundCall();
      inAnInboundCall = true;
    }

   public void startParallel(int nBranches, boolean joinConditionIsOr) {
     if (currentGroup != null) {
       E2ETX.handleError(
       "Parallel group already active in call to method " +
       com.bt.wli8.logging.E2ETransaction.class.getName() +
       ".startParallel(), call ignored." +
       " Please use method \"startParallelNested()\"" +
       " to instrument nested parallel groups.");
       // nesting another in the workflow top level is not allowed:
       return;
     }
     // The new group captures the current E2ETx as the split message that every branch starts
     // from. Its null groupID and null parent mark it as top level, both for the error texts and
     // for endInboundOrSuspendParent.
     currentGroup = defaultGroup = new ParallelGroup(
      null, nBranches, joinConditionIsOr, null);
   }

   public void endParallel() {
     if (currentGroup == null) {
       noCurrentGroup("endParallel()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     // Joins whichever group is current, which may restore E2ETx from the branch recorded at the
     // join, then forgets the top-level group. Nested groups still held in hParallelGroups are not
     // removed here.
     currentGroup.endParallel();
     defaultGroup = null;
     currentGroup = null;
   }

   public void startBranch() {
     if (currentGroup == null) {
       noCurrentGroup("startBranch()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     // Selects the top-level group even if a nested group was current, then counts and starts a
     // branch there.
     currentGroup = defaultGroup;
     if (currentGroup == null) {
       notFound("startBranch()");
       return;
     }

     currentGroup.startBranch();
   }

   public void endBranch() {
     // Acts on currentGroup, which is the group chosen by the most recent start or resume branch
     // call.
     endBranchNested();
   }

   public void suspendBranch() {
     // Acts on currentGroup, which is the group chosen by the most recent start or resume branch
     // call.
     suspendBranchNested();
   }

   // resumes a branch of the top level group with the given inbound E2E data
   public void resumeBranch(String E2EData) {
     if (currentGroup == null) {
       noCurrentGroup("resumeBranch()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     // Switches back to the top-level group before resuming, so a nested group that was current is
     // not affected.
     currentGroup = defaultGroup;
     if (currentGroup == null) {
       notFound("resumeBranch()");
       return;
     }

     currentGroup.resumeBranch(E2EData);
   }

   public void startParallelNested(String groupID, int nBranches, boolean
       joinConditionIsOr) {
     if (groupID == null) {
       nullGroupID("startParallelNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (currentGroup == null) {
       noCurrentGroup("startParallelNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     // Requires an enclosing group. The enclosing group becomes the parent, which is suspended
     // when this group's join is left waiting on suspended branches and resumed again by
     // endParallel.
     currentGroup = new ParallelGroup(groupID, nBranches, joinConditionIsOr,
         currentGroup);

     if (hParallelGroups == null) {
       hParallelGroups = new Hashtable();
     }

     // Hashtable.put replaces any earlier group with the same groupID, so reusing an ID makes the
     // older group unreachable by ID.
     hParallelGroups.put(groupID, currentGroup);
   }

   public void endParallelNested(String groupID) {
     if (groupID == null) {
       nullGroupID("endParallelNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (currentGroup == null) {
       noCurrentGroup("endParallelNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (hParallelGroups == null) {
       hParallelGroups = new Hashtable();
     }

     // The result of remove replaces currentGroup. An unknown groupID therefore leaves no current
     // group, and later branch calls are reported until another group is selected.
     currentGroup = (ParallelGroup) hParallelGroups.remove(groupID);

     if (currentGroup == null) {
       notFound("endParallelNested()");
       return;
     }

     currentGroup.endParallel();

     // After the join, control returns to the enclosing group.
     currentGroup = currentGroup.getParent();
   }


   public void startBranchNested(String groupID) {
     if (groupID == null) {
       nullGroupID("startBranchNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (currentGroup == null) {
       noCurrentGroup("startBranchNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (hParallelGroups == null) {
       hParallelGroups = new Hashtable();
     }
     // Looks the group up without removing it, so it stays available for further branches and
     // resumes until endParallelNested.
     currentGroup = (ParallelGroup) hParallelGroups.get(groupID);

     if (currentGroup == null) {
       notFound("startBranchNested()");
       return;
     }

     currentGroup.startBranch();
   }

   public void endBranchNested() {
     // A branch can only end while a delegate is present; a branch that suspended and was not
     // resumed is reported and ignored here.
     if (E2ETx == null) {
       nullE2ETx("endBranch() or endBranchNested()");
       return;
     }

     if (currentGroup == null) {
       noCurrentGroup("endBranch() or endBranchNested()");
       return;
     }

     currentGroup.endBranch();
   }

   public void suspendBranchNested() {
     // Suspending also needs a live delegate, because a suspend may end the inbound call on it.
     if (E2ETx == null) {
       nullE2ETx("suspendBranch() or suspendBranchNested()");
       return;
     }

     if (currentGroup == null) {
       noCurrentGroup("suspendBranch() or suspendBranchNested()");
       return;
     }

     currentGroup.suspendBranch();
   }

   // resumes a branch of the group with the given groupID with the given inbound E2E data
   public void resumeBranchNested(String groupID, String E2EData) {
     if (groupID == null) {
       nullGroupID("resumeBranchNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (currentGroup == null) {
       noCurrentGroup("resumeBranchNested()");
       // undesirable situation, go ahead but workflow results could be wrong
       return;
     }

     if (hParallelGroups == null) {
       hParallelGroups = new Hashtable();
     }
     // As with startBranchNested, an unknown groupID leaves currentGroup null.
     currentGroup = (ParallelGroup) hParallelGroups.get(groupID);

     if (currentGroup == null) {
       notFound("resumeBranchNested()");
       return;
     }

     currentGroup.resumeBranch(E2EData);
   }

   /**
    * Tracks one fork and join: the counts of started, suspended and completed branches against the
    * declared nBranches, and the outer E2ETx at the split and at the join. Being an inner class,
    * it reads and replaces the enclosing instance's E2ETx, inAnInboundCall and
    * currentBranchSuspendedAndResumed directly.
    */
   private class ParallelGroup implements java.io.Serializable {

     private int nBranches;
     /**
      * When true, endBranch records every ended branch as the join context and never ends the
      * workflow or suspends the parent on its counts. When false, the all-branches counting rules
      * in endBranch apply.
      */
     private boolean joinConditionIsOr;

     public ParallelGroup(String groupID, int nBranches, boolean
         joinConditionIsOr, ParallelGroup parent) {
       this.groupID = groupID;
       this.nBranches = nBranches;
       this.joinConditionIsOr = joinConditionIsOr;
       this.parent = parent;
       // Captures the delegate at the split so that each branch can restart from it.
       initialE2ETx = E2ETx; // remember the initial parallel branch message
     }

     public void startBranch() {
       // A start beyond the declared count is reported, but the branch still starts.
       if (++startedBranchCount > nBranches) {
         tooManyStarted();
       }

       // Each new branch begins as not resumed, which decides how endBranch and suspendBranch
       // treat it.
       currentBranchSuspendedAndResumed = false;

       if (initialE2ETx != null) {
         // With nBranches 2: the first start restores E2ETx to the split message; the second
         // restores it again and then drops initialE2ETx. A third start therefore keeps whatever
         // delegate is current.
         E2ETx = initialE2ETx; // backtrack to use initial message for the branch split
       }

       if (startedBranchCount == nBranches) {
         initialE2ETx = null; // clean up the initial message as no longer needed
       }
     }

     public void endBranch() {

       // Ends beyond the declared count are reported and otherwise ignored, leaving the delegate
       // untouched.
       if (++completedBranchCount > nBranches) {
         tooManyEnded();
         return;
       }

       if (suspendedBranchCount + completedBranchCount > nBranches) {
       // in the following line, we would end a workflow with this branch which may be wrong
         tooManyEndedOrSuspended();
         return;
       }

       // Example with nBranches 3, one branch suspended, and this branch the second to complete: 1
       // + 2 == 3 and 2 != 3. No branch is still running but one waits to resume, so the inbound
       // call is ended at top level or the parent branch is suspended. This is skipped for OR
       // joins and for branches that were themselves resumed.
       if (currentBranchSuspendedAndResumed == false &&
           joinConditionIsOr != true &&
           suspendedBranchCount + completedBranchCount == nBranches &&
           completedBranchCount != nBranches) {
         endInboundOrSuspendParent(); // end the workflow or the parent branch
       }

       // A resumed branch in an AND join ends the inbound call that resumeBranch started and drops
       // the delegate. The exception is the final completion, whose delegate must survive until
       // the join.
       if (currentBranchSuspendedAndResumed == true &&
           joinConditionIsOr != true &&
           completedBranchCount != nBranches) {
         // no, don't end the workflow...
         E2ETx.endInboundCall(); // branch finished so tidy-up
         E2ETx = null; // set up for the next branch (if any)
       }

       // defer cleanup until the group is ended
       if (joinConditionIsOr || completedBranchCount == nBranches) {
         // Stores this branch's delegate and resumed flag for endParallel. In an OR join the last
         // branch to end wins; in an AND join only the final completion is recorded.
         finalE2ETx = E2ETx;
         finalBranchSuspendedAndResumed = currentBranchSuspendedAndResumed;
       }
     }

     public void suspendBranch() {
       // Suspends beyond the declared count are reported and otherwise ignored.
       if (++suspendedBranchCount > nBranches) {
         tooManySuspended(); // releasing the suspended workflow might be wrong
         return;
       }

       if (suspendedBranchCount + completedBranchCount > nBranches) {
         // in the following line, we would end a workflow with this branch which
         // may be wrong
         tooManyEndedOrSuspended();
         return;
       }

       // A branch that was already resumed once closes its own inbound call. Otherwise, when this
       // suspend accounts for the last outstanding branch (for example nBranches 2, one completed,
       // so this suspend gives 1 + 1 == 2), the workflow ends or the parent branch is suspended.
       if (currentBranchSuspendedAndResumed) {
         // don't end the workflow...
         E2ETx.endInboundCall(); // branch finished so tidy-up
         E2ETx = null; // set up for the next branch (if any)
       } else if (suspendedBranchCount + completedBranchCount ==
           nBranches) {
         endInboundOrSuspendParent(); // end the workflow or the parent branch
       }
     }

     /**
      * Builds a message with the started count and the declared count, worded for a top-level
      * group (null groupID) or a nested one, and reports it.
      */
     private void tooManyStarted() {
       String msg = "More branches started (" + startedBranchCount + ") than " +
           "were declared in call to ";
       if (groupID == null) {
         msg = msg + "startParallel (" + nBranches + ") in top level " +
              "parallel group. Please check that the value of parameter " +
              "\"nBranches\" passed to \"startParallel()\" matches the number " +
              "of branches.";
       } else {
         msg = msg + "startParallelNested (" + nBranches +
             ") in nested parallel group with groupID \"" + groupID + "\"" +
             ". Please check that the value of parameter \"nBranches\" passed" +
             " to \"startParallelNested()\" matches the number of branches in" +
             " the nested group, that a unique groupID is used for each nested" +
             " parallel group and that the groupID for a given nested parallel" +
             " group is not used for branches of other nested parallel groups.";
       }
       E2ETX.handleError(msg);
     }

     /**
      * Same pattern as tooManyStarted, using the completed count.
      */
     private void tooManyEnded() {
       String msg = "More branches ended (" + completedBranchCount + ") than " +
           "were declared in call to ";
       if (groupID == null) {
         msg = msg + "startParallel (" + nBranches + ") in top level " +
              "parallel group. Please check that the value of parameter " +
              "\"nBranches\" passed to \"startParallel()\" matches the number " +
              "of branches.";
       } else {
         msg = msg + "startParallelNested (" + nBranches +
             ") in nested parallel group with groupID \"" + groupID + "\"" +
             ". Please check that the value of parameter \"nBranches\" passed" +
             " to \"startParallelNested()\" matches the number of branches in" +
             " the nested group, that a unique groupID is used for each nested" +
             " parallel group and that the groupID for a given nested parallel" +
             " group is not used for branches of other nested parallel groups.";
       }
       E2ETX.handleError(msg);
     }

     /**
      * Same pattern as tooManyStarted, using the suspended count.
      */
     private void tooManySuspended() {
       String msg = "More branches suspended (" + suspendedBranchCount +
           ") than were declared in call to ";
       if (groupID == null) {
         msg = msg + "startParallel (" + nBranches + ") in top level " +
              "parallel group. Please check that the value of parameter " +
              "\"nBranches\" passed to \"startParallel()\" matches the number " +
              "of branches.";
       } else {
         msg = msg + "startParallelNested (" + nBranches +
             ") in nested parallel group with groupID \"" + groupID + "\"" +
             ". Please check that the value of parameter \"nBranches\" passed" +
             " to \"startParallelNested()\" matches the number of branches in" +
             " the nested group, that a unique groupID is used for each nested" +
             " parallel group and that the groupID for a given nested parallel" +
             " group is not used for branches of other nested parallel groups.";
       }
       E2ETX.handleError(msg);
     }

     /**
      * Same pattern, reporting both the completed and suspended counts.
      */
     private void tooManyEndedOrSuspended() {
       String msg = "More branches ended (" + completedBranchCount +") and " +
              "suspended (" + suspendedBranchCount + ") than were declared in " +
              "call to ";
       if (groupID == null) {
         msg = msg + "startParallel (" + nBranches + ") in top level " +
              "parallel group. Please check that the value of parameter " +
              "\"nBranches\" passed to \"startParallel()\" matches the number " +
              "of branches.";
       } else {
         msg = msg + "startParallelNested (" + nBranches +
             ") in nested parallel group with groupID \"" + groupID + "\"" +
             ". Please check that the value of parameter \"nBranches\" passed" +
             " to \"startParallelNested()\" matches the number of branches in" +
             " the nested group, that a unique groupID is used for each nested" +
             " parallel group and that the groupID for a given nested parallel" +
             " group is not used for branches of other nested parallel groups.";
       }
       E2ETX.handleError(msg);
     }

     /**
      * Reports a resume with no matching suspend, pointing at the suspend and resume method pair
      * for top-level or nested groups.
      */
     private void tooManyResumed() {
       String msg = "More branches resumed than suspended in ";
       if (groupID == null) {
         msg = msg + "top level parallel group. Please ensure correct pairing" +
          " of calls \"suspendBranch()\" and \"resumeBranch()\".";
       } else {
         msg = msg + "nested parallel group with groupID \"" + groupID + "\"" +
            ". Please ensure correct pairing of calls " +
            "\"suspendBranchNested()\" and \"resumeBranchNested()\"" +
            ", that a unique" +
            " groupID is used for each nested parallel group and that the" +
            " groupID for a given nested parallel group is not used for" +
            " branches of other nested parallel groups.";
       }
       E2ETX.handleError(msg);
     }

     public void resumeBranch(String E2EData) {
       // Resuming more branches than were suspended is reported, but the branch still resumes.
       if (--suspendedBranchCount < 0) {
         tooManyResumed();
         // running a workflow which has been resumed when it should not be
         // could cause problems...
       }

       // Each resumed branch gets a fresh delegate from its inbound E2E data, replacing the
       // current one. It is flagged as resumed so that its end or suspend closes that inbound
       // call.
       E2ETx = new com.bt.util.logging.E2ETransaction(
             E2EData, projectID, component, messageHandler);
       E2ETx.startInboundCall();
       inAnInboundCall = true;

       currentBranchSuspendedAndResumed = true;
     }

     public void endParallel() {
       // If no branch recorded a join context, for example an AND join whose last branch never
       // ended, E2ETx keeps whatever the last branch left.
       if (finalE2ETx != null) {
         // restore the E2E context for the correct following message
         // from the last relevant branch in this parallel group
         E2ETx = finalE2ETx;
       }

       // Carries the flag of the branch that formed the join forward, so the enclosing group
       // treats the continuing branch the same way.
       currentBranchSuspendedAndResumed = finalBranchSuspendedAndResumed;

       finalE2ETx = null;
       // When this group's join had suspended the parent branch, reaching the join resumes that
       // branch by reversing its suspend count.
       if (suspendedParent) {
         if (--parent.suspendedBranchCount < 0) {
           parent.tooManyResumed();
           // running a workflow which has been resumed when it should not be
           // could cause problems...
         }
       }

       // For an AND join, fewer completions than declared are reported after the join has already
       // been applied.
       if (joinConditionIsOr != true && completedBranchCount < nBranches) {
         notEnoughEnded(); // this might start a workflow incorrectly
       }
     }

     private void notEnoughEnded() {

       String msg = "Not as many branches ended (" + completedBranchCount +
           ") as were declared in call to ";
       if (groupID == null) {
         msg = msg + "startParallel (" + nBranches + ") in top level " +
              "parallel group. Please check that the values of parameters " +
              "\"nBranches\" and \"joinConditionIsOr\" passed to method " +
              "\"startParallel()\" match the number of branches and the join" +
              " condition.";
       } else {
         msg = msg + "startParallelNested (" + nBranches +
             ") in nested parallel group with groupID \"" + groupID + "\"" +
             ". Please check that the values of parameters \"nBranches\" and " +
             "\"joinConditionIsOr\" passed to method" +
             " \"startParallelNested()\" match the number of branches and the" +
             " join condition of the nested group, that a unique" +
             " groupID is used for each nested parallel group and" +
             " that the groupID for a given nested parallel" +
             " group is not used for branches of other nested parallel groups.";
       }
       E2ETX.handleError(msg);
     }

     /**
      * At top level the workflow stops here: the inbound call is ended if one was started, and the
      * delegate is dropped to await resumeWorkflow or resumeBranch. In a nested group the parent
      * branch is counted as suspended instead, and endParallel later reverses that.
      */
     private void endInboundOrSuspendParent() {
       if (parent == null) {
         if (inAnInboundCall) {
           E2ETx.endInboundCall();
         }
         E2ETx = null;
       } else {
         parent.suspendBranch();
         suspendedParent = true;
       }
     }

     public String getGroupID() {
       return groupID;
     }

     public ParallelGroup getParent() {
       return parent;
     }

     /**
      * Only ever incremented, by startBranch.
      */
     private int startedBranchCount = 0;
     /**
      * Raised by suspendBranch and lowered by resumeBranch; suspended plus completed must not
      * exceed nBranches.
      */
     private int suspendedBranchCount = 0;
     /**
      * Raised by endBranch; compared with nBranches to detect the final completion of an AND join.
      */
     private int completedBranchCount = 0;
     private ParallelGroup parent = null;
     private String groupID = null;
     /**
      * Delegate at the split; cleared once all declared branches have started.
      */
     private com.bt.util.logging.E2ETransaction initialE2ETx = null;
     /**
      * Delegate chosen for the join; endParallel applies it and then clears it.
      */
     private com.bt.util.logging.E2ETransaction finalE2ETx = null;
     private boolean finalBranchSuspendedAndResumed;
     /**
      * Set when this group suspended its parent branch, so that endParallel can undo that suspend.
      */
     private boolean suspendedParent = false;
   }

   /**
    * Reports a null groupID for a nested-group method; the caller then ignores the call.
    */
   private void nullGroupID(String methodName) {
     E2ETX.handleError(
         "Missing value for mandatory parameter 1 (groupID) in call to method " +
         com.bt.wli8.logging.E2ETransaction.class.getName() + "." + methodName +
         ", call ignored.");
   }

   /**
    * Reports a branch or group call made with no active group, listing the required call order.
    */
   private void noCurrentGroup(String methodName) {
     E2ETX.handleError(
         "No active parallel group in call to method " +
         com.bt.wli8.logging.E2ETransaction.class.getName() + "." + methodName +
         ", call ignored." +
         " Ensure methods are called in the proper sequence, " +
         "\"startParallel()\" or \"startParallelNested()\" before any of " +
         "\"startBranch()\", \"startBranchNested()\", \"suspendBranch()\", " +
         "\"suspendBranchNested()\", \"resumeBranch()\", " +
         "\"resumeBranchNested()\", \"endBranch()\", \"endBranchNested()\", " +
         "\"endParallel()\", \"endParallelNested()\"."
         );
   }

   /**
    * Reports a groupID, or a missing top-level group, that could not be matched to a known group.
    */
   private void notFound(String methodName) {
     E2ETX.handleError(
         "Unrecognised value for parameter 1 (groupID) in call to method " +
         com.bt.wli8.logging.E2ETransaction.class.getName() + "." + methodName +
         ", call ignored." +
         " Ensure methods are called in the proper sequence, " +
         "\"startParallel()\" or \"startParallelNested()\" before " +
         "\"startBranch()\", \"startBranchNested()\", \"resumeBranch()\", " +
         "\"resumeBranchNested()\"." +
         " Ensure consistent use of groupID values " +
         "between \"startParallelNested()\", \"startBranchNested()\" and " +
         "\"resumeBranchNested()\"."
         );
   }

   /**
    * Builds a report for a call that has no matching active parallel group, listing the expected
    * call order and groupID usage.
    */
   private void currNotFound(String methodName) {
     E2ETX.handleError(
         "No matching active parallel group in call to method " +
         com.bt.wli8.logging.E2ETransaction.class.getName() + "." + methodName +
         ", call ignored." +
         " Ensure methods are called in the proper sequence, " +
         "\"startParallel()\" or \"startParallelNested()\" before " +
         "\"startBranch()\", \"startBranchNested()\", \"resumeBranch()\", " +
         "\"resumeBranchNested()\"." +
         " Ensure consistent use of groupID values " +
         "between \"startParallelNested()\", \"startBranchNested()\" and " +
         "\"resumeBranchNested()\"."
         );
   }

   /**
    * Reports a call made while no delegate exists, which usually follows an earlier parallel-group
    * mistake.
    */
   private void nullE2ETx(String methodName) {
     E2ETX.handleError(
         "No message context in call to method " +
         com.bt.wli8.logging.E2ETransaction.class.getName() + "." + methodName +
         ", call ignored." +
         " Another inbound message was expected before the workflow " +
         "proceeded. This is most likely a consequence of an earlier parallel" +
         " group problem, check for other error messages and verify that " +
         "correct nesting has been used for methods \"suspendWorkflow()\", " +
         "\"resumeWorkflow\", \"startParallel()\", \"startParallelNested()\"" +
         ", \"startBranch()\", \"startBranchNested()\", \"suspendBranch()\", " +
         "\"suspendBranchNested()\", \"resumeBranch()\", " +
         "\"resumeBranchNested()\", \"endBranch()\", \"endBranchNested()\", " +
         "\"endParallel()\", \"endParallelNested()\"." );
   }

   /**
    * Routes every error report in this file to the delegate class's static handleError. Because it
    * is nested, its protected method is callable from the enclosing class.
    */
   private static class E2ETX extends com.bt.util.logging.E2ETransaction {

     protected static void handleError(String msg) {
       com.bt.util.logging.E2ETransaction.handleError(msg);
     }

   }

   /**
    * Fixed serialization version for this class.
    */
   private static final long serialVersionUID = 1L;
}
