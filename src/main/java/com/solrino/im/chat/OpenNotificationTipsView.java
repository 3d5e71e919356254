package com.solrino.im.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;

import java.util.TimeZone;

import resources.R;

/**
 * The private chat page's tip that the app's notifications are off: it names the other party,
 * opens the system's notification settings, and closes. Showing it marks it shown today
 * ("lastShowNotificationTime", the start of today as the chat page counts it).
 */
public class OpenNotificationTipsView extends LinearLayout {

    public OpenNotificationTipsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFF4E5);
    }

    /** Shows the tip in container, top px from its top, for the chat with anchorUserName. */
    public void show(FrameLayout container, int top, String anchorUserName) {
        Context context = getContext();
        TextView tips = new TextView(context);
        tips.setTextColor(Color.DKGRAY);
        tips.setText(context.getString(R.string.im_open_notification_tips, anchorUserName));
        addView(tips, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView open = new TextView(context);
        open.setTextColor(0xFFFF7A45);
        open.setText(R.string.im_open_notification);
        open.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
            container.removeView(this);
        });
        addView(open);
        TextView close = new TextView(context);
        close.setText("  \u00d7");
        close.setOnClickListener(v -> container.removeView(this));
        addView(close);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = top;
        container.addView(this, params);
        long day = 1000L * 60 * 60 * 24;
        long now = System.currentTimeMillis();
        int offset = TimeZone.getDefault().getOffset(now);
        long todayStart = ((now + offset) / day) * day - offset;
        SpUtils.put(context, "lastShowNotificationTime", todayStart);
    }
}
