/*
 * A Lottie follow animation that shows itself, plays once, then hides. playFollowAnimation blocks
 * overlapping runs with the animating flag, which the end or cancel callback clears. reset rewinds
 * to the first frame and clears the flag but leaves visibility unchanged.
 */
package com.solrino.basemodule.view.follow;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public class EllipseAttentionBtn extends LottieAnimationView implements FollowButtonView {

    /**
     * This is its own flag rather than the Lottie state. It is true from the moment a play is
     * requested until the end or cancel callback runs, which includes the posted delay before
     * playback starts.
     */
    private boolean animating = false;

    public EllipseAttentionBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation(context);
    }

    public EllipseAttentionBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context);
    }

    public EllipseAttentionBtn(Context context) {
        super(context);
        initAnimation(context);
    }

    private void initAnimation(Context context) {
        setAnimation("lottie_data_live_room_follow_user.json");
    }

    @Override
    public void reset() {
        setProgress(0);
        animating = false;
    }

    @Override
    public void playFollowAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        setVisibility(View.VISIBLE);
        setProgress(0);
        // Playback is deferred to a later main-loop pass rather than started inside this call,
        // after the visibility and progress changes above.
        post(new Runnable() {
            @Override
            public void run() {
                playAnimation();
            }
        });
        addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener removes itself, so it fires once per play; the next play adds a new
                // one.
                animating = false;
                EllipseAttentionBtn.this.setVisibility(View.GONE);
                EllipseAttentionBtn.this.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                EllipseAttentionBtn.this.setVisibility(View.GONE);
                EllipseAttentionBtn.this.removeAnimatorListener(this);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }
}
