/*
 * Unlock view that shows a pulsing go button above a description line. At construction it inflates
 * its layout, starts an endless scale animation on the button and makes the whole view clickable.
 * setAdClickCallback fills the description from the plan's copy text, and a click passes the
 * stored view type to the callback's setProgress.
 */
package com.solrino.collect.ad.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import a8.ViewClickListener;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solrino.data.adv.DataAdvertPlan;
import app.config.R;
import app.callback.PlaybackControl;

public class AdGoButtonView extends AdBaseUnlockView {

    private TextView descriptionText;
    private AnimatorSet animatorSet;

    public AdGoButtonView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdGoButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdGoButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_go_button_layout, this, true);
        setBackgroundResource(R.drawable.ad_rect_77000000_st_3fffffff_c100);
        descriptionText = findViewById(R.id.ad_go_button_description);
        View goButton = findViewById(R.id.ad_go_button);
        startScaleAnimation(goButton);

        // The listener sits on the whole view rather than just the go button, so any tap on it
        // counts. The field is initialised before any constructor body runs, so it is already set
        // here.
        setOnClickListener(clickListener);
    }

    /**
     * Scales the view 1.0 → 1.05 → 1.0 on both axes; setDuration on the set gives each child 1000
     * ms, and because the children repeat infinitely the set never ends on its own.
     */
    private void startScaleAnimation(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.05f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.05f, 1.0f);

        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX,scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Cancels the pulse and drops the set; the set is only created in initView, so nothing in this
     * class restarts it afterwards.
     */
    @Override
    public void stopAnimations() {
        super.stopAnimations();
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
    }

    @Override
    public void setAdClickCallback(int viewType, @Nullable DataAdvertPlan adAdvInfo, @Nullable PlaybackControl adCallback) {
        super.setAdClickCallback(viewType, adAdvInfo, adCallback);
        // The empty-text string is used when the plan or its local advert info is null, or when
        // the copy text is null or empty.
        if (adAdvInfo != null && adAdvInfo.getLocalDataAdvertInfo() != null) {
            if (TextUtils.isEmpty(adAdvInfo.getLocalDataAdvertInfo().getCopyText())) {
                descriptionText.setText(R.string.ad_go_button_empty);
            } else {
                descriptionText.setText(adAdvInfo.getLocalDataAdvertInfo().getCopyText());
            }
        } else {
            descriptionText.setText(R.string.ad_go_button_empty);
        }
    }

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            // Without a callback, a click does nothing.
            if (getAdCallback() != null) {
                getAdCallback().setProgress(getViewType());
            }
        }
    };
}
