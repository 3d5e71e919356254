/*
 * A bottom-sheet dialog that shows a horizontally scrolling, arch-shaped strip of classification
 * tabs above a content area holding a caller-supplied fragment. The launcher puts the DataAtlasArc
 * into the arguments and sets the callback and content fragment as plain fields. createContentView
 * then reads the arguments, wires the views and RecyclerView, fills the tabs, and adds the content
 * fragment. Tab taps scroll the strip, and the layout manager's selection and click events update
 * the selected type id. They also notify the GiftAtlasView callback and swap the background image.
 * The callback's isLoadingMore flag switches the dialog between full-screen-width sizing with an
 * overlapping content area and the base sheet layout.
 */
package com.solrino.sharedbox.person.giftatlas

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import res.R
import com.solrino.base.baseclass.mvp.OnItemClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.data.gift.DataAtlasArc
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.sharedbox.ext.addFragment
import com.solrino.sharedbox.ext.addFragmentToContainer
import com.solrino.sharedbox.ext.dpIntToPx
import com.solrino.sharedbox.person.rv.GiftAtlasAdapter
import com.solrino.sharedbox.person.rv.GiftRaceMapArcLayoutManager
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 礼物图鉴分类拱形选择器底部面板
 *
 * 以底部 Dialog 形式展示图鉴分类的拱形 RecyclerView，
 * 内容区域展示调用方传入的 Fragment
 *
 * 使用示例：
 * ```kotlin
 * GiftAtlasArcDialog.show(childFragmentManager, contentFragment, dataAtlasArc)
 * ```
 */
class GiftAtlasArcDialog :
    BaseMVPLandBottomSheetDialog<GiftAtlasPresenter>(),
    GiftRaceMapArcLayoutManager.OnArcItemSelectedListener {

    /** 拱形 RecyclerView，展示全部分类列表 */
    private var arcRecycler: RecyclerView? = null

    /** 背景图（静态背景资源） */
    private var contentImage: ImageView? = null

    /** 当前选中的分类 index */
    private var selectedIndex: Int = 0

    /** 拱形选项栏 Adapter */
    private var tabAdapter: GiftAtlasAdapter? = null

    /** 当前选中的分类 id */
    private var selectedTypeId: Long = 0L

    /** 图鉴分类数据，来自启动参数 */
    private var arcData: DataAtlasArc? = null

    /**
     * Set by the launcher, or taken from the content fragment when it implements GiftAtlasView;
     * every use is null-safe, so the dialog still runs without one.
     */
    private var callback: GiftAtlasView? = null

    /**
     * Created on first access and shared by setup, item clicks and selection events, so all of
     * them drive the same scroll state.
     */
    private val arcLayoutManager: GiftRaceMapArcLayoutManager by lazy { GiftRaceMapArcLayoutManager(0) }

    /** 内容区域展示的 Fragment，由 show 系列方法传入 */
    private var contentFragment: Fragment? = null

    /**
     * Reference width in pixels; setupArcRecycler counts how many of these fit in the window.
     */
    private val baseWidth: Int by lazy { getDefaultWidth() }

    /**
     * Arc radius in pixels, multiplied by columnCount in setupArcRecycler so wide windows get a
     * flatter arch.
     */
    private var arcRadius: Int = dpIntToPx(280)

    /**
     * Stays 1 unless the window is wider than baseWidth; also passed to the adapter as its scale.
     */
    private var columnCount: Int = 1

    /** 由上层页面提供的状态，决定弹窗宽高与内容区布局 */
    private val isArcEnabled: Boolean get() = callback?.isLoadingMore == true

    override fun createPresenter(): GiftAtlasPresenter = GiftAtlasPresenter()
    override fun createMvpView(): GiftAtlasArcDialog = this


    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater?.inflate(R.layout.person_dialog_atlas_arc, container, false)
        // Arguments are read first so that arcData and selectedTypeId are set before
        // computeDialogSize. That step must also follow bindViews, because it needs arcRecycler,
        // the adapter and contentImage.
        readArguments()
        bindViews(rootView)
        computeDialogSize()
        return rootView
    }

    /**
     * Fills the tab strip from the argument data, then attaches the content fragment to
     * fl_container, passing the callback's tab title.
     */
    private fun computeDialogSize() {
        populateTabs(arcData?.classificationList, selectedTypeId)
        childFragmentManager.addFragmentToContainer(
            R.id.fl_container,
            contentFragment,
            callback?.getTabTitle()
        )
    }

    private fun getDefaultWidth(): Int = dpIntToPx(375)

    override fun getWidthRatio(): Float = 1f

    override fun getMaxWidth(): Int = DensityUtils.getScreenHeight(context)

    override fun getDimAmount(): Float = 0.2f

    /**
     * Uses the full screen height only for an arc-enabled tablet that is neither in a small window
     * nor in multi-window; otherwise the base class decides.
     */
    override fun getPeekHeight(): Int {
        val useCustomWidth = isArcEnabled && DeviceUtils.isTablet(context) && !shouldUseFullWidth(context)
        return if (useCustomWidth) getMaxWidth() else super.getPeekHeight()
    }

    /**
     * Applied to the root view in onActivityCreated.
     */
    override fun getDialogHeight(): Int = getPeekHeight()

    /**
     * Full screen width in arc mode; this width also determines columnCount and the arc radius.
     */
    override fun getWindowWidth(): Int =
        if (isArcEnabled) DensityUtils.getScreenWidth(context) else super.getWindowWidth()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Forces the root to full width and the computed height once the base class has created
        // its view.
        rootView?.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sizes, column count and radius are computed only once, so the dialog closes instead of
        // re-laying out.
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the host refresh its own tabs after the sheet closes.
        callback?.refreshTabs()
    }

    /** 读取传入参数 */
    private fun readArguments() {
        // On API 33 and later, the typed overload is used; on older versions a safe cast turns a
        // wrong type into null.
        arcData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARC_DATA_KEY, DataAtlasArc::class.java)
        } else {
            arguments?.getSerializable(ARC_DATA_KEY) as? DataAtlasArc
        }

        // Without data the type id falls back to 0 and the dialog closes. createContentView still
        // finishes, and populateTabs returns early because the list is null.
        selectedTypeId = arcData?.typeId ?: 0L
        if (arcData == null) {
            dismissAllowingStateLoss()
        }
    }

    private fun setupArcRecycler() {
        arcRecycler?.setNestedScrollingEnabled(false)
        callback?.scrollListener?.let { arcRecycler?.addOnScrollListener(it) }

        // Example: an 800dp window against the 375dp base gives 2 columns, so the 280dp radius
        // becomes 560dp.
        if (getWindowWidth() > baseWidth) {
            columnCount = getWindowWidth() / baseWidth
            arcRadius *= columnCount
        }

        arcLayoutManager.apply {
            setOnItemTransformListener { layoutManager, itemView, percent ->
                onArcItemTransform(layoutManager, itemView, percent)
            }
            // 监听拱形列表选中变化
            setOnArcItemSelectedListener(this@GiftAtlasArcDialog)
            setScrollDuration(200L)
        }
        arcRecycler?.layoutManager = arcLayoutManager

        // Created only once; createTabAdapter also attaches the adapter to the recycler.
        if (tabAdapter == null) {
            tabAdapter = createTabAdapter(callback?.isEmptyState == true)
        }
        tabAdapter?.setScale(columnCount)
    }

    /**
     * 拱形item变换效果
     */
    private fun onArcItemTransform(
        layoutManager: GiftRaceMapArcLayoutManager?,
        itemView: View?,
        percent: Float
    ) {
        val recycler = arcRecycler ?: return
        val view = itemView!!
        applyArcTransform(recycler, view, percent)
    }

    /**
     * 为拱形列表的每个 item 应用"拱形滑动"变换动画
     */
    private fun applyArcTransform(recyclerView: RecyclerView, itemView: View, position: Float) {
        // Called for each laid-out item with its offset from the centre. Scale drops linearly:
        // offset 0 gives 1.0, offset 1 gives 0.613. The vertical drop follows a circle of radius
        // arcRadius. With R=840px and the item centre 300px from the recycler centre,
        // sqrt(840²−300²)≈784.6, giving a drop of about 55.4px plus one sixth of the item height.
        val centerX = recyclerView.width / 2f
        val itemWidth = itemView.width
        val itemHeight = itemView.height
        val itemHalfWidth = itemWidth / 2f

        itemView.pivotX = itemHalfWidth
        itemView.pivotY = itemHeight / 2f

        val absPosition = abs(position.toDouble())

        // 缩放效果（随距离线性减小）
        val scaleFactor = (1 - 0.387f * absPosition).toFloat()

        itemView.scaleX = scaleFactor
        itemView.scaleY = scaleFactor

        // 计算 Y 轴平移（拱形效果）
        val morphHeight = itemHeight / 6
        val distanceToCenter: Float = abs(centerX - itemHalfWidth - itemView.left)

        // 拱形公式：y = sqrt(R² - x²)
        val tempY = sqrt(
            (arcRadius.toFloat().pow(2) - distanceToCenter.pow(2)).toDouble()
        ).toFloat()

        val yOffset = arcRadius.toFloat() - tempY
        itemView.translationY = yOffset + morphHeight

        // X 轴偏移补偿
        if (position < 0) {
            // Scaling about the centre pulls both edges in by itemWidth·(1−scale)/2. This shift
            // restores the left edge for negative offsets, and the right edge otherwise. For a
            // width of 100 at scale 0.613, the shift is about 19.35px.
            itemView.translationX = -(itemWidth / 2 - itemWidth * scaleFactor / 2)
        } else {
            itemView.translationX = itemWidth / 2 - itemWidth * scaleFactor / 2
        }
    }

    private fun createTabAdapter(isEmptyState: Boolean): GiftAtlasAdapter =
        GiftAtlasAdapter(isEmptyState).apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // The comparison uses the wrapped index, so tapping another copy of the
                    // already-selected tab does nothing. The raw adapter position is stored so
                    // onChildSelected can tell the scroll target apart.
                    if (selectedIndex != getItemRealPosition(position)) {
                        currentPosition = position
                        arcLayoutManager.smoothScrollToView(arcRecycler, view)
                    }
                }
                override fun onItemLongClick(view: View?, position: Int) {}
            })
            arcRecycler?.setAdapter(this)
        }

    /**
     * Ignores the event while the stored target is more than one position ahead of the layout
     * manager's current position. Otherwise it records the current position and reports a new,
     * non-zero tab id to the callback; selectedTypeId itself is left unchanged here.
     */
    override fun onChildSelected(parent: RecyclerView?, view: View?, position: Int) {
        val temp = arcLayoutManager.findCurrentPosition()
        if (currentPosition - temp > 1) {
            return
        }

        currentPosition = temp
        val item = tabAdapter?.getItem(position) ?: return
        if (item.id != 0L && selectedTypeId != item.id) {
            callback?.setSelectedTabId(item.id)
        }
    }

    /**
     * Runs only while the adapter is still empty and the list has entries. With selectId 0 the
     * "all" tab, or else the first tab, becomes selected; otherwise selectedTypeId keeps its
     * existing value.
     */
    fun populateTabs(list: List<DataPrinoLiaTab>?, selectId: Long) {
        if (tabAdapter?.data.isNullOrEmpty().not()) {
            return
        }
        if (list.isNullOrEmpty()) {
            return
        }
        if (selectId == 0L) {
            // 未指定分类时默认选中"全部"分类
            selectedTypeId = list.firstOrNull { it.isAllRaceType }?.id ?: list[0].id
        }
        val initIndex = list.indexOfFirst { it.id == selectedTypeId }.takeIf { it >= 0 } ?: 0
        // Starts deep inside the adapter's position range so the strip can scroll either way. With
        // 5 tabs and initIndex 2, the position is 5000002, and 5000002 % 5 gives back 2 in
        // getItemRealPosition.
        arcLayoutManager.scrollToInitPosition(arcRecycler, list.size * 1000000 + initIndex)

        tabAdapter?.setData(list)
        // Writes the list back into the argument data object.
        arcData?.classificationList = list

        list.getOrNull(initIndex)?.let { tab ->
            callback?.bindTab(selectedTypeId, tab)
            loadBackground(tab.currRaceTierInfo?.staticBackgroundResource)
        }
    }

    /**
     * Records the wrapped index even when the id is unchanged. Only a non-zero, different id
     * updates selectedTypeId, notifies the callback with the uid and tab, and reloads the
     * background.
     */
    override fun onChildClicked(parent: RecyclerView?, view: View?, position: Int) {
        val normalizedPosition = getItemRealPosition(position)
        if (normalizedPosition < 0) return
        selectedIndex = normalizedPosition
        tabAdapter?.let {
            it.data?.getOrNull(normalizedPosition)?.takeIf { item -> item.id != 0L && selectedTypeId != item.id }?.let { item ->
                selectedTypeId = item.id
                callback?.setCurrentTab(arcData?.uid, selectedTypeId)
                callback?.bindTab(selectedTypeId, item)
                loadBackground(item.currRaceTierInfo?.staticBackgroundResource
                )
            }
        }
    }

    /**
     * Maps a wrapping adapter position to a list index, or returns −1 when there is no data.
     * Example: with 5 tabs, position 12 becomes 2; a negative position leaves a negative remainder
     * and also gives −1.
     */
    private fun getItemRealPosition(positionInAdapter: Int): Int {
        val list = tabAdapter?.data ?: return -1
        if (list.isEmpty()) return -1
        val size = list.size
        val itemCount = if (size > 0) size else 1
        val position = positionInAdapter % itemCount
        return if (position in 0 until size) position else -1
    }

    /**
     * The recycler must be assigned before setupArcRecycler and layoutArcContainer, since both
     * read arcRecycler.
     */
    private fun bindViews(rootView: View?) {
        rootView ?: return
        rootView.findViewById<View>(R.id.view_close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 拱形Recycler
        arcRecycler = rootView.findViewById(R.id.arc_recycler)
        setupArcRecycler()
        val arcContainer = rootView.findViewById<View>(R.id.fl_container)!!
        layoutArcContainer(arcContainer)

        // 背景图
        contentImage = rootView.findViewById(R.id.iv_atlas_arc_content)
    }

    /**
     * In arc mode the content area is pinned to the parent top so it sits under the arch;
     * otherwise it is placed below the recycler. −1 clears a constraint.
     */
    private fun layoutArcContainer(arcContainer: View) {
        val recycler = arcRecycler ?: return
        (arcContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topToBottom = if (isArcEnabled) -1 else recycler.id
        }?.let {
            it.topToTop = if (isArcEnabled) ConstraintLayout.LayoutParams.PARENT_ID else -1
        }

        // Reassigning the params makes the view re-lay out with the changed constraints.
        arcContainer.apply { layoutParams = (layoutParams as? ConstraintLayout.LayoutParams) }
        if (isArcEnabled) {
            // Posted so that the recycler's position and height are measured before the bottom
            // edge is read.
            recycler.post { notifyArcBottom(recycler) }
        }
    }

    private fun notifyArcBottom(arcRecycler: RecyclerView) {
        // The recycler's bottom edge in parent coordinates, passed to the host as a scroll offset.
        val bottom = arcRecycler.y + arcRecycler.height
        callback?.setScrollOffset(bottom)
    }

    /**
     * When the context is not an Activity, the multi-window check receives null.
     */
    private fun shouldUseFullWidth(context: Context?): Boolean =
        DeviceUtils.isSmallWindow(context) || DeviceUtils.isMultiWindow(context as? Activity)

    /**
     * Hides the background in the empty state or when the tier has no URL; otherwise it shows the
     * image and loads it with cached options.
     */
    private fun loadBackground(url: String?) {
        val callback = callback
        if (callback?.isEmptyState == true) {
            contentImage?.visibility = View.GONE
            return
        }
        if (TextUtils.isEmpty(url)) {
            contentImage?.visibility = View.GONE
            return
        }
        contentImage?.visibility = View.VISIBLE
        if (imageOptions == null) {
            imageOptions = ImageOptions.create().resize(750, 960)
        }

        ImageLoader2.getInstance().load(contentImage, url, imageOptions)
    }

    /** 拱形布局当前位置 */
    private var currentPosition: Int = 0
    /**
     * Built on the first background load with a 750×960 resize and reused for every later load.
     */
    private var imageOptions: ImageOptions? = null


    /**
     * show and showWithTag both delegate to showWithView with the default tag or a given one.
     */
    companion object LAUNCHER {
        private const val DEFAULT_TAG = "GiftAtlasArcDialog"
        private const val ARC_DATA_KEY = "key_arg_arc_data"

        /**
         * 显示底部分类选择Dialog
         *
         * @param fm FragmentManager
         * @param contentFragment 内容区域承载的 Fragment
         * @param data 分类列表数据（DataAtlasArc），包含分类列表和默认分类id
         */
        @JvmStatic
        @JvmOverloads
        fun show(fm: FragmentManager, contentFragment: Fragment, data: DataAtlasArc) {
            showWithView(fm, contentFragment, data)
        }

        @JvmStatic
        @JvmOverloads
        fun showWithTag(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc,
            dialogTag: String
        ) {
            showWithView(fm, contentFragment, data, dialogTag)
        }

        @JvmStatic
        @JvmOverloads
        fun showWithView(
            fm: FragmentManager,
            contentFragment: Fragment,
            data: DataAtlasArc,
            dialogTag: String = DEFAULT_TAG,
            callback: GiftAtlasView? = null
        ) {
            val dialog = GiftAtlasArcDialog()
            // Only the data is stored in the arguments; the callback and content fragment are set
            // directly on the instance.
            dialog.arguments = Bundle().apply {
                putSerializable(ARC_DATA_KEY, data)
            }
            // An explicit callback takes precedence over the content fragment.
            dialog.callback = callback ?: (contentFragment as? GiftAtlasView)
            dialog.contentFragment = contentFragment
            fm.addFragment(dialog, dialogTag)
        }
    }
}
