/*
 * Player event callbacks that each take untyped varargs, so whoever fires them decides the count,
 * order and types of the arguments.
 */
package video;

public interface PlayerEvents {
    void onBufferUpdate(Object... objectNewValue);
    void onSeek(Object... objectNewValue);

    void onError(Object... objectNewValue);

    void onInfo(Object... objectNewValue);

    void onRenderStart(Object... position);
    void onStateChanged(Object... state);
    void onRelease(Object... objectNewValue);
}
