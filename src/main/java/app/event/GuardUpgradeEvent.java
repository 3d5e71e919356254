package app.event;

/** Posted when the guard of an anchor's room has been upgraded. */
public class GuardUpgradeEvent {
    private final long uid;

    public GuardUpgradeEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
