package common;

import app.res.ResourceLookup;

/**
 * R-alias: the resource ids of the app's R under the nested names this package's callers use.
 * Written from the callers by the resource-alias generator; do not edit by hand.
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
