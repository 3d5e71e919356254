/*
 * Shows two ListenListFragment tabs in a ViewPager and wires the header buttons and analytics
 * around them. The first tab is created with 3 and the second with 4, both with the signed-in
 * account's uid. initView runs from onCreate after the layout is set. It reuses fragments the
 * FragmentManager already holds under the pager tags, then attaches the adapter, the page-change
 * listener and the tab layout, in that order. The first fragment's position callback sets the menu
 * button's state and can move the pager to the collection tab once per activity instance; the
 * current tab picks the channel string and the show event to report.
 */
package com.solrino.person.listen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.core.ServiceLocator
import app.jump.JumpServiceHub
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.app.FragmentTags
import com.solrino.basemodule.adapter.FragmentListPagerAdapter
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.common.analytics.Analytics
import com.solrino.person.R2
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.tablayout.KilaTabLayout
import net.melsatia.RequestInfoProvider
import listener.ViewClickListener
import ui.util.TabStyles

/**
 * 我的听单页
 */
class MyListenActivity : BaseActivity() {
    companion object {

        const val CREATE_LIST_FRAGMENT_TAG = "CreateListenListFragment"
        const val TAB_MUSIC_INDEX = 0
        const val TAB_COLLECTION_INDEX = 1
        const val MY_PLAYLIST_PAGE = "my_playlist"

        /**
         * 进入听单页
         */
        fun start(context: Context?) {
            // Nothing is started when checkLoginOrRedirect returns true.
            if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                return
            }

            val intent = Intent(context, MyListenActivity::class.java)
            // The caller's channel is passed as key_source_page only when the context implements
            // RequestInfoProvider.
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.channel)
            }
            context?.startActivity(intent)
        }
    }

    override fun isLocked(): Boolean = true

    private var backView: ImageView? = null
    private var addView: ImageView? = null
    private var menuView: ImageView? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: FragmentListPagerAdapter? = null

    /**
     * Set to true by the first position callback, so the automatic tab switch can happen at most
     * once.
     */
    private var pageSwitched: Boolean = false

    /**
     * Dispatches on view id for the three header buttons; any other id is ignored.
     */
    private val clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R2.Id.iv_back -> {
                    finish()
                }
                R2.Id.iv_add -> {
                    showSelectDialog()
                    reportCreatePlaylistClick()
                }
                R2.Id.iv_menu -> {
                    reportSelectModeClick()
                    // The select-mode click is reported before the jump.
                    JumpServiceHub.getInstance().radioJumpService.jumpToRadioBack(this@MyListenActivity)
                }
                else -> {
                }
            }
        }
    }


    /**
     * Replaces every tab's view with the person_tab_text layout, then refreshes the tab views. It
     * reads tabCount, so initView calls it after setupWithViewPager.
     */
    private fun updateTabTitles() {
        tabLayout?.let {
            val count = it.tabCount
            for (i in 0 until count) {
                it.getTabAt(i)?.setCustomView(R2.Layout2.person_tab_text)
            }
            it.updateTabViews()
        }
    }

    @Suppress("DEPRECATION")
    private fun initView(){
        backView = findViewById(R2.Id.iv_back)
        addView = findViewById(R2.Id.iv_add)
        menuView = findViewById(R2.Id.iv_menu)
        tabLayout = findViewById(R2.Id.tab_layout)
        viewPager = findViewById(R2.Id.view_pager)

        backView?.setOnClickListener(clickListener)
        addView?.setOnClickListener(clickListener)
        menuView?.setOnClickListener(clickListener)

        tabLayout?.let {
            it.tabMode = 0
            it.setTabGravity(1)
            it.setNeedSwitchAnimation(true)

            TabStyles.applyIndicatorStyle(it, ClientStatusChecker.getInstance().is14())
        }

        val titles =  mutableListOf<String>()
        titles.add(getString(R2.StringRes.person_create_music_list))
        titles.add(getString(R2.StringRes.person_create_collection_list))


        // Both tabs load the current account's uid.
        val uid = ServiceLocator.getInstance().accountService.uid

        val fragments = mutableListOf<BaseFragment>()

        // Looks up a fragment the FragmentManager kept under the pager's tag for tab 0, so a
        // recreated activity reuses it instead of adding a second one. The safe cast gives null if
        // the tag holds another type.
        var fragment = supportFragmentManager.findFragmentByTag(
            FragmentTags.makeFragmentName(
                R2.Id.view_pager,
                TAB_MUSIC_INDEX.toLong()
            )
        ) as? ListenListFragment

        if (fragment == null){
            fragment = ListenListFragment.newInstance(
                3,
                uid
            )
        }
        // Assigned on both paths, so a reused fragment also reports to this instance's views.
        fragment?.positionListener = ListenListFragment.PositionListener { curRange, favoriteCount ->
            if (curRange == null || curRange != TAB_MUSIC_INDEX){
                menuView?.alpha = 1.0f
                menuView?.isEnabled = true
            } else{
                menuView?.alpha = 0.4f
                menuView?.isEnabled = false
            }

            if (pageSwitched) {
                return@PositionListener
            }
            pageSwitched = true
            // No own lists but some collected ones: open the collection tab
            if (curRange != null && curRange == TAB_MUSIC_INDEX && (favoriteCount == null || favoriteCount != 0)) {
                viewPager?.currentItem = TAB_COLLECTION_INDEX
            }
        }

        fragments.add(fragment)

        // The same lookup for tab 1; this fragment gets no position listener.
        var fragmentBak = supportFragmentManager.findFragmentByTag(
            FragmentTags.makeFragmentName(
                R2.Id.view_pager,
                TAB_COLLECTION_INDEX.toLong()
            )
        ) as? ListenListFragment

        if (fragmentBak == null){
            fragmentBak = ListenListFragment.newInstance(
                4,
                uid
            )
        }

        fragments.add(fragmentBak)

        // Titles and fragments line up by index: the music-list title and first fragment at 0, the
        // collection title and second fragment at 1.
        pagerAdapter = FragmentListPagerAdapter(supportFragmentManager, fragments, titles)
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The add and menu buttons show only on tab 0; every other index hides them and
            // reports the collection show event.
            override fun onPageSelected(s: Int) {
                if (s == TAB_MUSIC_INDEX) {
                    menuView?.visibility = View.VISIBLE
                    addView?.visibility = View.VISIBLE
                    reportPlaylistShow()
                } else {
                    menuView?.visibility = View.GONE
                    addView?.visibility = View.GONE
                    reportCollectionShow()
                }
            }
        })

        // Runs after the adapter is set, so the tab layout can take its tabs from the pager.
        tabLayout?.setupWithViewPager(viewPager)

        updateTabTitles()

        // ViewPager calls onPageSelected only when the page changes, so the show event for the
        // initial tab is sent here.
        reportPlaylistShow()
    }

    fun reportCreatePlaylistClick() {
        val params = HashMap<String, String>(4)
        // memberType can be null at any link of this chain; toString on the nullable value then
        // gives "null", and that string is reported.
        val memberType =
            ServiceLocator.getInstance().accountService?.account?.memberType
        params["member_type"] = memberType.toString()
        params["type"] = MY_PLAYLIST_PAGE
        // Click events use event type "1"; the two show events below use "8".
        Analytics.getInstance().createEvent(
            this,
            "consume",
            "click_create_playlist"
        ).setEventType("1").setParams(params).report()
    }


    fun reportCollectionShow() {
        val params = HashMap<String, String>(2)
        val memberType =
            ServiceLocator.getInstance().accountService?.account?.memberType
        params["member_type"] = memberType.toString()
        Analytics.getInstance().createEvent(
            this,
            "consume",
            "my_playlist_collect_show"
        ).setEventType("8").setParams(params).report()
    }

    fun reportPlaylistShow() {
        val params = HashMap<String, String>(2)
        val memberType =
            ServiceLocator.getInstance().accountService?.account?.memberType
        params["member_type"] = memberType.toString()
        Analytics.getInstance().createEvent(
            this,
            "consume",
            "my_playlist_show"
        ).setEventType("8").setParams(params).report()
    }

    fun reportSelectModeClick() {
        val params = HashMap<String, String>(2)
        val memberType =
            ServiceLocator.getInstance().accountService?.account?.memberType
        params["member_type"] = memberType.toString()
        Analytics.getInstance().createEvent(
            this,
            "consume",
            "my_playlist_select_mode"
        ).setEventType("1").setParams(params).report()
    }

    fun showSelectDialog(){
        // Opens the radio dialog through the jump service, using this activity's fragment manager.
        JumpServiceHub.getInstance().radioJumpService.jumpToRadioDialog(supportFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R2.Layout2.person_activity_my_listen)
        initView()
    }


    /**
     * Tab 0 maps to my_playlist. Any other index maps to my_playlist_collect, and so does a null
     * viewPager, because null == 0 is false.
     */
    override fun getChannel(): String = if (viewPager?.currentItem == 0) {
        MY_PLAYLIST_PAGE
    } else {
        "my_playlist_collect"
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }
}
