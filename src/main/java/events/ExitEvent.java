package events;

/**
 * Posted when the membership and noble centre closes.
 */
public class ExitEvent {
}
