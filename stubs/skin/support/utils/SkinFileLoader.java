/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.utils;

/** Loader strategy for a skin package at a file path. */
public class SkinFileLoader {

    private final String skinPath;

    public SkinFileLoader(String skinPath) {
        this.skinPath = skinPath;
    }

    public String getSkinPath() {
        return skinPath;
    }
}
