/*
 * Defines the parameter names attached to shell store events: page type, buy type, entry source,
 * period, tab, good id and shell price.
 */
package app.analytics.shellstore;

import org.jetbrains.annotations.NotNull;

public final class ShellStoreParamKeys {

    @NotNull
    public static final String PAGE_TYPE = "pagetype";

    /**
     * BUY_TYPE is camel case while the other keys are lowercase without separators; the strings
     * must match reports exactly.
     */
    @NotNull
    public static final String BUY_TYPE = "buyType";

    @NotNull
    public static final String ENTER_SOURCE_TYPE = "entersourcetype";

    @NotNull
    public static final String PERIOD = "period";

    @NotNull
    public static final String TAB_ID = "tabid";

    @NotNull
    public static final String GOOD_ID = "goodid";

    @NotNull
    public static final String SHELL_PRICE = "shellprice";

    private ShellStoreParamKeys() {
    }

    @NotNull
    public static final ShellStoreParamKeys INSTANCE = new ShellStoreParamKeys();
}
