package model;

/**
 * Posted when a membership payment has ended: whether it succeeded, and the first-VIP task it
 * belongs to.
 */
public class MemberPayStateEvent {

    private final boolean success;
    private final long firstVipTaskId;

    public MemberPayStateEvent(boolean success, long firstVipTaskId) {
        this.success = success;
        this.firstVipTaskId = firstVipTaskId;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getFirstVipTaskId() {
        return firstVipTaskId;
    }
}
