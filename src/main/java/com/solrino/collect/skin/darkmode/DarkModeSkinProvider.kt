/*
 * Implements HelperInterface by forwarding mode queries and switches to the DarkModeManager
 * singleton, and color, drawable and view helper calls to the skin support library.
 * resetToDefaultMode and applyDarkMode set the effective mode before acting on the skin, so
 * isAppColorDark reflects the switch. When DarkModeManager forbids mode changes, the mode stays as
 * it was, but the skin action still runs.
 */
package com.solrino.collect.skin.darkmode

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.o_2
import app.shared.AppContextHolder
import helper.HelperInterface
import theme.ImageHelperInterface
import helper.ThemeHandler
import theme.ViewHelperInterface
import com.solrino.collect.skin.SkinSettings

class DarkModeSkinProvider : HelperInterface {
    override fun resetToDefaultMode() {
        DarkModeManager.getInstance().setColorMode(
            SkinSettings.getColorMode()
        )
        DarkModeManager.getInstance().restoreDefault()
    }

    /**
     * applyDarkModeRes does nothing when no package has been downloaded, so the mode can report
     * dark while the current skin stays in place.
     */
    override fun applyDarkMode() {
        DarkModeManager.getInstance().setColorMode(
            SkinSettings.getSkinType()
        )
        DarkModeManager.getInstance().applyDarkModeRes()
    }

    override fun isAppColorDark(): Boolean {
        return DarkModeManager.getInstance().isDarkAppColorMode()
    }

    override fun getResColor(resId: Int): Int {
        // Resolves the color with the app-wide context from AppContextHolder, not with an
        // activity.
        return skin.support.res.d_2.c(AppContextHolder.instance.context,resId)
    }

    override fun applyBackground(view: View?, resId: Int) {
        skin.support.a_2.h(view, resId)
    }

    override fun applyForeground(view: View?, resId: Int) {
        skin.support.a_2.d(view, resId)
    }

    override fun getColor(resId: Int): Int {
        return skin.support.a_2.b(resId)
    }

    override fun getTintColor(resId: Int): Int {
        return skin.support.widget.f_2.j(resId)
    }

    override fun getDrawable(resId: Int): Drawable? {
        return skin.support.a_2.c(resId)
    }

    override fun isSystemDarkMode(context: Context): Boolean {
        return DarkModeManager.getInstance().isSystemDarkMode(context)
    }

    override fun isSystemSwitchMode(): Boolean {
        return DarkModeManager.getInstance().isSelectSystemSwitchMode()
    }

    override fun fetchDarkModeConfig(context: Context?, s: String?) {
        DarkModeManager.getInstance().fetchDarkModeConfig(context, s)
    }

    /**
     * Clears the manager's listener, so later download progress and results are not delivered to
     * anyone.
     */
    override fun clearDarkModeListener() {
        DarkModeManager.getInstance().setDarkModeListener(null)
    }

    override fun createViewHelper(): ViewHelperInterface {
        return skin.support.widget.k_2()
    }

    override fun createImageHelper(): ImageHelperInterface {
        return skin.support.widget.d_2()
    }

    override fun createThemeHandler(): ThemeHandler {
        return skin.support.widget.g_2()
    }

    override fun createDelegate(
        activity: Activity,
        callback: AppCompatCallback
    ): AppCompatDelegate {
        return o_2.a1(activity,callback)
    }
}
