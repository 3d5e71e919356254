/*
 * Turns a single wrapped child into a click target. It intercepts every touch so the child never
 * receives it directly. Its own click listener forwards the click to the child when the child has
 * a listener, then passes the child to DialogUtils.shakeView.
 */
package com.solrino.basemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.utils.DialogUtils;

public class ShakeButtonWrapper extends FrameLayout {

    public ShakeButtonWrapper(@NonNull Context context) {
        this(context, null, 0);
    }

    public ShakeButtonWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShakeButtonWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupClickListener();
    }

    private void setupClickListener() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero children or more than one, nothing is forwarded and nothing is shaken.
                if (getChildCount() != 1) {
                    return;
                }
                View child = getChildAt(0);
                if (child != null && child.hasOnClickListeners()) {
                    child.callOnClick();
                }

                // Runs whether or not the child had a click listener.
                DialogUtils.shakeView(child);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends each gesture to this layout's own touch handling, which fires the
        // click listener set above.
        return true;
    }
}
