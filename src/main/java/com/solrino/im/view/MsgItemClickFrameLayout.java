/*
 * Lets a chat list item block all touches at once: while the flag is set, the layout intercepts
 * every event before its children see it, then consumes the event without running its own click
 * handling.
 */
package com.solrino.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 聊天列表，某个item是否响应点击事件的控制布局
 */
public class MsgItemClickFrameLayout extends FrameLayout {

    private boolean consumeTouchEvents;
    public MsgItemClickFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MsgItemClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MsgItemClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(consumeTouchEvents){
            return  true;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(consumeTouchEvents){
            return  true;
        }else{
            return super.onTouchEvent(event);
        }
    }

    /**
     * true makes the layout swallow every touch; false, the default, restores normal dispatch to
     * the children and to this view.
     */
    public void setIsResponseEvent(boolean isResponse){
        this.consumeTouchEvents = isResponse;
    }
}
