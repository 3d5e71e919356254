/*
 * Implements HelperInterface for the skin support library. The dark mode queries are answered by
 * the DarkModeManager singleton, so they reflect whatever init and the setters stored there. The
 * color, drawable, background, tint and helper calls pass their arguments directly to functions of
 * the skin support packages, and the lifecycle hooks do nothing.
 */
package com.belvazo.novels.darkmode

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import app.shared.AppContextHolder
import helper.HelperInterface
import skin.support.widget.ImageHelper
import helper.ThemeHandler
import theme.ViewHelper

class DarkModeSkinProvider : HelperInterface {
    override fun initSkin(
        context: Context?,
        skinName: String?
    ) {
    }

    override fun reset() {
    }

    override fun onDestroy() {

    }

    override fun release() {
    }
    /**
     * These three read the shared DarkModeManager state at call time, so results change as soon as
     * the manager's mode is set.
     */
    override fun isDarkAppColorMode(): Boolean {
        return DarkModeManager.getInstance().isDarkAppColorMode()
    }

    override fun isSystemSwitchMode(): Boolean {
        return DarkModeManager.getInstance().isSelectSystemSwitchMode
    }

    override fun isSystemDarkMode(context: Context): Boolean {
        return DarkModeManager.getInstance().isSystemDarkMode(context)
    }

    override fun getColor(i: Int): Int {
        return skin.support.a_2.b(i)
    }

    override fun getSkinColor(i: Int): Int {
        return skin.support.widget.f_2.j(i)
    }

    override fun getColorRes(i: Int): Int {
        // Passes the application context from AppContextHolder along with the resource id.
        return skin.support.res.d_2.c(AppContextHolder.getInstance().getContext(), i)
    }

    override fun getDrawable(i: Int): Drawable? {
        return skin.support.a_2.c(i)
    }

    override fun setViewBackground(view: View?, i: Int) {
        skin.support.a_2.h(view, i)
    }

    override fun setViewTint(view: View?, i: Int) {
        skin.support.a_2.d(view, i)
    }

    override fun createDelegate(
        activity: Activity,
        callback: AppCompatCallback
    ): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(activity, callback)
    }

    /**
     * Each of these factory calls builds a new object; nothing is cached.
     */
    override fun createHelper(): ViewHelper {
        return skin.support.widget.g_2()
    }

    override fun createImageHelper(): ImageHelper {
        return skin.support.widget.d_2()
    }

    override fun createThemeHandler(): ThemeHandler {
        return skin.support.widget.k_2()
    }
}
