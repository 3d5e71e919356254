/*
 * Builds a ViewPager of MyPurchaseFragment pages, with a tab strip, from navigation bar entries
 * supplied by its presenter. When the view is created it binds the tab layout and pager and
 * registers the page listener. It then hands the host activity's intent to the presenter to read
 * the tab id and asks for a data refresh. The presenter answers through showNavBars, which builds
 * the pages, and setEditMode, which toggles an empty view. The empty view is inflated lazily from
 * a ViewStub. Page changes flow back to the presenter as a selected index plus a tab-show report.
 */
package com.solrino.person.my.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solrino.base.baseclass.BaseFragment
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.view.CommonFragmentPagerAdapter
import app.config.AppResources
import com.solrino.person.network.data.DataNvgBarResp
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.TabScaleAnimator
import ui.util.applyIndicatorStyle

class MyPurchaseContainerFragment :
    BaseMVPFragment<MyPurchaseContainerFragmentPresenter>(),
    PurchaseView {
    private var rootView: View? = null
    private var tabLayout: KilaTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: CommonFragmentPagerAdapter? = null
    private var fragments: MutableList<MyPurchaseFragment>? = null

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Stores the new index on the presenter before asking it to report the tab show.
            override fun onPageSelected(position: Int) {
                presenter?.setSelectedIndex(position)
                presenter?.reportTabShow()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    override fun createViewCallback(): BaseView = this

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        rootView =
            inflater?.inflate(
                AppResources.LayoutRes.fragment_my_purchase_container,
                container,
                false
            )
        // Views and the page listener are set up before the presenter is asked for data, so
        // showNavBars can use tabLayout and viewPager.
        initTabs(rootView)
        initPresenterData()
        return rootView
    }

    private fun initPresenterData() {
        presenter?.readTabId(requireActivity().intent)
        presenter.refreshData()
    }

    private var emptyView: View? = null

    /**
     * A ViewStub can be inflated only once, so the method stops as soon as emptyView exists. If
     * rootView or the stub is missing, emptyView stays null and the next call tries again.
     * Otherwise the inflated view's text is set to the empty-purchase message.
     */
    private fun showEmptyView() {
        if (emptyView != null) {
            return
        }

        val viewStub =
            if (rootView != null)
                rootView?.findViewById<ViewStub?>(AppResources.IdRes.vs_empty_view)
            else null
        emptyView = if (viewStub != null) viewStub.inflate() else null
        val textView =
            if (emptyView != null) emptyView?.findViewById<TextView>(AppResources.IdRes.empty_tv)
            else null
        textView?.text = ResourceUtils2.getString(
            AppResources.StringRes.person_purchase_empty_text
        )
    }

    override fun createPresenter(): MyPurchaseContainerFragmentPresenter {
        return MyPurchaseContainerFragmentPresenter()
    }

    /**
     * When view is null, both fields stay null and every later use is skipped through safe calls.
     */
    private fun initTabs(view: View?) {
        tabLayout = view?.findViewById<KilaTabLayout>(AppResources.IdRes.tab_my_purchase)
        viewPager = view?.findViewById<ViewPager>(AppResources.IdRes.vp_my_purchase)

        tabLayout?.also { it ->
            it.setTabMode(0)
            it.setTabGravity(1)
            it.setNeedSwitchAnimation(true)
            it.setIndicatorWidthWrapContent(true)
        }

        viewPager?.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * True inflates the empty view on first use and shows it; false hides it only if it was
     * already inflated.
     */
    override fun setEditMode(editMode: Boolean) {
        if (editMode) {
            showEmptyView()
            emptyView?.visibility = View.VISIBLE
        } else {
            emptyView?.visibility = View.GONE
        }
    }

    /**
     * A null list is ignored. Each entry, even a null one, becomes one page from its bizType and
     * businessType. A single page gets zero indicator height and zero bottom padding; for example,
     * three entries give a 4dp indicator, a 1dp styled indicator and 6dp padding.
     */
    override fun showNavBars(dataNavs: MutableList<DataNvgBarResp?>?) {
        if (dataNavs == null) {
            return
        }
        val uiDragonFragments = dataNavs.map {
            MyPurchaseFragment.newInstance(it?.bizType, it?.businessType)
        }
        this.fragments = uiDragonFragments.toMutableList()
        val isSingleTab = uiDragonFragments.size == 1
        tabLayout?.setSelectedTabIndicatorHeight(if (isSingleTab) 0 else DensityUtils.dpToPx(4))
        tabLayout?.also {
            it.applyIndicatorStyle(
                ClientStatusChecker.getInstance().is14(),
                apply14Style = false,
                indicatorHeight = if (isSingleTab) 0 else com.solrino.base.utils.DensityUtils.dpToPx(1)
            )
        }


        val titles = dataNavs.map {
            it?.name
        }

        val bottomPadding = if (isSingleTab) 0 else DensityUtils.dpToPx(6)
        tabLayout?.setPadding(0, 0, 0, bottomPadding)

        // If the fragment is detached, the method stops here after the page list is already
        // stored.
        val mActivity = activity ?: return
        pagerAdapter =
            CommonFragmentPagerAdapter(
                mActivity.supportFragmentManager, fragments as MutableList<BaseFragment>,
                titles.toMutableList()
            )
        viewPager?.adapter = pagerAdapter
        // The offscreen limit equals the page count, so all pages stay alive; for example, three
        // pages give a limit of 3.
        viewPager?.offscreenPageLimit = pagerAdapter?.count ?: 0
        tabLayout?.setupWithViewPager(viewPager)

        val tabCount = tabLayout?.tabCount ?: 0
        // Every tab gets the scaling text layout with the same bottom padding, and refreshTabs
        // then redraws them.
        for (i in 0..<tabCount) {
            tabLayout?.getTabAt(i)?.setCustomView(AppResources.LayoutRes.tab_my_scale_text)
            tabLayout?.getTabAt(i)?.customView?.setPadding(0, 0, 0, bottomPadding)
        }
        tabLayout?.refreshTabs()

        // 添加缩放动画
        val animator = TabScaleAnimator(tabLayout, viewPager)
        animator.setScaleFactor(0.2f)
        viewPager?.setPageTransformer(false, animator)

        // The presenter's index is applied only if it lies in 0 until tabCount; with two tabs, 2
        // or the -1 fallback leaves the pager on its current page.
        val nowIndex = presenter?.findTabIndex() ?: -1
        if (nowIndex in 0..<tabCount) {
            viewPager?.currentItem = nowIndex
        }

        // The tab strip is hidden once setup finishes, while the pager stays usable.
        tabLayout?.visibility = View.GONE
    }


    companion object {

        /**
         * MyPurchaseActivity also uses this value as this fragment's transaction tag.
         */
        const val PRESENTER_TAG = "MyPurchaseContainerFragmentPresenter"

        fun newInstance(): MyPurchaseContainerFragment {
            val args = Bundle()

            val fragment = MyPurchaseContainerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
