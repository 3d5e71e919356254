package auth;

/**
 * Told when the sign-in session changes: signed in or out, or its token updated or invalid.
 */
public interface AuthListener {
    void onChanged(AuthSession session);
}
