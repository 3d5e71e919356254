package login;

import app.login.LoginResult;

/**
 * The sign-in result callback (app.login.LoginCallback) under the name the one-tap sign-in uses; its results come
 * as onLoginResult.
 */
public interface LoginResultListener extends app.login.LoginCallback {

    @Override
    void onLoginResult(LoginResult result);

    @Override
    default void onThirdLoginEvent(LoginResult result) {
        onLoginResult(result);
    }
}
