/*
 * Lets a horizontal scroll view's background follow the skin through a BackgroundTintHelper that
 * is loaded from its attributes and reapplied by applySkin. This class neither forwards
 * backgrounds set from code nor exposes the helper.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import helper.SkinSupportable;

public class SkinHorizontalScrollView extends HorizontalScrollView implements SkinSupportable {
    private BackgroundTintHelper backgroundTintHelper;

    public SkinHorizontalScrollView(Context context) {
        this(context, null);
    }

    public SkinHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
    }
}
