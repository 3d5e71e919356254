/*
 * Decides whether to show a notice dialog before jumping from one room to another, then passes
 * both room ids to the caller's JumpCallback. A per-user flag, stored through SpUtils under a key
 * built from the account uid, records that the notice was shown. Once that flag is set, or when no
 * notice is requested, the callback runs at once.
 */
package com.solrino.sharedbox.live

import app.shared.AppContextHolder
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.SpUtils
import logging.Logger2
import app.config2.ResourceIds
import app.core.ServiceLocator

object LiveJumpOtherRoomUtils {
    const val TAG = "LiveJumpOtherRoomUtils"

    fun interface JumpCallback {
        fun onResult(roomId: Long, itemRoomId: Long, isFirstTips: Boolean)
    }

    fun showNoticeOrJump(
        roomId: Long,
        itemRoomId: Long,
        tabFinished: Boolean,
        needNotice: Boolean,
        callback: JumpCallback,
    ) {
        // Without a top activity nothing happens, and the callback is not called either.
        val currentTopActivity = ServiceLocator.getInstance().getCommonExpandService().getTopActivity() ?: return
        val value = SpUtils.get(
            AppContextHolder.getInstance().context,
            "giftBannerJump_${ServiceLocator.getInstance().getAccountService().getUid()}",
            false,
        )
        // A stored value that is missing or not a Boolean counts as not yet noticed.
        val hasNoticed = value as? Boolean ?: false
        if (!hasNoticed && needNotice) {
            // When the notice is due but the tab or the top activity is finishing, only a log line
            // is written and the callback is skipped.
            if (tabFinished) {
                Logger2.log(TAG, "showNoticeDialogOrJump err page is finished")
            } else if (currentTopActivity.isFinishing || currentTopActivity.isDestroyed) {
                Logger2.log(TAG, "showNoticeDialogOrJump err page is isDestroyed")
            } else {
                val dialog = CommonUseDialog(currentTopActivity)
                dialog.setTitle(currentTopActivity.getString(ResourceIds.string.live_tips_title))
                    .setMessge(currentTopActivity.getString(ResourceIds.string.big_gift_banner_notice))
                    .setConfirmClickListener {
                        // Here the callback runs only from the confirm listener, and hasNoticed is
                        // always false on this path.
                        callback.onResult(
                            roomId,
                            itemRoomId,
                            hasNoticed,
                        )
                    }.show()
                // The flag is written right after the dialog is shown, before any confirm, so
                // later calls take the direct path.
                SpUtils.put(
                    currentTopActivity,
                    "giftBannerJump_${ServiceLocator.getInstance().getAccountService().getUid()}",
                    true,
                )
            }
        } else {
            // isFirstTips gets the stored flag, so it is false when needNotice is false and the
            // notice was never shown.
            callback.onResult(roomId, itemRoomId, hasNoticed)
        }
    }
}
