/*
 * Shows one short-drama search result card and handles taps on it. setData stores the item and
 * keyword and hides the card for null data. Otherwise it fills the cover, the keyword-highlighted
 * title and description, and a play-count line with an optional episode note. A tap builds a
 * DataLocalBlackScene from the stored item and keyword, jumps to the content cover, and then
 * reports a click. The event name and tracking fields for that report come from the public
 * properties set before setData. Background changes are passed to a SkinBackgroundHelper so the
 * skin can be applied again.
 */
package com.solrino.collect.search.item.playlet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import listener.ViewClickListener
import app.config.AppResources
import app.jump.JumpServiceHub
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.common.analytics.Analytics
import com.solrino.data.playlet.DataMultimediaPlayLetBean
import com.solrino.data.video.DataLocalBlackScene
import com.solrino.sharedbox.ext.setGone as gone
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import helper.SkinSupportable
import skin.support.SkinResourceHelper
import skin.support.widget.SkinBackgroundHelper

/**
 * 短剧搜索结果卡片View
 *
 */
class SearchPlayLetView : ConstraintLayout, SkinSupportable {

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var contentView: TextView? = null
    private var playCountView: TextView? = null
    private var bottomSpace: Space? = null

    var data: DataMultimediaPlayLetBean? = null
    var keyword: String? = null
    var eventKey: String? = null

    /**
     * Reported as biz_type only when above 0, so a value of 0 leaves the field out.
     */
    var bizType = 0

    var searchType: String? = null

    var moduleType: String? = null

    private var skinHelper: SkinBackgroundHelper? = null

    /**
     * Kotlin runs this block after the superclass constructor and before any secondary constructor
     * body, so skinHelper already exists when the constructors that take attrs call
     * loadFromAttributes.
     */
    init {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.view_search_playlet_card, this, true)
        // Gives the card full width and wrapped height when it is created in code without params,
        // as the adapter does.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initViews()
        skinHelper = SkinBackgroundHelper(this)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        skinHelper?.loadFromAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int) : super(context, attrs, styleAttr) {
        skinHelper?.loadFromAttributes(attrs, styleAttr)
    }

    private fun initViews() {
        coverView = findViewById(AppResources.IdRes.iv_cover)
        titleView = findViewById(AppResources.IdRes.tv_title)
        contentView = findViewById(AppResources.IdRes.tv_content)
        playCountView = findViewById(AppResources.IdRes.tv_play_count)

        bottomSpace = findViewById(AppResources.IdRes.bottom_space)

        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                data?.let {
                    val blackScene = DataLocalBlackScene.Builder.with()
                        .setKeyword(keyword)
                        .setScene(36)
                        .setSubType(it.subType)
                        .setDramaId(it.id)
                        .build()
                    JumpServiceHub.getInstance().videoJumpService.jumpToContentCover(context, blackScene)
                }
                // Called even when data is null; reportClick then returns without reporting.
                reportClick()
            }
        })

        // Runs inside initViews, which init calls before creating skinHelper, so skinHelper is
        // still null at this point.
        SkinResourceHelper.applySkin(context, this)
    }

    override fun applySkin() {
        skinHelper?.applySkin()
    }

    /**
     * 上报点击事件，参数：
     * - search_word	搜索词
     * - search_type	搜索类型
     * - module_type	模块类型
     * - biz_type	业务类型
     * - dramaid	短剧ID
     */
    private fun reportClick() {
        data?.let {
            // Each optional field is added only when non-empty; for example, an empty keyword
            // leaves out search_word. dramaid and content_id both carry the item id, and nothing
            // is sent when eventKey is null or empty.
            val dataMap = HashMap<String, String>(8)
            keyword?.also {
                if (keyword.isNullOrEmpty().not()) {
                    dataMap["search_word"] = keyword ?: ""
                }
            }

            searchType?.also {
                if (it.isNullOrEmpty().not()) {
                    dataMap["search_type"] = searchType ?: ""
                }
            }

            moduleType?.also {
                if (it.isNullOrEmpty().not()) {
                    dataMap["module_type"] = moduleType ?: ""
                }
            }

            if (bizType > 0) {
                dataMap["biz_type"] = bizType.toString()
            }

            dataMap["dramaid"] = it.id.toString()
            dataMap["content_id"] = it.id.toString()
            if (eventKey.isNullOrEmpty().not()) {
                Analytics.getInstance().newEvent(context, "consume", eventKey)
                    .setType("1")
                    .setDataParams(dataMap)
                    .report()
            }
        }
    }

    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: DataMultimediaPlayLetBean?, keyword: String?) {
        this.data = data
        this.keyword = keyword
        data?.let {
            // show is needed because an earlier setData with null data may have hidden this reused
            // card.
            this.show()
            ImageLoader2.getInstance().displayWithSize(
                coverView,
                it.coverPic,
                AppResources.DrawableRes.bg_placeholder_375_375,
                110,
                110
            )
            titleView?.text = HighlightUtils.highlightWithTheme(it.title, keyword, ClientStatusChecker.getInstance().is14())
            contentView?.text = HighlightUtils.highlightWithTheme(it.mediaDesc, keyword, ClientStatusChecker.getInstance().is14())

            // 播放量
            val playCountFormat = resources.getString(AppResources.StringRes.search_radio_num_info_one)
            val playCountTip = String.format(playCountFormat, NumberFormatUtils.formatCountCompactFull(it.playCount))
            // 更新集数信息
            if (it.onlineOfficialSetCount > 0) {
                val subscribeText = if (it.endStatus) {
                    val updateFinishFormat = context.resources.getString(AppResources.StringRes.search_update_finished)
                    String.format(updateFinishFormat, it.onlineOfficialSetCount)
                } else {
                    val updateEpisodesFormat = context.resources.getString(AppResources.StringRes.search_update_to_episodes)
                    String.format(updateEpisodesFormat, it.onlineOfficialSetCount)
                }
                playCountView?.text = "${playCountTip}｜$subscribeText"
            } else {
                playCountView?.text = playCountTip
            }
        } ?: run {
            this.gone()
        }
    }

    /**
     * Lets a DataSearchResp be bound directly; a null response takes the same hidden path as null
     * data.
     */
    fun setData(data: DataSearchResp?, keyword: String?) {
        setData(data?.multimediaResp, keyword)
    }

    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)
        // Passes the id on so the skin helper can reload this background when the skin changes.
        // The safe call covers any call made while skinHelper is still null.
        skinHelper?.onSetBackgroundResource(resId)
    }

    /**
     * 设置底部间隔的高度
     */
    fun setBottomSpaceHeight(heightPx: Int) {
        // The height is written into the existing params object, so nothing changes if the space
        // or its params are missing. The new height shows once the view is next laid out.
        bottomSpace?.let {
            it.layoutParams?.apply {
                height = heightPx
            }
        }
    }
}
