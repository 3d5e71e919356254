/*
 * Shows teenager square items as cards whose cover aspect ratio is chosen from the item's size,
 * with the cover image loaded at the card's pixel size. Binding runs from bindItemClickListeners:
 * bindItem picks a ratio through ratioTag, applies it to the cover with a ConstraintSet, and sizes
 * the image request from calcCardWidth and calcCoverHeight. appendData grows the list and notifies
 * only the new range. A footer is always present, and onViewAttachedToWindow makes content cards
 * take one column of a staggered grid while other rows span the full width.
 */
package com.solrino.person.youth

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R

/**
 * 青少年广场信息流列表适配器
 *
 */
class TeenagerSquareAdapter(private val context: Context) :
    BaseListAdapter<DataTeenagerMode>() {
    val spanCount = 1
    /**
     * Equal width and height, so items that do not use their own size get a 1:1 cover.
     */
    private val defaultSize = 180;

    override fun onCreateItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_teenager_square, parent, false)
        return TeenagerItemHolder(view)
    }

    private fun bindItem(holder: TeenagerItemHolder, item: DataTeenagerMode) {
        // Only type 2 takes its own width and height; type 105 and every other type keep the
        // square default.
        var width = defaultSize
        var height = defaultSize
        when (item.type) {
            2 -> {
                //按条目自身宽高计算封面比例
                holder.videoTag.visibility = View.VISIBLE
                width = item.width
                height = item.height
            }
            105 -> {
                holder.videoTag.visibility = View.GONE
            }
        }

        // The "h," prefix in a ConstraintLayout dimension ratio makes the height follow the width.
        val ratio = ratioTag(width, height)
        // The constraints are cloned, only the cover's ratio is changed, and they are applied
        // back. This runs on every bind because holders are recycled.
        val set = ConstraintSet()
        set.clone(holder.contentLayout)
        set.setDimensionRatio(holder.coverImage.id, ratio)
        set.applyTo(holder.contentLayout)

        // The resize matches the displayed card, so the loader decodes the image at the size it is
        // drawn.
        val cardWidth = calcCardWidth(context)
        val coverHeight = calcCoverHeight(context, ratio)
        ImageLoader2.getInstance().load(
            holder.coverImage,
            item.background,
            ImageOptions.create()
                .placeholder(R.color.color_f4f4f4)
                .resize(cardWidth, coverHeight),
        )
        holder.titleText.text = item.title

    }


    /**
     * For example, with a width of 495: "h,16:9" gives 495*9/16 = 278 after integer division,
     * "h,9:16" gives 880, and any other ratio gives 495.
     */
    private fun calcCoverHeight(context: Context, ratio: String): Int {
        val w = calcCardWidth(context)
        val h = if ("h,16:9" == ratio) {
            w * 9 / 16
        } else if ("h,9:16" == ratio) {
            w * 16 / 9
        } else {
            w
        }
        return h
    }

    /**
     * Two columns after 30dp of margin. For example, a 1080 px screen where 30dp is 90 px gives
     * (1080-90)/2 = 495.
     */
    private fun calcCardWidth(context: Context): Int {
        val screenWidth = DensityUtils.getScreenWidth(context)
        val itemMarginPx = DensityUtils.dip2px(context, 30f)
        return (screenWidth - itemMarginPx) / 2
    }


    /**
     * Non-positive sizes return 1:1 before the division. Otherwise 2000x1000 (2.0) gives 16:9,
     * 1000x2000 (0.5) gives 9:16, and 800x600 (1.33) gives 1:1.
     */
    private fun ratioTag(width: Int, height: Int): String {
        if (width <= 0 || height <= 0) {
            return "h,1:1"
        }
        val ratio = width.toFloat() / height
        if (ratio >= 16f / 9) {
            return "h,16:9"
        } else if (ratio <= 9f / 16) {
            return "h,9:16"
        }
        return "h,1:1"
    }


    /**
     * Null is ignored. Appending 15 items to 20 notifies positions 20 to 34, so the existing rows
     * are not rebound.
     */
    fun appendData(data: List<DataTeenagerMode>?) {
        data?.let {
            val start = dataList.size
            dataList = dataList + data
            notifyItemRangeInserted(start, data.size)
        }
    }

    override fun shouldAnimateFooter(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return true
    }

    /**
     * Item content is bound here along with the click listeners; if getItem returns null, the
     * holder keeps its previous content.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, startPosition: Int) {
        super.bindItemClickListeners(holder, position, startPosition)
        if (holder is TeenagerItemHolder) {
            val item = getItem(position)
            item?.let {
                bindItem(holder, item)
            }
        }
    }

    /**
     * Only takes effect when the RecyclerView uses a StaggeredGridLayoutManager.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            //内容条目占单列，其它条目占满整行
            if (holder is TeenagerItemHolder) {
                layoutParams.isFullSpan = false
            } else {
                layoutParams.isFullSpan = true
            }
        }
    }

    class TeenagerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentLayout: ConstraintLayout = itemView.findViewById(R.id.cl_content)
        val coverImage: AppCompatImageView = itemView.findViewById(R.id.iv_cover)
        val videoTag: AppCompatImageView = itemView.findViewById(R.id.iv_video_tag)
        val dramaTag: AppCompatTextView = itemView.findViewById(R.id.tv_drama_tag)
        val titleText: AppCompatTextView = itemView.findViewById(R.id.tv_title)
    }
}
