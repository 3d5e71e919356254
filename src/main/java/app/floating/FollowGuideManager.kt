package app.floating

import app.shared.AppContextHolder
import com.solrino.base.utils.SpUtils

/**
 * When a profile page offers its follow guide: after COUNTDOWN_MS on the page, once per user.
 */
object FollowGuideManager {

    /** Time on an anchor's profile before the follow guide shows. */
    private const val COUNTDOWN_MS = 10_000L

    private const val KEY_SHOWN_UIDS = "follow_guide_shown_uids"

    @JvmStatic
    fun getCountdown(): Long = COUNTDOWN_MS

    /**
     * False once the guide has been shown for this user (markShown).
     */
    @JvmStatic
    fun shouldShow(uid: Long): Boolean {
        return !shownUids().contains(uid.toString())
    }

    @JvmStatic
    fun markShown(uid: Long) {
        val context = AppContextHolder.getInstance().appContext ?: return
        val uids = shownUids() + uid.toString()
        SpUtils.put(context, KEY_SHOWN_UIDS, uids.joinToString(","))
    }

    private fun shownUids(): Set<String> {
        val context = AppContextHolder.getInstance().appContext ?: return emptySet()
        val saved: String = SpUtils.get(context, KEY_SHOWN_UIDS, "") ?: ""
        return saved.split(',').filter { it.isNotEmpty() }.toSet()
    }
}
