/*
 * Shows one category purchase, with its title, purchase time formatted without seconds and pay
 * count, from the category part of a timeline item.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.person.R2;
import com.solrino.unitydata.TimelineItemResp;

import app.time.TimeFormatter;

/**
 * category 购买
 */
public class CategoryPurchaseView extends RelativeLayout {

    private TextView titleView;
    private TextView purchaseTimeView;
    private TextView purchaseCountView;

    public CategoryPurchaseView(Context context) {
        this(context, null);
    }

    public CategoryPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with attachToRoot true, so the three text views are children of this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R2.layout.live_purchase_view, this, true);
        titleView = view.findViewById(R2.id.tv_title);
        purchaseTimeView = view.findViewById(R2.id.tv_purchase_time);
        purchaseCountView = view.findViewById(R2.id.tv_purchase_count);

    }

    /**
     * data must not be null. If it has no category part, the text views keep whatever they showed
     * before.
     */
    public void setData(TimelineItemResp data) {
        DataColumnInfo dataCategoryResp = data.getCategoryResp();
        if (dataCategoryResp != null) {
            titleView.setText(dataCategoryResp.getTitle());
            purchaseTimeView.setText(TimeFormatter.formatTimeNoSecond(dataCategoryResp.getBuyTime()));
            purchaseCountView.setText(NumberFormatUtils.formatIntCount(dataCategoryResp.getPayCount()));
        }
    }
}
