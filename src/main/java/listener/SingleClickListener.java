package listener;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) that hands each click to onSingleClick. */
public abstract class SingleClickListener extends listener.ViewClickListener {

    @Override
    public final void onViewClick(View v) {
        onSingleClick(v);
    }

    public abstract void onSingleClick(View v);
}
