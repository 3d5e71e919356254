package com.solrino.read.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solrino.read.page.config.ReadBookConfig
import com.solrino.read.page.config.ReadThemeResources

/**
 * Shows and hides the reader's views: hide takes a view out of the layout, show puts it back.
 */
object ViewUtils {

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Whether the screen point (raw x, y) falls on the view while it is shown; location is the
     * caller's buffer for the view's place on screen.
     */
    @JvmStatic
    fun isTouchInside(view: View?, location: IntArray, x: Float, y: Float): Boolean {
        if (view == null || view.visibility != View.VISIBLE || !view.isShown) return false
        view.getLocationOnScreen(location)
        return x >= location[0] && x <= location[0] + view.width && y >= location[1] && y <= location[1] + view.height
    }

    /** The activity the view's context wraps, or null. */
    @JvmStatic
    fun getCompatActivity(view: View): AppCompatActivity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) return context
            context = context.baseContext
        }
        return null
    }

    /** Gives every text under the view the reader's text colour of the current theme. */
    @JvmStatic
    fun applyTheme(view: View) {
        if (view is TextView) {
            view.setTextColor(ReadThemeResources.textColor)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) applyTheme(view.getChildAt(i))
        }
    }

    /** Gives a menu panel the background colour of the reader's current theme. */
    @JvmStatic
    fun applyThemeBackground(view: View) {
        view.setBackgroundColor(ReadBookConfig.themeDeepBgColor)
    }

    /** A view of the reader's menus takes the reader's theme when it is built. */
    @JvmStatic
    fun registerTheme(view: View) {
        applyTheme(view)
    }

    /** In night mode the texts take the dark theme's colour, which ReadThemeResources gives then. */
    @JvmStatic
    fun applyNightMode(view: View) {
        applyTheme(view)
    }
}

fun View.hide() = ViewUtils.hide(this)

fun View.show() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.show(this)

fun View.getActivity(): Activity? = ViewUtils.getCompatActivity(this)
