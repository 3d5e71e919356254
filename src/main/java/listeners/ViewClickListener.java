package listeners;

/** The one-click-per-interval listener under the name this package's callers use; see listener.ViewClickListener. */
public abstract class ViewClickListener extends listener.ViewClickListener {
}
