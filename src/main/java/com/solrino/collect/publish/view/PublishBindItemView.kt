/*
 * Renders one selectable row of a publish form in one of three looks: an unselected entry with an
 * arrow that opens a list, a selected value with a clear button or an arrow, or a disabled
 * display. Icon, title and description resources are read once from XML attributes in init, and
 * setDefaultStyle applies them again, so an id changed through setDefaultTitleResId shows only on
 * the next setDefaultStyle call. Taps go to listeners the host registers. Each style method
 * rewires the end icon and the row's click handlers, so the last style call decides which
 * listener, if any, fires.
 */
package com.solrino.collect.publish.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader
import app.config.AppResources

/**
 * 发布选择item控件，包括选择入口，选中展示， 置灰等
 */
class PublishBindItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Read from XML with the group icon as fallback. Both style methods apply it again, which
     * undoes any icon set through setSelectedStartIconResId.
     */
    private var startIconResId = 0
    private var startIconView: ImageView? = null
    private var endIconView: ImageView? = null
    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    /**
     * Title and description ids stay 0 when the XML attribute is absent, and the style methods
     * then leave that text unchanged.
     */
    private var titleResId = 0
    private var descResId = 0

    /**
     * Each listener is invoked with ?., so a tap before registration does nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var clearListener: OnClearClickListener? = null

    fun setOnClearClickListener(clearListener: OnClearClickListener) {
        this.clearListener = clearListener
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.onItemClickListener = itemClickListener
    }

    init {
        // The typed array is recycled right after the three ids are read, because it is not needed
        // after that.
        val ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.PublishBindItemView)
        startIconResId = ta.getResourceId(AppResources.StyleableRes.PublishBindItemView_publish_bind_item_icon_start, AppResources.DrawableRes.icon_publish_item_group)
        titleResId = ta.getResourceId(AppResources.StyleableRes.PublishBindItemView_publish_bind_item_title, 0)
        descResId = ta.getResourceId(AppResources.StyleableRes.PublishBindItemView_publish_bind_item_desc, 0)
        ta.recycle()

        // Inflates with attachToRoot true, so the layout's children become children of this view
        // and the findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_publish_bind, this, true)
        startIconView = findViewById(AppResources.IdRes.iv_bind_icon_start)
        titleView = findViewById(AppResources.IdRes.tv_bind_title)
        descView = findViewById(AppResources.IdRes.tv_bind_desc)
        endIconView = findViewById(AppResources.IdRes.iv_bind_icon_end)
        coverView = findViewById(AppResources.IdRes.iv_bind_cover)
    }

    /**
     * 样式：灰色箭头，可点展开列表
     */
    fun setDefaultStyle() {
        visibility = VISIBLE

        //start icon
        if (startIconResId > 0) startIconView?.setImageResource(startIconResId)
        //title
        if (titleResId > 0) titleView?.text = context.getString(titleResId)
        //desc
        if (descResId > 0) descView?.text = context.getString(descResId)
        coverView?.visibility = GONE

        //箭头
        endIconView?.visibility = VISIBLE
        endIconView?.setImageResource(AppResources.DrawableRes.icon_publish_item_arrow)
        // Both the arrow and the whole row open the list. The arrow needs its own handler because
        // setting a click listener makes it clickable, so it takes the taps over its area.
        endIconView?.setOnClickListener {
            onItemClickListener?.onItemClick(this@PublishBindItemView)
        }

        setOnClickListener {
            onItemClickListener?.onItemClick(this@PublishBindItemView)
        }
        // Turns the row back on after the no-clear, no-arrow branch of setSelectedStyle has
        // disabled it.
        isEnabled = true
    }

    /**
     * 仅在已配置默认标题时替换默认标题
     */
    fun setDefaultTitleResId(mTitleResId: Int) {
        // Swaps the title only when an XML title was configured; a row declared without one keeps
        // 0 and ignores the call.
        if (titleResId > 0) {
            titleResId = mTitleResId
        }
    }

    fun setSelectedStartIconResId(selectedStartIconResId: Int){
        // Non-positive ids are ignored. The id is not stored, so the next style call restores
        // startIconResId.
        if(selectedStartIconResId>0){
            startIconView?.setImageResource(selectedStartIconResId)
        }
    }

    /**
     * 选中，正常择样式，可点编辑或者查看
     * @param title 选中标题
     * @param coverUrl 可传空，不展示
     * @param showClear 是否展示清除按钮
     * @param showArrow 是否展示箭头， 没有清除按钮时才展示箭头
     */
    fun setSelectedStyle(title: String, coverUrl: String = "", showClear: Boolean = true, showArrow: Boolean = false) {
        if (startIconResId > 0) startIconView?.setImageResource(startIconResId)
        visibility = VISIBLE

        //选中完成
        titleView?.text = title

        // Clears the description left by the default style so only the selected title shows.
        descView?.text = null
        // An empty URL hides the cover and starts no image load.
        if(coverUrl.isNotEmpty()){
            coverView?.visibility = VISIBLE
            ImageLoader.getInstance().loadImage(coverView, coverUrl, AppResources.DrawableRes.bg_placeholder_64_64, 30, 30)
        } else {
            coverView?.visibility = GONE
        }

        // showClear takes priority, so showArrow matters only when it is false. The row's own
        // click is removed in this branch, and only the end icon reacts, reporting to the clear
        // listener.
        if (showClear) {
            //end icon
            endIconView?.visibility = VISIBLE
            endIconView?.setImageResource(AppResources.DrawableRes.icon_publish_item_cancel)

            endIconView?.setOnClickListener {
                clearListener?.onClear(this@PublishBindItemView)
            }

            setOnClickListener(null)
            isEnabled = true
        } else if (showArrow) {
            //需要箭头
            endIconView?.visibility = VISIBLE
            endIconView?.setImageResource(AppResources.DrawableRes.icon_publish_item_arrow)
            endIconView?.setOnClickListener {
                onItemClickListener?.onItemClick(this@PublishBindItemView)
            }

            setOnClickListener {
                onItemClickListener?.onItemClick(this@PublishBindItemView)
            }
            isEnabled = true
        } else {    //无清除，无箭头
            // With neither icon, all click handlers are removed and the row is disabled, giving a
            // read-only display until another style call enables it.
            endIconView?.visibility = GONE
            endIconView?.setOnClickListener(null)

            setOnClickListener(null)

            isEnabled = false


        }
    }

    /**
     * Callbacks receive this view, so one listener can tell several rows apart.
     */
    interface OnItemClickListener {
        fun onItemClick(view: View)
    }
    interface OnClearClickListener {
        fun onClear(view: View)
    }

}
