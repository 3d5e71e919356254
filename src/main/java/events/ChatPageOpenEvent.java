package events;

/**
 * Posted when a private chat page opens a chat.
 */
public class ChatPageOpenEvent {
}
