/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.res.SkinCompatResources;

/**
 * Remembers a view's background resource (from android:background or a later set call) and sets
 * it again from the skin in use on applySkin.
 */
public class SkinCompatBackgroundHelper extends SkinCompatHelper {

    protected final View view;
    private int backgroundResId = INVALID_ID;
    private int backgroundColorResId = INVALID_ID;

    public SkinCompatBackgroundHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        backgroundResId = attrResourceId(attrs, "background");
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        backgroundColorResId = INVALID_ID;
        applySkin();
    }

    /** Takes a colour resource for the background. */
    public void onSetBackgroundColorId(int colorResId) {
        backgroundColorResId = colorResId;
        backgroundResId = INVALID_ID;
        applySkin();
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public void applySkin() {
        if (view == null) {
            return;
        }
        if (!isInvalidResId(backgroundColorResId)) {
            view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), backgroundColorResId));
            return;
        }
        if (isInvalidResId(backgroundResId)) {
            return;
        }
        String type = view.getResources().getResourceTypeName(backgroundResId);
        Drawable drawable = "color".equals(type)
                ? new ColorDrawable(SkinCompatResources.getColor(view.getContext(), backgroundResId))
                : SkinCompatResources.drawable(view.getContext(), backgroundResId);
        int left = view.getPaddingLeft(), top = view.getPaddingTop();
        int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

}
