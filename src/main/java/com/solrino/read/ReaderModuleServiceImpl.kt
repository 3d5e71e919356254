package com.solrino.read

import app.fragment.FragmentFactorySpec
import com.solrino.base.baseclass.BaseFragment
import com.solrino.read.rank.ReaderRankListFragment

/** The reader module's service (ServiceLocator.readerModuleService): its book-rank pages. */
class ReaderModuleServiceImpl : FragmentFactorySpec {

    override fun createRankFragment(rankId: Long?, desc: String?, fromRank: Boolean): BaseFragment =
        ReaderRankListFragment.newInstance(rankId, desc, fromRank)

    /** The reader keeps no downloaded sets. */
    override fun onUnzipped(zipFilePath: String?, setId: Long, showUnzipProgress: Boolean) {
    }
}
