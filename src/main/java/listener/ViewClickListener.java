package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets one click through per interval: a second click on any view within
 * MIN_CLICK_INTERVAL ms (or the interval given) of the last one that went through is dropped.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500L;

    private final long interval;

    private long lastClickTime;

    public ViewClickListener() {
        this(MIN_CLICK_INTERVAL);
    }

    /** Lets one click through per interval ms instead of MIN_CLICK_INTERVAL. */
    public ViewClickListener(long interval) {
        this.interval = interval;
        this.lastClickTime = -interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }

    public void onViewClick(View v) {
        onSingleClick(v);
    }

    public void onSingleClick(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
    }
}
