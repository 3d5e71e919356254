/*
 * Implements the reader module's service, registered under an ARouter path, so other modules can
 * open an author page, open the comment screen, get the report page address and start novel
 * sharing without linking to the reader classes. Sharing is the only multi-step path. shareNovel
 * logs an analytics event, shows a loading indicator and requests share content.
 * ReportShareCallback then dismisses the indicator and, if both share templates came back, builds
 * the share info and launches the share screen with the address from getReportUrl. The callback
 * holds the activity only through a weak reference and calls back into this service for the report
 * address.
 */
package com.belvazo.novels.router

import android.app.Activity
import android.content.Context
import app.api2.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseResponseObserver
import com.solrino.collect.share.SocialShareActivity
import com.solrino.common.analytics.Analytics
import com.solrino.data.share.DataShorLinkBean
import com.solrino.read.accesory.author.AuthorFragment
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.read.router.IReaderService
import com.solrino.response.ResponsePersonShareContent
import com.solrino.router.share.ShareParams
import com.solrino.router.share.SocialShareInfo
import app.shared.AppConfig
import log.Logger2
import app.core.ServiceLocator
import java.lang.ref.WeakReference

@Route(path = "/reader_module/service")
class ReaderServiceImpl : IReaderService {

    /**
     * Nothing to set up, since the service keeps no state.
     */
    override fun init(context: Context?) {
    }

    /**
     * A null activity makes this a no-op, and userId is passed on as given, including null.
     */
    override fun openAuthor(activity: Activity?, userId: Long?) {
        if (activity != null) {
            AuthorFragment.show(activity, userId)
        }
    }

    override fun getReportUrl(): String {
        // AppConfig.isDebug() is checked on each call, so debug builds get the test host and
        // release builds get the production host.
        return if (AppConfig.isDebug())
            "http://test.reader.example/h5/novel/report"
        else
            "https://api.reader.example/h5/novel/report"
    }

    override fun openReadComment(activity: Activity?, bookId: Long?, threadId: Long?, replyId: Long?, beReplyUserId: Long?) {
        if (activity != null) {
            // The ids are passed in the order bookId, replyId, beReplyUserId, threadId, which
            // differs from this method's parameter order.
            ReadCommentActivity.start(activity, 4098, bookId, replyId, beReplyUserId, threadId)
        }
    }

    override fun shareNovel(
        baseActivity: BaseActivity?,
        channel: String?,
        novelId: Long,
        reportId: Long?,
        reportType: Int,
        reportReason: String?,
        targetUserId: Long,
        isShowSecond: Boolean
    ) {
        // The event carries only the novel id, keyed by ReaderParamKeys, and is sent before the
        // request, so the share tap is counted even if the request fails.
        val params = mutableMapOf<String, String>()
        params[ReaderParamKeys.getNovelId()] = novelId.toString()
        Analytics.getInstance()
            .buildEvent(baseActivity, "action_topic", "novel_detail_share")
            .setType("1")
            .setParams(params)
            .send()
        // The weak reference lets the activity be released if it closes while the request is
        // pending; the callback then gets null and does nothing.
        val reference = WeakReference<BaseActivity?>(baseActivity)
        // With a null activity no indicator is shown, and the callback later finds no activity and
        // returns without launching anything.
        baseActivity?.showDefaultLoading()
        val reportShareCallback = ReportShareCallback(
            reference,
            channel,
            novelId,
            reportType,
            targetUserId,
            reportId,
            reportReason,
            isShowSecond,
            this)
        // reportId may still be null here; only the report info built in the callback replaces
        // null with 0.
        ApiClient.fetchPersonShare(channel, novelId, reportId, reportShareCallback)
    }

    /**
     * Handles the reply to the share-content request and holds every value needed to build the
     * share screen, because shareNovel has already returned when the reply arrives.
     */
    private class ReportShareCallback(
        private val reference: WeakReference<BaseActivity?>?,
        private val channel: String?,
        private val novelId: Long,
        private val reportType: Int,
        private val targetUserId: Long,
        private val reportId: Long?,
        private val reportReason: String?,
        private val isShowSecond: Boolean,
        private val reader: ReaderServiceImpl
    ) : BaseResponseObserver<ResponsePersonShareContent>() {

        override fun onErrorResult(throwable: Throwable) {
            Logger2.error("ReaderModelServiceImpl", "error = " + throwable.message)
            // The !! holds for shareNovel, which always passes a WeakReference; only the activity
            // it refers to may be null.
            val context = reference!!.get()
            // A finishing or destroyed activity must not be touched, so in that case the error is
            // only logged and the indicator is left alone.
            if (context == null || context.isFinishing || context.isMarkedDestroyed) {
                return
            }
            // Dismissing the indicator is the only visible reaction to a failure; no message is
            // shown.
            context.dismissLoading()
        }

        override fun onSuccess(responsePersonShareContent: ResponsePersonShareContent?) {
            val context = reference!!.get()
            if (context == null || context.isFinishing || context.isMarkedDestroyed) {
                return
            }
            // The indicator is dismissed before the reply is checked, so a failed or incomplete
            // reply ends silently with nothing launched.
            context.dismissLoading()
            if (responsePersonShareContent != null
                && responsePersonShareContent.isSuccess()
                && responsePersonShareContent.getData() != null
            ) {
                val data = responsePersonShareContent.getData()
                if (data != null) {
                    val wbText = data.getWeiboTemplate()
                    val qText = data.getOtherTemplate()
                    // Both templates feed the share info, so if either one is missing the share
                    // stops here, after the indicator is already gone.
                    if (wbText == null || qText == null) {
                        return
                    }
                    // Fields are taken from both templates. For example, the title comes from the
                    // other template, while the link joins the Weibo template's copywriter and URL
                    // with two spaces. A null reportId becomes 0 in the report info, and the
                    // reporter id is the current account's uid.
                    val info = SocialShareInfo.SocialShareInfoBuilder.obtain(0, "-1", channel, novelId)
                        .setTitle(qText.getTitle())
                        .setRequestPage(wbText.getTitle())
                        .setDescription(qText.getCopywriterDesc() + " \r\n " + qText.getCopywriter())
                        .setLink(wbText.getCopywriter() + "  " + wbText.getUrl())
                        .setWeiboText(qText.getThumbImgPicUrl())
                        .setBehaviorPage(wbText.getThumbImgPicUrl())
                        .setQqText(qText.getUrl())
                        .setQzoneText(wbText.getUrl())
                        .setShareType(reportType)
                        .setSource(wbText.getThumbImgPicUrl())
                        .setShortLinkBean(DataShorLinkBean(qText.getUrl()))
                        .setLiveTitle("YOUR_MINI_PROGRAM_ID")
                        .setSharePicUrl("/package/novel-text/pages/novel-text-index/novel-text-index?novel_id=" + novelId)
                        .setShareText(qText.getMiniprogramUrl())
                        .setReportInfoWithContent(targetUserId, novelId, reportId ?: 0L, reportReason)
                        .setReporterId(ServiceLocator.getInstance().getAccountService().getUid())
                        .build()
                    // isShowSecond selects the mode: when it is true, 1 xor 1 gives 0; when it is
                    // false, 1 xor 0 gives 1.
                    val params = ShareParams.ShareParamsBuilder.create()
                        .setDefaultValue(1)
                        .setPosterType(0)
                        .setButtonType(0)
                        .setModeType(1 xor (if (isShowSecond) 1 else 0))
                        .build()
                    // The share screen's result comes back to the activity under
                    // SHARE_REQUEST_CODE, and the report address is read from the service at
                    // launch time.
                    SocialShareActivity.LAUNCHER.launch(context, info, params, reader.getReportUrl(), SHARE_REQUEST_CODE)
                }
            }
        }
    }

    companion object {

        /**
         * Request code under which the share screen's result is delivered.
         */
        const val SHARE_REQUEST_CODE = 100
    }
}
