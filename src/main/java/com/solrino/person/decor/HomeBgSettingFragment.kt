/*
 * Shows one decor pack's background pictures in a horizontally paged list, where the user can put
 * the centred picture on or take it off. createView inflates the layout, wires the pager and the
 * wear button, then reads the arguments and asks the presenter for the pack detail. The presenter
 * answers through showDecorDetail, showNobleDialog and onWearStatusChanged, and the last of these
 * sets the hasChanged flag that dismiss hands to the callback. The page slides in and out
 * horizontally only when a callback is set and the device is not a low-RAM phone; otherwise it
 * just appears or closes.
 */
package com.solrino.person.decor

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
import com.solrino.base.baseclass.StatsView
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.person.R
import com.solrino.person.decor.view.CoverPageTransformer
import com.solrino.person.network.data.DataBackgroundPic
import com.solrino.person.network.data.DataDecorHomePageDetail
import com.solrino.person.noble.NobleCenterActivity
import com.solrino.base.utils.DensityUtils
import logging.SchemeLogger
import statistics.StatisticsHelper

class HomeBgSettingFragment : BaseMVPFragment<DecorDetailPresenter>(),
    DecorView {

    private var titleBar: TitleBar? = null
    private var viewPager: ViewPager2? = null
    private var wearButton: TextView? = null
    private var picAdapter: BackgroundPicAdapter? = null
    private var callback: DecorCallback? = null
    private var hasChanged = false
    private var packId: Long = 0L
    private var nobleDialog: CommonUseDialog? = null
    private var emptyViewStub: ViewStub? = null
    private var emptyView: View? = null
    private var containerView: View? = null

    override fun createPresenter(): DecorDetailPresenter {
        return DecorDetailPresenter()
    }

    override fun getStatsView(): StatsView {
        return this
    }

    override fun getPageName(): String {
        return "setcover_page"
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup,
        bundle: Bundle?,
    ): View {
        // initViews must run before loadArguments, because loadArguments paints containerView,
        // which initViews looks up.
        val view = inflater.inflate(R.layout.fragment_home_bg_setting, container, false)
        initViews(view)
        loadArguments()
        return view
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        startEnterAnim()
        bindKeyListener()
        adjustListPadding()
    }

    private fun bindKeyListener() {
        rootView?.let {
            // The root view is made focusable and given focus so that key events, including the
            // back key, reach the listener set below.
            it.isFocusableInTouchMode = true
            it.requestFocus()
            // Releasing the back key closes the page with the slide-out animation
            it.setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    hideWithAnim()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun loadArguments() {
        arguments?.let {
            // A missing pack id falls back to 0, and the detail is still requested with that
            // value.
            packId = it.getLong(KEY_PACK_ID, 0L)
            getPresenter()?.loadDetail(packId)
            val pageType = it.getInt(KEY_PAGE_TYPE, PAGE_TYPE_DEFAULT)
            // Any page type other than PAGE_TYPE_RECT, including an absent one, gets the flat
            // colour instead of the top-rounded drawable.
            if (pageType == PAGE_TYPE_RECT) {
                containerView?.background = ResourceUtils.getDrawable(R.drawable.rect_1a1c22_c20_top)
            } else {
                containerView?.setBackgroundColor(ResourceUtils.getColor(R.color.color_1A1C22))
            }
            val params = HashMap<String, String>(4)
            params["pagetype"] = pageType.toString()
            params["goodid"] = packId.toString()
            AnalyticsManager.get()
                .event(context, "default", "setcoverpage_show")
                .tab("3")
                .params(params)
                .module("setcover_page")
                .send()
        }
        // The flag is reset each time the view is built, so only wear changes made during this
        // showing are reported on dismiss.
        hasChanged = false
    }

    private fun initViews(view: View) {
        titleBar = view.findViewById(R.id.title_bar)
        titleBar?.setTitleColor(R.color.white)
        titleBar?.setShowLeft(View.VISIBLE)
        if (activity != null) {
            skin.support.a_2.h(titleBar?.leftTextView, R.color.white)
            titleBar?.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0)
            titleBar?.setLeftOnClickListener { hideWithAnim() }
        }
        viewPager = view.findViewById(R.id.view_page)
        wearButton = view.findViewById(R.id.tv_wear)
        emptyViewStub = view.findViewById(R.id.vs_empty_view)
        containerView = view.findViewById(R.id.ll_home_bg_container)
        val transformer = CoverPageTransformer()
        picAdapter = BackgroundPicAdapter()
        viewPager?.apply {
            setPageTransformer(transformer)
            adapter = picAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // An item that is missing or not a DataBackgroundPic counts as not worn, so
                    // the button then offers to put it on.
                    val item = picAdapter?.getItem(position) as? DataBackgroundPic
                    updateWearButton(item?.isSelect == true)
                }
            })
            // The pager starts on the first page. Pictures arrive later through showDecorDetail.
            currentItem = 0
        }

        wearButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentPosition = viewPager?.currentItem
                if (currentPosition != null) {
                    val item = picAdapter?.getItem(currentPosition) as? DataBackgroundPic
                    if (item != null) {
                        // 2 takes the selected background off, 1 puts it on
                        val type = if (item.isSelect) {
                            2
                        } else {
                            1
                        }
                        // The position and picture id go to the presenter, which reports the
                        // outcome back through onWearStatusChanged or showNobleDialog.
                        getPresenter()?.changeWearStatus(packId, type, currentPosition, item.picId)
                    }
                }
            }

        })
    }

    fun setCallback(callback: DecorCallback?) {
        this.callback = callback
    }

    /**
     * Click and failure events use tab "1" and a fixed tabid, while the show event in
     * loadArguments uses tab "3" and reports the page type.
     */
    private fun trackEvent(eventName: String) {
        val params = HashMap<String, String>(4)
        params["goodid"] = packId.toString()
        params["tabid"] = "514"
        AnalyticsManager.get()
            .event(context, "default", eventName)
            .tab("1")
            .params(params)
            .module("setcover_page")
            .send()
    }

    private fun hideWithAnim() {
        // Both slide animations need a callback, so a fragment without one closes at once and
        // dismiss falls back to finishing the activity.
        if (!DeviceUtils.isLowRamPhone() && rootView != null && callback != null) {
            // The page moves from its resting place to one screen width to the right, for example
            // 0 to 1080 px over 300 ms on a 1080 px screen.
            val animator = ObjectAnimator.ofFloat(rootView, "translationX", 0f, DensityUtils.screenWidth.toFloat())
            animator.duration = ANIM_DURATION
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    // Animator.cancel also fires onAnimationEnd, so the listeners are removed here
                    // to keep dismiss from running twice.
                    animation.removeAllListeners()
                    dismiss()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animation.removeAllListeners()
                    dismiss()
                }
            })
            animator.start()
        } else {
            this.dismiss()
        }
    }

    private fun startEnterAnim() {
        // This runs from onActivityCreated, so setCallback must be called before that point for
        // the enter slide to happen. The page then starts one screen width to the right and moves
        // to 0.
        if (!DeviceUtils.isLowRamPhone() && rootView != null && callback != null) {
            val objectAnimator = ObjectAnimator.ofFloat(
                rootView, "translationX", DensityUtils.screenWidth.toFloat(), 0f
            )
            objectAnimator.setDuration(ANIM_DURATION).start()
        } else {
            SchemeLogger.log(
                TAG,
                "startEnterAnim : isLowRAMPhone = ${DeviceUtils.isLowRamPhone()}"
            )
        }
    }

    /**
     * The worn state shows the take-off text on a translucent drawable, and the other state shows
     * the put-on text on a coloured drawable.
     */
    private fun updateWearButton(isWear: Boolean) {
        if (isWear) {
            wearButton?.text = getString(R.string.person_decor_unenabled)
            wearButton?.background = ResourceUtils.getDrawable(R.drawable.rect_33ffffff_c100)
        } else {
            wearButton?.text = getString(R.string.person_decor_enabled)
            wearButton?.background = ResourceUtils.getDrawable(R.drawable.rank_rect_ff8383_c100)
        }
    }

    private fun adjustListPadding() {
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child. Giving it 50 dp
        // padding on each side with clipToPadding off lets the neighbouring pages peek in beside
        // the centred one.
        val rv = viewPager?.getChildAt(0) as RecyclerView?
        val itemOffset = DensityUtils.dp(50).run { this }
        val itemOffset1 = DensityUtils.dp(50).run { this }
        rv?.setPadding(itemOffset, 0, itemOffset1, 0)
        rv?.clipToPadding = false
        rv?.isNestedScrollingEnabled = true
    }

    private fun showEmptyView() {
        // A ViewStub can be inflated only once, so the inflated view is kept and reused on later
        // calls.
        if (emptyView == null) {
            emptyView = emptyViewStub?.inflate()
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text = getString(
                R.string.common_empty_no_data
            )
        }
        emptyView?.visibility = View.VISIBLE
        wearButton?.visibility = View.GONE
        viewPager?.visibility = View.GONE
    }

    /**
     * A null detail and a null or empty picture list both lead to the empty view. Otherwise the
     * adapter gets the pack header data before its picture list.
     */
    override fun showDecorDetail(detail: DataDecorHomePageDetail?) {
        if (detail == null) {
            showEmptyView()
            return
        }

        val backgroundPicList = detail.backgroundPicList

        if (backgroundPicList.isNullOrEmpty()) {
            showEmptyView()
            return
        }

        picAdapter?.setPackInfo(
            detail.packId,
            detail.icon,
            detail.iconBgPic,
            detail.iconWidth,
            detail.iconHeight,
            detail.packName,
            detail.number,
            ""
        )
        picAdapter?.setData(backgroundPicList)
    }

    override fun showNobleDialog(uid: Long, message: String?) {
        activity?.let {
            // The dialog is built once and kept. Later calls reuse it and only reset the message,
            // the cancel text and the confirm action.
            if (nobleDialog == null) {
                nobleDialog = CommonUseDialog(it)
                nobleDialog
                    ?.setMessge(message)
                    ?.setConfirmBtnText(getString(R.string.person_open_noble))
                    ?.hideTitleView()
                    ?.setConfirmBtnBgDrawable(R.drawable.bg_decor_center_bug_noble_bg)
                    ?.setConfirmBtnColor(ResourceUtils.getColor(R.color.color_664A17))
            }
            nobleDialog
                ?.setMessge(message)
                ?.setCancelBtnText(getString(R.string.common_cancel))
                ?.setConfirmClickListener {
                    // The same "134" source tag goes both to the statistics helper and to the
                    // noble centre launch.
                    StatisticsHelper.get().setSource("134")
                    NobleCenterActivity.launch(this@HomeBgSettingFragment.activity, uid, "134")
                    trackEvent("zhuangbanguizu_click")
                }
                ?.show()
            // The failure event is recorded each time the dialog is shown, whether or not the user
            // then taps confirm.
            trackEvent("zhuangbanpeidai_fail")
        }
    }

    /**
     * Only a status of 1 counts as worn, and any other value is treated as taken off. The adapter
     * updates its selection from the first argument, and the button follows the new state.
     */
    override fun onWearStatusChanged(packId: Int, status: Int) {
        hasChanged = true
        val isWear = status == 1
        picAdapter?.updateSelectState(packId, isWear)
        updateWearButton(isWear)
        trackEvent(if (isWear) "zhuangbanpeidai_click" else "zhuangbanxiexia_click")
    }

    fun dismiss() {
        // When no callback is set, the host activity is finished instead.
        callback?.onDismiss(this, hasChanged) ?: activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the callback is cleared here, any later dismiss finishes the activity rather than
        // notifying anyone.
        callback = null
    }

    companion object {
        const val PAGE_TYPE_DEFAULT = 0
        const val PAGE_TYPE_RECT = 1
        const val KEY_PACK_ID = "bundle_pack_id"
        const val KEY_PAGE_TYPE = "bundle_page_type"
        const val ANIM_DURATION = 300L

        const val TAG = "HomeBgSettingFragment"

        /**
         * The two values are stored in the arguments bundle under the keys that loadArguments
         * reads back when the view is created.
         */
        fun newInstance(packId: Long, pageType: Int): HomeBgSettingFragment {
            val fragment = HomeBgSettingFragment()
            val args = Bundle()
            args.putLong(KEY_PACK_ID, packId)
            args.putInt(KEY_PAGE_TYPE, pageType)
            fragment.arguments = args
            return fragment
        }
    }
}
