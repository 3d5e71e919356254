/*
 * Hosts the reader rank screen. navigate opens it through the ARouter path /reader/rank and passes
 * both ids as long extras. onCreate injects those extras into the autowired fields, then places a
 * ReaderRankFragment built from them into R.id.container. Because navigate sends a null id as 0,
 * the fields hold 0 rather than null after injection when the caller had no id.
 */
package com.solrino.read.rank

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.baseclass.BaseActivity
import readerres.R

@Route(path = "/reader/rank")
class ReaderRankActivity : BaseActivity() {

    @Autowired(name = "recommend_id")
    @JvmField
    var recommendId: Long? = 0L

    @Autowired(name = "default_tab_id")
    @JvmField
    var defaultTabId: Long? = 0L

    companion object {
        private const val RECOMMEND_ID_KEY = "recommend_id"
        private const val DEFAULT_TAB_ID_KEY = "default_tab_id"

        fun navigate(context: Context, recommendId: Long?, defaultTabId: Long?) {
            ARouter.getInstance().build("/reader/rank")
                .withLong(RECOMMEND_ID_KEY, recommendId ?: 0L)
                .withLong(DEFAULT_TAB_ID_KEY, defaultTabId ?: 0L)
                .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reader_activity_rank)
        // Injection must come before initView; otherwise the fragment would be built from the
        // fields' initial 0 values rather than from the extras.
        ARouter.getInstance().inject(this)
        initView()
    }

    private fun initView() {
        val rankFragment = ReaderRankFragment.newInstance(recommendId, defaultTabId)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // A fragment already registered under TAG, such as one the fragment manager restored after
        // recreation, is removed before the new fragment is given the same tag.
        val newFragment = fm.findFragmentByTag(ReaderRankFragment.TAG)
        newFragment?.let {
            ft.remove(it)
        }
        ft.add(R.id.container, rankFragment, ReaderRankFragment.TAG)
        ft.commit()
    }
}
