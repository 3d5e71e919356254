/*
 * Top toolbar of the reading menu. It inflates its own layout, finds the back, add-to-shelf and
 * more controls, paints them from the current reading theme, and forwards their clicks to an
 * optional ToolbarCallBack. The constructor first finds the views, then paints them, then binds
 * the listeners. The later steps act on the views found by the first, so running them earlier
 * would leave the nullable fields null and their calls skipped. setBgColor can be called again
 * later to repaint after the theme changes.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import reader.R

class ReadMenuViewTopView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {
    // 回调接口
    var callBack: ToolbarCallBack? = null

    // 工具栏回调接口定义
    interface ToolbarCallBack {
        fun onBackClick() // 返回按钮点击
        fun onAddBookShelfClick() // 加入书架点击
        fun onMoreClick() // 更多按钮点击
    }

    // 视图控件定义
    private var backView: AppCompatImageView? = null // 返回按钮
    private var addBookShelfView: TextView? = null // 加入书架按钮
    private var moreView: AppCompatImageView? = null // 更多按钮

    // 点击事件处理
    private val clickListener: ViewClickListener =
        object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // All three buttons share one listener and are told apart by view id; a null view
                // or an unknown id does nothing.
                when (v?.id) {
                    R.id.toolbar_back -> {
                        callBack?.onBackClick() // 返回按钮回调
                    }

                    R.id.toolbar_add_book_shelf -> {
                        callBack?.onAddBookShelfClick() // 加入书架回调
                    }

                    R.id.toolbar_more -> {
                        callBack?.onMoreClick() // 更多按钮回调
                    }
                }
            }
        }

    init {
        initViews()
        applyBgColor()      // 应用背景色
        bindClickListeners()
    }

    private fun applyBgColor() {
        setBgColor()
    }

    private fun bindClickListeners() {
        backView?.setOnClickListener(clickListener)
        addBookShelfView?.setOnClickListener(clickListener)
        moreView?.setOnClickListener(clickListener)
    }

    /**
     * 初始化视图，加载布局并绑定控件
     */
    private fun initViews() {
        // With attachToRoot true, the layout's children are added to this ConstraintLayout and the
        // inflater returns this view itself, so the lookups below search this view.
        val dropMenuView =
            LayoutInflater.from(context).inflate(R.layout.reader_layout_read_menu_top_view, this, true)

        setBackgroundColor(ReadBookConfig.themeDeepBgColor)

        // 初始化控件
        backView = dropMenuView.findViewById(R.id.toolbar_back)
        addBookShelfView = dropMenuView.findViewById(R.id.toolbar_add_book_shelf)
        moreView = dropMenuView.findViewById(R.id.toolbar_more)
    }

    fun setAddBookShelfVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
        addBookShelfView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 应用背景颜色
     */
    fun setBgColor() {
        setBackgroundColor(ReadBookConfig.themeDeepBgColor)
        backView?.setImageResource(ReadThemeResources.menuBackIcon)
        moreView?.setImageResource(ReadThemeResources.readMoreIcon)
        addBookShelfView?.setTextColor(ReadBookConfig.textColor)
        // Only the start drawable is set; passing 0 for the other three slots leaves them empty.
        addBookShelfView?.setCompoundDrawablesWithIntrinsicBounds(
            ReadThemeResources.addBookShelfIcon,
            0,
            0,
            0,
        )
    }
}
