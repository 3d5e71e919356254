/*
 * Shows a book's chapters as one vertical RecyclerView list of ScrollPageInfo entries, one item
 * per page, and picks for each item a loading, retry, paid or readable layout from the page's load
 * status and whether the chapter can be read for free. Every item view holds a
 * VerticalScrollContentTextView plus four ViewStubs that are inflated only when first needed and
 * then shown or hidden on later binds. Callers fill the list with setPages or splice chapters in
 * with appendChapter, and each bind resets the item's height to match the chosen state. The single
 * chapter-end click listener is passed to both the chapter-end and pay views.
 */
package com.solrino.read.page

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.entities.TextPage
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.page.entities.data.ScrollPageInfo
import com.solrino.read.page.provider.ReadPageProvider
import com.solrino.read.page.widget.ReadChapterEndInteractionView
import com.solrino.read.page.widget.ReadChapterPayView
import com.solrino.read.youth.page.format
import reader.R2

/**
 * Item clicks are forwarded to the callback as onPageScrollEnd; chapter-end and pay clicks go to
 * clickListener instead.
 */
class ScrollChapterAdapter(private val callback: VerticalScrollReadView.CallBack) : RecyclerView.Adapter<ScrollChapterAdapter.ScrollItemHolder>() {

    /**
     * Backing list for positions; setPages replaces it with a copy, appendChapter inserts into it
     * in place.
     */
    private var pages: MutableList<ScrollPageInfo> = mutableListOf()
    private var clickListener: ReadChapterEndInteractionView.ClickListener? = null

    /**
     * Caches the views of one item; the stub-backed fields stay null until the matching show
     * method inflates them, so every access to them is null-safe.
     */
    inner class ScrollItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var container: ConstraintLayout
        var contentView: VerticalScrollContentTextView
        var loadingStub: ViewStub
        var loadingView: View? = null
        var loadingIcon: AppCompatImageView? = null
        var loadingText: AppCompatTextView? = null
        var retryStub: ViewStub
        var retryView: View? = null
        var retryButton: AppCompatTextView? = null
        var retryIcon: AppCompatImageView? = null
        var retryText: AppCompatTextView? = null
        var interactionStub: ViewStub
        var chapterEndView: View? = null
        var payStub: ViewStub
        var payView: ReadChapterPayView? = null
        init {
            container = itemView.findViewById(R2.id.container_scroll)
            contentView = itemView.findViewById(R2.id.scroll_content_view)
            loadingStub = itemView.findViewById(R2.id.loading_view_stub)
            retryStub = itemView.findViewById(R2.id.retry_view_stub)
            interactionStub = itemView.findViewById(R2.id.interaction_view_stub)
            payStub = itemView.findViewById(R2.id.pay_view_stub)
            // Starts the text area at the visible page height; showContent later resizes it to the
            // real page height.
            contentView.layoutParams.height = ReadPageProvider.getVisibleHeight()
            itemView.setOnClickListener {
                callback.onPageScrollEnd()
            }
        }
    }

    /**
     * A holder can be recycled from any state, so each bind of this state clears the text and
     * hides every other overlay.
     */
    private fun showLoading(holder: ScrollItemHolder) {
        if (holder.loadingView == null) {
            holder.loadingView = holder.loadingStub.inflate()
        }
        holder.loadingView?.let {
            holder.loadingIcon = it.findViewById(R2.id.iv_read_loading)
            (holder.loadingIcon?.drawable as? AnimationDrawable)?.start()
            holder.loadingText = it.findViewById(R2.id.tv_read_loading)
            // The selected state tracks the dark theme, so the text colour can follow it.
            holder.loadingText?.isSelected = ReadBookConfig.isDarkTheme
        }
        holder.container.layoutParams?.height = ReadPageProvider.getVisibleHeight()
        // Draws an empty page so no text from an earlier bind of this recycled holder shows under
        // the overlay.
        val emptyPageContent = TextPage()
        holder.contentView.setContent(emptyPageContent.format())

        holder.loadingView?.visibility = View.VISIBLE
        holder.retryView?.visibility = View.GONE
        holder.chapterEndView?.visibility = View.GONE
        holder.payView?.visibility = View.GONE
    }

    /**
     * Shows an error overlay whose button prepares the chapter again.
     */
    private fun showRetry(holder: ScrollItemHolder, pageInfo: ScrollPageInfo) {
        if (holder.retryView == null) {
            holder.retryView = holder.retryStub.inflate()
        }
        holder.retryView?.let { it ->
            holder.retryButton = it.findViewById(R2.id.btn_retry)
            // Set again on every bind so the click uses this bind's pageInfo and not one from an
            // earlier use of the holder.
            holder.retryButton?.setOnClickListener { view ->
                openChapter(pageInfo, view)
            }
            holder.retryIcon = it.findViewById(R2.id.iv_retry)
            holder.retryText = it.findViewById(R2.id.tv_retry)
            // A chapter with a content URL gets the network-error text and icon; one with an empty
            // URL gets the content-error pair.
            if (pageInfo.bookChapter.content_url.isNotEmpty()) {
                holder.retryText?.text = ResourceUtils2.getString(R2.string.reader_load_novel_net_error)
                holder.retryIcon?.setImageDrawable(ResourceUtils2.getDrawable(R2.drawable.reader_icon_error_no_network))
            } else {
                holder.retryText?.text = ResourceUtils2.getString(R2.string.reader_load_chapter_content_error)
                holder.retryIcon?.setImageDrawable(ResourceUtils2.getDrawable(R2.drawable.reader_icon_error_list_empty))
            }
        }
        holder.container.layoutParams?.height = ReadPageProvider.getVisibleHeight()
        val emptyPageContent = TextPage()
        holder.contentView.setContent(emptyPageContent.format())
        holder.loadingView?.visibility = View.GONE
        holder.retryView?.visibility = View.VISIBLE
        holder.chapterEndView?.visibility = View.GONE
        holder.payView?.visibility = View.GONE
    }

    /**
     * Sizes the item from the real page. Free chapters use the page height, plus the chapter-end
     * view on the last page. Paid chapters fill the visible height and show the pay view. A null
     * page shows an empty page at the visible height.
     */
    private fun showContent(pageInfo: ScrollPageInfo, holder: ScrollItemHolder, isLastItem: Boolean) {
        val page = pageInfo.page
        if (page != null) {
            if (pageInfo.bookChapter.canFreeReadChapter()) {
                if (pageInfo.isLastPage) {
                    holder.contentView.layoutParams?.height = page.height.toInt()
                    // Example: a page height of 1200.7 truncates to 1200, and with a
                    // chapterEndViewHeight of 300 the container becomes 1500, leaving room below
                    // the text for the interaction view.
                    holder.container.layoutParams?.height = page.height.toInt() + pageInfo.chapterEndViewHeight
                    if (holder.chapterEndView == null) {
                        holder.chapterEndView = holder.interactionStub.inflate()
                    }
                    val cev = holder.chapterEndView
                    // Data and the listener are set only when the inflated view is a
                    // ReadChapterEndInteractionView; otherwise it is just shown.
                    if (cev is ReadChapterEndInteractionView) {
                        cev.setClickListener(clickListener)
                        cev.setInteractionData(pageInfo.bookChapter, isLastItem)
                    }
                    holder.chapterEndView?.visibility = View.VISIBLE
                } else {
                    holder.contentView.layoutParams?.height = page.height.toInt()
                    holder.container.layoutParams?.height = page.height.toInt()
                    holder.chapterEndView?.visibility = View.GONE
                }
                holder.payView?.visibility = View.GONE
            } else {
                holder.contentView.layoutParams?.height = ReadPageProvider.getVisibleHeight()
                holder.container.layoutParams?.height = ReadPageProvider.getVisibleHeight()
                if (holder.payView == null) {
                    holder.payView = holder.payStub.inflate() as ReadChapterPayView
                }
                holder.payView?.clickListener = clickListener
                holder.payView?.setData(pageInfo.bookChapter)
                holder.payView?.visibility = View.VISIBLE
                holder.chapterEndView?.visibility = View.GONE
            }
            // Both free and paid chapters draw the page text; for a paid chapter the container is
            // cut to the visible height.
            holder.contentView.setContent(page)
        } else {
            val emptyPageContent = TextPage()
            holder.contentView.setContent(emptyPageContent.format())
            holder.container.layoutParams?.height = ReadPageProvider.getVisibleHeight()
            holder.chapterEndView?.visibility = View.GONE
            holder.payView?.visibility = View.GONE
        }
    }

    /**
     * Asks ReadBook to prepare the page's chapter from index 0; the view argument is not read.
     */
    private fun openChapter(bookPage: ScrollPageInfo, view: View) {
        ReadBook.prepareChapter(bookPage.chapterIndex, 0)
    }

    fun getSize(): Int {
        return pages.size
    }

    fun clearPages() {
        pages.clear()
    }

    fun getClickListener(): ReadChapterEndInteractionView.ClickListener? {
        return clickListener;
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Returns the live list, so changes made through it reach no RecyclerView notify call.
     */
    fun getPages(): MutableList<ScrollPageInfo> {
        return pages
    }

    /**
     * Any position outside 0 until size, such as a stale position, gives null instead of throwing.
     */
    fun getPageInfo(pos: Int): ScrollPageInfo? {
        return if (pos in 0 until pages.size) pages[pos] else null
    }

    /**
     * Inserts a chapter's pages right after position, but only when ReadBook does not yet hold the
     * chapter's id; otherwise nothing changes and isFinish is not called. position + 1 must not
     * exceed the list size, or addAll throws. Example: position 4 with 3 pages puts them at 5, 6
     * and 7.
     */
    fun appendChapter(scrollPageInfos: List<ScrollPageInfo>, position: Int, chapter: BookChapter, isFinish: (() -> Unit)? = null) {
        if (!ReadBook.containsBookChapter(chapter.chapter_id)) {
            // Rebinds the anchor item, whose last-item flag in onBindViewHolder can change once
            // items follow it.
            notifyItemChanged(position)
            scrollPageInfos.let {
                if (it.isNotEmpty()) {
                    pages.addAll(position + 1, it)
                }
            }
            // Runs even for an empty list, in which case the inserted range has size 0.
            notifyItemRangeInserted(position + 1, scrollPageInfos.size)
            isFinish?.invoke()
        }
    }

    override fun onBindViewHolder(holder: ScrollItemHolder, position: Int) {
        val pageInfo = getPageInfo(position)
        if (pageInfo == null) {
            return
        }
        val loadStatus = pageInfo.chapterLoadStatus
        // Statuses 10000 and 10003 take the loading branch and 10002 the retry branch; any other
        // value counts as loaded.
        if (loadStatus == 10000 || loadStatus == 10003) {
            //loading
            showLoading(holder)
        } else if (loadStatus == 10002) {
            //retry
            showRetry(holder, pageInfo)
        } else {
            //content
            showContent(pageInfo, holder, position == getSize() - 1)
            holder.loadingView?.visibility = View.GONE
            holder.retryView?.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollItemHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R2.layout.reader_vertical_scroll_item_view, parent, false)
        return ScrollItemHolder(view)
    }

    fun setChapterEndClickListener(clickListener: ReadChapterEndInteractionView.ClickListener?) {
        this.clickListener = clickListener
    }

    fun setPages(scrollInfoList: List<ScrollPageInfo>) {
        // Copies the input so later changes to the caller's list do not reach the adapter, then
        // rebinds every item.
        this.pages = scrollInfoList.toMutableList()
        notifyDataSetChanged()
    }
}
