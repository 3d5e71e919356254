package eventbus;

/** The event bus under the name these callers use; see app.bus.EventBus. */
public class EventBusUtils extends app.bus.EventBus {
    protected EventBusUtils() {
    }
}
