/*
 * Binds search-result rows that each wrap a POI, and lets the user pick several of them. The picks
 * are kept in an ordered list that the host can read or preset through selectedPois. Each bound
 * row shows the POI's name, address, distance and cover, plus a badge with its 1-based position in
 * that list. A tap on an editable row goes to toggleSelection, which adds or removes the POI,
 * enforces the pick limit and passes the whole list to the listener. The limit starts at 10 and is
 * replaced by a configured value whenever a row holder is created.
 */
package com.solrino.collect.publish.search.poi

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.poi.DataPOISimpleResp
import resources.R

class PublishSearchPoiAdapter : BaseListAdapter<DataSearchResp>() {

    /**
     * Receives the adapter's own selection list after each add or remove, not a separate list.
     */
    interface SelectionListener {
        fun onSelectionChanged(pois: ArrayList<DataPOISimpleResp>?)
    }

    /**
     * Ordered picks: a POI's index here plus one is the number drawn in its badge. A null list is
     * treated like an empty one when binding.
     */
    var selectedPois: ArrayList<DataPOISimpleResp>? = null
    var listener: SelectionListener? = null
    /**
     * Upper bound on picks. With the default of 10, an eleventh tap shows a toast instead of
     * adding.
     */
    private var selectLimit = 10

    override fun getNoMoreLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun hasFooter(): Boolean {
        return true
    }

    /**
     * Does the per-row binding on top of the base click wiring. It fills the views from the item's
     * POI, draws the badge from selectedPois, and installs or clears the row click handler.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, viewType: Int, position: Int) {
        super.bindItemClickListeners(holder, viewType, position)
        if (holder is BaseViewHolder) {
            val ivPoiCover = holder.findView<ImageView>(R.id.iv_poi_cover)
            val tvTitle = holder.findView<TextView>(R.id.tv_poi_title)
            val tvAddress = holder.findView<TextView>(R.id.tv_poi_address)
            val tvChecked = holder.findView<TextView>(R.id.tv_poi_checked)
            val tvDistance = holder.findView<TextView>(R.id.tv_poi_distance)

            val dataSearchResp = getItem(position)
            val poiSimpleResp = dataSearchResp?.poiResp

            // Missing fields become empty text, so no value is left over from a recycled row.
            tvTitle.text = poiSimpleResp?.name ?: ""
            tvAddress.text = poiSimpleResp?.address ?: ""
            tvDistance.text = poiSimpleResp?.distance ?: ""
            val imageOptions = ImageOptions.create()
                .resize(60, 60)
                .placeholder(R.drawable.bg_placeholder_64_64)
            ImageLoader2.getInstance().load(ivPoiCover, poiSimpleResp?.headPic, imageOptions)

            // Finds this POI in the picks by id. It yields -1 when the row has no POI or the POI
            // is not picked, and null when selectedPois itself is null.
            val index = selectedPois?.indexOfFirst {
                poiSimpleResp != null && it.id == poiSimpleResp.id
            }

            if (index == null || index == -1) {
                tvChecked.text = null
                tvChecked.setBackgroundResource(R.drawable.bg_search_poi_unselect)
            } else {
                // Example: with picks [A, B, C], the row for C finds index 2 and shows "3".
                tvChecked.text = SpannableString((index + 1).toString())
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            }

            // Rows whose jumpUrl is "not_editable" are dimmed and lose their click handler, so
            // they cannot be toggled. Every other row gets full alpha and a handler back, which
            // matters because holders are reused.
            if ("not_editable" == poiSimpleResp?.jumpUrl) {
                holder.itemView.alpha = 0.4f
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.alpha = 1.0f
                holder.itemView.setOnClickListener {
                    toggleSelection(poiSimpleResp, tvChecked, it)
                }
            }
        }
    }

    /**
     * Creates the list on first use. If a POI with the same id is already picked it is removed;
     * otherwise the POI is appended unless the limit is reached.
     */
    private fun toggleSelection(resp: DataPOISimpleResp?, tvChecked: TextView, view: View) {
        if (selectedPois == null) {
            selectedPois = ArrayList()
        }
        // Removal redraws every row, because each later pick moves up one place and its badge
        // number must shrink.
        selectedPois?.takeIf { it.any { poi -> poi.id == resp?.id } }?.let {
            it.remove(resp)
            tvChecked.text = null
            tvChecked.setBackgroundResource(R.drawable.bg_search_poi_unselect)
            notifyDataSetChanged()
        } ?: run {
            // At the limit the method returns before the listener call, so the host sees no
            // change.
            if (selectedPois != null && selectedPois!!.size >= selectLimit) {
                ToastUtils.show(
                    String.format(
                        ResourceUtils2.getString(R.string.publish_search_poi_exceed_limit),
                        selectLimit
                    )
                )
                return
            }
            // A null POI is not added, yet the listener is still called with the unchanged list.
            resp?.let {
                selectedPois?.add(it)
                // The new pick is always last, so the list size is its badge number. Only this
                // badge needs updating, since no other position moves.
                tvChecked.text = SpannableString(selectedPois?.size.toString())
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            }
        }
        listener?.onSelectionChanged(selectedPois)
    }

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BaseViewHolder(
            inflater.inflate(
                R.layout.item_search_poi_list,
                parent,
                false
            ),
            this,
            viewType
        ).also {
            it.setOnClickListeners(R.id.item_view)

            // The configured limit is read on each holder creation. If the configuration or its
            // field is absent, the previous limit stays.
            LoginInfoManager.getInstance().dataConfiguration?.dynamicBindPoiNum?.let { limit ->
                selectLimit = limit
            }
        }
    }

    override fun getNoMoreDescRes(): Int {
        return R.string.footer_no_more
    }
}
