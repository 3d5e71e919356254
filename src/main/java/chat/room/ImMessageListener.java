package chat.room;

/** Set on a chat room to hear of its input. */
public interface ImMessageListener {
}
