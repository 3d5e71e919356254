/*
 * Gives a constraint layout a background that follows the skin. A BackgroundTintHelper is filled
 * from the layout attributes at construction and reapplied by applySkin. It is told about
 * backgrounds set by resource or color id and is exposed to DevImageDialog through
 * getBackgroundTintHelper.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import helper.SkinSupportable;

/**
 * @description 兼容包装器
 */
public class SkinCompatConstraintLayout extends ConstraintLayout implements SkinSupportable {
    private final BackgroundTintHelper backgroundTintHelper;

    public SkinCompatConstraintLayout(Context context) {
        this(context, null);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
     * Only forwards the color resource id to the helper. Unlike setBackgroundResource, it calls no
     * View setter itself.
     */
    public void setBackgroundColorId(@ColorRes int colorResId) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundColorId(colorResId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // super runs first, then the helper is told the id. The null check covers calls made
        // during the superclass constructor, before the field is assigned.
        super.setBackgroundResource(resid);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }
}
