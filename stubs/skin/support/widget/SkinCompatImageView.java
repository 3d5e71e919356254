/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

import helper.SkinNetworkPicSupportable;
import helper.SkinSupportable;

/** AppCompatImageView whose background and src follow the skin. */
public class SkinCompatImageView extends AppCompatImageView implements SkinSupportable, SkinNetworkPicSupportable {

    private final BackgroundTintHelper backgroundTintHelper;
    private final ImageHelper imageHelper;
    private boolean applySkinEnable = true;
    private boolean networkPic;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
        imageHelper = new ImageHelper(this);
        imageHelper.o(attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        imageHelper = new ImageHelper(this);
        imageHelper.o(attrs, defStyleAttr);
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    public ImageHelper getImageHelper() {
        return imageHelper;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (imageHelper != null) {
            imageHelper.g(resId);
        }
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

    /** A picture loaded from the network: skin changes leave its image alone. */
    @Override
    public void setNetworkPic(boolean networkPic) {
        this.networkPic = networkPic;
    }

    public boolean isNetworkPic() {
        return networkPic;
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
        if (imageHelper != null && !networkPic) {
            imageHelper.n();
        }
    }
}
