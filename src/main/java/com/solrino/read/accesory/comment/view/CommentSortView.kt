/*
 * A two-tab sort switch for comments, hot or time, built from an inflated layout holding two
 * TextViews. Styling comes from XML attributes, which are read before the views are inflated. A
 * tab click goes through one shared click listener into selectHot or selectTime. Each returns
 * early when its tab is already selected; otherwise it stores sortType, restyles both tabs through
 * refreshTabColors and then notifies the OnSortChangeListener. setSortTypeAndUpdateUi restyles the
 * tabs without notifying.
 */
package com.solrino.read.accesory.comment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import listener.ViewClickListener
import reader.R2

/**
 * 评论排序控件
 */
class CommentSortView : ConstraintLayout {


    /**
     * 按Tab位置分别设置不同的值
     */
    private var tvHot: TextView? = null
    private var tvTime: TextView? = null
    private var normalTvColor: Int = 0
    private var currentTvColor: Int = 0
    private var bgRes: Int = 0
    private var selectBgRes: Int = 0
    private var sortChangeListener: OnSortChangeListener? = null
    private var sourcePageName: String? = null
    private var extraParams: HashMap<String, String>? = null
    /**
     * Starts as SORT_BY_HOT, which matches initViews styling the hot tab as selected.
     */
    var sortType = SORT_BY_HOT
    private var canReport = true // 是否可以数据上报

    /**
     * Without attributes, both text colors stay 0 (a fully transparent ARGB value) and selectBgRes
     * stays 0, which clears the background. This lasts until the setters below supply real values.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // readAttributes must run before initViews, because initViews applies the colors and
        // background it reads.
        readAttributes(context, attrs)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
        initViews()
    }

    /**
     * One listener serves both tabs and dispatches on the clicked view's id. Ids other than the
     * two tabs are ignored.
     */
    private val clickListener: ViewClickListener = object : ViewClickListener(800) {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R2.id.tv_hot -> {
                    selectHot(extraParams)
                }

                R2.id.tv_time -> {
                    selectTime(extraParams)
                }
            }
        }
    }

    private fun selectHot(map: HashMap<String, String>?) {
        // Clicking the already-selected tab returns here, so the listener hears about each real
        // change only once.
        if (sortType == SORT_BY_HOT) {
            return
        }
        sortType = SORT_BY_HOT
        refreshTabColors()

        sortChangeListener?.onSortChanged(sortType)
    }


    /**
     * Always styles the hot tab as selected and the time tab as plain, whatever sortType holds. A
     * later setSortTypeAndUpdateUi corrects that.
     */
    private fun initViews() {
        LayoutInflater.from(context).inflate(R2.layout.reader_view_comment_sort, this, true)

        tvHot = findViewById(R2.id.tv_hot)
        tvTime = findViewById(R2.id.tv_time)

        tvHot?.let {
            it.setTextColor(currentTvColor)
        }
        tvTime?.let {
            it.setTextColor(normalTvColor)
        }
        tvHot?.let {
            it.setBackgroundResource(selectBgRes)
        }
        tvTime?.let {
            it.background = null
        }

        tvHot?.setOnClickListener(clickListener)
        tvTime?.setOnClickListener(clickListener)
    }

    /**
     * 读取自定义属性值
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // The TypedArray is recycled once the three values are read. Missing attributes fall back
        // to the theme colors and the default drawable named below.
        val a = context.obtainStyledAttributes(attrs, R2.styleable.CommentSortView)
        normalTvColor = a.getColor(R2.styleable.CommentSortView_normalTvColor, ContextCompat.getColor(context, R2.color.color_text_2nd))
        currentTvColor = a.getColor(R2.styleable.CommentSortView_currentTvColor, ContextCompat.getColor(context, R2.color.color_text))
        selectBgRes = a.getResourceId(R2.styleable.CommentSortView_currentBgRes, R2.drawable.reader_rect_ffffff_c3)
        a.recycle()
    }

    /**
     * Only SORT_BY_HOT and SORT_BY_TIME restyle anything. Any other sortType leaves both tabs as
     * they were.
     */
    private fun refreshTabColors() {
        if (sortType == SORT_BY_HOT) {
            tvHot?.let {
                it.setTextColor(currentTvColor)
            }
            tvTime?.let {
                it.setTextColor(normalTvColor)
            }
            tvTime?.background = null
            tvHot?.setBackgroundResource(selectBgRes)
        } else if (sortType == SORT_BY_TIME) {
            tvHot?.let {
                it.setTextColor(normalTvColor)
            }
            tvTime?.let {
                it.setTextColor(currentTvColor)
            }
            tvHot?.background = null
            tvTime?.setBackgroundResource(selectBgRes)
        }
    }

    private fun selectTime(map: HashMap<String, String>?) {
        if (sortType == SORT_BY_TIME) {
            return
        }
        sortType = SORT_BY_TIME
        refreshTabColors()
        sortChangeListener?.onSortChanged(sortType)

    }


    /**
     * Requests a new layout pass from the hot tab only, and does nothing before initViews has
     * found it.
     */
    fun refreshLayout() {
        if (tvHot != null) {
            tvHot?.let {
              it.requestLayout()
            }
        }
    }

    /**
     * Sets the background of the whole control, not of a tab, and records the id in bgRes.
     */
    fun setBgRes(resId: Int) {
        bgRes = resId
        setBackgroundResource(resId)
    }

    fun setCanReport(canReport: Boolean) {
        this.canReport = canReport
    }

    fun setOnSortChangeListener(listener: OnSortChangeListener?) {
        sortChangeListener = listener
    }

    /**
     * 设置排序类型
     */
    fun setSortTypeAndUpdateUi(type: Int) {
        // Takes any Int without a check and does not call the listener, unlike a click. For
        // example, passing 2 selects the time tab silently.
        sortType = type
        refreshTabColors()
    }

    fun setSourcePageName(name: String?) {
        sourcePageName = name
    }

    /**
     * 设置选中Tab文字的颜色
     */
    fun setTvColorCurrent(color: Int) {
        // Recolors the hot tab at once, even if time is selected. The time tab picks the color up
        // on the next refreshTabColors.
        currentTvColor = color
        tvHot?.setTextColor(color)
    }

    /**
     * 设置未选中Tab文字的颜色
     */
    fun setTvColorNormal(color: Int) {
        // Recolors the time tab at once. The hot tab uses the new color only after the next
        // refreshTabColors that leaves it unselected.
        normalTvColor = color
        tvTime?.setTextColor(color)
    }

    /**
     * 设置选中Tab的背景
     */
    fun setTvSelectBgRes(resId: Int) {
        // Applies the drawable to the hot tab right away. The time tab gets it when it next
        // becomes selected.
        selectBgRes = resId
        tvHot?.setBackgroundResource(resId)
    }

    /**
     * Called with SORT_BY_HOT or SORT_BY_TIME after a click changes the selection, once the tabs
     * have been restyled.
     */
    interface OnSortChangeListener {
        fun onSortChanged(sortType: Int)
    }

    companion object {
        const val SORT_BY_HOT = 1
        const val SORT_BY_TIME = 2
    }
}
