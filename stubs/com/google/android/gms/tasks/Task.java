/* Stand-in for Google Sign-In (play-services-auth), which no registry that the build reaches serves: only the members the app calls. */
package com.google.android.gms.tasks;

/** The outcome of a Google API call; here always complete, with a result or a failure. */
public class Task<T> {

    private final T result;
    private final Exception failure;

    private Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public static <T> Task<T> done(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failed(Exception failure) {
        return new Task<>(null, failure);
    }

    /** The result, or the failure thrown when it is of type; any other failure is thrown wrapped. */
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        if (failure != null) {
            if (type.isInstance(failure)) {
                throw type.cast(failure);
            }
            throw new RuntimeException(failure);
        }
        return result;
    }
}
