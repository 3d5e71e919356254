package sessionevent;

/**
 * A session list removed the session sessionId (at position); source names that list, so that it
 * skips its own event.
 */
public class SessionUpdateEvent {
    private final long sessionId;
    private final int position;
    private final String source;

    public SessionUpdateEvent(long sessionId, int position, String source) {
        this.sessionId = sessionId;
        this.position = position;
        this.source = source;
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }
}
