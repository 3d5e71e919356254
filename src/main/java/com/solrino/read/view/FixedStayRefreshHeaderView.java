/*
 * A pull-to-refresh header whose loading image fades in with drag distance, animates during a
 * refresh, and hides a second after the refresh completes. A refreshed flag is set in onRefresh
 * and cleared in onComplete. It lets an optional RecyclerView scroll listener hide the image
 * early, but only when no refresh is running. Every hide goes through setStopLoadingView, which
 * stops the frame animation at once and posts the visibility change.
 */
package com.solrino.read.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.solrino.base.utils.DensityUtils;

import reader.R2;

public class FixedStayRefreshHeaderView extends SwipeRefreshHeaderLayout {
    /**
     * A boxed Boolean, but only ever assigned true or false here, so unboxing it in the scroll
     * listener never meets null.
     */
    private Boolean refreshed = false;
    private final int headerHeight;
    private final LinearLayout headerLayout;
    private final ImageView loadingImage;
    private final AnimationDrawable frameDrawable;
    private FixedStayResetListener resetListener;

    public FixedStayRefreshHeaderView(Context context) {
        this(context, null);
    }

    public FixedStayRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedStayRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        headerHeight = DensityUtils.dpToPx(context, 75);
        // Inflated against this with attachToRoot false, so the XML layout params resolve, then
        // added with an explicit height of headerHeight.
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R2.layout.reader_refresh_header_kapibala, this, false);
        this.addView(headerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHeight));
        loadingImage = this.findViewById(R2.id.frame_anim);
        loadingImage.setImageResource(R2.drawable.frame_loading_kapibala);
        frameDrawable = (AnimationDrawable) loadingImage.getDrawable();
        // Starts hidden, so a listener set before any drag is fired at once.
        loadingImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRelease() {
        setStopLoadingView(0);
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        if (!isComplete) {
            if (frameDrawable != null && !frameDrawable.isRunning()) {
                frameDrawable.start();
            }
            if (loadingImage.getVisibility() == View.GONE || loadingImage.getVisibility() == View.INVISIBLE) {
                loadingImage.setVisibility(View.VISIBLE);
            }
        }
        // 根据y值计算透明度
        int alpha = (int) ((float) Math.max(0, Math.min(y, headerHeight)) / headerHeight * 255f);
        // y is clamped to 0..headerHeight and then scaled. With headerHeight 150 px, a y of 75
        // gives 0.5 and alpha 127, a y of 300 gives 255, and a negative y gives 0. This runs even
        // when isComplete is true.
        loadingImage.setImageAlpha(alpha);
    }

    @Override
    public void onRefresh() {
        if (frameDrawable != null && !frameDrawable.isRunning()) {
            frameDrawable.start();
        }
        loadingImage.setVisibility(View.VISIBLE);
        refreshed = true;
    }

    @Override
    public void onComplete() {
        // The listener runs before the delayed hide, so it learns of completion while the image
        // can still be visible for up to a second.
        if (null != resetListener) {
            resetListener.onComplete();
        }
        setStopLoadingView(1000);
        refreshed = false;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sums dy across every scroll since the listener was attached. Once the net downward
            // scroll exceeds 1 px, each further event posts an immediate hide unless a refresh is
            // running. Scrolling back up lowers the total again.
            private int scrollDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                if (scrollDistance > 1
                    && !refreshed
                ) {
                    setStopLoadingView(0);
                }
            }
        });
    }

    public void setResetListener(FixedStayRefreshHeaderView.FixedStayResetListener resetListener) {
        this.resetListener = resetListener;
        if (loadingImage.getVisibility() == View.INVISIBLE && null != resetListener) {
            resetListener.onComplete();
        }
    }

    private void setStopLoadingView(long time) {
        if (frameDrawable != null && frameDrawable.isRunning()) {
            frameDrawable.stop();
        }
        // Even with time 0 the visibility change is posted, so it happens on a later main-thread
        // pass rather than inside this call.
        loadingImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingImage.setVisibility(View.INVISIBLE);
            }
        }, time);
    }

    public interface FixedStayResetListener {
        void onComplete();
    }
}
