/*
 * Builds the audio rank page on top of BaseVideoAudioRankListFragment and supplies only a default
 * tab id and a pager adapter. newInstance packs the tab id, the default sub tab and an optional
 * sub tab list into a Bundle, then assigns that Bundle to data.
 */
package com.solrino.collect.rank

import android.os.Bundle
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solrino.collect.rank.adapter.AudioRankTabPagerAdapter
import com.solrino.data.rank.DataRankTabResp
import java.io.Serializable

class AudioRankListFragment : BaseVideoAudioRankListFragment() {

    companion object {
        const val TAG = "RadioVideoAndVoiceRankListFragment"
        fun newInstance(
            rankTabId: Int,
            subRankTabList: List<DataRankTabResp>?,
            defaultSubTab: Int
        ): AudioRankListFragment {
            val bundle = Bundle()
            val fragment = AudioRankListFragment()
            bundle.putInt("rank_tab_id", rankTabId)
            bundle.putInt("default_sub_rank_tab_key", defaultSubTab)
            // A null list leaves the key out of the Bundle. A non-null list must be a Serializable
            // implementation, or the cast throws ClassCastException.
            if (subRankTabList != null)
                bundle.putSerializable(
                    "sub_rank_tab_data_key",
                    subRankTabList as Serializable
                )
            fragment.data = bundle
            return fragment
        }
    }

    override fun getDefaultTabId(): Int {
        return 109
    }

    override fun createPagerAdapter(): FragmentStatePagerAdapter {
        // currentTabId and tabList are read from the base class at the moment the adapter is
        // built.
        return AudioRankTabPagerAdapter(
            childFragmentManager,
            currentTabId,
            tabList
        )
    }

}
