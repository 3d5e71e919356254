package events;

/**
 * Posted when youth mode has been turned on or off.
 */
public class YouthModeChangedEvent {
}
