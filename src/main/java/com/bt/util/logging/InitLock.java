package com.bt.util.logging;

/**
 * Its Class object is the lock that LogDirector holds while it reads or changes its
 * configuration.
 */
class InitLock {
}
