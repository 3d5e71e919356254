/*
 * Loads a chapter's comments page by page, reports them to IReaderCommentListUI, and sends likes
 * and new comments. refreshData resets to page 1 and loadMore advances the page; both go through
 * requestPage, which picks the newest-first or the hot endpoint from sortType. Each callback
 * checks that the view is still attached before touching it.
 */
package com.solrino.read.accesory.comment

import app.api.CommentApi
import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.base.network.HomeBgAdapter
import com.solrino.base.network.UxinHeaders
import com.solrino.data.common.BizType
import com.solrino.response.ResponseCommentInfo
import com.solrino.response.ResponseCommentList
import com.solrino.response.ResponseLikeInfo
import com.solrino.read.accesory.comment.ReaderCommentListFragment.Companion.PAGE_SIZE
import com.solrino.read.accesory.comment.view.CommentSortView

/**
 * A chapter's first-level comments (the book as root, the chapter as parent), hot or newest first,
 * paged; likes a comment and publishes one under the chapter.
 */
class ReaderCommentListPresenter : BaseMvpLifecycle<IReaderCommentListUI>() {
    private var novelId: Long = 0
    private var chapterId: Long = 0
    private var sortType: Int = CommentSortView.SORT_BY_HOT
    /**
     * The 1-based page to request; refreshData resets it, loadMore raises it, and a failed later
     * page rolls it back.
     */
    private var pageNo = 1

    fun setNovelId(novelId: Long?) {
        this.novelId = novelId ?: 0
    }

    fun setChapterId(chapterId: Long?) {
        this.chapterId = chapterId ?: 0
    }

    fun setSortType(sortType: Int?) {
        this.sortType = sortType ?: CommentSortView.SORT_BY_HOT
    }

    fun refreshData() {
        pageNo = 1
        requestPage()
    }

    fun loadMore() {
        pageNo++
        requestPage()
    }

    private fun requestPage() {
        // Captured so that each callback reports the page it asked for, even if pageNo changes
        // meanwhile.
        val page = pageNo
        val callback = object : HomeBgAdapter<ResponseCommentList>() {
            override fun onResponse(response: ResponseCommentList?, headers: UxinHeaders?, code: Int, httpMessage: String?, extra: String?) {
                if (isViewModelEmpty()) return
                val wrap = response?.data
                val list = ArrayList<DataCommentUI>()
                // Every item arrives as a plain comment row; this presenter adds no separator and
                // passes null for the self-comment list.
                wrap?.data?.data?.forEach { list.add(DataCommentUI(it)) }
                viewModel.reloadData()
                // Set from hasNextPage, so a missing wrapper turns it off.
                viewModel.setRetryEnabled(wrap?.isHasNextPage == true)
                viewModel.onCommentUpdate(list, null, page == 1)
            }

            override fun onError(throwable: Throwable?) {
                if (isViewModelEmpty()) return
                // A failed page 3 sets pageNo back to 2, so the next loadMore asks for page 3
                // again; page 1 stays 1.
                if (page > 1) pageNo--
                viewModel.reloadData()
            }
        }
        val type = BizType.CH_NOVEL_CHAPTER.code
        // Only SORT_BY_TIME uses queryComments; any other value, including the default hot sort,
        // uses commentList.
        if (sortType == CommentSortView.SORT_BY_TIME) {
            CommentApi.getDefault().queryComments(novelId, chapterId, type, BizType.CH_NOVEL.code, page, PAGE_SIZE,
                viewModel.trackingPageName, 0, callback)
        } else {
            CommentApi.getDefault().commentList(novelId, chapterId, type, BizType.CH_NOVEL.code, null, null, null, page, PAGE_SIZE,
                viewModel.trackingPageName, 0, callback)
        }
    }

    fun likeComment(item: DataCommentUI, position: Int) {
        val comment = item.comment ?: return
        // Opt 1 likes and opt 2 unlikes, chosen from the current isLiked flag.
        val opt = if (comment.isLiked == 1) 2 else 1
        CommentApi.getDefault().likeComment(comment.rootId, BizType.CH_NOVEL_CHAPTER.code, comment.commentId, opt,
            viewModel.trackingPageName, object : HomeBgAdapter<ResponseLikeInfo>() {
                override fun onResponse(response: ResponseLikeInfo?, headers: UxinHeaders?, code: Int, httpMessage: String?, extra: String?) {
                    if (isViewModelEmpty() || response?.isSuccess != true) return
                    comment.isLiked = if (opt == 1) 1 else 0
                    // The local count moves with the like and is floored at 0, so unliking at a
                    // count of 0 leaves 0.
                    comment.likeCount = (comment.likeCount + if (opt == 1) 1 else -1).coerceAtLeast(0)
                    viewModel.onLikeCommentUpdate(comment, position)
                }

                override fun onError(throwable: Throwable?) {
                }
            })
    }

    fun publishComment(novelId: Long?, chapterId: Long?, content: String) {
        // Blank text sends nothing. Null ids become 0, and the chapter id fills both of its slots
        // in the request.
        if (content.isBlank()) return
        val rootId = novelId ?: 0
        val subId = chapterId ?: 0
        CommentApi.getDefault().sendComment(1, rootId, BizType.CH_NOVEL.code, subId, subId, BizType.CH_NOVEL_CHAPTER.code,
            null, content, 0, 0, 0, viewModel.trackingPageName, object : HomeBgAdapter<ResponseCommentInfo>() {
                override fun onResponse(response: ResponseCommentInfo?, headers: UxinHeaders?, code: Int, httpMessage: String?, extra: String?) {
                    if (isViewModelEmpty() || response?.isSuccess != true) return
                    viewModel.publishCommentSuccess(response.data)
                }

                override fun onError(throwable: Throwable?) {
                }
            })
    }
}
