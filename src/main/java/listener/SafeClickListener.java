package listener;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) that hands each click to onSafeClick. */
public abstract class SafeClickListener extends listener.ViewClickListener {

    @Override
    public final void onViewClick(View v) {
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
