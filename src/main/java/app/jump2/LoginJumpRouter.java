package app.jump2;

import android.app.Activity;
import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import liveroom.GiftResult;

import oj.e_2;

/**
 * 登录模块路由
 */
public final class LoginJumpRouter extends BaseJumpRouter implements app.jump.LoginJumpRouter {

    /**
     * None of these overrides reads or keeps its arguments, so a passed Activity context is not
     * retained after the call returns.
     */
    @Override
    public void jumpToLoginHome(@e_2 Context context) {
    }

    @Override
    public void jumpToLoginPhone(@e_2 Context context) {
    }

    @Override
    public void jumpToLoginBind(@e_2 Context context, long regMode, boolean isOpen) {
    }

    @Override
    public void jumpToLoginStep(@e_2 Context context, int loginStep) {
    }

    /**
     * halfScreen, source and type are not read, so any value, null included for the strings, gives
     * the same result.
     */
    @Override
    public void jumpToLoginResult(@e_2 Activity activity, boolean halfScreen, @e_2 String source, @e_2 String type) {
    }

    @Override
    public void jumpToLoginUser(@e_2 Context context, long userId) {
    }

    @Override
    public void jumpToLoginExit(@e_2 Context context) {
    }

    @Override
    public void jumpToLoginRetry(@e_2 Context context, long userId, int code) {
    }

    @Override
    public void jumpToLoginOption(@e_2 Context context, int phone, int isLogin, boolean isOnline) {
    }

    @Override
    public void jumpToLoginSwitch(@e_2 Context context, long phone, int isLogin, boolean isOpen, long isOnline, boolean isPersonalized) {
    }

    @Override
    public void jumpToLoginHelp(@e_2 Context context) {
    }

    /**
     * userInfo is never dereferenced in this body, so a null DataLogin raises nothing here.
     */
    @Override
    public void jumpToLoginDialog(@e_2 Context context, @e_2 DataLogin userInfo) {
    }

    @Override
    public void jumpToLoginPrivacy(@e_2 Context context) {
    }

    @Override
    public void jumpToLoginWeb(@e_2 Context context, @e_2 String lastLoginType) {
    }

    @Override
    public void jumpToLoginNotice(@e_2 Context context, boolean noticeMsg, long lastLoginType) {
    }

    @Override
    public void jumpToLoginFollow(@e_2 Context context, long userId) {
    }

    @Override
    public void jumpToLoginRoom(@e_2 Context context, long roomId) {
    }

    @Override
    public void jumpToLoginCallback(@e_2 Context context, @e_2 GiftResult giftResult) {
    }

    @Override
    public void jumpToLoginRegister(@e_2 Context context, @e_2 String phone, int isLogin, @e_2 String from) {
    }

    @Override
    public void jumpToLoginAccount(@e_2 Context context, @e_2 DataLogin loginInfo) {
    }

    @Override
    public void jumpToLoginSource(@e_2 Context context, long fromSource, int content, int isFollow) {
    }

    /**
     * Same signature as jumpToLoginNotice. Both return without acting, so callers get the same
     * effect from either.
     */
    @Override
    public void jumpToLoginNoticeCompat(@e_2 Context context, boolean noticeMsg, long lastLoginType) {
    }

    @Override
    public void jumpToLoginCode(@e_2 Context context, int content, boolean isFollow, @e_2 String from, @e_2 String phone, @e_2 String isLogin) {
    }
}
