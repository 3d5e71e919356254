/*
 * Shows the "mine" tab as a RecyclerView of menu rows. A header above the rows holds the avatar,
 * name, VIP card and recharge area. MinePresenter fills the page through the UserMenuView
 * callbacks updateUserInfo and showUserMenu. inflateContent builds the views and wires the clicks;
 * when the user is logged in, it also paints the stored account and the cached menu at once.
 * loadData, setUserVisible, onResume after a recharge trip and the EventBus handlers then either
 * ask the presenter for fresh data or repaint from LoginInfoManager. Header clicks send logged-out
 * users to jumpToPermission and otherwise open routes, and menu-row clicks are throttled to one
 * per second.
 */
package com.solrino.read.homepage.me

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.login.account.UpdateUserBalanceEvent
import com.solrino.common.utils.JumpUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.read.R
import com.solrino.read.homepage.network.data.DataUserMenuItem
import com.solrino.read.utils.DimensionUtils
import com.solrino.read.view.LazyLoadFragment
import click.ViewClickListener
import refresh.RefreshEvent
import decoration.BaseItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import login.UpdateLoginStatusEvent
import app.jump.JumpServiceHub
import app.event.UserInfoEvent

/**
 * @Description: Mine
 */
class MineFragment : LazyLoadFragment<MinePresenter>(), UserMenuView {

    /**
     * The header view references from here through rechargeLayout are filled only by
     * createHeaderView, so they stay null until initViews has run, and every use goes through a
     * safe call.
     */
    private var userInfoLayout: View? = null

    private var avatarImage: AppCompatImageView? = null

    private var nameText: AppCompatTextView? = null

    private var vipBackground: ImageView? = null

    private var vipIcon: ImageView? = null

    private var openVipImage: ImageView? = null

    private var vipTipsText: TextView? = null

    private var vipTimeText: TextView? = null

    private var priceText: TextView? = null

    private var rechargeLayout: View? = null

    /**
     * getNickname returns this tag, or an empty string when it is null.
     */
    var pageTag: String? = null

    /**
     * Set by the host; this class only calls onFeedbackClick, so with a null callback the feedback
     * button does nothing.
     */
    var menuCallback: MineActionListener? = null

    /**
     * Time in ms of the last accepted menu-row click; it starts at 0, so the first click passes
     * the 1000 ms check.
     */
    private var lastClickTime: Long = 0

    private var settingButton: AppCompatImageView? = null
    private var feedbackButton: AppCompatImageView? = null
    private var menuRecyclerView: RecyclerView? = null
    private var menuAdapter: MineMenuAdapter? = null
    /**
     * One listener shared by the title-bar buttons and the header views, dispatching on view id; a
     * null view or an unlisted id falls through and does nothing.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            when (v?.id) {
                R.id.title_bar_setting -> {
                    ARouter.getInstance().build("/ch/setting").navigation()
                }

                R.id.iv_feedback -> {
                    menuCallback?.onFeedbackClick()
                }

                // Avatar and user-info clicks only act for a logged-out user, sending them to
                // jumpToPermission; for a logged-in user they do nothing.
                R.id.iv_header, R.id.bg_user_info -> {
                    if (!LoginInfoManager.getInstance().isLogin()) {
                        JumpServiceHub.instance.appJumpService.jumpToPermission(activity, true)
                    }
                }

                R.id.img_open_vip, R.id.bg_me_vpi -> {
                    // With no attached activity the click is dropped, so neither the login jump
                    // nor the navigation runs.
                    if (activity != null) {
                        if (!LoginInfoManager.getInstance().isLogin()) {
                            JumpServiceHub.instance.appJumpService.jumpToPermission(activity, true)
                            // Returning leaves onViewClick, so a logged-out user gets no prime
                            // tracking and no navigation.
                            return
                        }

                        getPresenter()?.trackPrimeClick()
                        ARouter.getInstance()
                            .build("/ch/memberRecharge")
                            .withInt("intent_type", 1)
                            .navigation()
                        // Makes onResume reload user info and the menu when the user comes back
                        // from the recharge route.
                        pendingRefresh = true
                    }
                }

                // Same flow as the VIP branch, but it logs a recharge click and passes intent_type
                // 2 instead of 1.
                R.id.bg_me_recharge -> {
                    if (activity != null) {
                        if (!LoginInfoManager.getInstance().isLogin()) {
                            JumpServiceHub.instance.appJumpService.jumpToPermission(activity, true)
                            return
                        }
                        getPresenter()?.trackRechargeClick()
                        ARouter.getInstance()
                            .build("/ch/memberRecharge")
                            .withInt("intent_type", 2)
                            .navigation()
                        pendingRefresh = true
                    }
                }
            }
        }
    }

    // 头像：72x72
    private val avatarOptions = ImageOptions.create()
        .placeholder(R.drawable.reader_user_header_default)
        .widthAndHeight(72, 72)

    // VIP卡片背景：327x58
    private val vipBannerOptions = ImageOptions.create()
        .placeholder(R.drawable.reader_bg_me_openvip)
        .widthAndHeight(327, 58)

    // 钱包图标：58x58
    private val rechargeIconOptions = ImageOptions.create()
        .placeholder(R.drawable.read_icon_recharge_octopus)
        .widthAndHeight(58, 58)

    // 开通VIP图标：88x58
    private val openVipIconOptions = ImageOptions.create()
        .placeholder(R.drawable.read_icon_vip_open)
        .widthAndHeight(88, 58)

    // 标记从充值页返回时是否需要刷新数据
    private var pendingRefresh = false

    /**
     * 刷新用户信息和菜单数据
     */
    private fun refreshData() {
        // The two requests are independent, and each presenter call reports back through
        // updateUserInfo or showUserMenu when it finishes.
        getPresenter()?.loadUserInfo()
        getPresenter()?.loadUserMenu()
    }

    /**
     * Builds the list header, keeps references to its child views and routes their clicks to
     * clickListener; the null parent is allowed because the adapter adds the view as a header.
     */
    @SuppressLint("InflateParams")
    private fun createHeaderView(): View {
        val view = LayoutInflater.from(context).inflate(
                R.layout.layout_mine_tab_head_view, null, false
        )
        userInfoLayout = view.findViewById(R.id.bg_user_info)
        avatarImage = view.findViewById(R.id.iv_header)
        nameText = view.findViewById(R.id.tv_user_name)
        vipBackground = view.findViewById(R.id.bg_me_vpi)
        vipIcon = view.findViewById(R.id.img_icon_vip)
        openVipImage = view.findViewById(R.id.img_open_vip)
        vipTipsText = view.findViewById(R.id.tv_vip_tips)
        vipTimeText = view.findViewById(R.id.tv_vip_time)
        priceText = view.findViewById(R.id.tv_price)
        rechargeLayout = view.findViewById(R.id.bg_me_recharge)

        avatarImage?.setOnClickListener(clickListener)
        userInfoLayout?.setOnClickListener(clickListener)
        vipBackground?.setOnClickListener(clickListener)
        openVipImage?.setOnClickListener(clickListener)
        rechargeLayout?.setOnClickListener(clickListener)
        return view
    }

    private fun bindClickListeners() {
        settingButton?.setOnClickListener(clickListener)
        feedbackButton?.setOnClickListener(clickListener)

        menuAdapter?.setItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                val currentTime = System.currentTimeMillis()
                // Clicks within 1000 ms of the last accepted one are dropped without moving
                // lastClickTime. For example, clicks at 5000, 5600 and 6100 accept 5000, drop 5600
                // (a gap of 600) and accept 6100 (a gap of 1100).
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime
                    menuAdapter?.let { adapter ->
                        val userMenuItem = adapter.getItem(position)
                            ?.takeIf { it.url.length > 0 } // url 为空时不跳转
                        // Rows with an empty url were filtered out just above, so they neither
                        // track nor navigate; writer rows log a writer click before the jump.
                        userMenuItem?.let {
                            if (it.isBeWriter()) {
                                getPresenter()?.trackWriterClick()
                            }
                            JumpUtils.jumpByUrl(context, it.url)
                        }
                    }


                }
            }

            override fun onItemLongClick(v: View?, position: Int) {
            }
        })
    }


    private fun initViews(view: View?) {
        settingButton = view?.findViewById(R.id.title_bar_setting)
        feedbackButton = view?.findViewById(R.id.iv_feedback)
        menuRecyclerView = view?.findViewById(R.id.rv_mine)

        // 用户信息区域由 header view 内部管理（avatarImage、nameText、priceText、vipTimeText）

        menuRecyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter is created only when a context exists; otherwise menuAdapter stays null, and
        // no header or rows are attached.
        context?.let {
            menuAdapter = MineMenuAdapter(it)
        }
        // Creating the header here fills the header view fields that showUserInfo uses later in
        // inflateContent.
        menuAdapter?.addHeaderView(createHeaderView())
        val padding = DimensionUtils.dpToPxInt(18)
        // The same 18 dp value, converted to pixels, is passed to four of the decoration's six
        // arguments.
        menuRecyclerView?.addItemDecoration(BaseItemDecoration(0, padding, padding, 0, padding, 0))
        menuRecyclerView?.adapter = menuAdapter
    }

    private fun showUserInfo(dataUser: DataLogin?) {
        // A null user or a uid of 0 or less counts as logged out. The header is reset to the login
        // prompt, the default VIP tips, a hidden VIP time, the open-VIP image, no name drawable
        // and a dash for the price.
        if (dataUser == null || dataUser.uid <= 0) {
            ImageLoader2.getInstance().display(avatarImage, "", avatarOptions)
            nameText?.text = ResourceUtils2.getString(R.string.click_me_login)
            vipTipsText?.text = ResourceUtils2.getString(R.string.reader_vip_tips)
            vipTimeText?.visibility = View.GONE
            openVipImage?.setBackgroundResource(R.drawable.read_icon_vip_open)
            nameText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            priceText?.text = "—"
        } else {
            ImageLoader2.getInstance().display(avatarImage, dataUser.getHeadPortraitUrl(), avatarOptions)
            nameText?.text = dataUser.nickname
            vipTimeText?.visibility = View.GONE
        }
    }


    /**
     * Logs the page-show event, then fetches; the other refresh paths call refreshData without
     * logging it.
     */
    override fun loadData() {
        getPresenter()?.trackPageShow()
        refreshData()
    }

    /**
     * Each call refetches both user info and the menu.
     */
    override fun setUserVisible() {
        super.setUserVisible()
        refreshData()
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.reader_fragment_mine, container, false)
        initViews(view)
        bindClickListeners()
        // When logged in, the stored account and the cached menu are painted before any network
        // result arrives; otherwise the header keeps its inflated state until the presenter
        // reports.
        if (LoginInfoManager.getInstance().isLogin) {
            // 同步最新的用户信息到当前的 UI 上
            updateUserInfo(LoginInfoManager.getInstance().dataLogin)
            // The cache can be null when nothing is stored yet, and showUserMenu ignores null.
            showUserMenu(getPresenter()?.getCachedMenuItems())
        }

        return view
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun getNickname(): String {
        return pageTag ?: ""
    }

    override fun getStatisticsPage(): String {
        return "index_me"
    }

    override fun createViewCallback(): BaseView {
        return this
    }

    override fun updateUserInfo(user: DataLogin?) {
        showUserInfo(user)
    }

    /**
     * A null list keeps the current rows, while an empty list is passed to the adapter.
     */
    override fun showUserMenu(userMenu: List<DataUserMenuItem>?) {
        if (userMenu != null) {
            menuAdapter?.setDataList(userMenu)
        }
    }

    override fun shouldRegisterEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent?) {
        // A refresh event repaints from the stored account first, then refetches user info and the
        // menu.
        event?.let {
            updateUserInfo(LoginInfoManager.getInstance().dataLogin)
            refreshData()
        }
    }

    /**
     * 刷新当前页面数据；若用户未登录，则不进行任何操作。
     */
    fun refreshIfLoggedIn() {
        // Meant for outside callers, and does nothing when the user is logged out.
        if (LoginInfoManager.getInstance().isLogin) {
            refreshData()
        }
    }

    /**
     * User-info and balance events only repaint from LoginInfoManager and make no network call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserInfoEvent?) {
        event?.let {
            updateUserInfo(LoginInfoManager.getInstance().dataLogin)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateUserBalanceEvent?) {
        event?.let {
            updateUserInfo(LoginInfoManager.getInstance().dataLogin)
        }
    }

    /**
     * Whatever dataLogin now holds is shown, and a null account or one with uid 0 or less resets
     * the header to its logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(updateLoginStatusEvent: UpdateLoginStatusEvent?) {
        updateLoginStatusEvent?.let {
            updateUserInfo(LoginInfoManager.getInstance().dataLogin)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so one recharge trip causes exactly one reload on
        // the next resume.
        if (pendingRefresh) {
            pendingRefresh = false
            refreshData()
        }
    }

    /**
     * Callback the host provides; only onFeedbackClick is called in this class.
     */
    interface MineActionListener {
        fun onFeedbackClick()
        fun getMenuItems(): ArrayList<DataUserMenuItem>
    }
}
