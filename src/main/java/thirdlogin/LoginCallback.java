package thirdlogin;

/** The third-party sign-in callback under the name these callers use; see app.login.LoginCallback. */
public interface LoginCallback extends app.login.LoginCallback {
}
