/*
 * Shows one bound goods item as a cover, title and price line, and opens that item when tapped.
 * The constructor inflates either the caller's layout or the default one and caches the child
 * views. setData stores the product and list position that the click listener reads later, so a
 * tap acts on whatever the latest setData call passed. A null product hides the whole view instead
 * of filling it.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.JumpUtils
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.sharedbox.utils.PriceVisibilityUtils
import com.solrino.ui.view.HighlightUtils
import com.solrino.unitydata.DataGoodsProductResp
import kotlin.jvm.JvmOverloads
import listener.ViewClickListener
import net.melsatia.RequestInfoProvider
import resources.R
import app.jump.JumpServiceHub as AppRouterHub
import skin.support.widget.SkinCompatConstraintLayout

class BindGoodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    bindRes: Int? = null
) : SkinCompatConstraintLayout(context, attrs, defStyle) {

    private var goodsProduct: DataGoodsProductResp? = null
    var position: Int = 0
    var clickCallback: ((Int) -> Unit)? = null

    /**
     * Fires the callback with the stored position before navigating. When is11() is true, it
     * routes through the mall jump service with the goods id, or 0 when no product is set. It adds
     * a channel only when the context implements RequestInfoProvider, since the safe cast yields
     * null otherwise. In every other case it opens the product's schemaUrl.
     */
    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            clickCallback?.invoke(position)
            if (ClientStatusChecker.getInstance().is11()) {
                val activity = context
                AppRouterHub.getInstance().mallJumpService.jumpToGoodsDetail(
                    context, goodsProduct?.goodsId ?: 0, null, null, null,
                    (activity as? RequestInfoProvider)?.channel
                )
            } else {
                JumpUtils.openUrl(this@BindGoodView.context, goodsProduct?.schemaUrl)
            }
        }
    }

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var checkView: TextView? = null

    init {
        // A custom bindRes layout must reuse these ids: a missing id leaves its field null, and
        // the safe-call writes in setData then skip that view.
        val view = LayoutInflater.from(context).inflate(bindRes ?: R.layout.dynamic_layout_bind_goods, this)
        coverView = view.findViewById(R.id.iv_bind_cover)
        titleView = view.findViewById(R.id.tv_bind_title)
        subtitleView = view.findViewById(R.id.tv_bind_subtitle)
        checkView = view.findViewById(R.id.iv_bind_check)
        setOnClickListener(clickListener)
    }

    fun setData(product: DataGoodsProductResp?, position: Int, key: String? = null) {
        this.goodsProduct = product
        this.position = position
        if (product != null) {
            visibility = VISIBLE
            ImageLoader2.getInstance().load(
                coverView,
                product.goodsCover,
                R.drawable.base_bg_default_homecover,
                44,
                44
            )

            // A null or empty key shows the plain name; any other key passes the name through
            // HighlightUtils together with the is14() result.
            if (key.isNullOrEmpty()) {
                titleView?.text = product.goodsName
            } else {
                titleView?.text = HighlightUtils.highlightWithTheme(
                    product.goodsName,
                    key,
                    ClientStatusChecker.getInstance().is14()
                )
            }

            // goodsPrice is divided by 100.0 before formatting, so a goodsPrice of 1999 reaches
            // the format string as 19.99, after the currency unit text.
            subtitleView?.text = ResourceUtils.formatString(
                context.getString(R.string.group_product_price),
                context.getString(R.string.person_currency_unit),
                product.goodsPrice / 100.0
            )

            // Runs last, so it acts on the price text that was just written.
            PriceVisibilityUtils.applyPriceVisibility(product, subtitleView)
        } else {
            visibility = GONE
        }
    }

}
