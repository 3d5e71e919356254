package event;

/** Posted (sticky) with the number of unread messages, so each badge can show it. */
public class UnreadCountEvent {
    private final int unreadCount;

    public UnreadCountEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** The same as getUnreadCount. */
    public int getCount() {
        return unreadCount;
    }
}
