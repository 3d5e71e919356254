/*
 * Slide-up panel that hosts a chapter-list fragment inside the reading screen. setCatalogListData
 * must be called first to supply the FragmentManager and ids. showCatalogue makes the view visible
 * and plays the enter animation, and only when that animation ends is a new YouthCatalogFragment
 * added under the "CatalogDialog" tag. hideCatalogue plays the exit animation, and when it ends
 * the view is hidden and that fragment removed. A chapter tap in the fragment goes through
 * selectListener to the callback, which is told of the chapter, then of the hide, then that
 * selection finished.
 */
package com.solrino.read.youth.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.solrino.read.utils.hide
import com.solrino.read.utils.loadAnimation
import com.solrino.read.utils.show
import com.solrino.read.youth.page.catalog.YouthCatalogFragment
import hf.R
import listener.ViewClickListener

class YouthReadCatalogueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Hooks for the owner; onCatalogueHidden fires as soon as hiding starts, not when the exit
     * animation ends.
     */
    interface CatalogueViewCallback {
        fun onChapterSelected(chapterId: Long?)
        fun onSelectionFinished()
        fun onCatalogueHidden()
    }

    private var fragmentContainer: View? = null
    private var hideButton: View? = null
    /**
     * Set to true in showCatalogue and false in hideCatalogue, whatever the animation's progress,
     * so it reports the requested state even while a slide is still running.
     */
    private var catalogueShowing = false
    /**
     * Null until setCatalogListData is called; both fragment methods return without doing anything
     * while it is null.
     */
    private var fragmentManager: FragmentManager? = null
    private var catalogId: Long = 0L
    /**
     * Passed unchanged to the fragment factory; setCatalogListData may set it to null.
     */
    private var chapterId: Long? = 0L

    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null

    /**
     * Copied onto the fragment's isVip each time a fragment is created, so a change only takes
     * effect on the next showCatalogue.
     */
    var supportClickTitle = true
    var catalogueViewCallback: CatalogueViewCallback? = null

    private val hideClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // The id check makes the listener ignore clicks from any view other than the hide
            // button.
            if (view?.id == R.id.bt_hide_catalogue) {
                hideCatalogue()
            }
        }
    }

    private val selectListener = object : YouthCatalogFragment.OnChapterClickListener {
        // The order matters: the owner learns the chapter before hideCatalogue reports
        // onCatalogueHidden, and onSelectionFinished comes last.
        override fun onChapterClick(chapterId: Long?) {
            catalogueViewCallback?.onChapterSelected(chapterId)
            hideCatalogue()
            catalogueViewCallback?.onSelectionFinished()
        }
    }

    init {
        initViews()
        initAnimations()
    }

    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.reader_layout_youth_catalogue_view,
            this,
            true
        )
        fragmentContainer = rootView.findViewById(R.id.fragment_container)
        hideButton = rootView.findViewById(R.id.bt_hide_catalogue)
        // Starts hidden; showCatalogue makes it visible.
        hide()
    }

    private fun initAnimations() {
        enterAnimation = loadAnimation(context, R.anim.anim_menu_bottom_in)
        exitAnimation = loadAnimation(context, R.anim.anim_menu_bottom_out)

        enterAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // The hide button gets hideClickListener only once the panel has fully slid in, so
                // taps during the enter animation do nothing.
                setClickListener(enable = false)
                // 显示目录Fragment
                addCatalogueFragment()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })

        exitAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // The view is hidden and the fragment removed only after the slide-out finishes,
                // so the list stays visible while it moves.
                hide()
                removeCatalogueFragment()
            }

            override fun onAnimationStart(animation: Animation?) {
                // Clears the hide button's listener at the start of the slide-out, so further taps
                // no longer reach hideCatalogue.
                setClickListener(enable = true)
                hideButton?.hide()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    /**
     * 设置点击事件
     */
    private fun setClickListener(enable: Boolean) {
        // Passing false attaches hideClickListener; passing true clears the listener.
        hideButton?.setOnClickListener(if (enable) null else hideClickListener)
    }

    /**
     * 显示目录Fragment
     */
    private fun addCatalogueFragment() {
        if (fragmentManager == null) return

        val transaction = fragmentManager?.beginTransaction() ?: return
        // An earlier fragment under the same tag is removed in the same transaction, so repeated
        // shows keep a single list in the container.
        val oldFragment = fragmentManager?.findFragmentByTag("CatalogDialog")

        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        // A new fragment is built each time, using the catalogId and chapterId most recently given
        // to setCatalogListData.
        val catalogueFragment = YouthCatalogFragment.FACTORY.create(catalogId, chapterId, selectListener)
        catalogueFragment.isVip = supportClickTitle

        transaction.add(R.id.fragment_container, catalogueFragment, "CatalogDialog")
        // commit is asynchronous, so the fragment appears shortly after the enter animation has
        // ended.
        transaction.commit()
    }

    /**
     * 移除目录Fragment
     */
    private fun removeCatalogueFragment() {
        if (fragmentManager == null) return

        val transaction = fragmentManager?.beginTransaction() ?: return
        val oldFragment = fragmentManager?.findFragmentByTag("CatalogDialog")

        // Nothing is committed when no fragment with the tag has been added.
        oldFragment?.let {
            transaction.remove(it).commit()
        }
    }

    /**
     * 显示目录视图
     */
    fun showCatalogue() {
        show()
        catalogueShowing = true
        // The hide button is shown here and hidden again when the exit animation starts.
        hideButton?.show()
        fragmentContainer?.show()
        fragmentContainer?.startAnimation(enterAnimation)
    }

    /**
     * 隐藏目录视图
     */
    fun hideCatalogue() {
        catalogueShowing = false
        // Starting the exit animation replaces any enter animation still running on the container.
        fragmentContainer?.startAnimation(exitAnimation)
        catalogueViewCallback?.onCatalogueHidden()
    }

    /**
     * 设置目录列表数据
     */
    fun setCatalogListData(manager: FragmentManager?, catalogId: Long, chapterId: Long?) {
        // The values are only stored here; they are used the next time the enter animation ends.
        fragmentManager = manager
        this.catalogId = catalogId
        this.chapterId = chapterId
    }

    /**
     * 获取是否正在显示目录视图
     */
    fun isCatalogueShowing(): Boolean {
        return catalogueShowing
    }

}
