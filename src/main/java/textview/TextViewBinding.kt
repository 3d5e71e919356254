package textview

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * Sets the text view's typeface: the given one, or the view's current family when none is given,
 * in bold or in the normal style.
 */
fun TextView.bindTextView(context: Context?, bold: Boolean, typeface: Typeface?) {
    val family = typeface ?: this.typeface
    setTypeface(family, if (bold) Typeface.BOLD else Typeface.NORMAL)
}
