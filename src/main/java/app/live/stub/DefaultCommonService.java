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
import oj.d_2;
import oj.e_2;

/**
 * MallService with no effect: logging, caching, ad and dialog calls are ignored and every check
 * reports false.
 */
public final class DefaultCommonService implements MallService {

    @Override
    public void logEvent(@e_2 String json) {
    }

    @Override
    public void logWarning(@e_2 String msg) {
    }

    @Override
    public void logInfo(@e_2 String json) {
    }

    @Override
    public void reportException(@e_2 Exception e) {
    }

    @Override
    public void saveCache(@e_2 String key, long value) {
    }

    @Override
    public boolean isExpired() {
        // False means cached data is never reported as stale, while saveCache stores nothing.
        return false;
    }

    @Override
    public void resetState() {
    }

    @Override
    public void setTag(@e_2 String prefix, boolean isLabel) {
    }

    @Override
    public void showDialogFor(@e_2 Context context, @e_2 Object fragment, int activity, @e_2 String type, int tab) {
    }

    @Override
    public boolean checkNetwork(@e_2 Context context) {
        // checkNetwork and isOnline both report false, as if there were no connectivity.
        return false;
    }

    @Override
    public void showRewardDialog(@e_2 Context context, long amount, int rewardType) {
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void setUserId(long userId) {
    }

    @d_2
    @Override
    public String getLabel(@e_2 String channel) {
        // Empty string for any channel, null included.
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
    public void openGiftOrder(@e_2 Context context, long userId, long tabIndex) {
    }

    @Override
    public void openTab(@e_2 Context context, int giftId) {
    }

    @Override
    public void updateProgress(long source, long displayName, int fragment) {
    }

    @Override
    @e_2
    public String getSessionId() {
        // Null, unlike getKey which returns an empty string; getSecret, getExtraParams,
        // getTopActivity and createFragment return null as well.
        return null;
    }

    @Override
    public void setMuted(boolean muted) {
    }

    /**
     * The callback is never invoked, so a caller waiting on it gets no goods result.
     */
    @Override
    public void showGoodsList(@e_2 List<DataGoods> goodsList, @e_2 GoodsListCallback source) {
    }

    @Override
    public void recordPurchase(long isLightColor, @e_2 String paySource, double orderType) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setSource(@e_2 String source) {
    }

    @Override
    public boolean isPurchasing() {
        // False even after recordPurchase, which keeps no record.
        return false;
    }

    @Override
    public void setAdEnabled(boolean platform) {
    }

    @Override
    @e_2
    public Map<String, String> getExtraParams() {
        return null;
    }

    @Override
    public void showAd(@e_2 DataAdv ad, int advId, int advSubType, @e_2 String referCode) {
    }

    @Override
    public void switchLanguage(@e_2 Context context, @e_2 Locale fragment, @e_2 String type) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void reportScore(@e_2 String eventType, long roomId, @e_2 String roomName, float roomCost) {
    }

    @Override
    public void preload() {
    }

    @Override
    public void showBanner(@e_2 Context context, int advUniqueId) {
    }

    @Override
    public void openUri(@e_2 Context context, @e_2 Uri uri) {
    }

    @e_2
    @Override
    public String getSecret() {
        return null;
    }

    @Override
    public void setReferer(@e_2 String referer) {
    }

    @Override
    public void openWallet(@e_2 Context context) {
    }

    @d_2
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
    public void showRecharge(@e_2 Context context) {
    }

    @Override
    public void showGuide(@e_2 Context context) {
    }

    @Override
    public void openSettings(@e_2 Context context, long scode, long icon) {
    }

    /**
     * No Activity is tracked, so this is always null.
     */
    @Override
    @e_2
    public Activity getTopActivity() {
        return null;
    }

    @Override
    public void showToast(@e_2 Context context, int icon) {
    }

    @Override
    public void showCoinShop(@e_2 Context context) {
    }

    @Override
    public boolean isAdLoaded() {
        return false;
    }

    @Override
    @e_2
    public Fragment createFragment(@e_2 String code, @e_2 String host, @e_2 String title) {
        return null;
    }
}
