package noblesession;

import android.app.Activity;

import tracker.PayTracker;

/**
 * State of one visit to the membership and noble centre: the entry sub-scene (the one PayTracker
 * holds), the room it was opened from and the noble the user is looking at. The pay flow reads
 * it; the centre clears it when it closes.
 */
public class NobleSession {

    private static final NobleSession INSTANCE = new NobleSession();

    private long roomId;
    private long nobleLevelId;
    private long nobleId;
    private final Tracker tracker = new Tracker();

    private NobleSession() {
    }

    public static NobleSession getInstance() {
        return INSTANCE;
    }

    public String getSubScene() {
        return PayTracker.getInstance().getSubScene();
    }

    public void setSubScene(String subScene) {
        PayTracker.getInstance().setSubScene(subScene);
    }

    public long getRoomId() {
        return roomId;
    }

    public NobleSession setRoomId(long roomId) {
        this.roomId = roomId;
        return this;
    }

    public long getNobleLevelId() {
        return nobleLevelId;
    }

    public NobleSession setNobleLevelId(long nobleLevelId) {
        this.nobleLevelId = nobleLevelId;
        return this;
    }

    public long getNobleId() {
        return nobleId;
    }

    public NobleSession setNobleId(long nobleId) {
        this.nobleId = nobleId;
        return this;
    }

    /**
     * The page tracker of the given slot; there is one slot.
     */
    public Tracker getTracker(int index) {
        return tracker;
    }

    public void clear() {
        PayTracker.getInstance().setSubScene(null);
        roomId = 0;
        nobleLevelId = 0;
        nobleId = 0;
        tracker.activity = null;
    }

    /**
     * Holds the page that reports the pay events of this visit.
     */
    public static class Tracker {
        private Activity activity;

        public void attachTo(Activity activity) {
            this.activity = activity;
        }

        public void detachFrom(Activity activity) {
            if (this.activity == activity) {
                this.activity = null;
            }
        }

        public Activity getActivity() {
            return activity;
        }
    }
}
