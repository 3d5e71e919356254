/*
 * Implements MallService for the host app. Most methods do nothing or return fixed defaults such
 * as false, an empty string, an empty map or null. A few forward to app-wide singletons: Bugly for
 * exceptions and the user ID, the login manager for warnings, ThirdPayManager for goods,
 * AppInitializer's timer task for enabling ads and preloading, the application's state holder for
 * the ad-loaded flag, and RouteManager for login state. getTopActivity and isLoaded both read the
 * current Activity from the CHApplication.
 */
package app.sdk2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.belvazo.novels.app.AppInitializer;
import com.belvazo.novels.app.CHApplication;
import com.belvazo.novels.homepage.MainActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.route.RouteManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.MallService;
import app.pay.ThirdPayManager;

import goods.GoodsListCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppSdkCallback implements MallService {

    /**
     * Reports the service as unsupported; the calls below still run whatever body they have.
     */
    @Override public boolean isSupported() { return false; }
    @Override public void logEvent(@Nullable String event) { }
    /**
     * Bugly records the exception as a caught, non-fatal report.
     */
    @Override public void reportException(@Nullable Exception e) { CrashReport.postCatchedException(e); }
    @Override public void logWarning(@Nullable String warning) {
        // The warning text goes to the login manager's requestErrorToLogin, not to any log.
        LoginFactory.getInstance().getLoginManagerUtil().requestErrorToLogin(warning);
    }
    /**
     * Bugly takes the ID as a string, so 42 is sent as "42".
     */
    @Override public void setUserId(long userId) { CrashReport.setUserId(String.valueOf(userId)); }
    @Override public void logInfo(@Nullable String info) { }
    @Override public void setDebug(boolean debug) { }

    /**
     * A new map is built on each call, so a caller that fills it does not affect later callers.
     */
    @NotNull @Override public Map<String, String> getExtraParams() { return new LinkedHashMap<>(); }
    @Override public void setReferer(@Nullable String referer) { }
    @Override public void setSource(@Nullable String source) { }
    @Override public void setToken(@Nullable String token) { }
    @NotNull @Override public String getSecret() { return ""; }
    @NotNull @Override public String getKey() { return ""; }

    @Override public void openWallet(@Nullable Context context) { }
    @Override public void openGiftOrder(@Nullable Context context, long amount, long reward) { }
    @Override public void showCoinShop(@Nullable Context context) { }
    /**
     * The store's billing (ThirdPayManager's pay service) queries the goods; the callback hears when
     * it is done.
     */
    @Override public void loadGoods(@Nullable List<DataGoods> list, @Nullable GoodsListCallback callback) { ThirdPayManager.Companion.getInstance().queryPayProducts(list, callback); }
    @Override public boolean isPurchasing() { return false; }
    @Override public boolean isPodcastPlaying() { return false; }
    @Override public void openTab(@Nullable Context context, int tabIndex) { }

    /**
     * Returns the key itself as the label, so getLabel("title") gives "title", and null gives "".
     */
    @NotNull @Override public String getLabel(@Nullable String key) { return key == null ? "" : key; }
    @Override public void openSettings(@Nullable Context context, long page, long item) { }

    @Override public void saveCache(@Nullable String cache, long key) { }
    @Override public boolean isExpired() { return false; }

    @Override public void reportScore(@Nullable String score, long count, @Nullable String reason, float f) { }
    @Override public void setMuted(boolean muted) { }
    @Override public void recordPurchase(long id, @Nullable String type, double amount) { }
    @Override public void updateProgress(long progress, long total, int state) { }

    @Override public void showDialogFor(@Nullable Context context, @Nullable Object data, int flags, @Nullable String buildId, int platform) { }
    @Override public void showGuide(@Nullable Context context) { }
    @Override public void showRecharge(@Nullable Context context) { }
    @Override public void showRewardDialog(@Nullable Context context, long orderId, int userId) { }
    @Override public void openUri(@Nullable Context context, @Nullable Uri uri) { }
    @Override public void switchLanguage(@Nullable Context context, @Nullable Locale locale, @Nullable String tag) { }

    /**
     * Reads the CHApplication state holder's ready flag.
     */
    @Override public boolean isAdLoaded() { return CHApplication.stateHolder.isReady(); }
    /**
     * setAdEnabled and preload act on the same AppInitializer timer task: this one passes the flag
     * to cancelTimeTask, and preload starts the task.
     */
    @Override public void setAdEnabled(boolean enabled) { AppInitializer.Companion.getInstance().cancelTimeTask(enabled); }
    @Override public void showAd(@Nullable DataAdv data, int slot, int type, @Nullable String uuid) { }
    @Nullable @Override public Fragment createFragment(@Nullable String channel, @Nullable String type, @Nullable String uuid) {return null;}
    @Override public void hideAd() {}
    @Override public void preload() { AppInitializer.Companion.getInstance().startTimeTask(); }

    @Override public void clearCache() { }
    @Override public void resume() { }
    @Override public void setTag(@Nullable String tag, boolean enabled) { }
    @NotNull @Override public String getSessionId() { return ""; }
    @Override public void showBanner(@Nullable Context context, int type) { }

    /**
     * True only while the current Activity is MainActivity; a null top Activity gives false,
     * because instanceof is false for null.
     */
    @Override public boolean isLoaded() { return getTopActivity() instanceof MainActivity; }
    @Nullable
    @Override public Activity getTopActivity() {
        // Returns null when the Application is not a CHApplication, since only that class tracks
        // the current Activity.
        Application app = AppInitializer.Companion.getApplication();
        CHApplication ch = app instanceof CHApplication ? (CHApplication) app : null;
        if(ch == null) return null;
        return ch.getCurrentActivity();
    }
    @Override public void resetState() { }

    /**
     * Online here means logged in according to RouteManager, not network reachability.
     */
    @Override public boolean isOnline() { return RouteManager.getInstance().isLogin(); }
    /**
     * Always reports no network, whatever the context.
     */
    @Override public boolean checkNetwork(@Nullable Context context) { return false; }
    @Override public void showToast(@Nullable Context context, int resId) { }
}
