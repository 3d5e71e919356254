package observer;

/**
 * A page told when the screen's edge insets (status and navigation bars) change.
 */
public interface EdgeUpdateListener {

    void onEdgeUpdated();

    boolean isEdgeSwipeEnabled();
}
