/*
 * Gives a view pager a skin-aware background. The helper is loaded from attributes with a default
 * style of 0, reapplied by applySkin, kept informed by setBackgroundResource and exposed for
 * DevImageDialog's scan. Only the two base ViewPager constructors are offered, and the
 * one-argument form chains with null attributes.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import helper.SkinSupportable;

public class SkinViewPager extends ViewPager implements SkinSupportable {
    private final BackgroundTintHelper backgroundTintHelper;

    public SkinViewPager(@NonNull Context context) {
        this(context, null);
    }

    public SkinViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        // super first, then the helper. The null check covers calls made while the superclass
        // constructor runs.
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

}
