/*
 * A tab bar button that inflates its layout from the skin config and draws its icon, text and text
 * color for its position from a TabBarDataBridge. bind must run first: it stores position,
 * rebuilds the child views and re-adds float overlays. Until then ivIcon and tvBtnText are null,
 * so the update methods do nothing. setSelected recolors the text and swaps the icon, and when
 * selecting with animation it also starts the frame animation and the click zoom. The default skin
 * prefers the bridge's temp drawables, while any other skin prefers the bridge's temp text colors.
 */
package com.solrino.basemodule.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.skin.data.TabBarSkinData
import com.solrino.collect.skin.data.TabBtnFloatData
import logging.Logger2

/**
 * 带icon的按钮
 *
 */
class MainTabBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Supplies the data for each button, keyed by position in SparseArrays. getTabBtnIconVisStatus
     * holds View visibility constants, and a missing entry falls back to VISIBLE in
     * updateIconVisibility.
     */
    interface TabBarDataBridge {
        fun getTempSelectedTextColor(): Int?
        fun getTempUnSelectedTextColor(): Int?
        fun getTempTextArray(): SparseArray<String?>?
        fun getTabBarSkinData(): TabBarSkinData?
        fun getTempSelectedDrawableArray(): SparseArray<Drawable?>?
        fun getTempUnSelectedDrawableArray(): SparseArray<Drawable?>?

        fun getTabBtnIconVisStatus(): SparseArray<Int?> //不可为null


        /**
         * Each position maps to a set of overlays that bind re-adds through addFloatView.
         */
        fun getFloatViews(): SparseArray<HashSet<TabBtnFloatData>?>?
    }

    var tabBarDataBridge: TabBarDataBridge? = null
    /**
     * Key for every SparseArray lookup in this class; bind overwrites it.
     */
    var position: Int = 0

    var ivIcon: ImageView? = null
        private set
    private var tvBtnText: TextView? = null
    /**
     * Holds the last started frame animation so that a new start can stop it first.
     */
    private var animDrawable: AnimationDrawable? = null


    private fun isDefaultSkin(): Boolean {

        // True when the skin data or its id is missing, or the id is zero or negative; the return
        // inside let exits the whole function.
        return tabBarDataBridge?.getTabBarSkinData()?.id?.let { return it <= 0 } ?: true

    }

    private fun startAnimationDeferred(drawable: Drawable?) {
        if (drawable is AnimationDrawable && !DeviceUtils.isAnimationDisabled()) { // 当前绘制是 帧动画drawable
            // The argument only gates the start. The posted task animates whatever drawable ivIcon
            // holds when it runs, which is after updateIcon has set the icon.
            ivIcon?.post { startIconAnimation(this) }
        }
    }

    private fun startIconAnimation(tabBtn: MainTabBtn) {
        // Stops a still-running earlier animation before the current one replaces it.
        if (tabBtn.animDrawable?.isRunning == true) {
            tabBtn.animDrawable?.stop()
        }
        if (tabBtn.ivIcon?.drawable is AnimationDrawable) {
            tabBtn.animDrawable = tabBtn.ivIcon?.drawable as AnimationDrawable
            tabBtn.animDrawable?.start()
        }
    }


    private fun zoomOnClick() {
        tabBarDataBridge?.getTabBarSkinData()?.let { tabBarSkinData ->
            val config = tabBarSkinData.tabBarDiffConfig
            config?.let {
                // Zoom only when this position's flag is true. zoomViewLocation 1 zooms just the
                // icon, 0 zooms the whole button, and any other value zooms nothing.
                if (it.isClickZooms?.get(position) == true) {
                    if (it.zoomViewLocation == 1) {
                        it.onClickZoomAnim?.zoom(ivIcon)
                    } else if (it.zoomViewLocation == 0) {
                        it.onClickZoomAnim?.zoom(this)
                    }
                }
            }
        }
    }

    private fun reAddFloatViews() {
        tabBarDataBridge?.getFloatViews()?.let { floatViews ->
            floatViews[position]?.forEach {
                Logger2.log("[SKIN]", "MainTabBtn reAddFloatView  running ~~~  position = $position ")
                // 这可能前面remove一下, 后面add一下进行刷新
                addFloatView(it)
            }
        }
    }


    /**
     * 更新图标
     */
    private fun updateIcon() {
        val selDrawable = tabBarDataBridge?.getTabBarSkinData()?.tabBarData?.btnSelectedIcons?.get(position)
        val unSelDrawable = tabBarDataBridge?.getTabBarSkinData()?.tabBarData?.btnUnSelectedIcons?.get(position)
        // The temp drawable wins only on the default skin and only when one exists at this
        // position. Otherwise the skin icon is used, and a null skin icon clears the image.
        val newSelectedDrawable = if (isDefaultSkin() && tabBarDataBridge?.getTempSelectedDrawableArray()?.get(position) != null) tabBarDataBridge?.getTempSelectedDrawableArray()?.get(position) else selDrawable
        val newUnSelectedDrawable = if (isDefaultSkin() && tabBarDataBridge?.getTempUnSelectedDrawableArray()?.get(position) != null) tabBarDataBridge?.getTempUnSelectedDrawableArray()?.get(position) else unSelDrawable
        if (isSelected) {
            ivIcon?.setImageDrawable(newSelectedDrawable)
        } else {
            ivIcon?.setImageDrawable(newUnSelectedDrawable)
        }
    }

    /**
     * 更新文本
     */
    private fun updateText() {
        val tempTextArray = tabBarDataBridge?.getTempTextArray()
        tvBtnText?.run {


            // A null or empty temp text falls back to the skin's btnTexts entry for this position.
            this.text = if (tempTextArray?.get(position).isNullOrEmpty()) tabBarDataBridge?.getTabBarSkinData()?.tabBarData?.btnTexts?.get(position) else tempTextArray?.get(position)

        }
    }

    private fun updateTextColor() {
        val tabBarSkinData = tabBarDataBridge?.getTabBarSkinData()
        //重点 判断是否为默认皮肤, 不是, 将 暂存的临时颜色用上
        var btnTextSelectedColor = tabBarSkinData?.tabBarConfig?.btnTextSelectedColor ?: 0
        var btnTextUnSelectedColor = tabBarSkinData?.tabBarConfig?.btnTextUnSelectedColor ?: 0

        // A nonzero unselected color resource id replaces the plain unselected color through the
        // skin resource lookup; the selected color has no such path.
        tabBarSkinData?.tabBarConfig?.btnTextUnSelectedColorId?.let {
            if (it != 0) {
                val color_un_selected = skin.support.SkinResourceHelper.getColor(it)
                btnTextUnSelectedColor = color_un_selected
            }
        }

        if (!isDefaultSkin()) {
            //重点 非默认皮肤取缓存临时的颜色
            tabBarDataBridge?.getTempSelectedTextColor()?.let {
                // Zero counts as unset, so a temp color of 0 never overrides the config.
                if (it != 0) {
                    btnTextSelectedColor = it
                }
            }
            tabBarDataBridge?.getTempUnSelectedTextColor()?.let {
                if (it != 0) {
                    btnTextUnSelectedColor = it
                }
            }
        }

        // For example, with config selected 0xFF0000FF and a non-default skin with temp selected
        // 0xFFFF0000, a selected button shows 0xFFFF0000.
        tvBtnText?.setTextColor(if (!isSelected) btnTextUnSelectedColor else btnTextSelectedColor)
    }
    private fun updateIconVisibility() {
        ivIcon?.let {
            it.visibility = tabBarDataBridge?.getTabBtnIconVisStatus()?.get(position) ?: View.VISIBLE
        }
    }

    /**
     * 添加浮层view
     */
    fun addFloatView(btnFloatData: TabBtnFloatData) {
        try {
            // An overlay still attached elsewhere is detached from its ViewGroup parent, because
            // addView rejects a view that already has a parent.
            if (btnFloatData.floatView?.parent != null) {
                Logger2.log("[SKIN]", "MainTabBtn addFloatView  error  ,btnFloatData.floatView?.parent != null  !!!   position = $position  ")
                if (btnFloatData.floatView?.parent is ViewGroup) {
                    val viewGroup = btnFloatData.floatView?.parent as ViewGroup
                    viewGroup.removeView(btnFloatData.floatView)
                }
            }
        } catch (e: Exception) {
            Logger2.log("[SKIN]", "MainTabBtn addFloatView  error  ,e = $e ")
        }
        // If detaching failed or the parent is not a ViewGroup, the overlay keeps its parent and
        // is skipped.
        if (btnFloatData.floatView?.parent != null) return

        // A default skin (id <= 0) uses defSkinLp and other skins use skinLp. When the chosen
        // params are null, the overlay is not added, and without skin data nothing happens at all.
        tabBarDataBridge?.getTabBarSkinData()?.let { tabBarSkinData ->
            val params = if (tabBarSkinData.id <= 0) btnFloatData.defSkinLp else btnFloatData.skinLp

            params?.let {
                btnFloatData.floatView?.layoutParams = params
            } ?: return

            addView(btnFloatData.floatView)
        }
    }

    fun getBtnText(): CharSequence? {
        return tvBtnText?.text
    }

    fun removeFloatView(btnFloatData: TabBtnFloatData) {
        removeView(btnFloatData.floatView)
    }

    //接收容器下标 ,方便取出自身position对应的数据
    fun bind(position: Int) {
        this.position = position
        // Drops the previously inflated layout and any overlays before inflating into this view
        // again.
        removeAllViews()
        tabBarDataBridge?.getTabBarSkinData()?.let { tabBarSkinData ->
            val view = LayoutInflater.from(context).inflate(tabBarSkinData.tabBarConfig.btnLayoutId, this)
            ivIcon = view.findViewById(tabBarSkinData.tabBarConfig.btnIconResId)
            ivIcon?.run {
                // Always starts with the unselected icon; setSelected later applies the selected
                // state.
                setImageDrawable(tabBarSkinData.tabBarData.btnUnSelectedIcons?.get(position))
            }
            tvBtnText = view.findViewById(tabBarSkinData.tabBarConfig.btnTextResId)
            updateIconVisibility()
            updateText()
            reAddFloatViews()
        }


    }

    fun refreshIcon() {
        updateIcon()
    }

    fun refreshText() {
        updateText()
    }


    /**
     * Not stored anywhere, so the next bind reapplies the bridge's visibility status.
     */
    fun setIconVisibility(visibility: Int) {
        ivIcon?.let {
            it.visibility = visibility
        }
    }

    fun setSelected(selected: Boolean, animated: Boolean) {
        // The superclass is updated first so that updateTextColor and updateIcon read the new
        // isSelected.
        super.setSelected(selected)
        tabBarDataBridge?.getTabBarSkinData()?.let { tabBarSkinData ->
            updateTextColor()
            updateIcon()
            if (selected && animated) {
                // Checks the skin's selected icon for this position, even when the bridge's temp
                // drawable is the one shown.
                startAnimationDeferred(tabBarSkinData.tabBarData.btnSelectedIcons?.get(position))
                zoomOnClick()
            }
        }
    }

    fun setTextVisibility(visibility: Int) {
        tvBtnText?.let {
            it.visibility = visibility
        }
    }


}
