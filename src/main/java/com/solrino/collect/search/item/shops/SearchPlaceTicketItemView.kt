/*
 * Builds a horizontal ticket row with a type label, a price and a name for one activity goods
 * item. setData stores the item, formats the price from string resources and shrinks part of it,
 * then sets the name. The onClick listener reads the stored item and picks one of its two scheme
 * URLs to open. It does nothing until setData has stored an item.
 */
package com.solrino.collect.search.item.shops

import listener.ViewClickListener
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.config.AppResources
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.data.poi.DataPoiActivityGoods
import com.solrino.sharedbox.utils.ClientStatusChecker
import skin.support.widget.SkinCompatLinearLayout

class SearchPlaceTicketItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    var tvTicketType: AppCompatTextView? = null
    var tvPrice: TextView? = null
    var tvName: AppCompatTextView? = null
    var itemData: DataPoiActivityGoods? = null

    /**
     * When no item is stored, a click has no effect; is11() picks app_scheme_url, otherwise scheme
     * is used.
     */
    var onClick: ViewClickListener = object :ViewClickListener(){
        override fun onViewClick(v: View?) {
            itemData?.let { ticket ->
                if (ClientStatusChecker.getInstance().is11()) {
                    JumpUtils.jumpToUrl(context, ticket.app_scheme_url)
                } else {
                    JumpUtils.jumpToUrl(context, ticket.scheme)
                }
            }
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The layout is inflated before bindViews so the id lookups resolve.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.search_layout_place_ticket_item, this, true)
        bindViews()
    }

    fun bindViews() {
        tvTicketType = findViewById(AppResources.IdRes.tv_ticket_type)
        tvPrice = findViewById(AppResources.IdRes.price_view)
        tvName = findViewById(AppResources.IdRes.tv_name)
    }

    fun setData(data: DataPoiActivityGoods) {
        itemData = data
        val format = context.getString(AppResources.StringRes.group_product_price)
        val unitText = context.getString(AppResources.StringRes.person_currency_unit)
        // A null price is formatted as 0.0, so the row still shows a value.
        val priceText = ResourceUtils.formatString(format, unitText, data.price?.toDouble() ?: 0.0)
        val sp = SpannableStringBuilder.valueOf(priceText)
        // Smaller text for the currency sign and the last three characters
        sp.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(AbsoluteSizeSpan(12, true), sp.length - 3, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvPrice?.text = sp
        tvName?.text = data.name
    }
}
