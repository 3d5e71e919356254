/*
 * Builds the book store filter header: a horizontal row of category chips fed by an adapter, an
 * "all" chip, a "more" entry with a badge icon, and two radio groups for serialization state and
 * sort order. Taps and radio changes go through private select and apply methods that restyle the
 * controls and then report a numeric code and a display label to the single FilterListener. The
 * allSelected flag records whether the "all" chip is active. Defaults applied during init are not
 * reported, because listener is still null when init runs. Set defaultTagId before setCategoryData
 * if a category should be preselected.
 */
package com.solrino.read.homepage.bookstore.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.homepage.network.data.DataBookCategory
import reader.R
import click.ViewClickListener

class BookStoreHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BookStoreCategoryAdapter.OnCategorySelectedListener {

    /**
     * Callback contract for the host. Serialize codes are 0 for all, 2 for complete and 1 for
     * serializing. Sort codes are 2 for all and 1 for latest. A null categoryId means the "all"
     * category.
     */
    interface FilterListener {
        fun onMoreClicked()
        fun onSortChanged(sortType: Int, sortLabel: String?)
        fun onSerializeChanged(serializeType: Int, serializeLabel: String?)
        fun onCategoryChanged(categoryId: Long?, categoryName: String?)
    }

    private var categoryAdapter: BookStoreCategoryAdapter? = null
    private var categoryAllView: TextView? = null
    private var categoryMoreView: TextView? = null
    private var categoryMoreIcon: TextView? = null
    private var serializeGroup: RadioGroup? = null
    private var serializeAllButton: RadioButton? = null
    private var serializeCompleteButton: RadioButton? = null
    private var serializeSerializingButton: RadioButton? = null
    private var sortGroup: RadioGroup? = null
    private var sortAllButton: RadioButton? = null
    private var sortLatestButton: RadioButton? = null
    /**
     * True while the "all" chip is active; selectAllCategory returns early when it is set, so
     * repeated taps on "all" do not re-notify the listener.
     */
    private var allSelected: Boolean = true
    /**
     * One instance is shared by the "all" chip, the "more" text and the "more" icon, and it
     * dispatches on view id.
     */
    private val clickListener: CategoryClickListener = CategoryClickListener()

    /**
     * Reapplied by setCategoryData after every data load; when it is null, no category is
     * preselected.
     */
    var defaultTagId: Long? = null
    var listener: FilterListener? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflates with this view as parent, so the layout's children become children of the
        // header and the findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.layout_book_store_header, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(
            DensityUtils.dpToPx(HORIZONTAL_PADDING),
            DensityUtils.dpToPx(TOP_PADDING),
            DensityUtils.dpToPx(HORIZONTAL_PADDING),
            0
        )

        val categoriesView = findViewById<RecyclerView>(R.id.header_categories)
        // The header registers itself here, so chip taps inside the adapter arrive in
        // onCategorySelected.
        categoryAdapter = BookStoreCategoryAdapter().also { adapter ->
            adapter.setOnCategorySelectedListener(this)
        }
        categoriesView?.adapter = categoryAdapter
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        categoriesView?.layoutManager = layoutManager
        categoriesView?.addItemDecoration(CategorySpacingDecoration())

        categoryAllView = findViewById(R.id.header_category_all)
        categoryAllView?.setOnClickListener(clickListener)
        categoryMoreView = findViewById(R.id.header_category_more)
        categoryMoreView?.setOnClickListener(clickListener)

        serializeGroup = findViewById(R.id.header_serialize)
        serializeAllButton = findViewById(R.id.header_serialize_all)
        serializeCompleteButton = findViewById(R.id.header_serialize_complete)
        serializeSerializingButton = findViewById(R.id.header_serialize_serializing)
        // Fires on every change of the checked button, including programmatic check() calls from
        // resetFilters and resetSelection.
        serializeGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.header_serialize_all -> applySerializeAll()
                R.id.header_serialize_complete -> applySerializeComplete()
                R.id.header_serialize_serializing -> applySerializeSerializing()
            }
        }

        sortGroup = findViewById(R.id.header_sort)
        sortAllButton = findViewById(R.id.header_sort_all)
        sortLatestButton = findViewById(R.id.header_sort_latest)
        sortGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.header_sort_all -> applySortAll()
                R.id.header_sort_latest -> applySortLatest()
            }
        }

        categoryMoreIcon = findViewById(R.id.header_category_more_icon)
        categoryMoreIcon?.setOnClickListener(clickListener)
        // Runs before any listener can be assigned, so the initial "all" states are styled but
        // never reported.
        resetFilters()
    }

    /**
     * Example: after a chip pick, allSelected is false; tapping "all" highlights it, greys the
     * "more" text, clears the adapter selection, removes the badge and reports (null, all-label).
     * A second tap returns at the guard.
     */
    private fun selectAllCategory() {
        if (allSelected) {
            return
        }
        allSelected = true
        setTagSelected(categoryAllView)
        setMoreUnSelected(categoryMoreView)
        categoryAdapter?.clearSelection()
        resetCategoryIcon()
        listener?.onCategoryChanged(null, ResourceUtils.getString(R.string.book_store_filter_all))
    }

    private fun openCategoryMore() {
        listener?.onMoreClicked()
    }

    /**
     * Each apply method bolds only its own button, sets the others in the same group to normal
     * weight, and then reports that button's code and label.
     */
    private fun applySerializeAll() {
        serializeAllButton?.setTypeface(null, Typeface.BOLD)
        serializeCompleteButton?.setTypeface(null, Typeface.NORMAL)
        serializeSerializingButton?.setTypeface(null, Typeface.NORMAL)
        listener?.onSerializeChanged(0, ResourceUtils.getString(R.string.book_store_filter_all))
    }

    private fun applySerializeComplete() {
        serializeAllButton?.setTypeface(null, Typeface.NORMAL)
        serializeCompleteButton?.setTypeface(null, Typeface.BOLD)
        serializeSerializingButton?.setTypeface(null, Typeface.NORMAL)
        // Complete reports 2 and serializing reports 1, so the codes do not follow the button
        // order.
        listener?.onSerializeChanged(2, ResourceUtils.getString(R.string.book_store_filter_serialize_complete))
    }

    private fun applySerializeSerializing() {
        serializeAllButton?.setTypeface(null, Typeface.NORMAL)
        serializeCompleteButton?.setTypeface(null, Typeface.NORMAL)
        serializeSerializingButton?.setTypeface(null, Typeface.BOLD)
        listener?.onSerializeChanged(1, ResourceUtils.getString(R.string.book_store_filter_serialize_serializing))
    }

    private fun applySortAll() {
        sortAllButton?.setTypeface(null, Typeface.BOLD)
        sortLatestButton?.setTypeface(null, Typeface.NORMAL)
        listener?.onSortChanged(2, ResourceUtils.getString(R.string.book_store_filter_sort_all))
    }

    private fun applySortLatest() {
        sortAllButton?.setTypeface(null, Typeface.NORMAL)
        sortLatestButton?.setTypeface(null, Typeface.BOLD)
        listener?.onSortChanged(1, ResourceUtils.getString(R.string.book_store_filter_sort_latest))
    }

    /**
     * Changes only the text colour, unlike setTagSelected, which also swaps the background and the
     * font weight.
     */
    private fun setMoreSelected(view: TextView?) {
        view?.setTextColor(ResourceUtils2.getColor(R.color.reader_color_0AD4DF))
    }

    private fun setMoreUnSelected(view: TextView?) {
        view?.setTextColor(ResourceUtils2.getColor(R.color.color_9927292B))
    }

    private fun setTagSelected(view: TextView?) {
        view?.setBackgroundResource(R.drawable.read_rect_0ad4df_c18)
        view?.setTextColor(ResourceUtils2.getColor(R.color.color_FFFFFF))
        view?.setTypeface(null, Typeface.BOLD)
    }

    private fun setTagUnSelected(view: TextView?) {
        view?.setBackgroundResource(R.drawable.read_rect_f2f2f3_c18)
        view?.setTextColor(ResourceUtils2.getColor(R.color.color_27292B))
        view?.setTypeface(null, Typeface.NORMAL)
    }


    /**
     * Resets the "all" chip, both radio groups and the badge, but leaves the adapter selection and
     * the "more" text colour untouched.
     */
    private fun resetFilters() {
        allSelected = true
        setTagSelected(categoryAllView)
        sortGroup?.check(R.id.header_sort_all)
        serializeGroup?.check(R.id.header_serialize_all)
        resetCategoryIcon()
    }

    /**
     * Empty text together with the default icon background is the no-badge state that showTagIcon
     * reverses.
     */
    private fun resetCategoryIcon() {
        categoryMoreIcon?.text = ""
        categoryMoreIcon?.setBackgroundResource(R.drawable.icon_book_store_select_category)
    }

    // Shows a "1" badge on the more icon while a category or tag is selected
    private fun showTagIcon() {
        categoryMoreIcon?.text = "1"
        categoryMoreIcon?.setBackgroundResource(R.drawable.oval_47aaf8)
    }

    /**
     * For a real id, the listener is told before the chips are restyled. A null id is treated as a
     * tap on "all", which is a no-op if "all" is already active.
     */
    override fun onCategorySelected(categoryId: Long?, categoryName: String?) {
        if (categoryId != null) {
            allSelected = false
            listener?.onCategoryChanged(categoryId, categoryName)
            setTagUnSelected(categoryAllView)
            setMoreSelected(categoryMoreView)
            showTagIcon()
        } else {
            selectAllCategory()
        }
    }

    /**
     * Resets only the two radio groups; the category selection stays, and any group that actually
     * changes reports through the listener.
     */
    fun resetSelection() {
        serializeGroup?.check(R.id.header_serialize_all)
        sortGroup?.check(R.id.header_sort_all)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCategoryData(list: List<DataBookCategory>?) {
        categoryAdapter?.setDataList(list)
        categoryAdapter?.notifyDataSetChanged()
        defaultTagId?.let { setSelectedCategory(it) }
    }

    /**
     * Programmatic selection: it never calls the listener and does not restyle the "all" chip. A
     * null id does not set allSelected back to true.
     */
    fun setSelectedCategory(categoryId: Long?) {
        categoryAdapter?.selectCategory(categoryId)
        if (categoryId != null) {
            allSelected = false
            setMoreSelected(categoryMoreView)
            showTagIcon()
        } else {
            setMoreUnSelected(categoryMoreView)
            resetCategoryIcon()
        }
    }

    /**
     * Scans the adapter data linearly; a matching category_id selects that chip, and no match
     * falls back to the tag state. If the adapter has no data list, nothing changes.
     */
    fun setSelectedCategoryOrTag(categoryId: Long?) {
        categoryAdapter?.data?.let { list ->
            for (i in 0 until list.size) {
                if (list[i].category_id == categoryId) {
                    setSelectedCategory(categoryId)
                    return
                }
            }
            setSelectedTag()
        }
    }

    /**
     * Marks a selection that lies outside the chip row: no chip is highlighted, the "more" text is
     * highlighted and the badge is shown, without notifying the listener.
     */
    fun setSelectedTag() {
        allSelected = false
        setTagUnSelected(categoryAllView)
        setMoreSelected(categoryMoreView)
        categoryAdapter?.clearSelection()
        showTagIcon()
    }

    private inner class CategoryClickListener : ViewClickListener() {
        override fun onViewClick(v: View?) {
            val id = v?.id
            if (id == R.id.header_category_all) {
                selectAllCategory()
            } else if (id == R.id.header_category_more || id == R.id.header_category_more_icon) {
                openCategoryMore()
            }
        }
    }

    companion object {
        /**
         * These are dp values, converted to pixels when the padding is set in initView.
         */
        private const val HORIZONTAL_PADDING = 12
        private const val TOP_PADDING = 20
    }
}
