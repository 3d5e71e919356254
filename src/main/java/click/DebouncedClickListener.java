package click;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) that hands each click to onDebouncedClick. */
public abstract class DebouncedClickListener extends listener.ViewClickListener {

    @Override
    public final void onViewClick(View v) {
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
