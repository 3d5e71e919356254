package app.player;

/** Handed with a player that the video module binds. */
public interface PlayerCallback {
}
