/*
 * Shows the settings screen as a vertical list whose rows come from the presenter, and routes each
 * row tap by its itemType string. onCreateExecute inflates the layout, then initView creates the
 * RecyclerView and adapter, then initData fills the adapter and attaches the click listener. Taps
 * open web pages, launch other screens or the container activity with a fragment, copy a value to
 * the clipboard, or raise confirmation dialogs. Confirming a dialog hands the action to the
 * presenter or to the login delegate.
 */
package com.belvazo.novels.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.belvazo.novels.R
import com.belvazo.novels.about.AboutActivity
import com.belvazo.novels.account.AuthInfoFragment
import com.belvazo.novels.setting.personal.PersonalDataAndPermissionSettingFragment
import com.belvazo.novels.webview.WebUrlConfig
import com.solrino.base.baseclass.IUI
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.baseclass.view.CommonDialog
import com.solrino.collect.login.account.LoginAccountManager
import com.solrino.collect.youth.YouthModelExplainActivity
import com.solrino.common.activity.ContainerActivity
import com.solrino.common.utils.WebJumpUtils
import com.solrino.data.person.DataSettingInfo

@Route(path = "/ch/setting")
class SettingActivity : BaseMVPActivity<SettingPresenter>(), SettingUI {

    private var mRv: RecyclerView? = null
    /**
     * Null until initView runs, and every use goes through ?. so any call made before then is
     * skipped.
     */
    private var mAdapter: SettingAdapter? = null

    override fun onCreateExecute(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting)
        // initView must run before initData, because initData reads mAdapter and would do nothing
        // while it is still null.
        initView()
        initData()

    }

    private fun initView() {
        mRv = findViewById(R.id.rv_setting)
        mRv?.layoutManager = LinearLayoutManager(this)
        mAdapter = SettingAdapter(this)
        mRv?.adapter = mAdapter
    }

    private fun initData() {
        // The rows are read from the presenter once, here; if getPresenter() returns null, setData
        // receives null.
        mAdapter?.setData(getPresenter()?.getSettingData())
        mAdapter?.setOnItemClickListener(object : SettingAdapter.OnItemClickListener {
            override fun onItemClick(dataSettingInfo: DataSettingInfo) {
                // Item types not listed below match no branch, so tapping such a row does nothing.
                when(dataSettingInfo.itemType) {
                    "UserAgreement" -> {
                        WebJumpUtils.openWebPage(this@SettingActivity, WebUrlConfig.getUserAgreementUrl())
                    }
                    "PrivacyPolicy" -> {
                        WebJumpUtils.openWebPage(this@SettingActivity, WebUrlConfig.getPrivacyPolicyUrl())
                    }
                    "CacheClean" -> {
                        showClearAppCacheDialog()
                    }
                    "visitorId" -> {
                        // Copies the row's right-hand text under the clip label "text", then
                        // confirms the copy with a toast.
                        val rightText = dataSettingInfo.rightText
                        val clipboardManager: ClipboardManager =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", rightText))
                        showToast(R.string.copy_uid_to_clip_board)
                    }
                    "InformationCollectionList" -> {
                        // Unlike the other web rows, this one opens a fixed address rather than
                        // one taken from WebUrlConfig.
                        WebJumpUtils.openWebPage(
                            this@SettingActivity,
                            "https://api.reader.example/h5/book/protocol?type=4"
                        )
                    }
                    "ThirdPersonalInformation" -> {
                        WebJumpUtils.openWebPage(this@SettingActivity, WebUrlConfig.getThirdPersonalInformationUrl())
                    }
                    "PersonalDataAndPermission" -> {
                        val bundle = Bundle()
                        // Both fragment launches pass this same flag in the bundle that goes to
                        // ContainerActivity with the fragment class.
                        bundle.putBoolean("fragment_is_mini_showing", true)
                        ContainerActivity.launch(
                            this@SettingActivity,
                            PersonalDataAndPermissionSettingFragment::class.java,
                            bundle
                        )
                    }
                    "AccountSafeAndAuth" -> {
                        val bundle = Bundle()
                        bundle.putBoolean("fragment_is_mini_showing", true)
                        ContainerActivity.launch(
                            this@SettingActivity,
                            AuthInfoFragment::class.java,
                            bundle
                        )
                    }
                    "Youth" -> {
                        YouthModelExplainActivity.launch(this@SettingActivity)
                    }
                    "AboutContainer" -> {
                        AboutActivity.launch(this@SettingActivity)
                    }
                    "Logout" -> {
                        showLogoutDialog()
                    }
                }
            }
        })
    }

    override fun getUI(): IUI {
        return this
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    companion object {
        fun startSettingPage(context: Context?) {
            // Opens this screen through the router by the same path given in the @Route annotation
            // on the class.
            ARouter.getInstance().build("/ch/setting").navigation()
        }
    }

    private fun showClearAppCacheDialog() {
        val dialog = CommonDialog.createDialog(this, R.string.setting_clear_cache_tips, 0,  R.string.dialog_confirm, R.string.dialog_cancel)
        // Cache clearing is left to the presenter and runs only when the user confirms.
        dialog.setConfirmClickListener { getPresenter()?.clearAppCache() }
        dialog.applyDefaults()
        dialog.show()
    }

    private fun showLogoutDialog() {
        val dialog = CommonDialog.createConfirmDialog(this, 0, R.string.logout_confirm, 0, 0) {
            // Logout goes to the login account manager's delegate, which receives this page's
            // name.
            LoginAccountManager.getInstance().getLoginDelegate().logout(getPageName())
        }
        dialog.withDefaults().show()
    }
}
