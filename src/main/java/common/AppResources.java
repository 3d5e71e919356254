package common;

import app.res.ResourceLookup;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Kept by hand: each id is looked up by type and name in the app's R (app.res.ResourceLookup) when
 * the class loads; a name that a caller needs is added here.
 */
@SuppressWarnings("unused")
public final class AppResources {

    private AppResources() {
    }

    public static final class StyleRes {
        private StyleRes() {
        }
        public static final int live_LibraryDialog = ResourceLookup.id("style", "live_LibraryDialog");
    }
}
