package event;

/**
 * Posted after props were bought with shells, so that screens showing the user's props reload.
 */
public class BoughtPropsEvent {
}
