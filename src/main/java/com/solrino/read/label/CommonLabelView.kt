/*
 * Shows a list of text tags as a ConstraintLayout that holds a RecyclerView laid out by a
 * row-direction FlexboxLayoutManagerCustom, which is given setMaxLineCount(3). Each tag is a
 * skinned TextView built in code. Its text size, padding and margins are read from style once,
 * when the holder is created. Colors and backgrounds are reapplied on every bind through
 * updateSelectedState, falling back to DefaultLabelStyle. setData fills the adapter, and
 * setSelectedIndex marks one position with the selected background, color and bold text. Clicks
 * report the holder's adapter position to onItemClickListener.
 */
package com.solrino.read.label

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.read.view.FlexboxLayoutManagerCustom
import com.solrino.sharedbox.utils.DensityUtils.dp2px
import reader.R
import skin.support.widget.SkinCompatTextView

/**
 * 通用的taglist
 * [LabelStyle] 支持自定义样式，[setData] 设置数据
 *
 */
class CommonLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr!!) {

    private var recyclerView: RecyclerView? = null
    private var adapter: BaseListAdapter<String>? = null

    var style: LabelStyle? = null

    var onItemClickListener: ((Int) -> Unit)? = null

    /**
     * addRecyclerView must run first; setupRecyclerView uses recyclerView?. and would configure
     * nothing if it were still null.
     */
    init {
        addRecyclerView()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val manager = FlexboxLayoutManagerCustom(context, FlexDirection.ROW)
        manager.justifyContent = JustifyContent.FLEX_START
        manager.alignItems = AlignItems.FLEX_START
        manager.setMaxLineCount(3)
        recyclerView?.layoutManager = manager
        recyclerView?.isHorizontalScrollBarEnabled = false
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        adapter = LabelAdapter()
        recyclerView?.adapter = adapter
    }

    private fun addRecyclerView() {
        recyclerView = RecyclerView(context)
        addView(recyclerView)
    }

    /**
     * A null index clears the selection; every item is rebound so the old selection is reset too.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(index: Int?) {
        (adapter as? LabelAdapter)?.setSelectedPosition(index)
    }

    /**
     * Null entries are kept and bound as GONE items, so positions still line up with the list
     * passed in.
     */
    fun setData(list: List<String?>?) {
        adapter?.setDataList(list)
    }

    inner class LabelAdapter : BaseListAdapter<String>() {

        /**
         * Compared against the holder's position argument in bindItemClickListeners, not the data
         * position.
         */
        private var selectedPosition: Int? = null

        override fun onCreateItemViewHolder(
            v: LayoutInflater?,
            parent: ViewGroup,
            viewType: Int
        ): LabelViewHolder {
            // The inflater is not used; the view is built in code because initView casts it to
            // SkinCompatTextView.
            return LabelViewHolder(SkinCompatTextView(this@CommonLabelView.context))
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setSelectedPosition(pos: Int?) {
            selectedPosition = pos
            notifyDataSetChanged()
        }

        override fun bindItemClickListeners(
            holder: RecyclerView.ViewHolder,
            position: Int,
            dataPosition: Int
        ) {
            super.bindItemClickListeners(holder, position, dataPosition)
            // 绑定文本并刷新选中状态
            if (holder is LabelViewHolder) {
                holder.bindLabel(getItem(dataPosition))
                // The comparison uses position, while the text comes from dataPosition.
                holder.updateSelectedState(selectedPosition == position)
            }
        }

        inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                initView(itemView)
            }

            /**
             * 初始化 label 的样式与点击事件
             */
            private fun initView(itemView: View) {
                if (itemView !is TextView) return
                skin.support.SkinResourceHelper.applySkin(itemView.context, itemView as SkinCompatTextView)
                // Without a style the size is 10f, the same value LabelStyle returns by default.
                itemView.setTextSize(style?.getTextSize() ?: 10f)
                (style?.getPadding() ?: arrayOf(5, 3, 5, 3)).let {
                    // Values are dp in left, top, right, bottom order; an array of any other
                    // length skips padding entirely.
                    if (it.size == 4) {
                        itemView.setPadding(dp2px(it[0]), dp2px(it[1]), dp2px(it[2]), dp2px(it[3]))
                    }
                }
                FlexboxLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).let { params ->
                    (style?.getMargin() ?: arrayOf(0, 0, 8, 8)).let {
                        // Only indices 2 and 3 are used, as end and bottom margins, so the default
                        // gives 8dp spacing to the right and below each tag.
                        if (it.size == 4) {
                            params.marginEnd = dp2px(it[2])
                            params.bottomMargin = dp2px(it[3])
                        }
                    }
                    itemView.layoutParams = params
                }
                // This initial color and the background below are overwritten on each bind by
                // updateSelectedState.
                skin.support.SkinResourceHelper.setTextColor(itemView, style?.getTextColor() ?: DefaultLabelStyle().getTextColor())
                itemView.setBackgroundResource(
                    style?.getBackgroundRes() ?: DefaultLabelStyle().getBackgroundRes()
                )
                itemView.setOnClickListener {
                    onItemClick(it)
                }
            }

            private fun onItemClick(v: View) {
                // adapterPosition is the position in the adapter, so it matches setSelectedIndex
                // and the holder's position argument rather than the data index.
                this@CommonLabelView.onItemClickListener?.invoke(adapterPosition)
            }

            fun bindLabel(item: String?) {
                if (item == null) {
                    itemView.visibility = View.GONE
                } else {
                    itemView.visibility = View.VISIBLE
                    if (itemView is TextView) {
                        (itemView as TextView).text = item
                    }
                }
            }

            fun updateSelectedState(selected: Boolean) {
                if (itemView is TextView) {
                    val textView = itemView as TextView
                    // DefaultLabelStyle keeps the base 0 for the selected background and text
                    // color, so without a style a selected tag gets resource id 0 for both.
                    val selectedBackgroundRes =
                        style?.getSelectedBackgroundRes() ?: DefaultLabelStyle().getSelectedBackgroundRes()
                    val selectedTextColor = style?.getSelectedTextColor() ?: DefaultLabelStyle().getSelectedTextColor()
                    val defaultBackgroundRes = style?.getBackgroundRes() ?: DefaultLabelStyle().getBackgroundRes()
                    val defaultTextColor = style?.getTextColor() ?: DefaultLabelStyle().getTextColor()
                    if (selected) {
                        textView.setBackgroundResource(selectedBackgroundRes)
                        skin.support.SkinResourceHelper.setTextColor(textView, selectedTextColor)
                        // 设置字体加粗
                        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        return
                    }
                    // 重置选中状态
                    textView.setBackgroundResource(defaultBackgroundRes)
                    skin.support.SkinResourceHelper.setTextColor(textView, defaultTextColor)
                    // 恢复默认字体
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                }
            }
        }
    }

    /**
     * Fallback used wherever style is null or a value is needed from the defaults.
     */
    inner class DefaultLabelStyle : LabelStyle() {
        override fun getBackgroundRes(): Int = R.drawable.reader_rect_f6f6f6_c100

        override fun getTextColor(): Int  = R.color.color_text
    }

    /**
     * Subclasses must supply the normal background and text color resource ids; the other values
     * default to the same numbers initView falls back to.
     */
    abstract class LabelStyle {

        open fun getTextSize(): Float = 10f

        abstract fun getBackgroundRes(): Int

        open fun getSelectedBackgroundRes(): Int = 0

        abstract fun getTextColor(): Int

        open fun getSelectedTextColor():Int = 0

        /**
         * Four dp values: left, top, right, bottom; any other length leaves padding unchanged.
         */
        open fun getPadding(): Array<Int> {
            return arrayOf(5, 3, 5, 3)
        }


        /**
         * Four dp values in start, top, end, bottom order, of which initView only applies end and
         * bottom.
         */
        open fun getMargin(): Array<Int> {
            return arrayOf(0, 0, 8, 8)
        }

    }
}
