/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

/** The theme handler for the app's skin-aware views; see k_2. */
public class g_2 extends k_2 {
}
