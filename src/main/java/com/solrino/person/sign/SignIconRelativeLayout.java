/*
 * Custom RelativeLayout that holds a gray star image and a colored star image from view_sign_icon.
 * Callers can load both images, fade the gray one and switch which one is visible.
 */
package com.solrino.person.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.person.R;

public class SignIconRelativeLayout extends RelativeLayout {

    private ImageView starIcon;
    private ImageView grayStarIcon;

    public SignIconRelativeLayout(Context context) {
        this(context, null);
    }

    public SignIconRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignIconRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {

        // With a non-null root and no attach flag, inflate attaches the layout to this view and
        // returns this view, so the lookups find both stars among its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_sign_icon, this);
        grayStarIcon = rootView.findViewById(R.id.iv_sign_star_gray_7);
        starIcon = rootView.findViewById(R.id.iv_sign_star_7);
    }

    /**
     * Both images share one ImageOptions with default_gashapon_gift as the placeholder. The size
     * is applied only when width and height are both positive, so 0 or a negative value leaves no
     * size set.
     */
    public void loadIcons(String grayIcon, String icon, int width, int height) {
        ImageOptions imageOptions = ImageOptions.create();
        if (width > 0 && height > 0) {
            imageOptions.setSize(width, height);
        }

        imageOptions.setPlaceholder(R.drawable.default_gashapon_gift);
        ImageLoader2.getInstance().loadImage(grayStarIcon, grayIcon, imageOptions);
        ImageLoader2.getInstance().loadImage(starIcon, icon, imageOptions);
    }

    /**
     * Does nothing if the gray image was not found at inflation. Only the gray star's alpha
     * changes.
     */
    public void setGrayIconAlpha(float alpha) {
        if (grayStarIcon != null) {
            grayStarIcon.setAlpha(alpha);
        }
    }

    /**
     * True shows only the colored star and false shows only the gray one, so exactly one of them
     * is visible after each call.
     */
    public void setSelect(boolean grayAnimat) {
        if (grayAnimat) {
            starIcon.setVisibility(VISIBLE);
            grayStarIcon.setVisibility(GONE);
        } else {
            starIcon.setVisibility(GONE);
            grayStarIcon.setVisibility(VISIBLE);
        }
    }
}
