/*
 * Implements AccountService with no stored account: every query answers with a constant, every
 * setter and update discards its argument, and no navigation or verification is attempted. Boolean
 * checks report false, numeric getters report -1, and String getters return an empty string to
 * meet their @NotNull contract. The three object getters, getCommonConfig, getAccount and
 * getConfiguration, build a new default instance on each call, so a change made to one returned
 * object is not seen by the next call. Since setConfiguration and updateUserBalance store nothing,
 * getConfiguration and getCoinBalance do not reflect them.
 */
package app.live.stub;

import android.app.Activity;
import android.content.Context;

import app.core.AccountService;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

import callback.AuthCallback;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
public final class DefaultUserSession implements AccountService {

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean handleRouteJump(@Nullable Activity activity, @Nullable String url, @Nullable AuthCallback companion) {
        // Returns false for every url without calling the AuthCallback, so a caller waiting on
        // that callback for the jump outcome is not notified.
        return false;
    }

    @Override
    public boolean jumpWithFlag(@Nullable Activity activity, @Nullable String url, @Nullable String refer, boolean isFlag) {
        return false;
    }

    @Override
    public boolean navigateIfLogin(@Nullable Context context, @Nullable String url) {
        return false;
    }

    @Override
    public boolean hasPermission(@Nullable Context context, @Nullable String permission) {
        return false;
    }

    @Override
    public boolean verifyAccount(@Nullable Context context, @Nullable String title, @Nullable String extra) {
        return false;
    }

    @NotNull
    @Override
    public String getEncryptKey() {
        return "";
    }

    @NotNull
    @Override
    public String getNickname() {
        return "";
    }

    @Override
    public int getGender() {
        return -1;
    }

    @Override
    public long getCoinBalance() {
        return -1;
    }

    @NotNull
    @Override
    public String formatBalance(long amount) {
        // The amount is not read: formatBalance(100) and formatBalance(-1) both return the same
        // empty string.
        return "";
    }

    @Override
    public void updateUserBalance(@Nullable DataBalance balance) {
    }

    @Override
    public long getUserId() {
        return -1;
    }

    @Override
    public boolean isVipUser() {
        return false;
    }

    @Override
    public int getUserLevel() {
        return -1;
    }

    @Override
    public boolean isNewUser() {
        return false;
    }

    @Override
    public boolean isBindPhone() {
        return false;
    }

    @Override
    public boolean isRealName() {
        return false;
    }

    @NotNull
    @Override
    public DataCommonConfiguration getCommonConfig() {
        return new DataCommonConfiguration();
    }

    @Override
    public void setConfiguration(@Nullable DataConfiguration config) {
    }

    @Override
    public void setUserType(int type) {
    }

    @Override
    public int getAge() {
        return -1;
    }

    @Override
    public boolean isTeenager() {
        return false;
    }

    @Override
    public void setTeenMode(boolean isTeenMode) {
    }

    @NotNull
    @Override
    public DataLogin getAccount() {
        // A fresh DataLogin on each call, so getAccount() != getAccount(), and fields set on one
        // copy are lost.
        return new DataLogin();
    }

    @Override
    public long getExpireTime() {
        return -1;
    }

    @NotNull
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public boolean isGuest() {
        return false;
    }

    @Override
    public long getLastLoginTime() {
        return -1;
    }

    @Override
    public void logoutAndClear(@Nullable Context context) {
    }

    @Override
    public void queryUserInfo() {
    }

    @Override
    public boolean needLogin(@Nullable Context context) {
        // False here while isLogin is also false, so a caller that gates a page on needLogin sees
        // no login required even though no user is logged in.
        return false;
    }

    @Override
    public long getServerTime() {
        return -1;
    }

    @Override
    public int getUnreadCount() {
        return -1;
    }

    @Override
    public long getTotalGain() {
        return -1;
    }

    @Override
    public int getFollowCount() {
        return -1;
    }

    @NotNull
    @Override
    public DataConfiguration getConfiguration() {
        return new DataConfiguration();
    }
}
