/*
 * Shows the purchase record of a novel. setData reads the novel from a timeline item and fills the
 * title and the purchase time; for non-avg novels it also fills the paid chapter count and an
 * optional cancel-auto-unlock link. Taps on that link go to the listener set with
 * setOnClickCancle. That listener is looked up at click time, so it may be set before or after
 * setData.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.time.TimeFormatter;

import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

public class NovelPurchaseView extends LinearLayout {
    private TextView titleView;
    private TextView purchaseTimeView;
    private TextView purchaseCountView;
    private TextView chapterCountView;
    private TextView cancelAutoUnlockView;
    private Context context;
    private OnCancelClickListener cancelListener;

    public NovelPurchaseView(Context context) {
        this(context, null);
    }

    public NovelPurchaseView(Context context,
                             @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelPurchaseView(Context context,
                             @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_purchase_view, this, true);
        titleView = view.findViewById(R.id.tv_title);
        purchaseTimeView = view.findViewById(R.id.tv_purchase_time);
        purchaseCountView = view.findViewById(R.id.tv_purchase_count);
        chapterCountView = view.findViewById(R.id.tv_purchase_chapter);
        cancelAutoUnlockView = view.findViewById(R.id.tv_cancel_auto_unlock);
        // The purchase count view is hidden here, and nothing in this class shows it again.
        purchaseCountView.setVisibility(GONE);
    }

    public void setData(TimelineItemResp timelineItemResp) {
        DataNovelDetailWithUserInfo dataNovelDetail = timelineItemResp.getNovelResp();
        if (dataNovelDetail != null) {
            titleView.setText(dataNovelDetail.getTitle());
            //判断是否为avg类型
            if (dataNovelDetail.isAvgType()) {
                chapterCountView.setVisibility(GONE);
                cancelAutoUnlockView.setVisibility(GONE);
            } else {
                chapterCountView.setVisibility(VISIBLE);
                // The paid chapter count fills the placeholder of the has_pay_chapter_count format
                // string; for example, a count of 12 is substituted into that string.
                chapterCountView.setText
                        (String.format(context.getResources().getString(
                                R.string.has_pay_chapter_count),
                                dataNovelDetail.getHasPaidChapterCount()));
                if (dataNovelDetail.isNovelAutoPaid()) {
                    cancelAutoUnlockView
                            .setText(context.getResources()
                                    .getString(R.string.cancle_auto_unlock));
                    cancelAutoUnlockView.setVisibility(VISIBLE);
                } else {
                    cancelAutoUnlockView.setVisibility(GONE);
                }
            }
            purchaseTimeView.setText(TimeFormatter.formatTimeNoSecond
                    (dataNovelDetail.getBuyTime()));
            // A new handler is set on each call, but it reads the cancelListener field only when
            // tapped, so with no listener set the tap does nothing.
            cancelAutoUnlockView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cancelListener != null) {
                        cancelListener.onCancelClick();
                    }
                }
            });
        }
    }

    /**
     * Overrides the visibility chosen by setData until the next setData call decides it again.
     */
    public void setTvCancleAutoUnlockVisible(int visible) {
        cancelAutoUnlockView.setVisibility(visible);
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnCancelClickListener {
        void onCancelClick();
    }

    public void setOnClickCancle(OnCancelClickListener listener) {
        cancelListener = listener;
    }
}
