/*
 * Renders search results as goods cards showing a cover, a highlighted name, a formatted price and
 * a shop name, and lets the user pick goods up to a cap by tapping cards. Each bind reads the
 * shared selectedGoods list to draw the mask and the card's 1-based pick number. It also installs
 * a click handler that calls toggleGoodsSelection to add or remove the item. That toggle redraws
 * the tapped card at once, rebinds all rows after a removal so the remaining numbers shift, and
 * reports the whole list to listener. The cap starts at 6 and is replaced from the login
 * configuration whenever a view holder is created.
 */
package com.solrino.collect.publish.search.goods

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2 as ResUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.utils.PriceVisibilityUtils
import com.solrino.ui.view.HighlightUtils
import com.solrino.unitydata.DataGoodsProductResp
import resources.R

class PublishSearchGoodsAdapter : BaseListAdapter<DataSearchResp>() {
    /**
     * Compared against the raw goodsPrice during bind; goods priced above it have their shop name
     * line hidden.
     */
    private val priceLimit: Int = 100000
    /**
     * Receives the selection list after each toggle, except when the cap is hit, where the toggle
     * returns before calling it.
     */
    var listener: SelectionListener? = null
    /**
     * Shared by all cards and by the listener, and its order defines the numbers drawn on cards.
     * It stays null until the first toggle creates it, unless it is assigned from outside.
     */
    var selectedGoods: ArrayList<DataGoodsProductResp>? = null
    /**
     * Default cap, overwritten in onCreateItemViewHolder whenever login configuration is
     * available.
     */
    private var maxSelectCount: Int = 6

    fun interface SelectionListener {
        fun onGoodsSelectionChanged(dataSearchResps: ArrayList<DataGoodsProductResp>?)
    }

    companion object {
        /**
         * Decides the checked state by matching goodsId, so an item counts as selected when any
         * stored entry has the same id. On add it shows the mask and writes the new list size as
         * the card's number. Adding when the list already holds maxSelectCount items only shows a
         * toast with the cap filled in and changes nothing.
         */
        private fun toggleGoodsSelection(
            adapter: PublishSearchGoodsAdapter,
            item: DataGoodsProductResp?,
            ivMask: ImageView,
            tvChecked: TextView,
            view: View
        ) {
            // Created lazily so the first tap works even when no earlier selection was assigned.
            if (adapter.selectedGoods == null) {
                adapter.selectedGoods = ArrayList()
            }
            val isChecked = adapter.selectedGoods?.any { it.goodsId == item?.goodsId } ?: false

            if (isChecked) {
                adapter.selectedGoods?.remove(item)
                ivMask.visibility = View.GONE
                tvChecked.text = null
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_unselect)
                // A removal shifts the positions of later picks, so every row is rebound to
                // recompute its number.
                adapter.notifyDataSetChanged()
            } else {
                // 检查选中数量限制
                if ((adapter.selectedGoods?.size ?: 0) >= adapter.maxSelectCount) {
                    val tips = ResUtils.getString(R.string.publish_search_goods_exceed_limit)
                    val formattedTips = String.format(tips, adapter.maxSelectCount)
                    ToastUtils.show(formattedTips)
                    return
                }
                // A null item is neither stored nor drawn, but the listener below is still called.
                item?.let {
                    adapter.selectedGoods?.add(it)
                    ivMask.visibility = View.VISIBLE
                    // Right after the add, the size equals the item's 1-based position; for
                    // example, the third pick shows 3. This matches the index + 1 that bind
                    // computes later.
                    tvChecked.text = SpannableString((adapter.selectedGoods?.size).toString())
                    tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
                }
            }
            adapter.listener?.onGoodsSelectionChanged(adapter.selectedGoods)
        }
    }

    /**
     * Fills every view of the card for this position, restores its selection state and replaces
     * its click handler. Holders that are not BaseViewHolder get only the base behaviour.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, viewType: Int, position: Int) {
        super.bindItemClickListeners(holder, viewType, position)
        if (holder is BaseViewHolder) {
            val ivCover = holder.findView<View>(R.id.iv_item_cover) as ImageView
            val tvGoodName = holder.findView<View>(R.id.tv_item_title) as TextView
            val tvPrice = holder.findView<View>(R.id.tv_item_price) as TextView
            val tvShopName = holder.findView<View>(R.id.tv_shop_name) as TextView
            val ivMask = holder.findView<View>(R.id.iv_mask) as ImageView
            val tvChecked = holder.findView<View>(R.id.tv_checked_goods) as TextView
            val item = getItem(position)
            val goodsResp = item?.goodsResp
            val goodsName = goodsResp?.goodsName
            tvGoodName.text =
                HighlightUtils.highlightWithTheme(goodsName, "", ClientStatusChecker.getInstance().is14())
            val originPrice: String = tvPrice.context.getString(R.string.group_product_price)
            val priceCurrencyUnit: String = tvPrice.context.getString(R.string.person_currency_unit)
            val finalPrice =
                ResourceUtils.formatString(originPrice, priceCurrencyUnit, if (goodsResp != null) (goodsResp.goodsPrice / 100) else 0)
            val priceBuilder: SpannableStringBuilder = SpannableStringBuilder.valueOf(finalPrice)
            val priceUnitSpan1 = AbsoluteSizeSpan(12, true)
            // Shrinks the first character and the last three characters to 12dp. For a 7-character
            // result, the spans cover index 0 and indices 4 to 7.
            priceBuilder.setSpan(priceUnitSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val priceUnitSpan2 = AbsoluteSizeSpan(12, true)
            priceBuilder.setSpan(priceUnitSpan2, priceBuilder.length - 3, priceBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvPrice.text = priceBuilder
            PriceVisibilityUtils.applyPriceVisibility(goodsResp, tvPrice)
            // The cover is loaded at half the window width on large screens and at half the screen
            // width otherwise; for example, a 1080px screen gives a 540x540 request.
            val coverWidth =
                if (DeviceUtils.isLargeScreen(ivCover.context)) DensityUtils.getWindowWidth(ivCover.context) / 2 else DensityUtils.getScreenWidth() / 2
            val imgOptions = ImageOptions.create()
                .resize(coverWidth, coverWidth)
                .placeholder(R.drawable.bg_placeholder_94_53)
            ImageLoader.getInstance().load(ivCover, goodsResp?.goodsCover, imgOptions)
            if (false) {
                tvShopName.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(goodsResp?.ownerShopName)) {
                    tvShopName.visibility = View.GONE
                } else {
                    tvShopName.visibility = View.VISIBLE
                    tvShopName.text = goodsResp?.ownerShopName
                }
            }
            // Runs after the name logic, so it overrides whatever visibility that logic set.
            if (goodsResp != null && (goodsResp.goodsPrice > priceLimit)) {
                tvShopName.visibility = View.GONE
            }
            // The match is by goodsId, and its index in selectedGoods gives the number shown; for
            // example, index 1 shows 2. A null list or no match draws the unselected state, which
            // resets a recycled view that still carries an earlier card's mask.
            val selectedIndex = selectedGoods?.indexOfFirst { it.goodsId == goodsResp?.goodsId }
            if (selectedIndex != null && selectedIndex != -1) {
                ivMask.visibility = View.VISIBLE
                tvChecked.text = SpannableString((selectedIndex + 1).toString())
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            } else {
                ivMask.visibility = View.GONE
                tvChecked.text = null
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_unselect)
            }
            // Reassigned on every bind so the captured goodsResp and views belong to the current
            // position.
            holder.itemView.setOnClickListener { view ->
                toggleGoodsSelection(this, goodsResp, ivMask, tvChecked, view)
            }
        }
    }

    /**
     * Always asks for a footer, whose no-more text and layout come from the two methods below.
     */
    override fun hasFooter(): Boolean {
        return true
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(inflater.inflate(R.layout.item_search_goods_list, parent, false), this, viewType)
        holder.setOnClickListeners(R.id.item_view)
        // Re-reads the cap each time a holder is created. A null configuration keeps the previous
        // value.
        val dataConfiguration = LoginInfoManager.getInstance().dataConfiguration
        if (dataConfiguration != null) {
            maxSelectCount = dataConfiguration.dynamicBindGoodsNum
        }
        return holder
    }

    override fun getNoMoreDescRes(): Int {
        return R.string.footer_no_more
    }

    override fun getNoMoreLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }
}
