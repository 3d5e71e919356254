package view;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) that hands each click to onNoDoubleClick. */
public abstract class ViewClickListener extends listener.ViewClickListener {

    @Override
    public final void onViewClick(View v) {
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
