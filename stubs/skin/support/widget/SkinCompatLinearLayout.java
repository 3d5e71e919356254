/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import helper.SkinSupportable;

/** LinearLayout whose background follow the skin. */
public class SkinCompatLinearLayout extends LinearLayout implements SkinSupportable {

    private final BackgroundTintHelper backgroundTintHelper;
    private boolean applySkinEnable = true;

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    public void setBackgroundColorId(int colorResId) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundColorId(colorResId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /** With false, skin changes leave this view as it is. */
    public void setApplySkinEnable(boolean enable) {
        applySkinEnable = enable;
    }

    @Override
    public void applySkin() {
        if (!applySkinEnable) {
            return;
        }
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }
}
