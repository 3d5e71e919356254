/*
 * Makes a seek bar's background follow the skin. The constructor loads the background attributes
 * into a BackgroundTintHelper, and applySkin reapplies them. setBackgroundResource tells the
 * helper about backgrounds set from code. There is no getter for the helper, and DevImageDialog's
 * findTintHelper does not list this class.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import helper.SkinSupportable;

public class SkinAppCompatSeekBar extends AppCompatSeekBar implements SkinSupportable {

    private final BackgroundTintHelper backgroundHelper;

    public SkinAppCompatSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public SkinAppCompatSeekBar(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinAppCompatSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        // Calls made while the superclass constructor is still running see the helper field
        // unassigned and only reach super.
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

}
