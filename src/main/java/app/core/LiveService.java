/*
 * Declares the live module's room and stream operations, such as entering a room, starting or
 * stopping the stream, and showing live dialogs and ads; these are left to an implementation. The
 * defaults come in two groups. Youth-mode and restriction hooks do nothing unless overridden. The
 * environment queries answer directly from DeviceUtils, AppConfig, AppConstants and
 * LoginInfoManager.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;

/**
 * 直播接口
 */
public interface LiveService {
    boolean isLive();

    boolean isReconnecting();

    boolean canEnter(Context ctx);

    /**
     * Pairs with setLiveId, which stores the id this method returns.
     */
    long getLiveId();

    void setLiveId(long id);

    boolean isPlaying();

    void stopLive();

    DataConfiguration getLiveConfig();

    void pause();

    void startLive();

    String getRoomTitle();

    String getStreamUrl();

    void setRecording(boolean recording);

    void setFlag(String event, boolean paused);

    void setLoading(boolean loading);

    /**
     * Has the same parameter list as MallService.showDialogFor.
     */
    void showLiveDialog(Context ctx, Object target, int dialogType, String title, int style);

    boolean containsTag(String tagId);

    int getViewerCount();

    Handler getHandler();

    Fragment createLiveFragment(String activity, String activityPath, String activityParams);

    DataTag getTag();

    boolean isMuted();

    boolean hasFeature(String month);

    void updateStream(String streamName, String streamId);

    void onEvent(Object message);

    DataTag getCurrentTag();

    void enterRoom(Context ctx, long roomId, int animType);

    /**
     * Has the same parameter list as MallService.showAd and PaymentService.reportPayAd.
     */
    void showLiveAd(DataAdv dataAdv, int skinId, int eventType, String reportArg);

    void reportLiveError(Exception error);

    void logLive(String message);

    /**
     * 青少年模式关闭后，返回首页时需要重新加载内容；默认不处理。
     */
    default void setRefreshRequired(boolean required) {
    }

    /**
     * 防沉迷/宵禁拦截解除；默认不处理。
     */
    default void onRestrictionLifted() {
    }

    /**
     * 服务端下发青少年模式状态后：锁定或解除青少年模式的限制；默认不处理。
     */
    default void setAldaTecLocked(boolean locked) {
    }

    /**
     * 青少年模式状态变化后刷新相关状态（如使用时长计时）；默认不处理。
     */
    default void refreshYouthState() {
    }

    /** Whether Alipay's payment service app is installed. */
    default boolean isServiceApkInstalled(Context ctx) {
        // Checks by package name through DeviceUtils.isAppInstalled, using the context passed in.
        return com.solrino.base.utils.device.DeviceUtils.isAppInstalled(ctx, "com.alipay.android.app");
    }

    /** Whether the WeChat app is installed. */
    default boolean isWechatInstalled(Context ctx) {
        return com.solrino.base.utils.device.DeviceUtils.isAppInstalled(ctx, "com.tencent.mm");
    }

    /** Whether this is a debug build. */
    default boolean isDebug() {
        return app.shared.AppConfig.isDebug();
    }

    /** The host that uploaded images are served from; an upload's key is appended to it. */
    default String getImageUrlPrefix() {
        // Reads a shared constant. An override can point uploads at another host without touching
        // AppConstants.
        return app.config.AppConstants.IMAGE_BASE_URL;
    }

    /** Whether a user is logged in. */
    default boolean isLogin(Context ctx) {
        // ctx is ignored. The answer comes from the LoginInfoManager singleton, so it holds
        // whether or not a context is given.
        return com.solrino.collect.login.account.LoginInfoManager.getInstance().isLogin();
    }

    /** Whether the app talks to the test servers. */
    default boolean isTestServer() {
        return app.shared.AppConfig.isTestEnvironment();
    }
}
