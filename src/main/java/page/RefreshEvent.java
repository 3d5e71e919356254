package page;

/**
 * Asks the page hosted by one activity (given by its hashCode) to reload its list.
 */
public class RefreshEvent {

    private final int targetHashCode;

    public RefreshEvent(int targetHashCode) {
        this.targetHashCode = targetHashCode;
    }

    public boolean isTarget(int hashCode) {
        return targetHashCode == hashCode;
    }
}
