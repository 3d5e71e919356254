/*
 * Answers permission and mode questions by combining status checks from ClientStatusChecker, route
 * switches from RouteManager and the theme variant string. Nothing is stored, so each call reads
 * the current state.
 */
package com.solrino.person.utils

import com.solrino.collect.route.RouteManager
import com.solrino.person.helper.ThemeVariantHelper
import com.solrino.sharedbox.utils.ClientStatusChecker

object PersonPermissionHelper {

    @JvmStatic
    fun getRoleCode(): Int {
        // Returns 1002 when either the 801 or the 802 check passes, else 0.
        return if (ClientStatusChecker.getInstance().is801() ||
            ClientStatusChecker.getInstance().is802()
        ) 1002 else 0
    }

    fun isUnlocked() = ClientStatusChecker.getInstance().is11()

    fun isMemberOrVip() = ClientStatusChecker.getInstance().is11() ||
            ClientStatusChecker.getInstance().is14() || ClientStatusChecker.getInstance().is801() ||
            ClientStatusChecker.getInstance().is802()

    fun isVipOrSvip() = ClientStatusChecker.getInstance().is11() ||
            ClientStatusChecker.getInstance().is14()

    /**
     * && binds tighter than ||, so this is true when is0 or is12 passes and isGooglePlay() is also
     * true.
     */
    fun isBookFeatureEnabled() = ClientStatusChecker.getInstance().is0() &&
            RouteManager.getInstance().isGooglePlay()
            || ClientStatusChecker.getInstance().is12() && RouteManager.getInstance()
        .isGooglePlay()

    /**
     * isReadStyle, isReadStyleOn and isReadStyleEnabled all make the same comparison.
     */
    fun isReadStyle() = ThemeVariantHelper.getThemeVariant() == "read"
    fun isReadStyleOn() = ThemeVariantHelper.getThemeVariant() == "read"
    fun isNormalMode() = ThemeVariantHelper.getThemeVariant() == "normal"
    fun isReadStyleEnabled() = ThemeVariantHelper.getThemeVariant() == "read"
    fun isRestrictedMode() = ClientStatusChecker.getInstance().is802() ||
            ClientStatusChecker.getInstance().is0() || ClientStatusChecker.getInstance().is12()

    /**
     * Whether the help entry opens the help center page (the same route switch the mine tab reads).
     */
    fun isFeedbackEnabled() = RouteManager.getInstance().isLocalHelpEnabled()
}
