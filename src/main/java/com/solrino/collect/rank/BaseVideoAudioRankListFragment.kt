/*
 * Shared base for the video and audio rank pages. It creates an AudioRankListPresenter, hides the
 * history entry and widens page retention once the view exists. It answers the container's other
 * hooks with fixed defaults and leaves the tab id and pager adapter to subclasses.
 */
package com.solrino.collect.rank

import android.os.Bundle
import android.view.View
import com.solrino.collect.rank.presenter.AudioRankListPresenter
import com.solrino.data.rank.DataRankTabResp
import drama.view.RankBaseView
import java.util.ArrayList

abstract class BaseVideoAudioRankListFragment : BaseRankContainFragment<AudioRankListPresenter>(),
    RankBaseView {

    override fun createPresenter(): AudioRankListPresenter {
        return AudioRankListPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        historyView?.visibility = View.GONE
        // ViewPager keeps up to three pages on each side of the current one alive, instead of its
        // default of one.
        viewPager.offscreenPageLimit = 3
    }

    override fun getRulesUrl(): String {
        return ""
    }

    override fun getRulesTitle(): String {
        return ""
    }

    override fun onHistoryClick() {

    }

    override fun onSwitcherClick() {

    }

    override fun getSkinColor(): Int {
        return 0
    }

    override fun getDefaultSubTabIndex(): Int {
        return 1
    }

    override fun getDefaultTabList(): List<DataRankTabResp> {
        return ArrayList()
    }

    override fun loadRankData(tabIndex: Int) {

    }

}
