/*
 * Shows a full-screen guide dialog whose content card pops in from half size when the dialog
 * appears. onCreate inflates the layout, applies a font from the router's font service when one
 * loads, hides the card and builds the animation. onShow then reveals the card and starts that
 * animation, so the animation is always built before it is started. Tapping the backdrop or the
 * confirm button dismisses the dialog.
 */
package com.solrino.person.prinolia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import anim.ScaleInterpolator;
import app.router.UxRouter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;

/**
 * 礼物墙引导dialog
 */
public class PrinoLiaGuideDialog extends Dialog implements DialogInterface.OnShowListener {

    private View rootView;
    private View contentView;
    private AnimatorSet animatorSet;

    public PrinoLiaGuideDialog(@NonNull Context context) {
        // Theme 0 lets Dialog take its theme from the context.
        this(context, 0);
    }

    public PrinoLiaGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void playEntranceAnimation() {
        // Only builds the set; onShow starts it, scaling both axes from 0.5 to 1 together over 800
        // ms.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(contentView, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(contentView, "scaleY", 0.5f, 1f)
        );
        animatorSet.setDuration(800);
        animatorSet.setInterpolator(new ScaleInterpolator());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(getContext(), R.layout.dialog_gift_wall_guide, null);
        setContentView(rootView);
        contentView = rootView.findViewById(R.id.content_view);
        TextView titleView = rootView.findViewById(R.id.tv_title);
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        TextView btnView = rootView.findViewById(R.id.tv_confirm);
        // The service may be absent and the typeface may not load; in either case the layout's own
        // fonts stay.
        IFontService iFontService = (IFontService) UxRouter.getInstance().getProviderByPath("/collect/font");
        if (iFontService != null) {
            Typeface typeface = iFontService.loadTypefaceSafe(titleView.getContext(), "jiuzhouzhenshu");
            if (typeface != null) {
                titleView.setTypeface(typeface);
                tvContent.setTypeface(typeface);
                btnView.setTypeface(typeface);
            }
        }
        // Hidden until onShow, so the card is never seen at full size before the scale-up begins.
        contentView.setVisibility(View.INVISIBLE);
        playEntranceAnimation();

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Context context = getContext();
            // The window fills the screen, so taps anywhere outside the card reach rootView and
            // close the dialog.
            lp.width = DensityUtils.getScreenWidth(context);
            lp.height = DensityUtils.getScreenHeight(context);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PrinoLiaGuideDialog.this.dismiss();
            }
        });
        // Empty listeners make these images consume taps, so touching them does not dismiss the
        // dialog.
        rootView.findViewById(R.id.iv_bg).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        rootView.findViewById(R.id.iv_top).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        btnView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PrinoLiaGuideDialog.this.dismiss();
            }
        });
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (contentView != null && animatorSet != null) {
            // The card becomes visible in the same step the scale-up starts.
            contentView.setVisibility(View.VISIBLE);
            animatorSet.start();
        }
    }
}
