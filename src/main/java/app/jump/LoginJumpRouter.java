package app.jump;

import android.app.Activity;
import android.content.Context;

import com.solrino.live.network.entity.data.DataLogin;

import liveroom.GiftResult;
import share.UriHandler;

/**
 * Extends UriHandler, so implementers must also provide its methods.
 */
public interface LoginJumpRouter extends UriHandler {
    public void jumpToLoginHome(Context context);

    /** The user's profile page, through its app link. */
    default void jumpToUserProfile(Context context, long uid) {
        com.solrino.common.utils.JumpUtils.openUrl(context, app.config2.DeepLinks.userInfoNotSlidableUrl(uid));
    }

    public void jumpToLoginPhone(Context context);

    /**
     * Passes a phone number together with third-party account details in one call.
     */
    public void jumpToLoginCode(Context context, int verificationType, boolean isVisitorBind, String phoneNum, String thirdAccount, String accountName);

    public void jumpToLoginAccount(Context context, DataLogin accountName);

    public void jumpToLoginNotice(Context context, boolean messageState, long accountId);

    //退出登录
    public void jumpToLoginExit(Context context);

    //隐私协议
    public void jumpToLoginPrivacy(Context context);
    //使用帮助
    public void jumpToLoginHelp(Context context);



    public void jumpToLoginDialog(Context context, DataLogin account);
    public void jumpToLoginSwitch(Context context, long userIdentityStatement, int setNewPwd, boolean authRecognitionCode, long etMessageNotificationExtra2, boolean notificationExtra);

    public void jumpToLoginRegister(Context context, String instruction, int setPassword,String gravitySensor);

    /**
     * The boolean picks whether the page is started for a result.
     */
    public void jumpToLoginBind(Context context, long account, boolean isStartActivityForResult);

    public void jumpToLoginUser(Context context, long contributionType);

    public void jumpToLoginSkip(Context context, boolean restore, long loadAnimation);
    void jumpToLoginFollow(Context context, long signLength);
    void jumpToLoginOption(Context context, int accountStatus, int verifyCode, boolean isBackToUserEdit);

    /**
     * Needs an Activity, not a plain Context.
     */
    public void jumpToLoginResult(final Activity activity, boolean isSuccess, String resultState, String state);


    void jumpToLoginRoom(Context context, long mContributionType);

    void jumpToLoginRetry(Context context, long mContributionType, int getCode);

    void jumpToLoginStep(Context context, int mContributionType);

    void jumpToLoginSource(Context context, long loginWithWx, int mContributionType, int mUxaPageSource);

    void jumpToLoginCallback(Context context, GiftResult giftResult);

    void jumpToLoginWeb(Context context, String accountId);

    /** Opens the page of the user's downloads. */
    void openDownloadManager(Context context);

    /** Opens the fans list of the user uid; isSelf picks the own list or another user's. */
    void openFansList(Context context, boolean isSelf, long uid);

    /** Opens the follow list of the user uid; isSelf picks the own list or another user's. */
    void openFollowList(Context context, boolean isSelf, long uid);

    /** Opens the profile page of the user uid. */
    void launchUserProfile(Context context, long uid);

    /**
     * Interface constants are implicitly public static final and shared by implementers and
     * callers.
     */
    public static final int REQUEST_CODE_LOGIN = 105;
    /**
     * The three login types take distinct values 1, 2 and 3.
     */
    public static final int LOGIN_TYPE_THIRD = 1;
    public static final int LOGIN_TYPE_PHONE = 2;
    public static final int LOGIN_TYPE_QUICK = 3;

    void openPlayerSetting(Context context);

    /** Opens the set-password page; no router implements it yet. */
    default void openSetPassword(Activity activity, String title, String cellphone, int source, boolean isFirst) {
    }

    /** Opens the account-security page; no router implements it yet. */
    default void openAccountSecurity(Activity activity, boolean isFirst) {
    }
 
    /**
     * Shows a user's avatar full screen.
     */
    default void showAvatar(Activity activity, boolean isSelf, String avatarUrl, String nickname) {
    }
}
