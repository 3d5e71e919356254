/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** View whose background follow the skin. */
public class SkinCompatView extends View implements SkinCompatWidget {

    private final SkinViewHelper skin;

    public SkinCompatView(Context context) {
        this(context, null);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinViewHelper(this, attrs, 0);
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
