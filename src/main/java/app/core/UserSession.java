package app.core;

import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import app.login.click.LoginResultListener;

/**
 * 登录 Session 接口。
 */
public interface UserSession {
    /**
     * 是否登录态
     */
    boolean isLogin();

    /**
     * 是否需要登录
     */
    boolean needsLogin(Context ctx);

    /**
     * 更新用户信息
     */
    void updateUserInfo(DataLogin login);

    /**
     * 更新用户特征字段
     */
    void updateUserCharacter(DataLogin login);

    /**
     * 更新 Token
     */
    void setToken(String token);

    /**
     * 执行登录，结果通过 listener 回调
     */
    void performLogin(Context ctx, LoginResultListener listener);

    /**
     * 退出登录
     *
     * @param route 登出后跳转的目标路由
     */
    void logout(String route);

    /**
     * 刷新登录会话
     */
    void refreshSession();

    /**
     * 登录页是否已打开（已打开时不再拉起登录页）
     */
    default boolean isLoginPageOpened() {
        return false;
    }
}
