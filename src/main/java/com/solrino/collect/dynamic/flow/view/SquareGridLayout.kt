/*
 * Lays out up to nine images of a timeline item: one image sized by its aspect ratio, four in a
 * two-column grid, and any other count in a three-column grid of square cells. setImageList trims
 * the list, picks the visible cells and any hidden-image count, then reuses, adds or detaches
 * child cells and requests layout. onMeasure recomputes the cell size from the width spec, and
 * onLayout places children by index using the shared cellWidth, cellHeight and gap fields. Tapping
 * a cell opens a preview over all trimmed images, sends an analytics event and notifies the card
 * listeners.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.shared.AppContextHolder
import click.ViewClickListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.data.publish.ImgInfo
import com.solrino.sharedbox.analytics.Analytics
import com.solrino.sharedbox.dynamic.CardClickListener
import com.solrino.sharedbox.dynamic.ImagePreviewHelper
import com.solrino.sharedbox.dynamic.TimelineCardClickListener
import com.solrino.unitydata.TimelineItemResp
import app.config.AppResources

class SquareGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    val TAG: String = SquareGridLayout::class.java.simpleName

    /**
     * Upper bound on the long-to-short side ratio used when sizing a single image. The default is
     * 1.5.
     */
    var mSignalCriticalRatio: Double
    /**
     * Long-side length of a single image. The default is 70% of the content width.
     */
    var mSignalImageLength: Double

    /**
     * Screen width minus 12 dp on each side. It is used as the width when the measure spec is not
     * EXACTLY.
     */
    private val mContentWidth: Double
    private var cellWidth = 0.0
    private var cellHeight = 0.0
    private var gap: Int
    /**
     * Every cell view ever created, indexed by position. Cells detached from the layout can be
     * added back later without being inflated again.
     */
    private val mItemViews: MutableList<View> = ArrayList()
    /**
     * Maximum number of visible cells. Zero or a negative value such as the default -1 means no
     * limit. Values above 9 are cut to 9 on the next setImageList.
     */
    private var imgLimitCount: Int
    private var itemClickListener: ImagePreviewHelper? = null
    /**
     * mVisibleImages is what gets measured and bound. mAllImages can hold more images and is what
     * the preview receives.
     */
    private var mVisibleImages: List<ImgInfo>? = null
    private var mAllImages: List<ImgInfo>? = null
    private var contentClickListener: CardClickListener? = null
    private var timelineCardClickListener: TimelineCardClickListener? = null
    private var mTimelineItemResp: TimelineItemResp? = null
    private var eventSource: String? = null

    private fun isListEmpty(list: List<ImgInfo>?): Boolean {
        return list == null || list.isEmpty()
    }

    init {
        // Widths come from the application's display metrics, not from the parent. The default
        // sizes therefore assume the grid spans the screen minus 24 dp of margin.
        val applicationContext = AppContextHolder.instance.context
        val screenWidth = applicationContext.resources.displayMetrics.widthPixels.toDouble()
        val spacing = DensityUtils.dpToPx(applicationContext, 12.0f) * 2.0
        this.mContentWidth = screenWidth - spacing
        this.mSignalImageLength = this.mContentWidth * 0.7
        this.mSignalCriticalRatio = 1.5
        this.gap = DensityUtils.dpToPx(applicationContext, 6.0f)
        this.imgLimitCount = -1
        this.itemClickListener = ImagePreviewHelper()
    }

    fun setGap(gap: Int) {
        this.gap = gap
    }

    fun setImgLimitCount(imgLimitCount: Int) {
        this.imgLimitCount = imgLimitCount
    }

    fun setItemOnClickListener(itemClickListener: ImagePreviewHelper?) {
        this.itemClickListener = itemClickListener
    }

    fun setSignalCriticalRatio(signalCriticalRatio: Double) {
        this.mSignalCriticalRatio = signalCriticalRatio
    }

    fun setSignalImageLength(signalImageLength: Double) {
        this.mSignalImageLength = signalImageLength
    }

    fun setTimelineCardClickListener(timelineCardClickListener: TimelineCardClickListener?) {
        this.timelineCardClickListener = timelineCardClickListener
    }

    fun setImageList(timelineItemResp: TimelineItemResp, nickname: String?) {
        // The second argument becomes the event source of the three-argument overload, which gets
        // no card click listener.
        this.setImageList(timelineItemResp, nickname, null)
    }

    fun setImageList(
        timelineItemResp: TimelineItemResp?,
        source: String?,
        contentClickListener: CardClickListener?
    ) {
        mTimelineItemResp = timelineItemResp
        eventSource = source
        this.contentClickListener = contentClickListener

        val imgList = timelineItemResp?.imgTxtResp?.imgList

        // A null or empty list hides the whole grid and leaves earlier cells and sizes as they
        // were.
        if (isListEmpty(imgList)) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        var images = imgList!!
        // At most nine images are kept; for example, 12 images become the first 9.
        if (images.size > 9) {
            images = images.subList(0, 9)
        }

        if (imgLimitCount > 9) {
            imgLimitCount = 9
        }
        mAllImages = images

        // Number of images hidden beyond the limit, shown as a badge on the last cell
        var more = 0
        val limit = imgLimitCount
        // Example: with a limit of 3 and 7 images, 3 cells stay visible and more = 4 is shown on
        // the third cell.
        if (limit > 0 && images.size > limit) {
            more = images.size - limit
            images = images.subList(0, limit)
        }
        mVisibleImages = images

        // Sizes are set here so that bindItemView can request images at the expected cell size
        // before onMeasure runs.
        if (images.size == 1) {
            computeSingleImageSize()
        } else {
            computeCellSize()
        }

        val imageList = images
        val newSize = imageList.size
        val childCount = childCount

        // Cells are reused by position. When the list grows, missing cells are appended from the
        // cache or freshly inflated. When it shrinks, cells beyond the new size are detached from
        // their parent but kept in mItemViews.
        if (newSize >= childCount) {
            for (i in 0 until newSize) {
                if (i >= childCount) {
                    addItemView(i)
                }
                val child = getChildAt(i)
                bindItemView(child, imageList[i], i, more)
            }
        } else {
            for (i in 0 until childCount) {
                if (i < newSize) {
                    val child = getChildAt(i)
                    bindItemView(child, imageList[i], i, more)
                } else {
                    val view = mItemViews[i]
                    (view.parent as ViewGroup).removeView(view)
                }
            }
        }

        requestLayout()
    }

    private fun addItemView(index: Int) {
        // A cached view is reused as is. Only a newly created view gets a click listener, and that
        // listener captures this index. The only caller adds cells in increasing order at the end,
        // so the index matches the cell's position.
        val view = if (index < mItemViews.size) {
            mItemViews[index]
        } else {
            val newView = getNewItemView()
            // If itemClickListener is null when a cell is created, that cell gets no click
            // handling at all, including the card and analytics callbacks.
            if (itemClickListener != null) {
                newView.setOnClickListener(object : ViewClickListener() {
                    override fun onViewClick(clickedView: View) {
                        // The order is: card click first, then the preview on the tapped index
                        // over mAllImages, then the analytics event, and last the timeline card
                        // callback with the current item.
                        contentClickListener?.onCardClick()
                        itemClickListener?.let { helper ->
                            helper.showImagePreview(
                                clickedView,
                                index,
                                mAllImages,
                                mTimelineItemResp?.dataLogin?.nickname
                            )
                        }
                        mTimelineItemResp?.let { resp ->
                            Analytics.trackEvent("contentconsume_click", eventSource, resp)
                        }
                        timelineCardClickListener?.onTimelineCardClick(clickedView, mTimelineItemResp)
                    }
                })
            }
            mItemViews.add(newView)
            newView
        }
        addView(view)
    }

    private fun computeCellSize() {
        // Three square columns with two gaps between them. For example, a 1032 px content width
        // and an 18 px gap give 332 px cells.
        cellHeight = (mContentWidth - gap * 2) / 3.toDouble()
        cellWidth = cellHeight
    }

    // Sizes a single image by its aspect ratio, capped at mSignalCriticalRatio
    private fun computeSingleImageSize() {
        val images = mVisibleImages
        if (images?.isNotEmpty() == true) {
            val firstImage = images[0]
            firstImage ?: return
            var imgWidth = firstImage.width.toDouble()
            var imgHeight = firstImage.height.toDouble()

            // Missing or non-positive dimensions fall back to a square of mSignalImageLength,
            // which gives ratio 1 and a square cell.
            if (imgWidth <= 0.0 || imgHeight <= 0.0) {
                imgWidth = mSignalImageLength
                imgHeight = imgWidth
            }

            // Swapping makes width the long side so the ratio is at least 1. The flag remembers
            // the orientation so the result goes to the right axis.
            val swapped = imgWidth < imgHeight
            if (swapped) {
                val temp = imgWidth
                imgWidth = imgHeight
                imgHeight = temp
            }

            // Example: a 400 by 1000 image is swapped to 1000 by 400, giving ratio 2.5, capped to
            // 1.5. With a 700 px long side the cell is 700 px tall and about 467 px wide.
            val ratio = imgWidth / imgHeight
            val calc = mSignalImageLength / Math.min(mSignalCriticalRatio, ratio)

            if (swapped) {
                cellHeight = mSignalImageLength
                cellWidth = calc
            } else {
                cellWidth = mSignalImageLength
                cellHeight = calc
            }

            clampCellSize(firstImage)
        }
    }

    /**
     * Images with both sides at least 200 px are never shown larger than their own pixel size.
     * Each axis is clamped on its own. Smaller images keep the computed size.
     */
    private fun clampCellSize(imgInfo: ImgInfo?) {
        imgInfo ?: return
        if (imgInfo.width < 200 || imgInfo.height < 200) return
        if (cellWidth > imgInfo.width) cellWidth = imgInfo.width.toDouble()
        if (cellHeight > imgInfo.height) cellHeight = imgInfo.height.toDouble()
    }

    /**
     * The cell size is recomputed from the exact width, or from the content width otherwise. It
     * always divides by 3, so a four-image grid uses the same cell size as a nine-image one.
     */
    private fun measureGrid(widthSpec: Int, columns: Int) {
        val availableWidth = if (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthSpec).toDouble()
        } else {
            mContentWidth
        }

        val totalGap = gap * 2
        cellHeight = (availableWidth - totalGap) / 3.toDouble()
        cellWidth = cellHeight

        val images = mVisibleImages!!
        val imageCount = images.size
        // Example: 7 images in 3 columns give lastRow = 2, so the height is 3 cells plus 2 gaps.
        // The width uses the smaller of the image count and the column count.
        val lastRow = (imageCount - 1) / columns
        val totalHeight = (lastRow + 1) * cellHeight + lastRow * gap

        val maxCols = if (imageCount < columns) imageCount else columns
        val measuredWidth = maxCols * cellWidth + (maxCols - 1) * gap

        for (i in 0 until imageCount) {
            getChildAt(i)?.measure(
                MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
            )
        }

        // The height spec is not consulted, and the width spec only sets the cell size. The
        // reported size always comes from the grid content.
        setMeasuredDimension(measuredWidth.toInt(), totalHeight.toInt())
    }

    /**
     * The single-image size ignores both measure specs and comes only from the image's ratio and
     * the single-image fields.
     */
    private fun measureSingleImage() {
        computeSingleImageSize()
        getChildAt(0)?.measure(
            MeasureSpec.makeMeasureSpec(cellWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(cellHeight.toInt(), MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(cellWidth.toInt(), cellHeight.toInt())
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        // Placement depends on the number of attached children. One child fills the single-image
        // cell, four form a 2 by 2 grid, and other counts fill rows of three. For example, index 5
        // in three columns is row 1, column 2.
        when {
            childCount == 1 -> {
                getChildAt(0).layout(0, 0, cellWidth.toInt(), cellHeight.toInt())
            }
            childCount == 4 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val col = i % 2
                    val row = i / 2
                    val left = col * (cellWidth + gap)
                    val top = row * (cellHeight + gap)
                    child.layout(left.toInt(), top.toInt(), (left + cellWidth).toInt(), (top + cellHeight).toInt())
                }
            }
            childCount > 1 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    val col = i % 3
                    val row = i / 3
                    val left = col * (cellWidth + gap)
                    val top = row * (cellHeight + gap)
                    child.layout(left.toInt(), top.toInt(), (left + cellWidth).toInt(), (top + cellHeight).toInt())
                }
            }
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With no images, the view takes the default size from the specs. This is also the state
        // before setImageList is first called.
        if (isListEmpty(mVisibleImages)) {
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthSpec),
                getDefaultSize(suggestedMinimumHeight, heightSpec)
            )
            return
        }

        when (mVisibleImages!!.size) {
            1 -> measureSingleImage()
            4 -> measureGrid(widthSpec, 2)
            else -> measureGrid(widthSpec, 3)
        }
    }

    protected fun getNewItemView(): View {
        // The cell is inflated without a parent, so addView later gives it default layout params.
        // Clipping to the outline keeps the image inside the frame's outline.
        val inflater = LayoutInflater.from(context)
        val card = inflater.inflate(AppResources.LayoutRes.layout_nine_grid_item, null, false)
        card.findViewById<View>(AppResources.IdRes.fl_nine_grid).clipToOutline = true
        return card
    }

    protected fun bindItemView(child: View?, imgInfo: ImgInfo, position: Int, extraCount: Int) {
        // The cell must be a FrameLayout whose first three children are the image, a shade image
        // and a count TextView. If the first two are not ImageViews, the cell is left unbound.
        if (child !is FrameLayout) return
        val imgView = child.getChildAt(0)
        val shadeImg = child.getChildAt(1)
        val badge = child.getChildAt(2) as TextView

        if (imgView !is ImageView || shadeImg !is ImageView) return

        imgView.id = position
        val url = imgInfo.url

        // With a limit, only the last allowed cell shows the count badge, and its shade is hidden.
        // Other cells show the shade only when DensityUtils.isValidUrl accepts the URL. Without a
        // limit, the badge visibility is left unchanged.
        if (imgLimitCount > 0) {
            if (extraCount > 0 && position == imgLimitCount - 1) {
                val countText = String.format(
                    context.resources.getString(AppResources.StringRes.base_nine_grid_count),
                    extraCount
                )
                badge.text = countText
                badge.visibility = VISIBLE
                shadeImg.visibility = GONE
            } else {
                shadeImg.visibility = if (DensityUtils.isValidUrl(url)) VISIBLE else GONE
                badge.visibility = GONE
            }
        } else {
            shadeImg.visibility = if (DensityUtils.isValidUrl(url)) VISIBLE else GONE
        }

        // Once a cell size has been computed, the loader gets that exact size. Before then, a
        // fixed fallback size is passed with the same placeholder colour.
        if (cellWidth > 0 && cellHeight > 0) {
            val options = ImageOptions.create()
                .setSize(cellWidth.toInt(), cellHeight.toInt())
                .setPlaceholder(AppResources.Color2.color_f4f4f4)
            ImageLoader2.getInstance().displayImage(imgView, url, options)
        } else {
            ImageLoader2.getInstance().displayWithPlaceholder(imgView, url, AppResources.Color2.color_f4f4f4, 600, 238)
        }
    }

    interface ItemClickListener {
        fun onItemClick(clickedView: View?, position: Int, images: List<ImgInfo>?, source: String?)
    }
}
