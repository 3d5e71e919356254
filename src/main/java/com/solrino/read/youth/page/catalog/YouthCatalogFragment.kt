/*
 * Fills the catalog sheet's header with the book's title, type mark, author and description, and
 * hosts the chapter list as a child YouthCatalogListFragment. onCreateView inflates the layout and
 * runs initView, which finds the header views and adds the list fragment. It then starts the
 * skeleton placeholder over the list area. The list fragment calls back into onBookInfoLoaded
 * whenever it receives a page, and that callback fills the header and removes the skeleton.
 * Chapter clicks go unchanged to the list fragment, and a click on the title opens the book's
 * detail page.
 */
package com.solrino.read.youth.page.catalog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import listener.ViewClickListener
import com.ethanhua.skeleton.SkeletonConfig
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.view.BookTypeMarkView
import reader.R

class YouthCatalogFragment : BaseFragment(), YouthCatalogListFragment.OnBookInfoListener {

    var titleView: TextView? = null

    var bookTypeMarkView: BookTypeMarkView? = null

    var descriptionView: TextView? = null

    var authorNameView: TextView? = null
    /**
     * mBookId and currentChapterId are set by FACTORY.create before the fragment is added.
     * initView copies them into the list fragment, so changing them later does not affect a list
     * already shown.
     */
    var mBookId: Long? = null

    private var skeletonContainer: FrameLayout? = null
    var chapterClickListener: OnChapterClickListener? = null
    var currentChapterId: Long? = null
    /**
     * Defaults to true, so a title click opens the detail page unless this is set to false.
     */
    var isVip: Boolean = true

    /**
     * 初始化 View + Fragment
     */
    fun initView(rootView: View) {
        // =========================
        // 1. 顶部信息区
        // =========================
        titleView = rootView.findViewById(R.id.title)
        bookTypeMarkView =  rootView.findViewById(R.id.book_mark_view)
        descriptionView = rootView.findViewById(R.id.description)
        authorNameView = rootView.findViewById(R.id.author_name)
        skeletonContainer = rootView.findViewById(R.id.catalog_skeleton_container)

        // titleClickListener is a property initialised when the fragment is constructed, so it
        // already exists here even though it is declared further down.
        titleView?.setOnClickListener(titleClickListener)

        // =========================
        // 2. 使用 childFragmentManager
        // =========================
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // 移除已存在的目录列表 Fragment
        val oldFragment = fragmentManager.findFragmentByTag(YouthCatalogListFragment.TAG)
        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        // =========================
        // 3. 创建新的目录列表 Fragment
        // =========================
        val fragment = YouthCatalogListFragment.FACTORY.create(mBookId, currentChapterId)
        // The list fragment gets this fragment's click listener as it is and reports book info
        // back here. Both are set before the commit attaches it.
        fragment.chapterClickListener = chapterClickListener
        fragment.bookInfoListener = this

        transaction.add(R.id.container, fragment, YouthCatalogListFragment.TAG)
        transaction.commit()
    }

    var titleClickListener: ViewClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // The listener filters by view id, so it does nothing if it is attached to any view
            // other than the title.
            when (v?.id) {
                R.id.title -> {
                    if (isVip) {
                        ReadNavigator.openDetailById(context, mBookId)
                    }
                }
            }
        }
    }

    /**
     * skeletonContainer is looked up in initView, and onCreateView calls initView before
     * initSkeleton.
     */
    override fun createSkeletonConfig(): com.ethanhua.skeleton.SkeletonConfig {

        return SkeletonConfig.Builder()
            .bind(skeletonContainer)
            .load(R.layout.reader_skeleton_catalog_list)
            .build()
    }

    // =========================
    // View 创建
    // =========================
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.reader_layout_youth_catalog,
            container,
            false
        )

        initView(view)
        initSkeleton()
        return view
    }

    override fun onBookInfoLoaded(book: Book?) {
        // 标题
        titleView?.setText(book?.title)
        bookTypeMarkView?.setData(book?.profit_type)
        // The author line shows only for a non-null book of normal type. A null book hides it and
        // leaves the title blank.
        authorNameView?.setVisibility(if (book != null && book.isNormalType) View.VISIBLE else View.GONE)
        authorNameView?.setText(book?.author_name)

        descriptionView?.let {
            val description = ResourceUtils2.getString(R.string.reader_catalog_description)
            // The two book fields go into the localized template in this order. A null book passes
            // two nulls into the template.
            val finalDescription = String.format(
                description,
                book?.is_serialized,
                book?.update_latest_chapter
            )
            it.setText(finalDescription)
        }

        // This runs on every callback, including those for later pages, so the skeleton goes away
        // after the first load whether or not a book came back.
        hideSkeletonScreen()

    }

    interface OnChapterClickListener {

        fun onChapterClick(chapterId: Long?)
    }

    companion object FACTORY {
        const val TAG = "CatalogDialog"
        const val SHEET_HEIGHT_RATIO = 0.8f

        /**
         * Only assigns fields and uses no arguments bundle, so these values exist only on the
         * instance built here.
         */
        fun create(
            mBookId: Long?,
            currentId: Long?,
            chapterClickLister: OnChapterClickListener? = null
        ): YouthCatalogFragment {
            val fragment = YouthCatalogFragment()
            fragment.mBookId = mBookId
            fragment.chapterClickListener = chapterClickLister
            fragment.currentChapterId = currentId
            return fragment
        }
    }
}
