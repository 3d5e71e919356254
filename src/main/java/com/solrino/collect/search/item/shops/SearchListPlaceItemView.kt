/*
 * Shows one place as a search-result row with a logo, a highlighted name, a place-info block, up
 * to three goods and an optional divider. setData stores the bean and the search context, and then
 * fills every child view; setGoods rebuilds the goods strip each time. The click listener set up
 * in bindViews reads the stored placeData to choose a jump URL and then reports an analytics click
 * using the stored search fields. setData must run before a click does anything.
 */
package com.solrino.collect.search.item.shops

import listener.ViewClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.SearchEventHelper
import app.config.AppResources
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import skin.support.widget.SkinCompatConstraintLayout

class SearchListPlaceItemView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var logoView: ShapeableImageView? = null
    private var nameView: TextView? = null
    private var placeInfoView: SearchCardPlaceInfoView? = null
    private var goodsContainer: LinearLayout? = null
    private var dividerView: View? = null
    // Last bound place. A null value makes the click handler do nothing, so no jump and no
    // tracking happen.
    private var placeData: DataPOISimpleResp? = null
    // These search-context fields are copied in setData and sent as analytics params on click.
    // searchWord also drives name highlighting and goods binding.
    private var bizType: String? = null
    private var searchWord: String? = null
    private var searchType: String? = null
    private var moduleType: String? = null
    // Caps the goods shown and is also the container's weightSum, so each weight-1 slot takes a
    // third of the width.
    private val maxGoods = 3
    // Converted to pixels once, then used as the start margin for every goods slot except the
    // first.
    private val goodsMargin = dpIntToPx(12)
    private val logoConfig by lazy {
        ImageOptions.create()
            .resize(88, 88)
            .placeholder(AppResources.DrawableRes.bg_placeholder_64_64)
    }

    init {
        // Set here so the row fills the parent's width and wraps its content height.
        layoutParams = ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The layout is attached to this view, so bindViews has to run after this line or its
        // lookups would find nothing.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.search_layout_list_place_item, this, true)
        bindViews()
    }

    private fun bindViews() {
        logoView = rootView.findViewById(AppResources.IdRes.iv_logo)
        nameView = rootView.findViewById<TextView?>(AppResources.IdRes.tv_name)
        placeInfoView = rootView.findViewById<SearchCardPlaceInfoView?>(AppResources.IdRes.place_info)
        // Weights total maxGoods, so slot widths stay fixed no matter how many goods exist.
        goodsContainer = rootView.findViewById<LinearLayout?>(AppResources.IdRes.liner_goods)?.apply {
            weightSum = maxGoods.toFloat()
        }
        dividerView = rootView.findViewById<View?>(AppResources.IdRes.divider)
        setOnClickListener(
            object : ViewClickListener() {
                override fun onViewClick(v: View?) {
                    placeData?.let { place ->
                        if (ClientStatusChecker.getInstance().is11()) {
                            JumpUtils.jumpToUrl(context, place.jumpUrl)
                        } else {
                            JumpUtils.jumpToUrl(context, place.jumpUrlH5)
                        }
                        // Tracked only after a jump was attempted for a non-null place.
                        trackSearchClick()
                    }
                }
            }
        )
    }

    /**
     * 上报搜索结果内容点击
     */
    private fun trackSearchClick() {
        // Keys whose values are null are still put; only module_type is skipped when null.
        val params = SearchEventHelper.createParamMap(5).apply {
            put("search_word", searchWord)
            put("search_type", searchType)
            put("biz_type", bizType)
            // Null when no place is bound or the place has no id.
            put("content_id", placeData?.id?.toString())
            moduleType?.let {
                put("module_type", it)
            }
        }
        Analytics.getInstance()
            .createEvent(context, "consume", "search_result_content_click")
            .eventType("1")
            .params(params)
            .report()
    }

    fun setData(
        bean: DataPOISimpleResp?,
        hasDivider:Boolean,
        searchWord:String?,
        searchType:String?,
        moduleType:String?,
        bizType: String?,
    ) {
        // A null bean returns early, so the row keeps showing whatever it was last bound to.
        if (bean == null) return
        this.placeData = bean
        this.searchWord = searchWord
        this.searchType  =searchType
        this.bizType = bizType
        this.moduleType = moduleType
        ImageLoader2.getInstance().display(logoView, bean.headPic, logoConfig)
        // The name is highlighted by searchWord, with the is14() result passed as the theme flag.
        nameView?.text = HighlightUtils.highlightWithTheme(bean.name,searchWord,ClientStatusChecker.getInstance().is14())
        placeInfoView?.setData(bean)
        setGoods(bean)
        if (hasDivider) {
            dividerView?.show()
        } else {
            dividerView?.setGone()
        }
    }

    private fun setGoods(bean: DataPOISimpleResp) {
        // Null and empty lists both fall through to the run block, which hides the strip.
        bean.sellerGoodsList?.takeIf { it.isNotEmpty() }?.let {
            goodsContainer?.show()
            // The row is rebound with new data, so old children must be cleared or goods would
            // pile up.
            goodsContainer?.removeAllViews()
            // With 5 goods only the first 3 are shown; with 2, both are shown.
            val goodsSize = minOf(maxGoods, it.size)
            it.subList(0, goodsSize).forEach { goods ->
                val goodsView = SearchPlaceGoodsItemView(context)
                goodsView.setGoodsNameTextSize(11f)
                goodsView.setGoodsPriceTextSize(13, 11)
                goodsView.setData(goods,searchWord)
                val params = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                    weight = 1f
                    // The first child gets no margin, so gaps appear only between slots.
                    if ((goodsContainer?.childCount ?: 0) > 0) {
                        marginStart = goodsMargin
                    }
                }
                goodsContainer?.addView(goodsView, params)
            }
            // Pad with empty slots so the goods keep equal widths
            val currentCount = goodsContainer?.childCount ?: 0
            // For example, 2 goods leave currentCount 2, so one weighted Space is added and both
            // goods stay at a third of the width.
            if (currentCount < maxGoods) {
                for (i in currentCount until maxGoods) {
                    val emptyParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                        weight = 1f
                        marginStart = goodsMargin
                    }
                    goodsContainer?.addView(Space(context), emptyParams)
                }
            }
        } ?: run {
            goodsContainer?.removeAllViews()
            goodsContainer?.setGone()
        }
    }
}
