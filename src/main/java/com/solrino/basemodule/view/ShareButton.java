/*
 * Builds a share button by inflating a fixed layout holding an icon and a title and adding it as
 * the only child. The title and icon come from styled attributes in the constructor and can be
 * replaced later through setContent. Clicks go to the icon view, so setContent and
 * setOnClickListener both rely on the views found in the constructor.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppResources;

/**
 * 分享按钮view
 *
 */
public class ShareButton extends LinearLayout {
    private TextView titleView;
    private ImageView iconView;

    public ShareButton(Context context) {
        this(context, null);
    }

    /**
     * 设置内容
     * 
     * @param title 标题
     * @param resId 图片
     */
    public void setContent(String title, int resId) {
        titleView.setText(title);
        iconView.setImageResource(resId);
    }

    /**
     * Attaches the listener to the icon only, so taps on the title or elsewhere in this layout do
     * not reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        iconView.setOnClickListener(l);
    }

    public ShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AppResources.StyleableRes.ShareButton,
                defStyle, 0);
        // Reads the title from index 0 of the styled array; a missing value gives null.
        String title = a.getString(0);
        int icon = 0;
        if (a.hasValue(AppResources.StyleableRes.ShareButton_icons)) {
            icon = a.getResourceId(AppResources.StyleableRes.ShareButton_icons, 0);
        }
        // Inflated with no parent, so the params of the layout's root are dropped and addView
        // below gives it this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.es_view_btn_share, null);
        iconView = view.findViewById(AppResources.IdRes.view_btn_share_iv);
        titleView = view.findViewById(AppResources.IdRes.view_btn_share_tv);
        titleView.setText(title);
        // The colour and the 12 sp size are fixed here and override whatever the inflated layout
        // sets.
        titleView.setTextColor(Color.parseColor("#27292B"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // An icon of 0 means the attribute was absent or held no resource, so the image from the
        // inflated layout is kept.
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        addView(view);

        a.recycle();
    }
}
