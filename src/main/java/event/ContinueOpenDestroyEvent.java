package event;

/**
 * Posted when the continue-subscribe page is destroyed.
 */
public class ContinueOpenDestroyEvent {
}
