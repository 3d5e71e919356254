package com.solrino.sharedbox.view

import android.content.Context
import android.graphics.Typeface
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
    private var onFolderClick: OnFolderClickListener? = null

    init {
        applyFold()
        setOnClickListener {
            folded = !folded
            applyFold()
            onFolderClick?.onFolderClick()
        }
    }

    private fun applyFold() {
        maxLines = if (folded) FOLD_LINES else Int.MAX_VALUE
        ellipsize = if (folded) TextUtils.TruncateAt.END else null
    }

    fun setSourceText(source: String?) {
        text = source
    }

    /** switchZero folds the text again before the new one is shown. */
    fun setSourceText(source: String?, switchZero: Boolean) {
        if (switchZero) {
            folded = true
            applyFold()
        }
        text = source
    }

    fun setOnFolderClick(onFolderClick: OnFolderClickListener?) {
        this.onFolderClick = onFolderClick
    }

    /** The text is measured with its own paint, so this sets the typeface it is drawn in. */
    fun setMeasureTextTypeface(typeface: Typeface?, style: Int) {
        setTypeface(typeface, style)
    }

    /** Told at each tap that folds or unfolds the text. */
    fun interface OnFolderClickListener {
        fun onFolderClick()
    }

    /** The size in sp the text is measured and drawn at. */
    fun setMeasureTextSize(sizeSp: Int) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat())
    }

    companion object {
        private const val FOLD_LINES = 3
    }
}
