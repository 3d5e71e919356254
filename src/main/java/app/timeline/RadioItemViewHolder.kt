/*
 * Shows a timeline entry's radioDramaResp in the download-item row, and adds a refund button and
 * two click callbacks based on position. Construction wires the refund view and the subtitle
 * layout to those callbacks. bind then sets the placeholder from the item type, picks the symbol
 * icon, toggles the subtitle and arrow, and styles the refund button from refundableStatus. Until
 * callers set returnClickListener or subTitleClickListener, clicks do nothing.
 */
package app.timeline

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.download.viewholder.DownloadItemViewHolder
import app.time.TimeFormatter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.person.R2
import com.solrino.sharedbox.ext.setGone
import com.solrino.sharedbox.ext.show
import com.solrino.unitydata.TimelineItemResp
import skin.support.SkinResourceHelper

class RadioItemViewHolder(itemView: View) : DownloadItemViewHolder<TimelineItemResp>(itemView) {

    /**
     * Looked up by id in bindViews; it stays null if the layout lacks that view, and every use of
     * it is null-safe.
     */
    private var returnBeanView: TextView? = null

    /**
     * Receives the holder's adapterPosition at click time, so the caller must map that position
     * back to its own list.
     */
    var returnClickListener: ((Int) -> Unit)? = null

    var subTitleClickListener: ((Int) -> Unit)? = null

    init {
        bindViews()
    }

    /**
     * Reads adapterPosition when the click happens, not at bind time, so the position reflects any
     * later moves of the row.
     */
    private fun dispatchReturnClick(view: View) {
        returnClickListener?.invoke(adapterPosition)
    }

    private fun dispatchItemClick(view: View) {
        subTitleClickListener?.invoke(adapterPosition)
    }

    fun bindViews() {
        returnBeanView = itemView.findViewById(R2.id.tv_return_bean)
        returnBeanView?.setOnClickListener { view -> dispatchReturnClick(view) }
        subTitleLayout?.setOnClickListener { view -> dispatchItemClick(view) }
        symbolIcon?.visibility = View.VISIBLE
    }

    override fun bind(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        val radioDramaResp = resp?.radioDramaResp ?: return
        itemView.visibility = View.VISIBLE

        // Both flags come from the outer resp, not from radioDramaResp, and they drive both the
        // placeholder and the symbol fallback below.
        val itemTypeMusic = resp.isItemTypeSingle
        val itemTypeVoice = resp.isItemTypeVoice
        val placeHolderRes =
            if (itemTypeMusic || itemTypeVoice) R2.drawable.base_bg_default_placeholder_album else R2.drawable.base_bg_default_placeholder_radio
        // Single and voice items use the album placeholder; everything else uses the radio placeholder.
        coverOptions.placeholder(placeHolderRes)

        ImageLoader2.getInstance().displayImage(coverIcon, radioDramaResp.coverPic, coverOptions)

        // Priority order: a non-empty mark URL wins, then the music symbol, then the voice symbol;
        // if none applies, the icon is hidden.
        if (!TextUtils.isEmpty(radioDramaResp.markUrl)) {
            symbolIcon.show()
            ImageLoader2.getInstance().displayImage(symbolIcon, radioDramaResp.markUrl, smallCoverOptions)
        } else if (itemTypeMusic) {
            symbolIcon?.visibility = View.VISIBLE
            symbolIcon?.setImageResource(R2.drawable.person_lane_collect_symbol_music)
        } else if (itemTypeVoice) {
            symbolIcon?.visibility = View.VISIBLE
            symbolIcon?.setImageResource(R2.drawable.person_lane_collect_symbol_voice)
        } else {
            symbolIcon?.visibility = View.GONE
        }

        titleView?.text = radioDramaResp.title

        // An empty or null buy text hides the whole subtitle layout and the arrow; otherwise the
        // arrow shows only when a memorial number exists.
        if (TextUtils.isEmpty(radioDramaResp.showBuyText)) {
            subTitleLayout?.visibility = View.GONE
            arrowIcon?.setGone()
        } else {
            subTitleView?.text = radioDramaResp.showBuyText
            val memorialNoResp = radioDramaResp.radioDramaMemorialNoResp

            arrowIcon?.visibility =
                if (memorialNoResp != null && memorialNoResp.hasMemorialNo()) View.VISIBLE else View.GONE

            subTitleLayout?.visibility = View.VISIBLE
        }

        descView?.text = TimeFormatter.formatTimeNoSecond(radioDramaResp.buyTime)

        // Refund button: 1 shows the already-returned label, 2 shows the return action, anything else hides it
        when (radioDramaResp.refundableStatus) {
            // Status 0 hides the button the same way as the else branch.
            0 -> returnBeanView?.visibility = View.GONE
            // Each styled state sets the text, colour and background, so a recycled row that
            // switches between status 1 and status 2 is fully restyled.
            1 -> {
                returnBeanView?.visibility = View.VISIBLE
                SkinResourceHelper.setTextColor(returnBeanView, R2.color.color_989A9B)
                returnBeanView?.text = ResourceUtils2.getString(R2.string.person_has_return_radio_bean)
                returnBeanView?.setBackgroundResource(R2.drawable.person_rect_989a9b_c6_border)
            }
            2 -> {
                returnBeanView?.visibility = View.VISIBLE
                returnBeanView?.text = ResourceUtils2.getString(R2.string.person_return_radio_bean)
                SkinResourceHelper.setTextColor(returnBeanView, R2.color.person_color_skin_9A57FF)
                returnBeanView?.setBackgroundResource(R2.drawable.person_rect_915af6_c6_border)
            }
            else -> returnBeanView?.visibility = View.GONE
        }

        resizeSymbolIcon()
    }
}
