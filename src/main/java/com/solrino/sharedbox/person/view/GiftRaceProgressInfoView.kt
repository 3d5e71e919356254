/*
 * Shows gift race progress as styled "label count / total" lines. For the all-race tab, the counts
 * come from the overall DataPrinoLia, and two extra lines show the awakened count and the
 * full-level count. For a single-type tab, the tab's own type counts are used and the two extra
 * lines are hidden.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.SpanUtils
import com.solrino.data.gift.wall.DataPrinoLia
import com.solrino.data.gift.wall.DataPrinoLiaTab
import resource.R

class GiftRaceProgressInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var lightView: TextView? = null
    private var awakeView: TextView? = null
    private var fullAwakeView: TextView? = null
    private val separator = "/"

    init {
        LayoutInflater.from(context).inflate(R.layout.person_race_gift_progress_view, this, true)
        lightView = findViewById(R.id.tv_light)
        awakeView = findViewById(R.id.tv_awake)
        fullAwakeView = findViewById(R.id.tv_full_awake)

    }

    fun setData(data: DataPrinoLiaTab?, dataPrinoLia: DataPrinoLia?){
        // For example, isAllRaceType true takes lightCount from dataPrinoLia; false, or a null
        // tab, takes typeLightCount, which is null when the tab is null. A null count is appended
        // as the text null.
        val lightCount = if(data?.isAllRaceType == true) dataPrinoLia?.lightCount else data?.typeLightCount
        val totalCount = if(data?.isAllRaceType ==true) dataPrinoLia?.totalCount else data?.typeTotalCount
        lightView?.let {
            // Each line follows one pattern: an 11sp label, a 10-unit space, the highlighted count
            // at 18sp, then the separator and the total at 11sp.
            SpanUtils.with(it)
                .append(ResourceUtils2.getString(R.string.person_gift_light_up))
                .setFontSize(11, true)
                .space(10)
                .append(lightCount.toString())
                .setForegroundColor(ResourceUtils2.getColor(R.color.color_FFF7DF))
                .setFontSize(18, true)
                .space(2)
                .append(separator)
                .space(2)
                .append(totalCount.toString())
                .setFontSize(11, true)
                .create()
        }
        // A null tab counts as not all-race and takes the hiding branch.
        if(data?.isAllRaceType == true) {
            awakeView?.let {
                // Visibility is set again on every bind because an earlier single-type bind may
                // have hidden this line.
                it.visibility = View.VISIBLE
                SpanUtils.with(it)
                    .append(ResourceUtils2.getString(R.string.person_gift_awaken))
                    .setFontSize(11, true)
                    .space(10)
                    .append(dataPrinoLia?.awakeCount.toString())
                    .setForegroundColor(ResourceUtils2.getColor(R.color.color_FFF7DF))
                    .setFontSize(18, true)
                    .space(2)
                    .append(separator)
                    .setFontSize(11, true)
                    .space(2)
                    .append(dataPrinoLia?.awakeAllCount.toString())
                    .setFontSize(11, true)
                    .create()
            }
            fullAwakeView?.let {
                it.visibility = View.VISIBLE
                // The full-level line divides levelReachCount by the same totalCount used in the
                // light line, with an image in place of a text label.
                SpanUtils.with(it)
                    .appendImage(R.drawable.person_icon_gift_level_label_room, 2)
                    .space(10)
                    .append(dataPrinoLia?.levelReachCount.toString())
                    .setForegroundColor(ResourceUtils2.getColor(R.color.color_FFF7DF))
                    .setFontSize(18, true)
                    .space(2)
                    .append(separator)
                    .setFontSize(11, true)
                    .space(2)
                    .append(dataPrinoLia?.totalCount.toString())
                    .setFontSize(11, true)
                    .create()
            }
        } else {
            // GONE removes both lines from the layout, so single-type tabs show only the light
            // line.
            awakeView?.visibility = View.GONE
            fullAwakeView?.visibility = View.GONE
        }
    }
}
