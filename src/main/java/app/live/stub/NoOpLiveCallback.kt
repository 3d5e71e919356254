/*
 * Implements LiveRoomView so that nearly every call does nothing: methods without results have
 * empty bodies, Boolean queries answer false, numeric getters answer 0, and object, list and most
 * string getters answer null. Apart from showRankDialog, arguments such as contexts, fragments and
 * listeners are never stored or used, so the object holds no state and calls can come in any
 * order. The one method with an effect is showRankDialog, which hands this same object to the gift
 * panel launcher.
 */
package app.live.stub

import android.content.Context
import android.graphics.Bitmap
import android.util.LongSparseArray
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import callback.SendCallback
import app.core.GiftPanelLauncher
import app.core.LiveRoomView
import purchase.PurchaseCallback
import com.solrino.data.gift.DataReGiftUsers
import com.solrino.data.gift.goods.DataGoods
import com.solrino.data.guard.DataFansGroupDailyTask
import com.solrino.data.guard.DataUserGuardGroupInfo
import com.solrino.data.live.bubble.DataLiveBubble
import net.melsatia.ParamsCallbackChain

/**
 * Unlike NoOpConfigProvider, this class is final, so it cannot be subclassed to override single
 * members.
 */
class NoOpLiveCallback : LiveRoomView {
    override fun showTip(context: Context?, message: String?) {}
    override fun setFollowState(anchorId: Long, followed: Boolean) {}
    override fun showMessage(message: String?) {}
    /**
     * Reports false for every input, and nothing is opened.
     */
    override fun openGuardDialog(context: Context?, fragment: Fragment?, roomId: Long, anchorId: Long, mode: Int, state: Int): Boolean = false
    override fun getGuardInfo(roomId: Long, anchorId: Long): DataUserGuardGroupInfo? = null
    override fun setTitle(text: String?) {}
    override fun isMicOn(): Boolean = false
    override fun sendGift(context: Context?, giftId: Int, senderId: Long, receiverId: Long, goodsId: Int, count: Int, roomId: Boolean) {}
    override fun reportGiftEvent(chain: ParamsCallbackChain?, context: Context?, roomId: String?, anchorId: String?, goodsId: String?, tags: Map<String, String>?, params: Map<String, String>?) {}
    override fun getReGiftUsers(roomId: Long): DataReGiftUsers? = null
    override fun isBarrageOn(): Boolean = false
    override fun getBarrageCount(): Int = 0
    override fun getDisplayText(anchorId: String?): String? = null
    override fun setLayoutMode(mode: Int) {}
    override fun updateRank(rank: Int, roomId: Long, resetMode: Boolean) {}
    override fun setAudioPlayDisable(visible: Boolean) {}
    override fun updateNotice(text: String?) {}
    override fun refreshList() {}
    override fun removeUser(roomId: Long) {}
    override fun showBubble(context: Context?, container: RelativeLayout?, anchor: ImageView?, bitmap: Bitmap, userId: Int) {}
    override fun setReGiftUsers(roomId: Long, users: DataReGiftUsers?) {}
    override fun containsKeyword(text: String?): Boolean = false
    override fun setMicEnabled(on: Boolean) {}
    override fun clearGifts() {}
    override fun setChatEnabled(enabled: Boolean) {}
    override fun isFullScreen(): Boolean = false
    override fun showRedEnvelope(roomId: Long, anchorId: Long, tasks: List<DataFansGroupDailyTask>?) {}
    override fun showGiftAnim(giftId: String?, combo: Int, shown: Int, roomId: Long, anchorId: Long, senderId: Long, flag: Int) {}
    override fun updateCombo(count: Int, giftId: Long) {}
    /**
     * The SendCallback is dropped and never invoked, so a caller waiting on it gets no result.
     */
    override fun sendBarrage(message: String?, color: Long, userId: Long, listener: SendCallback?) {}
    override fun getBubble(): DataLiveBubble? = null
    /**
     * getRoomId and getAnchorId both return 0 whatever setCurrentUser or the other setters
     * received, since nothing is stored.
     */
    override fun getRoomId(): Long = 0
    override fun hideBubble() {}
    override fun playGiftAnim(giftId: String?, combo: Int, shown: Int, roomId: Long, userId: Long, anchorId: Long) {}
    override fun setShowBubble(show: Boolean) {}
    /**
     * Returns null instead of a map, and nothing is reset because no room state exists.
     */
    override fun resetRoom(): LongSparseArray<Int>? = null
    override fun openWebView(context: Context?, path: String?, params: Map<String, String>?, state: Long) {}
    override fun setLoadingState(loading: Boolean) {}
    override fun getDisplayName(): String? = null
    override fun isRunning(): Boolean = false
    /**
     * Despite its name, this opens the gift panel, passing manager, roomId and userId unchanged
     * along with this object as the view.
     */
    override fun showRankDialog(manager: FragmentManager, roomId: Long, userId: Long) {
        // Because this object is the view passed in, whatever the panel calls back on it reaches
        // the empty methods of this class.
        GiftPanelLauncher.showGiftPanel(this, manager, roomId, userId)
    }
    /**
     * No purchase happens and the PurchaseCallback is never called, whether goods is null or not.
     */
    override fun buyGoods(goods: DataGoods?, index: Int, roomId: String?, count: Int, senderId: Long, receiverId: Long, listener: PurchaseCallback?) {}
    override fun setHasGuard(hasGuard: Boolean) {}
    override fun showPanel(fm: FragmentManager) {}
    override fun getAnchorId(): Long = 0
    override fun release() {}
    override fun getPositionOf(userId: String?): Int = 0
    override fun getIcon(data: Int): String? = null
    override fun updateCount(giftId: Long, combo: Int) {}
    override fun showGoodsDetail(context: Context?, goods: DataGoods?, tags: Map<String, String>?) {}
    /**
     * Answers false for any goods and any balance, including a balance of 0 or a null goods.
     */
    override fun canBuy(goods: DataGoods?, balance: Int): Boolean = false
    override fun setPlaying(playing: Boolean) {}
    override fun setMuteAll(mute: Boolean) {}
    override fun hideKeyboard() {}
    override fun setGuardGroups(guards: LongSparseArray<List<DataUserGuardGroupInfo>>?) {}
    override fun clearChat() {}
    override fun getGuardGroups(): LongSparseArray<List<DataUserGuardGroupInfo>>? = null
    override fun setOrientation(orientation: Int) {}
    /**
     * This is the only string getter that returns an empty string rather than null, and
     * setSubtitle does not change it.
     */
    override fun getSubtitle(): String = ""
    override fun setSubtitle(subtitle: String?) {}
    /**
     * Returns false and never adds the fragment, whatever id or tag is given.
     */
    override fun attachFragment(fragment: Fragment?, id: Long, tag: String?): Boolean = false
    override fun bindWebView(webView: WebView?, fragment: Fragment?) {}
    override fun getUserName(anchorId: Long): String? = null
    override fun setCurrentUser(user: Long) {}
    override fun openLink(context: Context?, user: String?, compatMode: Boolean, roomId: String?, userId: Int) {}
}
