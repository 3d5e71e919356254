/*
 * Applies color and size spans to text wrapped in custom_font tags while Html parses markup. For
 * each such tag the attributes are read into a shared map. The opening tag records the output
 * length as the start. The closing tag spans from that start to the current length and then clears
 * the map. Only one start offset is kept, so tags are handled as one open–close pair at a time.
 */
package com.solrino.person.utils

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import logging.Logger2
import org.xml.sax.XMLReader

class CustomFontTagHandler : Html.TagHandler {
    private var spanStart: Int = 0
    private var spanEnd: Int = 0
    private val attributes = HashMap<String, String>()

    companion object {
        const val TAG = "CustomFontTagHandler"

        const val CUSTOM_FONT_TAG = "custom_font"
    }

    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {
        if (tag != null && tag.equals(CUSTOM_FONT_TAG, true)) {
            if (xmlReader != null) {
                readAttributes(xmlReader)
            }

            if (opening) {
                output?.run {
                    recordSpanStart(this)
                }
            } else {
                output?.run {
                    applySpan(this)
                }
            }
        }
    }

    private fun recordSpanStart(output: Editable) {
        spanStart = output.length
    }

    private fun applySpan(output: Editable) {
        spanEnd = output.length
        try {
            val color = attributes["color"]
            // Takes the text before "px", so "14px" gives "14" and "14" stays "14"; that number
            // becomes the size given to AbsoluteSizeSpan.
            val size = attributes["size"]?.split("px")?.toTypedArray()?.get(0)

            if (!TextUtils.isEmpty(color)) {
                output.setSpan(ForegroundColorSpan(Color.parseColor(color)), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!TextUtils.isEmpty(size)) {
                output.setSpan(AbsoluteSizeSpan(size!!.toInt()), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
            // A color that Color.parseColor cannot read, or a size that is not an integer, lands
            // here and is logged; a color span already set before a bad size stays applied.
            Logger2.error(TAG, e.message)
        }
        attributes.clear()
    }

    // Reads the tag's attributes from the parser's internal element via reflection
    private fun readAttributes(xmlReader: XMLReader) {
        try {
            val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
            elementField.isAccessible = true
            val element = elementField.get(xmlReader)

            val attsField = element?.javaClass?.getDeclaredField("theAtts")
            attsField?.isAccessible = true
            val attributes = attsField?.get(element)

            val dataField = attributes?.javaClass?.getDeclaredField("data")
            dataField?.isAccessible = true
            val data = dataField?.get(attributes) as Array<String>

            val lengthField = attributes!!.javaClass.getDeclaredField("length")
            lengthField.isAccessible = true
            val len = lengthField.get(attributes) as Int

            // Each attribute takes five array slots, with slot 1 read as the name and slot 4 as
            // the value, so attribute 0 uses indices 1 and 4 and attribute 1 uses 6 and 9.
            for (i in 0 until len) {
                this.attributes[data[i * 5 + 1]] = data[i * 5 + 4]
            }
        } catch (e: Exception) {
            Logger2.error(TAG, e.message)
        }
    }
}
