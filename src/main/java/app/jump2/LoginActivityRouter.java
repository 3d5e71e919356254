/*
 * Implements the user routing interface and inherits URI handling that declines every scheme. All
 * ten jump methods have empty bodies. Each returns at once, reads none of its arguments and starts
 * no activity. Null contexts, null DataLogin values and any numeric code or flag are therefore
 * handled the same way, and callers get neither a result nor an error.
 */
package app.jump2;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;
/**
 * 用户模块路由
 */
public final class LoginActivityRouter extends BaseJumpRouter implements app.jump.UserJumpRouter {

    @Override
    public void jumpToUserHome(@Nullable Context context) {
    }

    @Override
    public void jumpToUserCard(@Nullable Context context, @Nullable Long code) {
    }

    @Override
    public void jumpToUserTag(@Nullable Context context, @Nullable String dataRadioDrama) {
    }

    @Override
    public void jumpToUserFollow(@Nullable BaseActivity activity, @Nullable DataLogin encryptBody, long isOpenAccount) {
    }

    @Override
    public void jumpToUserFans(@Nullable Context context) {
    }

    @Override
    public void jumpToUserAccount(@Nullable Activity activity, @Nullable DataLogin code) {
    }

    @Override
    public void jumpToUserEdit(@Nullable Activity activity) {
    }

    @Override
    public void jumpToUserSetting(@Nullable Context context, boolean isType) {
    }

    @Override
    public void jumpToUserBlock(@Nullable Context context, long code, boolean allEvent) {
    }

    @Override
    public void jumpToUserBadge(@Nullable Context context, long userId, @Nullable String badgeSource) {
    }
}
