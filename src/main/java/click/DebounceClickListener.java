package click;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) that hands each click to onDebounceClick. */
public abstract class DebounceClickListener extends listener.ViewClickListener {

    @Override
    public final void onViewClick(View v) {
        onDebounceClick(v);
    }

    public abstract void onDebounceClick(View v);
}
