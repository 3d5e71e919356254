package events;

/**
 * Posted when the lock-screen player opens.
 */
public class LockScreenEvent {
}
