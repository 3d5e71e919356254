/*
 * Each intent reaches MineViewModel.handleIntent through sendIntent. The groups are load and
 * scroll requests, taps on the header, and taps on the cards. Intents that handleIntent does not
 * list, such as HeadClick or ToFansPage, have no effect there.
 */
package com.solrino.person.mine.tab

import android.content.Context
import com.solrino.data.person.DataShortcut

/** What HomeMineFragmentRead and its card controllers ask of MineViewModel. */
sealed class MineIntent {
    /**
     * uid and pageName are kept so that RefreshPage can reload the same user.
     */
    class LoadUserProfile(val pageName: String?, val uid: Long) : MineIntent()
    /**
     * MineViewModel does not read these fields; it re-renders the cached center.
     */
    class LoadCards(val context: Context?, val pageId: String) : MineIntent()
    object LoadEarnings : MineIntent()
    object LoadQuickLane : MineIntent()
    /**
     * A null pageName falls back to the one from the last load.
     */
    class RefreshPage(val pageName: String?) : MineIntent()
    class LoadMenu(val pageName: String?) : MineIntent()
    /**
     * The head opens only while this is true and a center is loaded.
     */
    class PullChanged(val isPulling: Boolean, val context: Context?, val pageId: String) : MineIntent()
    object PullRelease : MineIntent()
    /**
     * offset is in pixels and is measured against a 100 dp fade distance.
     */
    class ScrollChanged(val offset: Int) : MineIntent()

    object OpenUserProfile : MineIntent()
    class HeadClick(val context: Context?, val pageName: String?) : MineIntent()
    class EditUserInfo(val context: Context?) : MineIntent()
    class SendPerMsgCheck(val context: Context?, val pageId: String) : MineIntent()
    class ToGuardRank(val context: Context?) : MineIntent()
    class ToFollowPage(val context: Context?) : MineIntent()
    class ToFansPage(val context: Context?) : MineIntent()
    class ToEditUserRemarkName(val context: Context?, val pageName: String?) : MineIntent()
    class ToLoginPage(val context: Context?) : MineIntent()
    class GuardSealClick(val context: Context?) : MineIntent()
    class SmallShopClick(val context: Context?) : MineIntent()
    class SummaryClick(val context: Context?) : MineIntent()

    /** A tool bar icon, as ToolBarContract.ToolBarItem's ordinal. */
    class ToolBarClick(val item: Int) : MineIntent()
    /**
     * Only the shortcut's id is read.
     */
    class ShortcutClick(val shortcut: DataShortcut) : MineIntent()
    object RechargeClick : MineIntent()
    object DiamondClick : MineIntent()
    class BecomeWriterClick(val url: String) : MineIntent()
}
