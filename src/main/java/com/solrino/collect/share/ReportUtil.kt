/*
 * Opens the in-app report page for a piece of content. reportContent packs a content id, text,
 * reporter uid and biz type into a DataReportBean. jumpToReportPage then appends the bean's
 * generated parameters to the given URL and hands the result to JumpUtils. The companion's
 * reportUrl picks a test or production endpoint from AppConfig.isDebug().
 */
package com.solrino.collect.share

import android.content.Context
import com.solrino.common.utils.JumpUtils
import com.solrino.data.common.DataReportBean
import app.shared.AppConfig
import logging.Logger2

class ReportUtil {

    companion object {

        const val TAG = "com.solrino.collect.share.ReportUtil"

        val reportUrl: String
            get() = if (AppConfig.isDebug()) {
                "http://test.reading-app.example/h5/novel/report"
            } else {
                "https://api.reading-app.example/h5/novel/report"
            }


        /**
         * Defaults give empty content and a zero uid and biz type. The reportUrl parameter shadows
         * the companion property of the same name, so the URL used is whatever the caller passes.
         */
        fun reportContent(
            context: Context?,
            contentId: Long,
            content: String = "",
            reportUid: Long = 0,
            bizType: Long = 0,
            reportUrl: String?,
        ) {
            val bean = DataReportBean(reportUid)
            bean.setBizType(bizType)
            bean.setContentId(contentId)
            bean.setContent(content)
            jumpToReportPage(context, bean, reportUrl)
        }

        fun jumpToReportPage(context: Context?, bean: DataReportBean?, reportUrl: String?) {
            // A null context or an empty URL only logs under TAG and returns, so no page opens.
            if (context == null) {
                Logger2.log(TAG, "cannot jump report page, because context is null")
                return
            }
            if (!reportUrl.isNullOrEmpty()) {
                // Exceptions thrown by the jump are caught and printed, so they do not propagate
                // to the caller.
                try {
                    JumpUtils.jumpToUrl(
                        context,
                        reportUrl + bean?.generateParams()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Logger2.log(TAG, "cannot jump report page, because reportUrl is null")
            }
        }
    }
}
