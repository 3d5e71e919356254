/*
 * Shows the signed-in account's login details (user id, password status, bound phone and
 * third-party login platform) and turns taps into actions: copy the id, set a password, bind a
 * phone or close the account. On view creation the fragment inflates its layout, caches the text
 * views, writes the id from AccountManager and asks its presenter for auth info and password
 * status. The presenter answers through updateAuthInfo and updatePwdSetStatus. A successful phone
 * binding re-queries auth info, and a SettingPwdSuccessEvent re-queries password status.
 */
package com.belvazo.novels.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.belvazo.novels.R
import com.belvazo.novels.account.close.CloseAccountFragment
import com.belvazo.novels.network.data.DataAuthInfo
import com.belvazo.novels.network.data.DataCheckPassword
import com.solrino.base.baseclass.IUI
import com.solrino.base.baseclass.mvp.BaseMVPFragment
import com.solrino.base.baseclass.view.CommonDialog
import com.solrino.collect.login.bind.BindPhoneHelper
import com.solrino.collect.login.bind.dialog.BindPhoneDialog
import com.solrino.collect.login.event.SettingPwdSuccessEvent
import com.solrino.common.activity.ContainerActivity
import com.solrino.read.utils.ColorHelper
import common.data.account.AccountManager
import common.module.login.route.Router
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuthInfoFragment : BaseMVPFragment<AuthInfoPresenter>(), AuthInfoUI, View.OnClickListener {

    private var tvUserIdTitle: AppCompatTextView? = null
    private var tvUserId: AppCompatTextView? = null
    private var tvPasswordStatus: AppCompatTextView? = null
    private var tvPhoneTitle: AppCompatTextView? = null
    private var tvPhone: AppCompatTextView? = null
    private var tvLoginPlatform: AppCompatTextView? = null
    private var tvPasswordManagerTitle: AppCompatTextView? = null
    private var tvCloseAccount: AppCompatTextView? = null

    override fun createPresenter(): AuthInfoPresenter {
        return AuthInfoPresenter()
    }

    override fun getUI(): IUI {
        return this
    }

    override fun isBindEventBus(): Boolean {
        return true
    }

    /**
     * Only hasPassword is read: true picks the "set" string and false picks the "unset" string.
     */
    override fun updatePwdSetStatus(statusInfo: DataCheckPassword) {
        tvPasswordStatus?.text = if (statusInfo.hasPassword) {
            getString(R.string.setting_pwd_set)
        } else {
            getString(R.string.setting_pwd_unset)
        }
    }

    override fun updateAuthInfo(info: DataAuthInfo) {
        // The nickname is shown only for a recognised platform; for any other source it is
        // replaced by a placeholder string.
        var nickname = info.nickname
        // 3: WeChat, 4: QQ, 5: Weibo; any other source has no third-party login
        when (info.source) {
            3 -> {
                tvLoginPlatform?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_weixin, 0, 0, 0)
            }
            4 -> {
                tvLoginPlatform?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_qq, 0, 0, 0)
            }
            5 -> {
                tvLoginPlatform?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_weibo, 0, 0, 0)
            }
            else -> {
                tvLoginPlatform?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // If the fragment is detached (context is null), the method returns here, leaving
                // the platform text and phone row unchanged. For example, source 1 with a context
                // clears the icon and shows the setting_wu string instead of the nickname.
                nickname = context?.getString(R.string.setting_wu) ?: return
            }
        }
        tvLoginPlatform?.text = nickname

        // The whole phone section is skipped when no context is attached, because the colour
        // lookup needs one.
        context?.let { ctx ->
            if (info.cellphone.isNotEmpty()) {
                tvPhone?.setTextColor(ColorHelper.getColor(ctx, R.color.color_text_2nd))
                tvPhone?.text = info.cellphone
            } else {
                tvPhone?.setTextColor(ColorHelper.getColor(ctx, R.color.color_47AAF8))
                tvPhone?.text = getString(R.string.setting_click_bind_phone)
            }
            // The phone row is clickable only while no number is bound, so an already bound number
            // cannot be rebound from here. bindClickListeners never registers this view, so this
            // line is its only listener setup.
            tvPhoneTitle?.setOnClickListener(if (info.cellphone.isNotEmpty()) null else this)
        }
    }

    override fun onCreateViewExecute(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If inflater is null, rootView is null, every cached view stays null and each later ?.
        // call does nothing.
        val rootView = inflater?.inflate(R.layout.fragment_auth_info, container, false)
        bindViews(rootView)
        // This must run after bindViews, since it writes tvUserId directly. The presenter results
        // arrive later through the update methods.
        refreshUserInfo()
        bindClickListeners()
        return rootView
    }

    private fun refreshUserInfo() {
        tvUserId?.text = AccountManager.Companion.getInstance().getUid().toString()
        getPresenter()?.queryAuthInfo()
        getPresenter()?.queryPasswordStatus()
    }

    private fun bindClickListeners() {
        tvUserIdTitle?.setOnClickListener(this)
        tvPasswordManagerTitle?.setOnClickListener(this)
        tvCloseAccount?.setOnClickListener(this)
    }

    private fun bindViews(rootView: View?) {
        tvUserIdTitle = rootView?.findViewById(R.id.tv_user_id_title)
        tvUserId = rootView?.findViewById(R.id.tv_user_id)
        tvPasswordStatus = rootView?.findViewById(R.id.tv_password_status)
        tvPhoneTitle = rootView?.findViewById(R.id.tv_phone_title)
        tvPhone = rootView?.findViewById(R.id.tv_phone)
        tvLoginPlatform = rootView?.findViewById(R.id.tv_login_platform)
        tvPasswordManagerTitle = rootView?.findViewById(R.id.tv_password_manager_title)
        tvCloseAccount = rootView?.findViewById(R.id.tv_close_account)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_user_id_title -> {
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "text", AccountManager.Companion.getInstance().getUid().toString()
                )
                clipboard.setPrimaryClip(clip)
                showToast(R.string.copy_uid_to_clip_board)
            }

            R.id.tv_password_manager_title -> {
                // Setting a password requires a bound phone: a null or empty cellphone opens the
                // bind prompt instead. Otherwise the stored number is passed to the password
                // screen with the fixed arguments shown.
                val userInfo = AccountManager.Companion.getInstance().getLoginUser()
                if (TextUtils.isEmpty(userInfo?.cellphone)) {
                    showBindPhoneDialog()
                } else {
                    Router.Companion.getInstance().getLoginService().openPasswordSetting(
                        context, getString(R.string.setting_password_title),
                        userInfo?.cellphone, 86, true
                    )
                }
            }

            R.id.tv_close_account -> {
                val args = Bundle()
                // The close-account screen is hosted in ContainerActivity, with this flag set to
                // true in its arguments.
                args.putBoolean("fragment_is_mini_showing", true)
                ContainerActivity.launch(
                    context, CloseAccountFragment::class.java, args
                )
            }

            R.id.tv_phone_title -> {
                // Binding started from the phone row refreshes only auth info on success, so
                // updateAuthInfo redraws the number and removes this row's click listener.
                // Cancelling does nothing.
                BindPhoneHelper.bindPhoneFromSetting(activity, getPageName(), 0.4f, true, object : BindPhoneDialog.Callback {
                    override fun onSuccess() {
                        getPresenter()?.queryAuthInfo()
                    }

                    override fun onCancel() {
                    }
                })
            }
        }
    }

    private fun showBindPhoneDialog() {
        // The dialog is not built if the fragment has no host activity or the host is already
        // destroyed.
        val hostActivity = activity ?: return
        if (hostActivity.isDestroyed) return
        val dialog = CommonDialog(hostActivity)
        // 8 is the value of View.GONE, so the dialog shows only a title and the confirm and cancel
        // buttons.
        dialog.setTitleText(getString(R.string.user_not_bing_phone))
            .setContentVisibility(8).setConfirmText(getString(R.string.go_to_bind_phone)).setCancelText(getString(R.string.common_cancel))
            .applyDefaultStyle().setConfirmListener {
                // A successful bind re-queries auth info but not password status. The user then
                // taps the password row again to continue.
                BindPhoneHelper.bindPhone(
                    activity, getPageName(), 0.4f,
                    object : BindPhoneDialog.Callback {
                        override fun onSuccess() {
                            getPresenter()?.queryAuthInfo()
                        }

                        override fun onCancel() {
                        }
                    })
            }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onEventMainThread(event: SettingPwdSuccessEvent) {
        // A password set elsewhere triggers this refresh, so the status row switches to the "set"
        // text without reopening the screen.
        getPresenter()?.queryPasswordStatus()
    }
}
