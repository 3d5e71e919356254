/*
 * Bottom reading menu that owns a catalogue panel and a settings panel. showMenu makes the view
 * visible and slides the bottom bar in. Only after that animation ends does a tap on the
 * background close the menu. hideMenu slides the bar out and hides everything when the slide ends.
 * The catalogue and settings buttons each toggle their own panel and close the other one first,
 * and chapter picks from the catalogue go to readMenuViewCallback and then close the whole menu.
 */
package com.solrino.read.youth.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.solrino.read.utils.hide
import com.solrino.read.utils.loadAnimation
import com.solrino.read.utils.show
import hf.R

class YouthReadMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    interface MenuViewCallback {
        fun onChapterSelected(chapterId: Long?)
        fun onMenuHidden()
    }

    private var catalogueTab: AppCompatTextView? = null
    private var settingTab: AppCompatTextView? = null
    private var bottomMenuLayout: LinearLayout? = null
    private var backgroundView: View? = null
    private var catalogueButton: View? = null
    private var settingButton: View? = null
    /**
     * Found in the inflated layout; its supportClickTitle is set to false right after inflation,
     * so the fragments it creates get isVip false.
     */
    private var catalogueView: YouthReadCatalogueView? = null
    private var settingView: YouthReadSettingView? = null

    private var enterAnimation: Animation? = null
    private var exitAnimation: Animation? = null

    /**
     * Receives chapter selections forwarded from the catalogue panel.
     */
    var readMenuViewCallback: MenuViewCallback? = null

    init {
        initViews()
        bindListeners()
        initAnimations()
    }

    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.reader_layout_menu_view_youth, this, true)
        catalogueView = view?.findViewById(R.id.read_catalogue)
        catalogueView?.supportClickTitle = false
        settingView = view?.findViewById(R.id.read_setting)
        bottomMenuLayout = view.findViewById(R.id.fl_bottom_menu)
        backgroundView = view.findViewById(R.id.bg_read_menu)
        catalogueButton = view.findViewById(R.id.fl_catalogue)
        catalogueTab = view.findViewById(R.id.tv_catalogue)
        settingButton = view.findViewById(R.id.fl_setting)
        settingTab = view.findViewById(R.id.tv_setting)

        // Starts hidden until showMenu is called.
        hide()
    }

    private fun bindListeners() {
        // 点击底部目录图标，显示/关闭目录视图
        catalogueButton?.setOnClickListener {
            // The tab is marked selected on every tap, including the one that closes the panel;
            // closing then clears it through onCatalogueHidden.
            catalogueTab?.isSelected = true
            catalogueView?.let { view ->
                if (view.isCatalogueShowing()) {
                    view.hideCatalogue()
                } else {
                    // The settings panel is closed before the catalogue opens, so the two panels
                    // are not opened together from these buttons.
                    hideSettingIfShown()
                    view.showCatalogue()
                }
            }
        }

        // 点击底部设置，显示/隐藏设置视图
        settingButton?.setOnClickListener {
            // Same pattern as the catalogue tab: the selection is cleared by onSettingHidden when
            // the settings panel closes.
            settingTab?.isSelected = true
            settingView?.let { view ->
                if (view.isSettingShown()) {
                    view.hideSettingView()
                } else {
                    hideCatalogueIfShown()
                    view.showSettingView()
                }
            }
        }

        // 设置视图回调
        settingView?.settingViewCallback = object : YouthReadSettingView.SettingViewCallback {
            override fun onSettingHidden() {
                settingTab?.isSelected = false
            }
        }

        // 目录视图回调
        catalogueView?.catalogueViewCallback = object : YouthReadCatalogueView.CatalogueViewCallback {
            override fun onChapterSelected(chapterId: Long?) {
                // Forwarded before the catalogue hides itself, so the owner gets the chapter while
                // the menu is still open.
                readMenuViewCallback?.onChapterSelected(chapterId)
            }

            override fun onSelectionFinished() {
                // Runs after the catalogue's own exit animation has started, then closes the whole
                // menu as well.
                hideMenu()
            }

            override fun onCatalogueHidden() {
                catalogueTab?.isSelected = false
            }
        }
    }

    private fun initAnimations() {
        enterAnimation = loadAnimation(context, R.anim.anim_menu_bottom_in)
        exitAnimation = loadAnimation(context, R.anim.anim_menu_bottom_out)

        enterAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Background taps close the menu only once the bar has fully slid in.
                backgroundView?.setOnClickListener {
                    hideMenu()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })

        exitAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // This view and the bar are hidden only after the slide-out, so they stay visible
                // while the bar moves.
                hide()
                bottomMenuLayout?.hide()
            }

            override fun onAnimationStart(animation: Animation?) {
                // Removing the background listener at the start of the slide-out stops further
                // taps from calling hideMenu again.
                backgroundView?.setOnClickListener(null)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }

    private fun hideCatalogueIfShown() {
        catalogueView?.let {
            if (it.isCatalogueShowing()) {
                it.hideCatalogue()
            }
        }
    }

    private fun hideSettingIfShown() {
        settingView?.let {
            if (it.isSettingShown()) {
                it.hideSettingView()
            }
        }
    }

    /**
     * 显示菜单视图
     */
    fun showMenu() {
        // Both this view and the bar must be made visible before the animation plays, because the
        // end of the exit animation hid them.
        show()
        bottomMenuLayout?.show()
        bottomMenuLayout?.startAnimation(enterAnimation)
    }

    /**
     * 隐藏菜单视图
     */
    fun hideMenu() {
        // Open panels are not closed here; as children of this view, they vanish when hide() runs
        // at the end of the animation.
        bottomMenuLayout?.startAnimation(exitAnimation)
    }

    fun setCatalogListData(fragmentManager: FragmentManager?, catalogId: Long, chapterId: Long?) {
        // Only stored by the catalogue view; it must be set before the catalogue is first opened,
        // or no list fragment is added.
        catalogueView?.setCatalogListData(fragmentManager, catalogId, chapterId)
    }

    fun onDestroy() {
        // Cancels any slide in progress and drops both animation references.
        enterAnimation?.cancel()
        exitAnimation?.cancel()
        enterAnimation = null
        exitAnimation = null
    }
}
