/*
 * Plays a looping ripple: an outer and an inner circle view, inflated from a layout, shrink while
 * fading in and then out, the inner one starting 400 ms later, while an optional caller view
 * pulses its scale alongside. startRipple builds new animators on each call and keeps them in
 * fields so cancelAnimations can stop the ones still running.
 */
package com.solrino.basemodule.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppResources;

/**
 * 引导页水波纹view
 */
public class GuideRippleView extends FrameLayout {

    /**
     * Cycle length in milliseconds for the circle set and for the caller view's pulse.
     */
    private static final long SET_DURATION = 1500;
    private static final long START_DELAY = 400;
    /**
     * Scale values where the fade turns: alpha rises while scale falls from 1 to fadeStart, then
     * drops back to zero at fadeRange, which is also the smallest scale.
     */
    private float fadeStart = 0.66f;
    private float fadeRange = 0.33f;

    private View circleOut;
    private View circleIn;

    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;


    public GuideRippleView(@NonNull Context context) {
        this(context, null);
    }


    public GuideRippleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideRippleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_guide_ripple_view, this, true);
        circleIn = findViewById(AppResources.IdRes.circle_in);
        circleOut = findViewById(AppResources.IdRes.circle_out);
    }

    /**
     * Only running animators are cancelled; ones never started are left alone.
     */
    public void cancelAnimations() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (scaleXAnimator != null && scaleXAnimator.isRunning()) {
            scaleXAnimator.cancel();
        }
        if (scaleYAnimator != null && scaleYAnimator.isRunning()) {
            scaleYAnimator.cancel();
        }
    }

    /**
     * 开始动画
     *
     * @param blurView 随水波纹一起缩放的view
     */
    public void startRipple(View blurView) {
        // outer ripple
        ValueAnimator scaleAnimatorBig = ValueAnimator.ofFloat(1, fadeStart, fadeRange);
        // Repeats forever: each cycle scales from 1 down to 0.66 and on to 0.33, then restarts at
        // 1.
        scaleAnimatorBig.setRepeatCount(-1);
        scaleAnimatorBig.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorBig.setDuration(SET_DURATION - 400);
        ScaleAlphaUpdateListener updaterBig = new ScaleAlphaUpdateListener(circleOut);
        scaleAnimatorBig.addUpdateListener(updaterBig);

        // inner
        ValueAnimator scaleAnimatorSmall = ValueAnimator.ofFloat(1, fadeStart, fadeRange);
        scaleAnimatorSmall.setRepeatCount(-1);
        scaleAnimatorSmall.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimatorSmall.setDuration(SET_DURATION - 400);
        // Delays only the inner circle's start, so the two rings run 400 ms apart.
        scaleAnimatorSmall.setStartDelay(START_DELAY);

        animatorSet = new AnimatorSet();
        // AnimatorSet.setDuration applies to every child, so both circles run 1500 ms cycles
        // rather than the 1100 ms set on each.
        animatorSet.setDuration(SET_DURATION);
        animatorSet.playTogether(scaleAnimatorSmall, scaleAnimatorBig);

        ScaleAlphaUpdateListener updaterSmall = new ScaleAlphaUpdateListener(circleIn);
        scaleAnimatorSmall.addUpdateListener(updaterSmall);

        // The caller's view grows by 13 percent and back every 1500 ms, animated outside the set;
        // null skips it.
        if (blurView != null) {
            scaleXAnimator = ObjectAnimator.ofFloat(blurView, "ScaleX", 1f, 1.13f, 1f);
            scaleYAnimator = ObjectAnimator.ofFloat(blurView, "ScaleY", 1f, 1.13f, 1f);
            scaleXAnimator.setDuration(SET_DURATION);
            scaleXAnimator.setRepeatCount(-1);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setDuration(SET_DURATION);
            scaleYAnimator.setRepeatCount(-1);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.start();
            scaleYAnimator.start();
        }
        animatorSet.start();
    }

    /**
     * 设置view缩放和透明度
     */
    class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private View target;

        public ScaleAlphaUpdateListener(View target) {
            this.target = target;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            // Scale follows the animated value directly, on the circle this listener was made for.
            target.setScaleX(value);
            target.setScaleY(value);
            // E.g. 0.825 is above fadeStart and gives alpha (1 - 0.825) / 0.33, about 0.53; 0.5 is
            // below it and gives 1 - (0.66 - 0.5) / 0.33, about 0.52, falling to 0 at 0.33.
            if (value > fadeStart) {
                double alpha = (1D - value) / fadeRange;
                target.setAlpha((float) alpha);
            } else {
                double alpha = (fadeStart - value) / (fadeStart - fadeRange);
                // invert
                alpha = 1D - alpha;
                target.setAlpha((float) alpha);
            }
        }
    }
}
