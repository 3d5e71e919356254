package com.solrino.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout that follows a slide to the right over its touch view and, slid past a third of its
 * width, tells its listener to finish; a shorter slide springs back.
 */
public class SlipFinishLayout extends FrameLayout {

    private SlippingFinishListener listener;
    private float downX;

    public SlipFinishLayout(Context context) {
        this(context, null);
    }

    public SlipFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlippingFinishListener(SlippingFinishListener listener) {
        this.listener = listener;
    }

    /** The view whose touches (those no child takes) slide this layout. */
    public void setTouchView(View touchView) {
        touchView.setOnTouchListener((v, event) -> onSlip(event));
    }

    private boolean onSlip(MotionEvent event) {
        float dx = Math.max(0, event.getRawX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
                if (dx > getWidth() / 3f) {
                    setTranslationX(getWidth());
                    if (listener != null) {
                        listener.onSlippingFinish();
                    }
                } else {
                    animate().translationX(0).start();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                animate().translationX(0).start();
                return true;
            default:
                return false;
        }
    }

    public interface SlippingFinishListener {
        void onSlippingFinish();
    }
}
