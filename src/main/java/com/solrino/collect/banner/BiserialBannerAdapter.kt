/*
 * Adapter for a banner whose every page shows two ads side by side, one DataBiserialAdv per page.
 * onCreateViewHolder wires both image views once. A click maps the holder position through
 * getRealPosition, fetches that page's pair and passes the clicked side to onItemClicked, then to
 * itemClickListener. onItemClicked opens the ad's link via trackItemClick and then reports
 * analytics via trackClickHotBanner, which in turn calls reportClickBanner.
 */
package com.solrino.collect.banner

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.config.AppResources
import app.core.MallService
import app.core.ServiceLocator
import app.floating.ToggleCallback
import app.log.Logger2
import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BaseViewHolder
import listener.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.common.analytics.Analytics
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.common.utils.JumpUtils
import com.solrino.data.adv.DataAdv
import com.solrino.data.home.DataBiserialAdv
import stats.StatsAgent
import com.solrino.ui.banner.BannerAdapter

/**
 * 双列banner适配器
 */
open class BiserialBannerAdapter(context: Context?, val requestPage: String?) : BannerAdapter<DataBiserialAdv>(context) {
    /**
     * Created on first use and shared by every image load of this adapter.
     */
    val imageOptions: ImageOptions by lazy {
        ImageOptions.create().size(291, 161)
            .placeholder(AppResources.drawableRes.bg_placeholder_biserial_banner)
    }
    /**
     * Only gates the analytics in trackClickHotBanner; link jumps in trackItemClick happen either
     * way.
     */
    var trackingEnabled: Boolean = true
        get() = field
        set(enable) { field = enable }
    /**
     * Called with the real position and the clicked side's ad after onItemClicked, even when that
     * ad is null.
     */
    var itemClickListener: ToggleCallback<Int, DataAdv, Unit>? = null

    /**
     * 处理banner点击跳转
     */
    private fun trackItemClick(item: DataAdv?) {
        if (item == null) {
            Logger2.log(TAG, "click banner item is null")
            return
        }
        // An empty link ends the method before the link type is checked, so neither branch below
        // runs for such a banner.
        val jumpUrl = item.encodelink
        if (TextUtils.isEmpty(jumpUrl)) {
            Logger2.log(
                TAG,
                "banner encodeLink is null" + " bannerID = " + item.id
                      + " requestPage = " + requestPage,
            )
            return
        }
        // 纯展示的banner，点击只需要打点
        if (item.linkType == 6) {
            Logger2.log(TAG, "PURE_DISPLAY adv，id =" + item.id + " / requestPage = " + requestPage)
        } else {
            // The jump happens only when the page context implements BaseView, whose token
            // is passed along. Otherwise the click does nothing here.
            if(getPageContext() is BaseView){
                JumpUtils.jump(
                    context,
                    jumpUrl,
                    ( getPageContext() as BaseView).token
                )
            }

        }
    }

    private fun loadBannerImage(
        iv: ImageView?,
        item: DataAdv?
    ) {
        if (iv == null || item == null) {
            Logger2.log(
                TAG, "loadBannerImage return , iv = " + iv
                          + " ,item = " + item,
            )
            return
        }
        // 使用大图
        val picUrl: String? =
            if (TextUtils.isEmpty(
                    item.largePic,
                )
            ) item.picUrl else item.largePic
        // Example: with largePic empty and picUrl set, picUrl is loaded; when both are set,
        // largePic wins.
        ImageLoader2.getInstance().load(iv, picUrl, imageOptions)
    }

    override fun getItemLayoutRes(viewType: Int): Int {
        return AppResources.LayoutRes.item_layout_biserial_banner
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(getItemLayoutRes(viewType), parent, false)
        val holder = BaseViewHolder(itemView)
        val leftImg: ImageView? =
            holder.findView<View>(AppResources.IdRes.iv_left_banner) as ImageView?
        leftImg?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                // The position is read at click time rather than captured at creation, so a
                // recycled holder reports the page it currently shows.
                val position: Int = getRealPosition(holder.getAdapterPosition())
                val item: DataBiserialAdv = getItem(position)
                onItemClicked(position, item.leftAdv)
                itemClickListener?.invoke(position, item.leftAdv)
            }
        })
        val rightImg: ImageView? =
            holder.findView<View>(AppResources.IdRes.iv_right_banner) as ImageView?
        rightImg?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                val position: Int = getRealPosition(holder.getAdapterPosition())
                val item: DataBiserialAdv = getItem(position)
                // Same flow as the left image, using the right ad of the pair.
                onItemClicked(position, item.rightAdv)
                itemClickListener?.invoke(position, item.rightAdv)
            }
        })
        return holder
    }

    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        adapterPosition: Int,
        data: DataBiserialAdv?
    ) {
        // Both sides must be present; if either is null nothing is loaded for this page, not even
        // the side that exists.
        if (holder == null ||
            data?.leftAdv == null || data.rightAdv == null) {
            Logger2.log(
                TAG,
                "bindData return , position = " + position
                         + " ,adapterPosition = " + adapterPosition + " ,holder : " + holder
                         + " ,item" + " : " + data,
            )
            return
        }
        val leftImg: ImageView? =
            holder.findView<View>(AppResources.IdRes.iv_left_banner) as ImageView?
        loadBannerImage(leftImg, data.leftAdv)
        val rightImg: ImageView? =
            holder.findView<View>(AppResources.IdRes.iv_right_banner) as ImageView?
        loadBannerImage(rightImg, data.rightAdv)
    }

    /**
     * Open so subclasses can change click handling; a null ad skips both the jump and the
     * analytics.
     */
    open fun onItemClicked(position: Int, item: DataAdv?) {
        if (item == null) {
            return
        }
        trackItemClick(item)
        trackClickHotBanner(item, position)
    }

    private fun reportClickBanner(
        item: DataAdv,
        position: Int
    ) {
        // Keys set here can be overwritten by same-named entries from extraParams, since putAll
        // runs afterwards.
        val customMap: MutableMap<String, String?> = HashMap(3)
        customMap.put(
            "banner_id",
            item.id.toString(),
        )
        customMap.put(
            "banner_type",
            item.advId.toString(),
        )
        customMap.put(
            "location",
            position.toString(),
        )
        // When no service or no extra params are available, the event carries just the three
        // fields above.
        val commonExpandService: MallService? = ServiceLocator.getInstance().getCommonExpandService()

        val extraParams: MutableMap<String, String>? = commonExpandService?.getExtraParams()
        if (extraParams != null) {
            customMap.putAll(extraParams)
        }
        Analytics.getInstance()
            .createEvent(
                context,
                "default",
                "click_banner",
            ).setType("1")
            .setCurrentPage(AnalyticsHelper.getCurrentPage(context))
            .setSource(TAG)
            .setExtras(customMap)
            .report()
    }

    /**
     * 热门banner点击打点
     */
    private fun trackClickHotBanner(
        item: DataAdv,
        position: Int
    ) {
        // When disabled, none of the three reports below is sent, including reportClickBanner.
        if (!trackingEnabled) {
            return
        }
        val map: MutableMap<String, String?> = HashMap(2)
        map.put(
            "banner_ad",
            item.id.toString(),
        )
        // First of three reports for one click: this event, then click_banner via
        // reportClickBanner, then the StatsAgent event.
        AnalyticsHelper.reportEvent(
            context,
            "default",
            "click_index_hot_banner",
            "1",
            map,
            "search",
            AnalyticsHelper.getSourcePage(context),
        )

        // 统计Banner点击

        reportClickBanner(item, position)
        // um
        val paramsMap: MutableMap<String, String?> = HashMap(2)
        paramsMap.put(
            "Um_Key_ADID",
            item.id.toString(),
        )
        // Uses the same event name as the AnalyticsHelper report above, but keys the ad id as
        // Um_Key_ADID.
        StatsAgent.onEvent(context, "click_index_hot_banner", paramsMap)
    }

    companion object {
        private const val TAG = "BiserialBannerAdapter"
    }
}
