/*
 * Holds one private static helper that ends the JVM through System.exit with the given code.
 */
package app.process;

import kotlin.internal.InlineOnly;

/**
 * -------------------------------------------------------------------------
 * <p>
 * 用于强制关闭当前进程
 * <p>
 * -------------------------------------------------------------------------
 *
 */
public final class ProcessHalter {

    /**
     * 强制放弃当前进程
     */
    @InlineOnly
    private static final Void halt(int code) {
        System.exit(code);
        // System.exit does not return normally. The throw lets the method end without a return
        // value, and fails loudly if exit ever does return.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
