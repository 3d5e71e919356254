/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.res.SkinCompatResources;

/** Remembers an ImageView's src resource and sets it again from the skin in use. */
public class SkinCompatImageHelper extends SkinCompatHelper {

    private final ImageView view;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        srcResId = attrResourceId(attrs, "src");
        applySkin();
    }

    public void setImageResource(int resId) {
        srcResId = resId;
        applySkin();
    }

    public int getSrcResId() {
        return srcResId;
    }

    @Override
    public void applySkin() {
        if (view == null || isInvalidResId(srcResId)) {
            return;
        }
        view.setImageDrawable(SkinCompatResources.drawable(view.getContext(), srcResId));
    }
}
