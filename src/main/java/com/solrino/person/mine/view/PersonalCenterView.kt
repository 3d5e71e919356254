/*
 * Shows a personal-center card, driven by setData with a DataUserCenter. Anchor data goes either
 * into a lazily inflated anchor-center layout (live days, diamonds, new fans) or, when
 * isNewAnchorCenter is set, into a lazily inflated sub-anchor layout (a grid of up to three
 * entries plus one main entrance). Creator counts go into the base layout. anchorActionView tracks
 * whichever anchor container is current, and later steps rely on it for clicks, background and the
 * banner spacer constraint. One shared listener sends analytics and opens schemes or a live room,
 * or passes the tap to the registered callbacks.
 */
package com.solrino.person.mine.view

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.AppHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DigtalUtil
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.Analytics as AnalyticsEvent
import com.solrino.common.utils.SchemeUtils
import com.solrino.data.person.DataAnchorCenter
import com.solrino.data.person.DataAnchorEntrance
import com.solrino.data.person.DataCreatorCenter
import com.solrino.data.person.DataUserCenter
import com.solrino.person.R
import com.solrino.person.mine.adapters.SubAnchorAdapterListener
import com.solrino.person.personal.view.SubAnchorAdapter
import com.solrino.router.jump.RouterJump
import contract.PersonalCenterContract
import databinding.ViewAnchorCenterBinding
import databinding.ViewPersonalCenterBinding
import databinding.ViewSubAnchorBinding
import listener.BaseClickListener
import log.LogUtils
import skin.support.widget.SkinCompatBackgroundHelper

/**
 * 个人中心信息区域
 */
class PersonalCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PersonalCenterContract,
    SubAnchorAdapterListener {
    companion object {
        private const val TAG = "PersonalCenterView"

        /**
         * Sent as the "type" extra of banner show and click events; VIEW_TYPE_MAIN is reported
         * when anchor and creator data are both present.
         */
        private const val VIEW_TYPE_ANCHOR = 0
        private const val VIEW_TYPE_CREATOR = 1
        private const val VIEW_TYPE_MAIN = 2

        /**
         * Passed to itemClickListener by the play, comment and danmu counters wired in
         * initClickListeners.
         */
        private const val CLICK_TYPE_PLAY = 0
        private const val CLICK_TYPE_COMMENT = 1
        private const val CLICK_TYPE_DANMU = 2
        private const val CLICK_TYPE_FANS = 3

        const val ENTRANCE_ANCHOR = 1
        const val ENTRANCE_CREATOR = 2
        const val ENTRANCE_SUB = 3

        //主播开播天数显示的最大值
        const val MAX_LIVE_DAY_DISPLAY = 99
    }

    /**
     * Container of whichever anchor layout was bound last: the anchor-center one in the old mode
     * or the sub-anchor one in the new mode. It stays null until one of them is inflated, and the
     * click, background and constraint code all read it.
     */
    private var anchorActionView: View? = null
    /**
     * Passed unchanged to the live-room jump; set only through setExtraData.
     */
    private var extraData: String? = null
    private var anchorBinding: ViewAnchorCenterBinding? = null
    private var subAnchorBinding: ViewSubAnchorBinding? = null

    /**
     * Non-null once the matching layout has been inflated; each acts as the guard that makes that
     * inflation happen only once per view.
     */
    private var anchorRootView: View? = null
    private var subAnchorRootView: View? = null

    /**
     * Created together with the sub-anchor layout, so it must not be read before
     * bindSubAnchorEntrances has inflated that layout; the item decoration reads its spanCount at
     * layout time.
     */
    private lateinit var subAnchorGridLayoutManager: GridLayoutManager

    //个人中心数据
    private var userCenterData: DataUserCenter? = null

    private lateinit var binding: ViewPersonalCenterBinding

    //创作者中心入口点击事件回调
    private var areaClickListener: (() -> Unit)? = null
    /**
     * Receives one of the CLICK_TYPE values; while it is null, taps on the counters do nothing.
     */
    private var itemClickListener: ((type: Int) -> Unit)? = null

    //主页埋点的 type
    private var statType = -1

    //小主播适配器
    private val subAnchorAdapter = SubAnchorAdapter()

    /**
     * Switches between VISIBLE and GONE, so hidden views take no space; null entries are skipped,
     * which lets callers pass bindings that were never inflated.
     */
    private fun setViewsVisible(visible: Boolean, vararg views: View?) {
        views.forEach {
            it?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Hiding the anchor views also hides the main entrance through setCreatorViewsVisible, so an
     * empty sub-anchor list removes the whole sub-anchor block. Showing them also shows the main
     * entrance, which bindSubAnchorEntrances may hide again.
     */
    private fun setAnchorViewsVisible(visible: Boolean) {
        setViewsVisible(visible, anchorActionView, subAnchorBinding?.rvSubAnchor)
        setCreatorViewsVisible(visible)
    }

    private fun setCreatorViewsVisible(visible: Boolean) {
        setViewsVisible(visible, subAnchorBinding?.groupMainEntrance, subAnchorBinding?.viewMainEntranceLine)
    }

    /**
     * Converts dp to px and writes the height only when the result is positive and differs from
     * the current one. setData calls it with 1, then with 20 when both parts exist in the new
     * mode.
     */
    private fun setBannerHeight(heightDp: Int) {
        val bannerHeight = DensityUtils.dp2px(context, heightDp)
        binding.spaceCreatorBanner.layoutParams?.also { layoutParams ->
            if (bannerHeight > 0 && layoutParams?.height != bannerHeight) {
                layoutParams?.height = bannerHeight
            }
        }
    }

    /**
     * Reports an exposure with event type "3" and the VIEW_TYPE value as the "type" extra.
     */
    private fun reportBannerShow(type: Int) {
        val params = HashMap<String, String>(2)
        params["type"] = type.toString()
        AnalyticsEvent.getInstance()
            .newEvent(context, "default", "author_banner_show").setEventType("3").setExtras(params)
            .report()
    }

    /**
     * A null entrance leaves icon and name as they were. The icon is loaded at 33 by 33 with a
     * color placeholder and always shown, while the name is hidden when empty.
     */
    private fun bindAnchorEntrance(entrance: DataAnchorEntrance?) {
        if (entrance == null) {
            return
        }
        subAnchorBinding?.let {
            val iconView = it.ivMainEntranceIcon
            iconView?.also {
                ImageLoader.getInstance().display(iconView, entrance.pic,
                    ImageOptions.create().size(33, 33).placeholder(R.color.color_EFEFEF))
                iconView.visibility = VISIBLE
            }
        }
        subAnchorBinding?.let {
            val nameView = it.tvMainEntranceName
            nameView?.also {
                val name = entrance.name
                nameView.text = name
                nameView.visibility = if (TextUtils.isEmpty(name)) GONE else VISIBLE
            }
        }
    }

    /**
     * Does nothing for null data; fills the old-style anchor panel and always hides the live
     * status label.
     */
    private fun bindAnchorCenter(anchorCenter: DataAnchorCenter?) {
        if (anchorCenter == null) {
            return
        }

        anchorBinding?.let {
            val liveDay = it.tvLiveDay
            liveDay?.also {
                val dayLive = anchorCenter.liveDay
                // Counts up to MAX_LIVE_DAY_DISPLAY are printed as they are: 99 shows "99", while
                // 100 shows the str_num_more_99 resource text.
                if (dayLive <= MAX_LIVE_DAY_DISPLAY) {
                    liveDay.text = "${dayLive}"
                } else {
                    liveDay.text =
                        AppHolder.getInstance().getAppContext().resources.getString(R.string.str_num_more_99)
                }
            }
        }
        // Diamonds use DigtalUtil.formatDown and new fans use DigtalUtil.formatCount, so the two
        // counters can follow different formatting rules.
        anchorBinding?.tvDiamondNum?.text = formatDownNumber(anchorCenter.diamondNum)
        anchorBinding?.tvNewFansNum?.text = formatCountNumber(anchorCenter.newFansNum)
        anchorBinding?.tvLiveStatus?.visibility = GONE
    }

    /**
     * 将钻石数格式化
     */
    private fun formatDownNumber(memberNum: Long): String {
        return DigtalUtil.formatDown(memberNum)
    }

    /**
     * 将数量格式化
     */
    private fun formatCountNumber(memberNum: Long): String {
        return DigtalUtil.formatCount(memberNum)
    }

    /**
     * Used when anchor data is absent; hides the anchor parts of both layouts, including the
     * sub-anchor grid and the main entrance.
     */
    private fun hideAnchorCenter() {
        anchorBinding?.groupAnchorInfo?.visibility = GONE
        anchorBinding?.tvLiveStatus?.visibility = GONE
        setAnchorViewsVisible(false)
    }

    /**
     * Inflates the anchor-center layout into this view on the first call only, and wires the live
     * status label then. Every call repoints anchorActionView at this layout's container, which
     * must happen before setBackgroundStyle and updateAnchorConstraint run. It also hides the
     * divider, which setData may show again.
     */
    private fun initAnchorView() {
        anchorRootView ?: run {
            val binding: ViewAnchorCenterBinding =
                ViewAnchorCenterBinding.inflate(LayoutInflater.from(context), this)
            anchorBinding = binding
            anchorRootView = binding.root
            anchorBinding?.tvLiveStatus?.setOnClickListener(clickListener)
        }
        anchorActionView = anchorBinding?.viewAnchorContainer
        anchorActionView?.setOnClickListener(clickListener)
        anchorBinding?.viewDivider?.visibility = GONE
    }

    /**
     * On the first call, inflates the sub-anchor layout and attaches the grid with a 3-span
     * manager, the shared adapter and an edge-spacing decoration. Later calls reuse these and only
     * rebind data.
     */
    private fun bindSubAnchorEntrances(
        subEntrances: List<DataAnchorEntrance>?,
        mainEntrances: List<DataAnchorEntrance>?
    ) {
        subAnchorRootView ?: run {
            val binding: ViewSubAnchorBinding =
                ViewSubAnchorBinding.inflate(LayoutInflater.from(context), this)
            subAnchorBinding = binding
            subAnchorRootView = binding.root
            subAnchorBinding?.layerAnchorMain?.setOnClickListener(clickListener)

            subAnchorGridLayoutManager = GridLayoutManager(context, 3)
            subAnchorBinding?.rvSubAnchor?.also {
                it.layoutManager = subAnchorGridLayoutManager
                it.isNestedScrollingEnabled = false
                it.adapter = subAnchorAdapter
                val itemDecorationWidth: Int = DensityUtils.dp2px(context, 26f)
                it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // The grid holds at most three items in one row, so only the outer edges
                        // get the 26dp inset. With 3 items, position 0 gets a left inset and
                        // position 2 a right one; with 2 items, positions 0 and 1 get them. A
                        // single item gets only the left inset, because the else branch is
                        // skipped.
                        val itemPosition = parent.getChildAdapterPosition(view)
                        val spanCount = subAnchorGridLayoutManager.spanCount
                        if (itemPosition == 0) {
                            //第一列
                            outRect.left = itemDecorationWidth
                        } else if ((itemPosition + 1) % spanCount == 0) {
                            //最后一列
                            outRect.right = itemDecorationWidth
                        }
                    }
                })
            }
        }

        // Set before the empty check, so click, background and constraint logic target the
        // sub-anchor container even when the list is empty.
        anchorActionView = subAnchorBinding?.viewAnchorContainer

        //小主播
        if (subEntrances.isNullOrEmpty()) {
            //从有到无，移除数据
            subAnchorAdapter.clearData()
            //直接隐藏
            setAnchorViewsVisible(false)
            //隐藏 banner 间距
            setViewsVisible(false, binding.spaceCreatorBanner)
            // Returning here skips the main entrance, which setAnchorViewsVisible has already
            // hidden.
            return
        }
        subEntrances.also { subEntranceList ->
            val subEntranceCount = subEntranceList.size
            // The span count follows the item count up to 3, so one or two entries fill the full
            // width without empty columns. For 5 entries the span is 3 and only the first 3 are
            // passed to the adapter.
            subAnchorGridLayoutManager.spanCount = Math.min(subEntranceCount, 3)

            val allDataLength = subEntranceList.size
            val dataList =
                if (allDataLength > 3) subEntranceList.subList(0, 3) else subEntranceList

            subAnchorAdapter.setData(dataList)
            setAnchorViewsVisible(true)
        }

        //站内链接，主入口数据
        if (mainEntrances == null || mainEntrances.isEmpty()) {
            //如果数据为空，则隐藏主入口
            setCreatorViewsVisible(false)
        } else {
            // Only the first main entrance is bound; any further ones are ignored.
            bindAnchorEntrance(mainEntrances[0])
            //设置本区域可见
            setCreatorViewsVisible(true)

        }
    }

    /**
     * The creator container goes through the shared clickListener, while each counter calls
     * itemClickListener directly with its CLICK_TYPE.
     */
    private fun initClickListeners() {
        binding.viewCreatorContainer.setOnClickListener(clickListener)
        binding.tvPlayNum.setOnClickListener { itemClickListener?.invoke(CLICK_TYPE_PLAY) }
        binding.tvCommentNum.setOnClickListener { itemClickListener?.invoke(CLICK_TYPE_COMMENT) }
        binding.tvDanmuNum.setOnClickListener { itemClickListener?.invoke(CLICK_TYPE_DANMU) }
    }

    /**
     * Null creator data hides the creator group, which updateTopMargin later reads to choose the
     * top margin. Play, comment and danmu counts are widened to Long and formatted with
     * formatCount.
     */
    private fun setCreatorData(creatorCenter: DataCreatorCenter?) {
        if (creatorCenter == null) {
            binding.groupCreatorCenter.visibility = GONE
            return
        } else {
            binding.groupCreatorCenter.visibility = VISIBLE
        }
        binding.tvPlayNum.text = formatCountNumber(creatorCenter.playNum.toLong())
        binding.tvCommentNum.text = formatCountNumber(creatorCenter.commentNum.toLong())
        binding.tvDanmuNum.text = formatCountNumber(creatorCenter.danmuNum.toLong())
    }

    /**
     * Single listener for the anchor containers, the creator container, the live status label and
     * the main entrance layer, dispatched by view id.
     */
    private val clickListener = object : BaseClickListener() {
        override fun onViewClick(v: View) {
            when (v.id) {
                R.id.view_anchor_container -> {
                    // The click is reported before the data checks, so it is counted even when no
                    // scheme is opened.
                    reportTypedEvent("author_banner_click", VIEW_TYPE_ANCHOR)
                    if (userCenterData == null) {
                        return
                    }
                    userCenterData?.anchorCenterResp ?: return
                    val url = userCenterData?.anchorCenterResp?.detailScheme
                    SchemeUtils.openScheme(context, url)
                }
                R.id.view_creator_container -> {
                    reportTypedEvent("author_banner_click", VIEW_TYPE_CREATOR)
                    if (userCenterData == null) {
                        return
                    }
                    userCenterData?.creatorCenterResp ?: return
                    // A registered area callback replaces the default navigation; the creator
                    // detail scheme opens only when none is set.
                    areaClickListener?.invoke()
                    if (areaClickListener == null) {
                        var url: String? = null
                        userCenterData?.also { data ->
                            data.creatorCenterResp?.also {
                                url = it.detailScheme
                            }
                        }
                        SchemeUtils.openScheme(context, url)
                    }
                }
                R.id.iv_anchor_live_status -> {
                    // statType stays -1 here, since nothing in this class assigns it.
                    reportTypedEvent("click_mypage_liveroom", statType)
                    userCenterData ?: return
                    userCenterData?.anchorCenterResp ?: return
                    // Needs both user data and anchor data; the room id comes from
                    // anchorCenterResp, and extraData is passed along.
                    RouterJump.getInstance().getLiveRouter().jumpToLiveRoom(
                        context,
                        extraData,
                        userCenterData!!.anchorCenterResp.roomId,
                        18005L
                    )
                }
                R.id.layer_anchor_main -> {
                    var entrance: DataAnchorEntrance? = null
                    userCenterData?.also {
                        // The target comes from the mainAnchor field of the user data; without
                        // user data or that field, the tap is only logged.
                        entrance = userCenterData!!.mainAnchor
                    }
                    entrance ?: run {
                        LogUtils.i(TAG, "mainEntrance is null")
                        return
                    }
                    // An empty event key skips the report, but the scheme is still opened.
                    reportEvent(entrance!!.eventKey)
                    SchemeUtils.openScheme(context, entrance!!.url)
                }
                else -> {}
            }
        }

        private fun reportEvent(eventKey: String?) {
            if (TextUtils.isEmpty(eventKey)) {
                LogUtils.i(TAG, "eventKey isEmpty")
                return
            }

            AnalyticsEvent.getInstance()
                .newEvent(context, "default", eventKey!!).setEventType("1")
                .report()
        }

        // Click events carry event type "1" and the given type as the "type" extra.
        private fun reportTypedEvent(eventKey: String, type: Int) {
            val params = HashMap<String, String>(2)
            params["type"] = "$type"
            AnalyticsEvent.getInstance()
                .newEvent(context, "default", eventKey).setEventType("1").setExtras(params)
                .report()
        }

    }

    /**
     * Assigned in init after the base binding is inflated; setBackgroundResource and refreshSkin
     * depend on it.
     */
    private val skinHelper: SkinCompatBackgroundHelper

    /**
     * Inflates the base layout into this view and wires the counter clicks before skin attributes
     * are read from the XML attributes.
     */
    init {
        binding = ViewPersonalCenterBinding.inflate(LayoutInflater.from(context), this)
        initClickListeners()
        skinHelper = SkinCompatBackgroundHelper(this)
        skinHelper.loadFromAttributes(attrs, defStyleAttr)
    }

    /**
     * Forwards every background change to the skin helper, including the 0 that setBackgroundStyle
     * passes to clear it, so skin changes act on the current resource.
     */
    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        skinHelper.onSetBackgroundResource(resid)
    }

    /**
     * Stores the data first, so clicks see it even when the view ends up hidden. The view is
     * hidden for null data, when anchor and creator data are both null, or in the new mode when
     * the anchor sub list is empty and there is no creator data. Otherwise both parts are bound,
     * spacing is set and one exposure is reported.
     */
    override fun setData(data: DataUserCenter?) {
        userCenterData = data
        data ?: run {
            this.visibility = GONE
            return
        }

        val anchorData = data.anchorCenterResp
        val creatorData = data.creatorCenterResp
        if (anchorData == null && creatorData == null) {
            this.visibility = GONE
            return
        }

        val newAnchorCenterEnable = data.isNewAnchorCenter //是否展示新主播中心
        val subAnchorEmpty = anchorData?.isSubListEmpty ?: false
        if (newAnchorCenterEnable && anchorData != null && subAnchorEmpty && creatorData == null) {
            //如果进入新个人中心，但是下层数据为空，则不展示新View
            this.visibility = GONE
            return
        }

        this.visibility = VISIBLE
        // Shown here because an empty sub-anchor list hides it again inside bindAnchorData, which
        // runs next.
        setViewsVisible(true, binding.spaceCreatorBanner)
        bindAnchorData(anchorData, newAnchorCenterEnable)
        setCreatorData(creatorData)

        //创作者banner和个人信息之间的默认间距设置成1dp
        setBannerHeight(1)
        //对类型进行区分
        if (anchorData != null && creatorData == null) {
            // The final else means both anchor and creator data are present, since the both-null
            // case returned earlier; only then is the 20dp gap or the old-mode divider applied.
            reportBannerShow(VIEW_TYPE_ANCHOR)
        } else if (anchorData == null && creatorData != null) {
            reportBannerShow(VIEW_TYPE_CREATOR)
        } else {
            reportBannerShow(VIEW_TYPE_MAIN)
            if (newAnchorCenterEnable) {
                setBannerHeight(20)
            } else {
                anchorBinding?.viewDivider?.visibility = VISIBLE
            }
        }

        // Runs last, because it reads the creator group visibility set by setCreatorData.
        updateTopMargin(newAnchorCenterEnable)
    }

    /**
     * Uses 18dp, or 21dp when the new mode is on and the creator group is visible. It does nothing
     * unless the parent supplied margin layout params, and reassigning layoutParams applies the
     * change.
     */
    private fun updateTopMargin(newAnchorCenterEnable: Boolean) {
        val hasBanner = binding.groupCreatorCenter.visibility == VISIBLE
        val params = layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            //手动设置顶部 margin
            val topDefaultMargin = 18f
            //增加banner的的上间距
            val topSpecialMargin = 21f
            var topMarginDp = topDefaultMargin
            if (newAnchorCenterEnable && hasBanner) {
                topMarginDp = topSpecialMargin
            }
            params.topMargin = DensityUtils.dp2px(context, topMarginDp)
            layoutParams = params
        }
    }

    /**
     * Order matters: binding first sets anchorActionView, which setBackgroundStyle and
     * updateAnchorConstraint then use.
     */
    private fun bindAnchorData(
        anchorData: DataAnchorCenter?, newAnchorCenterEnable: Boolean
    ) {
        if (anchorData == null) {
            hideAnchorCenter()
            return
        }
        if (newAnchorCenterEnable) {
            bindSubAnchorEntrances(anchorData.subEntranceList, anchorData.mainEntranceList)
        } else {
            // Hides the sub-anchor grid and main entrance left from an earlier new-mode bind
            // before switching to the anchor-center layout.
            setAnchorViewsVisible(false)
            initAnchorView()
            bindAnchorCenter(anchorData)
        }
        setBackgroundStyle(newAnchorCenterEnable)
        updateAnchorConstraint(newAnchorCenterEnable)
    }

    /**
     * In the new mode, the card background moves from this view onto the anchor and creator
     * containers, drawing them as separate cards; otherwise this view carries it and the
     * containers are cleared.
     */
    private fun setBackgroundStyle(newAnchorCenterEnable: Boolean) {
        val backgroundRes = R.drawable.rect_skin_ffffff_c9
        if (newAnchorCenterEnable) {
            setBackgroundResource(0)
            anchorActionView?.setBackgroundResource(backgroundRes)
            binding.viewCreatorContainer.setBackgroundResource(backgroundRes)
        } else {
            setBackgroundResource(backgroundRes)
            anchorActionView?.background = null
            binding.viewCreatorContainer.background = null
        }
    }

    /**
     * The anchor info group shows only in the old mode. The banner spacer is then pinned below the
     * current anchor container, so the creator part sits under whichever anchor layout is in use.
     */
    private fun updateAnchorConstraint(newAnchorCenterEnable: Boolean) {
        val subAnchorOrAnchorVisible = !newAnchorCenterEnable
        setViewsVisible(subAnchorOrAnchorVisible, anchorBinding?.groupAnchorInfo)
        //更新约束
        anchorActionView?.also {
            binding.spaceCreatorBanner.layoutParams?.also { layoutParams ->
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.topToBottom = anchorActionView!!.id
                }
            }
        }
    }

    /**
     * Bounds are set to the drawable's minimum size, because setCompoundDrawables draws with the
     * drawable's own bounds rather than its intrinsic size.
     */
    private fun setAnchorTextWithIcon(strId: Int, drawableId: Int) {
        anchorBinding?.tvLiveStatus ?: return
        anchorBinding?.tvLiveStatus?.visibility = VISIBLE
        anchorBinding?.tvLiveStatus?.text =
            AppHolder.getInstance().getAppContext().resources.getString(strId)
        AppHolder.getInstance().getAppContext().getDrawable(drawableId)
            ?.also { drawable: Drawable ->
                drawable.setBounds(
                    0,
                    0,
                    drawable.minimumWidth,
                    drawable.minimumHeight
                )
                //设置图片在文字的哪个方向
                anchorBinding?.tvLiveStatus?.setCompoundDrawables(drawable, null, null, null)
            }
    }

    /**
     * Reapplies the skin to the background loaded in init or last set through
     * setBackgroundResource.
     */
    override fun refreshSkin() {
        skinHelper?.applySkin()
    }

    /**
     * Once set, taps on the creator container call this instead of opening the creator detail
     * scheme.
     */
    override fun setAreaClickListener(listener: () -> Unit) {
        areaClickListener = listener
    }

    fun setExtraData(data: String?) {
        extraData = data
    }

    override fun setItemClickListener(listener: (type: Int) -> Unit) {
        itemClickListener = listener
    }
}
