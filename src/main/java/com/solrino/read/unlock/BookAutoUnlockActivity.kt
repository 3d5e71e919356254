/*
 * Shows the reader's auto-unlock settings as two swipeable pages, each a BookAutoUnlockFragment
 * for one unlock type, under a tab strip. launch builds a router postcard that carries the
 * starting tab and, when the caller can supply one, a source channel. When the activity is
 * created, the router injects tabId into the activity, and initView sets up the toolbar. setupTabs
 * then builds the pager, the custom tab views, the bold-on-select listener and the scale
 * transformer. The starting page is applied only after the pager has been laid out, through a call
 * posted to the pager.
 */
package com.solrino.read.unlock

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.router.UxRouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.view.CommonFragmentPagerAdapter
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.KilaTabLayout.OnTabChangeListener
import com.solrino.ui.tablayout.KilaTabLayout.Tab
import listener.ViewClickListener
import net.melsatia.RequestInfoProvider
import reader.R
import bravetra.WavyTabScaleTransformer

/**
 * This path must match the string given to buildPostcard in launch, or navigation will not reach
 * this activity.
 */
@Route(path = "/reader/auto_buy")
class BookAutoUnlockActivity : BaseMVPActivity<UnlockPresenter>() {

    companion object {
        const val KEY_TAB_ID = "tab_id"
        /**
         * TAB_NEXT_CHAPTER and TAB_NEW_CHAPTER are pager page indexes and follow the fragment
         * order built in setupTabs.
         */
        const val TAB_NEXT_CHAPTER = 0
        const val TAB_NEW_CHAPTER = 1

        /**
         * 启动阅读器自动解锁界面
         *
         * @param context 上下文
         * @param tabId 默认选中的 Tab ID
         */
        fun launch(context: Context?, tabId: Int? = null) {
            val postcard = UxRouter.getInstance().buildPostcard(
                "/reader/auto_buy"
            )
            // A null tabId falls back to TAB_NEXT_CHAPTER, so the extra is always present for
            // injection.
            postcard.withInt(KEY_TAB_ID, tabId ?: TAB_NEXT_CHAPTER)
            // Only a context that implements RequestInfoProvider adds a source channel; any other
            // context, including null, navigates without one.
            if (context is RequestInfoProvider) {
                postcard.withString(
                    "key_source_page",
                    (context as RequestInfoProvider).channel
                )
            }
            postcard.navigation()
        }
    }

    private val backClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // Only the toolbar back id closes the screen; clicks on any other view are ignored.
            when (view?.id) {
                R.id.toolbar_back -> {
                    finish()
                }
            }
        }
    }

    private var toolbarText: TextView? = null
    private var backButton: View? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    /**
     * JvmField exposes a plain field that router injection can assign; it stays 0 when the extra
     * is absent.
     */
    @JvmField
    @Autowired(name = KEY_TAB_ID)
    var tabId = 0

    override fun initContentView(savedInstanceState: Bundle?) {
        // Injection must run before setupTabs, because the posted selectInitialTab reads tabId.
        UxRouter.getInstance().inject(this)
        setContentView(R.layout.activity_book_auto_unlock)
        initView()
        setupTabs()
    }

    override fun createPresenter(): UnlockPresenter {
        return UnlockPresenter()
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    private fun initView() {
        toolbarText = findViewById(R.id.toolbar_text)
        backButton = findViewById(R.id.toolbar_back)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)

        toolbarText?.text = ResourceUtils2.getString(R.string.reader_auto_unlock_manager)
        backButton?.setOnClickListener(backClickListener)
    }

    private fun setupTabs() {
        val titles = listOf(
            ResourceUtils2.getString(R.string.reader_auto_unlock_next_chapter),
            ResourceUtils2.getString(R.string.reader_auto_unlock_new_chapter)
        )
        val fragments = listOf(
            BookAutoUnlockFragment.newInstance(BookAutoUnlockFragment.TYPE_NEXT_CHAPTER),
            BookAutoUnlockFragment.newInstance(BookAutoUnlockFragment.TYPE_NEW_CHAPTER)
        )
        // Titles and fragments are paired by index, so page 0 is next-chapter and page 1 is
        // new-chapter.
        pagerAdapter = CommonFragmentPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        viewPager?.adapter = pagerAdapter
        val pagerAdapterCount: Int = pagerAdapter?.count ?: 0
        // A limit equal to the page count (2 here) keeps both fragments alive, so switching tabs
        // does not rebuild either list.
        viewPager?.offscreenPageLimit = pagerAdapterCount
        tabLayout?.setupWithViewPager(viewPager)
        val tabCount: Int = tabLayout?.tabCount?: 0
        // Every tab gets the same custom layout, whose label must use the id android.R.id.text1
        // for the typeface code to find it.
        for (i in 0..<tabCount) {
            tabLayout?.getTabAt(i)?.setCustomView(R.layout.reader_layout_book_auto_unlock_indicator)
        }
        tabLayout?.addOnTabChangeListener(TabTypefaceListener())
        val wavyTabScaleTransformer = WavyTabScaleTransformer(
            tabLayout,
            viewPager
        )
        // The transformer receives both the tab strip and the pager, so swiping drives the tab
        // scale effect with a factor of 0.02.
        wavyTabScaleTransformer.setTabScale(0.02f)
        viewPager?.setPageTransformer(false, wavyTabScaleTransformer)
        // Posting defers the page change until the pager is attached and measured; by then tabId
        // has already been injected.
        viewPager?.post {
            selectInitialTab()
        }

        // Because the starting page is applied later, this bolds whichever tab is selected right
        // now, before any tab change has fired the listener.
        val tabLayoutCurrentPosition = tabLayout?.selectedTabPosition?:0
        val tabAt = tabLayout?.getTabAt(tabLayoutCurrentPosition)

        val selectedView = tabAt?.customView?.findViewById<TextView>(android.R.id.text1)
        selectedView?.setTypeface(null, Typeface.BOLD)
    }
    private fun selectInitialTab() {
        viewPager?.currentItem = getInitialTab()
    }
    private fun getInitialTab(): Int {
        // Only the value 1 opens the new-chapter page; any other value, such as 0, 5 or -1, opens
        // the next-chapter page.
        return if (tabId != 0 && tabId == TAB_NEW_CHAPTER) {
            TAB_NEW_CHAPTER
        } else {
            TAB_NEXT_CHAPTER
        }
    }

    /**
     * Bolds the text1 label of the tab being entered and restores normal weight on the tab being
     * left; tabs without a custom view or label are skipped, and reselecting a tab does nothing.
     */
    private class TabTypefaceListener internal constructor() : OnTabChangeListener {
        override fun onTabSelected(tab: Tab) {
            val customView = tab.customView
            if (customView != null) {
                val textView = customView.findViewById<TextView?>(android.R.id.text1)
                if (textView != null) {
                    textView.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        override fun onTabUnselected(tab: Tab) {
            val customView = tab.customView
            if (customView != null) {
                val textView = customView.findViewById<TextView?>(android.R.id.text1)
                if (textView != null) {
                    textView.setTypeface(null, Typeface.NORMAL)
                }
            }
        }

        override fun onTabReselected(tab: Tab) {
        }
    }

}
