/*
 * Callback for a selection, given as a string, and for a close event.
 */
package chat.room;

public interface RoomActionListener {
    void onSelect(String select);

    void onClose();
}
