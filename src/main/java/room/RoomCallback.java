package room;

/** Handed by a room to the shell mall page that it opens. */
public interface RoomCallback {
}
