/*
 * Turns a list of DataBindParentResp items into three kinds of card, chosen by the subclass of
 * each item's type: goods, POI, and a fallback radio card. getContentItemViewType maps the type to
 * a ViewType constant. onCreateItemViewHolder builds the matching Bind*View and sizes it by
 * fullWidth. bindItemClickListeners then matches on the created view's class and hands it the
 * item's payload plus keyword. A card only receives data when both the type subclass and the
 * payload's class match what that view expects.
 */
package com.solrino.collect.search.item.post

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.collect.dynamic.flow.view.bindview.BindGoodView
import com.solrino.collect.dynamic.flow.view.bindview.BindPoiView
import com.solrino.collect.dynamic.flow.view.bindview.BindRadioView
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.DataBindParentResp
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataBindType
import com.solrino.unitydata.DataGoodsProductResp
import skin.support.widget.SkinCompatConstraintLayout

class SearchPostAdapter : BaseListAdapter<DataBindParentResp>() {

    /**
     * Passed unchanged to every card's setData call.
     */
    var keyword: String? = null

    /**
     * Only handed to BindRadioView cards, and it is read when a holder is created, so replacing it
     * later does not reach cards that already exist.
     */
    var clickCallback: (() -> Unit)? = null

    var sourceText: String? = null

    /**
     * Read when each holder is created: true gives MATCH_PARENT width, false a fixed 300 dp
     * converted to pixels.
     */
    var fullWidth: Boolean = false

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Typing the result as SkinCompatConstraintLayout lets the shared apply below set
        // layoutParams whatever branch ran.
        val itemView: SkinCompatConstraintLayout = when (viewType) {
            ViewType.TYPE_GOODS -> {
                BindGoodView(parent.context).apply {
                    clickCallback = {
                    }
                }
            }

            ViewType.TYPE_POI -> {
                BindPoiView(parent.context).apply {
                    clickCallback = {
                    }
                }
            }

            else -> {
                // Any viewType other than POI or goods gets a radio card, including TYPE_RADIO
                // itself.
                BindRadioView(parent.context).apply {
                    // The qualified this is needed because inside apply a bare clickCallback would
                    // name the view's own property.
                    clickCallback = this@SearchPostAdapter.clickCallback
                }
            }
        }.apply {
            layoutParams = if (fullWidth) {
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                ViewGroup.LayoutParams(DensityUtils.dpIntToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        return BaseViewHolder(itemView)
    }

    /**
     * Data is bound here, keyed on the view's class rather than on viewType, after the base class
     * has attached its listeners.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        val itemView = holder?.itemView
        when(itemView) {
            is BindGoodView -> {
                // For example, a goods item whose goodsData is not a DataGoodsProductResp skips
                // setData, and the card gets no new data.
                val goods = getItem(position)?.type
                if (goods is DataBindType.DataBindTypeGoods) {
                    if (goods.goodsData is DataGoodsProductResp) {
                        itemView.setData(goods.goodsData as DataGoodsProductResp, position, keyword)
                    }
                }
            }

            is BindPoiView -> {
                val poi = getItem(position)?.type
                if (poi is DataBindType.DataBindTypePoi) {
                    if (poi.poiData is DataPOISimpleResp) {
                        itemView.setData(poi.poiData as DataPOISimpleResp, position, keyword)
                    }
                }
            }

            is BindRadioView -> {
                val other = getItem(position)?.type
                if (other is DataBindType.DataBindTypeOther) {
                    if (other.otherData is DataBindResp) {
                        // The radio card's setData takes no position argument.
                        itemView.setData(other.otherData as DataBindResp, keyword)
                    }
                }
            }
        }
    }

    override fun getContentItemViewType(position: Int): Int {
        // A null item, or any type other than POI or goods, falls through to TYPE_RADIO.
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
     * These values link getContentItemViewType to onCreateItemViewHolder, so both must use the
     * same constants.
     */
    object ViewType {
        const val TYPE_POI = 0
        const val TYPE_GOODS = 1
        const val TYPE_RADIO = 2
    }
}
