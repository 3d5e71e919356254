package callback;

/** Told when the server asks to leave the current room (code 1125). */
public interface QuitRoomCallback {
    void onQuitRoom(String msg, String extra);
}
