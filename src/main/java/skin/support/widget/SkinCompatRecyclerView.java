/*
 * Wraps a RecyclerView so its background follows the skin. A BackgroundTintHelper is loaded from
 * the attributes during construction and reapplied by applySkin. It is kept informed of
 * backgrounds set by resource or color id and exposed through getBackgroundTintHelper for
 * DevImageDialog's scan.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import helper.SkinSupportable;

/**
 * @description 兼容包装器
 */
public class SkinCompatRecyclerView extends RecyclerView implements SkinSupportable {
    private BackgroundTintHelper backgroundTintHelper;

    public SkinCompatRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SkinCompatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Passes the color resource id to the helper only. This method changes nothing on the view
     * directly.
     */
    public void setBackgroundColorId(@ColorRes int colorResId) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundColorId(colorResId);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // super first, then the helper. The null check handles calls made before the helper field
        // is assigned during superclass construction.
        super.setBackgroundResource(resid);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resid);
        }
    }
}
