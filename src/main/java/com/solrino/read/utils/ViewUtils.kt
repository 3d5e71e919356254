package com.solrino.read.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.appcompat.app.AppCompatActivity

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
}

fun View.hide() = ViewUtils.hide(this)

fun View.show() = ViewUtils.show(this)

fun View.gone() = ViewUtils.hide(this)

fun View.visible() = ViewUtils.show(this)

fun View.getActivity(): Activity? = ViewUtils.getCompatActivity(this)
