package callback;

/** Handed with a request to open a live room from a page. */
public interface OpenRoomCallback {
}
