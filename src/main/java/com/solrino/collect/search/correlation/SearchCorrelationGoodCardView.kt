/*
 * Renders one goods result as a card: a cover image, a title with the search query highlighted for
 * the current day or night theme, and a price. setData hides the card for null data and otherwise
 * shows it. It then picks the seckill price or the regular price, and finally lets
 * PriceVisibilityUtils decide whether the price view is visible.
 */
package com.solrino.collect.search.correlation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.PriceVisibilityUtils
import com.solrino.ui.view.HighlightUtils
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.DataSeckillInfo4Search
import app.config.AppResources

class SearchCorrelationGoodCardView : ConstraintLayout {
    private var coverView: ShapeableImageView? = null
    private var titleView: AppCompatTextView? = null
    private var priceView: AppCompatTextView? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(AppResources.LayoutRes.view_search_correlation_layout_goods_card, this, true)
        setPadding(0, dpIntToPx(12), 0, dpIntToPx(12))
        bindViews()
    }

    private fun bindViews() {
        coverView = findViewById(AppResources.IdRes.img_cover)
        titleView = findViewById(AppResources.IdRes.tv_title)
        priceView = findViewById(AppResources.IdRes.tv_price)
    }

    fun setData(data: DataGoodsProductResp?, query: String?) {
        if (data == null) {
            this.setGone()
            return
        }
        // Shown again explicitly, since an earlier null bind may have hidden the card.
        this.show()
        ImageLoader2.getInstance().displayImage(coverView, data.goodsCover, AppResources.DrawableRes.bg_placeholder_64_64, 54, 54)
        titleView?.text = HighlightUtils.highlightWithTheme(
            data.goodsName,
            query,
            ClientStatusChecker.getInstance().isNightMode()
        )
        // Stays 0.0 when a seckill item has no seckill_info, so a zero price is shown in that
        // case.
        var realPrice = 0.0
        if (data.isSeckillGoods()) {
            val seckillInfo: DataSeckillInfo4Search? = data.seckill_info
            if (seckillInfo != null) {
                realPrice = seckillInfo.seckill_price
            }
            priceView?.text =
                ResourceUtils.formatString(
                    context.getString(AppResources.StringRes.group_product_price),
                    context.getString(AppResources.StringRes.person_currency_unit),
                    realPrice / 100
                )
        } else {
            priceView?.text = ResourceUtils.formatString(
                context.getString(AppResources.StringRes.group_product_price),
                context.getString(AppResources.StringRes.person_currency_unit),
                data.goodsPrice / 100
            )
        }
        // Runs after the text is set, so its visibility choice is the one that stands.
        PriceVisibilityUtils.applyPriceVisibility(data, priceView)
    }
}
