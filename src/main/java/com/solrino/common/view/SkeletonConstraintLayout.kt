/*
 * Hosts a skeleton placeholder layout and passes a dark mode and colour level down to the
 * DarkModeAware views inside it. The values come from its own XML attributes or from a parent. The
 * init block inflates the referenced layout as its first children. The values are pushed once
 * inflation finishes or whenever setDarkModeColorLevel is called.
 */
package com.solrino.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.config.R

class SkeletonConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    DarkModeAware {
    private var darkMode = 0
    private var colorLevel = 0

    init {
        var skeletonLayoutId = 0
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonConstraintLayout, 0, 0)
        try {
            darkMode = a.getInt(R.styleable.SkeletonConstraintLayout_darkMode, 0)
            colorLevel = a.getInt(R.styleable.SkeletonConstraintLayout_colorLevel, 0)
            skeletonLayoutId = a.getResourceId(R.styleable.SkeletonConstraintLayout_layoutId, 0)
        } finally {
            a.recycle()
        }
        // A missing layoutId reads as 0, so nothing is inflated and only the XML children are
        // present.
        if (skeletonLayoutId != 0) {
            LayoutInflater.from(context).inflate(skeletonLayoutId, this, true)
        }
    }

    // Pushes the dark mode and colour level down to every DarkModeAware descendant.
    private fun applyDarkModeToChildren(parent: ViewGroup?) {
        if (parent == null) return
        // 0 for both means neither was configured, so descendants keep their own defaults.
        if (darkMode == 0 && colorLevel == 0) {
            return
        }
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Recursion stops at a DarkModeAware child, so a nested layout of this class forwards
            // the values itself.
            if (child is DarkModeAware) {
                child.setDarkModeColorLevel(darkMode, colorLevel)
            } else if (child is ViewGroup) {
                this.applyDarkModeToChildren(child)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        applyDarkModeToChildren(this)
    }

    override fun setDarkModeColorLevel(darkMode: Int, colorLevel: Int) {
        if (darkMode == 0 && colorLevel == 0) {
            return
        }
        this.darkMode = darkMode
        this.colorLevel = colorLevel
        applyDarkModeToChildren(this)
    }
}
