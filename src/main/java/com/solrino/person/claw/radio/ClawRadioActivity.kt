/*
 * Shows the column draw page. A collapsing header holds the user's nickname, a bobbing icon and a
 * title bar that fades in on scroll, above two tabs of ClawRadioListFragment pages.
 * initContentView finds the views first, then styles the tabs, then builds the pager, and last
 * reports a show event. The current-page fragment sends its total back through a listener, which
 * updates the header count text. The looping icon animation is paused in onStop, resumed in
 * onStart, and cancelled in onDestroy, where the pager adapter's fragments are also cleared.
 */
package com.solrino.person.claw.radio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import listener.ViewClickListener
import app.core.ServiceLocator
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.edge.applyStatusBarPadding
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import com.solrino.person.R
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout
import com.solrino.ui.tablayout.KilaTabLayout
import net.melsatia.RequestInfoProvider

/**
 * 栏目抽奖页面
 */
class ClawRadioActivity : BaseMVPActivity<ClawRadioPresenter>(), ClawRadioView3 {

    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var backIcon: ImageView? = null
    private var titleText: TextView? = null
    private var radioNumText: TextView? = null
    private var titleBgView: View? = null
    private var tabBgView: View? = null
    // 视差效果
    private var coordinatorLayout: UxinSimpleCoordinatorLayout? = null
    // 向上动画
    private var animIcon: ImageView? = null
    /**
     * Created and started in initView and set to null in onDestroy, so the lifecycle callbacks
     * check it before use.
     */
    private var animator: ObjectAnimator? = null
    // 逻辑相关
    private var pagerAdapter: ClawRadioPagerAdapter? = null

    companion object {

        /**
         * Does nothing for a null context; when the caller implements RequestInfoProvider, its
         * channel is attached under key_source_page.
         */
        fun start(context: Context?) {
            context ?: return

            val intent = Intent(context, ClawRadioActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.getChannel())
            }
            context.startActivity(intent)
        }
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun initContentView(bundle: Bundle?) {
        setContentView(R.layout.activity_claw_radio)

        // Order matters: initView must run first, because setupTabLayout and setupViewPager skip
        // their work while tabLayout or viewPager are still null.
        initView()
        setupTabLayout()
        setupViewPager()
        trackShow()
    }

    override fun createPresenter(): ClawRadioPresenter {
        return ClawRadioPresenter()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    override fun onDestroy() {
        super.onDestroy()
        // Releases the fragments held by the pager adapter; the animator is then cancelled and
        // dropped so it no longer drives animIcon.
        pagerAdapter?.clearFragments()
        animator?.cancel()
        animator = null
    }

    override fun onStart() {
        super.onStart()
        // Resumes only an animation that onStop paused; a running or cancelled animator is left as
        // it is.
        if (animator != null && animator!!.isPaused) {
            animator?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses the infinite icon animation while the page is stopped, and onStart picks it up
        // again.
        if (animator != null && animator!!.isRunning) {
            animator?.pause()
        }
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    override fun isEdgeSupported(): Boolean {
        return true
    }

    override fun getChannel(): String {
        return "claw_radio"
    }

    ///////////////////////////////////////////////////////////////////////////
    // View
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 点击返回
     */
    private val onBackClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                // Only the back icon is registered with this listener; any other id is ignored.
                R.id.iv_back -> finish()
                else -> {}
            }
        }
    }

    /**
     * 配置 Tab 指示器
     */
    private fun setupTabLayout() {
        tabLayout?.apply {
            tabMode = 0
            tabGravity = 1
            setNeedSwitchAnimation(true)
            setIndicatorWidthWrapContent(false)
            // The indicator has a fixed width of 84dp instead of wrapping the tab text, is drawn
            // in the background, and is offset by -6dp on the y axis.
            setSelectedTabIndicatorWidth(DensityUtils.dpToPx(84))
            setDrawInBackground(true)
            setYOffset(-DensityUtils.dpToPx(6).toFloat())
        }
    }

    private fun setupViewPager() {
        val tabLayout = this.tabLayout ?: return
        val viewPager = this.viewPager ?: return

        // Titles are in the same order as fragmentList, current first and last second; the two
        // lists must stay aligned by index.
        val fragmentTitles = listOf(
            ResourceUtils2.getString(R.string.person_claw_current),
            ResourceUtils2.getString(R.string.person_claw_last)
        )

        val fragmentList = ArrayList<Fragment>()
        val fragmentCurrent = ClawRadioListFragment.newInstance(ClawRadioListFragment.PAGE_TYPE_CURRENT)
        // Only the current page gets a listener, so the header count shows that page's total and
        // the last page's count is never shown.
        fragmentCurrent.setListener(object : ClawRadioListFragment.Listener {
            override fun onCountChanged(count: Int) {
                radioNumText?.text = getString(R.string.person_claw_radio, count)
            }
        })
        fragmentList.add(fragmentCurrent)
        fragmentList.add(ClawRadioListFragment.newInstance(ClawRadioListFragment.PAGE_TYPE_LAST))

        // Kept in a field so that onDestroy can clear its fragments.
        pagerAdapter = ClawRadioPagerAdapter(supportFragmentManager, fragmentTitles, fragmentList)
        viewPager.adapter = pagerAdapter

        tabLayout.setupWithViewPager(viewPager)

        // Custom tab views can be set only after setupWithViewPager has created the tabs;
        // updateTabViews then refreshes them.
        for (i in 0 until tabLayout.tabCount) {
            tabLayout.getTabAt(i)?.setCustomView(R.layout.tab_claw_radio_text)
        }

        tabLayout.updateTabViews()
    }

    private fun trackShow() {
        // Reports a my_clawdrama_show event of type 7 each time initContentView runs.
        Analytics.getInstance()
            .newEvent(this, "default", "my_clawdrama_show")
            .setType("7")
            .report()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initView() {
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewpager)
        backIcon = findViewById(R.id.iv_back)
        titleText = findViewById(R.id.tv_title)
        titleBgView = findViewById(R.id.view_title_bg)
        coordinatorLayout = findViewById(R.id.coordinator_content)

        animIcon = findViewById(R.id.iv_anim)
        tabBgView = findViewById(R.id.view_tab_bg)
        radioNumText = findViewById(R.id.tv_radio_num)

        backIcon?.setOnClickListener(onBackClickListener)

        coordinatorLayout?.setPullRefreshEnable(false)
        // 88dp in pixels serves both as the extra scroll range and as the content height offset of
        // the coordinator layout.
        val maxHeight = DensityUtils.dpToPx(88)
        coordinatorLayout?.setMaxScrollOffsetExtra(maxHeight)
        coordinatorLayout?.setContentHeightOffset(maxHeight)

        // The scroll distance, in pixels, over which the title background fades from transparent
        // to opaque.
        val alphaMax = DensityUtils.dpToPx(30)

        // The title background takes the status bar height as padding, while hoverContainer takes
        // it as a margin.
        titleBgView?.applyStatusBarPadding()

        val hoverView = findViewById<View>(R.id.hoverContainer)
        hoverView.applyStatusBarMargin()

        // The title background starts fully transparent; the same drawable is reused and only its
        // alpha changes.
        val drawable = titleBgView?.background
        drawable?.alpha = 0
        titleBgView?.background = drawable

        // 随滚动距离渐显标题栏背景
        coordinatorLayout?.setScrollChangeListen { _, scrollY, _, _ ->
            drawable?.alpha = (scrollY.toFloat() / alphaMax * 255).toInt().coerceAtMost(255)
            // Alpha is scrollY / alphaMax * 255, capped at 255. With alphaMax at 90px, scrollY 45
            // gives 127, and scrollY 180 gives 510, which is capped to 255. The drawable is then
            // set back on the view.
            titleBgView?.background = drawable
        }

        // animation
        val offset = DensityUtils.dpToPx(5).toFloat()
        // Moves animIcon between 0 and -5dp on translationY, one second each way, reversing with
        // no end until it is paused in onStop or cancelled in onDestroy.
        animator = ObjectAnimator.ofFloat(
            animIcon,
            "translationY",
            0f,
            -offset
        )
        animator?.duration = 1000
        animator?.repeatCount = ObjectAnimator.INFINITE
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.start()

        // 设置昵称
        titleText?.text = ServiceLocator.getInstance().accountService?.account?.nickname
    }

}
