/*
 * Shows a modal loading indicator made of an animated icon and an optional caption. Its views are
 * inflated once in the constructor from the static defaults, and they become the dialog's content
 * when it is first created. showLoading and showLoadingText show the dialog, set whether it can be
 * cancelled and the caption, and start the icon animation; dismiss stops that animation before
 * closing.
 */
package com.solrino.base.baseclass.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;

import app.shared.AppConstants;

public class LoadingDialog extends Dialog {
    /**
     * Static defaults are read only in the constructor, so changing them affects dialogs created
     * afterwards, not existing ones.
     */
    public static int defaultIconRes = AppConstants.Drawables.bg_loading;
    /**
     * Value in dp, converted to pixels and applied as top padding only when greater than zero.
     */
    public static int textPaddingTop = 0;
    public static int defaultText = AppConstants.DateFormats.lib_loading;

    private AnimationDrawable animation;
    private View contentView;
    private ImageView iconView;
    private TextView textView;
    private LinearLayout loadingLayout;

    public LoadingDialog(Context context) {
        super(context, AppConstants.Styles.custom_loading_dialog);
        // Inflating here rather than in onCreate lets setDarkStyle or setLightStyle work before
        // the dialog is first shown.
        contentView = LayoutInflater.from(context).inflate(AppConstants.Layouts.layout_loading_dialog, null);
        textView = (TextView) contentView.findViewById(AppConstants.Ids.tv_loading);
        loadingLayout = (LinearLayout) contentView.findViewById(AppConstants.Ids.ll_loading);
        this.iconView = (ImageView) contentView.findViewById(AppConstants.Ids.iv_loading_icon);
        iconView.setBackgroundResource(defaultIconRes);
        if (textPaddingTop > 0) {
            textView.setPadding(0, DensityUtils.dpToPx(textPaddingTop), 0, 0);
        }
        textView.setText(defaultText);
    }

    public void setDarkStyle() {
        loadingLayout.setBackgroundResource(AppConstants.Drawables.shape_round_rect_dark_gray);
    }

    public void setLightStyle() {
        loadingLayout.setBackgroundResource(AppConstants.Drawables.shape_round_rect_light_grey_8dp);
    }

    public void showLoadingText(String content) {
        showLoading(content, false);
    }

    public void showLoading(String content, boolean cancelabel) {
        // show runs onCreate on the first call, which attaches contentView; the cancel flag covers
        // both the back key and outside touches.
        super.show();
        setCancelable(cancelabel);
        setCanceledOnTouchOutside(cancelabel);
        // Null or empty content hides the caption instead of keeping the default text.
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }

        // The icon background set from defaultIconRes must be an AnimationDrawable; it is fetched
        // once and reused on later shows.
        if (animation == null) {
            animation = (AnimationDrawable) iconView.getBackground();
        }
        animation.start();
    }

    @Override
    public void dismiss() {

        try {
            if (this.animation != null && this.animation.isRunning()) {
                this.animation.stop();
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } finally {
                super.dismiss();
            }

            return;
        }

        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(contentView);
    }
}
