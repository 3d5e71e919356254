/*
 * Inflates a larger progress card for one record: a name or level badge, a current count drawn in
 * a loaded typeface with a vertical gradient, and a formatted total. bindData fills all three
 * views and returns this, so the card can be added inline. setShader measures the count's text to
 * size the gradient, so bindData sets the text and typeface before calling it.
 */
package com.solrino.collect.prinolia

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import collect.R
import com.solrino.base.utils.ResourceUtils2
import com.solrino.sharedbox.route.font.IFontService
import model.ItemRecord
import app.router.UxRouter

/**
 * 卡片信息布局
 */
class GiftProgressInfoPersonalCenterView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var currentProgressView: TextView? =null
    private var nameView: TextView? =null
    private var totalProgressView: TextView? = null

    private val levelIconId: Int
        get() = R.drawable.base_icon_gift_leve_label

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_gift_info_progress, this, true)
        currentProgressView = view.findViewById(R.id.tv_gift_info_current_progress)
        nameView = view.findViewById(R.id.tv_gift_info_name)
        totalProgressView = view.findViewById(R.id.tv_gift_info_total_progress)
    }

    // measure(0, 0) measures with unspecified size, so the height comes from the current text and
    // typeface rather than from the layout.
    private fun setShader(target: TextView?) {
        if (target == null) {
            return
        }
        // An existing shader is kept, so the gradient is sized only by the first bind; later binds
        // reuse it even if the text height changes.
        if (target.paint.shader != null) {
            return
        }
        target.measure(0, 0)
        val height = target.measuredHeight
        val colors = intArrayOf(
            ResourceUtils2.getColor(R.color.color_FF9AC6),
            ResourceUtils2.getColor(R.color.color_FFB5B5),
            Color.WHITE,
            Color.WHITE
        )
        // The two resource colors fill the top quarter and blend to white by the middle, then stay
        // white. With a height of 40px, white starts at 20px.
        val positions = floatArrayOf(0f, 0.23f, 0.5f, 1f)
        // The gradient runs top to bottom. With REPEAT, any drawing below the measured height
        // starts the gradient again.
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            height.toFloat(),
            colors,
            positions,
            Shader.TileMode.REPEAT
        )
        target.paint.shader = linearGradient
        // While the shader is set, it supplies the drawn colors.
        target.setTextColor(Color.WHITE)
    }

    fun bindData(record: ItemRecord?): GiftProgressInfoPersonalCenterView {
        // A null record leaves the previous content in place.
        if (record == null) {
            return this
        }
        nameView?.let{
            val index = record.index
            //为1时以等级图标代替名称
            if (index == 1) {
                it.text = ""
                it.setBackgroundResource(levelIconId)
            } else {
                val name = record.label
                it.text = name ?: ""
                it.setBackgroundResource(0)
            }

        }
        currentProgressView?.let{
            it.text =  record.kind.toString()
            // The font service is looked up by route path on every bind. If the service or the
            // font is missing, the current typeface stays.
            val fontService = UxRouter.getInstance().getProviderByPath<IFontService>("/collect/font") as IFontService?
            val typeface = fontService?.loadTypeface(it.context,"keyin.otf")
            typeface?.let { typefaceItem ->
                it.typeface = typefaceItem
            }
            // Called last so the measured height matches the final text and typeface.
            setShader(it)
        }
        totalProgressView?.let{
            // The string resource's format receives size as its only argument.
            val formatValue = String.format(
                ResourceUtils2.getString(R.string.base_gift_card_total_number),
                record.size
            )
            it.text = formatValue
        }

        return this
    }




}
