/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import helper.ThemeHandler;

/** A theme handler over the background helper: the attached view's background follows the skin. */
public class SkinThemeHandler implements ThemeHandler {

    private SkinCompatBackgroundHelper helper;

    @Override
    public void register(View view) {
        helper = new SkinCompatBackgroundHelper(view);
    }

    @Override
    public void attachView(View view) {
        register(view);
    }

    @Override
    public void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        if (helper != null) {
            helper.loadFromAttributes(attrs, defStyleAttr);
        }
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        applyAttributes(attrs, defStyleAttr);
    }

    @Override
    public void refreshTheme() {
        if (helper != null) {
            helper.applySkin();
        }
    }

    @Override
    public void applySkin() {
        refreshTheme();
    }

    @Override
    public void applyBackgroundColor(int colorRes) {
        if (helper != null) {
            helper.onSetBackgroundColorId(colorRes);
        }
    }

    @Override
    public void applyBackgroundRes(int drawableRes) {
        if (helper != null) {
            helper.onSetBackgroundResource(drawableRes);
        }
    }

    @Override
    public void applyBackground(int resId) {
        applyBackgroundRes(resId);
    }
}
