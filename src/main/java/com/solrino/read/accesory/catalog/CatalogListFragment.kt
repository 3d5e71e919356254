/*
 * Paged chapter list for one book, with the loading itself delegated to CatalogListPresenter.
 * onPostInflate hides the title bar, disables pull-to-refresh and starts the first load. Each page
 * comes back through showChapterList, which either replaces or extends the adapter's data. It then
 * reports the book to bookLoadedListener.
 */
package com.solrino.read.accesory.catalog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.data.read.Book
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.view.TopSpacingItemDecoration
import reader.R

class CatalogListFragment : BaseListMVPFragment<CatalogListPresenter, CatalogAdapter>(), ChapterListView {

    companion object Launcher {
        const val TAG = "CatalogListFragment"

        /**
         * chapterId defaults to -1 when the caller gives none.
         */
        fun newInstance(bookId: Long?, chapterId: Long? = -1L): CatalogListFragment {
            return CatalogListFragment().also {
                it.bookId = bookId
                it.chapterId = chapterId
            }
        }
    }

    var listener: CatalogFragment.OnChapterSelectedListener? = null

    var bookLoadedListener: OnBookLoadedListener? = null

    var bookId: Long? = null

    var chapterId: Long? = null

    /**
     * bookId is read when the presenter is created, so it must be assigned before that, as
     * newInstance does.
     */
    override fun createPresenter(): CatalogListPresenter = CatalogListPresenter().also {
        it.bookId = bookId
    }

    /**
     * listener and chapterId are copied into the adapter when it is created; CatalogFragment sets
     * listener right after newInstance and before committing, so the adapter gets it.
     */
    override fun createAdapter(): CatalogAdapter {
        return CatalogAdapter().also {
            it.listener = listener
            it.chapterId = chapterId
        }
    }

    override fun getEmptyTextRes(): Int {
        return R.string.noting_at_all
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.base_icon_empty_dynamic
    }

    override fun getMvpView(): ChapterListView = this

    override fun onPostInflate(rootView: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostInflate(rootView, savedInstanceState)
        titleBar.visibility = View.GONE
        setRefreshEnabled(false)
        presenter.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.addItemDecoration(TopSpacingItemDecoration(30))
    }

    override fun onLoadMore() {
        presenter.loadMore()
    }

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun showChapterList(chapterList: MutableList<BookChapter>?, book: Book?, isRefresh: Boolean) {
        // A first page that is empty or null keeps the loading state visible and hides the list
        // instead of clearing the adapter.
        if (isRefresh) {
            if (chapterList.isNullOrEmpty()) {
                setLoadingVisible(true)
                recyclerView.visibility = View.GONE
            } else {
                setLoadingVisible(false)
                recyclerView.visibility = View.VISIBLE
                adapter.setDataList(chapterList)
            }
        } else {
            // An empty follow-up page is treated as the end of the list: setRetryEnabled(false) is
            // called and the adapter keeps its items.
            if (chapterList.isNullOrEmpty()) {
                setRetryEnabled(false)
            } else {
                adapter.addAllItems(chapterList)
            }
        }
        // Called for every page and for errors, so the header may be reset with a null book.
        bookLoadedListener?.onBookLoaded(book)
    }

    interface OnBookLoadedListener {
        fun onBookLoaded(book: Book?)
    }
}
