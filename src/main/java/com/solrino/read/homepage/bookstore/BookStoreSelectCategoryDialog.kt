/*
 * Bottom-sheet dialog listing book categories and tags in two flow layouts, filled by
 * BookStoreFilterPresenter when the content view is created. Category and tag choices exclude each
 * other: picking one clears the other adapter's selection and records the id, type and name in
 * shared fields. The confirm button reports that choice to onSelectListener only for a positive
 * id, then dismisses. Use show(), which sets the listener and the preselected categoryId before
 * the dialog is shown.
 */
package com.solrino.read.homepage.bookstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import click.ViewClickListener
import com.solrino.base.baseclass.BaseView
import com.solrino.base.utils.DensityUtils
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.homepage.network.data.DataBookTag
import com.solrino.ui.dialog.BaseMVPBottomSheetDialog
import com.solrino.ui.taglist.FlowTagLayout
import res.R

class BookStoreSelectCategoryDialog : BaseMVPBottomSheetDialog<BookStoreFilterPresenter>(),
    BookStoreFilterView,
    BookStoreCategoryAdapter.OnCategorySelectedListener,
    BookStoreTagAdapter.OnTagSelectedListener {

    private var categoryAdapter: BookStoreCategoryAdapter? = null
    private var categoryLayout: FlowTagLayout? = null
    private var tagAdapter: BookStoreTagAdapter? = null
    private var tagLayout: FlowTagLayout? = null
    /**
     * Preselected id, used only to mark a matching entry when the lists arrive; it is never
     * reported back by itself.
     */
    var categoryId: Long? = null
    /**
     * Holds the id of the current choice, whether it is a category or a tag; selectType tells
     * which.
     */
    var tagId: Long? = null
    var tagName: String? = null

    /**
     * -1 until something is picked, then TYPE_CATEGORY (1) or TYPE_TAG (2).
     */
    var selectType = -1

    override fun createPresenter(): BookStoreFilterPresenter {
        return BookStoreFilterPresenter()
    }

    fun interface OnSelectListener {
        /**
         * 选中回调
         *
         * @param id   id
         * @param type 1：表示分类，2：表示标签
         * @param name 名称
         */
        fun onSelected(id: Long?, type: Int, name: String?)
    }

    var onSelectListener: OnSelectListener? = null

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater?.inflate(
            R.layout.layout_book_store_select_category,
            container,
            false
        )
        // The content height matches the peek height, 95% of the screen, so the sheet opens at
        // full size.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getPeekHeight()
        )
        // The adapters must exist before loading starts, because showCategories and showTags reach
        // them through safe calls and would drop the data otherwise.
        initViews(view)
        loadInitialData()
        return view
    }

    private fun loadInitialData() {
        presenter.loadCategories()
        presenter.loadTags()
    }

    /**
     * Same value as getPeekHeight, so the full height and the peek height are identical.
     */
    override fun getDialogHeight(): Int {
        return (DensityUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
    }

    override fun getPeekHeight(): Int {
        return (DensityUtils.getScreenHeight() * HEIGHT_RATIO).toInt()
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun createMvpView(): BaseView {
        return this
    }

    private fun initViews(view: View?) {
        categoryLayout = view?.findViewById<FlowTagLayout?>(R.id.book_store_dialog_category)
        categoryAdapter = BookStoreCategoryAdapter()
        categoryAdapter?.setListener(this)
        categoryLayout?.setTagAdapter(categoryAdapter)
        tagLayout = view?.findViewById<FlowTagLayout?>(R.id.book_store_dialog_tag)
        tagAdapter = BookStoreTagAdapter()
        tagAdapter?.setListener(this)
        tagLayout?.setTagAdapter(tagAdapter)
        val okTv = view?.findViewById<TextView?>(R.id.book_store_dialog_ok)
        okTv?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {

                // With nothing picked (null) or an id of 0 or less, the dialog simply closes
                // without a callback.
                if (tagId != null && tagId!! > 0) {
                    onSelectListener?.onSelected(tagId, selectType, tagName)
                }
                dismissAllowingStateLoss()
            }
        })
    }

    override fun showCategories(list: MutableList<DataBookCategory>?) {
        // Marks the first category whose category_id equals categoryId and records its position
        // before the data is handed to the adapter. A null categoryId or list skips the matching.
        if (categoryId != null && list != null) {
            for (i in list.indices) {
                val bookCategory = list[i]
                if (bookCategory.category_id == categoryId) {
                    bookCategory.setSelected(true)
                    categoryAdapter?.setSelectedPosition(i)
                    break
                }
            }
        }
        categoryAdapter?.setData(list)
    }

    override fun showTags(list: MutableList<DataBookTag>?) {
        if (categoryId != null && list != null) {
            for (i in list.indices) {
                val bookTag = list[i]
                // Tag ids are matched against the same preselected categoryId.
                if (bookTag.tag_id == categoryId) {
                    bookTag.setSelected(true)
                    tagAdapter?.setSelectedPosition(i)
                    break
                }
            }
        }
        tagAdapter?.setData(list)
    }

    /**
     * Picking a category overwrites any tag choice in the shared fields and clears the tag
     * adapter's selection.
     */
    override fun onCategorySelected(id: Long?, name: String?) {
        tagId = id
        selectType = 1
        tagName = name
        tagAdapter?.clearSelection()
    }

    /**
     * Mirror of onCategorySelected: a tag choice clears the category adapter's selection.
     */
    override fun onTagSelected(id: Long?, name: String?) {
        tagId = id
        selectType = 2
        tagName = name
        categoryAdapter?.clearSelection()
    }

    companion object {
        const val TAG = "BookStoreSelectCategoryDialog"
        const val TYPE_CATEGORY: Int = 1
        const val TYPE_TAG: Int = 2
        const val HEIGHT_RATIO = 0.95f

        /**
         * Creates the dialog and sets the listener and preselection before show, so they are in
         * place when the content view is built.
         */
        fun show(
            fragmentManager: FragmentManager,
            categoryId: Long?,
            listener: OnSelectListener?
        ) {
            val dialog = BookStoreSelectCategoryDialog()
            dialog.onSelectListener = listener
            dialog.categoryId = categoryId
            dialog.show(fragmentManager, TAG)
        }
    }
}
