/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

import helper.SkinSupportable;

/** AppCompatTextView whose background, text colour and compound drawables follow the skin. */
public class SkinCompatTextView extends AppCompatTextView implements SkinSupportable {

    private final BackgroundTintHelper backgroundTintHelper;
    private final TextHelper textHelper;
    private boolean applySkinEnable = true;

    public SkinCompatTextView(Context context) {
        this(context, null);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, 0);
        textHelper = new TextHelper(this);
        textHelper.loadFromAttributes(attrs, 0);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundTintHelper = new BackgroundTintHelper(this);
        backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = new TextHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    public BackgroundTintHelper getBackgroundTintHelper() {
        return backgroundTintHelper;
    }

    public TextHelper getTextHelper() {
        return textHelper;
    }

    public void setTextColorById(int colorResId) {
        if (textHelper != null) {
            textHelper.a(colorResId);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.c(left, top, right, bottom);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.e(context, resId);
        }
    }

    public void setBackgroundColorId(int colorResId) {
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundColorId(colorResId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(resId);
        }
    }

    /** With false, skin changes leave this view as it is. */
    public void setApplySkinEnable(boolean enable) {
        applySkinEnable = enable;
    }

    @Override
    public void applySkin() {
        if (!applySkinEnable) {
            return;
        }
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }
}
