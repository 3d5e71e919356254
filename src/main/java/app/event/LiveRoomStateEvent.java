package app.event;

/** Posted (sticky) when an anchor's room goes live or off. */
public class LiveRoomStateEvent {
    private final boolean living;
    private final long uid;

    public LiveRoomStateEvent(boolean living, long uid) {
        this.living = living;
        this.uid = uid;
    }

    public boolean isLiving() {
        return living;
    }

    public long getUid() {
        return uid;
    }
}
