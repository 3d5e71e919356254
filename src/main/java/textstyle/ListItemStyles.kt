package textstyle

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * Text style a list tab takes while it is the one being edited: bold, in the named asset font
 * when one is given (else the view's own font). resetEditStyle takes the bold off again.
 */
object ListItemStyles {

    @JvmStatic
    fun applyEditStyle(textView: TextView?, context: Context?, bold: Boolean, fontName: String?) {
        textView ?: return
        val typeface = loadTypeface(textView, context, fontName)
        textView.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun resetEditStyle(textView: TextView?, context: Context?, bold: Boolean, fontName: String?) {
        textView ?: return
        val typeface = loadTypeface(textView, context, fontName)
        // Only the bold that applyEditStyle added is taken off.
        if (bold) {
            textView.setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
        } else {
            textView.typeface = typeface
        }
    }

    private fun loadTypeface(textView: TextView, context: Context?, fontName: String?): Typeface? {
        if (fontName.isNullOrEmpty() || context == null) {
            return textView.typeface
        }
        return Typeface.createFromAsset(context.assets, fontName)
    }
}
