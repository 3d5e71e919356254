/*
 * Shows a list of bound items of three kinds: POI, goods, and everything else, which is drawn as a
 * radio view. getContentItemViewType picks the view type from the item's DataBindType subclass.
 * onCreateItemViewHolder builds the matching custom view and wires its click callback.
 * bindItemClickListeners then pushes the item's payload into that view. POI and goods clicks look
 * the item up again by position and go to itemClickListener. fullWidth and radioClickCallback are
 * only read when a holder is created, so set them before the list is first laid out.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.DataBindParentResp
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataBindType
import com.solrino.unitydata.DataGoodsProductResp
import skin.support.widget.SkinCompatConstraintLayout

/**
 * Each style resource is passed unchanged as bindRes to the view of its kind; null is allowed and
 * is the default.
 */
class BindItemAdapter(
    val poiStyleRes: Int? = null,
    val goodsStyleRes: Int? = null,
    val radioStyleRes: Int? = null,
) : BaseListAdapter<DataBindParentResp>() {

    /**
     * When true, items match the parent's width. Otherwise each item is 300dp wide. Changing it
     * only affects holders created afterwards.
     */
    var fullWidth = false

    /**
     * Copied into each radio view when its holder is created, so reassigning it later does not
     * reach views that already exist.
     */
    var radioClickCallback: (() -> Unit)? = null

    var itemClickListener: ItemClickCallback? = null

    /**
     * Anything that is neither POI nor goods, including a null item or type, is treated as
     * TYPE_RADIO.
     */
    object ViewType {
        const val TYPE_POI = 0

        const val TYPE_GOODS = 1

        const val TYPE_RADIO = 2
    }

    override fun onCreateItemViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layout: SkinCompatConstraintLayout = when (viewType) {
            ViewType.TYPE_POI -> BindPoiView(parent.context, bindRes = poiStyleRes).apply {
                // The item is fetched again at click time, so the click reports the data now at
                // that position. The click is dropped when the type or payload class does not
                // match.
                clickCallback = { position ->
                    getItem(position)?.type?.let { type ->
                        if (type is DataBindType.DataBindTypePoi && type.poiData is DataPOISimpleResp) {
                            itemClickListener?.onPoiClick(type.poiData as DataPOISimpleResp, position)
                        }
                    }
                }
            }

            ViewType.TYPE_GOODS -> BindGoodView(parent.context, bindRes = goodsStyleRes).apply {
                clickCallback = { position ->
                    getItem(position)?.type?.let { type ->
                        if (type is DataBindType.DataBindTypeGoods && type.goodsData is DataGoodsProductResp) {
                            itemClickListener?.onGoodsClick(type.goodsData as DataGoodsProductResp, position)
                        }
                    }
                }
            }

            else -> BindRadioView(parent.context, bindRes = radioStyleRes).apply {
                // The current callback reference is stored. A later reassignment of
                // radioClickCallback is not seen by this view.
                clickCallback = radioClickCallback
            }
        }
        // Fixed 300dp width unless the item should fill the parent
        layout.layoutParams = if (fullWidth) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ViewGroup.LayoutParams(
                DensityUtils.dpToPx(
                    300,
                ),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        return BaseViewHolder(layout)
    }

    override fun getContentItemViewType(position: Int): Int {
        // A missing item or null type falls to the else branch, so such a position gets a radio
        // view.
        return when (getItem(position)?.type) {
            is DataBindType.DataBindTypePoi -> {
                ViewType.TYPE_POI
            }

            is DataBindType.DataBindTypeGoods -> {
                ViewType.TYPE_GOODS
            }

            else -> {
                ViewType.TYPE_RADIO
            }
        }
    }

    /**
     * Data is bound here after the base listeners are attached. The item view's class decides
     * which payload is expected. When the payload has the wrong class, setData is skipped.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemCount: Int) {
        super.bindItemClickListeners(holder, position, itemCount)
        val itemView = holder?.itemView
        when (itemView) {
            is BindGoodView -> {
                getItem(position)?.type?.let {
                    if (it is DataBindType.DataBindTypeGoods && it.goodsData is DataGoodsProductResp) {
                        itemView.setData(it.goodsData as DataGoodsProductResp, position)
                    }
                }
            }

            is BindPoiView -> {
                getItem(position)?.type?.let {
                    if (it is DataBindType.DataBindTypePoi && it.poiData is DataPOISimpleResp) {
                        itemView.setData(it.poiData as DataPOISimpleResp, position)
                    }
                }
            }

            is BindRadioView -> {
                getItem(position)?.type?.let {
                    if (it is DataBindType.DataBindTypeOther && it.otherData is DataBindResp) {
                        itemView.setData(it.otherData as DataBindResp)
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host to receive typed POI and goods clicks together with the adapter
     * position.
     */
    interface ItemClickCallback {
        fun onPoiClick(data: DataPOISimpleResp, position: Int)

        fun onGoodsClick(data: DataGoodsProductResp, position: Int)
    }
}
