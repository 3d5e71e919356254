/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.res.SkinCompatResources;

/** Remembers an ImageView's src resource and sets it again from the skin in use. */
public class SkinCompatImageHelper extends f_2 {

    private final ImageView view;
    private int srcResId = INVALID_ID;

    public SkinCompatImageHelper(ImageView view) {
        this.view = view;
    }

    public void o(AttributeSet attrs, int defStyleAttr) {
        srcResId = attrResourceId(attrs, "src");
        n();
    }

    public void g(int resId) {
        srcResId = resId;
        n();
    }

    public int getSrcResId() {
        return srcResId;
    }

    @Override
    public void n() {
        if (view == null || k(srcResId)) {
            return;
        }
        view.setImageDrawable(SkinCompatResources.drawable(view.getContext(), srcResId));
    }
}
