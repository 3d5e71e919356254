/*
 * Wraps a coordinator layout so its background follows the skin. Construction chains to the
 * three-argument constructor, which loads a BackgroundTintHelper from the attributes. applySkin
 * reapplies that helper, and background changes by resource or color id are passed on to it.
 * getBackgroundTintHelper lets DevImageDialog read the recorded ids.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import helper.SkinSupportable;

/**
 * @description 兼容包装器
 */
public class SkinCompatCoordinatorlayout extends CoordinatorLayout implements SkinSupportable {
    private BackgroundTintHelper backgroundTintHelper;

    public SkinCompatCoordinatorlayout(@NonNull Context context) {
        this(context, null);
    }

    public SkinCompatCoordinatorlayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatCoordinatorlayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public BackgroundTintHelper getBackgroundTintHelper(){
        return backgroundTintHelper;
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

    /**
     * Hands the color resource id straight to the helper; no View setter is called here.
     */
    public void setBackgroundColorId(@ColorRes int colorResId) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundColorId(colorResId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The view takes the new background before the helper records it. The null check covers
        // calls arriving while the superclass constructor runs.
        super.setBackgroundResource(resid);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }
}
