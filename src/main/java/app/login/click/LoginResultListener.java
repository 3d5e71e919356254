/*
 * A callback for the result of a login, with an optional message. LoginResultDefaults fills in
 * default arguments from a bit mask before calling the listener.
 */
package app.login.click;

public interface LoginResultListener {
    void onLoginResult(boolean success, @org.jetbrains.annotations.Nullable String message);

    final class LoginResultDefaults {
        public static void onLoginResult(LoginResultListener listener, boolean success, String message, int mask, Object handler) {
            // A non-null handler is always rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginResult");
            }
            // When the mask has its 2 bit set, the message counts as omitted and takes its default
            // of null. For example, mask 2 discards any message that was passed in.
            if ((mask & 2) != 0) {
                message = null;
            }
            listener.onLoginResult(success, message);
        }
    }
}
