/*
 * An image view with shape support whose background follows the skin unless it is marked as a
 * network picture. setNetworkPic sets a flag that makes applySkin do nothing, so such a view keeps
 * its current background across skin changes. setBackgroundResource informs the helper either way.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;

import helper.SkinNetworkPicSupportable;
import helper.SkinSupportable;

/**
 * @description 兼容包装器
 */
public class SkinShapeableImageView extends ShapeableImageView implements SkinSupportable, SkinNetworkPicSupportable {
    private final BackgroundTintHelper backgroundHelper;
    /**
     * False by default; only setNetworkPic changes it.
     */
    private boolean networkPic = false;


    public SkinShapeableImageView(Context context) {
        this(context, null);
    }

    public SkinShapeableImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinShapeableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (networkPic) {
            return;
        }
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // Runs even for network pictures, so the helper's recorded id stays current if the flag is
        // later cleared.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setNetworkPic(boolean networkPic) {
        this.networkPic = networkPic;
    }

}
