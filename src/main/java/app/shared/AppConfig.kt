/*
 * Holds process-wide app settings in one singleton object, each kept in a private var with a
 * default value. Java callers read them through the @JvmStatic getters. Setters return the object
 * itself, so calls chain, as in AppConfig.setDebug(false).setLocale(Locale.US). Setters lack
 * @JvmStatic, so Java reaches them through AppConfig.INSTANCE. Values live only in memory and
 * return to their defaults on each process start, so any setup chain must run before readers rely
 * on them.
 */
package app.shared

import java.util.Locale

object AppConfig {
    private var unitThousandEnabled = false
    private var debugEnabled: Boolean = true
    /**
     * Locale.CHINA is the default until setLocale replaces it; both local() and getLocale() return
     * this value.
     */
    private var localeValue: Locale = Locale.CHINA
    private var baseDirValue: String? = ""
    private var targetAboveQ: Boolean = true
    private var supportMemberEnabled: Boolean = true
    private var needResizeEnabled = true
    private var testEnvironment = false

    /**
     * The download address of the last forced update the server announced.
     */
    @JvmField
    var updateDownloadUrl: String? = null
    /**
     * Stays null until setFixedVersionCode runs, and fixedVc returns it as is, so callers must
     * handle null.
     */
    private var versionCode: Int? = null
    private var versionName: String? = null


    @JvmStatic
    fun isUnitThousand(): Boolean {
        return unitThousandEnabled
    }

    /**
     * Whether the app talks to the test servers; the release setup never switches it on.
     */
    @JvmStatic
    fun isTestEnvironment(): Boolean {
        return testEnvironment
    }

    @JvmStatic
    fun isDebug(): Boolean {
        return debugEnabled
    }

    @JvmStatic
    fun local(): Locale {
        return localeValue
    }

    /** The same locale, under the name that most callers use. */
    @JvmStatic
    fun getLocale(): Locale = localeValue

    @JvmStatic
    fun baseDirName(): String? {
        return baseDirValue
    }

    @JvmStatic
    fun isTargetSdkAboveQ(): Boolean {
        return targetAboveQ
    }

    @JvmStatic
    fun isSupportMember(): Boolean {
        return supportMemberEnabled
    }

    @JvmStatic
    fun isNeedResizeDensity(): Boolean {
        return needResizeEnabled
    }

    @JvmStatic
    fun fixedVc(): Int? {
        return versionCode
    }

    @JvmStatic
    fun fixedVn(): String? {
        return versionName
    }

    /**
     * 是否是TargetSdk大于Q
     */
    fun setTargetSdkAboveQ(aboveQ: Boolean): AppConfig {
        this.targetAboveQ = aboveQ
        return this
    }

    /**
     * 设置语言
     */
    fun setLocale(local: Locale): AppConfig {
        this.localeValue = local
        return this
    }

    fun setBaseDirName(dirName: String?): AppConfig {
        this.baseDirValue = dirName
        return this
    }

    fun setFixedVersionCode(versionCode: Int?): AppConfig {
        this.versionCode = versionCode
        return this
    }

    fun setFixedVersionName(versionName: String?): AppConfig {
        this.versionName = versionName
        return this
    }

    fun setDebug(debug: Boolean): AppConfig {
        this.debugEnabled = debug
        return this
    }

    fun setSupportMember(member: Boolean): AppConfig {
        this.supportMemberEnabled = member
        return this
    }

    fun setUnitThousand(unit: Boolean): AppConfig {
        this.unitThousandEnabled = unit
        return this
    }

    fun setNeedResizeDensity(resize: Boolean): AppConfig {
        this.needResizeEnabled = resize
        return this
    }
}
