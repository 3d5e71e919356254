/*
 * A RecyclerView that claims a sideways drag for itself once the finger moves a short way left or
 * right, so an enclosing parent does not intercept the gesture.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ReelRecycleView extends RecyclerView {
    private int touchSlop;
    //手指按下时的X
    float touchStartX;


    public ReelRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public ReelRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReelRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a third of the platform touch slop, so a smaller sideways move already claims the
        // gesture; a slop of 24 px becomes 8 px.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 3;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked on every move against the down position, so moving back within the
                // threshold lets the parent intercept again.
                if (Math.abs(ev.getX() - touchStartX) > touchSlop) {
                    //横向滑动超过阈值时禁止父View拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        // The touch still reaches normal RecyclerView handling whichever branch ran.
        return super.dispatchTouchEvent(ev);
    }
}
