package connection;

/**
 * Hears the private chat's connection to the chat server come up and go down (ChatManager's
 * listeners of a chat target).
 */
public interface ConnectionListener {

    void onIMConnected();

    void onIMDisconnected();
}
