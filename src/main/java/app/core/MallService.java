/*
 * Declares the recharge and mall operations: cached orders, wallet, coin shop and recharge pages,
 * purchase and score reporting, logging, session and token setters, ads, banners, and goods
 * loading. Every method is abstract, so an implementation supplies all of them.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.gift.goods.DataGoods;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import goods.GoodsListCallback;

/**
 * 充值/商城接口
 */
public interface MallService {
    /**
     * amount is a long here, while recordPurchase takes a double.
     */
    void saveCache(String orderId, long amount);

    String getLabel(String goodsType);

    void openSettings(Context ctx, long uid, long amount);

    void openTab(Context ctx, int tab);

    void openWallet(Context ctx);

    void openGiftOrder(Context ctx, long uid, long amount);

    void showCoinShop(Context ctx);

    void switchLanguage(Context ctx, Locale locale, String url);

    void updateProgress(long total, long current, int elapsedMs);

    boolean isSupported();

    void recordPurchase(long userId, String orderId, double amount);

    void reportException(Exception error);

    boolean isPurchasing();

    void reportScore(String channel, long amount, String productId, float score);

    void logInfo(String message);

    void showRecharge(Context ctx);

    void logEvent(String page);

    void logWarning(String page);

    Map<String, String> getExtraParams();

    String getKey();

    String getSecret();

    boolean isOnline();

    void clearCache();

    boolean isExpired();

    boolean isLoaded();

    boolean isPodcastPlaying();

    void resetState();

    void resume();

    void showRewardDialog(Context ctx, long amount, int coinType);

    void setReferer(String url);

    void preload();

    void setUserId(long uid);

    void setSource(String url);

    void setToken(String token);

    void openUri(Context ctx, Uri uri);

    void setTag(String url, boolean fromWeb);

    boolean checkNetwork(Context ctx);

    String getSessionId();

    void setDebug(boolean flag);

    void showGuide(Context ctx);

    void setMuted(boolean muted);

    void showBanner(Context ctx, int skinId);

    Activity getTopActivity();

    void showToast(Context ctx, int bubbleId);

    Fragment createFragment(String tab, String contentId, String extra);

    void hideAd();

    /**
     * Has the same parameter list as LiveService.showLiveDialog.
     */
    void showDialogFor(Context ctx, Object target, int dialogType, String title, int style);

    void setAdEnabled(boolean enabled);

    /**
     * Has the same parameter list as LiveService.showLiveAd and PaymentService.reportPayAd.
     */
    void showAd(DataAdv dataAdv, int skinId, int eventType, String reportArg);

    boolean isAdLoaded();

    /**
     * Returns nothing, so goods results reach the caller only through callback.
     */
    void loadGoods(List<DataGoods> goodsList, GoodsListCallback callback);
}
