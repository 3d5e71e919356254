/*
 * Shows the purchase record of a live room. setData takes a timeline item, pulls its room data,
 * and writes the title, the buy time formatted without seconds and the pay count formatted through
 * NumberFormatUtils into three text views looked up once in the constructor.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.time.TimeFormatter;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

public class LiveRoomPurchaseView extends RelativeLayout {
    private TextView titleView;
    private TextView purchaseTimeView;
    private TextView purchaseCountView;

    public LiveRoomPurchaseView(Context context) {
        this(context, null);
    }

    public LiveRoomPurchaseView(Context context,
                                @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomPurchaseView(Context context,
                                @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated children become part of this layout, so the lookups
        // search its own tree.
        View view = LayoutInflater.from(context).inflate(R.layout.live_purchase_view, this, true);
        titleView = view.findViewById(R.id.tv_title);
        purchaseTimeView = view.findViewById(R.id.tv_purchase_time);
        purchaseCountView = view.findViewById(R.id.tv_purchase_count);
    }

    /**
     * timelineItemResp must be non-null because it is dereferenced directly; when it carries no
     * room, the text views keep their previous contents.
     */
    public void setData(TimelineItemResp timelineItemResp) {
        DataLiveRoomInfo dataLiveRoomInfo = timelineItemResp.getRoomResp();
        if (dataLiveRoomInfo != null) {
            titleView.setText(dataLiveRoomInfo.getTitle());
            purchaseTimeView.setText(TimeFormatter.formatTimeNoSecond
                    (dataLiveRoomInfo.getBuyTime()));
            purchaseCountView.
                    setText(NumberFormatUtils.formatIntCount
                            (dataLiveRoomInfo.getPayNumber()));
        }
    }
}
