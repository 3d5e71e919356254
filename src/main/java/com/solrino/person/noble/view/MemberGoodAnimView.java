/*
 * Plays a one-shot reward animation over its own inflated layout. First the whole view fades in
 * while the bean image flies along a curve from above the start view into the centre of the ball
 * view, rotating and growing, and the success text rises 200 ms later. When that flight ends, the
 * ball view's frame animation runs once. After the frames finish, the bean flies out toward the
 * end view while shrinking, and both the view and the text fade out. Call setData first so the
 * text shows the right count, and start playAnimation only after layout, because every path point
 * is read from the children's current positions.
 */
package com.solrino.person.noble.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R2;

import app.time.QuantityStrings;

/**
 * @Desc 贵族赠送礼物动画 view
 */
public class MemberGoodAnimView extends RelativeLayout {
    private View startView;
    private View ballAnimView;
    private View endView;
    private ImageView beanImage;
    private TextView beanSuccessText;
    /**
     * Count shown in the success text; playTextRise reads it when the text animation starts, not
     * when setData is called.
     */
    private long bean;

    /**
     * Runs right after inflation in the constructor, so every view field is set before any
     * animation method can use it.
     */
    private void bindViews() {
        startView = findViewById(R2.id.iv_start_view);
        endView = findViewById(R2.id.iv_end_view);
        beanImage = findViewById(R2.id.iv_bean_anim);
        ballAnimView = findViewById(R2.id.view_ball_anim);
        beanSuccessText = findViewById(R2.id.tv_vip_get_bean_success);
    }

    public MemberGoodAnimView(@NonNull Context context) {
        this(context, null);
    }

    public MemberGoodAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberGoodAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly under this view,
        // where bindViews can find them.
        LayoutInflater.from(context).inflate(R2.layout2.person_layout_member_anim_view, this);
        bindViews();
    }

    /**
     * Each stage starts the next from a listener or a posted delay, so one call drives the whole
     * sequence; nothing stops earlier runs if it is called again.
     */
    public void playAnimation() {
        //第一阶段 显示 view
        fadeInSelf();

        //第二阶段 物品飞入球中
        int beanX = (int) (startView.getLeft() - 1.5f * startView.getWidth());
        int beanY = (int) (startView.getTop() - 1.5f * startView.getHeight());
        // Centres the bean on the ball, e.g. ball left 100, width 80 and bean width 30 give 100 +
        // 40 - 15 = 125.
        int ballX = ballAnimView.getLeft() + ballAnimView.getWidth() / 2 - beanImage.getWidth() / 2;
        int ballY = ballAnimView.getTop() + ballAnimView.getHeight() / 2 - beanImage.getHeight() / 2;
        int controlX = ballX;
        // The control point sits above the landing point, at the start view's vertical middle,
        // which bends the quadratic curve.
        int controlY = startView.getTop() + startView.getHeight() / 2;

        Path path = new Path();
        path.moveTo(beanX, beanY);
        path.quadTo(controlX, controlY, ballX, ballY);

        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        // With a single value the animator runs from 0 to the path length, so each update is a
        // distance along the curve that getPosTan turns into x and y.
        ValueAnimator animatorFly = ValueAnimator.ofFloat(pathMeasure.getLength());
        animatorFly.setInterpolator(new LinearInterpolator());
        final float[] pos = new float[2];
        animatorFly.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, pos, null);
                // Frames where either coordinate comes back as zero are skipped and the image
                // keeps its last position.
                if (pos[0] != 0 && pos[1] != 0) {
                    beanImage.setTranslationX(pos[0]);
                    beanImage.setTranslationY(pos[1]);
                }
            }
        });

        // Rotation from -90 to 0 and scale from 0 to 1 run alongside the flight, so the bean turns
        // upright and grows as it travels.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(beanImage, "rotation", -90f, 0);

        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(beanImage, "scaleX", 0f, 1f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(beanImage, "scaleY", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorFly, rotationAnim, animScaleX, animScaleY);
        // This overrides the duration of all four child animators, so flight, turn and growth all
        // last 500 ms.
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                beanImage.setVisibility(VISIBLE);
                // The text rise starts 200 ms into the flight, so the two overlap.
                beanImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playTextRise();
                    }
                }, 200);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playBallAnim();
            }
        });
        animatorSet.start();
    }

    private void playBallAnim() {
        beanImage.setVisibility(GONE);
        ballAnimView.setVisibility(VISIBLE);
        // The ball view's background must be an AnimationDrawable, or this cast throws; one-shot
        // mode makes it stop on its last frame.
        AnimationDrawable ballDrawable = (AnimationDrawable) ballAnimView.getBackground();
        ballDrawable.setOneShot(true);
        int time = 0;
        // The delay equals the sum of all frame durations, e.g. 10 frames of 50 ms give 500 ms, so
        // the next stage starts as the frames end.
        for (int i = 0; i < ballDrawable.getNumberOfFrames(); i++) {
            time += ballDrawable.getDuration(i);
        }
        // The delay is posted just before the drawable starts, so both are timed from about the
        // same moment.
        ballAnimView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ballAnimView.setVisibility(INVISIBLE);
                playBeanFly();
                fadeOutText();
            }
        }, time);
        ballDrawable.start();
    }

    //贝壳飞出
    private void playBeanFly() {
        // The image is swapped before the return flight, so the bean leaves the ball looking
        // different from how it entered.
        beanImage.setImageResource(R2.drawable.vip_get_bean_10);
        beanImage.setVisibility(VISIBLE);
        // getX includes the translation left by the first flight, so the return path starts where
        // the bean landed.
        int startX = (int) beanImage.getX();
        int startY = (int) beanImage.getY();
        int controlX = ballAnimView.getLeft() + ballAnimView.getWidth() / 2 - beanImage.getWidth() / 2;
        int controlY = endView.getTop() + endView.getHeight() / 2;
        int endX = endView.getLeft() + endView.getWidth() / 2 - beanImage.getWidth() / 2;
        // Ends one end-view height above the end view's top, centred on it horizontally.
        int endY = endView.getTop() - endView.getHeight();
        Path path = new Path();
        path.moveTo(startX, startY);
        path.quadTo(controlX, controlY, endX, endY);
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        // No interpolator is set here, so this flight uses the default easing, not the linear
        // timing of the first flight.
        ValueAnimator animatorFly = ValueAnimator.ofFloat(pathMeasure.getLength());
        final float[] pos = new float[2];
        animatorFly.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The whole-view fade starts with this flight and lasts the same 700 ms, so both
                // finish together.
                fadeOutSelf();
            }
        });
        animatorFly.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, pos, null);
                if (pos[0] != 0 && pos[1] != 0) {
                    // setX and setY place the image in parent coordinates, matching the getX and
                    // getY start point.
                    beanImage.setX(pos[0]);
                    beanImage.setY(pos[1]);
                }
            }
        });
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(beanImage, "scaleX", 1f, 0f);
        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(beanImage, "scaleY", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorFly, scaleAnimX, scaleAnimY);
        animatorSet.setDuration(700);
        animatorSet.start();
    }

    //整体消失
    private void fadeOutSelf() {
        // Fades this whole view, children included, from opaque to transparent; the view keeps its
        // visibility and stays at alpha 0.
        ObjectAnimator fadeout = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fadeout.setDuration(700);
        fadeout.start();
    }

    private void fadeInSelf() {
        // Lasts 500 ms, the same as the first flight it runs alongside.
        ObjectAnimator fadeout = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        fadeout.setDuration(500);
        fadeout.start();
    }

    //text 消失
    private void fadeOutText() {
        // Only the success text fades here; it runs at the same moment as the return flight
        // starts.
        ObjectAnimator fadeout = ObjectAnimator.ofFloat(beanSuccessText, "alpha", 1f, 0f);
        fadeout.setDuration(500);
        fadeout.start();
    }

    //text 上升消失
    private void playTextRise() {
        // Converts 20 dp to pixels; this is the largest distance the text moves in either
        // direction.
        int translationY = DensityUtils.dip2px(getContext(), 20);
        // The value goes 1, then 0, then -1 over 500 ms, so the text moves from 20 dp below its
        // place to 20 dp above it.
        ValueAnimator animatorText = ValueAnimator.ofFloat(1f, 0f, -1f);
        animatorText.setDuration(500);
        animatorText.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // bean is passed both as the plural quantity and as the format argument, so the
                // wording and the number agree.
                String beanString = QuantityStrings.quantityStringLong(getContext(), R2.plurals.person_tv_vip_get_bean_success, bean, bean);
                beanSuccessText.setText(beanString);
            }
        });
        animatorText.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                beanSuccessText.setTranslationY(translationY * value);
                // Alpha changes only in the second half, where value is 0 or less, e.g. value -0.5
                // gives a shift of -10 dp and alpha 0.5.
                if (-value >= 0) {
                    beanSuccessText.setAlpha(-value);
                }
            }
        });
        animatorText.start();
    }

    /**
     * Call this before playAnimation; the count is only read when the text rise starts.
     */
    public void setData(long bean) {
        this.bean = bean;
    }
}
