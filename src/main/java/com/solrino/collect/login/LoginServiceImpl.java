/*
 * Implements the app's UserSession contract by handing each call to the login module's singletons.
 * LoginGuard does the login check, and LoginFactory's login and logout helpers handle session
 * state and user data. LoginGuideManager reports whether the login page is shown, and
 * ServiceLocator's common expand service stores the token. No state is kept here, so every result
 * reflects those singletons at the time of the call.
 */
package com.solrino.collect.login;

import android.content.Context;

import app.core.LoginLauncher;
import app.core.ServiceLocator;
import app.core.UserSession;
import app.login.click.LoginResultListener;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.guide.LoginGuideManager;
import com.solrino.collect.login.visitor.LoginGuard;
import com.solrino.live.network.entity.data.DataLogin;

public class LoginServiceImpl implements UserSession {

    @Override
    public boolean needsLogin(Context context) {
        return LoginGuard.getInstance().checkLoginOrRedirect(context);
    }

    @Override
    public void setToken(String token) {
        ServiceLocator.getInstance().getCommonExpandService().setToken(token);
    }

    @Override
    public void performLogin(Context context, LoginResultListener listener) {
        // Passes this instance as the session, so the launcher can call back into it.
        LoginLauncher.launchLogin(this, context, listener);
    }

    @Override
    public void refreshSession() {
        // Refreshing the session here means asking the login helper for the user's balance info.
        LoginFactory.getInstance().getLoginUtil().getUserBalanceInfo();
    }

    @Override
    public boolean isLogin() {
        return LoginFactory.getInstance().getLoginUtil().isLogin();
    }

    @Override
    public void logout(String reason) {
        LoginFactory.getInstance().getLogoutUtil().logout(reason);
    }


    @Override
    public void updateUserCharacter(DataLogin dataLogin) {
        LoginFactory.getInstance().getLoginUtil().updateUserCharacter(dataLogin);
    }

    @Override
    public void updateUserInfo(DataLogin dataLogin) {
        LoginFactory.getInstance().getLoginUtil().updateUserInfo(dataLogin);
    }

    @Override
    public boolean isLoginPageOpened() {
        return LoginGuideManager.getInstance().isLoginPageShown();
    }
}
