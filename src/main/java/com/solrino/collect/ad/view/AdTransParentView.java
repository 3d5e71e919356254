/*
 * Invisible unlock view with no layout of its own: a tap anywhere on it passes its view type to
 * the callback's setProgress. Each setAdClickCallback call stretches it to full width and a third
 * of the screen height.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import a8.ViewClickListener;
import androidx.annotation.Nullable;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.adv.DataAdvertPlan;
import app.callback.PlaybackControl;

public class AdTransParentView extends AdBaseUnlockView {

    public AdTransParentView(Context context) {
        super(context);
        initView();
    }

    public AdTransParentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdTransParentView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOnClickListener(clickListener);
    }

    @Override
    public void setAdClickCallback(int viewType, @Nullable DataAdvertPlan adAdvInfo, @Nullable PlaybackControl adCallback) {
        super.setAdClickCallback(viewType, adAdvInfo, adCallback);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Resizing happens only when layout params already exist, for example after inflation into
        // a parent; integer division truncates, so a 2340 px screen gives 780 px and a 2000 px
        // screen gives 666 px.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.getScreenHeight(getContext()) / 3;
            setLayoutParams(params);
        }
    }

    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            if (getAdCallback() != null) {
                getAdCallback().setProgress(getViewType());
            }
        }
    };
}
