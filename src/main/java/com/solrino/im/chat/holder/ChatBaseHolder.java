/*
 * Base view holder for chat rows. It inflates the subclass layout into a shared container, then on
 * each bind shows a date header when the row is first or when its message came more than five
 * minutes after the previous one.
 */
package com.solrino.im.chat.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import im.R;
import app.time.TimeFormatter;

import com.solrino.data.chat.DataChatMsgContent;

public abstract class ChatBaseHolder extends RecyclerView.ViewHolder {
    protected Context context;
    private TextView dateView;

    public final LayoutInflater inflater;

    ChatBaseHolder(View itemView, LayoutInflater inflater) {
        super(itemView);
        this.context = itemView.getContext();
        this.inflater = inflater;

        // This calls the abstract getLayoutId during construction, before subclass fields are
        // assigned, so overrides must not depend on those fields.
        initDateView();
    }

    private boolean isTimeGap(DataChatMsgContent dataMsgContent, long previousTime) {
        long currentTime = dataMsgContent.getCreateTime();
        // A zero create time falls back to the client message id, which is then compared with
        // previousTime in the same units.
        if (currentTime == 0) {
            currentTime = dataMsgContent.getClientMsgId();
        }
        // With previousTime 1,000,000 and a current time of 1,300,001 the gap is 300,001, above
        // the 300,000 limit, so the date shows; a gap of exactly 300,000 hides it.
        return currentTime - previousTime > 5 * 60 * 1000;
    }

    private void initDateView() {
        FrameLayout container = itemView.findViewById(R.id.fl_container);
        if (inflater != null) {
            container.addView(inflater.inflate(getLayoutId(), container, false));
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }

    public void bind(DataChatMsgContent dataMsgContent, int position, long previousTime) {
        if (dataMsgContent == null) {
            dateView.setVisibility(View.GONE);
            return;
        }

        boolean visible = false;
        // Position 0 always shows the date, whatever previousTime holds.
        if (position == 0 || isTimeGap(dataMsgContent, previousTime)) {
            visible = true;
        }

        if (visible) {
            long currentTime = dataMsgContent.getCreateTime();
            if (currentTime == 0) {
                currentTime = dataMsgContent.getClientMsgId();
            }
            dateView.setText(TimeFormatter.formatChatTime(context, currentTime));
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }
    }

    public abstract int getLayoutId();
}
