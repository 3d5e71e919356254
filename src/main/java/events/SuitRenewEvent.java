package events;

/**
 * Asks the page whose hash code it carries to renew the suit suitId (posted by a suit detail shown
 * inside another page).
 */
public class SuitRenewEvent {

    public final int pageHashCode;
    public final long suitId;

    public SuitRenewEvent(int pageHashCode, long suitId) {
        this.pageHashCode = pageHashCode;
        this.suitId = suitId;
    }
}
