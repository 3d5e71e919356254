/*
 * Shows a popup list of sort options for one sort group and highlights the option passed in as
 * selected. onViewCreated fills a vertical RecyclerView through the inner SortAdapter, which reads
 * the shared selectedIndex each time it binds a row. Tapping a row hands its DataSearchProductSort
 * to selectAction and then dismisses the popup. onDismiss passes on to the optional dismissAction
 * after the base handling.
 */
package com.solrino.collect.search.main

import com.solrino.collect.R
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.search.data.DataSearchProductSort
import com.solrino.popwindow.view.WonderfulPop

@SuppressLint("ViewConstructor")
class SearchGoodsPop(
    activity: Activity,
    private val sortList: List<DataSearchProductSort>? = null,
    private val selectedSort: DataSearchProductSort? = null,
    private val selectAction: (DataSearchProductSort) -> Unit,
    private val dismissAction: (() -> Unit)? = null,
) :
    WonderfulPop(activity) {
    /**
     * Row to highlight, shared with SortAdapter's binding. onViewCreated replaces it whenever the
     * list is non-empty, and -1 highlights no row.
     */
    private var selectedIndex: Int = 0

    override fun getLayoutId(): Int = com.solrino.collect.R.layout.search_result_goods_pop


    override fun onViewCreated(root: View?) {

        if (root == null)
            return

        // With a null or empty sortList no adapter is attached, so the popup opens with an empty
        // list.
        if (!sortList.isNullOrEmpty()) {
            root.findViewById<RecyclerView>(com.solrino.collect.R.id.sort_rev).apply {
                layoutManager = LinearLayoutManager(activity)
                itemAnimator = null
                SortAdapter().also { sortAdapter ->
                    adapter = sortAdapter
                    sortAdapter.itemClickListener = object : OnItemClickListener {
                        override fun onItemClick(view: View?, position: Int) {
                            // A position without an item is ignored and the popup stays open;
                            // otherwise the caller's action runs before dismiss().
                            sortAdapter.getItem(position)?.also {
                                selectAction.invoke(it)
                                this@SearchGoodsPop.dismiss()
                            }
                        }

                        override fun onItemLongClick(view: View?, position: Int) {}
                    }

                    // indexOf gives -1 when selectedSort is null or not in sortList, so no row is
                    // highlighted. It is set before setDataList so the first bind already sees it.
                    selectedIndex = sortList.indexOf(selectedSort)

                    sortAdapter.setDataList(sortList)
                }
            }
        }
    }

    inner class SortAdapter : BaseListAdapter<DataSearchProductSort>(){
        override fun onCreateItemViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = BaseViewHolder(
            layoutInflater.inflate(
                com.solrino.collect.R.layout.search_result_goods_pop_item,
                parent,
                false
            )
        )


        /**
         * Used as the bind step: besides the base click wiring it sets the row label and colour,
         * app_main_color for selectedIndex and the skin-aware color_text for every other row.
         */
        override fun bindItemClickListeners(
            viewHolder: RecyclerView.ViewHolder?,
            viewIndex: Int,
            adapterPosition: Int
        ) {
            super.bindItemClickListeners(viewHolder, viewIndex, adapterPosition)

            (viewHolder as? BaseViewHolder)?.apply {
                this.findView<TextView>(com.solrino.collect.R.id.sub_sort_tv).apply {
                    this.text = getItem(viewIndex)?.sortName

                    this.setTextColor(if (selectedIndex == viewIndex) ResourceUtils2.getColor(com.solrino.collect.R.color.app_main_color) else
                        skin.support.SkinResourceHelper.getColor(com.solrino.collect.R.color.color_text))
                }
            }
        }

        /**
         * The old row is refreshed to drop the highlight and the new row to take it; passing the
         * current index refreshes that row twice.
         */
        fun setSelectedPosition(position: Int) {
            val lastSelectedIndex = selectedIndex
            selectedIndex = position
            notifyItemChanged(lastSelectedIndex)
            notifyItemChanged(selectedIndex)
        }
    }


    override fun onDismiss() {

        // Base handling runs first, then dismissAction; when it is null nothing extra happens.
        super.onDismiss()

        dismissAction?.invoke()
    }

}
