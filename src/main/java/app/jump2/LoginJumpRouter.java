/*
 * Implements the login routing interface and inherits BaseJumpRouter's URI defaults. The
 * jumpToLogin methods have empty bodies and ignore their arguments. The open and launch methods
 * each build an ARouter postcard from a RoutePaths constant, attach any extras and navigate with
 * the caller's context. The fans and follow lists both go through openFansPage, which turns the
 * self/other choice into a single integer type extra plus the target uid, so one list route serves
 * four views.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.live.network.entity.data.DataLogin;

import app.person.route.RoutePaths;
import liveroom.GiftResult;

import org.jetbrains.annotations.Nullable;
/**
 * 登录模块路由
 */
public final class LoginJumpRouter extends BaseJumpRouter implements app.jump.LoginJumpRouter {

    @Override
    public void jumpToLoginHome(@Nullable Context context) {
    }

    @Override
    public void jumpToLoginPhone(@Nullable Context context) {
    }

    @Override
    public void jumpToLoginBind(@Nullable Context context, long regMode, boolean isOpen) {
    }

    @Override
    public void jumpToLoginStep(@Nullable Context context, int loginStep) {
    }

    @Override
    public void jumpToLoginResult(@Nullable Activity activity, boolean halfScreen, @Nullable String source, @Nullable String type) {
    }

    @Override
    public void jumpToLoginUser(@Nullable Context context, long userId) {
    }

    @Override
    public void jumpToLoginExit(@Nullable Context context) {
    }

    @Override
    public void jumpToLoginRetry(@Nullable Context context, long userId, int code) {
    }

    @Override
    public void jumpToLoginOption(@Nullable Context context, int phone, int isLogin, boolean isOnline) {
    }

    @Override
    public void jumpToLoginSwitch(@Nullable Context context, long phone, int isLogin, boolean isOpen, long isOnline, boolean isPersonalized) {
    }

    @Override
    public void jumpToLoginHelp(@Nullable Context context) {
    }

    @Override
    public void jumpToLoginDialog(@Nullable Context context, @Nullable DataLogin userInfo) {
    }

    @Override
    public void jumpToLoginPrivacy(@Nullable Context context) {
    }

    @Override
    public void jumpToLoginWeb(@Nullable Context context, @Nullable String lastLoginType) {
    }

    @Override
    public void jumpToLoginNotice(@Nullable Context context, boolean noticeMsg, long lastLoginType) {
    }

    @Override
    public void jumpToLoginFollow(@Nullable Context context, long userId) {
    }

    @Override
    public void jumpToLoginRoom(@Nullable Context context, long roomId) {
    }

    @Override
    public void jumpToLoginCallback(@Nullable Context context, @Nullable GiftResult giftResult) {
    }

    @Override
    public void jumpToLoginRegister(@Nullable Context context, @Nullable String phone, int isLogin, @Nullable String from) {
    }

    @Override
    public void jumpToLoginAccount(@Nullable Context context, @Nullable DataLogin loginInfo) {
    }

    @Override
    public void jumpToLoginSource(@Nullable Context context, long fromSource, int content, int isFollow) {
    }

    @Override
    public void jumpToLoginSkip(@Nullable Context context, boolean noticeMsg, long lastLoginType) {
    }

    @Override
    public void jumpToLoginCode(@Nullable Context context, int content, boolean isFollow, @Nullable String from, @Nullable String phone, @Nullable String isLogin) {
    }

    @Override
    public void openDownloadManager(@Nullable Context context) {
        // This route is path-only and attaches no extras; the context, null included, is handed
        // straight to navigation.
        ARouter.getInstance().build(RoutePaths.MY_DOWNLOAD_PATH).navigation(context);
    }

    @Override
    public void openFansList(@Nullable Context context, boolean isSelf, long uid) {
        // Fans take the odd type codes: 1 for the user's own fans and 3 for another user's. For
        // example, isSelf false with uid 42 opens type 3 for user 42.
        openFansPage(context, isSelf ? 1 : 3, uid);
    }

    @Override
    public void openFollowList(@Nullable Context context, boolean isSelf, long uid) {
        // Follows take the even type codes: 0 for the user's own follows and 2 for another user's,
        // matching the table on openFansPage.
        openFansPage(context, isSelf ? 0 : 2, uid);
    }

    @Override
    public void launchUserProfile(@Nullable Context context, long uid) {
        // The uid is stored unchanged under the "user_id" extra with no range check, so 0 or
        // negative values pass through to the route.
        ARouter.getInstance().build(RoutePaths.USER_PROFILE_PAGE_PATH)
                .withLong("user_id", uid)
                .navigation(context);
    }

    /** type: 0 own follows, 1 own fans, 2 another user's follows, 3 another user's fans. */
    private void openFansPage(@Nullable Context context, int type, long uid) {
        // Both extras go on one postcard before navigation. The uid uses the "intent_uid" key,
        // which differs from the "user_id" key the profile route uses.
        ARouter.getInstance().build(RoutePaths.FANS_LIST_PATH)
                .withInt("type", type)
                .withLong("intent_uid", uid)
                .navigation(context);
    }

    @Override
    public void openPlayerSetting(@Nullable Context context) {
        // Like openDownloadManager, this builds a path-only postcard with no extras.
        ARouter.getInstance().build(RoutePaths.PLAYER_SETTING_PATH).navigation(context);
    }
}
