/*
 * Builds a vertical, centred tile by inflating a more-item layout over a fixed drawable
 * background, and registers the whole tile as its own click target.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.config.AppResources;

import listener.ViewClickListener;

import com.solrino.collect.search.data.DataSearchItem;

public class SearchPersonTaWoraksMoreView extends LinearLayout {

    private Context context;
    private TextView titleTextView;
    private ImageView iconImageView;
    private DataSearchItem item;

    public SearchPersonTaWoraksMoreView(Context context) {
        this(context, null);
    }

    public SearchPersonTaWoraksMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonTaWoraksMoreView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackground(
                ContextCompat.getDrawable(
                        context, AppResources.DrawableRes.person_best_user_more));

        LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.search_result_lane_item_more_layout, this, true);
        // The title and icon views are found in the layout just inflated into this view, so
        // inflation must come first.
        titleTextView = (TextView) findViewById(AppResources.IdRes.more_tv);
        iconImageView = (ImageView) findViewById(AppResources.IdRes.more_iv);
        // clickListener is set by its field initializer before the constructor body calls
        // initView, so the reference passed here is non-null.
        this.setOnClickListener(clickListener);
    }

    ViewClickListener clickListener =
            new ViewClickListener() {
                @Override
                public void onViewClick(View v) {}
            };
}
