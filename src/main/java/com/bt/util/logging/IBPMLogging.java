package com.bt.util.logging;

/**
 * The older name of the message handler type, kept so that existing handlers such as
 * MyLogClass can still be handed to E2ETransaction.
 */
public interface IBPMLogging extends IMessageHandler {
}
