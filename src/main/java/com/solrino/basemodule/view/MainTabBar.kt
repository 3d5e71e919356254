/*
 * A skinnable navigation bar that rebuilds its children from a TabBarSkinData. setSkinData clears
 * every child, then refreshTabBar sizes the bar, attaches a background ImageView, fills a
 * horizontal LinearLayout with one MainTabBtn per entry in btnTexts, and reselects currentItem.
 * Per-index overrides for texts, icons, text colors, visibility and float views live in
 * SparseArrays on the bar. They are exposed through the TabBarDataBridge overrides and applied to
 * a live button through getTabBtn when one exists. Taps go through OnItemClickListener, whose
 * return value decides whether the bar changes selection itself.
 */
package com.solrino.basemodule.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.collect.skin.data.TabBarSkinData
import com.solrino.collect.skin.data.TabBtnFloatData
import g8.Logger2
import skin.support.widget.SkinCompatConstraintLayout

/**
 * Implements the bridge so each MainTabBtn can read the skin data and the stored overrides from
 * the bar it is bound to.
 */
class MainTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), MainTabBtn.TabBarDataBridge {
    /**
     * 主导航容器
     */
    private var tabContainer: ViewGroup? = null

    /**
     * 导航背景
     */
    private var bgImageView: ImageView? = null

    /**
     * 主导航按钮宽度
     */
    private var btnWidth: Int = 0

    /**
     * 主导航按钮宽度权重
     */
    private val btnWeight = 1f

    /**
     * 按钮当前位
     */
    private var currentItem: Int = 0

    /**
     * 临时选中态 icon
     */
    private val tempSelectedDrawables = SparseArray<Drawable?>()

    /**
     * 临时未选中态 icon
     */
    private val tempUnSelectedDrawables = SparseArray<Drawable?>()

    /**
     * 临时选中态 text color
     */
    private var tempSelectedTextColor: Int? = null

    /**
     * 临时文案，如：我、我的。tab下标对应此处下标
     */
    private val tempTexts = SparseArray<String?>()

    /**
     * 临时未选中态 text color
     */
    private var tempUnSelectedTextColor: Int? = null

    /**
     * Tab按钮是否可见
     */
    private val iconVisStatus = SparseArray<Int?>()

    /**
     * Tab悬浮的View
     */
    private val floatViewSets = SparseArray<HashSet<TabBtnFloatData>?>()

    /**
     * 优先使用外部设置的背景，否则使用皮肤数据中的背景
     */
    private val bgDrawable: Drawable?
        get() {
            // A custom drawable from setBgDrawable wins, so setBgDrawable(null) falls back to the
            // skin background again.
            val temp = customBgDrawable
            if (temp != null) {
                return temp
            }
            return skinData?.tabBarData?.tabBarBg
        }

    /**
     * 主导航按钮点击回调
     */
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * 导航大小变化监听
     */
    private var sizeChangeListener: OnSizeChangeListener? = null

    /**
     * Null until the first updateLayoutSize, so that first call always counts as a change and
     * notifies sizeChangeListener, even when the height is -1.
     */
    private var lastTabBarHeight: Int? = null

    /**
     * 导航数据
     */
    private var skinData: TabBarSkinData? = null

    override fun getTabBarSkinData(): TabBarSkinData? {
        return skinData
    }

    init {
        // A clickable ConstraintLayout consumes touches that no child handles, so taps in gaps
        // between buttons stop at the bar.
        isClickable = true
    }

    /**
     * 强制更新数据
     */
    fun forceDataChanged(data: TabBarSkinData?) {
        Logger2.log("[SKIN]", "MainTabBar forceDataChanged: data = ${data}  ,id = ${data?.id}")
        // Skips the id comparison in onDataChanged, so data with an unchanged id still rebuilds
        // the whole bar.
        setSkinData(data)
        Logger2.log("[SKIN]", "MainTabBar forceDataChanged: UI the update execution ends")
    }

    /**
     * 设置数据
     */
    fun setSkinData(data: TabBarSkinData?) {
        this.skinData = data
        // This also detaches tabContainer and bgImageView; both are kept in fields and re-added
        // later because their parent becomes null. refreshTabBar adds the background before the
        // container, so the buttons draw above it.
        removeAllViews() // 先移除所有子View
        refreshTabBar()
    }

    private fun ensureTabContainer() {
        if (tabContainer == null) {
            tabContainer = LinearLayout(context).apply {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                // 约束到父布局
                lp.apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }
                layoutParams = lp
            }
        }
        // -1 equals MATCH_PARENT when the config gives no button height; the container is
        // constrained only to the bottom, so a fixed height sits at the bar's bottom edge.
        tabContainer?.layoutParams?.height = skinData?.tabBarConfig?.tabBtnHeight ?: -1
        // Clears the previous buttons so buildTabButtons does not append a second set to the
        // reused container.
        tabContainer?.removeAllViews()
        tabContainer?.let {
            if (it.parent == null) {
                addView(it)
            }
        }
    }

    fun updateBgImage() {
        if (bgImageView == null) {
            bgImageView = ImageView(context).apply {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                // 约束到父布局
                lp.apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
                layoutParams = lp
                scaleType = ImageView.ScaleType.FIT_XY
            }
        }
        // -1 is MATCH_PARENT; unlike the container, the background is constrained to the top, so a
        // shorter background hugs the top edge.
        bgImageView?.layoutParams?.height = skinData?.tabBarConfig?.tabBarBgHeight ?: -1
        bgImageView?.setImageDrawable(bgDrawable)
        bgImageView?.let {
            if (it.parent == null) {
                addView(it)
            }
        }
    }

    private fun buildTabButtons() {
        ensureTabContainer() // 保证容器存在且已加入
        // Runs after ensureTabContainer, so null data still leaves an empty container attached.
        val data = skinData ?: return
        // The button count comes from btnTexts; a null list adds no buttons.
        data.tabBarData?.btnTexts?.size?.let { size ->
            for (i in 0 until size) {
                // Width btnWidth (0) with weight 1 makes every button take an equal share of the
                // space left after margins, e.g. 4 buttons on a 1080 px bar with no margins get
                // 270 px each.
                val mainTabBtn = MainTabBtn(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        btnWidth,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        btnWeight
                    )
                    // 添加边距
                    val margin =
                        skinData?.tabBarData?.btnMargins?.get(i)
                    if (margin != null && layoutParams is LinearLayout.LayoutParams) {
                        (layoutParams as LinearLayout.LayoutParams).marginStart = margin.start
                        (layoutParams as LinearLayout.LayoutParams).marginEnd = margin.end
                    }
                    // The bridge is set before bind(i) so binding can already read the skin data
                    // and overrides.
                    tabBarDataBridge = this@MainTabBar
                    bind(i)
                    // The tapped index is selected, with animation, only when no listener is set
                    // or the listener returns false. A listener returning true keeps the current
                    // selection unless it calls setCurrentItem itself.
                    setOnClickListener {
                        if (onItemClickListener == null || (onItemClickListener?.onClick(i) == false)) {
                            setCurrentItem(i, true)
                        }
                    }
                }
                tabContainer?.addView(mainTabBtn)
            }
        }
    }

    private fun updateLayoutSize() {
        layoutParams?.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        // -1 means MATCH_PARENT. If the bar has no layout params yet, the assignments are skipped,
        // but the height is still recorded and the listener still fires.
        val tabBarHeight = skinData?.tabBarConfig?.tabBarHeight ?: -1
        layoutParams?.height = tabBarHeight
        if (lastTabBarHeight != tabBarHeight) {
            lastTabBarHeight = tabBarHeight
            sizeChangeListener?.onSizeChanged()
        }
    }

    private fun refreshTabBar() {
        updateLayoutSize()
        updateBgImage()
        buildTabButtons()
        // Reapplies the old index after a rebuild; if the new data has fewer buttons, getTabBtn
        // returns null and no button shows as selected, while currentItem keeps the old value.
        setCurrentItem(currentItem, true)
    }

    //是否为空数据
    fun isDataEmpty(): Boolean {
        // Null data, a null id, or any id of 0 or below counts as empty.
        return (skinData?.id ?: 0L) <= 0L
    }

    /**
     * 更新导航
     */
    fun onDataChanged(data: TabBarSkinData?) {
        Logger2.log("[SKIN]", "MainTabBar onDataChanged: data = ${data}  ,id = ${data?.id}")
        // Deduplication compares ids only. New content under the same id is ignored, and null
        // followed by null never rebuilds; forceDataChanged covers those cases.
        if (skinData?.id != data?.id) {
            Logger2.log(
                "[SKIN]",
                "MainTabBar onDataChanged: Through deduplication, UI updates are performed"
            )
            setSkinData(data)
            Logger2.log("[SKIN]", "MainTabBar onDataChanged: UI the update execution ends")
        }

    }

    /**
     * 主导航点击回调
     */

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnSizeChangeListener(onSizeChangeListener: OnSizeChangeListener?) {
        this.sizeChangeListener = onSizeChangeListener
    }

    fun getOnItemClickListener() = onItemClickListener

    fun getOnSizeChangeListener() = sizeChangeListener

    fun getCurrentItem(): Int {
        return currentItem
    }

    /**
     * 设置导航中某一个按钮悬浮View
     */
    fun addFloatView(index: Int, floatData: TabBtnFloatData?) {
        if (floatData == null) return
        // Stored even when the button does not exist yet, so a button built later can read it back
        // through getFloatViews.
        storeFloatData(index, floatData)
        getTabBtn(index)?.addFloatView(floatData)
    }

    /**
     * 移除导航中某一个按钮悬浮View
     */
    fun removeFloatView(index: Int, floatData: TabBtnFloatData?) {
        if (floatData == null) return
        // When no set exists for the index, only the live button is asked to remove the view.
        floatViewSets[index]?.remove(floatData)
        getTabBtn(index)?.removeFloatView(floatData)
    }


    /**
     * Returns null for a negative index, a missing container or an index at or past childCount;
     * e.g. with 3 children, index 3 gives null.
     */
    fun getTabBtn(index: Int): MainTabBtn? {
        // 安全取值，防止越界
        if (index < 0) return null
        val container = tabContainer ?: return null
        if (container.childCount <= index) return null
        // A child that is not a MainTabBtn also yields null.
        return container.getChildAt(index) as? MainTabBtn
    }

    fun setTempText(index: Int, text: String?) {
        // A null text is stored as a null entry under the index rather than removing the key.
        tempTexts.put(index, text)
        getTabBtn(index)?.refreshText()
    }

    override fun getTempTextArray(): SparseArray<String?> {
        return tempTexts
    }

    /**
     * 设置按钮 text 颜色
     */
    fun setTempTextColors(selectedColor: Int?, unselectedColor: Int?) {
        tempSelectedTextColor = selectedColor
        tempUnSelectedTextColor = unselectedColor
        // 由于 color 比较特殊，改完颜色，要重新触发 setSelected 刷新
        setCurrentItem(currentItem, false)
    }

    override fun getTempSelectedTextColor(): Int? {
        return tempSelectedTextColor
    }

    override fun getTempUnSelectedTextColor(): Int? {
        return tempUnSelectedTextColor
    }


    /**
     * 设置某一个按钮 icon
     */
    fun setTempDrawables(
        index: Int,
        selectedDrawable: Drawable?,
        unselectedDrawable: Drawable?
    ) {
        // Both states are replaced together; passing null stores null for that state.
        tempSelectedDrawables.put(
            index,
            selectedDrawable
        )
        tempUnSelectedDrawables.put(
            index,
            unselectedDrawable
        )
        getTabBtn(index)?.refreshIcon()
    }

    override fun getTempSelectedDrawableArray(): SparseArray<Drawable?> {
        return tempSelectedDrawables
    }

    override fun getTempUnSelectedDrawableArray(): SparseArray<Drawable?> {
        return tempUnSelectedDrawables
    }


    /**
     * 设置某一个按钮可见性
     */
    fun setBtnVisibility(
        index: Int,
        visibility: Int
    ) {
        // Shares iconVisStatus with setIconVisibility, so the stored value does not record whether
        // the text was hidden too.
        iconVisStatus.put(index, visibility)
        getTabBtn(index)?.setIconVisibility(visibility)
        getTabBtn(index)?.setTextVisibility(visibility)
    }


    /**
     * 设置某一个按钮icon可见性
     */
    fun setIconVisibility(
        index: Int,
        visibility: Int
    ) {
        iconVisStatus.put(index, visibility)
        getTabBtn(index)?.setIconVisibility(visibility)
    }

    override fun getTabBtnIconVisStatus(): SparseArray<Int?> {
        return iconVisStatus
    }

    override fun getFloatViews(): SparseArray<HashSet<TabBtnFloatData>?> {
        return floatViewSets
    }

    /**
     * 设置当前选中按钮
     */
    fun setCurrentItem(index: Int, animate: Boolean) {
        // Stored without a range check; an out-of-range index selects nothing.
        currentItem = index
        // Every button is cleared without animation first, so only the target button can animate.
        deselectAll()
        setBtnSelected(index, true, animate)
    }

    private fun deselectAll() {
        tabContainer?.let { container ->
            for (i in 0 until container.childCount) {
                setBtnSelected(i, false, false)
            }
        }
    }

    private fun setBtnSelected(i: Int, selected: Boolean, animate: Boolean) {
        getTabBtn(i)?.setSelected(selected, animate)
    }

    /**
     * Returning true tells the bar the tap was handled and stops it from selecting the tapped
     * index.
     */
    fun interface OnItemClickListener {
        fun onClick(index: Int): Boolean
    }

    fun interface OnSizeChangeListener {
        fun onSizeChanged()
    }


    /**
     * TabBtn上可有多个预创建View，
     * 不会盖住原来的，但也是不能重复加的
     */

    private fun storeFloatData(index: Int, floatData: TabBtnFloatData) {
        // A HashSet per index, created on first use; adding equal float data twice keeps one
        // entry, though addFloatView still forwards each call to the live button.
        var set = floatViewSets[index]
        if (set == null) {
            set = HashSet()
            floatViewSets.put(index, set)
        }
        set.add(floatData)
    }

    private var customBgDrawable: Drawable? = null

    fun setBgDrawable(drawable: Drawable?) {
        this.customBgDrawable = drawable
        // Applies the drawable at once, attaching the background ImageView if it is not yet in the
        // bar.
        updateBgImage()
    }


}
