package com.solrino.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text with a clear icon at its end. The owner shows or hides the icon; a tap on the shown
 * icon empties the text. Text changes are handed to the callback set by setCallBack.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private boolean clearIconVisible;
    private TextChangeCallback callBack;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An end drawable from the layout is the icon; without one the platform's clear icon is used.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (clearIcon == null) {
            clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (callBack != null) {
                    callBack.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (callBack != null) {
                    callBack.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setCallBack(TextChangeCallback callBack) {
        this.callBack = callBack;
    }

    public void setClearIconVisible(boolean visible) {
        clearIconVisible = visible;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIconVisible && event.getAction() == MotionEvent.ACTION_UP) {
            boolean onIcon = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? event.getX() < getPaddingLeft() + clearIcon.getBounds().width()
                    : event.getX() > getWidth() - getPaddingEnd() - clearIcon.getBounds().width();
            if (onIcon) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface TextChangeCallback {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Another name callers use for TextChangeCallback.
     */
    public interface CallBack extends TextChangeCallback {
    }

    /**
     * Another name callers use for TextChangeCallback.
     */
    public interface TextWatcherCallback extends TextChangeCallback {
    }
}
