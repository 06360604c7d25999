package com.bt.util.logging;

import com.bt.components.doubleQueue.QueueManagerAdaptorInterface;

import java.util.Iterator;
import java.util.List;

/**
 * Hands each queued entry to the drivers through LogDirector.logAsync.
 */
class QueueManagerAdaptor implements QueueManagerAdaptorInterface
{
	/** @param batch a List of QueueLogEntry, oldest first */
	public void process(Object batch)
	{
		// Errors reported while an entry is written name that entry as the current message. The
		// thread's own last message is put back afterwards, since purgeQueue runs on the caller's
		// thread.
		ILogMessage previous = LogMessage.getLastMsg();
		try
		{
			Iterator i = ((List)batch).iterator();
			while (i.hasNext())
			{
				QueueLogEntry q = (QueueLogEntry)i.next();
				LogMessage.setLastMsg(q.getLogMessage());
				try
				{
					LogDirector.logAsync(q.getLogEntry(), q.getLogMessage());
				}
				catch (RuntimeException e)
				{
					// one failing entry does not stop the rest of the batch
					ApplicationServer.getInstance().
						log("In QueueManagerAdaptor when passing a queued log to LogDirector.", e);
				}
			}
		}
		finally
		{
			LogMessage.setLastMsg(previous);
		}
	}
}
