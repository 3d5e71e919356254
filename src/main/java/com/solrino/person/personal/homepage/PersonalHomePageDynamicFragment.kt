/*
 * Shows a user's dynamic list on the personal home page, with options to pin or unpin an item. A
 * caller builds the fragment through createFragment, which packs the arguments into a Bundle.
 * createPresenter hands that Bundle to PersonalHomePagePresenter, which reads the uid and type
 * filter from it. The first onResume starts loading. Pin and unpin taps go to
 * presenter.requestSetTop, and each one is also reported to Analytics.
 */
package com.solrino.person.personal.homepage

import android.os.Bundle
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.dynamic.flow.DynamicFlowView
import com.solrino.common.analytics.Analytics
import com.solrino.person.R2
import com.solrino.unitydata.TimelineItemResp
import com.solrino.collect.login.account.LoginInfoManager
import page.source.PageSource

/**
 * 个人主页 - 动态列表页
 */
class PersonalHomePageDynamicFragment :
    DynamicBaseFragment<DynamicFlowView, PersonalHomePagePresenter>() {
    /**
     * The Bundle keys are public so that PersonalHomePagePresenter can read back the same
     * arguments that createFragment writes.
     */
    companion object {
        const val BUNDLE_BIZ_TYPE = "bundle_biz_type"
        const val BUNDLE_UID = "bundle_uid"
        const val BUNDLE_UXA_PAGE_ID = "bundle_uxa_page_id"
        const val BUNDLE_BUSINESS_TYPE = "bundle_business_type"

        /**
         * 创建页面
         * @param bizType 动态类型, business separate with comma
         * @param uid 用户ID
         * @param uxaPageId 页面ID
         */
        @JvmStatic
        fun createFragment(
            bizType: String?, businessType: Int, uid: Long,
            uxaPageId: String?,
        ): PersonalHomePageDynamicFragment {
            val args = Bundle()
            args.run {
                putString(BUNDLE_BIZ_TYPE, bizType)
                putLong(BUNDLE_UID, uid)
                putString(BUNDLE_UXA_PAGE_ID, uxaPageId)
                putInt(BUNDLE_BUSINESS_TYPE, businessType)
            }
            // The arguments are set before the fragment is returned, so they are in place when
            // createPresenter reads them.
            return PersonalHomePageDynamicFragment().apply { arguments = args }
        }
    }

    /**
     * Makes the refresh-enable and loadData step happen only on the first resume. Later resumes,
     * for example returning from another screen, do not reload the list.
     */
    private var firstResume = true

    override fun getPageSource(): PageSource {
        // If the presenter is null or its uid differs from the logged-in uid, the page counts as
        // someone else's profile.
        return if (presenter?.uid == LoginInfoManager.getInstance().getUid()) {
            PageSource.MINE
        } else {
            PageSource.USER_INFO
        }
    }

    override fun isCommentEnabled(): Boolean {
        return true
    }

    /**
     * Uses the comment hook as a pin toggle. An unpinned item is pinned at once. A pinned item is
     * unpinned only after the user confirms in a dialog.
     */
    override fun onCommentClick(resp: TimelineItemResp?) {
        resp ?: return

        // 上报类型：0 为置顶，1 为取消置顶
        if (!resp.isTopDynamic()) {
            presenter?.requestSetTop(resp.getRealId(), true, resp.itemType)
            reportToppingClick(0)
        } else {
            CommonUseDialog(activity)
                .setMessge(getString(R2.string.person_cancel_top_tips))
                .setConfirmClickListener {
                    presenter?.requestSetTop(
                        resp.getRealId(), false,
                        resp.itemType
                    )
                    reportToppingClick(1)
                }
                .hideTitleView()
                .show()
        }
    }

    private fun reportToppingClick(type: Int) {
        // The map carries only "type": "0" after a pin request and "1" after a confirmed unpin.
        val map = HashMap<String, String>(2).apply { this["type"] = type.toString() }
        Analytics
            .getInstance().newEvent(context, "default", "set_topping_click")
            .setType("1")
            .setParams(map)
            .report()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            // Refresh is turned on before the first load, so pull-to-refresh works once data
            // arrives.
            getSwipeLayout()?.isRefreshEnabled = true
            loadData()
            firstResume = false
        }
    }

    override fun createPresenter(): PersonalHomePagePresenter {
        return PersonalHomePagePresenter(arguments)
    }

    override fun getExtraParams(): HashMap<String, String> {
        val extraParams = HashMap<String, String>(2)
        // Sends an empty string rather than "null" when there is no presenter yet.
        extraParams["user"] = presenter?.uid?.toString() ?: ""
        return extraParams
    }
}
