/*
 * Router contract for user screens: account, home, tags, card, badge, follow, fans, block,
 * settings and profile edit.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.live.network.entity.data.DataLogin;

import share.UriHandler;

public interface UserJumpRouter extends UriHandler {
    /**
     * jumpToUserAccount and jumpToUserEdit require an Activity, and jumpToUserFollow a
     * BaseActivity. The other entries accept any Context.
     */
    public void jumpToUserAccount(final Activity context, DataLogin dataLoginBindThird);
    //mine用户页
    public void jumpToUserHome(Context context);
    public void jumpToUserTag(Context context, String str);
    /**
     * uid is a boxed Long here, unlike the primitive long ids elsewhere, so null can be passed.
     */
    public void jumpToUserCard(Context context,Long uid);
    public void jumpToUserBadge(Context context, long wearGuardState, String anchor);
    //关注
    public void jumpToUserFollow(BaseActivity context,DataLogin dataLoginBindThird,long uid);

    public void jumpToUserFans(Context context);
    public void jumpToUserBlock(Context context, long veritySugar, boolean b);
    public void jumpToUserSetting(Context context, boolean notifyNow);
    //个人资料
    public void jumpToUserEdit(final Activity context);

}
