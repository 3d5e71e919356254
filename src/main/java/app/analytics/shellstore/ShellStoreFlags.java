/*
 * Gives the string values "1" and "2" shared names so shell store reports pass them without
 * literals.
 */
package app.analytics.shellstore;

import org.jetbrains.annotations.NotNull;

public final class ShellStoreFlags {

    private ShellStoreFlags() {
    }

    @NotNull
    public static final ShellStoreFlags INSTANCE = new ShellStoreFlags();

    @NotNull
    public static final String VALUE_TWO = "2";

    @NotNull
    public static final String VALUE_ONE = "1";
}
