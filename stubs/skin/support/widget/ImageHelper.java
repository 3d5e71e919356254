/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.widget.ImageView;

/** The src helper of the skin-aware image views. */
public class ImageHelper extends SkinCompatImageHelper {
    public ImageHelper(ImageView view) {
        super(view);
    }
}
