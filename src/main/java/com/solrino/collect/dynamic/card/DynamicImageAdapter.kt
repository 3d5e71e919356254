/*
 * Shows a post's images in a RecyclerView. Each row's image view is sized to fit the image's own
 * width and height inside a bounding box, and the image URL is loaded into it. The box starts as
 * the full screen width by 200dp, and setImageSize replaces it and rebinds every row. Each row's
 * click listener reads the row position from the view tag written during binding. It then opens an
 * image preview with the whole list, starting at that position, and passes the nickname from the
 * item stored by setData.
 */
package com.solrino.collect.dynamic.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.collect.dynamic.flow.utils.DisplaySizeHelper
import com.solrino.data.publish.ImgInfo
import com.solrino.router.jump.extra.ImagePreviewData
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import app.jump.JumpServiceHub
import listener.ViewClickListener
import res.R

/**
 * 动态图片
 */
class DynamicImageAdapter : BaseListAdapter<ImgInfo>() {
    /**
     * Read only when an image is clicked, to pass the poster's nickname to the preview; written by
     * setData.
     */
    private var timelineItem: TimelineItemResp? = null
    /**
     * Width and height of the bounding box; sizing is skipped unless both are positive.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * One options object held by the adapter; each bind calls resize on it with that row's final
     * size just before loading.
     */
    private var displayOptions: ImageOptions? = null

    init {
        itemWidth = DensityUtils.getScreenWidth()
        itemHeight = DensityUtils.dip2px(200)
    }

    override fun onCreateItemViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Replaced every time a holder is created, so every row uses the most recently built
        // options.
        displayOptions =
            ImageOptions.create()
                .defaultSize(110, 50)
                .placeholderColor(R.color.color_f4f4f4)

        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(
            R.layout.dynamic_detail_double_item_image,
            parent,
            false
        )
        // The listener captures only the parent and the adapter, so the position must come from
        // the view tag at click time.
        itemView.setOnClickListener(ImageClickListener(parent, this))
        return BaseViewHolder(itemView)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        viewType: Int,
    ) {
        super.bindItemClickListeners(holder, position, viewType)
        val itemView = holder?.itemView
        // With no item at this position the row keeps its previous tag and image.
        val imgInfo = getItem(position) ?: return

        // Written on every bind so that a recycled row reports its current position, not the one
        // it was created for.
        itemView?.tag = position

        if (holder is BaseViewHolder) {
            val imageView = holder.findView<ImageView>(R.id.iv_dynamic_image)
            val layoutParams = imageView.layoutParams

            val oldWidth = imgInfo.width
            val oldHeight = imgInfo.height

            // When the box is not positive the layout params stay as they were, and the load below
            // uses their current size.
            if (this.itemWidth > 0 && this.itemHeight > 0) {
                val size =
                    DisplaySizeHelper.instance.fitInside(
                        oldWidth, oldHeight,
                        this.itemWidth, this.itemHeight
                    )
                // If either returned dimension is zero or negative, the row falls back to the full
                // box size.
                if (size[0] > 0 && size[1] > 0) {
                    layoutParams.width = size[0]
                    layoutParams.height = size[1]
                } else {
                    layoutParams.width = itemWidth
                    layoutParams.height = itemHeight
                }
                imageView.layoutParams = layoutParams
            }

            // The load request is resized to the size the view was just given.
            displayOptions?.resize(layoutParams.width, layoutParams.height)
            ImageLoader2.getInstance().load(imageView, imgInfo.url, displayOptions)
        }
    }

    class ImageClickListener(private val viewGroup: ViewGroup, private val adapter: DynamicImageAdapter) : ViewClickListener() {
        override fun onSingleClick(v: View?) {
            // The tag is an Int only after a bind, so clicks on an unbound row do nothing.
            val position = v?.tag
            if (position is Int) {
                JumpServiceHub.getInstance().appJumpService.jumpToImagePreview(
                    viewGroup.context,
                    adapter.buildPreviewList(),
                    position,
                    adapter.timelineItem?.dataLogin?.nickname       // 图片预览页面，显示当前动态用户的昵称
                )
            }
        }
    }

    /**
     * 构建图片预览下的list数据
     */
    private fun buildPreviewList(): java.util.ArrayList<ImagePreviewData>? {
        val dataList = this@DynamicImageAdapter.dataList
        dataList?.let {
            val imageDatas: MutableList<ImagePreviewData> = java.util.ArrayList()
            for (imgInfo in it) {
                imageDatas.add(ImagePreviewData(imgInfo.url, imgInfo.width, imgInfo.height))
            }
            // The cast holds because the list was created as a java.util.ArrayList.
            return imageDatas as java.util.ArrayList<ImagePreviewData>
        }
        // Null when the adapter has no data list.
        return null
    }

    fun setData(timelineItem: TimelineItemResp?, data: List<ImgInfo>? = null) {
        // The item is stored before setDataList so rows bound by it see the new owner.
        this.timelineItem = timelineItem
        setDataList(data)
    }

    /**
     * 大小
     */
    fun setImageSize(width: Int, height: Int) {
        this.itemWidth = width
        this.itemHeight = height
        // Every row is rebound so the new box applies to rows already on screen.
        notifyDataSetChanged()
    }

}
