package com.bt.components.doubleQueue;

/**
 * Receives what a QueueManager has collected.
 */
public interface QueueManagerAdaptorInterface
{
	/** Process one batch: a java.util.List of the queued objects, oldest first. */
	void process(Object batch);
}
