/*
 * Lays its children out in one horizontal row of itemLength squares. Each child is shifted by
 * itemLength - pressedWidth, so neighbours overlap by pressedWidth. With reverse set, the order is
 * mirrored and the first child sits at the right end. When the width spec is AT_MOST, onMeasure
 * sets the width to fit the row exactly. The two factory methods only build round avatar
 * ImageViews of itemLength and do not add them; the setters apply only to views built and layouts
 * run after the call.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;

import res.R;

public class OverlayView extends ViewGroup {

    /**
     * 是否需要镜像.
     */
    private boolean reverse;

    /**
     * 是否对头像颜色处理
     * true时，头像颜色根据性别进行处理
     * false时，头像颜色为白色
     */
    private boolean avatarColoring = false;

    /**
     * 每张图片的长度.
     */
    private int itemLength;

    /**
     * 相邻图片重叠的宽度.
     */
    private int pressedWidth;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are 32dp items, 6dp overlap and no mirroring.
     */
    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context
            .obtainStyledAttributes(attrs, R.styleable.OverlayView);
        itemLength = a
            .getDimensionPixelOffset(R.styleable.OverlayView_overlay_length,
                                     DensityUtils.dip2px(context, 32));
        pressedWidth = a
            .getDimensionPixelOffset(R.styleable.OverlayView_overlay_pressed_length,
                                     DensityUtils.dip2px(context, 6));
        reverse = a.getBoolean(R.styleable.OverlayView_overlay_reverse, false);
        a.recycle();
    }

    /**
     * Builds a round image for a URL over a solid background of the given color; the padding,
     * converted from dp, leaves that color showing as a ring.
     */
    public View createColorView(String url, @ColorInt int color, float padding) {
        ImageView view = new ImageView(getContext());
        int px = DensityUtils.dip2px(getContext(), padding);
        GradientDrawable drawable = new GradientDrawable();
        // A 100px radius rounds the background into a circle for items up to 200px on a side.
        drawable.setCornerRadius(100);
        drawable.setColor(color);
        view.setBackgroundDrawable(drawable);
        view.setPadding(px, px, px, px);
        view.setLayoutParams(new ViewGroup.LayoutParams(itemLength,
                itemLength));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader2.getInstance().displayImage(view, url,
                ImageOptions.create().placeholder(R.drawable.pic_me_avatar).cornerRadius(itemLength / 2).size(itemLength));
        return view;
    }

    /**
     * Built the same way as createColorView, but the ring color comes from the user instead of
     * being passed in.
     */
    public View createAvatarView(DataLogin login, float padding) {
        ImageView view = new ImageView(getContext());
        int px = DensityUtils.dip2px(getContext(), padding);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(100);
        // With coloring on, gender codes 1 and 2 each get their own color, and 0 or any other
        // value shares one; with it off, every ring uses the white resource.
        if (avatarColoring) {
            switch (login.getGender()) {
                case 0:
                    drawable.setColor(getResources().getColor(R.color.color_E9E8E8));
                    break;
                case 1:
                    drawable.setColor(getResources().getColor(R.color.color_7EA6FD));
                    break;
                case 2:
                    drawable.setColor(getResources().getColor(R.color.color_FF85A4));
                    break;
                default:
                    drawable.setColor(getResources().getColor(R.color.color_E9E8E8));

            }
        } else {
            drawable.setColor(getResources().getColor(R.color.white));
        }
        view.setBackgroundDrawable(drawable);
        view.setPadding(px, px, px, px);
        view.setLayoutParams(new ViewGroup.LayoutParams(itemLength,
                                                        itemLength));
        ImageLoader2.getInstance().displayImage(view, login.getHeadPortraitUrl(),
                           ImageOptions.create().placeholder(R.drawable.pic_me_avatar).cornerRadius(itemLength / 2).size(itemLength));
        return view;
    }

    /**
     * Sets whether to re-image all items.
     *
     * @param reverse whether or not to achieve reverse order
     */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Checks whether the order of the pictures is reversed.
     *
     * @return reversed state of the pictures
     */
    public boolean isReverse() {
        return reverse;
    }

    /**
     * Applies only to views built and layouts run after this call.
     */
    public void setItemLength(int itemLength) {
        this.itemLength = itemLength;
    }

    public void setPressedWidth(int pressedWidth) {
        this.pressedWidth = pressedWidth;
    }

    public void setAvatarColoring(boolean avatarColoring) {
        this.avatarColoring = avatarColoring;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing is placed until the view has a positive measured size.
        int parentWidth = getMeasuredWidth();
        int parentHeight = getMeasuredHeight();
        if (parentWidth <= 0 || parentHeight <= 0)
            return;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            final int x, y, w, h;
            // With 32px items, 6px overlap and three children, normal order puts them at x = 0, 26
            // and 52; reversed, child 0 goes to 52 and child 2 to 0. Later children draw over
            // earlier ones in both cases.
            if (reverse) {
                x = (count - 1 - i) * (itemLength - pressedWidth);
            } else {
                x = i * (itemLength - pressedWidth);
            }
            y = 0;
            // Every child gets itemLength by itemLength, whatever its own layout params say.
            w = itemLength;
            h = itemLength;
            view.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an AT_MOST width is replaced; EXACTLY and UNSPECIFIED specs, and an empty group,
        // pass through unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                && getChildCount() > 0) {
            int childCount = getChildCount();
            // The width equals the right edge of the last child, pressedWidth + n * (itemLength -
            // pressedWidth); three 32px items with 6px overlap give 6 + 3 * 26 = 84, which is 52 +
            // 32.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(pressedWidth
                    + childCount * (itemLength - pressedWidth),
                    MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
