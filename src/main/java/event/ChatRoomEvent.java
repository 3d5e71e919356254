package event;

/**
 * Posted when the user's place in a chat room changes (type 1: the user left the room or it was
 * disbanded), with the data that goes with it.
 */
public class ChatRoomEvent {

    private final int type;
    private final Object data;

    public ChatRoomEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
