/*
 * Inflates the right-hand part of a radio history row and fills a title and a progress line from
 * the item's radio drama set. Single items show the set title plus singer and only the time of the
 * last progress upload; other items show the origin drama title and a percentage line followed by
 * that time.
 */
package com.solrino.person.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.TimeFormatter;

import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R2;
import com.solrino.unitydata.TimelineItemResp;

public class RadioPalyerHistoryView extends FrameLayout {
    private TextView titleView;
    private TextView timeView;
    private TextView progressView;
    private Context context;

    public RadioPalyerHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public RadioPalyerHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPalyerHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R2.Layout2.radio_palyer_history_right_layout, this, true);
        titleView = view.findViewById(R2.Id.tv_title);
        progressView = view.findViewById(R2.Id.tv_progress);
        timeView = view.findViewById(R2.Id.tv_time);
    }
    public void setData(TimelineItemResp dataSquare) {
        DataRadioDramaSet resp = dataSquare.getRadioDramaSetResp();
        if (resp != null) {
            // The default title comes from the origin drama, so the set is expected to carry one.
            String title = resp.getOriginRadioDramaResp().getTitle();
            if (dataSquare.isItemTypeSingle()) {
                title = resp.getSetTitle();
                // The singer is appended after a hyphen only when present, so a missing singer
                // leaves the bare set title.
                if (!TextUtils.isEmpty(resp.getSingerName())) {
                    title += "-" + resp.getSingerName();
                }
            }
            titleView.setText(title);

            // Progress is capped at duration so the percentage stays at most 100: progress 90 with
            // duration 60 gives 100, progress 30 with duration 120 gives 25. A zero or negative
            // duration shows 0 and avoids dividing by zero.
            long progress = resp.getProgress();
            long duration = resp.getDuration();

            if (progress > duration) {
                progress = duration;
            }

            String progressContent = duration > 0 ? String.format(context.getString(R2.StringRes.listen_to_progress),
                resp.getSetTitle(), progress * 100 / duration) : String.format(context.getString(R2.StringRes.listen_to_progress),
                resp.getSetTitle(), 0);
            String timeTips = TimeFormatter.formatChatTime(context, resp.getProgressUploadTime());
            // Single items replace the percentage text with the time alone; others append the time
            // after two spaces.
            if (!dataSquare.isItemTypeSingle()) {
                progressContent += "  " + timeTips;
            } else {
                progressContent = timeTips;
            }

            progressView.setText(progressContent);
        }
    }
}
