/*
 * launchLogin does nothing with session, context or listener; listener is never called.
 */
package app.core;

import android.content.Context;

import app.login.click.LoginResultListener;

public final class LoginLauncher {

    /**
     * 默认实现为空操作。
     */
    public static void launchLogin(UserSession session, Context ctx, LoginResultListener listener) {
    }
}
