/*
 * handleIntent is the single entry point. Loading goes through load, which stores the last
 * pageName and uid, asks the repository, and caches a reply that carries a user in center. render
 * turns center into one ProfileLoaded state, so the card intents re-render without a new request.
 * Taps become one-off MineEffects, and scroll and pull intents set the tool bar alpha and
 * pullEnabled. setRepository must come before loading; without a repository, load stores its
 * arguments and returns.
 */
package com.solrino.person.mine.tab

import app.core.ServiceLocator
import com.solrino.base.baseclass.mvi.BaseMVIViewModel2
import com.solrino.base.utils.DensityUtils
import com.solrino.data.person.DataPersonalCenter
import com.solrino.person.helper.PersonHelper
import com.solrino.person.mine.adapters.ToolBarContract
import repository.MineRepository

/**
 * The mine page's model: loads the user center through MineRepository and renders it as one
 * ProfileLoaded state; turns taps on the cards into the pages to open.
 */
class MineViewModel : BaseMVIViewModel2<MineState, MineIntent, MineEffect>() {

    companion object {
        /** The tab that is the become-a-writer entry rather than a menu row. */
        const val BECOME_WRITER_TAB_ID = 71
        /** Scroll distance over which the tool bar's user block fades in. */
        private const val TOOL_BAR_FADE_DP = 100
    }

    private var repository: MineRepository? = null
    /**
     * Last reply that carried a user. An empty reply does not clear it.
     */
    private var center: DataPersonalCenter? = null
    private var pageName: String? = null
    private var uid: Long = 0
    private var pullEnabled = false

    fun setRepository(repository: MineRepository) {
        this.repository = repository
    }

    /** The head opens on a pull only once the page holds a user center. */
    fun isPullEnabled(): Boolean = pullEnabled

    /**
     * Intents not listed, such as HeadClick, SendPerMsgCheck or ToGuardRank, fall to else and do
     * nothing here.
     */
    override fun handleIntent(intent: MineIntent) {
        when (intent) {
            is MineIntent.LoadUserProfile -> load(intent.pageName, intent.uid)
            is MineIntent.RefreshPage -> {
                // The refresh state goes out before the request, so it is emitted even when no
                // repository is set.
                setState(MineState.RefreshState(true))
                // The uid is always the last stored one.
                load(intent.pageName ?: pageName, uid)
            }
            is MineIntent.LoadCards, is MineIntent.LoadEarnings, is MineIntent.LoadQuickLane,
            is MineIntent.LoadMenu -> center?.let { render(it) }
            is MineIntent.PullChanged -> pullEnabled = intent.isPulling && center != null
            is MineIntent.PullRelease -> setEffect(MineEffect.SetListVisible(true))
            is MineIntent.ScrollChanged -> {
                // Example: if dp2px(100) returns 300, an offset of 150 gives 0.5. Offsets of 300
                // or more clamp to 1, and negative ones clamp to 0.
                val alpha = intent.offset.toFloat() / DensityUtils.dp2px(TOOL_BAR_FADE_DP)
                setState(MineState.ToolBarAlphaState(alpha.coerceIn(0f, 1f)))
            }
            is MineIntent.OpenUserProfile -> center?.userResp?.let {
                // Without a cached center that has a user, no page opens.
                setEffect(MineEffect.OpenProfile(true, it))
            }
            is MineIntent.EditUserInfo -> setEffect(MineEffect.EditUserInfo)
            is MineIntent.ToFollowPage -> setEffect(MineEffect.OpenFollow)
            is MineIntent.ToolBarClick -> onToolBarClick(intent.item)
            is MineIntent.ShortcutClick -> onShortcutClick(intent.shortcut.id)
            is MineIntent.RechargeClick -> setEffect(MineEffect.OpenRecharge)
            is MineIntent.DiamondClick -> setEffect(MineEffect.OpenEarnings)
            is MineIntent.BecomeWriterClick -> setEffect(MineEffect.OpenCreatorCenter(intent.url))
            else -> {}
        }
    }

    private fun load(pageName: String?, uid: Long) {
        this.pageName = pageName
        this.uid = uid
        // pageName and uid are stored before this check, so a later refresh reuses them.
        val repository = repository ?: return
        repository.loadUserCenter(pageName, uid, { data ->
            if (data == null || data.userResp == null) {
                // center keeps its older value here, so card intents still re-render the previous
                // user.
                setState(MineState.EmptyState)
            } else {
                center = data
                render(data)
            }
        }, { error ->
            setState(MineState.ErrorState(error.message))
        })
    }

    private fun render(data: DataPersonalCenter) {
        val user = data.userResp ?: return
        // The first tab with id 71 becomes the become-a-writer entry. The filter below drops every
        // tab with that id from the menu.
        val writerTab = data.tabList?.firstOrNull { it.id == BECOME_WRITER_TAB_ID }
        // Guest status comes from the account service, not from the reply.
        val guest = !ServiceLocator.getInstance().getAccountService().isLogin()
        // counts and earnings both take user.statisticInfo. quickLane is true exactly when a
        // writer tab was found, and a null tabList gives a null menu.
        setState(
            MineState.ProfileLoaded(
                user,
                PersonHelper.isSelf(user.uid),
                guest,
                user.statisticInfo,
                data.communicateResp,
                data.shortcutList,
                user.statisticInfo,
                writerTab,
                writerTab != null,
                data.tabList?.filter { it.id != BECOME_WRITER_TAB_ID }
            )
        )
    }

    /**
     * Ordinals follow enum order: Setting 0, MyCustomerService 1, ScanCode 2, Search 3, so 2 opens
     * the scanner. Other values are ignored, and reordering the enum changes this mapping.
     */
    private fun onToolBarClick(item: Int) {
        when (item) {
            ToolBarContract.ToolBarItem.Setting.ordinal -> setEffect(MineEffect.Setting)
            ToolBarContract.ToolBarItem.MyCustomerService.ordinal -> setEffect(MineEffect.OpenServiceHelp)
            ToolBarContract.ToolBarItem.ScanCode.ordinal -> setEffect(MineEffect.OpenScan)
            ToolBarContract.ToolBarItem.Search.ordinal -> setEffect(MineEffect.OpenSearch)
        }
    }

    /** Shortcut ids as the mine tab has them: 2 downloads, 3 purchases, 4 collection, 5 history, 7 listening. */
    private fun onShortcutClick(id: Int) {
        // Any id not listed does nothing.
        when (id) {
            2 -> setEffect(MineEffect.OpenDownloads)
            3 -> setEffect(MineEffect.OpenPurchase)
            // Collection opens for the signed-in account's uid, not the shown user's, at index 0.
            4 -> setEffect(MineEffect.OpenCollect(ServiceLocator.getInstance().getAccountService().getUid(), 0))
            5 -> setEffect(MineEffect.OpenHistory)
            7 -> setEffect(MineEffect.OpenListen)
        }
    }
}
