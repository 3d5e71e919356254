package event;

/** The event bus under the name these callers use; see app.bus.EventBus. */
public class EventBusHelper extends app.bus.EventBus {
    protected EventBusHelper() {
    }
}
