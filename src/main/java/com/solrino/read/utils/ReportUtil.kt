/*
 * Opens the report page. reportComment fills a DataReportBean for a comment with the logged-in
 * uid. jumpToReport then appends the bean's parameters to the report URL from the IReaderService
 * provider and hands the result to JumpUtils.
 */
package com.solrino.read.utils

import android.content.Context
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.utils.JumpUtils
import com.solrino.data.common.BizType
import com.solrino.data.common.DataReportBean
import com.solrino.read.router.IReaderService
import app.router.UxRouter
import logging.Logger2

/**
 * Report Moment Clicked
 */
class ReportUtil {
    companion object {
        const val TAG: String = "ReportUtil"
        fun jumpToReport(context: Context?, reportBean: DataReportBean?) {
            if (reportBean == null) {
                Logger2.log(TAG, "cannot jump report page, because reportBean is null")
                return
            }
            // Any exception from the provider lookup or the jump is printed and swallowed, so
            // callers never see a failure.
            try {
                val iReaderService = UxRouter.getInstance().getProvider(IReaderService::class.java)
                JumpUtils.jump(context, iReaderService?.getReportUrl()  + reportBean.generateParams())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        fun reportComment(context: Context?, commentId: Long, commentContent: String?) {
            val reportBean = DataReportBean(LoginInfoManager.getInstance().uid)
            // The comment business type marks the report target as a comment. The content text may
            // be null.
            reportBean.bizType = BizType.COMMENT.code
            reportBean.contentId = commentId
            reportBean.content = commentContent
            jumpToReport(context, reportBean)
        }
    }
}
