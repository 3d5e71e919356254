/*
 * Wraps AnimationUtils to load an Animation from an anim resource id in the given context.
 */
package com.solrino.read.utils

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes

fun loadAnimation(context: Context, @AnimRes resourceId: Int): Animation {
    return AnimationUtils.loadAnimation(context, resourceId)
}
