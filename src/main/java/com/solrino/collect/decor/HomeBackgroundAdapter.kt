/*
 * Feeds a RecyclerView with background picture cards. Each card shows its item's preview picture
 * and a PackTagView. The tag view gets the same page-wide values for every row, stored by
 * setPageData. onCreateViewHolder computes the card size and image options before it builds the
 * holder, and the holder's init and onBindViewHolder then read those shared fields. Selection is
 * tracked in selectedPosition, which selectPosition sets and binding resyncs from items flagged as
 * selected.
 */
package com.solrino.collect.decor

import decor.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.collect.decor.network.data.DataBackgroundPic
import com.solrino.collect.decor.view.PackTagView
import com.solrino.sharedbox.utils.DensityUtils
import kotlin.math.roundToInt

class HomeBackgroundAdapter : BaseRecyclerAdapter<DataBackgroundPic>() {

    private var pageId: Long = 0
    private var primaryCount = 0
    private var secondaryCount = 0
    private var timestamp: Long = 0
    /**
     * -1 means nothing has been selected yet.
     */
    private var selectedPosition = -1

    private var cardHeight = 0
    private var nameText: String? = ""
    private var descText: String? = ""
    private var tagText: String? = ""
    private var extraText: String? = ""
    private var imageOptions: ImageOptions? = null

    fun selectPosition(position: Int, selected: Boolean) {
        // The old flag is cleared before the new one is set, so selecting 3 after 1 leaves only
        // item 3 flagged; with selected false, position is still remembered, though unflagged.
        getItem(selectedPosition)?.setIsSelect(0)
        getItem(position)?.setIsSelect(if (selected) 1 else 0)
        selectedPosition = position
    }

    /**
     * Only stores the values and does not notify the adapter, so visible rows show them on their
     * next bind.
     */
    fun setPageData(
        id: Long,
        name: String?,
        desc: String?,
        primary: Int,
        secondary: Int,
        tag: String?,
        time: Long,
        extra: String?
    ) {
        pageId = id
        nameText = name
        descText = desc
        primaryCount = primary
        secondaryCount = secondary
        tagText = tag
        this.timestamp = time
        extraText = extra
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val data = getItem(position) ?: return

        if (holder is HomeBackgroundViewHolder) {
            ImageLoader2.getInstance().display(
                holder.coverImage,
                data.previewPic,
                imageOptions
            )

            holder.tagView.setData(
                pageId,
                nameText,
                descText,
                primaryCount,
                secondaryCount,
                tagText,
                timestamp,
                extraText
            )

            // Keeps selectedPosition in line with the item flags, so a later selectPosition clears
            // the right row.
            if (data.isSelect) {
                selectedPosition = holder.adapterPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.decor_layout_home_bg_card, parent, false)

        // DensityUtils.density scaled by 0.8 and rounded; for example, 450 gives 360, and the
        // height becomes 360 × 2.267 = 816.12, rounded to 816.
        val itemSizePx = (DensityUtils.density * 0.8f).roundToInt()
        cardHeight = (itemSizePx * 2.267f).roundToInt()

        // Rebuilt on each holder creation and shared by all binds, so it holds the latest computed
        // size.
        imageOptions = ImageOptions.create()
            .resize(itemSizePx, cardHeight)
            .cornerRadius(DeviceUtils.getCornerRadius())

        return HomeBackgroundViewHolder(view)
    }

    /**
     * Declared inner so init can read cardHeight, which onCreateViewHolder sets just before
     * constructing the holder.
     */
    inner class HomeBackgroundViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var coverImage: ImageView = itemView.findViewById(R.id.home_page_bg)
        var tagView: PackTagView = itemView.findViewById(R.id.home_page_tag)
        var backgroundContainer: View = itemView.findViewById(R.id.cl_home_page_bg)

        init {
            val params = coverImage.layoutParams
            // The height is forced only when the inflated view already has layout params.
            if (params != null) {
                params.height = cardHeight
            }
            // Makes the container clip its children to its outline, so the cover follows the
            // container's shape.
            backgroundContainer.clipToOutline = true
        }
    }
}
