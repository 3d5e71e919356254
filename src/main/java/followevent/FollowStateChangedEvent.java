package followevent;

/**
 * Posted when the user follows or unfollows someone from a list, so that pages showing follow
 * state or counts can reload.
 */
public class FollowStateChangedEvent {
}
