/*
 * Shows a captured bitmap in a full-screen dialog with a close icon, a send button and a notice
 * banner. The constructor inflates the layout and wires the close icon to dismiss. Chainable
 * setters fill in the image, texts and send listener, and onCreate attaches the view and stretches
 * the window. Each show() slides the banner in from above and hides it a few seconds later.
 */
package com.solrino.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;

import res.AppR;

/**
 *  截屏分享弹窗
 */

public class ScreenShotDialog extends Dialog {

    private Context context;

    private ImageView screenshotImage;

    private RelativeLayout screenshotContainer;

    private TextView sendButton;

    private View rootView;

    private TextView notifyText;

    public ScreenShotDialog(Context context) {
        this(context, AppR.StyleRes.liveDialog);
        this.context = context;
    }


    public ScreenShotDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(AppR.LayoutRes.screen_shot_dialog, null);
        screenshotContainer = (RelativeLayout)rootView.findViewById(AppR.IdRes.rl_screenshot_container);
        screenshotImage = (ImageView)rootView.findViewById(AppR.IdRes.iv_screen_shot);
        sendButton = (TextView)rootView.findViewById(AppR.IdRes.tv_send_button);

        notifyText = (TextView)rootView.findViewById(AppR.IdRes.tv_notify_info);
        rootView.findViewById(AppR.IdRes.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public ScreenShotDialog setSendButtonText(int resId) {
        sendButton.setText(resId);
        return this;
    }

    /**
     * Sizes the image to the screen width minus 96 dp and keeps its aspect ratio. For example, a
     * 1080×1920 bitmap on a 1080-px screen at density 3 gets width 1080 − 288 = 792 and height
     * (int)(792 × 1.7778) = 1408. A null bitmap leaves the views unchanged.
     */
    public ScreenShotDialog setScreenshot(Bitmap bm) {
        if (bm == null) {
            return this;
        }
        //实现等比例显示图片
        float rate = bm.getHeight() / (bm.getWidth() * 1.0f);
        int width = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 96);


        // The image gets LinearLayout params and the container gets RelativeLayout params, so each
        // type must match that view's parent in the layout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, (int) (width * rate));
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        screenshotImage.setLayoutParams(lp);
        screenshotContainer.setLayoutParams(rp);
        screenshotImage.setImageBitmap(bm);
        return this;
    }

    public ScreenShotDialog setNotifyText(int resId) {
        notifyText.setText(resId);
        return this;
    }

    public ScreenShotDialog setSendClickListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(rootView);
        // Runs after setContentView so the window fills the screen instead of wrapping its
        // content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        // The banner starts 44 dp above its place and slides down over 500 ms. 3000 ms after the
        // animation ends it is set GONE and stays hidden.
        super.show();
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(notifyText, "translationY", -DensityUtils.dpToPx(getContext(), 44f), 0);
        inAnim.setDuration(500);
        inAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                notifyText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyText.setVisibility(View.GONE);
                    }
                },3000);
            }
        });
        inAnim.start();
    }
}
