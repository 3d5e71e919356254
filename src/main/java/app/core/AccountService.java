package app.core;

import android.app.Activity;
import android.content.Context;

import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

import callback.AuthCallback;

/**
 * 账户服务接口
 */
public interface AccountService {
    boolean isLogin();

    boolean isGuest();

    boolean isVipUser();

    boolean isNewUser();

    boolean isRealName();

    boolean isBindPhone();

    boolean isTeenager();

    boolean isReady();

    /**
     * getUserId returns a long, while EventTracker takes its uid from getAccount() and sends it as
     * text.
     */
    long getUserId();

    /**
     * The logged-in user's id, under the names most callers ask for it by: getExpireTime, as the
     * implementation names it (its getUserId is the visitor's id).
     */
    default long getUid() {
        return getExpireTime();
    }

    default long getCurrentUid() {
        return getExpireTime();
    }

    default long getCurrentUserId() {
        return getExpireTime();
    }

    String getNickname();

    /**
     * 加密手机号、密码等提交内容所用的密钥
     */
    String getEncryptKey();

    int getGender();

    int getAge();

    int getUserLevel();

    int getFollowCount();

    long getCoinBalance();

    long getTotalGain();

    long getExpireTime();

    long getLastLoginTime();

    long getServerTime();

    String getToken();

    /**
     * May return null; EventTracker checks for this and then sends neither uid nor member_type.
     */
    DataLogin getAccount();

    DataConfiguration getConfiguration();

    DataCommonConfiguration getCommonConfig();

    default DataCommonConfiguration getCommonConfiguration() {
        return getCommonConfig();
    }

    /**
     * Seconds after a withdrawal during which its text may still be re-edited (the common
     * configuration's canReEditGap; 0 without a configuration).
     */
    default int getWithdrawReeditSeconds() {
        DataCommonConfiguration config = getCommonConfig();
        return config == null ? 0 : config.getCanReEditGap();
    }

    /**
     * The host that relative image paths of chat messages hang on; no configuration of this tree
     * names one, so callers use their own.
     */
    default String getImageBaseUrl() {
        return null;
    }

    // Actions
    void updateUserBalance(DataBalance balance);

    void setConfiguration(DataConfiguration configuration);

    void setUserType(int userType);

    boolean needLogin(Context context);

    boolean navigateIfLogin(Context context, String routePath);

    boolean jumpWithFlag(Activity activity, String routePath, String flagKey, boolean needLogin);

    boolean verifyAccount(Context context, String planKey, String variant);

    int getUnreadCount();

    void logoutAndClear(Context context);

    void setTeenMode(boolean enable);

    void queryUserInfo();

    boolean hasPermission(Context context, String perm);

    boolean handleRouteJump(Activity activity, String url, AuthCallback callback);

    String formatBalance(long value);

    /** The device's id, as DeviceUtils reads it. */
    default String getDeviceId() {
        return com.solrino.base.utils.device.DeviceUtils.getDeviceId(app.shared.AppContextHolder.getInstance().getContext());
    }
}
