/*
 * Loads and shows a book's chapters as a paged list and acts as the MVP view for
 * YouthCatalogPresenter. createPresenter reads bookId, and createAdapter reads the click listener
 * and the current chapter id, so these fields must be set before the base class calls those
 * methods. FACTORY.create and YouthCatalogFragment set them in that order. The first page is
 * requested once the layout is inflated. Each result reaches showCatalog, which fills the list and
 * then passes the book on to bookInfoListener.
 */
package com.solrino.read.youth.page.catalog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.data.read.Book
import com.solrino.read.page.entities.data.BookChapter
import com.solrino.read.view.TopSpacingItemDecoration
import reader.R

class YouthCatalogListFragment : BaseListMVPFragment<YouthCatalogPresenter, YouthCatalogAdapter>(),
    CatalogView {

    var chapterClickListener: YouthCatalogFragment.OnChapterClickListener? = null

    var currentChapterId: Long? = null

    var bookId: Long? = null
    var bookInfoListener: OnBookInfoListener? = null


    override fun onPostInflate(v: ViewGroup?, savedInstanceState: Bundle?) {
        super.onPostInflate(v, savedInstanceState)
        // This embedded list hides its own title bar and turns off pull-to-refresh, so the first
        // page is requested here rather than by a user gesture.
        titleBar.setVisibility(View.GONE)
        setRefreshEnabled(false)
        getPresenter().refresh()
    }

    override fun getEmptyTextRes(): Int {
        return R.string.noting_at_all
    }

    override fun showCatalog(list: MutableList<BookChapter>?, book: Book?, isRefresh: Boolean) {
        // A refresh replaces the whole list, and an empty first page keeps the loading view up and
        // hides the list. A later page is appended to the list, and an empty later page turns
        // retry off.
        if (isRefresh) {
            if (list.isNullOrEmpty()) {
                setLoadingVisible(true)
                recyclerView.visibility = View.GONE
            } else {
                // 有数据，显示列表
                setLoadingVisible(false)
                recyclerView.visibility = View.VISIBLE
                adapter.setDataList(list)
            }
        } else {
            if (list.isNullOrEmpty()) {
                setRetryEnabled(false)
            } else {
                adapter.addAllItems(list)
            }
        }
        // bookInfoListener is called after every page, including empty ones, with the book exactly
        // as given, which may be null.
        bookInfoListener?.onBookInfoLoaded(book)
    }

    override fun getEmptyIconRes(): Int {
        return R.drawable.base_icon_empty_dynamic
    }

    override fun createAdapter(): YouthCatalogAdapter {
        val adapter = YouthCatalogAdapter()
        adapter.setCatalogClickedListener(chapterClickListener)
        adapter.setCurrentChapterId(currentChapterId)
        return adapter
    }

    override fun createPresenter(): YouthCatalogPresenter {
        val catalogPresenter = YouthCatalogPresenter()
        catalogPresenter.bookId = bookId
        return catalogPresenter
    }

    override fun getMvpView(): CatalogView {
        return this
    }

    override fun onRefresh() {
        getPresenter().refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recyclerView.addItemDecoration(TopSpacingItemDecoration(30))
    }

    override fun onLoadMore() {
        getPresenter().loadMore()
    }

    interface OnBookInfoListener {
        fun onBookInfoLoaded(book: Book?)
    }

    companion object FACTORY {

        const val TAG = "YouthCatalogListFragment"

        /**
         * YouthCatalogFragment always passes its currentChapterId explicitly, and that value may
         * be null. The -1L default applies only when the argument is left out.
         */
        fun create(mBookId: Long?, currentId: Long? = -1L): YouthCatalogListFragment {
            val fragment = YouthCatalogListFragment()
            fragment.bookId = mBookId
            fragment.currentChapterId = currentId
            return fragment
        }


    }

}
