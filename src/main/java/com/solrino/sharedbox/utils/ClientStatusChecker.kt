package com.solrino.sharedbox.utils

import app.shared.AppConfig
import com.solrino.base.network.NetConfigHolder
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.person.helper.ThemeVariantHelper
import java.util.Locale

class ClientStatusChecker private constructor() {
    companion object {

        /**
         * SYNCHRONIZED lazy init keeps a single instance even when several threads call
         * getInstance() first at the same time.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ClientStatusChecker()
        }

        @JvmStatic
        fun getInstance(): ClientStatusChecker = INSTANCE

        // 状态码，与 NetConfigHolder 中的当前值比对
        const val CODE_802 = "802"

        const val CODE_801 = "801"

        const val CODE_11 = "11"

        const val CODE_0 = "0"

        const val CODE_14 = "14"

        const val CODE_12 = "12"

        const val CODE_666 = "666"

        const val CODE_13 = "13"

        const val CODE_52 = "52"
    }

    /**
     * The no-argument checks read NetConfigHolder on every call, so they follow the current status
     * code rather than one captured earlier.
     */
    fun is802() = CODE_802 == NetConfigHolder.getNetConfig().appId

    /**
     * A null argument never matches any code.
     */
    fun is802(s: String?) = CODE_802 == s

    fun is801() = CODE_801 == NetConfigHolder.getNetConfig().appId

    fun is801(s: String?) = CODE_801 == s

    fun is11() = CODE_11 == NetConfigHolder.getNetConfig().appId

    fun is11(s: String?) = CODE_11 == s

    fun is0() = CODE_0 == NetConfigHolder.getNetConfig().appId

    fun is0(s: String?) = CODE_0 == s

    fun is14() = CODE_14 == NetConfigHolder.getNetConfig().appId

    fun is14(s: String?) = CODE_14 == s

    fun is12() = CODE_12 == NetConfigHolder.getNetConfig().appId

    fun is12(s: String?) = CODE_12 == s

    fun is666() = CODE_666 == NetConfigHolder.getNetConfig().appId

    fun is666(s: String?) = CODE_666 == s

    fun is13() = CODE_13 == NetConfigHolder.getNetConfig().appId

    fun is13(s: String?) = CODE_13 == s

    /** Whether the app's own locale is Chinese. */
    fun isChineseApp() = AppConfig.getLocale().language == Locale.CHINESE.language

    /** Whether the device is set to the Chinese mainland region. */
    fun isChineseMarket() = Locale.getDefault().country == Locale.CHINA.country

    /** Whether the app runs in its tablet layout. */
    fun isPadMode() = DeviceUtils.isTablet()

    /** The second and third device layouts of the mini player; this build ships neither. */
    fun isDeviceModeTwo() = false

    fun isDeviceModeThree() = false

    /** Text style of the normal theme variant (see ThemeVariantHelper). */
    fun isDefaultTextStyle() = ThemeVariantHelper.getThemeVariant() == ThemeVariantHelper.NORMAL

    /** Text style of the read theme variant, light text on the dark noble pages. */
    fun isLightTextStyle() = ThemeVariantHelper.getThemeVariant() == ThemeVariantHelper.READ

    /** The novel client (app id 0), one of the two that carry the book features. */
    fun isNovelMode() = is0()

    /** The book client (app id 12), the other one that carries the book features. */
    fun isBookMode() = is12()

    /** The client families that the recharge page tells apart: the main client (0), its lite
     * client (11), the novel readers (801, 802), the audio clients (12, 666) and the client whose
     * titles take the styled font (14). */
    fun isMainClient() = is0()

    fun isLiteClient() = is11()

    fun isReaderClient() = is801() || is802()

    fun isAudioClient() = is12() || is666()

    fun isStyledTitleClient() = is14()

    /** Whether the app shows its dark colours (the system night mode). */
    fun isNightMode() = app.shared.AppContextHolder.getInstance().isDarkMode()

    /** The colour of a search keyword in results: the listener client's purple, else the app's red. */
    fun getHighlightColor(): Int = androidx.core.content.ContextCompat.getColor(
        app.shared.AppContextHolder.getInstance().context,
        if (is14()) res.AppR.ColorRes.color_9D46F9 else res.AppR.ColorRes.color_FF8383
    )
}
