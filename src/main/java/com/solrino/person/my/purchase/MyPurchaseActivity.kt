/*
 * Shows a two-tab purchases screen, swapping a purchase container fragment and a give fragment
 * inside one frame container by hiding the current fragment and adding or showing the target. The
 * double title bar reports tab picks through onTitleSelected, which swaps the fragment, asks the
 * presenter to track the tab show, and toggles the right icon. The right icon opens a one-item
 * dialog whose item asks the presenter to open the purchase list. Params delivered through
 * onParamsReady accumulate in extraParams and are merged into every getHeaders result.
 */
package com.solrino.person.my.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.ParamsCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseMVPActivity
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.DialogUtils
import com.solrino.common.view.LiveDialog
import app.config.AppResources
import com.solrino.person.my.give.MyGiveFragment
import com.solrino.person.view.DoubleTitleBar
import com.solrino.sharedbox.analytics.radio.RadioParams
import tracker.AnalyticsTracker
import net.melsatia.RequestInfoProvider

@Route(path = "/person/my_purchase")
class MyPurchaseActivity : BaseMVPActivity<PurchasePresenter>(), PurchaseHostView, ParamsCallback,
    DoubleTitleBar.TitleBarListener {

    companion object {
        const val TAB_ID = "tab_id"
        const val TAB_PURCHASE = 0
        const val TAB_GIVE = 1

        /**
         * Puts the caller's channel under key_source_page only when the context implements
         * RequestInfoProvider, and stores tabId under TAB_ID. The container fragment later passes
         * this activity's intent to its presenter's readTabId.
         */
        fun start(context: Context, tabId: Int) {
            val intent = Intent(context, MyPurchaseActivity::class.java)
            if (context is RequestInfoProvider) {
                intent.putExtra("key_source_page", context.channel)
            }
            intent.putExtra(TAB_ID, tabId)
            context.startActivity(intent)
        }
    }

    private var titleBar: DoubleTitleBar? = null
    private var extraParams: HashMap<String, String?>? = null

    /**
     * Each fragment is built once per activity instance, so repeated tab switches reuse the same
     * object, which switchFragment compares by identity.
     */
    private val giveFragment by lazy { createGiveFragment() }
    private val purchaseFragment by lazy { createContainerFragment() }

    private var currentFragment: Fragment? = null

    override fun isEdgeSwipeEnabled(): Boolean = true

    override fun createViewCallback(): BaseView = this

    override fun initContentView(savedInstanceState: Bundle?) {
        setContentView(AppResources.LayoutRes.activity_my_purchase)
        initView()
        // The screen always opens on the purchase tab and records that tab's show, whatever TAB_ID
        // holds.
        switchFragment(purchaseFragment, MyPurchaseContainerFragment.PRESENTER_TAG)
        presenter?.trackTabShow(TAB_PURCHASE)
    }

    override fun createPresenter(): PurchasePresenter = PurchasePresenter()

    override fun onTitleSelected(index: Int, title: String) {
        selectTab(index)
        presenter?.trackTabShow(index)
        // The more-options icon is shown only for index 0; picking index 1 hides it.
        titleBar?.setRightIconVisible(index == TAB_PURCHASE)
    }

    private fun createGiveFragment(): MyGiveFragment = MyGiveFragment.newInstance()

    private fun createContainerFragment(): MyPurchaseContainerFragment =
        MyPurchaseContainerFragment.newInstance()

    override fun onRightIconClick() {
        showMoreDialog()
    }

    private fun showMoreDialog() {
        val dialog = LiveDialog(this)
        dialog.addSimpleItems(
            arrayOf<CharSequence>(
                ResourceUtils2.getString(AppResources.StringRes.fragment_me_my_question)
            )
        ) { view: View? -> onMoreOptionClicked(this, dialog, view) }
        dialog.setCancelButton(
            ResourceUtils2.getString(AppResources.StringRes.cancel)
        ) { v: View? -> onCancelClicked(dialog, v) }
        DialogUtils.registerDialog(dialog)
        dialog.showDialog(true)
    }

    /**
     * Only a click on a non-null view whose id is 0 opens the purchase list and closes the dialog;
     * any other click leaves the dialog open.
     */
    private fun onMoreOptionClicked(activity: MyPurchaseActivity, dialog: LiveDialog, view: View?) {
        if (view != null) {
            // The first (and only) item of the dialog carries id 0
            if (view.id == 0) {
                activity.presenter?.openPurchaseList()
                dialog.dismiss()
            }
        }
    }

    private fun onCancelClicked(dialog: LiveDialog, v: View?) {
        dialog.dismiss()
    }

    /**
     * Returns early when the target is already current or visible, so reselecting a tab opens no
     * transaction. The current fragment is hidden first so only one fragment shows in
     * frame_container. If no added fragment is found under the tag, the target is added under that
     * tag; otherwise the fragment found by tag is shown. currentFragment is updated right after
     * the commit is queued.
     */
    private fun switchFragment(targetFragment: Fragment, targetTag: String) {
        if (targetFragment === currentFragment) {
            return
        }
        if (targetFragment.isVisible) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()

        if (null != currentFragment) {
            ft.hide(currentFragment!!)
        }

        val target = supportFragmentManager.findFragmentByTag(targetTag)
        if (null == target || !target.isAdded) {
            ft.add(AppResources.IdRes.frame_container, targetFragment, targetTag)
        } else {
            ft.show(target)
        }
        ft.commit()
        currentFragment = targetFragment
    }

    /**
     * Index 1 maps to the give fragment under tag "MyGiveFragment", and index 0 maps to the
     * purchase container under PRESENTER_TAG, the same tag used when the screen first opens.
     */
    private fun selectTab(index: Int) {
        val fragment = if (index == TAB_GIVE) giveFragment else purchaseFragment
        val tag =
            if (index == TAB_PURCHASE) MyPurchaseContainerFragment.PRESENTER_TAG else "MyGiveFragment"
        switchFragment(fragment, tag)
    }

    private fun initView() {
        titleBar = findViewById(AppResources.IdRes.title_bar)

        titleBar?.also {
            val string = resources.getString(AppResources.StringRes.my_purchase)
            it.setTitles(true, string)
            it.setOnTitleBarClickListener(this)
        }
    }

    override fun onParamsReady(params: HashMap<String, String?>?) {
        extraParams = RadioParams.mergeParams(extraParams, params)
    }

    override fun onLeftIconClick() {
        finish()
    }

    /**
     * Returns a new HashMap built from the merge of the accumulated extraParams and the base
     * headers.
     */
    override fun getHeaders(): HashMap<String, String?> {
        return HashMap(RadioParams.mergeParams(extraParams, super.getHeaders()))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases what AnalyticsTracker keeps under this activity's hash code.
        AnalyticsTracker.getInstance().remove(this.hashCode())
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getStatisticsPage(): String = "my_purchase_list"

    override fun isEdgeSupported(): Boolean = true

}
