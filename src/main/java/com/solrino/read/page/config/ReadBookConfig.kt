/*
 * Holds the reader's settings as one shared, mutable Config in this object. On first access the
 * init block reads a JSON string from ReaderPrefs under "key_read_setting_config" and parses it,
 * falling back to a default Config when the string is missing or empty or parsing returns null.
 * Most properties read and write straight through to that Config, clamping text size and screen
 * brightness. Changes stay in memory until saveCurrentConfig or resetAndSaveReadThemeConfig writes
 * the whole Config back under the same key on a CoroutineTask. Config derives background, text and
 * title colors from nightModeSwitch first and theme second.
 */
package com.solrino.read.page.config

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import app.read.buy.ReaderPrefs
import app.shared.AppConfig
import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.utils.DimensionUtils
import com.solrino.read.utils.getColorCompat
import reader.DefaultValues
import reader.R2

/**
 * 书籍配置类
 */
@Keep
object ReadBookConfig {
    const val TAG: String = "小说阅读器"
    /**
     * Assigned only in the init block; every delegating property below reads and writes this one
     * instance, so whatever it holds is what they all return.
     */
    internal var currentConfig: Config
    /**
     * Added to the default textSize to give Config's default titleSize, 20 + 4 = 24; it is
     * declared above init, so it is already set when init builds a Config.
     */
    val titleSizePlus: Int = 4
    var useZhLayout: Boolean = true
    val dampingFactor: Float = 0.5f
    const val minTextSize: Int = 12
    const val maxTextSize: Int = 40
    const val minScreenBrightness: Int = 0
    const val maxScreenBrightness: Int = 255
    /**
     * Set by updateBg to the same value as bgColor.
     */
    var bgMeanColor: Int = 0
    var theme: Int
        get() = currentConfig.theme
        set(theme) {
            currentConfig.theme = theme
        }
    var pageAnim: Int
        get() = currentConfig.pageAnim
        set(value) {
            currentConfig.pageAnim = value
        }
    val themeDeepBgColor: Int
        get() = currentConfig.deepBgColor
    var paddingLeft: Int
        get() = currentConfig.paddingLeft
        set(value) {
            currentConfig.paddingLeft = value
        }
    var paddingTop: Int
        get() = currentConfig.paddingTop
        set(value) {
            currentConfig.paddingTop = value
        }
    var paddingRight: Int
        get() = currentConfig.paddingRight
        set(value) {
            currentConfig.paddingRight = value
        }
    var paddingBottom: Int
        get() = currentConfig.paddingBottom
        set(value) {
            currentConfig.paddingBottom = value
        }
    /**
     * Getter and setter both go through the chapterTitleMode field, so titleMode and
     * chapterTitleMode are two names for one stored value.
     */
    var titleMode: Int
        get() = chapterTitleMode
        set(value) {
            currentConfig.chapterTitleMode = value
        }

    /**
     * True only for title mode 1.
     */
    val isCenterShowTitle: Boolean
        get() = titleMode == 1

    var chapterTitleMode: Int
        get() = currentConfig.chapterTitleMode
        set(titleMode) {
            currentConfig.chapterTitleMode = titleMode
        }

    /**
     * True only for title mode 2; isCenterShowTitle and this flag cannot both be true.
     */
    val isHideChapterTitle: Boolean
        get()= chapterTitleMode == 2

    /**
     * The getter returns the color derived from nightModeSwitch and theme, not the stored
     * textColor field, so a value written here is kept and saved but not returned by this
     * property.
     */
    var textColor: Int
        get() = currentConfig.getTextColor()
        set(value) {
            currentConfig.textColor = value
        }
    var titleColor: Int
        get() = currentConfig.titleColor
        set(value) {
            currentConfig.textColor = value
        }

    var textFont: String
        get() = currentConfig.textFont
        set(value) {
            currentConfig.textFont = value
        }

    var textSize: Int
        get() = currentConfig.textSize
        set(textSize) {
            // Clamps into minTextSize..maxTextSize, for example 8 becomes 12, 50 becomes 40 and 20
            // is kept.
            var newTextSize = textSize
            if (textSize < minTextSize) {
                newTextSize = minTextSize
            } else if (textSize > maxTextSize) {
                newTextSize = maxTextSize
            }
            currentConfig.textSize = newTextSize
        }

    var textBold: Int
        get() = currentConfig.textBold
        set(value) {
            currentConfig.textBold = value
        }

    var titleSize: Int
        get() = currentConfig.titleSize
        set(value) {
            currentConfig.titleSize = value
        }

    var titleTopSpacing: Int
        get() = currentConfig.titleTopSpacing
        set(value) {
            currentConfig.titleTopSpacing = value
        }

    var titleBottomSpacing: Int
        get() = currentConfig.titleBottomSpacing
        set(value) {
            currentConfig.titleBottomSpacing = value
        }

    var wordSpacing: Float
        get() = currentConfig.wordSpacing
        set(value) {
            currentConfig.wordSpacing = value
        }


    var lineSpacing: Float
        get() = currentConfig.lineSpacing
        set(value) {
            currentConfig.lineSpacing = value
        }

    fun saveLineSpacingConfig(){
        saveCurrentConfig()
    }

    /**
     * The getter ignores the stored paragraphSpacing and computes spToPxInt(textSize) plus a step
     * chosen by exact float match on lineSpacing: 25f adds 9, 30f adds 12, anything else,
     * including the default 27.5f, adds 10. If spToPxInt(20) returns 60, the result is 70f.
     */
    var paragraphSpacing: Float
        get() = DimensionUtils.spToPxInt(this.textSize)
            .toFloat() + if (this.lineSpacing == 25f) {
            9
        } else if (this.lineSpacing == 30f) {
            12
        } else {
            10
        }
        set(value) {
            currentConfig.paragraphSpacing = value
        }

    var paragraphIndent: String
        get() = currentConfig.paragraphIndent
        set(value) {
            currentConfig.paragraphIndent = value
        }

    var underline: Boolean
        get() = currentConfig.underline
        set(value) {
            currentConfig.underline = value
        }

    var pageTouchSlop: Int
        get() = currentConfig.pageTouchSlop
        set(value) {
            currentConfig.pageTouchSlop = value
        }

    init {
        // Any value that is not a non-empty String, including a missing key, leads to a default
        // Config.
        val prefsConfig = ReaderPrefs.getPrefDefault("key_read_setting_config", "")
        currentConfig = if (prefsConfig is String && prefsConfig.isNotEmpty()) {
            // A null from fromJson also falls back to defaults, so currentConfig is never left
            // unassigned.
            JsonUtils.fromJson(prefsConfig, Config::class.java) ?: Config()
        } else {
            Config()
        }
    }

    /**
     * Stays 0 until updateBg copies the derived background into it.
     */
    var bgColor=0


    var textFullJustify: Boolean
        get() = currentConfig.textFullJustify
        set(value) {
            currentConfig.textFullJustify = value
        }

    var screenBrightness: Int
        get() = currentConfig.screenBrightness
        set(value) {
            // Clamps into 0..255, so 300 becomes 255 and -5 becomes 0; the Config default of -1
            // never passes through this setter and so stays as stored.
            var brightness = value
            if (brightness < minScreenBrightness) {
                brightness = minScreenBrightness
            } else if (brightness > maxScreenBrightness) {
                brightness = maxScreenBrightness
            }
            currentConfig.screenBrightness = brightness
        }

    var md5CacheFileName: Boolean
        get() = currentConfig.md5CashFileName
        set(value) {
            currentConfig.md5CashFileName = value
        }


    var openDebug: Boolean
        get() = currentConfig.openDebug
        set(value) {
            currentConfig.openDebug = value
        }

    var oneHandModeSwitch: Boolean
        get() = currentConfig.oneHandModeSwitch
        set(value) {
            currentConfig.oneHandModeSwitch = value
        }

    var lockScreenMode: Int
        get() = currentConfig.lockScreenMode
        set(lockScreenMode) {
            currentConfig.lockScreenMode = lockScreenMode
        }

    var brightnessFollowSystemSwitch: Boolean
        get() = currentConfig.brightnessFollowSystemSwitch
        set(value) {
            currentConfig.brightnessFollowSystemSwitch = value
        }

    var nightModeSwitch: Boolean
        get() = currentConfig.nightModeSwitch
        set(value) {
            currentConfig.nightModeSwitch = value
        }

    var limitChapterShadowHeight:Int
        get() = currentConfig.limitChapterShadowHeight
        set(value) {
            currentConfig.limitChapterShadowHeight = value
        }


    /**
     * Always false.
     */
    val isImageStyle: Boolean
        get() = false

    /**
     * Always false.
     */
    fun textBottomJustify(): Boolean {
        return false
    }

    /**
     * Matches the color getters, where theme 3 and the night switch both select the dark
     * resources.
     */
    val isDarkTheme: Boolean
        get() = nightModeSwitch || theme == 3


    /**
     * The theme is assigned at once, so a restyle right after sees it; the task writes it under
     * the same key as saveCurrentConfig.
     */
    fun resetAndSaveReadThemeConfig(theme:Int) {
        // The theme is set on the calling thread before the task is queued, so reads made right
        // after this call see the new value.
        currentConfig.theme = theme
        CoroutineTask.execute {
            ReaderPrefs.setPrefDefault("key_read_setting_config", JsonUtils.toJson(currentConfig))
        }
    }

    /**
     * Property setters only change memory; this must be called for changes to survive a restart.
     */
    fun saveCurrentConfig() {
        CoroutineTask.execute {
            // The JSON is built inside the task, so it reflects currentConfig as it stands when
            // the task runs, including changes made after this call.
            ReaderPrefs.setPrefDefault("key_read_setting_config", JsonUtils.toJson(currentConfig))
        }
    }

    fun updateBg(width: Int, height: Int) {
        // Each read of Config.bgColor resolves a color resource; the result is stored here so
        // callers can read a plain field.
        this.bgColor=currentConfig.bgColor
        this.bgMeanColor=currentConfig.bgColor
    }

    /**
     * Defaults for a fresh install or unreadable prefs; textColor and textColorNight are resolved
     * from resources when the instance is built, and titleSize defaults from the textSize
     * argument.
     */
    @Keep
    data class Config(
        var theme: Int = 0,
        var pageAnim: Int =3,
        var paddingLeft: Int =26,
        var paddingTop: Int=0,
        var paddingRight: Int=26,
        var paddingBottom: Int=0,
        var chapterTitleMode: Int=0,
        @SuppressLint("ResourceType") @JvmField var textColor: Int = ResourceUtils2.getColor(R2.color.reader_text_color_day),
        @SuppressLint("ResourceType") @JvmField var textColorNight: Int = ResourceUtils2.getColor(R2.color.reader_text_color_night),
        var textFont: String="",
        var textSize: Int=20,
        var textBold: Int=0,
        var titleSize: Int=textSize + titleSizePlus,
        var titleTopSpacing: Int=20,
        var titleBottomSpacing: Int=0,
        var wordSpacing: Float = DefaultValues.wordSpacing.toFloat(),
        var lineSpacing:Float = 27.5f,
        var paragraphSpacing: Float = 0.0f,
        var paragraphIndent:String="　　",
        var underline:Boolean=false,
        var pageTouchSlop:Int=0,
        var textFullJustify:Boolean=DefaultValues.textFullJustify,
        var screenBrightness:Int=-1,
        var md5CashFileName:Boolean=true,
        var openDebug:Boolean= AppConfig.isDebug(),
        var oneHandModeSwitch:Boolean=false,
        var lockScreenMode:Int=1,
        var brightnessFollowSystemSwitch:Boolean=false,
        var nightModeSwitch:Boolean=false,
        var limitChapterShadowHeight:Int=DimensionUtils.dpToPxInt(100)
        ) {
        val bgColor: Int
            get() {
                // The night switch wins over theme, so theme 2 with the switch on still gives the
                // dark background.
                if (nightModeSwitch) {
                    return AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_dark)

                }
                // Themes 1 to 4 pick green, blue, dark and yellow; any other value, including the
                // default 0, gives white.
                return when (theme) {
                    1 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_green)
                    2 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_blue)
                    3 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_dark)
                    4 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_yellow)
                    else -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_white)
                }
            }

        /**
         * Builds a new ColorDrawable from the current bgColor on every call.
         */
        fun getCurrentBgDrawable(width: Int, height: Int): Drawable {
            return ColorDrawable(this.bgColor)
        }

        /**
         * 加深的颜色
         */
        val deepBgColor: Int
            get() {
                // Uses the same switch-then-theme order as bgColor, picking the deep variant of
                // each background.
                if (nightModeSwitch) {
                    return AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_dark_deep)
                }
                return when (theme) {
                    1 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_green_deep)
                    2 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_blue_deep)
                    3 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_dark_deep)
                    4 -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_yellow_deep)
                    else -> AppContextHolder.instance.context.getColorCompat(R2.color.reader_color_bg_white_deep)
                }
            }

        fun getTextColor(): Int {
            // With the switch off, theme 3 still returns the night text color, since dark theme
            // and night mode share one palette.
            if (nightModeSwitch) {
                return ResourceUtils2.getColor(R2.color.reader_text_color_night)
            }

            return when (theme) {
                1 -> ResourceUtils2.getColor(R2.color.reader_text_color_green)
                2 -> ResourceUtils2.getColor(R2.color.reader_text_color_blue)
                3 -> ResourceUtils2.getColor(R2.color.reader_text_color_night)
                4 -> ResourceUtils2.getColor(R2.color.reader_text_color_yellow)
                else -> ResourceUtils2.getColor(R2.color.reader_text_color_day)
            }
        }

        val titleColor: Int
            get() {
                if (nightModeSwitch) {
                    return ResourceUtils2.getColor(R2.color.reader_text_color_night)
                }
                // Same mapping as getTextColor except for the fallback branch, which uses the day
                // title color instead of the day text color.
                return when (theme) {
                    1 -> ResourceUtils2.getColor(R2.color.reader_text_color_green)
                    2 -> ResourceUtils2.getColor(R2.color.reader_text_color_blue)
                    3 -> ResourceUtils2.getColor(R2.color.reader_text_color_night)
                    4 -> ResourceUtils2.getColor(R2.color.reader_text_color_yellow)
                    else -> ResourceUtils2.getColor(R2.color.reader_title_color_day)
                }
            }

    }

}
