/*
 * Shows one bound radio item with a cover, title, subtitle and an embedded play control. setData
 * keeps the response and picks a binder by bindType. A single click listener is attached to both
 * the play control and the whole view, and it reads that response to choose a route. The play
 * control leads to the radio module's drama jump, and any other tap leads to the radio jump
 * service's detail pages. Each binder hands ids to the play control through setPlayInfo, and
 * stopPlayback goes through that control. A null drama or set hides the view.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDrama
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.router.jump.extra.RadioJumpExtra
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import com.solrino.unitydata.DataBindResp
import kotlin.jvm.JvmOverloads
import listener.ViewClickListener
import resources.R
import app.jump.JumpServiceHub as AppRouterHub
import app.core.ServiceLocator
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 电台相关信息
 * 内部组合了一个播放器对象
 */
class BindRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    bindRes: Int? = null
) : SkinCompatConstraintLayout(context, attrs, defStyle) {
    
    /**
     * Holds the last non-null response passed to setData; both click paths branch on its bindType.
     */
    private var bindResp: DataBindResp? = null

    /**
     * Unlike the goods and place views, this callback carries no position. It runs on every click,
     * including taps on the play control, before any navigation.
     */
    var clickCallback: (() -> Unit)? = null

    private val clickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            clickCallback?.invoke()
            // Only the play control has the iv_bind_player id, so a tap anywhere else arrives
            // through the root view and takes the else branch.
            when (v?.id) {
                R.id.iv_bind_player -> {
                    //点击了播放按钮
                    when (bindResp?.bindType) {
                        // Set types always pass BizType.RECORD.code, while drama types pass the
                        // drama's own bizType. When the nested response is null, no jump happens,
                        // though the callback has already run.
                        109 -> {
                            bindResp?.bindSetResp?.let {
                                ServiceLocator.getInstance().radioModuleService
                                    .jumpToDrama(
                                        context, it.radioDramaId, it.setId,
                                        RadioJumpExtra.build().setBizType(BizType.RECORD.code)
                                    )
                            }
                        }
                        // The drama route passes 0 where the set route passes setId.
                        105, 106, 122 -> {
                            //跳转到剧
                            bindResp?.bindDramaResp?.let {
                                ServiceLocator.getInstance().radioModuleService
                                    .jumpToDrama(
                                        context, it.radioDramaId, 0,
                                        RadioJumpExtra.build().setBizType(it.bizType)
                                    )
                            }
                        }
                    }
                }
                else -> {
                    //点击了插入的内容 跳转到详情
                    when (bindResp?.bindType) {
                        109 -> {
                            bindResp?.bindSetResp?.let {
                                // TAG is passed along with the ids. Here the set id comes before
                                // the drama id, the reverse of jumpToDrama's order.
                                AppRouterHub.getInstance().radioJumpService.jumpToRadioSet(
                                    context, TAG, it.setId, it.radioDramaId,
                                    RadioJumpExtra.build().setBizType(BizType.RECORD.code)
                                )
                            }
                        }
                        105, 106, 122 -> {
                            //跳转到剧
                            bindResp?.bindDramaResp?.let {
                                AppRouterHub.getInstance().radioJumpService
                                    .jumpToRadioDrama(
                                        context, it.radioDramaId, it.bizType
                                    )
                            }
                        }
                    }
                }
            }
        }
    }

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var playerView: CommonPlayView? = null

    init {
        // Custom layouts must provide the same ids, including iv_bind_player. Without it the
        // player field stays null, and its icon setup, setPlayInfo and stopPlayback are skipped.
        val view = LayoutInflater.from(context).inflate(bindRes ?: R.layout.dynamic_layout_bind_radio, this)
        coverView = view.findViewById(R.id.iv_bind_cover)
        titleView = view.findViewById(R.id.tv_bind_title)
        subtitleView = view.findViewById(R.id.tv_bind_subtitle)
        playerView = view.findViewById(R.id.iv_bind_player)
        playerView?.setPlayPauseIcons(
            R.drawable.icon_bind_player_play,
            R.drawable.icon_bind_player_pause
        )
        // Both click sources share one listener, which relies on the view id to decide the route.
        playerView?.setOnClickListener(clickListener)
        setOnClickListener(clickListener)
    }

    @SuppressLint("SetTextI18n")
    private fun bindDrama(drama: DataRadioDrama?, key: String?) {
        if (drama != null) {
            visibility = VISIBLE
            ImageLoader2.getInstance().load(
                coverView,
                drama.coverPic,
                R.drawable.base_bg_default_homecover,
                44,
                44
            )

            if (key.isNullOrEmpty()) {
                titleView?.text = drama.title
            } else {
                titleView?.text = HighlightUtils.highlightWithTheme(
                    drama.title,
                    key,
                    ClientStatusChecker.getInstance().is14()
                )
            }

            // Radio dramas show a formatted watch count plus up to two category names. For
            // example, labels [Pop, Rock, Jazz] give "Pop  Rock". With no labels, tags stays
            // empty, so the subtitle ends in the two separating spaces.
            if (drama.isRadio) {
                val scoreStr: String = NumberFormatUtils.formatLargeCount(drama.watchCount.toLong())
                var tags = ""
                if (drama.categoryLabels != null && drama.categoryLabels.isNotEmpty()) {
                    val label = drama.categoryLabels
                    tags = if (label.size > 1) {
                        label[0].name + "  " + label[1].name
                    } else {
                        label[0].name
                    }
                }
                subtitleView?.text = String.format(
                    ResourceUtils2.getString(R.string.base_radio_num_info_one),
                    scoreStr
                ) + "  " + tags
            } else {
                subtitleView?.text = drama.singerName
            }

            // Whole dramas pass 0 in the set-id slot that bindDramaSet fills with setId.
            playerView?.setPlayInfo(drama.radioDramaId, 0, drama.bizType)
        } else {
            visibility = GONE
        }
    }

    private fun bindDramaSet(set: DataRadioDramaSet?, key: String?) {
        if (set != null) {
            visibility = VISIBLE
            ImageLoader2.getInstance().load(
                coverView,
                set.setPic,
                R.drawable.base_bg_default_homecover,
                44,
                44
            )

            if (key.isNullOrEmpty()) {
                titleView?.text = set.setTitle
            } else {
                titleView?.text = HighlightUtils.highlightWithTheme(
                    set.setTitle,
                    key,
                    ClientStatusChecker.getInstance().is14()
                )
            }

            subtitleView?.text = set.singerName
            // Sets always register with BizType.RECORD.code, the same code their click routes use.
            playerView?.setPlayInfo(set.radioDramaId, set.setId, BizType.RECORD.code)
        } else {
            visibility = GONE
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Delegates to the play control's updatePlayState; nothing happens when the layout has no
        // player view.
        playerView?.updatePlayState()
    }

    fun setData(resp: DataBindResp?, key: String? = null) {
        // A null response returns early, leaving the previous bindResp, content and visibility
        // untouched.
        if (resp == null) {
            return
        }
        bindResp = resp
        // 105、106、122 绑定的是剧，109 绑定的是剧集
        when (resp.bindType) {
            109 -> {
                bindDramaSet(resp.bindSetResp, key)
            }
            105, 106, 122 -> {
                bindDrama(resp.bindDramaResp, key)
            }
        }
    }

    companion object {
        const val TAG = "Android_BindRadioView"
    }

}
