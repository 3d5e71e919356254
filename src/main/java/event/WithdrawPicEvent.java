package event;

/** Posted when a chat image is withdrawn: its path, so an open preview of it can close. */
public class WithdrawPicEvent {
    public final String path;

    public WithdrawPicEvent(String path) {
        this.path = path;
    }
}
