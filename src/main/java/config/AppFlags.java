/*
 * Fixed feature switches held as static constants, of which only enableTestMode is true. The
 * private constructor leaves INSTANCE as the only object.
 */
package config;

import org.jetbrains.annotations.NotNull;

/**
 * App feature flags.
 */
public final class AppFlags {
    public static final boolean enableLogging = false;
    public static final boolean enableTestMode = true;
    public static final boolean enableStrictMode = false;
    public static final boolean enableMock = false;

    private AppFlags() {}

    @NotNull
    public static final AppFlags INSTANCE = new AppFlags();
}
