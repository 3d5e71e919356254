package app.jump2;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.live.network.entity.data.DataLogin;

import oj.e_2;

/**
 * 用户模块路由
 */
public final class LoginActivityRouter extends BaseJumpRouter implements app.jump.UserJumpRouter {

    /**
     * Implements the user routes. No override reads its arguments, and URI handling is only what
     * BaseJumpRouter gives.
     */
    @Override
    public void jumpToUserHome(@e_2 Context context) {
    }

    @Override
    public void jumpToUserCard(@e_2 Context context, @e_2 Long code) {
    }

    @Override
    public void jumpToUserTag(@e_2 Context context, @e_2 String dataRadioDrama) {
    }

    @Override
    public void jumpToUserFollow(@e_2 BaseActivity activity, @e_2 DataLogin encryptBody, long isOpenAccount) {
    }

    @Override
    public void jumpToUserFans(@e_2 Context context) {
    }

    /**
     * The activity is neither finished nor used to start another screen, and the DataLogin is not
     * read.
     */
    @Override
    public void jumpToUserAccount(@e_2 Activity activity, @e_2 DataLogin code) {
    }

    @Override
    public void jumpToUserEdit(@e_2 Activity activity) {
    }

    @Override
    public void jumpToUserSetting(@e_2 Context context, boolean isType) {
    }

    @Override
    public void jumpToUserBlock(@e_2 Context context, long code, boolean allEvent) {
    }

    @Override
    public void jumpToUserBadge(@e_2 Context context, long userId, @e_2 String badgeSource) {
    }
}
