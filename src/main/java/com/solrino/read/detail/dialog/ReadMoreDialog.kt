/*
 * Bottom-anchored dialog that offers report and cancel actions for a book. Constructor values are
 * copied into fields, onCreate inflates the layout and styles the window, and bindViews routes
 * both buttons to one click listener. Report fetches share content for the book. Once both share
 * templates are present, it builds share info whose report data opens the report screen, and then
 * the dialog closes.
 */
package com.solrino.read.detail.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.utils.ReportUtil
import com.solrino.response.ResponsePersonShareContent
import com.solrino.router.share.SocialShareInfo
import logging.Logger2
import app.api2.ApiClient
import reader.R

/**
 * Dialog with report/cancel actions.
 */
class ReadMoreDialog(activity: BaseActivity,
                     requestPage: String,
                     bookId: Long,
                     authorId: Long? = 0,
                     shareId: Long = 0,
                     sourceName: String? = "",
                     sourceType: String? = "") : Dialog(activity, 0) {
    var reportView: AppCompatTextView? = null
    var cancelView: AppCompatTextView? = null
    var activity: BaseActivity = activity
    var requestPage: String = requestPage
    var bookId: Long = 0
    /**
     * Overwritten in init with the constructor value, which defaults to 0 but may be passed as
     * null.
     */
    var authorId: Long? = null
    var shareId: Long = 0
    var sourceName: String? = ""
    var sourceType: String? = ""

    init {
        // The constructor parameters shadow these fields, so the this qualifier is needed to copy
        // them in.
        this.bookId = bookId
        this.authorId = authorId
        this.shareId = shareId
        this.sourceName = sourceName
        this.sourceType = sourceType
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent, so the layout's root params are not applied; the window
        // layout below sets the size instead.
        val view = LayoutInflater.from(context).inflate(R.layout.reader_dialog_more, null)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(ResourceUtils2.getColor(R.color.reader_color_33000000)))
        // Full width and content height, pinned to the bottom with the bottom sheet animation, so
        // the plain dialog is placed like a sheet.
        window?.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
        window?.setGravity(Gravity.BOTTOM)
        bindViews(view)
    }

    private fun bindViews(view: View?) {
        reportView = view?.findViewById(R.id.tv_report)
        cancelView = view?.findViewById(R.id.tv_cancel)

        reportView?.setOnClickListener(onClickListener)
        cancelView?.setOnClickListener(onClickListener)
    }

    /**
     * The property is initialized during construction, so it already exists when onCreate later
     * calls bindViews.
     */
    val onClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // Clicks are matched by view id; any other id does nothing.
            when (v?.id) {
                R.id.tv_cancel -> dismiss()
                R.id.tv_report -> requestShareContent()
            }
        }
    }

    fun requestShareContent() {
        ApiClient.fetchPersonShare(requestPage, bookId, authorId,
            object : BaseResponseObserver<ResponsePersonShareContent>() {
                override fun onSuccess(t: ResponsePersonShareContent?) {
                    // If the activity is destroyed, the result is dropped and the dialog is left
                    // as it is.
                    if (activity.isDestroyed) return
                    if (t != null && t.isSuccess && t.data != null) {
                        // Both the weibo and the other templates must be non-null; if either is
                        // missing, nothing happens and the dialog stays open.
                        t.data?.let { data ->
                            data.weiboTemplate?.let { weibo ->
                                data.otherTemplate?.let { other ->
                                    val socialShareInfo = SocialShareInfo.SocialShareInfoBuilder
                                        .obtain(0, "-1", requestPage, bookId)
                                        .setTitle(other.title)
                                        .setRequestPage(weibo.title)
                                        .setDescription(other.copywriter)
                                        .setLink(weibo.copywriter + "  " + weibo.url)
                                        .setWeiboText(other.thumbImgPicUrl)
                                        .setBehaviorPage(weibo.thumbImgPicUrl)
                                        .setQqText(other.url)
                                        .setQzoneText(weibo.url)
                                        .setShareType(0)
                                        .setSource(weibo.thumbImgPicUrl)
                                        .setLiveTitle("YOUR_MINIPROGRAM_ID")
                                        .setSharePicUrl("/package/novel-text/pages/novel-text-index/novel-text-index?novel_id=$bookId")
                                        .setShareText(other.miniprogramUrl)
                                        .setReportInfoWithCover(shareId, bookId, sourceName, sourceType)
                                        .build()
                                    // Opens the report screen with the reportBean of the built
                                    // share info, which was given shareId, bookId, sourceName and
                                    // sourceType.
                                    activity.let {
                                        ReportUtil.jumpToReport(it, socialShareInfo.reportBean)
                                    }
                                    // Dismissed only after the report screen has been requested.
                                    dismiss()
                                }
                            }
                        }
                    }
                }

                override fun onErrorResult(throwable: Throwable) {
                    // A failure is only logged; the dialog stays open so the user can tap report
                    // again.
                    Logger2.error("ReadMoreDialog", "error = " + throwable.message)
                }
            })
    }
}
