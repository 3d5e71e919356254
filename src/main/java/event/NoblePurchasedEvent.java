package event;

/**
 * Posted when a noble has been bought or renewed.
 */
public class NoblePurchasedEvent {
}
