/*
 * Inflates the right-hand part of a novel history row and fills title, reading percentage, watch
 * time and a last-read line from the item's novel detail. The last-read line is a formatted
 * resource string whose final six characters are drawn in the color_9B9B98 color resource.
 */
package com.solrino.person.history;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R2;
import com.solrino.unitydata.TimelineItemResp;

public class NovelHistoryView extends FrameLayout {
    private TextView titleView;
    private TextView timeView;
    private TextView progressView;
    private TextView lastReadView;
    /**
     * Kept for the string and color lookups in setData.
     */
    private Context context;
    public NovelHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public NovelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R2.Layout2.novel_history_right_layout, this, true);
        titleView = view.findViewById(R2.Id.tv_title);
        progressView = view.findViewById(R2.Id.tv_progress);
        timeView = view.findViewById(R2.Id.tv_time);
        lastReadView = view.findViewById(R2.Id.tv_last_read_content);
        this.context = context;
    }
    public void setData(TimelineItemResp dataSquare) {
        DataNovelDetailWithUserInfo resp = dataSquare.getNovelResp();
        if (resp != null) {
            titleView.setText(resp.getTitle());
            progressView.setText(resp.getLastReadChapterPercentage());
            timeView.setText(resp.getWatchHistoryTime());
            String lastRead = context.getString(R2.StringRes.play_history_novel_text);
            // The history content goes through DensityUtils.limitLength with 58 before it is
            // placed into the format string.
            String strContent = String.format(lastRead, DensityUtils.limitLength(58, resp.getWatchHistoryContent()));
            SpannableString spannableString = new SpannableString(strContent);

            // 末尾 6 个字符着色
            int start = spannableString.length() - 6;
            // Requires the formatted text to have at least six characters; a shorter one gives a
            // negative start and setSpan throws. Example: a 20-character text colors indices 14 to
            // 19.
            int end = spannableString.length();
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R2.ColorRes.color_9B9B98)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            lastReadView.setText(spannableString);
        }
    }
}
