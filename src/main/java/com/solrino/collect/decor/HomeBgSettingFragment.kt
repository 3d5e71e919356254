/*
 * Shows a page where the user browses the background pictures of one decoration pack in a scaled
 * carousel and wears or removes the picture in view. newInstance stores the pack id, page style
 * and edge-to-edge flag, and applyArguments reads them and asks the presenter to load the pack.
 * The presenter answers through showHomePageDetail, which fills the adapter or shows the empty
 * view, and through updateCount or showDecorName after each wear request. When a listener is set
 * and the device is not low-RAM, the page slides in and out. Leaving always ends in dismiss, which
 * hands the changed flag to the listener or finishes the activity.
 */
package com.solrino.collect.decor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.edge.applyStatusBarMargin
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.decor.network.data.DataBackgroundPic
import com.solrino.collect.decor.network.data.DataDecorHomePageDetail
import com.solrino.collect.decor.view.ScalePageTransformer
import com.solrino.common.analytics.Analytics
import com.solrino.sharedbox.live.LiveRoomControllerProvider
import com.solrino.sharedbox.utils.DensityUtils
import decor.R
import app.jump.JumpServiceHub
import liveroom.GiftResult
import log.AppLogger
import analytics.Tracker
import request.RequestTag

/**
 * 主页背景替换页面 Fragment。
 * 以横向动画滑入，展示背景图轮播，支持穿戴/卸下操作。
 */
class HomeBgSettingFragment : BaseMVPFragment<DecorPresenter>(), DecorHomePageView {

    private var titleBar: TitleBar? = null
    private var viewPager: ViewPager2? = null
    private var wearButton: TextView? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var containerView: View? = null
    private var adapter: HomeBackgroundAdapter? = null
    /**
     * Created on the first showDecorName call and reused for later prompts.
     */
    private var nobleDialog: CommonUseDialog? = null

    /**
     * Read from arguments, and 0 when the key is absent; sent with every useDecoration request and
     * analytics event.
     */
    private var packId: Long = 0
    /**
     * Host callback. While it is null, dismiss finishes the activity and both slide animations are
     * skipped.
     */
    private var listener: DecorFragmentCallback? = null
    /**
     * Becomes true after any wear or remove reply and is reported to the listener in dismiss, so
     * the host can tell whether anything was altered.
     */
    private var changed = false

    override fun createPresenter(): DecorPresenter = DecorPresenter()

    override fun createViewCallback(): BaseView = this

    override fun createContentView(
        inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.decor_fragment_home_bg_setting, container, false
        )
        // initViews must run first because applyArguments styles titleBar and containerView;
        // otherwise those null-safe calls would silently do nothing.
        initViews(root)
        applyArguments()
        return root
    }

    /**
     * Resolves to null unless the hosting context is a LiveRoomControllerProvider with a room
     * loaded.
     */
    override fun getDecorParams(): RequestTag? =
        (context as? LiveRoomControllerProvider)?.liveRoomController?.roomInfo?.liveInterParamTag

    fun setListener(listener: DecorFragmentCallback?) {
        this.listener = listener
    }

    override fun showHomePageDetail(detail: DataDecorHomePageDetail?) {
        // A missing detail and an empty picture list both end at the empty view and leave the
        // adapter untouched.
        if (detail == null) {
            showEmptyView()
            return
        }
        val backgroundPicList = detail.backgroundPicList
        if (backgroundPicList.isNullOrEmpty()) {
            showEmptyView()
            return
        }
        // Pack-level header data is handed to the adapter before the picture list is assigned.
        adapter?.setPageData(
            detail.packId, detail.icon, detail.iconBgPic,
            detail.iconWidth, detail.iconHeight,
            detail.packName, detail.number, ""
        )
        adapter?.data = backgroundPicList
    }

    override fun updateCount(position: Int, status: Int) {
        changed = true
        // Only status 1 counts as worn; any other value is treated as removed. For example,
        // tapping an unworn picture sends op 1, and a reply of status 1 switches the button to its
        // remove look and tracks the wear event.
        val selected = status == 1
        adapter?.selectPosition(position, selected)
        updateWearButton(selected)
        trackClick(if (selected) "zhuangbanpeidai_click" else "zhuangbanxiexia_click")
    }

    override fun showDecorName(userId: Long, name: String?) {
        // With no attached activity, the method returns before any dialog or fail tracking.
        val ctx = activity ?: return
        if (nobleDialog == null) {
            val dialog = CommonUseDialog(ctx)
            nobleDialog = dialog
            dialog.setMessge(name)
                ?.setConfirmBtnText(
                    getString(R.string.decor_open_noble)
                )
                ?.hideTitleView()
                ?.setConfirmBtnBgDrawable(R.drawable.decor_center_bug_noble_bg)
                ?.setConfirmBtnColor(ResourceUtils2.getColor(R.color.color_664A17))
        }
        // Each call rebinds the message and the confirm listener, so the listener always captures
        // the latest userId.
        nobleDialog?.setMessge(name)
            ?.setCancelBtnText(getString(R.string.common_cancel))
            ?.setConfirmClickListener {
                jumpNobleCenter(userId)
                trackClick("zhuangbanguizu_click")
            }
            ?.show()
        trackClick("zhuangbanpeidai_fail")
    }

    override fun getStatisticsPage(): String = "setcover_page"

    fun dismiss() {
        val l = listener
        if (l == null) {
            activity?.finish()
        } else {
            l.showFragment(this, changed)
        }
    }

    private fun initViews(root: View) {
        titleBar = root.findViewById(R.id.title_bar)
        titleBar?.setTitleColor(R.color.white)
        titleBar?.setShowLeft(View.VISIBLE)
        // Title styling and the back handler are applied only while an activity is attached.
        activity?.let {
            skin.support.SkinResourceHelper.setTextColor(titleBar?.titleTextView, R.color.white)
            titleBar?.setLeftCompoundDrawables(
                R.drawable.icon_members_return, 0, 0, 0
            )
            titleBar?.setLeftOnClickListener { exitPage() }
        }

        viewPager = root.findViewById(R.id.view_page)
        wearButton = root.findViewById(R.id.tv_wear)
        emptyViewStub = root.findViewById(R.id.vs_empty_view)
        containerView = root.findViewById(R.id.ll_home_bg_container)
        val transformer = ScalePageTransformer()
        adapter = HomeBackgroundAdapter()
        viewPager?.let { vp ->
            vp.setPageTransformer(transformer)
            vp.adapter = adapter
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the button in step with the page in view; an item that is not a
                // DataBackgroundPic is shown as not worn.
                override fun onPageSelected(position: Int) {
                    val item = adapter?.getItem(position)
                    updateWearButton(
                        item is DataBackgroundPic && item.isSelect
                    )
                }
            })
            vp.setCurrentItem(0)
        }
        wearButton?.setOnClickListener {
            val curIndex = viewPager?.currentItem ?: return@setOnClickListener
            val item = adapter?.getItem(curIndex) as? DataBackgroundPic ?: return@setOnClickListener
            // Op 2 removes the current picture when it is already selected, and op 1 wears it.
            // curIndex travels with the request so updateCount can mark the same page.
            val op = if (item.isSelect) 2 else 1
            presenter?.useDecoration(packId, op, curIndex, item.picId)
        }
    }

    private fun applyArguments() {
        val arguments = arguments
        // Without arguments nothing is loaded and packId stays 0.
        if (arguments != null) {
            if (arguments.getBoolean(KEY_EDGE_TO_EDGE, false)) {
                titleBar?.applyStatusBarMargin()
            }
            packId = arguments.getLong(KEY_PACK_ID, 0)
            presenter?.loadHomePage(packId)
            val pageType = arguments.getInt(KEY_PAGE_TYPE, PAGE_TYPE_DEFAULT)
            // Any pageType other than PAGE_TYPE_RECT gets the flat background colour.
            if (pageType == PAGE_TYPE_RECT) {
                containerView?.background = ResourceUtils2.getDrawable(
                    R.drawable.rect_1a1c22_c20_top
                )
            } else {
                containerView?.setBackgroundColor(
                    ResourceUtils2.getColor(R.color.color_1A1C22)
                )
            }
            Analytics.getInstance().createEvent(context, "default", "setcoverpage_show").setEventType("3")
                .setParams(hashMapOf("pagetype" to pageType.toString(), "goodid" to packId.toString()))
                .setPage("setcover_page").report()
        }
        // The flag starts false on each view creation, so only replies that arrive afterwards
        // count as changes.
        changed = false
    }

    private fun setupRecyclerView() {
        // 取 ViewPager2 内部的 RecyclerView 并设置 padding
        viewPager?.let { vp ->
            val recyclerView = vp.getChildAt(0) as RecyclerView?
            val padding = DensityUtils.dpToPx(50)
            // With 50dp side padding and clipToPadding off, neighbouring pages stay partly visible
            // beside the current one, and the scale transformer shrinks them.
            recyclerView?.setPadding(padding, 0, padding, 0)
            recyclerView?.clipToPadding = false
            recyclerView?.setNestedScrollingEnabled(true)
        }
    }

    private fun setupBackKey() {
        // The content view must be focusable and focused, or it never receives key events.
        contentView?.isFocusableInTouchMode = true
        contentView?.requestFocus()
        contentView?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                exitPage()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun exitPage() {
        // Uses the same conditions as startEnterAnim, so a page that did not slide in also leaves
        // without animating.
        if (DeviceUtils.isLowRamPhone() || contentView == null || listener == null) {
            dismiss()
        } else {
            // 退出时向右滑出
            val translationX = ObjectAnimator.ofFloat(
                contentView, "translationX", 0f, DensityUtils.screenWidth.toFloat()
            )
            translationX.duration = ANIM_DURATION
            translationX.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Android calls onAnimationEnd after onAnimationCancel. Dropping the listeners
                    // first stops dismiss from running twice.
                    animation.removeAllListeners()
                    dismiss()
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    animation.removeAllListeners()
                    dismiss()
                }
            })
            translationX.start()
        }
    }

    private fun jumpNobleCenter(userId: Long) {
        Tracker.getInstance().setSubScene("134")
        // Room id and nickname are filled only when the host is a live-room provider; otherwise
        // they stay unset.
        val giftResult = GiftResult()
        giftResult.userId = userId
        giftResult.giftIcon = "134"
        val provider = context as? LiveRoomControllerProvider
        provider?.liveRoomController?.let { controller ->
            controller.loginUser?.nickname?.let { giftResult.nickname = it }
            controller.roomInfo?.let { roomInfo ->
                giftResult.roomId = roomInfo.roomId
            }
        }
        JumpServiceHub.getInstance().personJumpService.jumpToLoginCallback(activity, giftResult)
        AppLogger.log("HomeBgSettingFragment", "home background setting page jump noble center: roomId = ${giftResult.roomId}")
    }

    private fun updateWearButton(isSelected: Boolean) {
        // The worn state shows the remove text on a translucent background, and the unworn state
        // shows the wear text on a coloured one.
        if (isSelected) {
            wearButton?.text = getString(R.string.decor_unenabled)
            wearButton?.background = ResourceUtils2.getDrawable(
                R.drawable.decor_rect_33ffffff_c100
            )
        } else {
            wearButton?.text = getString(R.string.decor_enabled)
            wearButton?.background = ResourceUtils2.getDrawable(
                R.drawable.rank_rect_ff8383_c100
            )
        }
    }

    private fun showEmptyView() {
        // The stub can be inflated only once, so later calls just show the existing view again.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
                getString(R.string.common_empty_no_data)
        }
        emptyView?.visibility = View.VISIBLE
        wearButton?.visibility = View.GONE
        viewPager?.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These run after createContentView, so contentView exists. setListener must already have
        // been called for the slide-in to play.
        startEnterAnim()
        setupBackKey()
        setupRecyclerView()
    }

    /** 进入时从右侧滑入的动画 */
    private fun startEnterAnim() {
        if (DeviceUtils.isLowRamPhone() || contentView == null || listener == null) {
            AppLogger.log("HomeBgSettingFragment",
                "startEnterAnim : isLowRAMPhone = ${DeviceUtils.isLowRamPhone()}")
            return
        }
        val translationX = ObjectAnimator.ofFloat(
            contentView, "translationX", DensityUtils.screenWidth.toFloat(), 0f
        )
        translationX.duration = ANIM_DURATION
        translationX.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // From here on, dismiss no longer reaches the host.
        listener = null
    }

    private fun trackClick(event: String) {
        // Every click event carries the pack id and a fixed tab id under the same page name.
        Analytics.getInstance().createEvent(context, "default", event).setEventType("1")
            .setParams(hashMapOf("goodid" to packId.toString(), "tabid" to "514"))
            .setPage("setcover_page").report()
    }

    companion object {
        const val TAG = "HomeBgSettingFragment"
        const val ANIM_DURATION = 300L

        const val KEY_PACK_ID = "bundle_pack_id"
        const val KEY_PAGE_TYPE = "bundle_page_type"
        const val KEY_EDGE_TO_EDGE = "EDGE_TO_EDGE"
        const val PAGE_TYPE_RECT = 1
        const val PAGE_TYPE_DEFAULT = 0

        /**
         * The three arguments map onto the keys that applyArguments reads back.
         */
        fun newInstance(packId: Long, pageType: Int, isEdgeToEdge: Boolean): HomeBgSettingFragment =
            HomeBgSettingFragment().also {
                it.arguments = Bundle().apply {
                    putLong(KEY_PACK_ID, packId)
                    putInt(KEY_PAGE_TYPE, pageType)
                    putBoolean(KEY_EDGE_TO_EDGE, isEdgeToEdge)
                }
            }
    }
}
