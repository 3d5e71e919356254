/*
 * Implements MallService as a set of calls that all return at once: logging, reporting and caching
 * methods discard their arguments, dialog, page and ad openers show nothing, and queries answer
 * with constants. With no fields, nothing written through saveCache, setUserId, setToken,
 * setSource, setMuted or setDebug can be read back, and clearCache or resetState have nothing to
 * clear. Queries such as isOnline, checkNetwork, isLoaded, isAdLoaded and isPurchasing report
 * false, so a guard that waits for any of them to become true never sees that happen through this
 * class. Object getters return null, except getLabel and getKey, which return an empty string to
 * keep their @NotNull contract.
 */
package app.live.stub;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.MallService;
import goods.GoodsListCallback;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
public final class DefaultCommonService implements MallService {

    @Override
    public void logEvent(@Nullable String json) {
    }

    @Override
    public void logWarning(@Nullable String msg) {
    }

    @Override
    public void logInfo(@Nullable String json) {
    }

    @Override
    public void reportException(@Nullable Exception e) {
    }

    @Override
    public void saveCache(@Nullable String key, long value) {
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void resetState() {
    }

    @Override
    public void setTag(@Nullable String prefix, boolean isLabel) {
    }

    @Override
    public void showDialogFor(@Nullable Context context, @Nullable Object fragment, int activity, @Nullable String type, int tab) {
    }

    @Override
    public boolean checkNetwork(@Nullable Context context) {
        return false;
    }

    @Override
    public void showRewardDialog(@Nullable Context context, long amount, int rewardType) {
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void setUserId(long userId) {
    }

    @NotNull
    @Override
    public String getLabel(@Nullable String channel) {
        // The channel argument is not read: getLabel("a") and getLabel(null) both give the same
        // empty string.
        return "";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isPodcastPlaying() {
        return false;
    }

    @Override
    public void openGiftOrder(@Nullable Context context, long userId, long tabIndex) {
    }

    @Override
    public void openTab(@Nullable Context context, int giftId) {
    }

    @Override
    public void updateProgress(long source, long displayName, int fragment) {
    }

    @Override
    @Nullable
    public String getSessionId() {
        // Null on every call, even after setToken or setUserId, since neither value is stored.
        return null;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    /**
     * Neither the list nor the callback is used, so a GoodsListCallback passed here is never
     * invoked, and a caller waiting on it for goods is not notified.
     */
    @Override
    public void loadGoods(@Nullable List<DataGoods> goodsList, @Nullable GoodsListCallback source) {
    }

    @Override
    public void recordPurchase(long isLightColor, @Nullable String paySource, double orderType) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setToken(@Nullable String token) {
    }

    @Override
    public void setSource(@Nullable String source) {
    }

    @Override
    public boolean isPurchasing() {
        return false;
    }

    @Override
    public void setAdEnabled(boolean platform) {
    }

    @Override
    @Nullable
    public Map<String, String> getExtraParams() {
        // Null rather than an empty map, so callers that iterate over or merge these parameters
        // must check for null first.
        return null;
    }

    @Override
    public void showAd(@Nullable DataAdv ad, int advId, int advSubType, @Nullable String referCode) {
    }

    @Override
    public void switchLanguage(@Nullable Context context, @Nullable Locale fragment, @Nullable String type) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void reportScore(@Nullable String eventType, long roomId, @Nullable String roomName, float roomCost) {
    }

    @Override
    public void preload() {
    }

    @Override
    public void showBanner(@Nullable Context context, int advUniqueId) {
    }

    @Override
    public void openUri(@Nullable Context context, @Nullable Uri uri) {
    }

    @Nullable
    @Override
    public String getSecret() {
        return null;
    }

    @Override
    public void setReferer(@Nullable String referer) {
    }

    @Override
    public void openWallet(@Nullable Context context) {
    }

    @NotNull
    @Override
    public String getKey() {
        return "";
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void hideAd() {
    }

    @Override
    public void showRecharge(@Nullable Context context) {
    }

    @Override
    public void showGuide(@Nullable Context context) {
    }

    @Override
    public void openSettings(@Nullable Context context, long scode, long icon) {
    }

    @Override
    @Nullable
    public Activity getTopActivity() {
        // Null on every call, because no activity is tracked here; callers must not assume one is
        // available.
        return null;
    }

    @Override
    public void showToast(@Nullable Context context, int icon) {
    }

    @Override
    public void showCoinShop(@Nullable Context context) {
    }

    @Override
    public boolean isAdLoaded() {
        return false;
    }

    @Override
    @Nullable
    public Fragment createFragment(@Nullable String code, @Nullable String host, @Nullable String title) {
        // Null for any code, host and title, so a caller attaching the result must check for null
        // first.
        return null;
    }
}
