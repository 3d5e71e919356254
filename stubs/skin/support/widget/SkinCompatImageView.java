/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

import helper.SkinNetworkPicSupportable;
/** AppCompatImageView whose background and src follow the skin. */
public class SkinCompatImageView extends AppCompatImageView implements SkinCompatWidget, SkinNetworkPicSupportable {

    private final SkinViewHelper skin;
    private final ImageHelper imageHelper;
    private boolean networkPic;

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinViewHelper(this, attrs, 0);
        imageHelper = new ImageHelper(this);
        imageHelper.loadFromAttributes(attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinViewHelper(this, attrs, defStyleAttr);
        imageHelper = new ImageHelper(this);
        imageHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public SkinViewHelper getSkinViewHelper() {
        return skin;
    }

    public ImageHelper getImageHelper() {
        return imageHelper;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (imageHelper != null) {
            imageHelper.setImageResource(resId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        SkinViewHelper.onSetBackgroundResource(skin, resId);
    }

    /** A picture loaded from the network: skin changes leave its image alone. */
    @Override
    public void setNetworkPic(boolean networkPic) {
        this.networkPic = networkPic;
    }

    public boolean isNetworkPic() {
        return networkPic;
    }

    @Override
    public void applySkin() {
        // The library's view re-applies both the background and the image on every skin change.
        // Here the image is left alone when skin changes are turned off for this view or the
        // picture came from the network.
        if (skin.applySkin() && !networkPic) {
            imageHelper.applySkin();
        }
    }
}
