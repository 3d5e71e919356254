/*
 * Declares the entry points that other modules reach through the router: opening an author's page
 * or a book's comment thread, giving the report URL, and sharing a novel together with its report
 * details.
 */
package com.solrino.read.router

import android.app.Activity
import com.solrino.base.baseclass.BaseActivity
import com.solrino.router.ali.IUxProvider

/**
 * The reader module's service, found through the router (ReaderServiceImpl).
 */
interface IReaderService : IUxProvider {

    fun openAuthor(activity: Activity?, userId: Long?)

    fun getReportUrl(): String

    fun openReadComment(activity: Activity?, bookId: Long?, threadId: Long?, replyId: Long?, beReplyUserId: Long?)

    fun shareNovel(
        baseActivity: BaseActivity?,
        channel: String?,
        novelId: Long,
        reportId: Long?,
        reportType: Int,
        reportReason: String?,
        targetUserId: Long,
        isShowSecond: Boolean
    )
}
