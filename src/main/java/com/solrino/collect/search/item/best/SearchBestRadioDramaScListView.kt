/*
 * Shows the cv list of a best-match radio drama as a horizontal row with a highlighted title, and
 * reacts to clicks on its items. setData stores the drama and search context, hides the view when
 * there are no cvs, fills SearchCvAdapter and attaches a fresh ExposureTracker. The adapter calls
 * back through CvClickListener: clicks open a live room, a user page or an intro dialog, and
 * follow changes are reported. Every action and each new visible range sends a "consume" analytics
 * event built from the fields setData stored.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.view.CommonUseDialog
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.JumpUtils
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataCVInfo
import com.solrino.data.radio.DataRadioDrama
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.analytics.ExposureTracker
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import decoration.BaseItemDecoration
import app.config2.DeepLinks
import app.jump.JumpServiceHub
import liveroom.GiftSendState
import resources.R

/**
 * 搜索最佳匹配中的剧集列表View，
 */
class SearchBestRadioDramaScListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttrs), SearchCvAdapter.CvClickListener {

    /**
     * Replaced by a new tracker attached to the list on each setData call.
     */
    private var exposureTracker: ExposureTracker? = null
    private var scRecyclerView: RecyclerView? = null
    private var titleTextView: TextView? = null
    private lateinit var mAdapter: SearchCvAdapter
    private var radioDrama: DataRadioDrama? = null

    /**
     * Declared above the init block, so both spacings are already set when initViews builds the
     * decoration. Moving init above them would leave them 0.
     */
    var horizontalSpace = DensityUtils.dip2px(context, 10f)

    var dp12 = DensityUtils.dip2px(context, 12f)

    /**
     * Search context filled by setData and read only when building analytics parameters.
     */
    private var jumpSource: String? = ""
    private var moduleType: String? = ""
    private var searchWord: String? = ""
    private var searchType: String? = ""
    /**
     * Key of the last reported visible range, used to skip repeat slide reports.
     */
    private var lastSlideKey: String? = ""

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.item_search_best_radio_drama_sc_list_view, this)

        scRecyclerView = findViewById(R.id.rv_sc)
        titleTextView = findViewById(R.id.tv_title_sc)

        scRecyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        scRecyclerView?.addItemDecoration(
            BaseItemDecoration(horizontalSpace, 0, 0, 0, dp12, 0)
        )
        scRecyclerView?.isNestedScrollingEnabled = false
        mAdapter = SearchCvAdapter(context)
        scRecyclerView?.adapter = mAdapter
        mAdapter.setListener(this)
    }

    private fun reportFollowClick(context: Context, cvId: Long, eventKey: String?) {
        // A null radioDrama turns radioId and biz_type into the text "null".
        val map = HashMap<String, String?>(6)
        map["search_word"] = searchWord
        map["search_type"] = searchType
        map["user"] = cvId.toString()
        map["radioId"] = radioDrama?.radioDramaId.toString()
        map["biz_type"] = radioDrama?.bizType.toString()
        map["module_type"] = moduleType
        Analytics.getInstance().newEvent(context, "consume", eventKey)
            .setFlag("1").setParams(map).send()
    }

    /**
     * 剧集点击事件
     *
     * @param cvId          cv Id，大于0时，表示跳转到用户首页
     * @param data          剧集详情(cv Id小于等于0时有效)
     * @param liveRoomInfo  如果不是null并且正在开播，跳转开播间
     */
    override fun onCvClick(cvId: Long, data: DataCVInfo?, liveRoomInfo: DataLiveRoomInfo?) {
        // Status 4 takes the live-room path and returns early, so neither the dialog nor the user
        // page opens. The jump itself also needs radioDrama to be set.
        if (liveRoomInfo != null && liveRoomInfo.status == 4) {
            val liveService = JumpServiceHub.getInstance().liveJumpService
            radioDrama?.run {
                val giftSendState = GiftSendState()
                giftSendState.senderId = 17012L
                giftSendState.endTime = this.radioDramaId
                liveService.jumpToLiveLink(
                    context, jumpSource, liveRoomInfo.roomId, giftSendState
                )
            }
            // The report is sent even when radioDrama is null and no jump happened.
            reportCardClick(context, cvId, hashMapOf<String, String>().also {
                it["goto_living"] = "1"
            }, "best_card_content_click")
            return
        }
        // A non-positive cv id opens the intro dialog from data, and does nothing when data is
        // null. A positive id opens that user's page.
        if (cvId <= 0) {
            data?.run {
                showCvIntroDialog(this)
            }
        } else {
            JumpUtils.jumpToUrl(context, DeepLinks.userInfoUrl(cvId))

        }
        reportCardClick(context, cvId, hashMapOf<String, String>().also {
            it["goto_living"] = "0"
        }, "best_card_content_click")
    }

    /**
     * 关注状态改变
     */
    override fun onFollowChanged(position: Int, cvId: Long, isCollected: Boolean) {
        val followEvent: String
        // true maps to follow_click and false to unfollow_click.
        if (isCollected) {
            //关注
            followEvent = "follow_click"
        } else {
            //取消关注
            followEvent = "unfollow_click"
        }
        reportFollowClick(context, cvId, followEvent)
    }

    /**
     *
     * @param cvId          cv Id，大于0时，表示跳转到用户首页
     * @param data         剧集详情(cv Id等于或小于0时有效)
     */
    override fun onCvSelected(cvId: Long, data: DataCVInfo?) {
        // Same routing as onCvClick without the live-room check, and always reported with
        // goto_living 0.
        if (cvId <= 0) {
            data?.let {
                showCvIntroDialog(it)
            }
        } else {
            JumpUtils.jumpToUrl(context, DeepLinks.userInfoUrl(cvId))
        }
        reportCardClick(context, cvId, hashMapOf<String, String>().also {
            it["goto_living"] = "0"
        }, "best_card_content_click")
    }

    /**
     * 更新关注状态
     *
     * @param isFollow 是否关注
     * @param userId   用户Id
     */
    fun updateFollowState(isFollow: Boolean, userId: Long) {
        mAdapter.updateFollowState(isFollow, userId)
    }

    /**
     * Builds an intro dialog from the cv's head url, nickname, role and organization, shown with
     * only a close button.
     */
    private fun showCvIntroDialog(data: DataCVInfo) {
        if (context == null) {
            return
        }
        val commonUseDialog = CommonUseDialog(context)
        val introView = LayoutInflater.from(context)
            .inflate(R.layout.search_radio_item_cv_introduce, null)
        val headerView = introView.findViewById<AvatarImageView>(R.id.av_header)
        // The avatar view takes a DataLogin, so the head url is wrapped in one.
        val icon = DataLogin().apply {
            this.headPortraitUrl = data.cvHeadUrl
        }
        headerView.setData(icon)
        val nameText = introView.findViewById<TextView>(R.id.tv_name)
        val introText = introView.findViewById<TextView>(R.id.tv_introduce)
        val studioText = introView.findViewById<TextView>(R.id.tv_studio)
        nameText.text = data.cvNickname
        introText.text = data.role
        studioText.text = data.organization
        commonUseDialog.setCustomCenterView(introView)
            .setCloseBtnVisibility(VISIBLE)
            .hideTitleView()
            .hideButtonView()
            .show()
    }

    /**
     * 设置数据
     *
     * @param data            剧目数据
     * @param searchWord
     * @param jumpSourcePage  跳转到直播间的页面来源
     * @param searchType  搜索结果的tab类型
     */
    fun setData(
        data: DataRadioDrama?,
        searchWord: String?,
        jumpSourcePage: String?,
        searchType: String?,
        moduleType: String?
    ) {
        // A null drama, or a null or empty cv list, hides the view and returns before any field is
        // updated, so reports keep using the previous drama and search values.
        if (data == null || data.cvRespList?.isNotEmpty() != true) {
            visibility = GONE
            return
        }
        jumpSource = jumpSourcePage
        this.searchType = searchType
        this.searchWord = searchWord
        this.moduleType = moduleType
        this.radioDrama = data

        visibility = VISIBLE

        this.radioDrama?.let {
            mAdapter.setData(it.cvRespList)

            // The title is highlighted against the search word, using a theme flag from
            // ClientStatusChecker.
            titleTextView?.text = HighlightUtils.highlightWithTheme(
                it.title,
                searchWord,
                ClientStatusChecker.getInstance().is14()
            )
        }
        initExposureTracker()
    }

    private fun initExposureTracker() {
        exposureTracker = ExposureTracker().also {
            it.setOnExposureListener(object : ExposureTracker.ExposureListener {
                override fun onExposure(firstPosition: Int, lastPosition: Int) = onExposureSlide(firstPosition, lastPosition)
            })
            it.attach(scRecyclerView)
        }
    }

    /**
     * Reports a slide only when the visible range changes. For positions 0 and 3 the key is "03",
     * so a second callback with the same range sends nothing.
     */
    private fun onExposureSlide(firstPosition: Int, lastPosition: Int) {
        if (mAdapter.getData() != null) {
            val slideKey = "$firstPosition$lastPosition"
            if (!lastSlideKey.equals(slideKey)) {
                lastSlideKey = slideKey
                // cvId 0 leaves out the user key and sends sub_content_id "0".
                reportCardClick(context, 0, null, "best_radio_card_staff_slide")
            }
        }
    }

    /**
     * Builds the shared card report. user is added only for a positive cv id, while sub_content_id
     * always holds the cv id and sub_biz_type the user biz code. The extra parameters may be null.
     */
    private fun reportCardClick(context: Context, cvId: Long, paramHashMap: HashMap<String, String>?, eventKey: String?) {
        val map = HashMap<String, String?>(6)
        map["search_word"] = searchWord
        map["search_type"] = searchType
        if (cvId > 0) {
            map["user"] = cvId.toString()
        }
        map["content_id"] = radioDrama?.radioDramaId.toString()
        map["biz_type"] = radioDrama?.bizType.toString()
        map["sub_content_id"] = cvId.toString()
        map["sub_biz_type"] = BizType.USER.code.toString()
        map["label_id"] = radioDrama?.categoryLabelIds
        map["module_type"] = moduleType
        Analytics.getInstance().newEvent(context, "consume", eventKey)
            .setFlag("1").setParams(map).setExtraParams(paramHashMap).send()
    }

}
