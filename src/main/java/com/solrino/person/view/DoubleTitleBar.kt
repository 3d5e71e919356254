/*
 * Renders a two-tab title bar with a left and a right icon, and reports clicks to one
 * TitleBarListener. At construction, the tab texts, the two color resource ids and the starting
 * tab are read from XML attributes before the layout is inflated. Only then are the views looked
 * up and the starting tab styled, because styling needs both the inflated views and the attribute
 * values. Each tab click restyles both titles and underlines through updateTabState, then tells
 * the listener which tab was chosen. setTitles can collapse the bar to a single bold title with no
 * tab click.
 */
package com.solrino.person.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.person.R2
import skin.support.SkinResourceHelper
import skin.support.widget.SkinCompatFrameLayout

/**
 * Uses the skin-aware frame layout base, so text colors go through SkinResourceHelper as resource
 * ids rather than resolved color ints.
 */
class DoubleTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    SkinCompatFrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var leftIcon: ImageView? = null
    private var rightIcon: ImageView? = null
    private var firstTitleView: TextView? = null
    private var secondTitleView: TextView? = null
    private var firstLine: View? = null
    private var secondLine: View? = null
    private var firstTitleContainer: View? = null
    private var secondTitleContainer: View? = null
    private var defaultIndex = 0
    private var titleBarListener: TitleBarListener? = null
    /**
     * Holds a color resource id, not an ARGB value; the XML attribute can replace it in
     * readAttributes.
     */
    private var defaultTitleColor = R2.ColorRes.color_7d7f80
    private var selectTitleColor = R2.ColorRes.color_text
    /**
     * Starts as a string resource and is replaced only when the matching XML attribute is present;
     * onTitleSelected reports this value for tab 0.
     */
    private var titleOne: String
    private var titleTwo: String

    /**
     * Order matters here: readAttributes must run before findViews, because findViews applies
     * titleOne, titleTwo and defaultIndex to the inflated views.
     */
    init {
        titleOne = resources.getString(R2.StringRes.my_purchase)
        titleTwo = resources.getString(R2.StringRes.person_my_give)

        readAttributes(attrs)
        LayoutInflater.from(context).inflate(R2.Layout2.layout_double_title_bar_view, this, true)
        findViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // All four targets share this view's onClick, which tells them apart by view id.
        secondTitleContainer?.setOnClickListener(this)
        firstTitleContainer?.setOnClickListener(this)
        leftIcon?.setOnClickListener(this)
        rightIcon?.setOnClickListener(this)
    }

    private fun findViews() {
        leftIcon = findViewById(R2.Id.iv_left)
        rightIcon = findViewById(R2.Id.iv_right)
        firstTitleView = findViewById(R2.Id.tv_title_first)
        secondTitleView = findViewById(R2.Id.tv_title_second)
        firstLine = findViewById(R2.Id.view_line_first)
        secondLine = findViewById(R2.Id.view_line_second)
        firstTitleContainer = findViewById(R2.Id.cl_title_first)
        secondTitleContainer = findViewById(R2.Id.cl_title_second)
        firstTitleView?.text = titleOne
        secondTitleView?.text = titleTwo
        //初始化选中
        updateTabState(defaultIndex)
    }
    @SuppressLint("ResourceAsColor")
    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let { context.obtainStyledAttributes(it, R2.StyleableRes.DoubleTitleBar) }?.recycle()
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs, R2.StyleableRes.DoubleTitleBar, 0, 0
        )
        defaultTitleColor = typedArray.getResourceId(
            R2.StyleableRes.DoubleTitleBar_default_title_color,
            defaultTitleColor
        )
        selectTitleColor = typedArray.getResourceId(
            R2.StyleableRes.DoubleTitleBar_selected_title_color,
            selectTitleColor
        )
        // A missing attribute yields null, so the resource default from init is kept.
        typedArray.getString(R2.StyleableRes.DoubleTitleBar_first_title_text)?.let { tab11Title ->
            titleOne = tab11Title
        }
        typedArray.getString(R2.StyleableRes.DoubleTitleBar_second_title_text)?.let { tab2Title ->
            titleTwo = tab2Title
        }
        // Any int is accepted here, but only 0 or 1 changes the tab style; any other value leaves
        // the inflated layout's own styling in place.
        defaultIndex =
            typedArray.getInt(R2.StyleableRes.DoubleTitleBar_default_selected_index, 0)
        typedArray.recycle()
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden underline still takes its space and the tab
     * layout does not shift between selections.
     */
    private fun setLineVisibility(first: View?, second: View?, showFirst: Boolean, showSecond: Boolean) {
        first?.visibility = if (showFirst) View.VISIBLE else View.INVISIBLE
        second?.visibility = if (showSecond) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Styles both tabs together so that exactly one is bold, selected-colored and underlined; for
     * example, index 1 gives the first tab the default color and normal weight, and the second tab
     * the selected color and bold weight.
     */
    private fun updateTabState(index: Int) {
        when (index) {
            0 -> {
                applyTabStyle(firstTitleView, secondTitleView, selectTitleColor, defaultTitleColor, true, false)
                setLineVisibility(firstLine, secondLine, true, false)
            }
            1 -> {
                applyTabStyle(firstTitleView, secondTitleView, defaultTitleColor, selectTitleColor, false, true)
                setLineVisibility(firstLine, secondLine, false, true)
            }
        }
    }

    private fun applyTabStyle(firstTitle: TextView?, secondTitle: TextView?, firstColor: Int, secondColor: Int, firstBold: Boolean, secondBold: Boolean) {
        firstTitle?.let {
            it.setTypeface(null, if (firstBold) Typeface.BOLD else Typeface.NORMAL)
            SkinResourceHelper.setTextColor(it, firstColor)
        }
        secondTitle?.let {
            it.setTypeface(null, if (secondBold) Typeface.BOLD else Typeface.NORMAL)
            SkinResourceHelper.setTextColor(it, secondColor)
        }
    }

    /**
     * GONE removes the icon from layout entirely, unlike the INVISIBLE used for the underlines.
     */
    fun setRightIconVisible(isShow: Boolean) {
        rightIcon?.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    /**
     * In single mode the first tab's click listener is removed and its color is set directly from
     * selectTitleColor. Neither branch changes titleOne or titleTwo, so onTitleSelected keeps
     * reporting the texts set at construction.
     */
    fun setTitles(isSingle:Boolean,firstTitle: String, titleTwos: String? = "") {
        if (isSingle) {
            firstTitleContainer?.visibility = View.VISIBLE
            secondTitleContainer?.visibility = View.GONE
            firstLine?.visibility = View.GONE
            firstTitleView?.text = firstTitle
            firstTitleContainer?.setOnClickListener(null)
            firstTitleView?.setTextColor(resources.getColor(selectTitleColor))
            firstTitleView?.setTypeface(null, Typeface.BOLD)

        } else {
            firstTitleContainer?.visibility = View.VISIBLE
            secondTitleContainer?.visibility = View.VISIBLE
            firstLine?.visibility = View.VISIBLE
            firstTitleView?.text = firstTitle
            secondTitleView?.text = titleTwos
        }
    }


    /**
     * Restyles the tab before calling the listener, so the bar already shows the new selection
     * when the callback runs; with no listener set, only the restyle happens.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R2.Id.iv_left -> titleBarListener?.onLeftIconClick()
            R2.Id.iv_right -> titleBarListener?.onRightIconClick()
            R2.Id.cl_title_first -> {
                updateTabState(0)
                titleBarListener?.onTitleSelected(0, titleOne)
            }

            R2.Id.cl_title_second -> {
                updateTabState(1)
                titleBarListener?.onTitleSelected(1, titleTwo)
            }
        }
    }

    interface TitleBarListener {
        /**
         * 左边按钮点击回调
         */
        fun onLeftIconClick()

        /**
         * 右边按钮点击回调
         */
        fun onRightIconClick()

        /**
         * 标题点击回调
         *
         * @param position 点击标题位置，position = 0 表示左边标题 position = 1 表示右边标题
         * @param title    点击标题的文本内容
         */
        fun onTitleSelected(position: Int, title: String)
    }

    /**
     * 设置点击事件
     *
     * @param listener 按钮点击回调
     */
    fun setOnTitleBarClickListener(listener: TitleBarListener) {
        titleBarListener = listener
    }



    /**
     * Also makes the icon visible, undoing an earlier setRightIconVisible(false).
     */
    fun setRightDrawables(id: Int) {
        rightIcon.let {
            it?.setImageResource(id)
        }
        rightIcon?.visibility = View.VISIBLE
    }




}
