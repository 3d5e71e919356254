/* Stand-in for the Android-skin-support library (skin.support), which no registry serves: only the members the app calls. */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.res.SkinCompatResources;

/**
 * Remembers a TextView's text colour and compound drawable resources and sets them again from the
 * skin in use.
 */
public class SkinCompatTextHelper extends SkinCompatHelper {

    protected final TextView view;
    private int textColorResId = INVALID_ID;
    private int textColorHintResId = INVALID_ID;
    protected int drawableLeftResId = INVALID_ID;
    protected int drawableTopResId = INVALID_ID;
    protected int drawableRightResId = INVALID_ID;
    protected int drawableBottomResId = INVALID_ID;
    private boolean relative;

    public SkinCompatTextHelper(TextView view) {
        this.view = view;
    }

    /**
     * This stub always returns the base helper, while the library returns its
     * SkinCompatTextHelperV17 subclass on API 17 and up.
     */
    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
    }

    /**
     * Only raw android: resource ids written in the layout XML are read, and defStyleAttr is
     * ignored, so colours and drawables that come from a style, a theme or a textAppearance are
     * not recorded. The library reads them through obtainStyledAttributes with defStyleAttr.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        textColorResId = attrResourceId(attrs, "textColor");
        textColorHintResId = attrResourceId(attrs, "textColorHint");
        drawableLeftResId = attrResourceId(attrs, "drawableLeft");
        drawableTopResId = attrResourceId(attrs, "drawableTop");
        drawableRightResId = attrResourceId(attrs, "drawableRight");
        drawableBottomResId = attrResourceId(attrs, "drawableBottom");
        applySkin();
    }

    /** Takes a colour resource for the text. */
    public void setTextColorId(int colorResId) {
        textColorResId = colorResId;
        applySkin();
    }

    public void onSetTextAppearance(Context context, int resId) {
        int[] attrs = {android.R.attr.textColor};
        android.content.res.TypedArray a = context.obtainStyledAttributes(resId, attrs);
        int color = a.getResourceId(0, INVALID_ID);
        a.recycle();
        if (!isInvalidResId(color)) {
            textColorResId = color;
            applySkin();
        }
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        relative = false;
        setDrawables(left, top, right, bottom);
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        relative = true;
        setDrawables(start, top, end, bottom);
    }

    private void setDrawables(int left, int top, int right, int bottom) {
        drawableLeftResId = left;
        drawableTopResId = top;
        drawableRightResId = right;
        drawableBottomResId = bottom;
        applySkin();
    }

    public void applySkin() {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (!isInvalidResId(textColorResId)) {
            view.setTextColor(SkinCompatResources.getColorStateList(context, textColorResId));
        }
        if (!isInvalidResId(textColorHintResId)) {
            view.setHintTextColor(SkinCompatResources.getColorStateList(context, textColorHintResId));
        }
        if (isInvalidResId(drawableLeftResId) && isInvalidResId(drawableTopResId) && isInvalidResId(drawableRightResId) && isInvalidResId(drawableBottomResId)) {
            return;
        }
        android.graphics.drawable.Drawable l = isInvalidResId(drawableLeftResId) ? null : SkinCompatResources.drawable(context, drawableLeftResId);
        android.graphics.drawable.Drawable t = isInvalidResId(drawableTopResId) ? null : SkinCompatResources.drawable(context, drawableTopResId);
        android.graphics.drawable.Drawable r = isInvalidResId(drawableRightResId) ? null : SkinCompatResources.drawable(context, drawableRightResId);
        android.graphics.drawable.Drawable b = isInvalidResId(drawableBottomResId) ? null : SkinCompatResources.drawable(context, drawableBottomResId);
        if (relative) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(l, t, r, b);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(l, t, r, b);
        }
    }

}
