package bus;

/** The event bus under the name these callers use; see app.bus.EventBus. */
public class EventDispatcher extends app.bus.EventBus {
    protected EventDispatcher() {
    }
}
