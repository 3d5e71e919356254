/*
 * A title bar for a user profile page that inflates a layout with back, share and more buttons
 * plus an avatar and nickname block, and routes their clicks. A host calls setData with a user, a
 * ProfileContract.Callback and a source name. That stores the state, decides whether the profile
 * belongs to the logged-in user, and refreshes the avatar and name. Share is passed on to the
 * callback, while back and remark go to the TitleBarClickListener. The more button opens a
 * MenuDialog that is built once, with items that depend on whether the profile is the user's own;
 * actions on another user are skipped for visitors, and blacklisting asks for confirmation first.
 */
package com.solrino.person.homepage.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.network.NetworkCallback
import com.solrino.base.utils.toast.ToastUtil
import com.solrino.collect.login.visitor.VisitorManager
import com.solrino.common.analytics.Analytics as AnalyticsEvent
import com.solrino.common.utils.DialogUtil
import com.solrino.common.utils.SchemeJumpUtil
import com.solrino.common.view.MenuDialog
import com.solrino.base.network.ResponseNoData
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.person.R
import com.solrino.person.edit.EditUserInfoActivity
import com.solrino.person.helper.UserContentVideoCardHelper
import com.solrino.sharedbox.dynamic.ReportJumpHelper
import constant.AppConstant
import listener.SingleClickListener
import profile.ProfileContract
import request.RequestManager
import tracking.EventReporter

class UserProfileTitleBarRead @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var ivBack: ImageView? = null
    private var ivMore: ImageView? = null
    /**
     * Share button: its click logs one of three events chosen by profile type before sharing.
     */
    protected var mIvShareUserProfile: ImageView? = null
    private var avatarView: ImageView? = null
    private var nicknameView: TextView? = null
    /**
     * Built lazily by showMoreDialog and reused; setData clears it when the own-profile flag
     * flips, so the next open rebuilds the items.
     */
    private var moreDialog: MenuDialog? = null
    /**
     * Created together with moreDialog and handed to it as the listener for every menu row.
     */
    private var titleBarClickListener: View.OnClickListener? = null
    private var clickListener: SingleClickListener? = null
    /**
     * Receives share requests and data changes; null until setData and again after release, so
     * share and the data notice do nothing then.
     */
    private var dataCallback: ProfileContract.Callback? = null
    private var avatarLayout: LinearLayout? = null

    private var titleBarListener: TitleBarClickListener? = null
    /**
     * Source name passed through to the blacklist request.
     */
    private var source: String? = null
    /**
     * True when the shown user is the logged-in one; picks the nickname shown, the share event
     * name and the set of menu items.
     */
    private var isSelf = false
    private var userData: DataLogin? = null

    /**
     * Runs before avatarOptions, which is declared later, is initialized, so nothing in here may
     * reach refreshView.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.person_layout_user_profile_title_bar_read, this, true)
        bindViews(view)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // One listener serves all three buttons and tells them apart by view id.
        clickListener = object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                when (view.id) {
                    R.id.iv_back_user_profile -> {
                        titleBarListener?.onBackClick()
                    }

                    R.id.iv_share_user_profile -> {
                        // The event is picked in order: own profile first, then card style for the
                        // current userData, and classic otherwise.
                        if (isSelf) {
                            EventReporter.onEvent(context, "click_guestshareuser_card")
                        } else if (UserContentVideoCardHelper.isCardStyle(userData)) {
                            EventReporter.onEvent(context, "click_mainshareuser_card")
                        } else {
                            EventReporter.onEvent(context, "click_mainshareuser_classic")
                        }
                        doShare()
                        // Logged after the share request has been handed to the callback.
                        this@UserProfileTitleBarRead.reportEvent("consume", "profile_share_click", "1")
                    }

                    R.id.iv_more_user_profile -> {
                        showMoreDialog()
                    }
                }
            }
        }

        ivBack?.setOnClickListener(clickListener)
        mIvShareUserProfile?.setOnClickListener(clickListener)
        ivMore?.setOnClickListener(clickListener)
    }

    private fun bindViews(view: View) {
        // Each cast throws if the inflated layout lacks that id or it holds another view type.
        ivBack = view.findViewById<View>(R.id.iv_back_user_profile) as ImageView
        mIvShareUserProfile = view.findViewById<View>(R.id.iv_share_user_profile) as ImageView
        avatarLayout = view.findViewById<View>(R.id.ll_personal_top_avatar) as LinearLayout
        nicknameView = view.findViewById<View>(R.id.tv_personal_nickname) as TextView
        avatarView = view.findViewById<View>(R.id.iv_personal_avatar) as ImageView
        ivMore = view.findViewById<View>(R.id.iv_more_user_profile) as ImageView
        // The avatar block starts fully transparent and stays hidden until a caller raises it
        // through setAvatarAlpha.
        setAvatarAlpha(0f)

    }

    /**
     * Releases and drops the data callback; a later setData installs a new one.
     */
    fun release() {
        dataCallback?.release()
        dataCallback = null
        clickListener = null
    }

    private fun addToBlacklist() {
        EventReporter.onEvent(context, "blacklist_add")
        AnalyticsEvent.builder().withEvent("relation", "click_pullblack")
            .withPage("private_conversation")
            .withType("1")
            .report()
        // Falls back to 0 when no user is set; this value is sent as the user id argument of the
        // request.
        val isForceAdd = userData?.uid ?: 0L

        RequestManager.getInstance().addToBlackList(
            null, isForceAdd, source,
            object : NetworkCallback<ResponseNoData?>() {
                // Only a toast is shown on either outcome; no local state changes.
                override fun completed(data: ResponseNoData?) {
                    ToastUtil.showToast(
                        context.getString(
                            R.string.base_forbid_user_success
                        )
                    )
                }

                override fun failure(throwable: Throwable) {
                    ToastUtil.showToast(
                        context.getString(
                            R.string.base_forbid_user_failure
                        )
                    )
                }
            })
    }

    private fun getSettingActivityItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                SchemeJumpUtil.jump(
                    context, "chnovels://setting"
                )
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

    private fun getAddBlackListItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                val isVisitor =
                    VisitorManager.getInstance().checkVisitor(getContext())
                if (isVisitor) {
                    moreDialog?.dismiss()
                    return
                }

                showBlacklistDialog()
            }
        }
    }

    /**
     * Without userData no prompt appears, because there would be no one to name or blacklist.
     */
    private fun showBlacklistDialog() {
        if (userData == null) {
            return
        }
        val dialog = CommonUseDialog(context)
        dialog.setHeaderVisibility(View.VISIBLE)
        // Prefers the remark name and falls back to the nickname when the remark is null or empty.
        val name = if (!TextUtils.isEmpty(userData?.remarkName)
        ) userData?.remarkName
        else userData?.nickname
        dialog.setTitleText(
            String.format(
                context.getString(
                    R.string.base_add_to_backlist_msg_2
                ), name
            )
        )
        dialog.setContentText(R.string.base_add_to_black_list_msg)
        dialog.setHeaderVisibility(View.GONE)
        // The request starts only on confirm, and the dialog closes right after it has been sent,
        // without waiting for the result.
        dialog.setOnConfirmListener { addToBlacklist()
            dialog.dismiss()}
        dialog.show()
    }

    private fun getGoRemarkItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                val isVisitor =
                    VisitorManager.getInstance().checkVisitor(getContext())
                if (isVisitor) {
                    moreDialog?.dismiss()
                    return
                }
                // Remark editing is left to the host listener; with none set the item does
                // nothing.
                if (titleBarListener != null) {
                    titleBarListener?.onRemarkClick()
                }
            }
        }
    }

    private fun getReportItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                val isVisitor =
                    VisitorManager.getInstance().checkVisitor(getContext())
                // Visitors get the menu closed; signed-in users open the report page only when
                // userData exists, with the uid passed as both ids.
                if (isVisitor) {
                    moreDialog?.dismiss()
                } else {
                    if (userData != null) {
                        ReportJumpHelper.openReport(
                            context,
                            userData?.uid ?: 0, userData?.uid ?: 0
                        )
                    }
                }
            }
        }
    }

    private fun getChangeBgActivityItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                // Opens the edit screen in mode 1 with the flag false; no current item list uses
                // this callback.
                EditUserInfoActivity.startWithMode(context, false, 1)
            }
        }
    }

    private fun getGoShareItemClick(): ItemClickCallback {
        return object : ItemClickCallback {
            override fun onItemClick() {
                doShare()
            }
        }
    }

    private fun getStringRes(resId: Int): String {
        return context.getString(resId)

    }

    private fun doShare() {
        dataCallback?.share()
    }

    /**
     * For the own profile it shows the nickname as is. For others, the remark name wins unless
     * empty: remarkName "" and nickname "Ann" shows "Ann". The callback is told about the data
     * even when userData is null.
     */
    fun refreshView() {
        val user = userData
        if (user != null) {
            com.solrino.base.imageloader.ImageLoader.getInstance().display(avatarView,user.headPortraitUrl, avatarOptions)
            if (isSelf) {
                nicknameView?.text = user.nickname
            } else {
                val nickname =
                    if (TextUtils.isEmpty(user.remarkName)) user.nickname else user.remarkName
                nicknameView?.text = nickname
            }
        }
        if (dataCallback != null) {
            dataCallback?.onDataChanged(userData)
        }
    }

    /**
     * A null data argument is ignored, so the previous user, callback and source stay in place.
     */
    fun setData(data: DataLogin?, callback: ProfileContract.Callback?, sourceName: String?) {
        if (data == null) {
            return
        }

        val self = UserContentVideoCardHelper.isLoginUser(data.uid)
        // Clearing the dialog here keeps the menu from showing own-profile items on another user's
        // profile, or the reverse.
        if (self != isSelf) {
            moreDialog?.dismiss()
            moreDialog = null
        }
        isSelf = self
        userData = data
        dataCallback = callback
        source = sourceName

        // Runs after all fields are stored, so the view and the callback see the new user.
        refreshView()
    }

    fun setOnClickTitleBarListener(listener: TitleBarClickListener?) {
        titleBarListener = listener
    }

    /**
     * Fades only the avatar and nickname block; the buttons keep full opacity.
     */
    fun setAvatarAlpha(alpha: Float) {
        avatarLayout?.alpha = alpha
    }

    fun showMoreDialog() {
        // The menu is built only on the first call, so its items follow isSelf at that moment. A
        // later setData that changes isSelf drops it, so it is built again.
        if (moreDialog == null) {
            moreDialog = MenuDialog(context)
            //更多按钮展开的区域
            val itemClickCallbacks = HashMap<Int, ItemClickCallback>(4)
            val items: Array<String>
            if (isSelf) {
                items = arrayOf<String>(
                    getStringRes(R.string.person_edit_user_info),
                    getStringRes(R.string.person_title_bar_setting),
                    getStringRes(R.string.person_title_bar_share)
                )
            } else {
                items = arrayOf<String>(
                    getStringRes(R.string.person_remark_name_setting),
                    getStringRes(R.string.person_title_bar_share),
                    getStringRes(R.string.base_report),
                    getStringRes(R.string.base_add_black_list)
                )
            }

            // Each item is matched back to its action by comparing display strings, so two actions
            // must not share the same text.
            for (item in items) {
                if (item == getStringRes(R.string.person_edit_user_info)) {
                    itemClickCallbacks.put(
                        itemClickCallbacks.size,
                        getGoEditInfoActivityItemClick()
                    )
                } else if (item == getStringRes(R.string.person_title_bar_change_background)) {
                    itemClickCallbacks.put(
                        itemClickCallbacks.size,
                        getChangeBgActivityItemClick()
                    )
                } else if (item == getStringRes(R.string.person_title_bar_setting)) {
                    itemClickCallbacks.put(
                        itemClickCallbacks.size,
                        getSettingActivityItemClick()
                    )
                } else if (item == getStringRes(R.string.person_title_bar_share)) {
                    itemClickCallbacks.put(itemClickCallbacks.size, getGoShareItemClick())
                } else if (item == getStringRes(R.string.base_report)) {
                    itemClickCallbacks.put(
                        itemClickCallbacks.size,
                        getReportItemClick()
                    )
                } else if (item == getStringRes(R.string.base_add_black_list)) {
                    itemClickCallbacks.put(
                        itemClickCallbacks.size,
                        getAddBlackListItemClick()
                    )
                } else if (item == getStringRes(R.string.person_remark_name_setting)) {
                    itemClickCallbacks.put(itemClickCallbacks.size, getGoRemarkItemClick())
                }
            }

            // The clicked view's id is used as the map key, so it relies on each row's id
            // equalling its position; a row with no match still closes the menu.
            titleBarClickListener =
                View.OnClickListener { v ->
                    val callback = itemClickCallbacks[v.id]
                    callback?.onItemClick()
                    // The dialog closes after the action has run, whether or not that action
                    // opened something else.
                    if (moreDialog != null && moreDialog?.isShowing ?: false) {
                        moreDialog?.dismiss()
                    }
                }
            DialogUtil.setupDialog(moreDialog)

            moreDialog?.setItems(items, titleBarClickListener)
        }

        // Shown on every call, reusing the cached dialog if one exists.
        moreDialog?.display(true)

    }

    /**
     * Public helper; the share click calls it with type "consume", event "profile_share_click" and
     * value "1".
     */
    fun reportEvent(type: String?, event: String?, value: String?) {
        AnalyticsEvent.builder().withContextEvent(context, type, event)
            .withType(value)
            .report()
    }

    /**
     * The avatar loads at size 24 with the default avatar as placeholder; refreshView reads this
     * field.
     */
    private val avatarOptions: ImageOptions = ImageOptions.create().avatarSize(24).placeholder(AppConstant.DEFAULT_ME_AVATAR)

    interface ItemClickCallback {
        fun onItemClick()
    }

    /**
     * Implemented by the host to handle back and remark edits, which this view does not perform
     * itself.
     */
    interface TitleBarClickListener {
        fun onBackClick()
        fun onRemarkClick()
    }
}
