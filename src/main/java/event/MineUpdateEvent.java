package event;

/**
 * Posted when the mine page's own card stores the user's new-honor flag, so that pages showing it
 * read the flag again.
 */
public class MineUpdateEvent {
}
