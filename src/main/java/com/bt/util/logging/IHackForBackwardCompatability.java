package com.bt.util.logging;

/**
 * Called by E2ETransaction when a handler raised AbstractMethodError, so that handlers written
 * against an older interface can still be called.
 */
public interface IHackForBackwardCompatability {

	public void log(E2ETransaction E2ETx, IMessageHandler messageHandler,
			ILogMessage logMessage, AbstractMethodError originalError);
}
