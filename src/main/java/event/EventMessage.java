package event;

/**
 * A notice on the app's event bus that the private chat page hears: any one of them closes the
 * chat's goods card.
 */
public class EventMessage {
}
