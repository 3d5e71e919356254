package com.solrino.ui.recycleview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The pull-to-refresh row of XRecyclerView. Its height follows the pull; an arrow points down
 * until the pull passes refreshHeight, then up; while refreshing a spinner shows instead.
 */
public class ArrowRefreshHeader extends FrameLayout {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;

    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final int refreshHeight;
    private int state = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(refreshHeight / 2, refreshHeight / 2, Gravity.CENTER));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    private void setState(int state) {
        this.state = state;
        arrowView.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        arrowView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Grows or shrinks by delta pixels of pull.
     */
    public void onMove(float delta) {
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            if (state != STATE_REFRESHING) {
                setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * On release: returns true when the pull went past refreshHeight and a refresh starts; the row
     * then stays at refreshHeight until refreshComplete, else it closes.
     */
    public boolean releaseAction() {
        boolean start = false;
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            start = true;
        }
        setVisibleHeight(state == STATE_REFRESHING ? refreshHeight : 0);
        return start;
    }

    public void refreshComplete() {
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }
}
