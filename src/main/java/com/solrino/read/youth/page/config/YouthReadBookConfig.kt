/*
 * Holds the reader's display and layout settings as one process-wide object backed by a single
 * Config instance, which is loaded from preferences when the object is first initialized. Every
 * property accessor reads or writes a field of currentConfig in memory only. The save and reset
 * methods serialize the whole Config to JSON on a background task and store it under one
 * preference key. Text size and screen brightness are clamped to fixed ranges before they are
 * stored. The background drawable is derived from the theme and cached in bg, so updateBg must run
 * again after a theme change for bg to match.
 */
package com.solrino.read.youth.page.config

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import app.shared.AppContextHolder
import com.solrino.base.utils.JsonUtils
import com.solrino.read.page.coroutine.CoroutineTask
import com.solrino.read.utils.getColorCompat
import app.read.buy.ReaderPrefs
import reader.R2

@Keep
object YouthReadBookConfig {
    const val TAG = "\u5c0f\u8bf4\u9605\u8bfb\u5668"
    /**
     * Added to the default text size to give the default title size in Config, so 6 + 20 gives 26.
     */
    val titleSizePlus = 6
    const val minTextSize = 12
    const val maxTextSize = 28
    const val minScreenBrightness = 0
    const val maxScreenBrightness = 255
    /**
     * Stays null until updateBg is first called.
     */
    var bg: Drawable? = null
    val useZhLayout = true
    /**
     * Assigned exactly once in the init block, so it never holds null once the object is
     * initialized.
     */
    internal var currentConfig: Config

    init{
        // A stored value that is not a String, or is an empty String, leads to a fresh Config with
        // all default values.
        val any = ReaderPrefs.getPrefDefault("key_youth_read_config", "")
        val config: Config? = if (any is String){
            if (any.isNotEmpty()){
                JsonUtils.fromJson(any, Config::class.java)
            }else{
                Config()
            }
        }else{
            Config()
        }
        // Fall back to the defaults when the stored JSON cannot be parsed
        currentConfig = config ?: Config()
    }

    /**
     * Like all the setters below, this changes only the in-memory Config, and nothing persists
     * until a save method serializes currentConfig.
     */
    var chapterTitleMode: Int
        get(): Int {
            return currentConfig.chapterTitleMode
        }
        set(value: Int){
            currentConfig.chapterTitleMode = value
        }

    var lineSpacing: Int
        get(): Int {
            return currentConfig.lineSpacing
        }
        set(value: Int){
            currentConfig.lineSpacing = value
        }

    var md5CashFileName: Boolean
        get(): Boolean {
            return currentConfig.md5CashFileName
        }
        set(value: Boolean){
            currentConfig.md5CashFileName = value
        }

    var onlyOneChapter: Boolean
        get(): Boolean {
            return currentConfig.onlyShowOneChapter
        }
        set(value: Boolean){
            currentConfig.onlyShowOneChapter = value
        }

    var openDebug: Boolean
        get(): Boolean {
            return currentConfig.openDebug
        }
        set(value: Boolean){
            currentConfig.openDebug = value
        }

    var paddingBottom: Int
        get(): Int {
            return currentConfig.paddingBottom
        }
        set(value: Int){
            currentConfig.paddingBottom = value
        }

    var paddingLeft: Int
        get(): Int {
            return currentConfig.paddingLeft
        }
        set(value: Int){
            currentConfig.paddingLeft = value
        }

    var paddingRight: Int
        get(): Int {
            return currentConfig.paddingRight
        }
        set(value: Int){
            currentConfig.paddingRight = value
        }

    var paddingTop: Int
        get(): Int {
            return currentConfig.paddingTop
        }
        set(value: Int){
            currentConfig.paddingTop = value
        }

    var pageAnim: Int
        get(): Int {
            return currentConfig.pageAnim
        }
        set(value: Int){
            currentConfig.pageAnim = value
        }

    var pageTouchSlop: Int
        get(): Int {
            return currentConfig.pageTouchSlop
        }
        set(value: Int){
            currentConfig.pageTouchSlop = value
        }

    var paragraphIndent: String
        get(): String {
            return currentConfig.paragraphIndent
        }
        set(value: String){
            currentConfig.paragraphIndent = value
        }

    var paragraphSpacing: Int
        get(): Int {
            return currentConfig.paragraphSpacing
        }
        set(value: Int){
            currentConfig.paragraphSpacing = value
        }

    var textBold: Int
        get(): Int {
            return currentConfig.textBold
        }
        set(value: Int){
            currentConfig.textBold = value
        }

    var textFont: String
        get(): String {
            return currentConfig.textFont
        }
        set(value: String){
            currentConfig.textFont = value
        }

    var textFullJustify: Boolean
        get(): Boolean {
            return currentConfig.textFullJustify
        }
        set(value: Boolean){
            currentConfig.textFullJustify = value
        }

    var theme: Int
        get(): Int {
            return currentConfig.theme
        }
        set(value: Int){
            currentConfig.theme = value
        }

    var titleBottomSpacing: Int
        get(): Int {
            return currentConfig.titleBottomSpacing
        }
        set(value: Int){
            currentConfig.titleBottomSpacing = value
        }

    /**
     * Reads and writes the same chapterTitleMode field as chapterTitleMode, so the two properties
     * always agree.
     */
    var titleMode: Int
        get(): Int {
            return currentConfig.chapterTitleMode
        }
        set(value: Int){
            currentConfig.chapterTitleMode = value
        }

    var titleSize: Int
        get(): Int {
            return currentConfig.titleSize
        }
        set(value: Int){
            currentConfig.titleSize = value
        }

    var titleTopSpacing: Int
        get(): Int {
            return currentConfig.titleTopSpacing
        }
        set(value: Int){
            currentConfig.titleTopSpacing = value
        }

    var underline: Boolean
        get(): Boolean {
            return currentConfig.underline
        }
        set(value: Boolean){
            currentConfig.underline = value
        }

    var wordSpacing: Float
        get(): Float {
            return currentConfig.wordSpacing
        }
        set(value: Float){
            currentConfig.wordSpacing = value
        }

    var screenBrightness: Int
        get(): Int {
            return currentConfig.screenBrightness
        }
        set(value: Int){
            // Out-of-range values are pinned to the nearest bound, so 300 is stored as 255 and -5
            // is stored as 0.
            if (value < minScreenBrightness){
                currentConfig.screenBrightness = minScreenBrightness
            }else if (value > maxScreenBrightness){
                currentConfig.screenBrightness = maxScreenBrightness
            }else{
                currentConfig.screenBrightness = value
            }
        }

    /**
     * The getter goes through Config.getTextColor, but the setter writes only the day color, so
     * while theme is 3 a value that was just set is not what the getter returns.
     */
    var textColor: Int
        get() = currentConfig.getTextColor()
        set(value: Int){
            currentConfig.textColor = value
        }

    /**
     * True only for theme value 3, the same value that selects the night text color and the dark
     * background.
     */
    val isDarkTheme: Boolean
        get() = this.theme == 3/* dark theme */

    /**
     * Shares the chapterTitleMode field with titleMode, so value 2 hides the title and value 1
     * centers it.
     */
    val isHideChapterTitle: Boolean
        get(): Boolean {
            return currentConfig.chapterTitleMode == 2/* title hidden */
        }

    val isCenterShowTitle: Boolean
        get() = this.titleMode == 1/* title centered */

    var textSize: Int
        get(): Int {
            return currentConfig.textSize
        }
        set(value: Int){
            // Clamped to 12 through 28, so 30 becomes 28 and 10 becomes 12. titleSize is not
            // recomputed here, because its link to textSize exists only in the Config constructor
            // default.
            if (value < minTextSize) {
                currentConfig.textSize = minTextSize
            } else if (value > maxTextSize) {
                currentConfig.textSize = maxTextSize
            } else {
                currentConfig.textSize = value
            }
        }

    /**
     * Always false, so callers never take an image-style path.
     */
    val isImageStyle: Boolean
        get(): Boolean {
            return false
        }

    /**
     * Always false, so text is never justified toward the bottom.
     */
    fun textBottomJustify(): Boolean {
        return false
    }

    /**
     * The theme is assigned inside the task, so the change is not visible until the task runs. bg
     * is not refreshed here. Any failure is only printed.
     */
    fun resetAndSaveReadThemeConfig(theme: Int){
        CoroutineTask.create {
            currentConfig.theme = theme
            ReaderPrefs.setPrefDefault("key_youth_read_config", JsonUtils.toJson(currentConfig))
        }.launch {
            it.printStackTrace()
        }
    }

    /**
     * Serializes the entire Config, so any other unsaved in-memory change is persisted along with
     * the brightness.
     */
    fun saveScreenBrightness(){
        CoroutineTask.create {
            ReaderPrefs.setPrefDefault("key_youth_read_config", JsonUtils.toJson(currentConfig))
        }.launch {
            it.printStackTrace()
        }
    }

    /**
     * Writes exactly what saveScreenBrightness writes. The full Config goes under the same key.
     */
    fun saveTextSizeConfig(){
        CoroutineTask.create {
            ReaderPrefs.setPrefDefault("key_youth_read_config", JsonUtils.toJson(currentConfig))
        }.launch {
            it.printStackTrace()
        }
    }

    /**
     * Replaces the cached drawable with a new one built from the current theme.
     */
    fun updateBg(width: Int, height: Int){
        this.bg = this.currentConfig.getCurrentBgDrawable(width, height)
    }
    /**
     * Serialized as a whole to JSON and read back from it. The default values apply to a first
     * run, and also to any stored value that is not a String, is empty or cannot be parsed.
     */
    @Keep
    data class Config(
        var theme: Int = 0,
        var pageAnim: Int = 3,
        var paddingLeft: Int = 20,
        var paddingTop: Int = 0,
        var paddingRight: Int = 20,
        var paddingBottom: Int = 0,
        var chapterTitleMode: Int = 0,
        @ColorInt
        @SuppressLint("ResourceType")
        @JvmField
        var textColor: Int = Color.parseColor("#000000"),
        @ColorInt
        @SuppressLint("ResourceType")
        @JvmField
        var textColorNight: Int = Color.parseColor("#FFFFFF"),
        var textFont: String = "",
        var textSize: Int = 20,
        var textBold: Int = 0,
        var titleSize: Int = titleSizePlus + textSize,
        var titleTopSpacing: Int = 0,
        var titleBottomSpacing: Int = 0,
        var wordSpacing: Float = 0.10f,
        var lineSpacing: Int = 12,
        var paragraphSpacing: Int = 20,
        var paragraphIndent: String = "\u3000\u3000",
        var underline: Boolean = false,
        var onlyShowOneChapter: Boolean = true,
        var pageTouchSlop: Int = 0,
        var textFullJustify: Boolean = true,
        var screenBrightness: Int = 30,
        var md5CashFileName: Boolean = true,
        var openDebug: Boolean = true
    ) {

        // The dark theme uses the night text color
        fun getTextColor(): Int {
            return if (theme == 3/* dark theme */) {
                textColorNight
            } else {
                textColor
            }
        }

        /**
         * Returns a solid-color drawable whose color depends only on theme.
         */
        fun getCurrentBgDrawable(width: Int, height: Int): Drawable {
            // Resolves colors through the application-wide context, so the call can happen without
            // an Activity.
            val context = AppContextHolder.instance.context
            // Theme 0 and any value other than 1, 2 or 3 fall through to the white background.
            val color = when(theme){
                1/* green */ -> context.getColorCompat(R2.color.reader_color_bg_green)
                2/* blue */ -> context.getColorCompat(R2.color.reader_color_bg_blue)
                3/* dark */ -> context.getColorCompat(R2.color.reader_color_bg_dark)
                else -> context.getColorCompat(R2.color.reader_color_bg_white)
            }
            return ColorDrawable(color)
        }

    }
}
