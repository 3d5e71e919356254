package loginpage;

/**
 * Posted when a login page is launched, so an open gift panel closes before it.
 */
public class GiftPanelEvent {
}
