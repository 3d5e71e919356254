/*
 * Implements UserSession with no stored state, so setToken and updateUserInfo leave isLogin
 * reporting false and needsLogin reporting true. performLogin is the only method that acts: it
 * hands this session, the context and the listener to LoginLauncher.launchLogin and returns,
 * leaving any result to that call.
 */
package app.live.stub;

import android.content.Context;

import app.core.LoginLauncher;
import app.core.UserSession;
import app.login.click.LoginResultListener;
import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;
public final class DefaultLoginHandler implements UserSession {

    @Override
    public void setToken(@Nullable String token) {
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public void performLogin(Context activity, LoginResultListener resultListener) {
        LoginLauncher.launchLogin(this, activity, resultListener);
    }

    @Override
    public void updateUserInfo(@Nullable DataLogin response) {
    }

    @Override
    public void refreshSession() {
    }

    @Override
    public void updateUserCharacter(@Nullable DataLogin data) {
    }

    @Override
    public boolean needsLogin(@Nullable Context context) {
        return true;
    }

    @Override
    public void logout(@Nullable String url) {
    }
}
