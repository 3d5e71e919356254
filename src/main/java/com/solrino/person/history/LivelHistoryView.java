/*
 * Inflates the right-hand part of a live-room history row and fills its title and watch-time text
 * from the item's room info.
 */
package com.solrino.person.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.person.R2;
import com.solrino.unitydata.TimelineItemResp;

public class LivelHistoryView extends FrameLayout {
    private TextView titleView;
    private TextView timeView;
    public LivelHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public LivelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R2.Layout2.live_history_right_layout, this, true);
        titleView = view.findViewById(R2.Id.tv_title);
        timeView = view.findViewById(R2.Id.tv_time);
    }
    /**
     * Without room info both text views keep their previous text; dataSquare itself must not be
     * null.
     */
    public void setData(TimelineItemResp dataSquare) {
        DataLiveRoomInfo resp = dataSquare.getRoomResp();
        if (resp != null) {
            titleView.setText(resp.getTitle());
            timeView.setText(resp.getWatchHistoryTime());
        }
    }
}
