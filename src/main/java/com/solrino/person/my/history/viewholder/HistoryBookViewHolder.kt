/*
 * Shows a book from the reading history with its cover, author and a button that adds the book to
 * the shelf. bind records the current Book and its collected flag, and the click listener reads
 * both, so a click acts on whichever book is bound at that moment. The server callback compares
 * the bound book with the one captured at click time. This keeps a row that was recycled during
 * the request from being updated with another book's result.
 */
package com.solrino.person.my.history.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.network.BaseResponseObserver
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.visitor.ThrottledClickListener
import com.solrino.base.network.ResponseNoData
import com.solrino.data.read.Book
import com.solrino.person.R
import com.solrino.person.my.history.MyHistoryBookHelper
import com.solrino.sharedbox.attention.AppointmentButton
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp
import app.download.viewholder.DownloadItemViewHolder

class HistoryBookViewHolder(itemView: View) :
    DownloadItemViewHolder<TimelineItemResp>(itemView) {

    var appointmentButton: AppointmentButton? = null
    /**
     * Mirrors book.isCollected after bind and is flipped only after a successful request.
     */
    private var collected = false
    private var book: Book? = null

    init {
        bindViews()
    }

    fun bindViews() {
        appointmentButton = itemView.findViewById(R.id.iv_add_book)
        appointmentButton?.show()
        // Loader options for the small badge icon and the cover, applied on every later display
        // call.
        smallCoverOptions
            .size(19, 12)
            .placeholder(R.color.transparent)
        coverOptions.width(72).height(96).placeholder(R.color.color_F6F6F6)
        appointmentButton?.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View?) {
                this@HistoryBookViewHolder.book?.let {
                    // Only an uncollected book sends the request; a click on a collected book does
                    // nothing.
                    if (!this@HistoryBookViewHolder.collected) { //收藏逻辑
                        MyHistoryBookHelper.clearBookHistory(itemView.context, it.novel_id, collected,
                            object : BaseResponseObserver<ResponseNoData>() {
                                override fun onSuccess(data: ResponseNoData?) {
                                    if (data?.isSuccess == true) {
                                        ToastUtils.showToast(R.string.person_add_shelf_success)
                                        // If the row was rebound to another book while the request
                                        // ran, only the clicked Book object is marked collected.
                                        // The row's current button and flag are left untouched.
                                        if (book !== it) {
                                            it.is_collect = 1
                                            return
                                        }
                                        // The button animates before the flag flips, so it gets
                                        // the new state. is_collect then stores 1 for collected
                                        // and 2 otherwise.
                                        setFollowed(!collected)
                                        collected = !collected
                                        book?.is_collect = (if (collected) 1 else 2)
                                    }
                                }

                                // Errors leave the button, the flag and the book unchanged.
                                override fun onErrorResult(throwable: Throwable) {
                                }
                            })
                    }
                }
            }
        })
    }

    fun setFollowed(collected: Boolean) {
        appointmentButton?.setFollowedAnimated(collected)
    }

    /**
     * Passing true hides the button and false shows it.
     */
    fun setAppointmentVisible(isVisible: Boolean) {
        if (isVisible) {
            appointmentButton?.let { it.setGone() }
        } else {
            appointmentButton?.let { it.show() }
        }
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        if (resp == null) {
            return
        }

        // Only novelV2Resp is read; items without it keep the row hidden.
        val book = resp.novelV2Resp ?: return
        this.book = book
        itemView.visibility = View.VISIBLE
        ImageLoader2.getInstance().display(coverIcon, book.cover_img, coverOptions)
        ImageLoader2.getInstance().display(symbolIcon, book.novel_icon, smallCoverOptions)

        titleView?.text = book.title
        subTitleView?.show()
        subTitleView?.text = book.author_name

        collected = book.isCollected
        // Uses the non-animated setter, unlike setFollowed, so a rebind shows the state directly.
        appointmentButton?.setFollowed(collected)
        descView?.text = book.read_chapter_time
    }
}
