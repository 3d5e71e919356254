package events;

/**
 * Posted when a membership has been bought.
 */
public class BuySuccessEvent {
}
