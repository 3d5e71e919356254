package skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps a text view's skin-dependent text colour, compound drawables and text appearance and sets
 * them again from the skin in use: the view is attached first, then its attributes are read, and
 * applySkin re-applies them. The app's skin provider hands it out (HelperHolder.getSecondService).
 */
public interface StyleHelper {

    void attachView(View view);

    void loadAttributes(AttributeSet attrs, int defStyleAttr);

    void applySkin();

    /** A colour resource for the text. */
    void applyColor(int colorRes);

    void applyDrawablesRelative(int start, int top, int end, int bottom);

    void applyDrawables(int left, int top, int right, int bottom);

    void applyTextAppearance(Context context, int resId);
}
