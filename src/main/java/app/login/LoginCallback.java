package app.login;

/** Gets the result of one third-party sign-in. */
public interface LoginCallback {
    void onLoginResult(LoginResult result);
}
