/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

/** Base of the app's own skin helpers: applySkin re-applies the skin in use. */
public abstract class SkinHelper {

    /** Whether the id names no resource, so there is nothing to re-apply. */
    protected static boolean isInvalidResId(int resId) {
        return SkinCompatHelper.isInvalidResId(resId);
    }

    public abstract void applySkin();
}
