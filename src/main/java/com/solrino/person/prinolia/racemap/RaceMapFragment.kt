/*
 * Shows a user's gift atlas as a scrollable race map with a bottom data panel and a task guide
 * card the user can close, and opens a handbook panel in a dialog for one section or for the whole
 * map. createContentView binds the views, then readArguments reads the uid and asks the presenter
 * to load the wall. showWall receives the loaded wall and fills the map, bottom panel, tab rules
 * and guide card. Map or "all" clicks open the handbook, zoom the map and hide the host
 * navigation. The handbook reports back through wallCallback, and dismissHandbook (also run on
 * GiftWallRefreshEvent) restores the map and the navigation.
 */
package com.solrino.person.prinolia.racemap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.DataAtlasArc
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.PrinoLiaView
import com.solrino.person.prinolia.view.MapTaskGuideView
import com.solrino.person.prinolia.view.RaceBottomView
import com.solrino.person.prinolia.view.RaceMapView
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcDialog
import com.solrino.sharedbox.route.font.IFontService

import app.core.ServiceLocator
import app.router.UxRouter
import app.shared.AppContextHolder

import click.ViewClickListener
import logger.Logger
import mapclick.MapClickListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import events.GiftWallRefreshEvent

/**
 * 礼物图鉴地图模式
 *
 * 功能：
 * - 整体地图
 * - 底部数据面板
 * - 赛道详情弹窗（图鉴模式）
 */
class RaceMapFragment : BaseMVPFragment<AlbumTaskPresenter>(), AlbumTaskView {

    /**
     * Both callbacks resolve lazily to the hosting context. If the host is not a PrinoLiaView,
     * they are null and every call on them does nothing.
     */
    private val hostCallback: PrinoLiaView? by lazy { context as? PrinoLiaView }

    private val tabRuleCallback: PrinoLiaView? by lazy { context as? PrinoLiaView }

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View) {
            when (v.id) {
                R.id.iv_all -> {
                    // 显示整张图鉴，tabId=0 表示全部
                    openHandbook(0L)
                    hostCallback?.setNavHidden(true)
                    // The zoom target is the map view itself, so the whole map is shown. The
                    // current scroll offset is passed so the zoom accounts for how far the map is
                    // scrolled, and 0 is used when the scroll view is absent.
                    mapView?.zoomToView(mapView, scrollView?.scrollY?.toFloat() ?: 0f)
                }
                R.id.ach_layout -> {
                    showRankDialog()
                    presenter?.trackAchievementIconClick(uid)
                }
            }
        }
    }

    private val mapClickCallback = object : MapClickListener {
        override fun onSectionClick(dataMapUIConfig: DataPrinoLiaTab) {
            // The -1000 section id opens the live rank panel and returns early, so it never opens
            // the handbook, zooms or hides the navigation.
            when (dataMapUIConfig.id) {
                -1000L -> {
                    ServiceLocator.getInstance().liveModuleService.showRankPanel(childFragmentManager, 1, uid, true)
                    return
                }
                else -> {
                    openHandbook(dataMapUIConfig.id)
                }
            }
            // Zooms to the section view with the clicked id; when no section matches, zoomToView
            // receives null.
            val tabView = mapView?.getSection(dataMapUIConfig.id)
            mapView?.zoomToView(tabView, scrollView?.scrollY?.toFloat() ?: 0f)
            hostCallback?.setNavHidden(true)
        }
    }

    private var mapView: RaceMapView? = null
    private var scrollView: NestedScrollView? = null
    private var bottomView: RaceBottomView? = null
    private var allGroup: View? = null
    private var mapTaskGuideView: MapTaskGuideView? = null

    // 当前用户 ID
    private var uid: Long = 0

    // 是否来自主页 tab
    private var isHost = false

    // 半透明 View
    var maskView: View? = null

    // 图鉴 Fragment
    private var mGiftHandbookFragment: GiftHandbookFragment? = null

    /**
     * Passed to the handbook as atlasPanel. onWallLoaded ignores a null wall and updates only the
     * map and bottom panel, leaving the tab rules and guide card untouched, unlike showWall.
     */
    private val wallCallback = object : WallCallback {
        override fun onWallLoaded(wall: DataPrinoLia?) {
            if (wall != null) {
                mapView?.setData(wall)
                bottomView?.setData(wall)
            }
        }

        override fun getWall(): DataPrinoLia? {
            return presenter?.getWall()
        }

        override fun scrollToTab(tabId: Long) {
            // Falls back to the whole map when no section has this id, for example tabId 0.
            val tabView = findTabView(tabId) ?: mapView
            mapView?.zoomToView(tabView, scrollView?.scrollY?.toFloat() ?: 0f)
        }

        override fun dismiss() {
            dismissHandbook()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        val view = layoutInflater.inflate(R.layout.person_fragment_race_map, container, false)
        bindViews(view)
        // This runs after bindViews because it starts the gift wall load, and showWall writes
        // into the bound views.
        readArguments()
        return view
    }


    override fun createPresenter(): AlbumTaskPresenter = AlbumTaskPresenter()

    override fun shouldRegisterEventBus(): Boolean = true

    override fun getAnchorId(): Long = uid

    override fun showWall(data: DataPrinoLia) {
        mapView?.setData(data)
        bottomView?.setData(data)
        allGroup?.show()
        // Tab rules are passed for index 0 on every load.
        tabRuleCallback?.setTabRules(0 , data.ruleList)
        addTaskGuideView(data)
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mapView?.onConfigurationChanged(newConfig)
    }

    /**
     * Cancels the guide animations so none of them runs on after destruction, then drops the
     * reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消任务引导气泡的所有动画
        mapTaskGuideView?.cancelAnimations()
        mapTaskGuideView = null
    }

    /**
     * Delivered on the main thread because shouldRegisterEventBus returns true. Every refresh
     * event resets the handbook state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: GiftWallRefreshEvent) {
        dismissHandbook()
    }


    /**
     * Clears the handbook's atlasPanel so it stops holding wallCallback, then forgets the
     * handbook.
     */
    fun dismissHandbook() {
        // 恢复地图模式
        mapView?.restoreView()
        hostCallback?.setNavHidden(false)
        mGiftHandbookFragment?.atlasPanel = null
        mGiftHandbookFragment = null
    }

    private fun addTaskGuideView(wall: DataPrinoLia?) {
        // Once the user closes the card, the flag stays set, so later loads in this fragment never
        // show the card again.
        if (isCloseDownTaskCard) {
            Logger.log(TAG, "addTaskGuideView isCloseDownTaskCard")
            return
        }
        val resp = wall?.albumTaskResp
        val taskDetail = resp?.taskDetail
        // Without task detail nothing is added, and any card already in guideArea is left as it
        // is.
        if(taskDetail == null) return
        if (mapTaskGuideView == null) {
            // The guide view is created once and then reused. With no context it stays null, so
            // the calls on it below do nothing.
            mapTaskGuideView = context?.let { MapTaskGuideView(it) }
        }
        val context = AppContextHolder.getInstance().context
        val width = DensityUtils.dpToPx(context, 229f)
        val height = DensityUtils.dpToPx(context, 118f)
        val layoutParams = RelativeLayout.LayoutParams(width, height)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        // The card is 229 by 118 dp. A negative left margin equal to its width places it just
        // outside the left edge of guideArea.
        layoutParams.leftMargin = -width
        // Detaches the reused card before addView, because adding a view that still has a parent
        // throws.
        guideArea?.removeAllViews()
        mapTaskGuideView?.setData(resp)
        // 设置按钮点击监听
        mapTaskGuideView?.setOnMapTaskGuideCallback(object :
            MapTaskGuideView.OnMapTaskGuideCallback {
            // Opens the rank dialog for the clicked task id, while onMoreClick passes 0 instead.
            override fun onTaskClick(id: Long) {
                ServiceLocator.getInstance().giftModuleService.showRankDialog(
                    childFragmentManager,
                    uid, id
                )
                (presenter as AlbumTaskPresenter?)?.trackMissionCardClick(taskDetail)
            }

            override fun onMoreClick() {
                ServiceLocator.getInstance().giftModuleService.showRankDialog(
                    childFragmentManager,
                    uid, 0L
                )
                (presenter as AlbumTaskPresenter?)?.trackMissionMoreClick(taskDetail)
            }

            // Starts the hide animation and sets the flag so later showWall calls skip the card.
            override fun onCloseClick() {
                hideTaskGuide()
                isCloseDownTaskCard = true
            }
        })
        guideArea?.addView(mapTaskGuideView, layoutParams)
        mapTaskGuideView?.startShake(229)
    }

    /**
     * Runs when the hide animation ends. It detaches the card, stops its animations and clears the
     * owner's field, so the next addTaskGuideView builds a new card.
     */
    private class GuideRemoveListener(
        private val guideView: MapTaskGuideView,
        private val owner: RaceMapFragment
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            if (guideView.parent is ViewGroup) {
                (guideView.parent as ViewGroup).removeView(guideView)
            }
            guideView.cancelAnimations()
            owner.mapTaskGuideView = null
        }
    }

    /**
     * Returns null when the map view or a matching section is missing.
     */
    private fun findTabView(tabId: Long): View? {
        return mapView?.getSection(tabId)
    }

    /**
     * Reads the bundle set by newInstance. A missing bundle gives uid 0 and isHost false, and the
     * load starts with that uid either way.
     */
    private fun readArguments() {
        val bundle = data
        uid = bundle?.getLong(KEY_ARGS_UID) ?: 0L
        isHost = bundle?.getBoolean(KEY_IS_HOST) ?: false
        presenter?.loadPrinoLia(uid)
    }

    private fun bindViews(view: View) {
        mapView = view.findViewById(R.id.map_view)
        scrollView = view.findViewById(R.id.sv_map)
        maskView = view.findViewById(R.id.view_mask)
        // Sizes the mask to the full screen height.
        maskView?.layoutParams?.height = DensityUtils.getScreenHeight(context)

        allGroup = view.findViewById(R.id.group_all)
        view.findViewById<View>(R.id.iv_all)?.setOnClickListener(clickListener)
        view.findViewById<TextView>(R.id.tv_all_race)?.run {
            setOnClickListener(clickListener)
            // Looks up the font provider by router path. If the provider is absent, the typeface
            // is set to null, which means the default font.
            val fontService = UxRouter.getInstance().getProviderByPath("/collect/font") as IFontService?
            typeface = fontService?.loadTypefaceSafe(context, "jiuzhouzhenshu")
        }
        bottomView = view.findViewById(R.id.bottom_view)
        guideArea = view.findViewById(R.id.rl_guide_area)

        bottomView?.clickCallback = clickListener
        mapView?.mapClickListener = mapClickCallback
    }

    /**
     * Assigned in bindViews and used as the container for the guide card.
     */
    private var guideArea: RelativeLayout? = null

    /**
     * 显示排行榜弹窗
     */
    private fun showRankDialog() {
        ServiceLocator.getInstance().giftModuleService.showRankDialog(childFragmentManager, uid, 0L)
    }

    /**
     * 打开图鉴
     *
     * @param tabId 赛道 id,0 表示整张大图
     */
    private fun openHandbook(tabId: Long) {
        // The handbook's userResp gets albumAchievementInfo from albumTaskResp when its own value
        // is null. This changes the loaded wall's object in place, so later reads of that wall see
        // the copied value too.
        val wall = presenter?.getWall()
        val userResp = wall?.userResp
        if (wall != null && userResp != null) {
            userResp.albumAchievementInfo = userResp.albumAchievementInfo ?: wall.albumTaskResp?.albumAchievementInfo
        }
        val handbookFragment =
            GiftHandbookFragment.newInstance(uid, isHost, tabId, userResp)
        // The callback and wall are attached before the dialog is shown, so the handbook can
        // report back right away.
        handbookFragment.atlasPanel = wallCallback
        handbookFragment.bindPrinoLia(wallCallback.getWall())
        mGiftHandbookFragment = handbookFragment
        handbookFragment.attachOverlayView(this.maskView)
        // The dialog data carries uid, tabId and the wall's classification list, which is null if
        // the wall has not loaded yet.
        GiftAtlasArcDialog.LAUNCHER.show(childFragmentManager, handbookFragment,
                DataAtlasArc(
                    uid,
                    tabId,
                    wall?.classificationList
                ))
    }

    companion object {
        private const val TAG = "RaceMapFragment"

        /**
         * 新建实例
         * @param uid 用户 ID
         * @param isHost 是否来自主页 tab
         */
        @JvmStatic
        fun newInstance(uid: Long, isHost: Boolean): RaceMapFragment {
            // The arguments are stored with setData and read back through data in readArguments.
            val fragment = RaceMapFragment()
            val args = Bundle().apply {
                putBoolean(KEY_IS_HOST, isHost)
                putLong(KEY_ARGS_UID, uid)
            }
            fragment.setData(args)
            return fragment
        }

        const val KEY_IS_HOST = "BUNDLE_IS_HOST"
        const val KEY_ARGS_UID = "BUNDLE_ARGS_UID"
    }

    private var isCloseDownTaskCard: Boolean = false

    /**
     * The card is removed only when the slide animation ends, through GuideRemoveListener, not
     * right away.
     */
    private fun hideTaskGuide() {
        mapTaskGuideView?.let { guideView ->
            // 播放隐藏动画
            guideView.startSlideIn(GuideRemoveListener(guideView, this))
        }
    }
    override fun getStatisticsPage(): String {
        return "giftmap_homepage"
    }

    override fun onResume() {
        super.onResume()
        // Records a homepage map view on every resume, not only on the first one.
        presenter?.trackHomepageMapShow(uid)
    }
}
