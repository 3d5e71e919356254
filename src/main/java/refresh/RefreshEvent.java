package refresh;

/**
 * Posted when the login state changes (login, logout, visitor), so that pages reload for the
 * current account.
 */
public class RefreshEvent {

    private final int loginState;

    public RefreshEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
