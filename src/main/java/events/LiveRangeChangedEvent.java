package events;

/**
 * Posted when the replay visibility range has been saved.
 */
public class LiveRangeChangedEvent {
}
