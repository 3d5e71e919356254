/*
 * Converts dimension strings to pixels and reads the attributes of a layout's first start tag into
 * a map of XmlEntity values. parseDimension relies on DensityUtil for dip values and on DimenRes
 * for resource values.
 */
package app.ui.layout

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.Xml
import com.solrino.popwindow.data.XmlEntity
import org.xmlpull.v1.XmlPullParser

/**
 * XML布局属性解析器
 */
object LayoutAttrParser {
    /**
     * 将 dip、px、资源引用或整数形式的尺寸字符串解析为像素值
     */
    fun parseDimension(context: Context, value: String): Int {
        // Suffixes are checked before the prefix. "12dip" becomes dpToPx(12), "8.7px" truncates to
        // 8, "@123" is read as resource id 123, and anything else is parsed as an int. Non-numeric
        // text throws NumberFormatException.
        return if (value.endsWith("dip")) {
            val dipValue = value.replace("dip", "").toFloat()
            DensityUtil.dpToPx(context, dipValue)
        } else if (value.endsWith("px")) {
            val pxValue = value.replace("px", "").toFloat()
            pxValue.toInt()
        } else if (value.startsWith('@')) {
            val resId = value.substring(1).toInt()
            DimenRes.dimenResToPixels(context, resId)
        } else {
            value.toInt()
        }
    }

    /**
     * 解析布局文件中的属性
     * @param context 上下文
     * @param layoutId 布局资源ID
     * @return 属性映射表
     */
    fun parseLayoutAttributes(context: Context, layoutId: Int): Map<String, XmlEntity> {
        val parser: XmlResourceParser = context.resources.getLayout(layoutId)

        // Advances to the first start tag, which is the layout's root element. If END_DOCUMENT is
        // reached first, attributeCount is -1 and the loop below does not run.
        while (parser.eventType != XmlPullParser.START_TAG && parser.eventType != XmlPullParser.END_DOCUMENT) {
            parser.next()
        }

        val attrCount = parser.attributeCount
        val attrs = Xml.asAttributeSet(parser)
        val attrMap = mutableMapOf<String, XmlEntity>()
        for (i in 0 until attrCount) {
            val attrName = attrs.getAttributeName(i)
            val attrValue = attrs.getAttributeValue(i)
            val xmlEntity = XmlEntity()
            // layout_gravity alone is stored as an int, defaulting to Gravity.CENTER. Every other
            // attribute keeps its raw string.
            if ("layout_gravity" == attrName) {
                xmlEntity.intValue = attrs.getAttributeIntValue(i, android.view.Gravity.CENTER)
            } else {
                xmlEntity.strValue = attrValue
            }
            // A repeated name keeps the last value.
            attrMap[attrName] = xmlEntity
        }
        parser.close()
        return attrMap
    }
}
