package events;

/**
 * Asks the membership and noble centre to close.
 */
public class FinishEvent {
}
