/*
 * Shows a banner header for an IP search result. setData hides the view when there is no IP;
 * otherwise it stores the IP and the tracking values, fills in the name and banner image, and
 * shows or hides the subscribe button according to SearchConfig. A tap on the header jumps to one
 * of the stored IP's two URLs and then reports a click built from the stored values. Callers
 * supply the subscribe button's handler through setOnSubscribeClickListener. setSubscribed keeps
 * the stored IP's flag and the button's look in step, so later click reports carry the current
 * subscription state.
 */
package com.solrino.collect.search.item.ip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.SearchEventHelper
import app.config.AppResources
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.search.data.DataSearchIp
import com.solrino.collect.search.data.DataSearchResultIpState
import com.solrino.collect.search.other.SearchConfig
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.sharedbox.ext.setGone as gone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import listener.ViewClickListener
import skin.support.widget.SkinCompatConstraintLayout

/**
 * IP 搜索结果页头部横幅
 * 展示IP品牌横幅大图和IP名称
 */
class IpSearchHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : SkinCompatConstraintLayout(context, attrs) {

    /** IP 横幅大图 */
    private var mIvIpBanner: AppCompatImageView? = null

    /** IP 名称 */
    private var mTvIpName: AppCompatTextView? = null

    /** 订阅按钮 */
    private var mTvSubscribe: AppCompatTextView? = null

    /** 当前绑定的IP数据 */
    private var ipInfo: DataSearchIp? = null

    /** 搜索词（用于埋点） */
    private var searchWord: String? = null

    /** 搜索类型（用于埋点） */
    private var searchType: String? = null

    /** 业务类型（用于埋点） */
    private var bizType: String? = null

    /** 模块类型 */
    private var moduleType: String? = null

    /**
     * The layout must be inflated before initViews runs, because initViews looks up the child
     * views by id and would get null for each of them otherwise.
     */
    init {
        inflate(context, AppResources.LayoutRes.item_search_ip_header, this)
        initViews()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        mIvIpBanner = findViewById(AppResources.IdRes.img_ip_banner)
        mTvIpName = findViewById(AppResources.IdRes.tv_ip_name)
        mTvSubscribe = findViewById(AppResources.IdRes.tv_subscribe)

        // 设置整个头部可点击跳转
        setOnClickListener(object : ViewClickListener() {
            // Does nothing until setData has stored an IP. The app URL is used when is11() holds
            // and the other URL in every other case, and the report is sent after the jump call.
            override fun onViewClick(v: View?) {
                ipInfo?.let { ip ->
                    if (ClientStatusChecker.getInstance().is11()) {
                        JumpUtils.jump(context, ip.appResourceStateJumpUrl)
                    } else {
                        JumpUtils.jump(context, ip.resourceStateJumpUrl)
                    }
                    reportClick()
                }
            }
        })
    }

    /**
     * 绑定IP数据
     *
     * @param ipState IP状态信息
     * @param searchWord 搜索词（用于埋点）
     * @param searchType 搜索类型（用于埋点）
     * @param bizType 业务类型（用于埋点）
     * @param moduleType 模块类型（用于埋点）
     */
    fun setData(
        ipState: DataSearchResultIpState?,
        searchWord: String?,
        searchType: String?,
        bizType: String?,
        moduleType : String?
    ) {
        // A null state, or a state without ipInfo, only hides the view. The previous IP and
        // tracking values are left as they were, not cleared.
        if (ipState?.ipInfo == null) {
            // 没有IP数据，隐藏视图
            gone()
            return
        }

        // 保存搜索参数（用于埋点）
        this.searchWord = searchWord
        this.searchType = searchType
        this.bizType = bizType
        this.moduleType = moduleType

        val ip = ipState.ipInfo

        // 显示视图
        show()
        ipInfo = ip

        // 设置 IP 名称
        mTvIpName?.text = ip?.ipName

        // 加载 IP 横幅图片
        ImageLoader2.getInstance()
            .display(mIvIpBanner, ip?.ipBanner, imageConfig)

        // 设置订阅按钮状态
        if (SearchConfig.isSubscribeEnabled()) {
            // ipInfo is assigned above first, so setSubscribed writes the same flag back onto this
            // IP and picks the matching text and background.
            setSubscribed(ip != null && ip.isSubscribe)
            mTvSubscribe?.show()
        } else {
            mTvSubscribe?.gone()
        }
    }

    /**
     * 设置订阅点击监听器
     *
     * @param listener 订阅按钮点击事件
     */
    fun setOnSubscribeClickListener(listener: ViewClickListener?) {
        // If the button was not found, the listener is dropped. The button handles its own taps,
        // so they go to this listener rather than to the header's jump handler.
        mTvSubscribe?.let { tv ->
            tv.setOnClickListener(listener)
        }
    }

    /**
     * 设置订阅状态
     *
     * @param isSubscribed true-已订阅，false-未订阅
     */
    fun setSubscribed(isSubscribed: Boolean) {
        // 更新IP数据中的订阅状态
        ipInfo?.isSubscribe = isSubscribed

        if (isSubscribed) {
            mTvSubscribe?.text = ResourceUtils2.getString(AppResources.StringRes.search_subscribed)
            mTvSubscribe?.setBackgroundResource(AppResources.DrawableRes.search_rect_1a000000_c12)
        } else {
            mTvSubscribe?.text = ResourceUtils2.getString(AppResources.StringRes.search_ip_subscribe_plus)
            mTvSubscribe?.setBackgroundResource(AppResources.DrawableRes.search_rect_gradient_db67b9_677ef9_c12)
        }
    }

    /**
     * IP横幅图片配置
     * - 占位图: bg_placeholder_375_300
     * - 尺寸: 375x156
     */
    private val imageConfig by lazy { createImageOptions() }
    /**
     * Built once, on first use through the lazy imageConfig, and reused for every later setData on
     * this view.
     */
    private fun createImageOptions() = ImageOptions.create()
        .placeholder(AppResources.DrawableRes.bg_placeholder_375_300)
        .size(375, 156)

    /**
     * 上报点击事件
     * 事件: consume / search_result_content_click
     */
    private fun reportClick() {
        // Only the header click calls this, inside ipInfo?.let, so content_id here holds the real
        // id. search_word, search_type and biz_type are put even when null, while module_type is
        // added only when set.
        val dataMap = SearchEventHelper.createParamMap(5).apply {
            put("search_word", searchWord)
            put("search_type", searchType)
            put("biz_type", bizType)
            put("content_id", ipInfo?.ipId.toString())
            moduleType?.let { put("module_type", it) }
        }

        // Holds ipid, ipname and is_subscribe as "1" or "0", reflecting any setSubscribed call
        // made since setData.
        val eventMap = SearchEventHelper.createParamMap(3).apply {
            ipInfo?.let { ip ->
                put("ipid", ip.ipId.toString())
                put("ipname", ip.ipName)
                put("is_subscribe", if (ip.isSubscribe) "1" else "0")
            }
        }

        Analytics.getInstance()
            .newEvent(context, "consume", "search_result_content_click")
            .setType("1")
            .setExtraParams(eventMap)
            .setDataParams(dataMap)
            .report()
    }
}
