package callback;

/** Told when the server ends the session (code 10) or rejects the token (code 14). */
public interface LoginCallback {
    void logout(String reason);

    void onAuthError(String reason);
}
