/*
 * A pull-to-refresh header that plays a frame animation while the user drags or a refresh runs. It
 * stops the animation and hides the image on release or completion. Each SwipeRefreshHeaderLayout
 * callback toggles the same AnimationDrawable and the visibility of the same image. A listener set
 * through setResetListener is told when the header is back at rest, either from onComplete or at
 * once if the image is already invisible when the listener is set.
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

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.solrino.base.utils.DensityUtils;

import reader.R2;

public class CircleRefreshHeaderView extends SwipeRefreshHeaderLayout {
    private static final String TAG = "CircleRefreshHeaderView";
    private int headerHeight;

    private LinearLayout headerLayout;
    private ImageView loadingImage;
    private AnimationDrawable frameDrawable;
    private CircleRefreshHeaderView.CircleResetListener resetListener;

    public CircleRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CircleRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CircleRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A fixed 75 dp height; getHeaderHeight reports the same value.
        headerHeight = DensityUtils.dpToPx(context, 75);
        // Inflated with a null parent, so the root's XML layout params are dropped and the
        // explicit MATCH_PARENT by headerHeight params given to addView apply instead.
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R2.layout.reader_refresh_header_home, null);
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHeight));
        this.addView(headerLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, headerHeight));
        loadingImage = this.findViewById(R2.id.frame_anim);
        loadingImage.setImageResource(R2.drawable.frame_loading);
        // The cast requires frame_loading to resolve to an AnimationDrawable, otherwise
        // construction throws ClassCastException.
        frameDrawable = (AnimationDrawable) loadingImage.getDrawable();
    }

    @Override
    public void onRelease() {
        if (frameDrawable != null && frameDrawable.isRunning()) {
            frameDrawable.stop();
        }
        // INVISIBLE rather than GONE keeps the image's space, and setResetListener tests for
        // exactly INVISIBLE.
        loadingImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // While a drag is unfinished, the animation starts once and the image shows. When
        // isComplete is true, nothing changes.
        if (!isComplete) {
            if (frameDrawable != null && !frameDrawable.isRunning()) {
                frameDrawable.start();
            }
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        if (frameDrawable != null && !frameDrawable.isRunning()) {
            frameDrawable.start();
        }
        // Unlike onMove there is no isComplete check, so a refresh always shows the image.
        loadingImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        if (frameDrawable != null && frameDrawable.isRunning()) {
            frameDrawable.stop();
        }
        loadingImage.setVisibility(View.INVISIBLE);
        if (null != resetListener) {
            resetListener.onComplete();
        }
    }

    public void setResetListener(CircleRefreshHeaderView.CircleResetListener resetListener) {
        this.resetListener = resetListener;
        // Fires at once if the header is already at rest, so a listener set after completion is
        // not left waiting. Before any release or completion, the image keeps its inflated
        // visibility.
        if (loadingImage.getVisibility() == View.INVISIBLE && null != resetListener) {
            resetListener.onComplete();
        }
    }

    public interface CircleResetListener {
        void onComplete();
    }
}
