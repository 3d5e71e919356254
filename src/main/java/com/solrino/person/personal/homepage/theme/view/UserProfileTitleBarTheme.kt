/*
 * Renders a profile-page title bar showing the avatar, a display name, a follow button and a
 * "more" menu, and reports taps on them back to the hosting screen. A caller first registers
 * listeners and then calls setData, which stores the profile, works out whether it is the viewer's
 * own profile and redraws through refreshView. Taps flow through one shared ViewClickListener and
 * through a LiveDialog menu that is built once and reused, whose entries open edit screens,
 * settings, share, remark, report or blacklist actions. Follow-button events are forwarded to the
 * lambda given to setFollowCallBack, and release detaches the login callback when the page goes
 * away.
 */
package com.solrino.person.personal.homepage.theme.view

import analytics.AnalyticsHelper
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.CommentApi
import click.ViewClickListener
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.LoginGuard
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.DialogUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.common.view.LiveDialog
import com.solrino.base.network.ResponseNoData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.helper.PersonHelper
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.dynamic.ReportHelper
import com.solrino.sharedbox.utils.ClientStatusChecker
import person.binding.UserProfileTitleBarThemeComposeBinding
import personalinfo.FollowAction
import app.login2.LoginContract

/**
 * Acts as its own AttentionButton click and follow callback, so refreshView can bind the follow
 * button straight to this view.
 */
class UserProfileTitleBarTheme @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr),
    AttentionButton.ClickCallback,
    AttentionButton.FollowCallback {

    /**
     * Receives back and remark taps; it may stay null, in which case those taps do nothing.
     */
    private var titleBarListener: OnClickTitleBarListener? = null
    private var clickListener: ViewClickListener? = null
    /**
     * One options object is shared by every avatar load, giving a 24 radius and the default avatar
     * as placeholder and error image.
     */
    private val imageOptions = ImageOptions.create().setRadius(24).placeHolderAndError(R.drawable.pic_me_avatar)
    /**
     * Set by setData; sharing is delegated to its onLoginStart, refreshView reports the shown data
     * through onLoginSuccess and release calls onLoginCancel.
     */
    private var profileListener: LoginContract.LoginCallback? = null
    /**
     * Passed to the blacklist request and returned from getRequestPage for the follow button.
     */
    private var requestPage: String? = null
    /**
     * Picks which set of menu entries and which share analytics event are used.
     */
    private var isSelf = false
    /**
     * Inflated and attached to this layout as soon as the instance is created, with the current
     * theme variant applied before any other setup runs.
     */
    val binding: UserProfileTitleBarThemeComposeBinding =
        UserProfileTitleBarThemeComposeBinding.inflate(LayoutInflater.from(context), this, true).apply {
            setTheme(ThemeVariantHelper.getThemeVariant())
        }
    private var userData: DataLogin? = null

    /**
     * Receives a FollowAction together with the follow state for both the tap and the finished
     * follow request.
     */
    private var followCallback: ((FollowAction, Boolean) -> Unit)? = null
    private var menuClickListener: OnClickListener? = null
    /**
     * Cached menu dialog, created lazily by showMoreMenu and cleared by setData when isSelf
     * changes.
     */
    private var popupMenu: LiveDialog? = null

    init {
        // Initialize alpha state
        initTitleAlpha(binding.root)
        // Runs after binding is initialised, because the listener setup reads binding's buttons.
        initClickListeners()
    }

    private fun initClickListeners() {
        // A single listener serves all the buttons and dispatches on the tapped view's id, so an
        // id not listed in the when block is ignored.
        clickListener = object : ViewClickListener() {
            override fun onViewClick(v: View) {
                when (v.id) {
                    R.id.iv_back_user_profile -> {
                        titleBarListener?.onBackClick()
                    }

                    R.id.iv_share_user_profile -> {
                        // On the viewer's own profile one event is logged; otherwise the event
                        // depends on whether PersonHelper treats the profile as card style or
                        // classic.
                        if (isSelf) {
                            AnalyticsHelper.onEvent(
                                context,
                                "click_guestshareuser_card",
                            )
                        } else {
                            if (PersonHelper.isCardStyle(userData)) {
                                AnalyticsHelper.onEvent(
                                    context,
                                    "click_mainshareuser_card",
                                )
                            } else {
                                AnalyticsHelper.onEvent(
                                    context,
                                    "click_mainshareuser_classic",
                                )
                            }
                        }
                        // The share itself runs after the analytics event, followed by a separate
                        // consume-type tracking event.
                        triggerShare()
                        trackEvent("consume", "profile_share_click", "1")
                    }
                    R.id.iv_more_user_profile -> {
                        showMoreMenu()
                    }
                }
            }
        }

        // Set click listeners on the title bar buttons
        binding.backButton?.setOnClickListener(clickListener)
        binding.messageButton?.setOnClickListener(clickListener)
        binding.shareButton?.setOnClickListener(clickListener)
    }

    private fun getStringById(resId: Int): String {
        return context.getString(resId)
    }

    private fun getAddBlackListItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                // When the login check returns true, the open menu is closed and the action stops,
                // so nothing else runs on that tap.
                if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    if (popupMenu != null) {
                        popupMenu?.dismiss()
                    }
                    return
                }
                showAddBlackListDialog()
            }
        }
    }

    private fun getChangeBgActivityItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                EditUserInfoActivity.startEdit(context, false, 1)
            }
        }
    }

    private fun getGoEditInfoActivityItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                EditUserInfoActivity.start(context)
            }
        }
    }

    private fun getGoRemarkItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                // Same login gate as the blacklist entry; the remark request only goes out if a
                // title-bar listener is set.
                if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    if (popupMenu != null) {
                        popupMenu?.dismiss()
                    }
                    return
                }
                if (titleBarListener != null) {
                    titleBarListener?.onRemarkClick()
                }
            }
        }
    }

    private fun getGoShareItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                triggerShare()
            }
        }
    }

    private fun getReportItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                if (LoginGuard.getInstance().checkLoginOrRedirect(context)) {
                    if (popupMenu != null) {
                        popupMenu?.dismiss()
                    }
                    return
                }
                // Copied into a local so the null check and the uid reads use the same object;
                // with no data the report is skipped.
                val data = userData
                if (data != null) {
                    ReportHelper.reportBizType19(context, data.uid, data.uid)
                }
            }
        }
    }

    private fun getSettingActivityItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                // Opens the settings screen by routing a deep link through JumpUtils.
                JumpUtils.jumpTo(getContext(), "chnovels://setting")
            }
        }
    }
    interface ItemClickCallback {
        fun onItemClick()
    }

    fun showMoreMenu() {
        // Callbacks are keyed by insertion order, so for another user's profile the remark, share,
        // report and blacklist entries land at keys 0, 1, 2 and 3.
        val menuItems = HashMap<Int, ItemClickCallback>(4)
        var items: Array<CharSequence>

        // The dialog and its items are built only on the first call; later calls reopen the same
        // menu until a later setData changes isSelf, which drops it so it is built again.
        if (popupMenu == null) {
            popupMenu = LiveDialog(context)
            if (isSelf) {
                items = arrayOf(
                    getStringById(R.string.person_edit_user_info),
                    getStringById(R.string.person_title_bar_setting),
                    getStringById(R.string.person_title_bar_share),
                )
            } else {
                items = arrayOf(
                    getStringById(R.string.person_remark_name_setting),
                    getStringById(R.string.person_title_bar_share),
                    getStringById(R.string.base_report),
                    getStringById(R.string.base_add_black_list),
                )
            }
            // Each label is matched by comparing it with the resolved string resources, and the
            // next free key is menuItems.size; on the viewer's own profile, edit, settings and
            // share get keys 0, 1 and 2.
            for (item in items) {
                when {
                    item == getStringById(R.string.person_edit_user_info) -> {
                        menuItems[menuItems.size] = getGoEditInfoActivityItemClick()
                    }
                    item == getStringById(R.string.person_title_bar_change_background) -> {
                        menuItems[menuItems.size] = getChangeBgActivityItemClick()
                    }
                    item == getStringById(R.string.person_title_bar_setting) -> {
                        menuItems[menuItems.size] = getSettingActivityItemClick()
                    }
                    item == getStringById(R.string.person_title_bar_share) -> {
                        menuItems[menuItems.size] = getGoShareItemClick()
                    }
                    item == getStringById(R.string.base_report) -> {
                        menuItems[menuItems.size] = getReportItemClick()
                    }
                    item == getStringById(R.string.base_add_black_list) -> {
                        menuItems[menuItems.size] = getAddBlackListItemClick()
                    }
                    item == getStringById(R.string.person_remark_name_setting) -> {
                        menuItems[menuItems.size] = getGoRemarkItemClick()
                    }
                }
            }
            // Finds the callback using the clicked view's id as the key; if no entry matches,
            // nothing runs, but the dialog is still closed.
            menuClickListener =
                OnClickListener { v ->
                    val item = menuItems[v.id]
                    if (item != null) {
                        item.onItemClick()
                    }
                    // The dismiss happens after the item's action, so an action that closes the
                    // menu itself leaves nothing left to do here.
                    if (popupMenu != null && popupMenu?.isShowing() == true) {
                        popupMenu?.dismiss()
                    }
                }
            DialogUtils.setDialogStyle(popupMenu)
            // The same listener instance is given to every item, which is why it must tell the
            // items apart by view id.
            popupMenu?.addSimpleItems(
                items,
                menuClickListener,
            )
        }
        // Outside the build block, so each call shows the dialog, whether it is new or cached.
        popupMenu?.showDialog(true)
    }

    private fun initTitleAlpha(view: View) {
        // The title container starts fully transparent; setTitleAlpha later brings it into view.
        setTitleAlpha(0.0f)
        ClientStatusChecker.getInstance().is14()
    }

    /**
     * Sharing is done entirely by the login callback passed to setData, so without one a share tap
     * does nothing.
     */
    private fun triggerShare() {
        profileListener?.onLoginStart()
    }

    private fun showAddBlackListDialog() {
        // Without profile data there is no name to show and no uid to send, so no dialog opens.
        if (userData == null) {
            return
        }
        val addBlackListDialog = CommonUseDialog(context)
        addBlackListDialog.setCloseBtnVisibility(View.VISIBLE)
        // A non-empty remark name takes priority, so a user with remark "Bob" and nickname "bob99"
        // appears as "Bob" in the title.
        val name = if (!TextUtils.isEmpty(userData?.remarkName)) {
            userData?.remarkName
        } else {
            userData?.nickname
        }
        addBlackListDialog.setTitle(String.format(context.getString(R.string.base_add_to_backlist_msg_2), name))
        addBlackListDialog.setMessge(R.string.base_add_to_black_list_msg)
        addBlackListDialog.setCloseBtnVisibility(View.GONE)
        // Confirming sends the request and closes the dialog at once, without waiting for the
        // network response.
        addBlackListDialog.setConfirmClickListener {
            addToBlackList()
            addBlackListDialog.dismiss()
        }
        addBlackListDialog.show()
    }

    private fun addToBlackList() {
        AnalyticsHelper.onEvent(context, "blacklist_add")
        val litchi = Analytics.getInstance().newEvent("relation", "click_pullblack").setCurrentPage("private_conversation")
        litchi.setStatus("1").commit()
        // A missing profile falls back to uid 0L, and the user sees a failure or success toast
        // depending on the response.
        CommentApi.getInstance().addBlackList(null, userData?.uid ?: 0L, requestPage, null, object :
            BaseResponseObserver<ResponseNoData>() {
            override fun onErrorResult(throwable: Throwable) {
                ToastUtils.show(context.getString(R.string.base_forbid_user_failure))
            }

            override fun onSuccess(data: ResponseNoData?) {
                ToastUtils.show(context.getString(R.string.base_forbid_user_success))
            }
        })
    }

    /**
     * Affects only the container view; the follow button's visibility is handled separately in
     * setFollowState.
     */
    fun setTitleAlpha(alpha: Float) {
        binding.container?.alpha = alpha
    }

    fun getCurTitleAlpha(): Float? = binding.container?.alpha

    fun trackEvent(type: String?, id: String?, status: String?) {
        Analytics.getInstance().createEvent(context, type, id).setStatus(status).commit()
    }

    /**
     * A follow tap is reported as FollowClick, and the finished request as FollowResult further
     * below.
     */
    override fun onFollowClick(button: AttentionButton?, isFollow: Boolean) {
        followCallback?.invoke(FollowAction.FollowClick, isFollow)
    }

    /**
     * Only a toast is shown on error; followCallback is not told about it.
     */
    override fun onFollowError(isFollow: Boolean) {
        ToastUtils.show(context.getString(R.string.search_follow_error))
    }

    override fun getRequestPage(): String? = requestPage

    override fun onFollowCompleted(isFollow: Boolean, isViewAttach: Boolean) {
        followCallback?.invoke(FollowAction.FollowResult, isFollow)
    }

    /**
     * The button is hidden only when data exists and is marked as followed; with no data it stays
     * visible.
     */
    fun updateFollowButtonVisibility() {
        if (userData != null && userData?.isFollowed == true) {
            binding.followButton?.visibility = GONE
        } else {
            binding.followButton?.visibility = VISIBLE
        }
    }

    /**
     * Stops sharing and login callbacks from reaching the page after this call; setData must run
     * again to attach a new one.
     */
    fun release() {
        profileListener?.onLoginCancel()
        profileListener = null
        clickListener = null
    }

    fun setData(
        data: DataLogin?,
        loginListener: LoginContract.LoginCallback?,
        requestPage: String?,
    ) {
        // A null profile keeps everything exactly as it was, including the old listener and
        // request page.
        data ?: return
        val self = PersonHelper.isSelf(data.uid)
        // A cached menu holds the entries for the previous isSelf value, so it is dismissed and
        // dropped whenever ownership changes.
        if (self != isSelf) {
            popupMenu?.dismiss()
            popupMenu = null
        }
        isSelf = self
        this.userData = data
        profileListener = loginListener
        this.requestPage = requestPage
        // Every field is assigned before the redraw, because refreshView reads userData, isSelf
        // and profileListener.
        refreshView()
    }

    fun setFollowCallBack(callBack: (FollowAction, Boolean) -> Unit) {
        followCallback = callBack
    }

    fun setOnClickTitleBarListener(titleBarListener: OnClickTitleBarListener?) {
        this.titleBarListener = titleBarListener
    }

    /**
     * With no data the view is not touched, but profileListener still receives onLoginSuccess with
     * null.
     */
    fun refreshView() {
        userData?.let { data ->
            ImageLoader2.getInstance().displayImage(binding.avatarImage, data.headPortraitUrl, imageOptions)

            if (isSelf) {
                binding.titleView?.text = data.nickname
                // Follow button visibility is read but left unchanged on the own profile
                binding.followButton?.visibility
            } else {
                // An empty remark falls back to the nickname; for example, a remark of "" with
                // nickname "Ann" shows "Ann".
                val name = if (TextUtils.isEmpty(data.remarkName)) {
                    data.nickname
                } else {
                    data.remarkName
                }
                binding.titleView?.text = name

                if (data.isFollowed) {
                    binding.followButton?.visibility = GONE
                } else {
                    binding.followButton?.visibility = VISIBLE
                }
            }

            // Binding happens on every refresh with this view as the callback, so follow events
            // for the current uid arrive back here.
            val button = binding.followButton
            button?.bindFollow(data.uid, this)
        }
        profileListener?.onLoginSuccess(userData)
    }

    /**
     * Updates both the button and the stored profile, and stops further taps once the user is
     * followed.
     */
    fun setFollowState(isFollow: Boolean) {
        binding.followButton?.setFollowed(isFollow)
        userData?.setFollowed(isFollow)
        binding.followButton?.setClickable(!isFollow)

        // Unfollowing always shows the button again; after a follow it is hidden only while the
        // title container's alpha is exactly 0, and otherwise stays visible.
        if (!isFollow) {
            binding.followButton?.visibility = VISIBLE
        } else if (binding.container?.alpha == 0f) {
            binding.followButton?.visibility = GONE
        }
    }

    interface OnClickTitleBarListener {
        fun onRemarkClick()

        fun onBackClick()
    }
}
