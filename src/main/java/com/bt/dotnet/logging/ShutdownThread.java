package com.bt.dotnet.logging;

/**
 * The shutdown hook used when the property dotNet is "true".
 */
public class ShutdownThread extends com.bt.util.logging.ShutdownThread {
}
