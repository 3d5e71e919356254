package events;

/**
 * Posted when a chat dialog closes.
 */
public class ChatDialogDismissEvent {
}
