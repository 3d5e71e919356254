package click;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) that hands each click to onClickView. */
public abstract class BaseClickListener extends listener.ViewClickListener {

    @Override
    public final void onViewClick(View v) {
        onClickView(v);
    }

    public abstract void onClickView(View v);
}
