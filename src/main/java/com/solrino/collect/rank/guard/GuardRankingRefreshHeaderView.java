/*
 * A pull-to-refresh header for the guard ranking list, driven by the SwipeRefreshHeaderLayout
 * callbacks. onFinishInflate finds the title text, tail text, arrow and spinner, and takes the
 * spinner's background as its AnimationDrawable. onMove switches the title between pull and
 * release text by comparing the drag distance with headerHeight, and onRefresh swaps the arrow for
 * the running animation. onComplete and onReset stop the animation and restore the tail text
 * state.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshHeaderLayout;
import res.R;

public class GuardRankingRefreshHeaderView extends SwipeRefreshHeaderLayout {
    private ImageView arrowView, refreshView;
    private TextView titleText, tailText;
    private int headerHeight;
    /**
     * Set true once the drag passes headerHeight and cleared when it drops back below, as well as
     * on complete and on reset.
     */
    private boolean isReleased = false;
    private AnimationDrawable refreshAnimation;

    public GuardRankingRefreshHeaderView(Context context) {
        this(context, null);
    }

    public GuardRankingRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);

    }

    public GuardRankingRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The header height reported to the layout comes from the refresh_header_height_twitter
        // dimension.
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleText = (TextView) findViewById(R.id.tvRefresh_guard);
        tailText = (TextView) findViewById(R.id.tvRefresh_tail_guard);
        arrowView = (ImageView) findViewById(R.id.ivArrow_guard);
        refreshView = (ImageView) findViewById(R.id.ivRefresh_guard);
        // The spinner's background in the layout must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        refreshAnimation = (AnimationDrawable) refreshView.getBackground();
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onMove(int refreshState, boolean pullEnable, boolean swipeToLoadMoreEnabled) {
        // The header changes only when pullEnable is false; while it is true, moves leave the
        // header as it is.
        if (!pullEnable) {
            tailText.setVisibility(VISIBLE);
            refreshAnimation.stop();
            arrowView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            // With headerHeight at 120 px, a value of 130 shows release_refresh and 100 shows
            // pull_to_refresh. Exactly 120 keeps whichever title was set last.
            if (refreshState > headerHeight) {
                titleText.setText(R.string.release_refresh);
                if (!isReleased) {
                    isReleased = true;
                }
            } else if (refreshState < headerHeight) {
                titleText.setText(R.string.pull_to_refresh);
                if (isReleased) {
                    isReleased = false;
                }
            }
            tailText.setText(R.string.guard_rank_refresh_tail);
        }
    }

    @Override
    public void onRefresh() {
        arrowView.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        refreshAnimation.start();
        titleText.setText(R.string.guard_rank_refreshing);
        tailText.setText(R.string.guard_rank_refresh_short);
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void onComplete() {
        // The tail text is hidden on completion and shown again by onReset.
        tailText.setVisibility(GONE);
        isReleased = false;
        refreshAnimation.stop();
        arrowView.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
        titleText.setText(R.string.refresh_complete);
    }

    @Override
    public void onReset() {
        tailText.setVisibility(VISIBLE);
        tailText.setText(R.string.guard_rank_refresh_tail);
        isReleased = false;
        refreshAnimation.stop();
    }

    @Override
    public int getHeaderHeight() {
        return headerHeight;
    }
}
