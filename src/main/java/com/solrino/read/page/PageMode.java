/*
 * Holds one process-wide page mode integer behind a singleton; the value starts as MODE_UNSET.
 */
package com.solrino.read.page;

import org.jetbrains.annotations.NotNull;

public final class PageMode {
    public static final int MODE_UNSET = -1;
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_LOCKED = 2;

    @NotNull
    public static final PageMode INSTANCE = new PageMode();

    /**
     * The field is static, so every caller sees one shared value. setMode stores any int without
     * checking it against the constants.
     */
    private static int mode = MODE_UNSET;

    private PageMode() {
    }

    public final int getMode() {
        return mode;
    }

    public final void setMode(int value) {
        mode = value;
    }
}
