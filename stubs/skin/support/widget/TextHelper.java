/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.widget.TextView;

/** The text colour and compound drawable helper of the skin-aware text views. */
public class TextHelper extends SkinCompatTextHelper {
    public TextHelper(TextView view) {
        super(view);
    }

    /** Left, top, right and bottom drawable resources, in that order. */
    public Integer[] getCompoundDrawableResIds() {
        return new Integer[]{drawableLeftResId, drawableTopResId, drawableRightResId, drawableBottomResId};
    }

    public int getDrawableLeftResId() {
        return drawableLeftResId;
    }

    public int getDrawableTopResId() {
        return drawableTopResId;
    }

    public int getDrawableRightResId() {
        return drawableRightResId;
    }

    public int getDrawableBottomResId() {
        return drawableBottomResId;
    }
}
