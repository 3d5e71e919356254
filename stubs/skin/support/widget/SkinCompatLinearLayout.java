/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** LinearLayout whose background follow the skin. */
public class SkinCompatLinearLayout extends LinearLayout implements SkinCompatWidget {

    private final SkinViewHelper skin;

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinViewHelper(this, attrs, defStyleAttr);
    }

    @Override
    public SkinViewHelper getSkinViewHelper() {
        return skin;
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        SkinViewHelper.onSetBackgroundResource(skin, resId);
    }
}
