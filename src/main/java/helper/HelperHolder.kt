/*
 * Keeps one HelperInterface, set through setHelper, and hands out its services. Each getter
 * returns null until a helper has been set.
 */
package helper

import kotlin.jvm.JvmStatic

/**
 * 用于Helper的管理
 */
object HelperHolder {
    @JvmStatic
    var helper: HelperInterface? = null
        private set


    @JvmStatic
    fun getSecondService(): SecondService? = helper?.secondService()


    @JvmStatic
    fun getFirstService(): ThemeHandler? = helper?.themeHandler()

    fun getSecondServiceOrNull() = helper?.secondService()


    @JvmStatic
    fun getThirdService(): ThirdService? = helper?.thirdService()


    @JvmStatic
    fun setHelper(helper: HelperInterface) {
        this.helper = helper
    }
}
