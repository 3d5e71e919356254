/*
 * A bottom settings panel for the youth reader that lets the user change theme, font size and
 * screen brightness, writing each change straight into YouthReadBookConfig. Construction inflates
 * the layout, loads the slide animations, fills the controls from the config and leaves the view
 * hidden. showSettingView plays the slide-in, and only when it ends are the seek bar and
 * hide-button listeners attached. hideSettingView plays the slide-out, whose start detaches them
 * and whose end hides the whole view. Drags update the in-memory config live, and values are saved
 * only when a drag is released.
 */
package com.solrino.read.youth.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bus.EventBus
import app.ui.state.BrightnessChangedEvent
import app.ui.state.ToggleState
import listener.ViewClickListener
import com.solrino.read.page.widget.ReadBgSelectorView
import com.solrino.read.page.widget.ReadSeekBar
import com.solrino.read.utils.hide
import com.solrino.read.utils.loadAnimation
import com.solrino.read.utils.show
import com.solrino.read.youth.page.config.YouthReadBookConfig
import reader.R
import kotlin.jvm.JvmOverloads

class YouthReadSettingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : ConstraintLayout(context, attributeSet) {

    /**
     * Shared click handler for the hide button; any other view id is ignored, so this handler can
     * only close the panel.
     */
    private val buttonClickListener = object : ViewClickListener() {
        override fun onViewClick(view: View?) {
            if (view?.id == R.id.bt_hide_setting) {
                hideSettingView()
            }
        }
    }
    private var bottomSettingLayout: ConstraintLayout? = null
    private var hideAnimation: Animation? = null
    private var hideButton: View? = null
    /**
     * Turns true as soon as showSettingView starts and false as soon as hideSettingView starts,
     * without waiting for either animation.
     */
    private var settingShown = false
    private var showAnimation: Animation? = null

    var brightnessSeekBar: ReadSeekBar? = null
    var brightnessTv: AppCompatTextView? = null
    var fontSizeSeekBar: ReadSeekBar? = null
    var fontSizeTv: AppCompatTextView? = null
    var readBgSelectorView: ReadBgSelectorView? = null
    var settingViewCallback: SettingViewCallback? = null

    /**
     * Order matters: views must be bound before refreshSettingValues can fill them, and the
     * animations must exist before showSettingView or hideSettingView runs.
     */
    init {
        bindViews()
        initAnimations()
        refreshSettingValues()
    }

    private fun initAnimations() {
        showAnimation = loadAnimation(context, R.anim.anim_menu_bottom_in)
        hideAnimation = loadAnimation(context, R.anim.anim_menu_bottom_out)
        showAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
                // Listeners are attached only after the panel has fully slid in, so the controls
                // do not react during the entry animation or before the first show.
                override fun onAnimationEnd(animation: Animation?) {
                    setClickListener(enable = false)
                }
            })
        hideAnimation?.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                // Detaching at the start of the slide-out stops a tap or drag during the exit from
                // changing the config.
                override fun onAnimationStart(animation: Animation?) {
                    setClickListener(enable = true)
                    hideButton?.hide()
                }
                override fun onAnimationEnd(animation: Animation?) {
                    hide()
                }
            })

    }

    @SuppressLint("MissingInflatedId")
    private fun bindViews() {
        val root: View = LayoutInflater.from(context).inflate(R.layout.reader_layout_youth_setting_view, this, true)
        hideButton = root.findViewById(R.id.bt_hide_setting)
        bottomSettingLayout = root.findViewById<ConstraintLayout>(R.id.cl_bottom_setting)
        readBgSelectorView = root.findViewById<ReadBgSelectorView>(R.id.bg_selector_view)
        brightnessSeekBar = root.findViewById<ReadSeekBar>(R.id.brightness_seek_bar)
        brightnessTv = root.findViewById<AppCompatTextView>(R.id.tv_brightness)
        fontSizeSeekBar = root.findViewById<ReadSeekBar>(R.id.text_size_seek_bar)
        fontSizeTv = root.findViewById<AppCompatTextView>(R.id.tv_font_size)
        hide()
    }

    // true detaches the listeners (while hiding), false attaches them
    private fun setClickListener(enable: Boolean) {
        // swallows clicks on the panel itself
        bottomSettingLayout?.setOnClickListener {  }
        hideButton?.setOnClickListener(if (enable) null else buttonClickListener)
        fontSizeSeekBar?.setListener(
            if (enable) null else object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    onTextSizeChanged(progress)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    // Only the drag release saves the text size; the progress callbacks before it
                    // change just the in-memory config.
                    persistTextSize()
                }
            }
        )
        brightnessSeekBar?.setListener(
            if (enable) null else object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    onBrightnessChanged(progress)
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
                override fun onStopTrackingTouch(progress: SeekBar?) {
                    persistBrightness()
                }
            }
        )
        // Unlike the other listeners, the theme callback is installed whatever the flag, so after
        // the first call it stays in place even while hiding.
        readBgSelectorView?.setCallback(object : ReadBgSelectorView.ThemeCallback {
                override fun onExtraClick() = Unit
                override fun onThemeSelected(themeType: Int) {
                    this@YouthReadSettingView.onThemeSelected(themeType)
                }
            })

    }

    fun hideSettingView() {
        // Cleared before the animation starts, so isSettingShown reports false for the whole
        // slide-out, and the callback is told before the panel has gone.
        settingShown = false
        bottomSettingLayout?.startAnimation(hideAnimation)
        settingViewCallback?.onSettingHidden()
    }

    /**
     * The ranges are fixed: font size runs from 12 to 28 and brightness from 0 to 255. With a
     * stored text size of 16, the seek bar sits at 16 and the label reads "16".
     */
    fun refreshSettingValues() {
        readBgSelectorView?.setCurrentSelectedTheme(YouthReadBookConfig.theme)
        fontSizeSeekBar?.setMaxProgress(28)
        fontSizeSeekBar?.setMinProgress(12)
        fontSizeSeekBar?.setProgress(YouthReadBookConfig.textSize)
        fontSizeTv?.text = YouthReadBookConfig.textSize.toString()
        brightnessSeekBar?.setMaxProgress(255)
        brightnessSeekBar?.setMinProgress(0)
        brightnessSeekBar?.setProgress(YouthReadBookConfig.screenBrightness)
        brightnessTv?.text = YouthReadBookConfig.screenBrightness.toString()
    }

    fun isSettingShown(): Boolean = settingShown

    /**
     * Runs for every progress step while dragging. A value equal to the stored brightness returns
     * early, so repeated reports of one step post no duplicate event. The value stays in memory
     * until persistBrightness saves it.
     */
    fun onBrightnessChanged(brightness: Int) {
        if (YouthReadBookConfig.screenBrightness == brightness) {
            return
        }
        brightnessTv?.text = brightness.toString()
        YouthReadBookConfig.screenBrightness = brightness
        EventBus.post(BrightnessChangedEvent())
    }

    fun onTextSizeChanged(textSize: Int) {
        if (YouthReadBookConfig.textSize == textSize) return
        fontSizeTv?.text = textSize.toString()
        YouthReadBookConfig.textSize = textSize
        // The title size follows the body size at a fixed offset: a text size of 18 with
        // titleSizePlus 2 gives a title size of 20.
        YouthReadBookConfig.titleSize = textSize + YouthReadBookConfig.titleSizePlus
        EventBus.post(ToggleState(true))
    }

    fun onThemeSelected(theme: Int) {
        // Theme changes are saved at once, unlike font size and brightness, which wait for the
        // drag to end.
        YouthReadBookConfig.resetAndSaveReadThemeConfig(theme)
    }

    fun persistBrightness() {
        YouthReadBookConfig.saveScreenBrightness()
    }

    fun persistTextSize() {
        YouthReadBookConfig.saveTextSizeConfig()
    }

    fun showSettingView() {
        // The view itself must be made visible again, because the end of the last slide-out hid
        // it.
        show()
        settingShown = true
        bottomSettingLayout?.show()
        hideButton?.show()
        bottomSettingLayout?.startAnimation(showAnimation)
    }

    interface SettingViewCallback {

        fun onSettingHidden()

    }

}
