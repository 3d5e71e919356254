package event;

/**
 * Posted when the membership purchase page closes.
 */
public class BuyVipCloseEvent {
}
