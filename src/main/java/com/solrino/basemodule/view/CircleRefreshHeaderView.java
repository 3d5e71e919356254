/*
 * Serves as the pull-to-refresh header for SwipeRefreshHeaderLayout, with a fixed height of 75 dp
 * and a looping frame animation. The animation starts and the image is shown while the user drags
 * before completion and during refresh. Reset and complete stop the animation and hide the image.
 * An optional ResetListener is told on completion, and registering it while the image is already
 * hidden calls it at once.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.solrino.base.utils.DensityUtils;

import resources.R;

public class CircleRefreshHeaderView extends SwipeRefreshHeaderLayout {

    private static final String TAG = "CircleRefreshHeaderView";

    private LinearLayout headerLayout;

    private int headerHeight;

    private ImageView frameImageView;

    private AnimationDrawable frameAnimation;

    private ResetListener resetListener;

    public CircleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converted once to pixels; it is used for this view's layout params and the inner layout,
        // and it is returned from getHeaderHeight.
        headerHeight = DensityUtils.dip2px(getContext(), 75);
        // The layout is inflated without a parent and added with explicit params, so its height is
        // fixed to headerHeight.
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.refresh_header_home, null);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                headerHeight));
        addView(headerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                headerHeight));
        frameImageView = (ImageView) findViewById(R.id.frame_anim);
        frameImageView.setImageResource(R.drawable.frame_home_refresh_black);
        // The cast requires frame_home_refresh_black to be an animation-list drawable.
        frameAnimation = (AnimationDrawable) frameImageView.getDrawable();
    }

    /**
     * stops the frame animation and hides it
     */
    @Override
    public void onReset() {
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        frameImageView.setVisibility(INVISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // Moves reported with isComplete true do not restart or show the animation.
        if (!isComplete) {
            if (null != frameAnimation && !frameAnimation.isRunning()) {
                frameAnimation.start();
            }
            frameImageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        if (null != frameAnimation && !frameAnimation.isRunning()) {
            frameAnimation.start();
        }
        frameImageView.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        if (frameAnimation != null && frameAnimation.isRunning()) {
            frameAnimation.stop();
        }
        frameImageView.setVisibility(INVISIBLE);
        if (resetListener != null) {
            resetListener.onComplete();
        }
    }

    public void setResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
        // Fires at once when the image is INVISIBLE, the state that onReset and onComplete leave
        // it in.
        if (frameImageView.getVisibility() == INVISIBLE && resetListener != null) {
            resetListener.onComplete();
        }
    }

    public interface ResetListener{
        void onComplete();
    }
}
