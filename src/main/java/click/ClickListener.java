package click;

import android.view.View;

/** The one-click-per-interval listener (see listener.ViewClickListener) whose subclasses handle onViewClick. */
public abstract class ClickListener extends listener.ViewClickListener {

    @Override
    public abstract void onViewClick(View v);
}
