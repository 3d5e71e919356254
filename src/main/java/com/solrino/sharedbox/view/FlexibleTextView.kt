package com.solrino.sharedbox.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text shown folded to a few lines; a tap unfolds it and a second tap folds it again.
 */
class FlexibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var folded = true

    init {
        applyFold()
        setOnClickListener {
            folded = !folded
            applyFold()
        }
    }

    private fun applyFold() {
        maxLines = if (folded) FOLD_LINES else Int.MAX_VALUE
        ellipsize = if (folded) TextUtils.TruncateAt.END else null
    }

    fun setSourceText(source: String?) {
        text = source
    }

    /** The size in sp the text is measured and drawn at. */
    fun setMeasureTextSize(sizeSp: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    companion object {
        private const val FOLD_LINES = 3
    }
}
