package click;

/** The one-click-per-interval listener under the name this package's callers use; see listener.ViewClickListener. */
public abstract class ViewClickListener extends listener.ViewClickListener {

    public ViewClickListener() {
    }

    public ViewClickListener(long interval) {
        super(interval);
    }
}
