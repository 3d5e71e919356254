/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/** AppCompatTextView whose background, text colour and compound drawables follow the skin. */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatWidget.Text {

    private final SkinViewHelper skin;
    private SkinCompatSupportable applyListener;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skin = new SkinViewHelper(this, attrs, 0);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skin = new SkinViewHelper(this, attrs, defStyleAttr);
    }

    @Override
    public SkinViewHelper getSkinViewHelper() {
        return skin;
    }

    /**
     * Only this form of the compound drawable setter is recorded. Unlike the library's
     * SkinCompatTextView, this stub does not override
     * setCompoundDrawablesRelativeWithIntrinsicBounds, so relative drawables set from code do not
     * follow the skin.
     */
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        SkinViewHelper.onSetCompoundDrawables(skin, left, top, right, bottom);
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        SkinViewHelper.onSetTextAppearance(skin, context, resId);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        SkinViewHelper.onSetBackgroundResource(skin, resId);
    }

    /** Told each time a skin has been applied to this view. */
    public void setApplyListener(SkinCompatSupportable applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public void applySkin() {
        SkinCompatWidget.Text.super.applySkin();
        if (applyListener != null) {
            applyListener.applySkin();
        }
    }
}
