/*
 * Reading-settings panel that inflates its layout, wires the text-size, page-turn, brightness,
 * more-settings and theme controls, then shows the stored values. Each user action writes into the
 * shared ReadBookConfig object and, where saveCurrentConfig is called, saves it. It also posts an
 * EventBus event so the reader can react, and reports the action through ReaderSettingTracker with
 * the current chapter's ids. Page-turn, more-settings and extra-theme clicks are handed to an
 * optional SettingViewCallback. Brightness is held as a 0 to 255 slider value plus a follow-system
 * flag, and moving the slider clears that flag.
 */
package com.solrino.read.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.bus.EventBus
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.ReadBook
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources
import com.solrino.read.utils.ViewUtils
import com.solrino.read.view.RoundProgressBar
import app.ui.state.BrightnessChangedEvent as BrightnessChangeEvent
import event.ConfigChangeEvent
import reader.R
import skin.support.widget.SkinCompatConstraintLayout
import app.read.buy.ReaderSettingTracker

class ReadSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SkinCompatConstraintLayout(context, attrs) {
    // 回调接口
    var settingViewCallback: SettingViewCallback? = null

    interface SettingViewCallback {
        fun onThemeExtraClick()

        fun onPageTurnClick()

        fun onMoreSettingClick() // 点击"更多设置"时的回调
    }

    // 控件定义
    private var bgSelectorView: ReadBgSelectorView? = null
    private var progressBar: RoundProgressBar? = null
    private var brightnessFollowView: AppCompatTextView? = null
    private var textSizeMinView: AppCompatTextView? = null
    private var textSizeNumView: AppCompatTextView? = null
    private var textSizeAddView: AppCompatTextView? = null
    private var pageTurnStyleView: AppCompatTextView? = null
    private var moreSettingView: AppCompatTextView? = null // 更多设置

    private var systemTextFontView: AppCompatTextView? = null

    // 点击事件监听器
    private val clickListener =
        View.OnClickListener { v ->
            when (v?.id) {
                R.id.tv_text_size_min -> adjustTextSize(false)
                R.id.tv_text_size_add -> adjustTextSize(true)
                R.id.tv_page_turn_style -> {
                    settingViewCallback?.onPageTurnClick()
                    // When durChapter is null, the safe calls pass null ids to the tracker.
                    ReaderSettingTracker.INSTANCE.trackReadModeClick(context, ReadBook.durChapter?.novel_id, ReadBook.durChapter?.chapter_id)
                }

                R.id.tv_brightness_follow_system -> {
                    // Asks for the opposite of the toggle's current selected state.
                    setBrightnessFollowSystem(brightnessFollowView?.isSelected != true)
                    ReaderSettingTracker.INSTANCE.trackBrightnessChange(context, ReadBook.durChapter?.novel_id, ReadBook.durChapter?.chapter_id, 1)
                }
                R.id.tv_more_setting -> {
                    settingViewCallback?.onMoreSettingClick()
                    ReaderSettingTracker.INSTANCE.trackReaderMoreSettingClick(context, ReadBook.durChapter?.novel_id, ReadBook.durChapter?.chapter_id)
                }
            }
        }

    /**
     * listeners and state refresh both use the views found in initViews, so that step must come
     * first.
     */
    init {
        initViews()
        bindListeners()
        refreshSettingState()
    }

    // 初始化视图
    @SuppressLint("MissingInflatedId")
    private fun initViews() {
        // 设置根视图属性
        isClickable = true
        // Being clickable, the panel consumes taps on its empty areas instead of letting them
        // reach views behind it.
        isFocusable = true
        setBackgroundResource(R.drawable.reader_shape_reader_menu_bg)

        // 加载布局
        LayoutInflater
            .from(context)
            .inflate(R.layout.reader_layout_setting_view, this, true)

        // 绑定控件
        bgSelectorView = findViewById(R.id.bg_selector_view)
        textSizeMinView = findViewById(R.id.tv_text_size_min)
        textSizeNumView = findViewById(R.id.tv_text_size_num)
        textSizeAddView = findViewById(R.id.tv_text_size_add)
        pageTurnStyleView = findViewById(R.id.tv_page_turn_style)
        moreSettingView = findViewById(R.id.tv_more_setting)
        progressBar = findViewById(R.id.circle_progress_bar)
        systemTextFontView = findViewById(R.id.tv_system_text_font)
        brightnessFollowView = findViewById(R.id.tv_brightness_follow_system)
        ViewUtils.registerTheme(this)
    }

    private fun setBrightnessFollowSystem(open: Boolean) {
        // Returns early when the flag already matches, so nothing is saved or posted twice.
        if (ReadBookConfig.brightnessFollowSystemSwitch == open) return
        brightnessFollowView?.setSelected(open)
        ReadBookConfig.brightnessFollowSystemSwitch = open
        ReadBookConfig.saveCurrentConfig()
        // When following the system, the event carries the system brightness, which is -1 if that
        // setting cannot be read; otherwise it carries the stored slider value.
        EventBus.post(
            BrightnessChangeEvent(
                if (open) getSystemBrightness() else ReadBookConfig.screenBrightness
            )
        )
    }

    // 调整文字大小
    private fun adjustTextSize(increase: Boolean) {
        val readBookConfig = ReadBookConfig
        var textSize = readBookConfig.textSize
        // Steps of 2; the 12 to 40 range is held by updateTextSizeButtons disabling the buttons at
        // its ends. E.g. 14 minus gives 12, after which minus is disabled.
        textSize = if (increase) textSize + 2 else textSize - 2

        readBookConfig.textSize = textSize
        // Title size follows body size by a fixed offset, e.g. 18 plus a titleSizePlus of 2 gives
        // 20.
        readBookConfig.titleSize = textSize + readBookConfig.titleSizePlus

        textSizeNumView?.text = readBookConfig.textSize.toString()
        readBookConfig.saveCurrentConfig()

        EventBus.post(ConfigChangeEvent(4))
        updateTextSizeButtons()

        ReaderSettingTracker.INSTANCE.trackFontChange(
            context,
            ReadBook.durChapter?.novel_id,
            ReadBook.durChapter?.chapter_id,
            if (increase) 1 else 0,
            readBookConfig.textSize
        )
    }

    // 获取系统亮度
    private fun getSystemBrightness(): Int {
        // Gives the system's stored brightness value, or -1 when that setting does not exist.
        return try {
            Settings.System.getInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    // 更新字体大小按钮状态
    private fun updateTextSizeButtons() {
        val textSize = ReadBookConfig.textSize

        // 减号按钮
        textSizeMinView?.apply {
            // At 12 or below, minus is dimmed to 0.4 and disabled; at 40 or above, plus is. E.g.
            // 12 disables minus while 14 leaves it enabled.
            this.alpha =
                if (textSize > 12) {
                    1.0f
                } else {
                    0.4f
                }
            this.isEnabled = textSize > 12
        }

        // 加号按钮
        textSizeAddView?.apply {
            this.alpha =
                if (textSize < 40) {
                    1.0f
                } else {
                    0.4f
                }
            this.isEnabled = textSize < 40
        }
    }

    // 设置屏幕亮度值
    fun setScreenBrightnessValue(value: Int) {
        val readBookConfig = ReadBookConfig
        // An unchanged value returns early, so repeated progress callbacks with the same value
        // post nothing.
        if (readBookConfig.screenBrightness == value) return

        // Not saved here; saving happens once when the slider is released, so values during a drag
        // stay in memory only.
        readBookConfig.screenBrightness = value
        // Any manual brightness turns follow-system off, both in config and on the toggle.
        readBookConfig.brightnessFollowSystemSwitch = false
        brightnessFollowView?.setSelected(false)
        EventBus.post(BrightnessChangeEvent(value))
    }

    // 绑定事件监听器
    private fun bindListeners() {
        // 点击监听
        textSizeMinView?.setOnClickListener(clickListener)
        textSizeAddView?.setOnClickListener(clickListener)
        pageTurnStyleView?.setOnClickListener(clickListener)
        moreSettingView?.setOnClickListener(clickListener)
        brightnessFollowView?.setOnClickListener(clickListener)

        // 亮度调节监听
        progressBar?.setOnProgressChangeListener(
            object : RoundProgressBar.OnProgressChangeListener {
                override fun onProgressChanged(progress: Int) {
                    setScreenBrightnessValue(progress)
                }

                // The tracker gets 0 from a slider release, against 1 from the follow-system
                // toggle.
                override fun onProgressReleased(progress: Int) {
                    ReadBookConfig.saveCurrentConfig()
                    ReaderSettingTracker.INSTANCE.trackBrightnessChange(context, ReadBook.durChapter?.novel_id, ReadBook.durChapter?.chapter_id, 0)
                }
            },
        )

        // 主题选择监听
        bgSelectorView?.setCallback(
            object : ReadBgSelectorView.ThemeCallback {
                override fun onThemeSelected(theme: Int) {
                    // The chosen index is saved and broadcast, then reported through the mapping
                    // in applyPageTurnStyle.
                    switchTheme(theme)
                    applyPageTurnStyle(theme)
                }

                override fun onExtraClick() {
                    settingViewCallback?.onThemeExtraClick()
                    // The extra entry is reported as index 3, which maps to the value 4.
                    applyPageTurnStyle(3)
                }
            },
        )
    }

    // 刷新设置状态
    private fun refreshSettingState() {
        // 主题
        bgSelectorView?.setCurrentSelectedTheme(ReadBookConfig.theme)

        // 字体大小
        textSizeNumView?.text = ReadBookConfig.textSize.toString()
        updateTextSizeButtons()

        // 亮度
        progressBar?.setMax(255)
        progressBar?.setMin(0)
        // A stored -1 means no brightness has been set; the slider then starts at 153.
        progressBar?.setProgress(
            if (ReadBookConfig.screenBrightness == -1) {
                153
            } else {
                ReadBookConfig.screenBrightness
            },
        )
        brightnessFollowView?.setSelected(ReadBookConfig.brightnessFollowSystemSwitch)
        // At startup, night colors are applied only in night mode; setBgColor applies them
        // whatever the mode.
        if (ReadBookConfig.nightModeSwitch) {
            applyNightModeColors()
        }
    }

    // 切换主题
    fun switchTheme(theme: Int) {
        // Callable from outside; unlike the selector callback it reports nothing to the tracker.
        ReadBookConfig.resetAndSaveReadThemeConfig(theme)
        EventBus.post(ConfigChangeEvent(2))
    }

    // 设置选中主题
    fun setBackgroundSelectedTheme(theme: Int) {
        // Changes only the selector's highlight; config and events are left untouched.
        bgSelectorView?.setCurrentSelectedTheme(theme)
    }

    // 设置背景色
    fun setBgColor() {
        setBackgroundColor(ReadBookConfig.themeDeepBgColor)
        applyNightModeColors()
    }

    // 上报背景切换，主题序号 0..4 对应上报值 1..5
    private fun applyPageTurnStyle(type: Int) {
        // Any value outside 0..4, e.g. -1 or 7, falls back to 1, the same value as theme 0.
        val paintType = when (type) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 1
        }
        ReaderSettingTracker.INSTANCE.trackBackgroundChange(
            context,
            ReadBook.durChapter?.novel_id,
            ReadBook.durChapter?.chapter_id,
            paintType
        )
    }

    // 应用夜间模式颜色
    private fun applyNightModeColors() {
        ViewUtils.applyTheme(this)
        val nightMode = ReadBookConfig.nightModeSwitch
        // Both bar colors are picked by the night flag each time this runs, so a mode switch needs
        // another call to repaint.
        progressBar?.setProgressBarBgColor(if (nightMode) ResourceUtils2.getColor(R.color.reader_color_404040) else ResourceUtils2.getColor(R.color.reader_color_p06_000000))
        progressBar?.setProgressBarColor(if (nightMode) ResourceUtils2.getColor(R.color.reader_color_717171) else ResourceUtils2.getColor(R.color.reader_color_p14_000000))
        progressBar?.setThumbColor(ReadThemeResources.backgroundWhiteColor)
        progressBar?.setPreviousThumbColor(0)
        // Only the end-side check icon is set; passing 0 leaves the other drawable slots empty.
        brightnessFollowView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            ReadThemeResources.selectedCheckIcon,
            0,
        )
        // Overlay backgrounds are read from ReadThemeResources on each call, so they follow the
        // current theme.
        textSizeMinView?.setBackgroundResource(ReadThemeResources.rectOverlay)
        textSizeAddView?.setBackgroundResource(ReadThemeResources.rectOverlay)
        pageTurnStyleView?.setBackgroundResource(ReadThemeResources.rectOverlay)
        systemTextFontView?.setBackgroundResource(ReadThemeResources.rectOverlay)
        moreSettingView?.setBackgroundResource(ReadThemeResources.rectOverlay)
    }
}
