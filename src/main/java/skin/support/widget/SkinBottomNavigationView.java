/*
 * Lets a bottom navigation view's background follow the skin and hands its helper to
 * DevImageDialog through getBackgroundTintHelper. Each constructor calls its matching super
 * constructor instead of chaining to the three-argument form, then sets up the helper. The
 * one-argument form loads with null attributes, and the two-argument form uses a default style of
 * 0.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import helper.SkinSupportable;

public class SkinBottomNavigationView extends BottomNavigationView implements SkinSupportable {
    /**
     * Every constructor creates this helper, so applySkin follows the skin and DevImageDialog
     * finds the background.
     */
    private BackgroundTintHelper backgroundTintHelper;

    public SkinBottomNavigationView(@NonNull Context context) {
        super(context);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(null, 0);
    }

    public SkinBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
    }

    public SkinBottomNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /**
     * Read by DevImageDialog.findTintHelper. It is set in every constructor, so it is non-null
     * once construction finishes.
     */
    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }

}
