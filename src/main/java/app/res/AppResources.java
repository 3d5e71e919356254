/*
 * Non-instantiable holder for a fixed integer resource id constant.
 */
package app.res;

public final class AppResources {
    private AppResources() {
    }

    public static final class Strings {
        private Strings() {}
        
        public static final int app_name = 2131886207;
    }
}
