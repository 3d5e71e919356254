package analytics;

/**
 * Holds the sub-scene that a purchase flow reports: a card or page sets it just before it opens the
 * membership or recharge page, and that page reads it for its events.
 */
public class Tracker {

    private static final Tracker INSTANCE = new Tracker();

    private volatile String subScene;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void setSubScene(String subScene) {
        this.subScene = subScene;
    }

    public String getSubScene() {
        return subScene;
    }
}
