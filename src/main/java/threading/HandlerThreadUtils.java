package threading;

import android.os.HandlerThread;

/**
 * Background threads with a looper: create starts one, quit stops it.
 */
public final class HandlerThreadUtils {

    private HandlerThreadUtils() {
    }

    /** A started thread of the given name, so its looper is ready. */
    public static HandlerThread create(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Stops the thread once the messages already due are handled; null is ignored. */
    public static void quit(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
