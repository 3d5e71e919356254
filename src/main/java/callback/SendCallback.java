package callback;

/** Handed with a barrage that a room sends. */
public interface SendCallback {
}
