package event;

/**
 * Posted when the continue-subscribe page closes itself after a purchase step.
 */
public class ContinueOpenCloseEvent {
}
