package app.player;

/** Set on the video module to hear of its player. */
public interface PlayerListener {
}
