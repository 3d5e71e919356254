package collect;

/**
 * Posted when a book is added to or removed from the shelf, so that the shelf reloads.
 */
public class CollectChangedEvent {

    private long novelId;
    /** 1 on the shelf, -1 not on it. */
    private int collectStatus;

    public long getNovelId() {
        return novelId;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
