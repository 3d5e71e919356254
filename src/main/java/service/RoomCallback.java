package service;

/** The RoomCallback that the person module's service takes, as its pages take it. */
public interface RoomCallback extends room.RoomCallback {
}
