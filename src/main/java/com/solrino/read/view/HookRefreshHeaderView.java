/*
 * A pull-to-refresh header with three parts: a frame-animated loading image, a divider and a hook
 * image that swings back and forth. The three are shown together while dragging or refreshing and
 * hidden together after release or completion. Dragging past headerHeight stretches the inner
 * layout to the drag distance. The queued hide is kept in pendingHide, so a new drag or refresh
 * cancels it before showing the parts again. A refreshed flag lets an optional RecyclerView scroll
 * listener hide the parts early, but only while no refresh runs.
 */
package com.solrino.read.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.solrino.base.utils.DensityUtils;

import reader.R2;

public class HookRefreshHeaderView extends SwipeRefreshHeaderLayout {
    private Boolean refreshed = false;
    private final int headerHeight;
    private final ConstraintLayout headerLayout;
    private final ImageView loadingImage;
    private final AnimationDrawable frameDrawable;
    private HookResetListener resetListener;
    private final ImageView hookImage;
    private final RotateAnimation hookRotation;
    /**
     * Set and cleared by the rotation's start and end callbacks. It is checked so startAnimation
     * is not issued again while the swing is running.
     */
    private boolean rotating;
    private final View divider;
    /**
     * The hide task currently posted, or null. It is kept so cancelPendingHide can remove it
     * before it runs.
     */
    private Runnable pendingHide;

    public HookRefreshHeaderView(Context context) {
        this(context, null);
    }

    public HookRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HookRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 115 dp is both the resting layout height and the drag distance beyond which onMove
        // stretches the layout.
        headerHeight = DensityUtils.dpToPx(context, 115);
        headerLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R2.layout.reader_refresh_header_hook, this, false);
        this.addView(headerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHeight));
        loadingImage = this.findViewById(R2.id.frame_anim);
        divider = this.findViewById(R2.id.vline);
        loadingImage.setImageResource(R2.drawable.frame_loading_hook);
        frameDrawable = (AnimationDrawable) loadingImage.getDrawable();
        hookImage = this.findViewById(R2.id.frame_anim_hook);
        // Swings from 0 to 30 degrees about a pivot at half the width and a fifth of the height,
        // taking 500 ms each way. It reverses without end, since a repeat count of -1 is
        // Animation.INFINITE.
        hookRotation = new RotateAnimation(0, 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.2f);
        hookRotation.setDuration(500);
        hookRotation.setRepeatCount(-1);
        hookRotation.setRepeatMode(Animation.REVERSE);
        hookRotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rotating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rotating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingImage.setVisibility(View.INVISIBLE);
        divider.setVisibility(View.INVISIBLE);
        hookImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRelease() {
        setStopLoadingView(0);
    }

    @Override
    public int getHeaderHeight() {
        // Reports -1 rather than the 115 dp headerHeight used for the layout.
        return -1;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // This only grows the layout. With headerHeight 345 px, a y of 400 sets the height to 400,
        // while a y of 300 changes nothing.
        if (y > headerHeight) {
            ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
            params.height = y;
            headerLayout.setLayoutParams(params);
        }

        if (!isComplete) {
            // Cancels any queued hide first, so a hide posted by an earlier release cannot blank
            // the parts shown below.
            cancelPendingHide();
            if (frameDrawable != null && !frameDrawable.isRunning()) {
                frameDrawable.start();
            }

            if (hookImage != null
                && hookRotation != null
                && !rotating
            ) {
                hookImage.startAnimation(hookRotation);
            }

            // Visibility is changed only when the loading image is hidden, and the divider and
            // hook follow it together.
            if (loadingImage.getVisibility() == View.GONE || loadingImage.getVisibility() == View.INVISIBLE) {
                loadingImage.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                if (null != hookImage) {
                    hookImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        cancelPendingHide();
        if (frameDrawable != null && !frameDrawable.isRunning()) {
            frameDrawable.start();
        }
        if (hookImage != null
            && hookRotation != null
            && !rotating
        ) {
            hookImage.startAnimation(hookRotation);
        }
        loadingImage.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        if (null != hookImage) {
            hookImage.setVisibility(View.VISIBLE);
        }
        // Set after the parts are visible. The scroll listener reads it to skip hiding during a
        // refresh.
        refreshed = true;
    }

    @Override
    public void onComplete() {
        if (null != resetListener) {
            resetListener.onComplete();
        }
        // The listener runs first, and the hide follows one second later. A drag or refresh within
        // that second cancels the hide.
        setStopLoadingView(1000);
        refreshed = false;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrollDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Net dy since attachment. Once it is above 1 px, each scroll event replaces the
                // pending hide with an immediate one unless a refresh is running.
                scrollDistance += dy;
                if (scrollDistance > 1
                    && !refreshed
                ) {
                    setStopLoadingView(0);
                }
            }
        });
    }

    public void setResetListener(HookRefreshHeaderView.HookResetListener resetListener) {
        this.resetListener = resetListener;
        // Fires at once if the parts are already hidden, which is their state right after
        // construction.
        if (loadingImage.getVisibility() == View.INVISIBLE && null != resetListener) {
            resetListener.onComplete();
        }
    }

    private void setStopLoadingView(long time) {
        if (frameDrawable != null && frameDrawable.isRunning()) {
            frameDrawable.stop();
        }
        if (null != hookImage) {
            hookImage.clearAnimation();
        }
        // The old task is removed before the new one is posted, so at most one hide is queued at a
        // time.
        cancelPendingHide();
        pendingHide = new Runnable() {
            @Override
            public void run() {
                loadingImage.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
                hookImage.setVisibility(View.INVISIBLE);
            }
        };
        loadingImage.postDelayed(pendingHide, time);
    }

    private void cancelPendingHide() {
        if (pendingHide != null) {
            // removeCallbacks drops the task if it has not yet run. Setting the field to null
            // makes repeat calls do nothing.
            loadingImage.removeCallbacks(pendingHide);
            pendingHide = null;
        }
    }

    public interface HookResetListener {
        void onComplete();
    }
}
