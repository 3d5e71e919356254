package helper;

import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps a view's background resource and sets it again from the skin in use: the view is
 * attached first, then its attributes are read, and refreshTheme re-applies the background.
 */
public interface ThemeHandler {

    void register(View view);

    void attachView(View view);

    void applyAttributes(AttributeSet attrs, int defStyleAttr);

    void loadAttributes(AttributeSet attrs, int defStyleAttr);

    void refreshTheme();

    void applySkin();

    /** A colour resource for the background. */
    void applyBackgroundColor(int colorRes);

    /** A drawable resource for the background. */
    void applyBackgroundRes(int drawableRes);

    void applyBackground(int resId);
}
