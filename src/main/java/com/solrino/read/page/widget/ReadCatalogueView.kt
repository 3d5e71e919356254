/*
 * Overlay that slides a chapter catalogue over the reading page. setCatalogListData must come
 * first to supply the FragmentManager and ids. showCatalogue reveals the overlay and plays the
 * enter animation; when it ends, the hide button is wired up and a CatalogFragment tagged
 * "CatalogDialog" is added to the container. hideCatalogue plays the exit animation, which unhooks
 * the hide button at its start, then hides the overlay and removes the fragment at its end.
 * Choosing a chapter reports it to catalogueViewCallback, starts hiding and then reports closure.
 */
package com.solrino.read.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import click.ViewClickListener
import com.solrino.read.accesory.catalog.CatalogFragment
import com.solrino.read.utils.ViewUtils
import com.solrino.read.utils.loadAnimation
import resource.R2
import kotlin.jvm.JvmOverloads

/**
 * 这个类主要用于显示阅读页的目录，点击章节可跳转到对应章节。
 */
class ReadCatalogueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * 目录视图的回调接口
     */
    interface CatalogueViewCallback {
        /**
         * Called right after hideCatalogue starts the exit animation, before the overlay has
         * disappeared.
         */
        fun onHideStart() // 当隐藏动画开始时调用
        fun onCatalogSelected(chapterId: Long?) // 当用户选择目录中的某一章时调用
        /**
         * Called only after a chapter is chosen. Closing through the hide button does not call it.
         */
        fun onCatalogueClosed() // 当目录视图关闭时调用
    }

    /**
     * 是否正在显示目录页
     */
    var isCatalogueShowing = false
        /**
         * Changes as soon as showCatalogue or hideCatalogue is called, not when their animations
         * finish.
         */
        private set

    // 目录视图的回调对象
    var catalogueViewCallback: CatalogueViewCallback? = null

    // 用于显示目录的 Fragment 容器视图
    private var fragmentContainer: View? = null

    // 隐藏目录按钮
    private var hideButton: View? = null

    // 目录展开和隐藏的动画
    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null

    // 用于管理 Fragment 的 FragmentManager 对象
    private var fragmentManager: FragmentManager? = null

    // 传给目录 Fragment 的 ID
    private var catalogId: Long = 0L

    // 传给目录 Fragment 的可空 ID 参数
    private var catalogIdParam: Long? = 0L

    // 控制目录中是否支持点击标题
    var supportClickTitle: Boolean = true

    init {
        initViews()
        initAnimations()
    }

    /**
     * Initializes the views by inflating the layout and setting up views.
     */
    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        // Inflate Fragment Container and hide catalogue buttons
        val view: View = LayoutInflater.from(context).inflate(
            R2.layout.reader_layout_catalogue_view, this, true
        )
        fragmentContainer = view.findViewById(R2.id.fragment_container)
        hideButton = view.findViewById(R2.id.bt_hide_catalogue)

        // The overlay starts hidden until showCatalogue reveals it.
        ViewUtils.hide(this)
    }

    /**
     * 初始化展开和隐藏动画
     */
    private fun initAnimations() {
        // 加载展开动画
        enterAnimation = loadAnimation(context, R2.anim.anim_menu_bottom_in)
        // 加载隐藏动画
        exitAnimation = loadAnimation(context, R2.anim.anim_menu_bottom_out)

        // 为展开动画设置监听器，展开动画结束后展示目录的 Fragment
        enterAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                //ignore
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The hide button gets its listener only after the slide-in ends, so the catalogue
                // cannot start hiding while it is still entering.
                setClickListener(false)
                // The fragment is added only once the container has finished sliding in.
                showCatalogFragment()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })

        // 为隐藏动画设置监听器，隐藏动画开始时不可点击目录隐藏按钮
        exitAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Removing the listener here stops repeated hide clicks during the slide-out.
                setClickListener(true)
                hideButton?.let { ViewUtils.hide(it) }
            }

            override fun onAnimationEnd(animation: Animation?) {
                ViewUtils.hide(this@ReadCatalogueView)
                // Removing the fragment after each slide-out means the next showCatalogue builds a
                // fresh one with the current ids.
                removeCatalogFragment()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * 将目录 Fragment 显示到视图中
     */
    private fun showCatalogFragment() {
        // Does nothing until setCatalogListData has supplied a non-null manager.
        fragmentManager?.let { manager ->
            val fragmentTransaction = manager.beginTransaction()
            val existingCatalog = manager.findFragmentByTag("CatalogDialog")

            // Any fragment left under the same tag is removed in the same transaction, so repeated
            // shows replace the catalogue rather than stack it.
            if (existingCatalog != null) {
                fragmentTransaction.remove(existingCatalog)
            }

            val catalogueDialog: CatalogFragment = CatalogFragment.newInstance(
                catalogId,
                catalogIdParam,
                catalogListener
            ).apply {
                // supportClickTitle is copied when the fragment is created, so a later change
                // affects only the next fragment.
                this.detailEnabled = supportClickTitle
            }
            fragmentTransaction.add(R2.id.fragment_container, catalogueDialog, "CatalogDialog")
            fragmentTransaction.commit()
        }
    }

    /**
     * 从视图中移除目录 Fragment
     */
    private fun removeCatalogFragment() {
        fragmentManager?.let { manager ->
            val fragmentTransaction = manager.beginTransaction()
            val existingCatalog = manager.findFragmentByTag("CatalogDialog")
            existingCatalog?.let {
                fragmentTransaction.remove(it).commit()
            }
        }
    }

    /**
     * 根据可点击状态设置目录隐藏按钮的点击事件
     */
    private fun setClickListener(clickable: Boolean) {
        // The flag is inverted: true clears the listener and false installs hideClickListener.
        hideButton?.setOnClickListener(if (clickable) null else hideClickListener)
    }

    /**
     * 隐藏目录的动画开始
     */
    fun hideCatalogue() {
        isCatalogueShowing = false
        fragmentContainer?.startAnimation(exitAnimation)
        catalogueViewCallback?.onHideStart()
    }

    /**
     * 显示目录的动画开始
     */
    fun showCatalogue() {
        ViewUtils.show(this)
        isCatalogueShowing = true
        // Shown again here because the exit animation hid it.
        hideButton?.let { ViewUtils.show(it) }
        fragmentContainer?.let {
            ViewUtils.show(it)
            it.startAnimation(enterAnimation)
        }
    }

    /**
     * 设置目录所需的数据，包括 Fragment 管理器和 ID
     */
    fun setCatalogListData(fragmentManager: FragmentManager?, catalogId: Long, parentId: Long?) {
        // These values take effect on the next show, because they are read only when the fragment
        // is built after the enter animation.
        this.fragmentManager = fragmentManager
        this.catalogId = catalogId
        this.catalogIdParam = parentId
    }

    /**
     * 目录隐藏按钮的点击监听器，点击后隐藏目录
     */
    private val hideClickListener = object : ViewClickListener() {
        override fun onViewClick(v: View?) {
            // Only the hide button's id triggers hiding.
            when (v?.id) {
                R2.id.bt_hide_catalogue -> {
                    hideCatalogue()
                }
            }
        }
    }

    /**
     * 目录选择的监听器
     */
    private val catalogListener: CatalogFragment.OnChapterSelectedListener = CatalogListener()

    private inner class CatalogListener : CatalogFragment.OnChapterSelectedListener {
        override fun onChapterSelected(chapterId: Long?) {
            // The selection is reported first, then the exit animation starts, then closure is
            // reported. So onCatalogueClosed runs before the overlay has actually disappeared.
            catalogueViewCallback?.onCatalogSelected(chapterId) // 通知回调，章节已选中
            hideCatalogue() // 选择后隐藏目录
            catalogueViewCallback?.onCatalogueClosed() // 通知回调，目录已关闭
        }
    }

}
