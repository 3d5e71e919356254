/*
 * Checks whether the app behind a third-party login is installed by looking up its handler in
 * LoginManager by numeric id and asking that handler. Each check returns false when the context is
 * null or no handler is registered for the id, so callers get false rather than an error when
 * either is missing.
 */
package com.solrino.collect.login;

import android.content.Context;

import app.login.LoginManager;
import app.login.ThirdLoginHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 第三方应用安装状态检查器
 */
public final class ThirdPartyAppChecker {

    @NotNull
    public static final ThirdPartyAppChecker INSTANCE = new ThirdPartyAppChecker();

    private ThirdPartyAppChecker() {}

    public final boolean isQqInstalled(@Nullable Context context) {
        if (context == null) return false;
        // Uses handler id 5, while the other two checks use 4 and 3.
        ThirdLoginHandler qqLogin = LoginManager.Companion.getInstance().getLoginImpl(5);
        return qqLogin != null && qqLogin.checkInstalled(context);
    }

    public final boolean isWeiboInstalled(@Nullable Context context) {
        if (context == null) return false;
        ThirdLoginHandler weiboLogin = LoginManager.Companion.getInstance().getLoginImpl(4);
        return weiboLogin != null && weiboLogin.checkInstalled(context);
    }

    public final boolean isWeixinInstalled(@Nullable Context context) {
        if (context == null) return false;
        ThirdLoginHandler wxLogin = LoginManager.Companion.getInstance().getLoginImpl(3);
        return wxLogin != null && wxLogin.checkInstalled(context);
    }
}
