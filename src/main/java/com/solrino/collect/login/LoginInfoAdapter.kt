/*
 * Implements AccountService as an adapter with no state of its own. Each call reads or writes the
 * LoginInfoManager singleton, forwards to AuthUtil, or goes through LoginFactory's loginUtil, so
 * values set here are seen by any other code using those singletons. Most checks return AuthUtil's
 * boolean unchanged; needLogin is the exception, inverting the result of navigateIfLogin.
 */
package com.solrino.collect.login

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import callback.AuthCallback
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.EncryptConfigHolder
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.auth.AuthUtil
import com.solrino.data.config.DataCommonConfiguration
import com.solrino.data.config.DataConfiguration
import com.solrino.data.user.DataBalance
import com.solrino.live.network.entity.data.DataLogin
import app.config.AppConstants
import app.core.AccountService

/**
 * 用户信息提供
 */
class LoginInfoAdapter : AccountService {
    override fun updateUserBalance(dataBalance: DataBalance?) {
        LoginFactory.getInstance().loginUtil.updateUserBalance(dataBalance)
    }

    /**
     * A null token is turned into an empty string, so callers never receive null.
     */
    override fun getToken(): String {
        val token = LoginInfoManager.getInstance().token
        return token ?: ""
    }

    override fun jumpWithFlag(
        context: Activity?,
        privilege: String?,
        bizSource: String?,
        checkPrivilege: Boolean
    ): Boolean {
        // All four arguments are passed through unchanged, and AuthUtil's result is returned as
        // is.
        return AuthUtil.checkBindAndPrivilege(
            context, privilege, bizSource, checkPrivilege
        )
    }

    /**
     * Only a BaseActivity is checked, passing its trackingPageName as the flag. True means the
     * ensureBindPhone check behind navigateIfLogin returned false. Any other context, including
     * null, yields false without calling AuthUtil.
     */
    override fun needLogin(context: Context?): Boolean {
        if (context is BaseActivity) {
            return !navigateIfLogin(context, context.trackingPageName)
        }
        return false
    }

    override fun getUserId(): Long = LoginInfoManager.getInstance().visitorUserID

    override fun getGender(): Int = LoginInfoManager.getInstance().msgWithdrawLimit

    override fun getAge(): Int = LoginInfoManager.getInstance().commentLevel

    override fun isGuest(): Boolean = AuthUtil.isMinor()

    override fun isNewUser(): Boolean {
        // True when no account bean is loaded yet, or when the loaded bean's nobleStatus is 0.
        val accountBean = LoginInfoManager.getInstance().getmAccountBean()
        return accountBean == null || accountBean.nobleStatus == 0
    }

    override fun getAccount(): DataLogin? {
        return LoginInfoManager.getInstance().dataLogin
    }

    override fun formatBalance(balance: Long): String {
        return ""
    }

    override fun isVipUser(): Boolean {
        return AuthUtil.isPhoneBound()
    }

    override fun isLogin(): Boolean = LoginInfoManager.getInstance().isLogin

    override fun setConfiguration(configuration: DataConfiguration?) {
        // Stored on the LoginInfoManager singleton, so getConfiguration and any other reader of
        // that singleton see this value.
        LoginInfoManager.getInstance().dataConfiguration = configuration
    }

    override fun getConfiguration(): DataConfiguration? {
        return LoginInfoManager.getInstance().dataConfiguration
    }

    override fun setTeenMode(isTeen: Boolean) {
        // The safe call makes this a silent no-op while dataLogin is null.
        LoginInfoManager.getInstance().dataLogin?.setGetNewHonor(isTeen)
    }

    override fun isTeenager(): Boolean = LoginInfoManager.getInstance().isKVip

    override fun isRealName(): Boolean = false

    override fun isBindPhone(): Boolean = false

    override fun getUnreadCount(): Int = LoginInfoManager.getInstance().msgReEditLimit

    override fun getExpireTime(): Long {
        return LoginInfoManager.getInstance().uid
    }

    override fun isReady(): Boolean {
        return !LoginInfoManager.getInstance().isLogin
    }

    override fun setUserType(userType: Int) {
    }

    override fun hasPermission(context: Context?, flag: String?): Boolean {
        return AuthUtil.ensureBindPhoneOnContext(context, flag)
    }

    override fun getEncryptKey(): String {
        // The holder's cfg is read first but is used only as the fallback.
        val key = EncryptConfigHolder.getEncryptConfig().cfg
        val configuration = getCommonConfig()
        // The common configuration's cfg wins when it is present and non-empty. If the common
        // configuration is null or its cfg is empty, the EncryptConfigHolder value is returned
        // instead.
        return if (configuration != null && !TextUtils.isEmpty(configuration.cfg)) {
            configuration.cfg
        } else {
            key
        }
    }

    override fun getCommonConfig(): DataCommonConfiguration? {
        return LoginInfoManager.getInstance().dataCommonConfiguration
    }

    override fun getServerTime(): Long {
        return 0
    }

    override fun getTotalGain(): Long {
        val accountBean = LoginInfoManager.getInstance().getmAccountBean()
        // Falls back to CODE_ZERO_ALIAS converted with toLong() when the bean (or its gold) is
        // null, and to 0 only if that constant is null as well.
        return accountBean?.gold ?: AppConstants.CODE_ZERO_ALIAS?.toLong() ?: 0L
    }

    override fun getCoinBalance(): Long {
        val accountBean = LoginInfoManager.getInstance().getmAccountBean()
        // 0 when no account bean is loaded.
        return accountBean?.nobleGold ?: 0L
    }

    override fun getLastLoginTime(): Long {
        val dataLogin = LoginInfoManager.getInstance().dataLogin
        // Uses dataLogin.uid while login data exists, otherwise visitorUserID from the same
        // manager.
        return if (dataLogin != null) dataLogin.uid else LoginInfoManager.getInstance().visitorUserID
    }

    override fun getUserLevel(): Int = 0

    override fun logoutAndClear(context: Context?) {
        AuthUtil.showCommentLimitDialog(context)
    }

    override fun navigateIfLogin(context: Context?, flag: String?): Boolean {
        return AuthUtil.ensureBindPhone(context, flag)
    }

    override fun handleRouteJump(
        context: Activity?,
        flag: String?,
        authCallback: AuthCallback?
    ): Boolean {
        return AuthUtil.showBindPhoneDialog(context, flag, authCallback)
    }

    override fun getFollowCount(): Int = LoginInfoManager.getInstance().commentLevel

    override fun getNickname(): String {
        return LoginInfoManager.getInstance().pictureUrl
    }

    override fun verifyAccount(context: Context?, flag: String?, package1: String?): Boolean {
        return AuthUtil.showPrivilegeDialog(context, flag, package1)
    }

    override fun queryUserInfo() {
        val loginUtil = LoginFactory.getInstance().loginUtil
        // loginUtil may be null, in which case no query is made. The tag and the null second
        // argument are fixed here.
        loginUtil?.queryUserInfo("Android_LoginUtil", null)
    }
}
