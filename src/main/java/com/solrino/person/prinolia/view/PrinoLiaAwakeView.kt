/*
 * A tappable awake toggle. Each tap flips the label image between visible and gone and, if a
 * listener is set, reports the new state: STATE_AWAKE when the label is now visible,
 * STATE_NOT_AWAKE otherwise. The label's visibility is the only record of the state, so its
 * initial visibility in the layout decides what the first tap reports.
 */
package com.solrino.person.prinolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.person.R
import logging.Logger2

class PrinoLiaAwakeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "PrinoLiaAwakeView"

        const val STATE_NOT_AWAKE = 0
        const val STATE_AWAKE = 1
    }

    private var awakeImage: ImageView? = null
    private var labelImage: ImageView? = null
    private var titleImage: ImageView? = null

    private var awakeListener: OnAwakeClickListener? = null

    private val clickListener = View.OnClickListener { view -> onRootClick(view) }

    init {
        LayoutInflater.from(this.context).inflate(R.layout.prinolia_awake_layout, this, true)
        initViews()
    }

    private fun initViews() {
        awakeImage = findViewById(R.id.ck_awake)
        labelImage = findViewById(R.id.ck_label)
        titleImage = findViewById(R.id.ck_awake_title)

        setOnClickListener(clickListener)
    }

    private fun onRootClick(view: View) {
        // The label toggles even when no listener is set.
        if (labelImage?.visibility == View.VISIBLE) {
            labelImage?.visibility = View.GONE
        } else {
            labelImage?.visibility = View.VISIBLE
        }

        // 回调苏醒状态
        awakeListener?.let {
            val isAwake = if (labelImage?.visibility == View.VISIBLE) STATE_AWAKE else STATE_NOT_AWAKE
            it.onAwakeChanged(isAwake)
            Logger2.info(TAG, "isAwake $isAwake")
        }
    }

    /**
     * Replaces any previous listener. The parameter is non-null, so this method cannot clear the
     * listener.
     */
    fun setOnAwakeClickListener(listener: OnAwakeClickListener) {
        awakeListener = listener
    }

    interface OnAwakeClickListener {
        fun onAwakeChanged(isAwake: Int)
    }
}
