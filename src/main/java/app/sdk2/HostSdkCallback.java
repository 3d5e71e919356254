/*
 * Implements LiveService by mapping its calls onto app facilities: dark mode, the WeChat install
 * check, chat notifications, the main Handler and the login configuration. Several calls pass
 * through to whatever MallService the ServiceLocator returns: isReconnecting reads isAdLoaded,
 * setRecording calls setAdEnabled, pause calls preload, and setFlag reads isAdLoaded. The
 * remaining methods do nothing or return fixed values.
 */
package app.sdk2;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.belvazo.novels.app.AppInitializer;
import com.belvazo.novels.utils.NotificationUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.home.tag.DataTag;
import com.solrino.login.wechat.WechatSDKManager;

import app.core.LiveService;
import app.core.MallService;
import app.core.ServiceLocator;

import app.shared.BaseApp;

import org.jetbrains.annotations.Nullable;

public final class HostSdkCallback implements LiveService {

    /**
     * Exceptions go to the MallService from the ServiceLocator, not to a reporter of their own.
     */
    @Override public void reportLiveError(@Nullable Exception e) { ServiceLocator.Companion.getInstance().getCommonExpandService().reportException(e); }
    @Override public void logLive(@Nullable String liveEvent) { }
    /**
     * Reports whether the app is in dark colour mode.
     */
    @Override public boolean isLive() { return DarkModeManager.Companion.getInstance().isDarkAppColorMode(); }

    /**
     * True only when the context is non-null, the WeChat API can be obtained for it, and the
     * WeChat app is installed; each failing check leaves the result false.
     */
    @Override public boolean canEnter(@Nullable Context context) {
        Context ctx = context;
        boolean b = false;
        if(ctx != null){
            IWXAPI wx = WechatSDKManager.Companion.getInstance().getWxApi(ctx);
            if(wx != null && wx.isWXAppInstalled()) b = true;
        }
        return b;
    }

    @Override public void startLive() {
    }
    @Override public void stopLive() { }

    @Override public void enterRoom(@Nullable Context context, long roomId, int bitrate) { }
    @Override public void onEvent(@Nullable Object liveEvent) {

    }

    @Override public void showLiveDialog(@Nullable Context context, @Nullable Object data, int flags, @Nullable String url, int timeout) { }
    @Override public void showLiveAd(@Nullable DataAdv data, int width, int height, @Nullable String url) { }

    /**
     * Returns the MallService's isAdLoaded flag.
     */
    @Override public boolean isReconnecting() { return ServiceLocator.Companion.getInstance().getCommonExpandService().isAdLoaded(); }
    /**
     * Always true, whatever the state.
     */
    @Override public boolean isPlaying() { return true; }
    @Override public boolean containsTag(@Nullable String liveTag) { return false; }
    @Override public void setLoading(boolean loading) { }

    /**
     * The flag is forwarded unchanged to setAdEnabled.
     */
    @Override public void setRecording(boolean verbose) { ServiceLocator.Companion.getInstance().getCommonExpandService().setAdEnabled(verbose); }

    /**
     * A chat notification with liveFlag as its text appears only when visible is true and
     * isAdLoaded is false; for example visible true with isAdLoaded true shows nothing.
     */
    @Override public void setFlag(@Nullable String liveFlag, boolean visible) {
        MallService ce = ServiceLocator.Companion.getInstance().getCommonExpandService();
        if(!ce.isAdLoaded() && visible){
            NotificationUtil.showChatNotification(liveFlag);
        }
    }

    /**
     * A fixed -1 is returned, and setLiveId stores nothing.
     */
    @Override public long getLiveId() { return -1; }
    @Override public void setLiveId(long liveId) { }

    /**
     * Pausing starts the MallService's preload.
     */
    @Override public void pause() { ServiceLocator.Companion.getInstance().getCommonExpandService().preload(); }
    @Override public void updateStream(@Nullable String streamId, @Nullable String streamKey) { }

    @Nullable @Override public String getStreamUrl() { return null; }
    @Override public int getViewerCount() { return 0; }
    /**
     * Returns AppInitializer's debug flag.
     */
    @Override public boolean isMuted() { return AppInitializer.Companion.getInstance().isDebug(); }
    @Override public boolean hasFeature(@Nullable String feature) { return false; }

    @Nullable @Override public DataTag getCurrentTag() { return null; }
    @Nullable @Override public DataTag getTag() { return null; }
    /**
     * Returns BaseApp's main-thread Handler.
     */
    @Nullable @Override public Handler getHandler() { return BaseApp.Companion.getInstance().getMainHandler(); }

    @Nullable @Override public Fragment createLiveFragment(@Nullable String mediaId, @Nullable String provider, @Nullable String displayName) {return null;}

    @Nullable @Override public String getRoomTitle() { return null; }
    /**
     * The live config is the DataConfiguration held by the login info manager.
     */
    @Nullable @Override public DataConfiguration getLiveConfig() { return LoginInfoManager.getInstance().getDataConfiguration(); }

}
