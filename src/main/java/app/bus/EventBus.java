package app.bus;

import org.greenrobot.eventbus.EventBusException;

/**
 * The modules' event bus: the default greenrobot EventBus. Registering twice, or a subscriber
 * without @Subscribe methods, is let pass, so every screen may register itself.
 */
public class EventBus {

    protected EventBus() {
    }

    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static void post(Object event) {
        if (event != null) {
            bus().post(event);
        }
    }

    public static void postSticky(Object event) {
        if (event != null) {
            bus().postSticky(event);
        }
    }

    public static void register(Object subscriber) {
        if (subscriber == null || bus().isRegistered(subscriber)) {
            return;
        }
        try {
            bus().register(subscriber);
        } catch (EventBusException e) {
            // The subscriber has no @Subscribe methods: there is nothing to deliver to it.
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }

    public static boolean isRegistered(Object subscriber) {
        return subscriber != null && bus().isRegistered(subscriber);
    }
}
