/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * What the skin-aware widgets share: the background helper, for text views also the text helper,
 * and whether skin changes reach the view at all.
 */
public final class SkinViewHelper {

    final BackgroundTintHelper background;
    final TextHelper text;
    private boolean applySkinEnable = true;

    SkinViewHelper(View view, AttributeSet attrs, int defStyleAttr) {
        background = new BackgroundTintHelper(view);
        background.loadFromAttributes(attrs, defStyleAttr);
        if (view instanceof TextView) {
            text = new TextHelper((TextView) view);
            text.loadFromAttributes(attrs, defStyleAttr);
        } else {
            text = null;
        }
    }

    /** With false, skin changes leave the view as it is. */
    void setApplySkinEnable(boolean enable) {
        applySkinEnable = enable;
    }

    /** Sets the remembered resources again from the skin in use; false when the view is left as it is. */
    boolean applySkin() {
        if (!applySkinEnable) {
            return false;
        }
        background.applySkin();
        if (text != null) {
            text.applySkin();
        }
        return true;
    }

    /*
     * What the widgets' overrides record. The view's constructor may call them before its
     * helper exists, so a null helper records nothing.
     */

    static void onSetBackgroundResource(SkinViewHelper helper, int resId) {
        if (helper != null) {
            helper.background.onSetBackgroundResource(resId);
        }
    }

    static void onSetCompoundDrawables(SkinViewHelper helper, int left, int top, int right, int bottom) {
        if (helper != null) {
            helper.text.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    static void onSetTextAppearance(SkinViewHelper helper, android.content.Context context, int resId) {
        if (helper != null) {
            helper.text.onSetTextAppearance(context, resId);
        }
    }
}
