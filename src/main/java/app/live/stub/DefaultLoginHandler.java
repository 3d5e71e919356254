package app.live.stub;

import android.content.Context;

import app.core.LoginLauncher;
import app.core.UserSession;
import app.login.click.LoginResultListener;
import com.solrino.live.network.entity.data.DataLogin;

import oj.e_2;

public final class DefaultLoginHandler implements UserSession {

    @Override
    public void setToken(@e_2 String token) {
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void performLogin(Context activity, LoginResultListener resultListener) {
        // The only call with an effect: passes this handler itself to LoginLauncher together with
        // the listener.
        LoginLauncher.launchLogin(this, activity, resultListener);
    }

    @Override
    public void updateUserInfo(@e_2 DataLogin response) {
    }

    @Override
    public void refreshSession() {
    }

    @Override
    public void updateUserCharacter(@e_2 DataLogin data) {
    }

    @Override
    public boolean needsLogin(@e_2 Context context) {
        // Always true while isLogin is false, so the session always reads as needing login.
        return true;
    }

    @Override
    public void logout(@e_2 String url) {
    }
}
