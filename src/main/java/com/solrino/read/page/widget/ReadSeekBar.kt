/*
 * Shifts the platform seek bar, which runs from 0 to max, by minProgress. The listener wrapper
 * installed in init adds minProgress to every reported progress, and setProgress subtracts it.
 * Both setters keep max equal to maxProgress - minProgress. For example, with min 10 and max 40
 * the bar's max becomes 30, and setProgress(25) stores 15, which the listener reports as 25.
 */
package com.solrino.read.page.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar over the range minProgress..maxProgress: the listener gets and setProgress takes
 * values in that range.
 */
class ReadSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var minProgress = 0
    private var maxProgress = 100
    private var listener: OnSeekBarChangeListener? = null

    init {
        // This wrapper is installed once through super, and callers register with setListener,
        // whose listener it forwards to.
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onProgressChanged(seekBar, progress + minProgress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    /** A null listener stops reporting changes. */
    fun setListener(listener: OnSeekBarChangeListener?) {
        this.listener = listener
    }

    fun setMinProgress(min: Int) {
        minProgress = min
        max = maxProgress - minProgress
    }

    fun setMaxProgress(maxValue: Int) {
        maxProgress = maxValue
        max = maxProgress - minProgress
    }

    /** value is clamped to minProgress..maxProgress. */
    override fun setProgress(value: Int) {
        // The upper bound is raised to minProgress when maxProgress is below it, so coerceIn never
        // receives an inverted range, which would throw.
        super.setProgress(value.coerceIn(minProgress, maxProgress.coerceAtLeast(minProgress)) - minProgress)
    }
}
