/*
 * Shows a dismissible reminder: the view starts hidden, setText reveals it for non-empty text and
 * marks the text selected, and tapping the close icon hides it, clears that selection and notifies
 * the OnCloseListener. The listener is dropped when the view detaches from its window, so it must
 * be set again after reattaching.
 */
package com.solrino.collect.decor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import click.ViewClickListener;
import collectres.R;

/**
 * <p>装扮底部浮层的提示控件类
 */
public class DecorReminderView extends ConstraintLayout {
    private ImageView ivClose;
    private TextView tvReminder;
    /**
     * Optional callback, invoked only from hideReminder when the close icon is tapped.
     */
    private OnCloseListener closeListener;

    public DecorReminderView(@NonNull Context context) {
        this(context, null);
    }

    public DecorReminderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorReminderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Clearing first keeps the inflated layout as the only children of this view.
        removeAllViews();
        // Stays hidden until setText receives non-empty text.
        setVisibility(GONE);
        // Inflating with this view as root attaches the layout's children directly to it.
        View.inflate(context, R.layout.decor_reminder_layout, this);
        ivClose = findViewById(R.id.iv_close);
        tvReminder = findViewById(R.id.tv_reminder);

        ivClose.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                hideReminder();
            }
        });

        setBackgroundResource(R.drawable.decor_rect_1af2f2f3_c6);
    }

    private void hideReminder() {
        setVisibility(GONE);
        // Undoes the selected state that setText turns on.
        tvReminder.setSelected(false);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the callback once the view leaves the window; later closes notify nobody until
        // setOnCloseListener is called again.
        closeListener = null;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setText(String text) {
        // Null or empty text is ignored, leaving visibility and the previous text as they were.
        if (tvReminder != null && !TextUtils.isEmpty(text)) {
            setVisibility(VISIBLE);
            tvReminder.setText(text);
            tvReminder.setSelected(true);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }
}
