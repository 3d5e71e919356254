/*
 * Shows the items bound to one timeline entry (points of interest, goods, or a single radio-style
 * card) and reports clicks and goods exposures to analytics. setData is the entry point: it
 * collects the entries into a list, then adds either one standalone view or a RecyclerView driven
 * by BindItemAdapter, and finally reports exposure for any goods. The last timelineResp and
 * bindResp are kept so that a repeat call with an equal bind skips the rebuild, and so that the
 * radio click report reads the data currently shown.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import app.core.ServiceLocator
import com.solrino.collect.dynamic.analysis.DataGoodsExposure
import com.solrino.common.analytics.Analytics
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.layoutmanager.UnableScrollVerticalLinearLayoutManager
import com.solrino.ui.rv.LandScapeRecycleView
import com.solrino.unitydata.DataBindParentResp
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.DataBindType
import com.solrino.unitydata.DataGoodsProductResp
import com.solrino.unitydata.TimelineItemResp
import decoration.BaseItemDecoration
import skin.support.widget.SkinCompatLinearLayout
import skin.support.widget.SkinCompatRecyclerView

open class DynamicBindView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Last entry passed to setData; the click trackers read it at click time, so a click reports
     * the dynamic id of the data currently shown.
     */
    private var timelineResp: TimelineItemResp? = null
    /**
     * Bind data currently rendered; setData compares it with == to skip rebuilding when the same
     * bind arrives again.
     */
    private var bindResp: DataBindResp? = null

    /**
     * Layout ids handed to each single bind view and to BindItemAdapter; subclasses override them
     * to swap layouts without touching setData.
     */
    protected open val goodsLayoutId: Int
        get() = AppResources.LayoutRes.dynamic_layout_bind_goods
    protected open val radioLayoutId: Int
        get() = AppResources.LayoutRes.dynamic_layout_bind_radio
    protected open val poiLayoutId: Int
        get() = AppResources.LayoutRes.dynamic_layout_bind_poi

    /**
     * Shared by the single radio view and the adapter; because trackRadioClick reads the fields
     * when it runs, one lambda serves every rebuild.
     */
    private var clickCallback: () -> Unit = { trackRadioClick() }
    init {
        orientation = VERTICAL
    }

    // 构建多个绑定项使用的 recyclerView
    private fun createRecyclerView(isFullWidth: Boolean, marginH: Int): RecyclerView {
        // Full width stacks items vertically with nested scrolling off, so the list moves with its
        // parent instead of scrolling by itself; otherwise items run in a horizontal row.
        return if (isFullWidth) {
            SkinCompatRecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // The horizontal margin goes into the decoration here, because the RecyclerView's
                // own layout params are built below with a margin of 0.
                addItemDecoration(BaseItemDecoration(0, DensityUtils.dp2px(8), marginH, 0, marginH, 0))
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
            }
        } else {
            LandScapeRecycleView(context).apply {
                layoutManager = UnableScrollVerticalLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(BaseItemDecoration(DensityUtils.dp2px(12), 0, marginH, 0, marginH, 0))
            }
        }.apply {
            layoutParams = createLayoutParams(0)
        }
    }

    // 创建 LayoutParams 工具方法
    private fun createLayoutParams(marginH: Int): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = marginH
            marginEnd = marginH
            // The 12dp gap is added only when children already exist; setData clears all views
            // first, so the first view it adds gets no top margin.
            if (childCount > 0) topMargin = DensityUtils.dp2px(12)
        }
    }

    // 商品点击上报
    private fun trackGoodsClick(item: DataGoodsProductResp, index: Int) {
        val map = HashMap<String, String?>(3).apply {
            // location is the item position: 0 for a standalone view, or the adapter position
            // inside the list.
            put("location", "$index")
            put("goodsid", "${item.goodsId}")
            put("dynamic", timelineResp?.dynamicModel?.id?.toString())
        }
        Analytics.getInstance().createEvent(context, "consume", "goods_click").setEventType("1").setParams(map).report()
    }

    private fun trackPoiClick(poi: DataPOISimpleResp, position: Int) {
        val map = HashMap<String, String?>(3).apply {
            put("location", position.toString())
            put("poiid", poi.id.toString())
            put("dynamic", timelineResp?.dynamicModel?.id?.toString())
        }
        Analytics.getInstance().createEvent(context, "consume", "seller_click")
            .setEventType("1")
            .setParams(map)
            .report()
    }
    private fun trackRadioClick() {
        // Nothing is reported until setData has stored both an entry and its bind.
        val timelineItem = timelineResp ?: return
        val bind = bindResp ?: return
        val map = HashMap<String, String?>(10).apply {
            put("biz_type", timelineItem.bizType.toString())
            // Calling toString on a nullable id yields the text "null" when the id is missing,
            // whereas the goods and POI events put an actual null.
            put("dynamic", timelineItem.dynamicModel?.id.toString())
            put("user", timelineItem.dynamicModel?.userResp?.id.toString())

            // The drama id wins when both are present; a null id is sent as "0", and if neither is
            // present no radioId key is written.
            if (bind.bindDramaResp != null) {
                put("radioId", bind.bindDramaResp?.radioDramaId?.toString() ?: "0")
            } else if (bind.bindSetResp != null) {
                put("radioId", bind.bindSetResp?.radioDramaId?.toString() ?: "0")
            }

            val account = ServiceLocator.getInstance().getAccountService()
                .account
            // member_type is added only when an account is present.
            if (account != null) {
                put("member_type", account.memberType.toString())
            }
            put("dynamic_type", bind.bindType.toString())
        }

        Analytics.getInstance().createEvent(context, "consume", "click_radioplay_card")
            .setEventType("1")
            .setParams(map)
            .report()
    }

    fun trackGoodsExposure(context: Context?, goods: List<DataGoodsExposure>?) {
        // Does nothing without a context or with a null or empty list; otherwise sends the whole
        // list under one contents key as event type 3, where the clicks use type 1.
        if (context == null) {
            return
        }
        goods ?: return
        if (goods.isNullOrEmpty()) return
        val map = HashMap<String, Any>(2)
        map["contents"] = goods
        Analytics.getInstance().createEvent(context, "consume", "goods_show").setEventType("3").setParams(map).report()
    }

    /**
     * @param padding 左右边距
     */
    fun setData(resp: TimelineItemResp?, padding: Int = com.solrino.base.utils.DensityUtils.dp2px(12), isFullWidth: Boolean = false) {
        val bind = resp?.dynamicModel?.dynamicBindResp
        // Without a bind the view only hides itself and keeps its children and stored data, so a
        // later call with the same bind shows the old views again without a rebuild.
        bind ?: run {
            isVisible = false
            return
        }
        isVisible = true
        // Visibility is set before this check so that a hidden view reappears even when the bind
        // is unchanged.
        if (bindResp == bind) return
        timelineResp = resp
        bindResp = bind

        // Every rebuild starts from an empty view; entries are ordered with POIs first, then the
        // goods or the single other entry.
        removeAllViews()
        val list = ArrayList<DataBindParentResp>()
        // 添加POI数据
        bind.bindPoiRespList?.forEach { poi ->
            list.add(DataBindParentResp(DataBindType.DataBindTypePoi(poi)))
        }


        // Goods are listed only for bindType 118; 105, 106, 109 and 122 each add one entry
        // wrapping the whole bind; any other value adds nothing beyond the POIs.
        when (bind.bindType) {
            118 -> {
                bind.bindGoodsRespList?.forEach { goods ->
                    list.add(DataBindParentResp(DataBindType.DataBindTypeGoods(goods)))
                }
            }

            105,
            106,
            109,
            122 -> {
                list.add(
                    DataBindParentResp(
                        DataBindType.DataBindTypeOther(bind)
                    )
                )
            }
        }

        // Exactly one entry gets a standalone view with padding as its side margins; zero or
        // several entries take the RecyclerView branch, so an empty list still adds an empty
        // RecyclerView. Example: one POI plus bindType 118 with two goods gives three entries and
        // a list.
        if (list.size == 1) {
            val type = list.first().type
            when (type) {
                is DataBindType.DataBindTypePoi -> {
                    val poiData = type.poiData
                    if (poiData is DataPOISimpleResp) {
                        val view = BindPoiView(context, bindRes = poiLayoutId)
                        view.layoutParams = createLayoutParams(padding)
                        view.setData(poiData, 0)
                        view.clickCallback = {
                            trackPoiClick(poiData, 0)
                        }
                        addView(view)
                        // Skin is applied by hand to each view created in code, after the view is
                        // attached.
                        skin.support.SkinResourceHelper.applySkin(context, view)
                    }
                }
                is DataBindType.DataBindTypeGoods -> {
                    val goodsData = type.goodsData
                    if (goodsData is DataGoodsProductResp) {
                        val view = BindGoodView(context, bindRes = goodsLayoutId)
                        view.layoutParams = createLayoutParams(padding)
                        view.setData(goodsData, 0)
                        view.clickCallback = {
                            trackGoodsClick(goodsData, 0)
                        }
                        addView(view)
                        skin.support.SkinResourceHelper.applySkin(context, view)
                    }
                }
                is DataBindType.DataBindTypeOther -> {
                    val otherData = type.otherData
                    if (otherData is DataBindResp) {
                        val view = BindRadioView(context, bindRes = radioLayoutId)
                        view.layoutParams = createLayoutParams(padding)
                        view.setData(otherData)
                        view.clickCallback = clickCallback
                        addView(view)
                        skin.support.SkinResourceHelper.applySkin(context, view)
                    }
                }
                null -> {}
            }
        } else {
            // In the list, radio clicks go through clickCallback, while goods and POI clicks go
            // through the listener with the item's adapter position.
            val recyclerView = createRecyclerView(isFullWidth, padding)
            val adapter = BindItemAdapter(poiLayoutId, goodsLayoutId, radioLayoutId).apply {
                itemClickListener = object : BindItemAdapter.ItemClickCallback {
                    override fun onGoodsClick(good: DataGoodsProductResp, position: Int) {
                        trackGoodsClick(good, position)
                    }

                    override fun onPoiClick(poi: DataPOISimpleResp, position: Int) {
                        trackPoiClick(poi, position)
                    }
                }
            }
            adapter.setDataList(list)
            recyclerView.adapter = adapter
            adapter.radioClickCallback = clickCallback
            adapter.fullWidth = isFullWidth
            addView(recyclerView)
        }

        // 商品曝光上报
        val goodsList = list.filter { it.type is DataBindType.DataBindTypeGoods }
        if (goodsList.isNotEmpty()) {
            val contentExposures = ArrayList<DataGoodsExposure>(goodsList.size).apply {
                goodsList.forEach { parent ->
                    add(DataGoodsExposure().apply {
                        val goodsResp =
                            (parent.type as? DataBindType.DataBindTypeGoods)?.goodsData as? DataGoodsProductResp
                        goodsid = goodsResp?.goodsId
                        goodsname = goodsResp?.goodsName
                    })
                }
            }
            trackGoodsExposure(context, contentExposures)
        }

    }
}
