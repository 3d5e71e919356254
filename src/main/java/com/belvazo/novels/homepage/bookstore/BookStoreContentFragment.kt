/*
 * Shows a book store screen: a search bar and a filter header sit above a paged book list, and the
 * chosen category, serialization state and sort order are held in the presenter. Header callbacks
 * and the category dialog store a filter value and its label in the presenter, rebuild the hint
 * text from the presenter's three labels, then mark the refresh layout as refreshing. The
 * presenter reports back through onBookDataUpdate and onBookCategoryUpdate. The header, hint bar
 * and shadows are created in code during afterCreateView, and the hint bar is visible only while
 * the list's scroll offset exceeds 79 dp. Showing the category dialog reports true to
 * eventListener and every removeSelectCategoryDialog call reports false.
 */
package com.belvazo.novels.homepage.bookstore

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.R
import com.belvazo.novels.homepage.bookstore.view.BookStoreHeaderView
import com.belvazo.novels.network.data.DataBookCategory
import com.belvazo.novels.search.SearchActivity
import com.solrino.base.baseclass.IListUI
import com.belvazo.novels.homepage.bookstore.NoDoubleClickListener
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2 as ResUtils
import com.solrino.common.baselist.BaseListMVPFragment
import com.solrino.data.read.Book
import com.solrino.read.view.CircleRefreshHeaderView

class BookStoreContentFragment :
    BaseListMVPFragment<BookStoreContentPresenter, BookStoreContentAdapter>(),
    IBookStoreContentUI, BookStoreHeaderView.OnItemSelectedListener {

    /**
     * Created in initHeaderView only when a context is attached, so every use goes through a safe
     * call.
     */
    private var headerView: BookStoreHeaderView? = null
    /**
     * Created in addHeaderHint only when rootView is a RelativeLayout; while it is null,
     * updateHintText does nothing.
     */
    private var tvHint: TextView? = null
    private var vHintShadow: View? = null
    private var tvSearchContent: TextView? = null
    /**
     * Starts as a string resource; initTopContainer shows it only if it is non-empty.
     */
    private var searchKeyword: String? = ResUtils.getString(R.string.book_shelf_search_book)
    /**
     * Set by the caller before the view is built; 0 skips both the presenter's setCategoryId and
     * the header's setDefaultTagId, while null skips only setCategoryId and is still passed to the
     * header.
     */
    var defaultTagId: Long? = null

    /**
     * Dispatches on the clicked view's id; the filter branch looks the container up again in
     * rootView rather than using v.
     */
    private var noDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View?) {
            when (v?.id) {
                R.id.search_bar_container -> {
                    openSearch()
                }
                R.id.book_store_content_filter_container -> {
                    val container =
                        rootView?.findViewById<View>(R.id.book_store_content_filter_container)
                    removeSelectCategoryDialog(container)
                }
            }
        }
    }

    interface SelectCategoryDialogEvents {
        fun setDialogVisible(visible: Boolean)
    }

    /**
     * Receives true when the category dialog is shown and false on every
     * removeSelectCategoryDialog call, including those from onPause.
     */
    var eventListener: SelectCategoryDialogEvents? = null

    /**
     * May run before the view exists, when tvSearchContent is still null; initTopContainer then
     * applies the stored keyword.
     */
    fun setSearchKeyword(keyword: String?) {
        searchKeyword = keyword
        tvSearchContent?.text = searchKeyword
    }

    override fun createAdapter(): BookStoreContentAdapter {
        return BookStoreContentAdapter()
    }

    override fun getUI(): IListUI {
        return this
    }

    override fun createPresenter(): BookStoreContentPresenter {
        return BookStoreContentPresenter()
    }

    /**
     * A first page replaces the adapter data or shows the empty view, without calling setData;
     * later pages only append, so an empty later page changes nothing.
     */
    override fun onBookDataUpdate(books: MutableList<Book>?, isFirstPage: Boolean) {
        if (isFirstPage) {
            if (books?.isNotEmpty() == true) {
                showOrHideEmptyView(false)
                getAdapter()?.setData(books)
            } else {
                showOrHideEmptyView(true)
                getAdapter().notifyDataChanged()
            }
        } else {
            if (books?.isNotEmpty() == true) {
                getAdapter()?.addData(books)
            }
        }
    }

    override fun emptyDesId(): Int {
        return R.string.noting_at_all
    }

    override fun emptyIconId(): Int {
        return R.drawable.base_icon_empty_dynamic
    }

    /**
     * The adapter is notified on every toggle so its rows redraw along with the empty view.
     */
    override fun showOrHideEmptyView(needShow: Boolean) {
        super.showOrHideEmptyView(needShow)
        getAdapter().notifyDataChanged()
    }

    /**
     * Scrolls to the top first so the new first page is seen from the header down.
     */
    override fun refresh() {
        recyclerView.scrollToPosition(0)
        super.refresh()
    }

    /**
     * The top container is added before addHeaderHint, whose white strip is placed below
     * R.id.fl_top_container, and the header exists before loadCategoryData so incoming categories
     * have a view to fill.
     */
    override fun afterCreateView(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.afterCreateView(container, savedInstanceState)
        setRefreshHeaderView(CircleRefreshHeaderView(context))
        initTopContainer()

        initHeaderView()

        addHeaderHint()
        getPresenter().loadCategoryData()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The check uses the total scroll offset rather than dy, so it holds in both
                // directions; if dp2px(79) gives 158 px, an offset of 159 shows the bar and 158
                // hides it.
                Log.d(
                    TAG,
                    "onScrolled dy=$dy ${recyclerView.computeVerticalScrollOffset()}"
                )
                // The hint bar only shows once the list has scrolled past the header
                if (recyclerView.computeVerticalScrollOffset() > DensityUtils.dp2px(79)) {
                    tvHint?.visibility = View.VISIBLE
                    vHintShadow?.visibility = View.VISIBLE
                } else {
                    tvHint?.visibility = View.GONE
                    vHintShadow?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Applies defaultTagId to the presenter before the view is built; a value of 0 is not applied.
     */
    override fun beforeCreateView(container: ViewGroup?, savedInstanceState: Bundle?) {
        super.beforeCreateView(container, savedInstanceState)
        defaultTagId?.also {
            if (it != 0L) {
                getPresenter().setCategoryId(it)
            }
        }
    }

    override fun onBookCategoryUpdate(categories: MutableList<DataBookCategory>?) {
        headerView?.setCategoryData(categories)
    }

    override fun onLoadMore() {
        getPresenter().loadMore()
    }

    /**
     * Each filter callback stores the value and its label, rebuilds the hint, then sets the
     * refreshing flag.
     */
    override fun onSerializeClicked(serialize: Int, text: String?) {
        getPresenter().setSerializeType(serialize)
        getPresenter().setSerializeText(text)
        updateHintText()
        startRefreshing()
    }

    override fun onSortClicked(sort: Int, text: String?) {
        getPresenter().setSortType(sort)
        getPresenter().setSortText(text)
        updateHintText()
        startRefreshing()
    }

    /**
     * Shown only while a context is attached; type 1 selects a category in the header, any other
     * type calls setSelectedTag, and both store the id through setCategoryId.
     */
    override fun onCategoryMoreClicked() {
        context?.also {
            BookStoreSelectCategoryDialog.show(
                childFragmentManager,
                getPresenter().getCategoryId(),
                object : BookStoreSelectCategoryDialog.OnItemSelected {
                    override fun onItemSelected(id: Long?, type: Int, text: String?) {
                        if (type == 1) { // category
                            headerView?.setSelectedCategory(id)
                        } else {
                            headerView?.setSelectedTag()
                        }
                        getPresenter().setCategoryId(id)
                        getPresenter().setCategoryName(text)
                        updateHintText()
                        startRefreshing()
                    }
                })
            eventListener?.setDialogVisible(true)
        }
    }

    /**
     * Every pause closes the dialog, removes the filter container and reports false to
     * eventListener.
     */
    override fun onPause() {
        super.onPause()
        val container = rootView.findViewById<View>(R.id.book_store_content_filter_container)
        removeSelectCategoryDialog(container)
    }

    override fun onRefresh() {
        getPresenter().refresh()
    }

    /**
     * A null id stands for all categories: id 0 with the "all" label.
     */
    override fun onCategoryClicked(id: Long?, text: String?) {
        if (id != null) {
            getPresenter().setCategoryId(id)
            getPresenter().setCategoryName(text)
        } else {
            getPresenter().setCategoryId(0)
            getPresenter().setCategoryName(ResUtils.getString(R.string.book_store_filter_all))
        }
        // update hint text
        updateHintText()
        startRefreshing()
    }

    /**
     * The format string takes category, serialization and sort labels in that order; a null label
     * is printed by String.format as "null".
     */
    private fun updateHintText() {
        tvHint?.also {
            val text = ResUtils.getString(R.string.search_item_state)
            val hintText = String.format(
                text,
                getPresenter().getCategoryName(),
                getPresenter().getSerializeText(),
                getPresenter().getSortText()
            )
            it.text = hintText
        }
    }

    /**
     * Built only when the root is a RelativeLayout and chained with BELOW rules: a 4 dp white
     * strip under the top container, the hint below the strip, and a 7 dp shadow below the hint;
     * hint and shadow start GONE and the scroll listener toggles them.
     */
    private fun addHeaderHint() {
        val parent = rootView
        if (parent is RelativeLayout) {
            val shadow = View(context)
            var layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(4))
            layoutParams.addRule(RelativeLayout.BELOW, R.id.fl_top_container)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            shadow.id = R.id.book_store_content_top_shadow
            shadow.setBackgroundColor(ResUtils.getColor(R.color.white))
            shadow.layoutParams = layoutParams
            parent.addView(shadow)

            tvHint = TextView(context)
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            layoutParams.addRule(RelativeLayout.BELOW, R.id.book_store_content_top_shadow)
            tvHint?.id = R.id.book_store_content_hint
            // Filled as soon as tvHint exists, so the bar already holds the current filter text
            // when it first becomes visible.
            updateHintText()
            tvHint?.layoutParams = layoutParams
            tvHint?.visibility = View.GONE
            tvHint?.setBackgroundColor(ResUtils.getColor(R.color.white))
            tvHint?.setTextColor(ResUtils.getColor(R.color.color_FF363636))
            tvHint?.gravity = 4
            tvHint?.setPadding(
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(12)
            )
            parent.addView(tvHint)

            vHintShadow = View(context)
            layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(7))
            vHintShadow?.setBackgroundResource(R.drawable.rect_0a000000_00000000)
            vHintShadow?.visibility = View.GONE
            layoutParams.addRule(RelativeLayout.BELOW, R.id.book_store_content_hint)
            // The shadow has no id, so no view can be placed below it.
            parent.addView(vHintShadow, layoutParams)
        }
    }

    /**
     * The header is added to the adapter, so it scrolls with the list, which is why the hint bar
     * takes over once it scrolls away.
     */
    private fun initHeaderView() {
        context?.also {
            headerView = BookStoreHeaderView(it)
            headerView?.setListener(this)
            if (defaultTagId == null || defaultTagId != 0L) {
                headerView?.setDefaultTagId(defaultTagId)
            }
            getAdapter().addHeaderView(headerView)
        }
    }

    private fun initTopContainer() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated with the root as parent only for layout params and not attached;
        // addViewToTopContainer does the placing.
        val searchBar =
            layoutInflater.inflate(R.layout.layout_search_bar, rootView as RelativeLayout, false)
        addViewToTopContainer(searchBar)
        searchBar.findViewById<View>(R.id.search_bar_container).setOnClickListener(
            noDoubleClickListener
        )
        tvSearchContent = searchBar.findViewById(R.id.search_content)
        if (!searchKeyword.isNullOrEmpty()) {
            tvSearchContent?.text = searchKeyword
        }
    }

    private fun openSearch() {
        SearchActivity.launch(activity)
    }

    /**
     * Only sets the refresh layout's flag; no presenter method is called here.
     */
    private fun startRefreshing() {
        refreshLayout.isRefreshing = true
    }

    /**
     * Looks the dialog up by its tag, removes the container only when the root is a
     * RelativeLayout, and reports false even when no dialog was found.
     */
    private fun removeSelectCategoryDialog(categoryContainer: View?) {
        val ft = childFragmentManager.beginTransaction()
        val previous = childFragmentManager.findFragmentByTag("BookStoreSelectCategoryDialog")
        if (previous != null) {
            ft.w(previous)
        }
        ft.n()

        val parent = rootView
        if (parent is RelativeLayout) {
            parent.removeView(categoryContainer)
        }
        eventListener?.setDialogVisible(false)
    }

    companion object {
        /**
         * Returns a bare fragment; defaultTagId must be set on it before beforeCreateView runs.
         */
        fun newInstance(): BookStoreContentFragment {
            return BookStoreContentFragment()
        }

        const val GRID_SPAN_COUNT = 4
        const val TAG = "BookStoreFragment"
        const val PADDING_DP = 12
    }
}
