package eventcenter;

import com.solrino.base.network.BaseResponseObserver;

import java.io.IOException;

/**
 * Hands a module's request, named by its key, to the part of the app that serves it. No part of
 * this app serves one (the pinning key query has no endpoint here), so each observer hears at
 * once that the request failed, and its caller goes on with what it has.
 */
public class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(String key, BaseResponseObserver<?> observer) {
        observer.onErrorResult(new IOException("nothing serves " + key));
    }
}
