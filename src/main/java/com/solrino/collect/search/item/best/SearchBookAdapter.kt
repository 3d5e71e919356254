/*
 * Renders Book items as book cards, plus a "more" card for an item whose id equals MORE_ID, and
 * turns taps on either into navigation plus an analytics event. The view type from
 * getContentItemViewType is itself a layout resource id, so onCreateItemViewHolder inflates it
 * directly and marks that layout's clickable child. Data is bound in bindItemClickListeners. Taps
 * reach onItemChildClick because init registers the adapter as its own child-click listener.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemChildClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.DensityUtils
import app.config.AppResources
import searchpage.SearchView
import app.jump.JumpServiceHub

/**
 * 搜索 - 最佳 - 小说列表adapter
 */
class SearchBookAdapter(private val context: Context) : BaseListAdapter<Book>(),
    OnItemChildClickListener {

    val appContext: Context
        get() = context

    var sourceType = 0
    /**
     * Read on every tap: its uid is the tracked user id, with 0 when null. The "more" card does
     * nothing while it is null.
     */
    var loginUser: DataLogin? = null

    companion object {

        /**
         * Sentinel that getContentItemViewType checks: an item whose id is -777 is drawn with the
         * "more" layout instead of a book card.
         */
        const val MORE_ID = -777L
        private val TYPE_MORE_LAYOUT =
            AppResources.LayoutRes.search_result_lane_item_more_layout
        private val TYPE_BOOK_LAYOUT =
            AppResources.LayoutRes.search_result_lane_item_ta_book
    }

    init {
        setChildClickListener(this)
    }

    /**
     * 搜索 - 最佳 - 小说，点击小说上报
     */
    private fun trackBookClick(id: Long, userId: Long) {
        val param = HashMap<String, String>(8)
        // Casting the context to SearchView throws ClassCastException if the host does not
        // implement it, so both tracking methods require a SearchView context.
        param["search_word"] = (context as SearchView).searchWord
        param["search_type"] = (context as SearchView).searchType
        param["module_type"] = "209"
        param["biz_type"] = BizType.USER.code.toString()
        // content_id is left out when no login user is set, because the fallback uid 0 fails this
        // check; uid 1234 is sent as "1234".
        if (userId > 0) {
            param["content_id"] = userId.toString()
        }
        param["sub_content_id"] = id.toString()
        param["sub_biz_type"] = BizType.CH_NOVEL.code.toString()
        Analytics.getInstance().newEvent(context, "consume", "best_card_content_click").eventType("1").params(param).report()
    }

    /**
     * 搜索 - 最佳 - 小说，点击更多上报
     */
    private fun trackMoreClick(userId: Long) {
        val param = HashMap<String, String>(8)
        param["search_word"] = (context as SearchView).searchWord
        param["search_type"] = (context as SearchView).searchType
        param["module_type"] = "209"
        param["biz_type"] = BizType.CH_NOVEL.code.toString()
        if (userId > 0) {
            param["user"] = userId.toString()
        }
        Analytics.getInstance().newEvent(context, "consume", "click_more_recommend").eventType("1").params(param).report()
    }

    override fun onItemChildClick(adapter: BaseListAdapter<*>?, view: View?, position: Int) {
        when (view?.id) {
            AppResources.IdRes.cl_ta_books -> {
                // 点击小说
                val book = getItem(position)
                if (book != null) {
                    // Opens book detail before reporting; the same novel_id goes to navigation and
                    // to sub_content_id.
                    JumpServiceHub.getInstance().readerJumpService.jumpToBookDetail(context, book.novel_id)
                    trackBookClick(book.novel_id, loginUser?.uid ?: 0)
                }
            }
            AppResources.IdRes.card_more -> {
                // Without a login user there is no profile to open, so the tap is ignored and
                // nothing is reported.
                if (loginUser != null) {
                    JumpServiceHub.getInstance().personJumpService.launchUserProfile(
                        context,
                        loginUser?.uid ?: 0,
                    )
                    trackMoreClick(loginUser?.uid ?: 0)
                }
            }
        }
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, i: Int, i1: Int) {
        super.bindItemClickListeners(holder, i, i1)
        if (holder is BaseViewHolder) {
            val bookInfo = getItem(i)
            // A non-null item makes the row visible again, because a recycled holder may have been
            // hidden by the null branch below.
            if (bookInfo != null) {
                holder.itemView.show()
                if (getItemViewType(i) == TYPE_MORE_LAYOUT) {
                    holder.setTextRes(
                        AppResources.IdRes.more_tv,
                        AppResources.StringRes.person_search_look_more,
                    )
                } else {
                    holder.setTextOrHide(AppResources.IdRes.book_title, bookInfo.title)

                    ImageLoader2.getInstance().displayWithSize(
                        holder.findView(AppResources.IdRes.book_cover),
                        bookInfo.cover_img,
                        AppResources.DrawableRes.bg_placeholder_160_222,
                        72,
                        96,
                    )
                }
                return
            }
            holder.itemView.setGone()
        }
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        // The view type i is the layout resource id from getContentItemViewType, so it can be
        // inflated as-is; attaching is left to the RecyclerView.
        val view = inflater.inflate(
            i,
            parent,
            false,
        )
        val holder = BaseViewHolder(view, this)

        when (i) {
            TYPE_BOOK_LAYOUT -> {
                holder.setOnClickListener(AppResources.IdRes.cl_ta_books)
            }

            TYPE_MORE_LAYOUT -> {
                // The "more" card is resized in code to a 96 by 96 dp square, replacing the
                // parameters it got from inflation.
                view.layoutParams = RecyclerView.LayoutParams(
                    DensityUtils.dpToPx(96),
                    DensityUtils.dpToPx(96),
                )
                val moreText = view.findViewById<View>(AppResources.IdRes.more_tv)
                val moreLayoutParams = moreText.layoutParams
                // The margin and size changes apply only when the child sits in a LinearLayout;
                // any other parent type keeps its inflated parameters.
                if (moreLayoutParams is LinearLayout.LayoutParams) {
                    moreLayoutParams.topMargin = DensityUtils.dpToPx(5)
                    moreText.layoutParams = moreLayoutParams
                }
                val moreImg = view.findViewById<View>(AppResources.IdRes.more_iv)
                val moreImgLayoutParams = moreImg.layoutParams
                if (moreImgLayoutParams is LinearLayout.LayoutParams) {
                    moreImgLayoutParams.width = DensityUtils.dpToPx(52)
                    moreImgLayoutParams.height = DensityUtils.dpToPx(52)
                    moreImg.layoutParams = moreImgLayoutParams
                }
                holder.setOnClickListener(AppResources.IdRes.card_more)
            }
            else -> {}
        }
        return holder
    }

    override fun getContentItemViewType(i: Int): Int {
        val item = getItem(i)
        // For example, an item with id -777 yields the "more" layout, while any other id, or a
        // null item, yields the book layout.
        return if (item != null && item.id == MORE_ID) {
            TYPE_MORE_LAYOUT
        } else {
            TYPE_BOOK_LAYOUT
        }
    }
}
