/*
 * Composite button that inflates a layout with a background image and a text label and offers
 * setters for both. setText always resets the image to the default button drawable, so a remote
 * background from setBackground must be applied after the text. GiftBigCardButtonGroupView follows
 * that order for its awaken label.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppResources;
import com.solrino.base.imageloader.ImageLoader2;

/**
 * 礼物大卡按钮
 */

public class GiftBigCardButtonView extends ConstraintLayout {

    private TextView buttonText;
    private ImageView buttonImage;

    public GiftBigCardButtonView(Context context) {
        this(context, null);
    }

    public GiftBigCardButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view itself, so bindViews can look up the children right afterwards.
        View.inflate(context, AppResources.LayoutRes.base_gift_big_card_button_layout, this);

        bindViews();
    }

    public void bindViews() {
        buttonImage = findViewById(AppResources.IdRes.iv_button);
        buttonText = findViewById(AppResources.IdRes.tv_button);
    }

    /**
     * Returns only the x coordinate of the label in window coordinates, for example 120 when the
     * label starts 120 px from the window's left edge; it is only meaningful once the view has
     * been laid out.
     */
    public int getLocation() {
        int[] location = new int[2];
        buttonText.getLocationInWindow(location);
        return location[0];
    }

    public void setBackground(String url) {
        // Loads the URL into the image child, passing the default button drawable along with it.
        ImageLoader2.getInstance().load(buttonImage, url, AppResources.DrawableRes.base_bg_gift_big_card_button, 104, 35);
    }

    public void setContentAlpha(float alpha) {
        buttonText.setAlpha(alpha);
        buttonImage.setAlpha(alpha);
    }

    /**
     * Resetting the image here keeps a remote background from an earlier binding from staying
     * behind a new label.
     */
    public void setText(CharSequence text) {
        buttonText.setText(text);
        buttonImage.setImageResource(AppResources.DrawableRes.base_bg_gift_big_card_button);
    }

    public void setText(int resId) {
        buttonText.setText(resId);
        buttonImage.setImageResource(AppResources.DrawableRes.base_bg_gift_big_card_button);
    }

    public void setTextColor(@ColorInt int color) {
        buttonText.setTextColor(color);
    }

    /**
     * A null typeface is ignored, so the label keeps its current font.
     */
    public void setTypeface(Typeface typeface) {
        if (typeface != null) {
            buttonText.setTypeface(typeface);
        }
    }
}
