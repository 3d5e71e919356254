/*
 * A singleton that loads the account lazily from preferences on first access, caches it, and keeps
 * HttpClientManager's auth token equal to the cached account's token. The account getters go
 * through getmAccountBean, so the first of them triggers the load, and with no account they return
 * null, 0 or false. IM tokens, the visitor id and the recharge flags are separate preference keys.
 * The kicked-out state and the configuration objects live only in memory.
 */
package com.solrino.collect.login.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrino.base.network.HttpClientManager;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.File;

import app.shared.AppContextHolder;

/**
 * 当前账号与全局配置。账号保存在 SharedPreferences 中，应用重启后仍保持登录。
 */
public class LoginInfoManager {

    private static final String KEY_ACCOUNT = "login_account_info";
    private static final String KEY_IM_TOKEN = "login_im_token";
    private static final String KEY_VISITOR_IM_TOKEN = "visitor_im_token";
    private static final String KEY_VISITOR_UID = "visitor_user_id";
    private static final String KEY_HAS_RECHARGE = "user_has_recharge";
    /**
     * The code passed to requestErrorToLogin when the login is opened after a kick-out.
     */
    private static final String KICKED_ERROR_CODE = "Android_ServerErrorCode.ERROR_CODE_10";

    private static final LoginInfoManager INSTANCE = new LoginInfoManager();

    /**
     * The cached account. Once accountLoaded is true, null is a valid value and means signed out.
     */
    private AccountBean mAccountBean;
    /**
     * Set before reading, so a missing save is looked up only once. saveAccountInfo sets it too,
     * so an account saved in this run is never replaced by the older stored copy.
     */
    private boolean accountLoaded;
    private DataConfiguration dataConfiguration;
    private DataCommonConfiguration dataCommonConfiguration;
    private DataConfigurationSub dataConfigurationSub;
    private boolean userKicked;
    private boolean userKickedLaunch;
    private int msgWithdrawLimit;
    private int msgReEditLimit;
    private int commentLevel;
    private String pictureUrl;
    private String chatAudioHost;
    private boolean showUidInHomePage;
    private boolean newUserAuditMode;
    private boolean superStarSignContract;

    private LoginInfoManager() {
    }

    public static LoginInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * 用户标记文件所在目录，调用方在其后拼接用户 id
     */
    public static String getUxUserFlagFilePath() {
        // mkdirs runs on every call, so the directory exists before callers write into it. The
        // trailing separator lets a user id be appended directly.
        File dir = new File(getContext().getFilesDir(), "ux_user_flag");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    private static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    /**
     * Shares its lock with saveAccountInfo, so a lazy load cannot overwrite an account that
     * another thread is saving.
     */
    public synchronized AccountBean getmAccountBean() {
        if (!accountLoaded) {
            accountLoaded = true;
            String json = (String) SpUtils.get(getContext(), KEY_ACCOUNT, "");
            if (!TextUtils.isEmpty(json)) {
                mAccountBean = new Gson().fromJson(json, AccountBean.class);
                // the kept account's requests carry its token again after a restart
                HttpClientManager.setAuthToken(mAccountBean == null ? null : mAccountBean.getToken());
            }
        }
        return mAccountBean;
    }

    public synchronized void saveAccountInfo(AccountBean accountBean) {
        mAccountBean = accountBean;
        accountLoaded = true;
        // Null is saved as an empty string, which getmAccountBean reads as no account after a
        // restart.
        SpUtils.put(getContext(), KEY_ACCOUNT, accountBean == null ? "" : new Gson().toJson(accountBean));
        // the app's requests (HttpClientManager) carry the signed-in account's token, none when signed out
        HttpClientManager.setAuthToken(accountBean == null ? null : accountBean.getToken());
    }

    public synchronized void clearAccount() {
        saveAccountInfo(null);
        // Sign-out also clears the user's IM token, while the visitor's IM token and visitor id
        // stay.
        SpUtils.put(getContext(), KEY_IM_TOKEN, "");
    }

    public DataLogin getDataLogin() {
        AccountBean accountBean = getmAccountBean();
        return accountBean == null ? null : accountBean.getUserBean();
    }

    public boolean isLogin() {
        // Needs both a user and a non-empty token, so an account with an empty token counts as
        // signed out.
        return getDataLogin() != null && !TextUtils.isEmpty(getToken());
    }

    public String getToken() {
        AccountBean accountBean = getmAccountBean();
        return accountBean == null ? null : accountBean.getToken();
    }

    public long getUid() {
        DataLogin dataLogin = getDataLogin();
        // 0 stands for no signed-in user, as it does in getLevel.
        return dataLogin == null ? 0 : dataLogin.getUid();
    }

    public String getNickName() {
        DataLogin dataLogin = getDataLogin();
        return dataLogin == null ? null : dataLogin.getNickname();
    }

    public int getLevel() {
        DataLogin dataLogin = getDataLogin();
        return dataLogin == null ? 0 : dataLogin.getLevel();
    }

    public boolean isKVip() {
        DataLogin dataLogin = getDataLogin();
        return dataLogin != null && dataLogin.isKVipUser();
    }

    public long getVisitorUserID() {
        // 0 until a visitor id has been saved.
        return (Long) SpUtils.get(getContext(), KEY_VISITOR_UID, 0L);
    }

    /**
     * 访客登录（visitor/login）得到的访客 id
     */
    public void setVisitorUserID(long visitorUserId) {
        SpUtils.put(getContext(), KEY_VISITOR_UID, visitorUserId);
    }

    /**
     * 登录用户与访客的 IM 令牌分开保存
     */
    public String getIMToken() {
        // The key is chosen by isLogin at call time, and an unset key gives an empty string.
        return (String) SpUtils.get(getContext(), isLogin() ? KEY_IM_TOKEN : KEY_VISITOR_IM_TOKEN, "");
    }

    public void setIMToken(boolean isLogin, String token) {
        // Null is stored as an empty string, so a token written here is never null.
        SpUtils.put(getContext(), isLogin ? KEY_IM_TOKEN : KEY_VISITOR_IM_TOKEN, token == null ? "" : token);
    }

    public void setUserHasRecharge() {
        // The key ends with the uid, so each account keeps its own flag; with no user signed in,
        // the uid is 0.
        SpUtils.put(getContext(), KEY_HAS_RECHARGE + getUid(), true);
    }

    public boolean isUserKicked() {
        return userKicked;
    }

    public void setUserKicked(boolean userKicked) {
        this.userKicked = userKicked;
    }

    public boolean isUserKickedLaunch() {
        return userKickedLaunch;
    }

    /**
     * 被踢下线后回到首页时打开登录页，只打开一次
     */
    public void showUserKickedLogin() {
        // Does nothing unless a kick-out was flagged, and because userKicked is cleared first, a
        // second call also does nothing.
        if (!userKicked) {
            return;
        }
        userKicked = false;
        // Records that the login after the kick-out has been requested; isUserKickedLaunch reports
        // it.
        userKickedLaunch = true;
        ILoginManagerUtil loginManagerUtil = LoginFactory.getInstance().getLoginManagerUtil();
        // If no login flow helper is registered, the flags still change but no login opens.
        if (loginManagerUtil != null) {
            loginManagerUtil.requestErrorToLogin(KICKED_ERROR_CODE);
        }
    }

    /**
     * The configuration objects are held only in memory and stay null until their setters run.
     */
    public DataConfiguration getDataConfiguration() {
        return dataConfiguration;
    }

    public void setDataConfiguration(DataConfiguration dataConfiguration) {
        this.dataConfiguration = dataConfiguration;
    }

    public DataCommonConfiguration getDataCommonConfiguration() {
        return dataCommonConfiguration;
    }

    public void setDataCommonConfiguration(DataCommonConfiguration dataCommonConfiguration) {
        this.dataCommonConfiguration = dataCommonConfiguration;
    }

    public DataConfigurationSub getDataConfigurationSub() {
        return dataConfigurationSub;
    }

    public void setDataConfigurationSub(DataConfigurationSub dataConfigurationSub) {
        this.dataConfigurationSub = dataConfigurationSub;
    }

    public int getMsgWithdrawLimit() {
        return msgWithdrawLimit;
    }

    public int getMsgReEditLimit() {
        return msgReEditLimit;
    }

    public int getCommentLevel() {
        return commentLevel;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getChatAudioHost() {
        return chatAudioHost;
    }

    public boolean isShowUidInHomePage() {
        return showUidInHomePage;
    }

    public boolean isNewUserAuditMode() {
        return newUserAuditMode;
    }

    public boolean canSuperStarSignContract() {
        return superStarSignContract;
    }
}
