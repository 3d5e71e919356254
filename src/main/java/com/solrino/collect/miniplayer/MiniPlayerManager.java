/*
 * Coordinates up to four mini player views (radio, live, audio and podcast) as one process-wide
 * instance that keeps a single view as current and routes show, hide, layout, skin and info
 * updates to it. Once attachToApplication registers it for activity lifecycle callbacks, each
 * resumed PlayerHost activity gets this instance as its listener. When that host is locked and the
 * mini view is enabled, a player is picked in the order live, audio, podcast, radio and shown;
 * pausing any activity drops the host reference and pauses the current player. Player views are
 * added at the bottom of the host activity's container, and navigation bar insets become their
 * bottom margin. Heights come from dp constants chosen by device mode and skin state, and skin
 * changes arrive through a listener registered in the constructor and are pushed to every player.
 */
package com.solrino.collect.miniplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.core.ServiceLocator;
import app.event.ListenerHost;
import app.log.Logger2;
import app.shared.AppContextHolder;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.skin.YocaSkinManager;
import com.solrino.collect.skin.SkinResourceStore;
import com.solrino.collect.skin.mini.DefMiniSkinData;
import com.solrino.collect.virtual.VirtualBoyfriendWidgetManager;
import com.solrino.data.common.DataMiniPlayerInfo;
import com.solrino.data.decor.skin.SkinMiniPlayerConfigData;
import com.solrino.sharedbox.utils.ClientStatusChecker;
import com.solrino.sharedbox.utils.DensityUtils;
import ui.overlay.PlayerHost;
import ui.overlay.PlayerHostListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements both interfaces so that the same instance receives activity lifecycle events and the
 * host callbacks isEnabled, onViewChanged and addContainerToLayout.
 */
public class MiniPlayerManager implements Application.ActivityLifecycleCallbacks, PlayerHostListener {

    private static final String TAG = "h";

    /**
     * Holder idiom: the instance is built on the first call, and its constructor registers the
     * skin listener, so the first getInstance also triggers onWearResChanged.
     */
    public static MiniPlayerManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        private static final MiniPlayerManager INSTANCE = new MiniPlayerManager();

        static MiniPlayerManager getInstance() {
            return INSTANCE;
        }
    }

    /** 主页Activity名 */
    public static final String MAIN_ACTIVITY_NAME = "MainActivity";
    private static final String XIAOMI_MANUFACTURER = "Xiaomi";
    /**
     * Guards attachToApplication so the lifecycle callbacks are registered at most once, however
     * often it is called.
     */
    private boolean registered = false;
    /**
     * Each flag is a single distinct bit (1, 2, 4 … 256), so several can be combined with | and
     * tested with &.
     */
    public static final int FLAG_1 = 1 << 0;
    public static final int FLAG_2 = 1 << 1;
    public static final int FLAG_4 = 1 << 2;
    public static final int FLAG_8 = 1 << 3;
    public static final int FLAG_16 = 1 << 4;
    public static final int FLAG_32 = 1 << 5;
    public static final int FLAG_64 = 1 << 6;
    public static final int FLAG_128 = 1 << 7;
    public static final int FLAG_256 = 1 << 8;
    /**
     * Value reported to the host through isEnabled. Every switch and showCurrentPlayer set it to
     * true, onActivityCreated recomputes it for the main activity, and resetMiniViewVisible clears
     * it outside pad mode.
     */
    private boolean miniViewVisible;
    /** 标记播放开启直播间 */
    public static final String ENTER_LIVE_OR_RADIO_KEY = "enter_live_or_radio";

    /**
     * All heights are converted from dp to pixels once, when the singleton's fields are
     * initialised, and stay fixed afterwards. DeviceOne values serve pad mode, DeviceTwo and
     * DeviceThree serve the checker's other two modes, and Default serves everything else. At 3x
     * density, 34 dp is roughly 102 px.
     */
    int heightDeviceOneNoSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 34F);
    int heightDeviceOneSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 52F);

    int heightDeviceTwoNoSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 34F);
    int heightDeviceTwoSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 60F);
    int heightDeviceThreeNoSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 54F);
    int heightDeviceThreeSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 54F);
    int heightDefaultNoSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 42F);
    int heightDefaultSkin = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 54F);
    /**
     * Full heights are the player body heights returned by getPlayerHeight: 110 dp in pad mode and
     * 60 dp otherwise.
     */
    int heightDeviceOneFull = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 110F);
    int heightDefaultFull = com.solrino.base.utils.DensityUtils.dp2px(
            AppContextHolder.getInstance().getContext(), 60F);
    /** 防止Context形式使用MiniPlayerView时Activity已经被销毁 */
    private WeakReference<PlayerHost> hostActivityRef;
    /** radio type miniView */
    private MiniPlayerView radioPlayer;
    /** live type miniView */
    private MiniPlayerView livePlayer;
    /** audio type miniView */
    private MiniPlayerView audioPlayer;
    /** podcast type miniView */
    private MiniPlayerView podcastPlayer;
    /** 当前展示的miniView */
    private MiniPlayerView currentPlayer;
    /**
     * Cache of the persisted flag. Once it holds true, isEnterLiveOrRadio stops reading
     * preferences.
     */
    private boolean enterLiveOrRadio;
    /**
     * Set from outside and read by restoreForHost to choose which player to bring back.
     * releasePlayers resets only livePlaying.
     */
    private boolean livePlaying;
    private boolean audioPlaying;
    private boolean podcastPlaying;
    /**
     * Last info accepted by updatePlayerInfo; releasePlayers clears it.
     */
    private DataMiniPlayerInfo currentPlayerInfo;
    private List<DataMiniPlayerInfo> playerInfoList;
    /** offset listener */
    private List<PlayerOffsetListener> offsetListeners;
    /**
     * A value of 0 means not yet computed. Nothing in this class resets it, so the height chosen
     * on the first getPlayerHeight call stays for the life of the process.
     */
    private int cachedPlayerHeight;
    /** 保存 MiniPlayer 移除前的 translationY */
    private float savedTranslationY;
    boolean navigationBarVisible = false;
    /**
     * -1 means no insets have been seen yet, and it is passed to setNavigationBar as-is until the
     * first inset callback overwrites it.
     */
    private int navigationBarHeight = -1;
    /**
     * Latch for onPadCompatibleChanged; it follows the last isMainTabResume value passed in.
     */
    private boolean mainTabResumed = false;
    /**
     * null means the default skin is in use. Only the skin listener assigns it, and isSkinActive
     * depends on it.
     */
    private SkinMiniPlayerConfigData skinConfig;
    /**
     * External observer told when a player closes and when the main tab refreshes; clearCallback
     * detaches it.
     */
    private MiniPlayerCallback callback;


    private MiniPlayerManager() {
        registerSkinListener();
    }

    /**
     * 移除所有 MiniPlayer 的 View
     */
    public void removeAllPlayerViews() {
        // Each view that has a parent overwrites savedTranslationY on removal, so when several are
        // attached the last one in this order (podcast) decides the saved value.
        if (livePlayer != null) {
            removeFromParent(livePlayer.getPlayerView());
        }
        if (radioPlayer != null) {
            removeFromParent(radioPlayer.getPlayerView());
        }
        if (audioPlayer != null) {
            removeFromParent(audioPlayer.getPlayerView());
        }
        if (podcastPlayer != null) {
            removeFromParent(podcastPlayer.getPlayerView());
        }
    }

    /**
     * 让当前 MiniPlayer 脱离挂载
     */
    private void detachCurrentPlayer() {
        // Called by releasePlayers before currentPlayer is nulled, so the view is detached while
        // it can still be reached.
        if (currentPlayer != null) {
            currentPlayer.detach();
        }
    }

    /**
     * 切换到音频 Player
     */
    public void switchToAudioPlayer() {
        // Assigns even when audioPlayer is null. In that case currentPlayer becomes null, every
        // existing player is paused, and the mini view is still marked visible.
        currentPlayer = audioPlayer;

        pauseActivePlayer();
        setMiniViewVisible(true);

    }

    /**
     * 切换到直播 Player
     */
    public void switchToLivePlayer() {
        currentPlayer = livePlayer;

        pauseActivePlayer();
        setMiniViewVisible(true);
    }

    /**
     * 切换到电台 Player
     */
    public void switchToRadioPlayer() {
        // In pad mode with no radio player yet, the radio module is asked to attach to the host
        // activity. The method then returns without touching currentPlayer or visibility, so a
        // following showCurrentPlayer acts on whatever was current before.
        if (radioPlayer == null && isPadDevice()) {
            // 触发Radio模块的miniPlayer创建
            Logger2.info(TAG, "switchRadioMiniPlayer: radioMiniView == null");
            ServiceLocator.getInstance().getRadioModuleService().attachActivity(getHostBaseActivity());
            return;
        }
        // 切换到 radio miniView
        currentPlayer = radioPlayer;

        pauseActivePlayer();
        setMiniViewVisible(true);
    }

    /**
     * 切换到播客 Player
     */
    public void switchToPodcastPlayer() {
        currentPlayer = podcastPlayer;

        pauseActivePlayer();
        setMiniViewVisible(true);

    }

    /**
     * Callers set currentPlayer first, so this pauses every other player and leaves the one just
     * made current playing.
     */
    private void pauseActivePlayer() {
        // Identity checks: when currentPlayer is null, every non-null player is paused.
        if (radioPlayer != null && currentPlayer != radioPlayer) {
            radioPlayer.pause();
        }
        if (livePlayer != null && currentPlayer != livePlayer) {
            livePlayer.pause();
        }
        if (audioPlayer != null && currentPlayer != audioPlayer) {
            audioPlayer.pause();
        }
        if (podcastPlayer != null && currentPlayer != podcastPlayer) {
            podcastPlayer.pause();
        }
    }

    /**
     * 从父容器中移除。
     */
    private void removeFromParent(View view) {
        // Only views inside a ViewGroup are removed. Their translationY is read first because
        // getSavedTranslationY hands it back to whoever re-attaches the view.
        if (view != null && view.getParent() instanceof ViewGroup) {
            // 保存当前 translationY（在移除前保存，确保不丢失）
            savedTranslationY = view.getTranslationY();
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 获取当前活跃的播放器。
     */
    public BaseMiniPlayer getCurrentPlayer() {
        return currentPlayer;
    }

    /**
     * 设置当前展示的MiniView
     */
    public void setCurrentPlayerIndex(int playerIndex) {
        // No-op when no player is current; the same guard applies to the other forwarding setters
        // below.
        if (currentPlayer != null) {
            currentPlayer.setCurrentIndex(playerIndex);
        }
    }

    public DataMiniPlayerInfo getCurrentPlayerInfo() {
        return currentPlayerInfo;
    }

    /**
     * Body height plus the device-mode band. In default mode on a phone without a skin this gives
     * 60 dp + 42 dp = 102 dp.
     */
    public int getTotalHeight() {
        return getPlayerHeight() + getDeviceHeight();
    }

    /** 获取miniPlayer实际显示的高度 */
    public int getPlayerHeight() {
        // Chosen once from pad mode and then served from the cache.
        if (cachedPlayerHeight != 0) {
            return cachedPlayerHeight;
        }
        if (ClientStatusChecker.getInstance().isPadMode()) {
            cachedPlayerHeight = heightDeviceOneFull;
        } else {
            cachedPlayerHeight = heightDefaultFull;
        }
        return cachedPlayerHeight;
    }

    public int getDeviceHeight() {
        // Checks run in a fixed order (pad, mode two, mode three, then default), so pad wins if
        // several apply. Because isSkinActive needs the main tab, off the main tab the NoSkin
        // value is always returned. For example, mode two gives 60 dp with a skin and 34 dp
        // without.
        if (ClientStatusChecker.getInstance().isPadMode()) {
            if (isSkinActive()) {
                return heightDeviceOneSkin;
            }
            return heightDeviceOneNoSkin;
        } else if (ClientStatusChecker.getInstance().isDeviceModeTwo()) {
            if (isSkinActive()) {
                return heightDeviceTwoSkin;
            }
            return heightDeviceTwoNoSkin;
        } else if (ClientStatusChecker.getInstance().isDeviceModeThree()) {
            if (isSkinActive()) {
                return heightDeviceThreeSkin;
            }
            return heightDeviceThreeNoSkin;
        }
        if (isSkinActive()) {
            return heightDefaultSkin;
        } else {
            return heightDefaultNoSkin;
        }
    }


    /**
     * Returns false for null, or for a duplicate: same player id, a non-zero radio id that
     * matches, and equal status and progress. With radio id 0, identical updates still pass. A
     * matching type only takes effect when its player exists; otherwise currentPlayerInfo stays as
     * it was, yet true is still returned.
     */
    public boolean updatePlayerInfo(DataMiniPlayerInfo playerInfo) {
        if (playerInfo == null) {
            return false;
        }
        if (currentPlayerInfo != null
                && currentPlayerInfo.getPlayerId() == playerInfo.getPlayerId()) {
            if (currentPlayerInfo.getPlayerRadioId() != 0
                    && currentPlayerInfo.getPlayerRadioId() == playerInfo.getPlayerRadioId()
                    && currentPlayerInfo.getStatus() == playerInfo.getStatus()
                    && currentPlayerInfo.getProgress() == playerInfo.getProgress()) {
                return false;
            }
        }
        if (playerInfo.isRadioType() && radioPlayer != null) {
            this.currentPlayerInfo = playerInfo;
            radioPlayer.refreshInfo();
        }

        if (playerInfo.isLiveType() && livePlayer != null) {
            this.currentPlayerInfo = playerInfo;
            livePlayer.refreshInfo();
        }

        if (playerInfo.isAudioType() && audioPlayer != null) {
            this.currentPlayerInfo = playerInfo;
            audioPlayer.refreshInfo();
        }

        if (playerInfo.isPodcastType() && podcastPlayer != null) {
            this.currentPlayerInfo = playerInfo;
            podcastPlayer.refreshInfo();
        }
        return true;
    }

    public void updatePlayerState(int status) {
        // Forwards the status to the current player only; nothing happens without one.
        if (currentPlayer != null) {
            currentPlayer.updateState(status, 0);
        }
    }

    /**
     * The list is stored, by reference, only when a current player exists to refresh. Otherwise it
     * is dropped and the old list stays.
     */
    public void setPlayerInfoList(List<DataMiniPlayerInfo> playerInfoList) {
        if (playerInfoList == null) {
            return;
        }
        if (this.currentPlayer == null) {
            return;
        }
        this.playerInfoList = playerInfoList;
        this.currentPlayer.refreshList();
    }

    public List<DataMiniPlayerInfo> getPlayerInfoList() {
        // Never returns null; an empty list is created and kept on first access.
        if (playerInfoList == null) {
            playerInfoList = new ArrayList<>();
        }
        return playerInfoList;
    }

    /**
     * These setters do not touch currentPlayer, so replacing the view that is current leaves
     * currentPlayer pointing at the previous one until the next switch.
     */
    public void setPodcastPlayer(MiniPlayerView podcastPlayer) {
        this.podcastPlayer = podcastPlayer;
    }

    public BaseMiniPlayer getPodcastPlayer() {
        return podcastPlayer;
    }

    public void setPlayerLayer(int layer) {
        if (currentPlayer != null) {
            currentPlayer.setLayer(layer);
        }
    }

    public void setPlayerPosition(int position) {
        if (currentPlayer != null) {
            currentPlayer.setPosition(position);
        }
    }

    public void setRadioPlayer(MiniPlayerView radioPlayer) {
        this.radioPlayer = radioPlayer;
    }

    public BaseMiniPlayer getRadioPlayer() {
        return radioPlayer;
    }

    public void setLivePlayer(MiniPlayerView livePlayer) {
        this.livePlayer = livePlayer;
    }

    public BaseMiniPlayer getLivePlayer() {
        return livePlayer;
    }

    public void setAudioPlayer(MiniPlayerView audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    public BaseMiniPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * 设置offset
     *
     * @param offset offset
     */
    public void setBottomOffset(int offset) {
        // Shortcut for an offset change without the transition animation.
        setBottomOffsetAnimated(offset, false);
    }

    /**
     * 设置miniView的过度动画
     */
    public void setBottomOffsetAnimated(int bottomOffset, boolean needAnim) {
        if (currentPlayer != null) {
            currentPlayer.setBottomOffset(bottomOffset, needAnim);
        }
    }

    /**
     * 主动隐藏
     */
    public void dismissCurrentPlayer() {
        // Hides the current player through dismiss, unlike closeCurrentPlayer, which closes it and
        // notifies the callback.
        if (currentPlayer != null) {
            currentPlayer.dismiss();
        }
    }

    public void showCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.show();
            setMiniViewVisible(true);
        }
    }

    /**
     * 关闭当前播放器
     */
    public void closeCurrentPlayer(MiniPlayerView.PlayerFinishListener callback) {
        // Without a current player the finish listener is called at once so the caller is not left
        // waiting. The manager callback's onPlayerClosed runs right after close returns in either
        // case.
        if (currentPlayer != null) {
            currentPlayer.close(callback);
        } else if (callback != null) {
            callback.onFinish();
        }
        if (this.callback != null) {
            this.callback.onPlayerClosed();
        }

    }

    /**
     * 判断是否使用皮肤样式
     */
    public boolean isSkinActive() {
        // All three conditions must hold. With no live host, isMainTab falls back to the common
        // service's isLoaded.
        return isMainTab() && skinConfig != null && SkinResourceStore.Companion.hasSkinResource();
    }

    /** 获取miniView的高度 */
    public int getSkinPlayerHeight() {
        // Same branch order as getDeviceHeight, but it returns the skinned height whether or not a
        // skin is active.
        if (ClientStatusChecker.getInstance().isPadMode()) {
            return heightDeviceOneSkin;
        } else if (ClientStatusChecker.getInstance().isDeviceModeTwo()) {
            return heightDeviceTwoSkin;
        } else if (ClientStatusChecker.getInstance().isDeviceModeThree()) {
            return heightDeviceThreeSkin;
        }
        return heightDefaultSkin;
    }

    /**
     * Records visibility and bottom inset and returns the insets unconsumed, so views further down
     * still receive them.
     */
    private WindowInsetsCompat onNavBarInsetsChanged(View rootView, WindowInsetsCompat insets) {
        navigationBarVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars());
        navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        Logger2.warn(TAG,
                "addNavigationBarListener isNavVisible = "
                        + navigationBarVisible
                        + " navigationBarHeight = "
                        + navigationBarHeight);
        return insets;
    }

    /**
     * Installing a listener replaces any earlier one on this view. Failures are only logged.
     */
    public void addNavBarListener(View view) {
        if (view == null) {
            return;
        }
        try {
            ViewCompat.setOnApplyWindowInsetsListener(
                    view,
                    (v, insets) -> onNavBarInsetsChanged(v, insets));
        } catch (Exception e) {
            Logger2.warn(TAG, "addNavigationBarListener e = " + e);
        }
    }

    /**
     * Builds LinearLayout params, so the target is meant to sit in a LinearLayout as in
     * addContainerToLayout. The height covers only getPlayerHeight, not the device band.
     */
    public void setPlaceholderHeight(View targetView) {
        if (targetView == null || currentPlayer == null) {
            return;
        }

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = getPlayerHeight();

        targetView.setLayoutParams(params);
    }

    /**
     * Passes the last recorded navigation bar height (possibly -1 before any insets) to the
     * current player.
     */
    public void updateNavBarPadding(boolean isL2) {
        if (currentPlayer != null) {
            currentPlayer.setNavigationBar(isL2, navigationBarHeight);
        }
    }

    /**
     * Updates the same params object captured in applyNavBarMargin, so the margin tracks the bar.
     * A hidden bar reports bottom 0, which sets the margin to 0 and passes false to
     * updateNavBarPadding.
     */
    private WindowInsetsCompat onNavBarInsetsWithParams(FrameLayout.LayoutParams params, View playerView, View rootView, WindowInsetsCompat insets) {
        navigationBarVisible = insets.isVisible(WindowInsetsCompat.Type.navigationBars());
        navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        params.bottomMargin = navigationBarHeight;
        playerView.setLayoutParams(params);
        updateNavBarPadding(navigationBarHeight > 0);
        return insets;
    }

    /**
     * Applies the last known height straight away, so the view is placed correctly before the
     * first inset dispatch reaches it.
     */
    private void applyNavBarMargin(View playerView, FrameLayout.LayoutParams params) {
        try {
            if (navigationBarVisible && navigationBarHeight > 0) {
                params.bottomMargin = navigationBarHeight;
                playerView.setLayoutParams(params);
            }
            ViewCompat.setOnApplyWindowInsetsListener(
                    playerView,
                    (v, insets) -> onNavBarInsetsWithParams(params, playerView, v, insets));
        } catch (Exception e) {
            Logger2.warn(TAG, "checkNavigationBar e = " + e);
        }
    }

    /**
     * Returns early if there is no live host or container, or if the view is already in that
     * container, which also keeps savedTranslationY from being overwritten by
     * removeAllPlayerViews.
     */
    public void attachPlayerView(View playerView) {
        BaseActivity activity = getHostBaseActivity();
        if (activity == null) {
            return;
        }

        ViewGroup container = findPlayerContainer(activity);
        if (container == null || playerView == null) {
            return;
        }
        if (playerView.getParent() == container) {
            return;
        }
        // Clears every managed view from any parent first, so none of the four stays attached
        // elsewhere when this one is added.
        removeAllPlayerViews();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        // Edge-to-edge hosts get the navigation bar margin; others get zero margins.
        if (activity.isEdgeSupported()) {
            applyNavBarMargin(playerView, params);
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        container.addView(playerView, params);
        // Layout is adjusted only when not fullscreen: the main tab goes through refreshOnMainTab
        // (which also notifies the callback), and other pages use layoutForOtherPage.
        if (currentPlayer != null) {
            currentPlayer.setOutsideMainTab(!isMainTab());
            if (!activity.isFullscreen()) {
                if (isMainTab()) {
                    refreshOnMainTab();
                } else {
                    currentPlayer.layoutForOtherPage();
                }
            }
        }
    }

    /**
     * 查找播放器容器
     */
    public FrameLayout findPlayerContainer(BaseActivity activity) {
        // Uses the activity's own container and falls back to the window's content view. Any
        // exception is printed and null is returned, which callers treat as "do not attach".
        if (activity == null) {
            return null;
        }
        FrameLayout container = null;
        try {
            container = activity.getContainer();

            if (container == null) {
                container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return container;
    }

    /**
     * Copy-on-write lets listeners unregister during notifyOffsetChanged without breaking the
     * loop. Duplicates are kept, so a listener added twice is notified twice.
     */
    public void addOffsetListener(PlayerOffsetListener listener) {
        if (offsetListeners == null) {
            offsetListeners = new CopyOnWriteArrayList<>();
        }
        offsetListeners.add(listener);
    }

    public void removeOffsetListener(PlayerOffsetListener listener) {
        if (offsetListeners != null) {
            offsetListeners.remove(listener);
        }
    }

    public void notifyOffsetChanged(float offset) {
        if (offsetListeners != null && !offsetListeners.isEmpty()) {
            for (PlayerOffsetListener listener : offsetListeners) {
                listener.onOffsetChanged(offset);
            }
        }
    }

    /**
     * Asks the live host when there is one. Otherwise it answers from the common service's
     * isLoaded.
     */
    public boolean isMainTab() {
        if (getHostBaseActivity() == null) {
            Logger2.info(TAG, "isMainTab getBaseActivity() = null");
            return ServiceLocator.getInstance().getCommonExpandService().isLoaded();
        }
        return getHostBaseActivity().isMainTab();
    }

    public boolean isPadDevice() {
        return ClientStatusChecker.getInstance().isPadMode();
    }

    public void clearCallback() {
        this.callback = null;
    }

    /**
     * Showing: the view is measured unconstrained and given body height plus adjustment, plus its
     * measured height unless isUseExmapleHeight is set, in which case it is also made INVISIBLE.
     * With 30 px measured, 180 px body and 12 px adjustment, that gives 222 px, or 192 px with the
     * flag. Hiding restores WRAP_CONTENT.
     */
    @Override
    public void onViewChanged(View player, int heightAdjustPx, boolean isPlayerShow, boolean isUseExmapleHeight) {
        if (player == null) {
            return;
        }
        ViewGroup.LayoutParams params = player.getLayoutParams();
        if (params == null) {
            return;
        }
        if (isPlayerShow) {
            player.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = player.getMeasuredHeight();

            if (isUseExmapleHeight) {
                params.height = getPlayerHeight() + heightAdjustPx;
            } else {
                params.height = measuredHeight + getPlayerHeight() + heightAdjustPx;
            }
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        player.setLayoutParams(params);
        if (isPlayerShow && isUseExmapleHeight) {
            player.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Records the resume state first, then refreshes only when resumed, on a tablet whose
     * manufacturer equals the constant above.
     */
    public void onPadCompatibleChanged(boolean isMainTabResume) {
        if (isMainTabResume && !mainTabResumed) {
            mainTabResumed = true;
        } else if (!isMainTabResume) {
            mainTabResumed = false;
        }
        if (!mainTabResumed) {
            return;
        }
        if (!Build.MANUFACTURER.equalsIgnoreCase(XIAOMI_MANUFACTURER)) {
            return;
        }
        if (!DeviceUtils.isTablet(AppContextHolder.getInstance().appContext)) {
            return;
        }
        Logger2.info(TAG, "padCompatible: mainTabResume = " + mainTabResumed);
        if (mainTabResumed) {
            refreshOnMainTab();
        }
    }

    /** 获取miniPlayer最小高度（非 Pad 为 72dp） */
    public int getPlayerMinHeight() {
        // Uses the shared-box DensityUtils, whose dp2px takes no context, for the 72 dp phone
        // minimum.
        if (isPadDevice()) {
            return heightDeviceOneFull;
        } else {
            return DensityUtils.dp2px(72);
        }
    }

    /**
     * Persists true unless the cached field already holds true. The field itself is not set here;
     * isEnterLiveOrRadio picks the value up from preferences.
     */
    public void markEnterLiveOrRadio() {
        if (enterLiveOrRadio) {
            return;
        }
        SpUtils.put(
                AppContextHolder.getInstance().getContext(),
                ENTER_LIVE_OR_RADIO_KEY,
                Boolean.TRUE);
    }

    /**
     * A stored true is cached and returned from then on. A false is re-read on every call, and a
     * non-Boolean value leaves the cache unchanged.
     */
    public boolean isEnterLiveOrRadio() {
        if (enterLiveOrRadio) {
            return true;
        }
        Object value =
                SpUtils.get(
                        AppContextHolder.getInstance().getContext(),
                        ENTER_LIVE_OR_RADIO_KEY,
                        Boolean.FALSE);
        if (value instanceof Boolean) {
            enterLiveOrRadio = (Boolean) value;
        }
        return enterLiveOrRadio;
    }

    /**
     * Reference equality: true only while this exact view is current.
     */
    public boolean isRadioPlayerActive() {
        return radioPlayer != null && currentPlayer == radioPlayer;
    }

    public boolean isLivePlayerActive() {
        return livePlayer != null && livePlayer == currentPlayer;
    }

    public boolean isCurrentPlayerShowing() {
        return currentPlayer != null && currentPlayer.isShowing();
    }

    public void setLivePlaying(boolean playing) {
        livePlaying = playing;
    }

    public boolean isLivePlaying() {
        return livePlaying;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        this.audioPlaying = audioPlaying;
    }



    /**
     * True if either the local flag or the common service reports podcast playback.
     */
    public boolean isPodcastPlaying() {
        return podcastPlaying ||
                ServiceLocator.getInstance().getCommonExpandService().isPodcastPlaying();
    }

    public void setPodcastPlaying(boolean openPodcast) {
        this.podcastPlaying = openPodcast;
    }

    /**
     * Matches on the simple class name, so a subclass with another name does not count as the main
     * activity.
     */
    public boolean isMainTabActivity(Activity activity) {
        return activity != null
                && TextUtils.equals(MAIN_ACTIVITY_NAME, activity.getClass().getSimpleName());
    }

    /**
     * Shows the radio player without the show animation and with a margin height of 0.
     */
    public void switchToRadioPlayerNoAnim() {
        switchToRadioPlayerAnimated(false, 0);
    }


    /**
     * Pad mode keeps the current visibility.
     */
    public void resetMiniViewVisible() {
        if (!ClientStatusChecker.getInstance().isPadMode()) {
            miniViewVisible = false;
        }
    }

    public void setMiniViewVisible(boolean visible) {
        this.miniViewVisible = visible;
    }

    /**
     * Host-facing query that simply reports miniViewVisible.
     */
    @Override
    public boolean isEnabled() {
        return miniViewVisible;
    }

    public SkinMiniPlayerConfigData getSkinConfig() {
        return skinConfig;
    }

    /**
     * 注册皮肤更新事件监听。
     */
    private void registerSkinListener() {
        // Registered from the constructor with id 1001, followed at once by onWearResChanged with
        // the same id. A config whose resource id equals the current one is ignored, a
        // DefMiniSkinData clears only an existing config, and other data is ignored. Example:
        // while id 7 is active, 7 again is dropped and 8 replaces it.
        YocaSkinManager.Companion.getInstance()
                .addListener(
                        1001,
                        new ListenerHost.Listener() {
                            @Override
                            public void onEvent(@Nullable Object data) {
                                if (data instanceof SkinMiniPlayerConfigData) {
                                    SkinMiniPlayerConfigData config =
                                            (SkinMiniPlayerConfigData) data;
                                    if (skinConfig != null
                                            && config != null
                                            && config.getResourceId()
                                            == skinConfig.getResourceId()) {
                                        return;
                                    }
                                    skinConfig = config;
                                    Logger2.info(TAG, "mini view set pay skin");
                                } else {
                                    if (!(data instanceof DefMiniSkinData)) {
                                        return;
                                    }
                                    if (skinConfig == null) {
                                        return;
                                    }
                                    skinConfig = null;
                                    Logger2.info(TAG, "mini view set default skin");
                                }
                                // The current player is restyled and refreshed right away, while
                                // all four views store the config so any later switch shows the
                                // same skin.
                                if (currentPlayer != null) {
                                    currentPlayer.setSkinConfig(skinConfig);
                                    if (skinConfig == null) {
                                        currentPlayer.applyDefaultSkin();
                                    } else {
                                        currentPlayer.applySkin();
                                    }
                                    refreshCurrentPlayer();
                                    if (isMainTab()) {
                                        VirtualBoyfriendWidgetManager.INSTANCE
                                                .updateBottomSafeHeight();
                                    }
                                }
                                if (livePlayer != null) {
                                    livePlayer.setSkinConfig(skinConfig);
                                }
                                if (radioPlayer != null) {
                                    radioPlayer.setSkinConfig(skinConfig);
                                }
                                if (audioPlayer != null) {
                                    audioPlayer.setSkinConfig(skinConfig);
                                }
                                if (podcastPlayer != null) {
                                    podcastPlayer.setSkinConfig(skinConfig);
                                }
                            }
                        });
        YocaSkinManager.Companion.getInstance().onWearResChanged(1001);
    }

    /** 强制刷新当前播放器。 */
    public void refreshCurrentPlayer() {
        // Does nothing off the main tab; on it, the player refreshes and is told it is back inside
        // the main tab.
        if (currentPlayer != null && isMainTab()) {
            currentPlayer.refresh();
            currentPlayer.setOutsideMainTab(false);
        }
    }

    /**
     * 非 Pad 模式下恢复当前播放器。
     */
    public void restoreCurrentPlayer() {
        // Pad mode never restores; phones restore the current player if there is one.
        if (isPadDevice()) {
            return;
        }
        if (currentPlayer != null) {
            currentPlayer.restore();
        }
    }

    public void resetCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.reset();
        }
    }

    public float getSavedTranslationY() {
        return savedTranslationY;
    }

    /**
     * 释放所有 MiniPlayer 资源。
     */
    public void release() {
        releasePlayers(false);
    }

    /**
     * 释放播放器，Pad 模式下可保留电台播放器。
     */
    public void releasePlayers(boolean keepRadioOnPad) {
        // Detaches before the reference is dropped. Radio is kept only when keepRadioOnPad is set
        // and pad mode is active, so releasePlayers(true) on a phone still releases it. The player
        // fields keep their references after release.
        detachCurrentPlayer();
        currentPlayer = null;

        if (radioPlayer != null && !(keepRadioOnPad && isPadDevice())) {
            radioPlayer.release();
        }
        if (livePlayer != null) {
            livePlayer.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (podcastPlayer != null) {
            podcastPlayer.release();
        }

        livePlaying = false;
        currentPlayerInfo = null;
        playerInfoList = null;
    }

    public void setCallback(MiniPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Repeated calls register the lifecycle callbacks only once, but they reinstall the inset
     * listener on the given root view each time.
     */
    public void attachToApplication(
            Application application, View rootView) {
        if (!registered) {
            application.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        addNavBarListener(rootView);
    }

    @Override
    public void addContainerToLayout(LinearLayout container) {
        if (container == null || currentPlayer == null) {
            return;
        }

        View spacer = new View(container.getContext());
        setPlaceholderHeight(spacer);
        container.addView(spacer);
    }

    /**
     * Ignores null, so clearHostActivity is the only way to drop the host.
     */
    public void setHostActivity(PlayerHost activity) {
        if (activity == null) {
            return;
        }
        this.hostActivityRef = new WeakReference<>(activity);
    }

    public void clearHostActivity() {
        if (hostActivityRef == null) {
            return;
        }
        hostActivityRef.clear();
        hostActivityRef = null;
    }

    /**
     * Binds the context as host only when it implements PlayerHost, then shows the current player
     * either way.
     */
    public void bindContextAndShow(Context context) {
        if (context instanceof PlayerHost) {
            setHostActivity((PlayerHost) context);
        }
        showCurrentPlayer();
    }

    /**
     * Returns null once the host has been collected, returns no activity, or its activity is
     * finishing. Callers rely on that null to skip attaching and layout.
     */
    public BaseActivity getHostBaseActivity() {
        if (hostActivityRef != null) {
            PlayerHost host = hostActivityRef.get();
            if (host != null) {
                BaseActivity activity = host.getHostActivity();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Only the main activity is handled: the live flag and visibility are rebuilt from the module
     * services before binding.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        if (isMainTabActivity(activity)) {
            boolean isLiveRoomPlaying = ServiceLocator.getInstance().getLiveModuleService().isPlayingRoom();
            boolean isLivePlayBackPlaying = ServiceLocator.getInstance().getLiveModuleService().isLivePlayBackPlaying();
            boolean isRadioPlaying = ServiceLocator.getInstance().getRadioModuleService().isPlaying();
            boolean isAudioPlaying = ServiceLocator.getInstance().getAudioModuleService().isPlaying();
            Logger2.info(TAG, "onActivityCreated: isMainTab isRadioPlaying = " + isRadioPlaying
                    + " livePlayBackPlaying = " + isLivePlayBackPlaying
                    + " livePlayRoomPlaying " + isLiveRoomPlaying
                    + "  audioPlaying = " + isAudioPlaying);
            setLivePlaying(isLiveRoomPlaying || isLivePlayBackPlaying);
            setMiniViewVisible(isRadioPlaying || isLiveRoomPlaying || isLivePlayBackPlaying || isAudioPlaying);
            bindActivityIfHost(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        bindActivityIfHost(activity);
    }

    /**
     * Runs for every paused activity, not just hosts. Android pauses the outgoing activity before
     * resuming the next one, so the next host rebinds afterwards in onActivityResumed.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        getInstance().clearHostActivity();
        getInstance().pauseCurrentPlayer();
        if (activity instanceof PlayerHost) {
            ((PlayerHost) activity).setListener2(null);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Makes this instance the host's listener before restoring, so restoreForHost's host queries
     * happen with the listener in place.
     */
    private void bindActivityIfHost(Activity activity) {
        if (activity instanceof PlayerHost) {
            PlayerHost host = (PlayerHost) activity;
            host.setListener2(this);
            restoreForHost(host);
        }
    }

    /**
     * A locked host with the mini view enabled gets a player by priority (live, audio, podcast,
     * then radio) and has it shown. Otherwise, a landscape host has all player views removed.
     */
    public void restoreForHost(PlayerHost activity) {
        if (activity == null) {
            return;
        }
        if (activity.isLocked() && isEnabled()) {
            setHostActivity(activity);
            if (isLivePlaying()) {
                switchToLivePlayer();
            } else if (isAudioPlaying()) {
                switchToAudioPlayer();
            } else if (isPodcastPlaying()) {
                switchToPodcastPlayer();
            } else {
                switchToRadioPlayer();
            }
            showCurrentPlayer();
        } else if (activity.isLandscape()) {
            removeAllPlayerViews();
        }
    }

    public void pauseCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /**
     * Switches and shows first. When not animating, the show animation is skipped and the margin
     * height is applied to whichever player is now current.
     */
    public void switchToRadioPlayerAnimated(boolean isAnim, int marginHeight) {
        Logger2.info(TAG, "switchRadioMiniPlayer needMiniViewShowAnim = " + isAnim);
        switchToRadioPlayer();
        showCurrentPlayer();
        if (!isAnim) {
            if (currentPlayer != null) {
                currentPlayer.skipShowAnim();
                currentPlayer.setMarginHeight(marginHeight);
            }
        }
    }

    /**
     * Notifies the callback first, then lays out the current player for the host's tab; without a
     * live host only the callback runs.
     */
    public void refreshOnMainTab() {
        if (this.callback != null) {
            this.callback.onMainTabRefresh();
        }
        if (currentPlayer != null && getHostBaseActivity() != null) {
            if (getHostBaseActivity().isMainTab()) {
                currentPlayer.layoutForMainTab();
            } else {
                currentPlayer.layoutForOtherPage();
            }
        }
    }
}
