package event;

/** Bound to the live module to hear of room events. */
public interface RoomEventListener {
}
