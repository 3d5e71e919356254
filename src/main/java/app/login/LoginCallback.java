package app.login;

/**
 * Gets the result of one third-party sign-in. The sign-in handlers hand it over as onLoginResult
 * or onResult; both reach onThirdLoginEvent.
 */
public interface LoginCallback {
    void onThirdLoginEvent(LoginResult result);

    default void onLoginResult(LoginResult result) {
        onThirdLoginEvent(result);
    }

    default void onResult(LoginResult result) {
        onThirdLoginEvent(result);
    }
}
