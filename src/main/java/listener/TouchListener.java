package listener;

import android.view.MotionEvent;

/**
 * Told of each touch event that a page dispatches, before its children handle it.
 */
public interface TouchListener {
    void onDispatchTouchEvent(MotionEvent event);
}
