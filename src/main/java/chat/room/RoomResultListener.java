/*
 * Callback that reports a result string together with the source string it came from.
 */
package chat.room;

public interface RoomResultListener {

    void onResult(String from, String result);
}
