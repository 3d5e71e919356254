/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Builds the view for a tag, or returns null to leave it to the next inflater. */
public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
