/*
 * Declares what the live room page offers other modules: message bubbles, gift animation and
 * sending, rank and guard dialogs, barrage and chat switches, goods purchase and detail, web view
 * binding, and room state. All methods are abstract except the last three, which return null or do
 * nothing, so a module lacking those features need not override them. Several members come in
 * setter/getter pairs over one type, such as guard groups, re-gift users keyed by room id, and the
 * subtitle.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.bubble.DataLiveBubble;

import java.util.List;
import java.util.Map;

import callback.SendCallback;
import net.melsatia.ParamsCallbackChain;
import purchase.PurchaseCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 直播页面接口
 */
public interface LiveRoomView {
    /**
     * Only bitmap is marked not-null. Context, layout and icon may each be null, so an
     * implementation has to check them before use.
     */
    void showBubble(@Nullable Context ctx, @Nullable RelativeLayout rl, @Nullable ImageView icon, @NotNull Bitmap bitmap, int resId);

    void updateCount(long keyId, int value);

    void updateRank(int rankType, long roomId, boolean noBadge);

    void updateCombo(int notifyPos, long srcPos);

    /**
     * Takes the same six leading parameters as playGiftAnim, plus giftContinueDigit.
     */
    void showGiftAnim(String url, int badgeColor, int roleType, long nobleLevel, long mKeyId, long confirmFlag, int giftContinueDigit);

    void openWebView(Context ctx, String title, Map<String, String> hasNoble, long keyId);

    void playGiftAnim(String url, int badgeColor, int roleType, long nobleLevel, long mKeyId, long confirmFlag);

    boolean isRunning();

    boolean isBarrageOn();

    boolean openGuardDialog(Context ctx, Fragment targetFragment, long keyId, long liveId, int isLite, int openType);

    int getBarrageCount();

    void setLayoutMode(int inPreMsgNum);

    void setChatEnabled(boolean isMainScreen);

    void reportGiftEvent(ParamsCallbackChain callbackChain, Context ctx, String linkType, String extType, String statPageSourceData, Map<String, String> iLastNFrameData, Map<String, String> messageCount);

    void showRankDialog(FragmentManager mgr, long dataDownloadStatus, long chatId);

    boolean canBuy(DataGoods goods, int isFavorite);

    boolean isMicOn();

    int getPositionOf(String channelId);

    void buyGoods(DataGoods goods, int hasEntered, String dCut, int fromLine, long defaultCam, long skinColor, PurchaseCallback callback);

    void showGoodsDetail(Context ctx, DataGoods data, Map<String, String> w2Src);

    void hideBubble();

    void refreshList();

    void clearChat();

    void release();

    /**
     * The result is keyed by long, which fits the room-level ids used elsewhere in this interface.
     * The meaning of its Integer values is left to the implementation.
     */
    LongSparseArray<Integer> resetRoom();

    long getRoomId();

    long getAnchorId();

    com.solrino.data.live.bubble.DataLiveBubble getBubble();

    void setPlaying(boolean isPlaying);

    boolean attachFragment(Fragment fr, long reqEndTime, String onShowEvent);

    void removeUser(long userId);

    void setShowBubble(boolean preView);

    void setCurrentUser(long newHomeTopic);

    void clearGifts();

    boolean isFullScreen();

    void setOrientation(int orientation);

    void setLoadingState(boolean isLoading);

    void hideKeyboard();

    void showTip(Context applicationContext, String message);

    boolean containsKeyword(String keyword);

    /**
     * Pairs with getGuardGroups, which returns the same LongSparseArray type.
     */
    void setGuardGroups(LongSparseArray<List<DataUserGuardGroupInfo>> data);

    String getUserName(long uid);

    void setFollowState(long gid, boolean letterPortraitType);

    String getDisplayName();

    String getDisplayText(String key);

    void showMessage(String message);

    void updateNotice(String notice);

    String getIcon(int iconId);

    void showRedEnvelope(long roomId, long anchorId, List<DataFansGroupDailyTask> tasks);

    LongSparseArray<List<DataUserGuardGroupInfo>> getGuardGroups();

    DataUserGuardGroupInfo getGuardInfo(long roomId, long roomOwnerId);

    void showPanel(FragmentManager mgr);

    void setMuteAll(boolean isMuteAll);

    /**
     * Reads by roomId, and setReGiftUsers writes by roomId, so both sides must use the same id.
     */
    DataReGiftUsers getReGiftUsers(long roomId);

    void sendBarrage(String giftId, long voice, long roomId, SendCallback callback);

    void sendGift(Context ctx, int giftType, long sendStartTime, long currSendCount, int fontScale, int isLuckLang, boolean isHadGift);

    void setAudioPlayDisable(boolean disable);

    void setHasGuard(boolean isOpenFanGroup);

    void setMicEnabled(boolean isMicEffective);

    void setTitle(String title);

    void setReGiftUsers(long roomId, DataReGiftUsers data);

    /**
     * Pairs with getSubtitle, which returns a String.
     */
    void setSubtitle(String headLink);

    String getSubtitle();

    void bindWebView(WebView webView, Fragment fragment);

    /**
     * The name under which bindWebView put the module's JavaScript interface on the page; a module
     * that puts none leaves it to this default.
     */
    default String getJsInterfaceName() {
        // A null result means no interface name is known. Callers must handle null before
        // addressing the page's JavaScript by this name.
        return null;
    }

    void openLink(Context ctx, String url, boolean flag, String title, int type);

    /**
     * Opens the gift rank list of a card's goods; the live module implements it, the others leave
     * it to this default, which opens nothing.
     */
    default void jumpToGiftRankList(Context context, int rankType, long goodsId, long receiverId,
                                    int fromPageHashCode, int sourceType, boolean disableJump) {
    }

    /** A rank dialog was put on this manager. */
    default void onRankDialogShown(FragmentManager manager) {
    }
}
