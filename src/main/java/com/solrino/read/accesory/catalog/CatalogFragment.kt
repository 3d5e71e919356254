/*
 * Catalog screen with a book header (title, type mark, author, description) above a
 * CatalogListFragment that it embeds. bindViews finds the header views and replaces any existing
 * list child with a new one. It wires the caller's chapter listener straight into that list and
 * registers itself as the list's OnBookLoadedListener. Each page the list shows calls back
 * onBookLoaded, which fills the header and hides the skeleton. bookId, chapterId and listener must
 * be set, as newInstance does, before the view is created, because bindViews reads them.
 */
package com.solrino.read.accesory.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import clicklistener.ViewClickListener
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.view.BookTypeMarkView
import reader.R

class CatalogFragment : BaseFragment(), CatalogListFragment.OnBookLoadedListener {

    companion object Launcher {

        const val TAG = "CatalogDialog"

        const val DEFAULT_RATIO = 0.8f

        fun newInstance(bookId: Long?, chapterId: Long?, listener: OnChapterSelectedListener? = null): CatalogFragment {
            return CatalogFragment().also {
                it.bookId = bookId
                it.listener = listener
                it.chapterId = chapterId
            }
        }
    }

    var titleView: TextView? = null

    var authorView: TextView? = null

    var markView: BookTypeMarkView? = null

    var descriptionView: TextView? = null

    private var skeletonContainer: FrameLayout? = null

    var bookId: Long? = null

    var listener: OnChapterSelectedListener? = null

    var chapterId: Long? = null

    /**
     * When false, tapping the title does not open the book detail page.
     */
    var detailEnabled = true

    /**
     * skeletonContainer is only assigned in bindViews, which onCreateView runs before
     * initSkeleton; before that it is null.
     */
    override fun createSkeletonConfig(): SkeletonConfig {
        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(R.layout.reader_skeleton_catalog_list)
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.reader_layout_catalog, parent, false)
        bindViews(rootView)
        initSkeleton()
        return rootView
    }

    fun bindViews(rootView: View) {
        titleView = rootView.findViewById(R.id.title)
        markView = rootView.findViewById(R.id.book_mark_view)
        descriptionView = rootView.findViewById(R.id.description)
        authorView = rootView.findViewById(R.id.author_name)
        skeletonContainer = rootView.findViewById(R.id.catalog_skeleton_container)

        // clickListener is a property initializer, so it is already built here even though it is
        // declared further down.
        titleView?.setOnClickListener(clickListener)

        val transaction = childFragmentManager.beginTransaction()
        // Same tag check as in CatalogDialog: an existing list child is removed so only one is
        // attached to the container.
        childFragmentManager.findFragmentByTag(CatalogListFragment.TAG)?.let {
            transaction.remove(it)
        }

        val fragment = CatalogListFragment.Launcher.newInstance(bookId, chapterId)
        // The caller's listener goes to the list directly; this fragment does not see chapter
        // taps.
        fragment.listener = listener
        fragment.bookLoadedListener = this
        transaction.add(R.id.container, fragment, CatalogListFragment.TAG)
        transaction.commit()
    }

    var clickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // Only the title is handled; clicks on any other view id do nothing.
            when (v?.id) {
                R.id.title -> {
                    if (detailEnabled) {
                        ReadNavigator.openDetailById(context, bookId)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onBookLoaded(book: Book?) {
        titleView?.text = book?.title
        markView?.setData(book?.profit_type)
        // The author line shows only when isNormalType is true, so a null book hides it.
        authorView?.visibility = if (book?.isNormalType == true) View.VISIBLE else View.GONE
        authorView?.text = book?.author_name
        descriptionView?.text = String.format(
            ResourceUtils2.getString(R.string.reader_catalog_description),
            book?.is_serialized,
            book?.update_latest_chapter
        )
        // Called on every delivery from the list, including load-more pages and failures that pass
        // a null book.
        hideSkeletonScreen()
    }

    /**
     * Receives the id of the chapter the user picked; the id may be null when the row has no
     * chapter.
     */
    interface OnChapterSelectedListener {

        fun onChapterSelected(chapterId: Long?)
    }
}
