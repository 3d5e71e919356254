/*
 * A FrameLayout that never intercepts touch events from its children and carries a boolean flag
 * that callers can set and read back.
 */
package com.solrino.person.personal.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProfileFrameLayout extends FrameLayout {

    private boolean shouldHandleEvent; // 是否可以接收touch事件

    public UserProfileFrameLayout(@NonNull Context context) {
        super(context);
    }
    public UserProfileFrameLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
    }

    public UserProfileFrameLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
    }


    public UserProfileFrameLayout(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Plain setter for the value returned by getShouldHandleEvent; it has no effect on
     * onInterceptTouchEvent.
     */
    public void setmShouldHandleEvent(boolean shouldHandleEvent){
        this.shouldHandleEvent = shouldHandleEvent;
    }

    public boolean getShouldHandleEvent(){
        return shouldHandleEvent;
    }

    /**
     * Returning false means every touch sequence reaches the children first, and this layout only
     * gets events they leave unconsumed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
