package com.solrino.person.mine.tab

import com.solrino.data.home.tab.DataTabList
import com.solrino.data.person.DataPersonalCommunicateResp
import com.solrino.data.person.DataShortcut
import com.solrino.data.user.DataStaticUserInfo
import com.solrino.live.network.entity.data.DataLogin

/** What HomeMineFragmentRead renders. */
sealed class MineState {
    object EmptyState : MineState()

    /**
     * The user center of the signed-in user. config is true for a guest, whose amounts show as a
     * hyphen; becomeWriter is the become-a-writer tab (id 71), shown when quickLane is true; menu
     * holds the other tabs.
     */
    class ProfileLoaded(
        val user: DataLogin,
        val isSelf: Boolean,
        val config: Boolean,
        val counts: DataStaticUserInfo?,
        val headerInfo: DataPersonalCommunicateResp?,
        val cardInfo: List<DataShortcut>?,
        val earnings: DataStaticUserInfo?,
        val becomeWriter: DataTabList?,
        val quickLane: Boolean,
        val menu: List<DataTabList>?
    ) : MineState()

    class ErrorState(val message: String?) : MineState()

    class ToolBarAlphaState(val alpha: Float) : MineState()

    class RefreshState(val refresh: Boolean) : MineState()

    class ScanShowState(val show: Boolean) : MineState()
}
