package com.bt.components.doubleQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A double buffer: callers add to one list while the other is handed to the adaptor. A daemon
 * thread swaps the lists and delivers when maxLength objects wait, or every flushMillis when at
 * least minThreshold objects wait (0 means any).</p>
 * <p>Batches are delivered one at a time, in the order they were added.</p>
 */
public class QueueManager implements Runnable
{
	private QueueManagerAdaptorInterface adaptor;
	private int minThreshold;
	private int maxLength;
	private long flushMillis;

	// callers add to input; deliver swaps it with output under lock
	private List input = new ArrayList();
	private List output = new ArrayList();
	private Object lock = new Object();
	// held while output is swapped in and processed, so batches never overlap
	private Object deliverLock = new Object();
	private boolean running = true;
	private Thread thread;

	/**
	 * @param adaptor      receives each batch
	 * @param minThreshold fewest waiting objects a timed flush delivers (0: any)
	 * @param maxLength    number of waiting objects that forces a delivery
	 * @param flushMillis  interval between timed flushes (0 or less: none)
	 */
	public QueueManager(QueueManagerAdaptorInterface adaptor, int minThreshold,
		int maxLength, long flushMillis)
	{
		this.adaptor = adaptor;
		this.minThreshold = Math.max(1, minThreshold);
		this.maxLength = Math.max(1, maxLength);
		this.flushMillis = flushMillis;
		thread = new Thread(this, "QueueManager");
		// a daemon, so the JVM can exit and its shutdown hook purge the queue
		thread.setDaemon(true);
		thread.start();
	}

	/** Queue an object; throws IllegalStateException once the queue is closed. */
	public void add(Object o)
	{
		synchronized (lock)
		{
			if (!running)
				throw new IllegalStateException("Queue is closed");
			input.add(o);
			if (input.size() >= maxLength)
				lock.notifyAll();
		}
	}

	/** Number of objects waiting or in the batch being delivered. */
	public int getSize()
	{
		synchronized (lock)
		{
			return input.size() + output.size();
		}
	}

	/** Deliver everything that waits, on the caller's thread. */
	public void purgeQueue()
	{
		deliver(1);
	}

	/** Deliver what waits and stop the queue thread. */
	public void close()
	{
		synchronized (lock)
		{
			running = false;
			lock.notifyAll();
		}
		purgeQueue();
	}

	/** The queue thread. */
	public void run()
	{
		while (true)
		{
			synchronized (lock)
			{
				long due = System.currentTimeMillis() + flushMillis;
				long wait = flushMillis > 0 ? flushMillis : 0;
				try
				{
					while (running && input.size() < maxLength)
					{
						lock.wait(wait);
						if (flushMillis > 0 && (wait = due - System.currentTimeMillis()) <= 0)
							break;
					}
				}
				catch (InterruptedException e)
				{
					// deliver what waits, then carry on
				}
				if (!running)
					return;
			}
			try
			{
				deliver(minThreshold);
			}
			catch (RuntimeException e)
			{
				// the adaptor reports its own failures; keep the thread alive
				e.printStackTrace();
			}
		}
	}

	/** Swap the lists and hand the batch to the adaptor when at least min objects wait. */
	private void deliver(int min)
	{
		synchronized (deliverLock)
		{
			synchronized (lock)
			{
				if (input.size() < min)
					return;
				List full = input;
				input = output;
				output = full;
			}
			try
			{
				adaptor.process(output);
			}
			finally
			{
				synchronized (lock)
				{
					output.clear();
				}
			}
		}
	}
}
