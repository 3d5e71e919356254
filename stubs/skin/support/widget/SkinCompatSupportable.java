/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

/** Runs after a view's skin was applied. */
public interface SkinCompatSupportable {
    void applySkin();
}
