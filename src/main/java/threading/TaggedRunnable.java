/*
 * A Runnable that does nothing itself and carries a string tag, which ThreadManager compares
 * against LOG_TYPE to pick an executor.
 */
package threading;

public class TaggedRunnable implements Runnable {

    public static String LOG_TYPE = "log";
    public static String BUSINESS_TYPE = "business";
    /**
     * The tag is matched with equals, so only exactly "log" routes to the log pool.
     */
    public String tag;

    public TaggedRunnable(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void run() {
    }
}
