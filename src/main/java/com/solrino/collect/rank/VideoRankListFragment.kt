/*
 * Video tab of the rank list, built on BaseVideoAudioRankListFragment: it gives the base class its
 * pager adapter for the sub-tabs and a default tab id of 108. newInstance packs the rank type,
 * default sub-tab and optional sub-tab list into a Bundle and sets it as the fragment's data.
 */
package com.solrino.collect.rank

import android.os.Bundle
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solrino.collect.rank.adapter.VideoRankTabPagerAdapter
import com.solrino.data.rank.DataRankTabResp
import java.io.Serializable

class VideoRankListFragment : BaseVideoAudioRankListFragment() {
    override fun createPagerAdapter(): FragmentStatePagerAdapter {
        return VideoRankTabPagerAdapter(
            childFragmentManager,
            currentTabId,
            tabList
        )
    }

    override fun getDefaultTabId(): Int {
        return 108
    }

    companion object {
        const val TAG = "RadioVideoAndVoiceRankListFragment"

        fun newInstance(
            rankType: Int,
            subRankTabRespList: List<DataRankTabResp>?,
            defaultSubTabId: Int
        ): VideoRankListFragment {
            val args = Bundle()
            val fragment = VideoRankListFragment()
            args.putInt("rank_tab_id", rankType)
            args.putInt("default_sub_rank_tab_key", defaultSubTabId)
            // A null list leaves the key out of the Bundle.
            if (subRankTabRespList != null) {
                // The list must really be Serializable, such as an ArrayList, or this cast throws
                // at runtime.
                args.putSerializable(
                    "sub_rank_tab_data_key",
                    subRankTabRespList as Serializable
                )
            }
            fragment.data = args
            return fragment
        }
    }
}
