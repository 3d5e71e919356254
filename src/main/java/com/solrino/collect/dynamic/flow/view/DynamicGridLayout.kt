/*
 * Lays out a timeline card's images either as one image sized from its aspect ratio or as a grid
 * of equal square cells, three to a row. setImageList stores the card, trims the list to the limit
 * count and precomputes the cell sizes. It then reuses or inflates child views by index, binds
 * each image and requests layout. onMeasure recomputes the sizes for the single or grid case, and
 * onLayout places children from the itemWidth/itemHeight fields that measuring left behind, so the
 * size fields are state shared across all these steps. Inflated cells are cached in itemViews and
 * reused by position.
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
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.dynamic.flow.utils.DisplaySizeHelper
import com.solrino.data.publish.ImgInfo
import com.solrino.common.analytics.Analytics
import com.solrino.sharedbox.dynamic.CardClickListener
import com.solrino.sharedbox.dynamic.ImagePreviewHelper
import com.solrino.sharedbox.dynamic.TimelineCardClickListener
import com.solrino.unitydata.TimelineItemResp
import listener.BaseClickListener
import app.config.AppResources

/**
 * 动态卡片九宫格图片布局
 */
class DynamicGridLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * log打印标识
     */
    val TAG: String = "DynamicGridLayout"

    /**
     * 默认图片尺寸， 单位像素（当图片为单个，且未指定图片尺寸的情况下）
     */
    private var defaultWidth = DensityUtils.dpToPx(AppContextHolder.instance.context, 130f)

    /**
     * 动态列表中小图尺寸
     */
    private val smallSize = DensityUtils.dpToPx(AppContextHolder.instance.context, 140f)

    /**
     * 动态卡片列表中大图尺寸
     */
    private val largeSize = DensityUtils.dpToPx(AppContextHolder.instance.context, 209f)

    /**
     * 横向单图的基准高度
     */
    private val squareSize = smallSize

    /**
     * 动态正文垂直最大比例
     */
    var SIGNAL_VERTICAL_MAX_RATIO = 0.6698565f

    /**
     * 动态正文单图理论出的最小比例
     */
    var SIGNAL_VERTICAL_MIN_RATIO = 2.0f / 6.0f

    /**
     * 动态正文单图理论出的最大比例
     */
    var SIGNAL_HORIZONTAL_MAX_RATIO = 3.0f

    /**
     * 自定义九宫格布局最大宽度
     */
    private val screenContentWidth =
        (AppContextHolder.instance.context.resources.displayMetrics.widthPixels -
            DensityUtils.dpToPx(
                AppContextHolder.instance.context,
                12f
            ) * 2).toDouble()

    /**
     * 容器总宽度
     */
    private var totalWidth = screenContentWidth

    /**
     * 单个图片最终尺寸
     */
    private var itemWidth = 0.0
    /**
     * Written by computeSingleImageSize, updateItemSizes and measureGrid, and read by onLayout and
     * bindImageWithCount; both stay 0 until one of those has run.
     */
    private var itemHeight = 0.0

    /**
     * 图片之间间隔
     */
    private var gapPx = DensityUtils.dpToPx(AppContextHolder.instance.context, 6f)

    /**
     * 显示数据列表
     */
    private var imageList: List<ImgInfo>? = null

    /**
     * 所有数据列表
     */
    private var allImgList: List<ImgInfo>? = null

    /**
     * 已经被添加过的子item列表
     */
    private val itemViews = ArrayList<View>()

    /**
     * 默认单图的时候最大的尺寸
     */
    private var defaultImageSize = 200f

    /**
     * 最多数量限制 -1为不限制
     */
    private var imgLimitCount = -1

    /**
     * 事件回调
     */
    private var dynamicCallback: CardClickListener? = null

    /**
     * 卡片点击事件
     */
    private var timelineCardClickListener: TimelineCardClickListener? = null

    /**
     * 卡片对象数据
     */
    private var timelineItem: TimelineItemResp? = null

    /**
     * 事件标签
     */
    private var analyticsLabel: String? = null
    /**
     * Click handling is attached to a new cell only when this is non-null at the moment the cell
     * is inflated.
     */
    private var contentClickListener: ImagePreviewHelper? = ImagePreviewHelper()

    /**
     * 重置容器宽度 一般用作单个动态宽度不确定的情况下
     */
    fun setTotalWidth(width: Int) {
        // Does not request layout; the new width is used on the next single-image computation, and
        // by measureGrid only when the width spec is not EXACTLY.
        totalWidth = width.toDouble()
    }

    /**
     * 设置卡片点击事件
     */
    fun setTimelineCardClickListener(listener: TimelineCardClickListener?) {
        timelineCardClickListener = listener
    }

    /**
     * 列表是否为空
     */
    private fun isEmptyList(list: List<ImgInfo>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * Counts the displayed list after trimming to imgLimitCount, not the full list.
     */
    private val isSingleImage: Boolean
        /**
         * 是否是单图
         */
        get() = imageList != null && imageList!!.size == 1

    /**
     * 添加item布局
     */
    private fun addImageItem(i: Int) {
        // A cached view at index i is reused with the listener it got when created; that listener
        // captured the same i, so it still matches the position.
        val itemView = if (i < itemViews.size) {
            itemViews[i]
        } else {
            val newView = newItemView

            if (contentClickListener != null) {
                // The handler reads dynamicCallback, allImgList and timelineItem when tapped, so
                // it reflects the most recent setImageList call rather than the one that created
                // the view.
                newView.setOnClickListener(object : BaseClickListener() {
                    override fun onViewClick(v: View) {
                        if (null != dynamicCallback) {
                            dynamicCallback!!.onCardClick()
                        }
                        // The preview gets index i within allImgList, the untrimmed list, so
                        // positions line up because trimming only drops the tail.
                        contentClickListener?.showImagePreview(
                            v, i, allImgList,
                            timelineItem?.dataLogin?.nickname
                        )
                        if (timelineItem != null) {
                            Analytics.report("contentconsume_click", analyticsLabel, timelineItem)
                        }
                        timelineCardClickListener?.onContentClick(v, timelineItem)
                    }
                })
            }

            itemViews.add(newView)
            newView
        }
        // The view must have no parent here; setImageList detaches surplus views so they can be
        // re-added later.
        addView(itemView)
    }

    /**
     * 更新每个 item 的尺寸
     */
    private fun updateItemSizes() {
        // 容器总宽度减去2个间隔后三等分
        itemWidth = (totalWidth - gapPx * 2) / 3.0
        // Grid cells are square.
        itemHeight = itemWidth
        // Uses the full screen width rather than totalWidth; e.g. a 1080px screen with an 18px gap
        // gives (1080 - 36) / 3 = 348px. It is the fallback decode size in bindImageWithCount.
        defaultImageSize =
            (com.solrino.base.utils.DensityUtils.getScreenWidth() - gapPx * 2) / 3.0f
    }

    /**
     * 计算单个图片最优尺寸
     *
     * @param width 容器宽度，大于0时更新容器总宽度
     */
    private fun computeSingleImageSize(width: Int = 0) {
        if (imageList == null || imageList!!.size == 0) {
            return
        }
        val info = imageList!![0]
        if (info == null) {
            return
        }
        // A width of 0 (the default from setImageList) keeps the current totalWidth.
        if (width > 0 && totalWidth != width.toDouble()) {
            totalWidth = width.toDouble()
        }

        // 当图片信息不全（宽高为0）或者图片宽高相等的时候，展示默认大小
        val w = info.width
        val h = info.height
        // Missing dimensions or a square image fall back to defaultWidth (130dp) on both sides.
        if (w <= 0 || h <= 0 || w == h) {
            itemWidth = defaultWidth.toDouble()
            itemHeight = defaultWidth.toDouble()
            return
        }
        // Width over height, so values below 1 are portrait.
        val ratio = w * 1.0f / h
        if (w < h) { // 竖图
            // Very tall images: height is largeSize and width is held at the minimum ratio, e.g.
            // 100x500 (ratio 0.2) gets 209dp tall and about 69.7dp wide.
            if (ratio < SIGNAL_VERTICAL_MIN_RATIO) {
                itemHeight = largeSize.toDouble()
                itemWidth = itemHeight * SIGNAL_VERTICAL_MIN_RATIO
            } else if (ratio > SIGNAL_VERTICAL_MAX_RATIO) {
                itemWidth = smallSize.toDouble()
                itemHeight = itemWidth / ratio
            } else {
                // Between the two bounds, height is largeSize and width follows the real ratio.
                itemHeight = largeSize.toDouble()
                itemWidth = itemHeight * ratio
            }
        } else { // 横向图片
            // How many squareSize heights fit across the container, e.g. 1056px / 420px (140dp at
            // density 3) is about 2.51.
            val maxR = totalWidth / squareSize
            // Images wider than 3:1 are shown at 3:1.
            val clampedRatio = minOf(ratio, SIGNAL_HORIZONTAL_MAX_RATIO)
            // With those numbers a 3:1 image exceeds 2.51, so it gets 1056px wide and 352px tall;
            // a 2:1 image instead takes the else branch and gets 420px tall and 840px wide.
            if (clampedRatio > maxR) { // 超宽图片
                itemWidth = totalWidth
                itemHeight = itemWidth / clampedRatio
            } else {
                itemHeight = squareSize.toDouble()
                itemWidth = itemHeight * clampedRatio
            }
        }
    }

    /**
     * 测量单个图片
     *
     * @param widthSize 宽度尺寸
     */
    private fun measureSingle(widthSize: Int) {
        // The spec size is passed on, and when positive it replaces totalWidth, so it persists for
        // later calls.
        computeSingleImageSize(widthSize)
        val itemView = getChildAt(0)
        itemView?.measure(
            MeasureSpec.makeMeasureSpec(
                itemWidth.toInt(),
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                itemHeight.toInt(),
                MeasureSpec.EXACTLY
            )
        )
        // The container is exactly the image's size; the height spec is ignored.
        setMeasuredDimension(itemWidth.toInt(), itemHeight.toInt())
    }

    /**
     * 获取动态卡片item布局
     *
     * @return View
     */
    protected val newItemView: View
        get() {
            // Inflated with no root, so its size comes only from the EXACTLY specs given in
            // measureSingle and measureGrid.
            val itemView =
                LayoutInflater.from(context).inflate(
                    AppResources.layout.dynamic_nine_grid_item,
                    null, false
                )
            val gridView = itemView.findViewById<View>(AppResources.id.fl_nine_grid)
            // 按轮廓裁剪
            gridView.clipToOutline = true
            return itemView
        }

    /**
     * 测量多个图片
     *
     * @param widthMeasureSpec  MeasureSpec Int
     * @param cols              列数
     */
    private fun measureGrid(
        widthMeasureSpec: Int,
        cols: Int
    ) {
        // An EXACTLY width spec wins; otherwise the stored totalWidth is used.
        val containerWidth =
            if (MeasureSpec.getMode(widthMeasureSpec) ==
                MeasureSpec.EXACTLY
            ) {
                MeasureSpec.getSize(widthMeasureSpec).toDouble()
            } else {
                totalWidth
            }
        // Cells are always one third of the width minus two gaps, whatever cols is.
        itemHeight = (containerWidth - gapPx * 2) / 3.0f
        itemWidth = itemHeight
        val count = imageList!!.size
        // Ceiling division, e.g. 5 images in 3 columns gives 4 / 3 + 1 = 2 rows and a height of 2
        // cells plus 1 gap.
        val rows = (count - 1) / cols + 1
        val totalHeight = rows * itemHeight + (rows - 1) * gapPx
        // Fewer images than columns shrink the width, e.g. 2 images give 2 cells plus 1 gap.
        val columnCount = if (count < cols) count else cols
        // This local shadows the field, so the totalWidth field is not changed here.
        val totalWidth = itemWidth * columnCount + gapPx * (columnCount - 1)
        for (i in 0 until count) {
            val itemView = getChildAt(i)
            itemView?.measure(
                MeasureSpec.makeMeasureSpec(
                    itemWidth.toInt(),
                    MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(
                    itemHeight.toInt(),
                    MeasureSpec.EXACTLY
                )
            )
        }
        setMeasuredDimension(totalWidth.toInt(), totalHeight.toInt())
    }

    /**
     * 重写测量布局
     *
     * @param widthMeasureSpec  MeasureSpec Int
     * @param heightMeasureSpec MeasureSpec Int
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An empty list falls back to the default size from the specs.
        if (!isEmptyList(imageList)) {
            if (isSingleImage) { // 单图情况
                measureSingle(MeasureSpec.getSize(widthMeasureSpec))
            } else {
                measureGrid(widthMeasureSpec, 3)
            }
        } else {
            setMeasuredDimension(
                getDefaultSize(
                    suggestedMinimumWidth,
                    widthMeasureSpec
                ),
                getDefaultSize(
                    suggestedMinimumHeight, heightMeasureSpec
                )
            )
        }
    }

    /**
     * 布局子view
     */
    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val childCount = childCount
        if (childCount <= 0) {
            return
        }
        // One child sits at the origin, sized by whatever the last measure pass left in
        // itemWidth/itemHeight.
        if (childCount == 1) {
            val child = getChildAt(0)
            child.layout(0, 0, itemWidth.toInt(), itemHeight.toInt())
        } else {
            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // Always three columns, matching the measureGrid call; e.g. i = 4 gives row 1,
                // column 1, left = itemWidth + gap.
                val rows = i / 3
                val columns = i % 3
                val left = columns * (itemWidth + gapPx)
                val top = rows * (itemHeight + gapPx)
                val right = left + itemWidth
                val bottom = top + itemHeight
                childView.layout(
                    left.toInt(),
                    top.toInt(),
                    right.toInt(),
                    bottom.toInt()
                )
            }
        }
    }

    /**
     * 绑定图片视图并缩放图片到合适的尺寸
     *
     * @param itemView View
     * @param image    ImgInfo
     * @param position 图片在列表里的索引
     */
    protected fun bindImage(itemView: View?, image: ImgInfo, position: Int) {
        // An extra of 0 never shows the count overlay.
        bindImageWithCount(itemView, image, position, 0)
    }

    /**
     * 绑定图片视图并缩放图片到合适的尺寸
     *
     * @param itemView View
     * @param image    ImgInfo
     * @param position 图片在列表里的索引
     * @param extra    超过显示数量的剩余数量（当值大于0并且position代表最后一个展示的图片才会显示数字）
     */
    protected fun bindImageWithCount(
        itemView: View?,
        image: ImgInfo,
        position: Int,
        extra: Int
    ) {
        var freshWidth = 0
        var freshHeight = 0
        // Expects a FrameLayout whose children are, in order, the image, the gif badge and the
        // count text; any other view is left untouched.
        if (itemView is FrameLayout) {
            val gridItemView = itemView
            val imageView = gridItemView.getChildAt(0)
            val gifView = gridItemView.getChildAt(1)
            val textView = gridItemView.getChildAt(2) as TextView
            if (imageView is ImageView && gifView is ImageView) {
                imageView.id = position
                val imgUrl = image.url
                if (imgLimitCount > 0) {
                    // The count appears only on the last shown cell when the list was trimmed,
                    // e.g. a limit of 9 with 12 images gives an extra of 3 shown on position 8,
                    // with the gif badge hidden there.
                    if (extra > 0 && position == imgLimitCount - 1) {
                        val showExtraString =
                            context.resources.getString(AppResources.string.base_nine_grid_count)
                        val extraString = String.format(showExtraString, extra)
                        textView.text = extraString
                        textView.visibility = VISIBLE
                        gifView.visibility = GONE
                    } else {
                        gifView.visibility =
                            if (DensityUtils.isGifUrl(
                                    imgUrl
                                )
                            ) {
                                VISIBLE
                            } else {
                                GONE
                            }
                        textView.visibility = GONE
                    }
                } else {
                    // With no limit set, the count text's visibility is left as it was.
                    gifView.visibility =
                        if (DensityUtils.isGifUrl(imgUrl)) VISIBLE else GONE
                }
                // setImageList computes the sizes before binding, so this branch is the usual one;
                // the other branch loads without a size.
                if (itemWidth > 0 && itemHeight > 0) {
                    // 针对单图做适配处理
                    if (isSingleImage) {
                        val scaleSizes = DisplaySizeHelper.instance
                            .getCardSize(context, image.width, image.height)
                        // The helper's size is used only when it returns at least two values.
                        if (scaleSizes.size > 1) {
                            freshWidth = scaleSizes[0]
                            freshHeight = scaleSizes[1]
                        }
                    }
                    // Grid cells, or a single image without a usable size, are decoded at the
                    // square defaultImageSize.
                    if (freshWidth == 0 || freshHeight == 0) {
                        freshWidth = defaultImageSize.toInt()
                        freshHeight = defaultImageSize.toInt()
                    }
                    ImageLoader2.getInstance().load(
                        imageView, imgUrl,
                        ImageOptions.create()
                            .size(freshWidth, freshHeight)
                            .placeholder(
                                AppResources.drawable.bg_placeholder_160_222
                            )
                    )
                } else {
                    ImageLoader2.getInstance().loadWithPlaceholder(
                        imageView,
                        imgUrl,
                        AppResources.drawable.bg_placeholder_160_222,
                        600, 238
                    )
                }
            }
        }
    }

    /**
     * 设置显示图片
     *
     * @param item TimelineItemResp
     */
    fun setImageList(item: TimelineItemResp, label: String?) {
        // Binds with no card click callback.
        setImageList(item, label, null)
    }

    fun setImageList(
        item: TimelineItemResp?,
        label: String?,
        event: CardClickListener? =
            null
    ) {
        // Stored before the empty check, so cell click handlers read the current card even when
        // nothing is shown.
        timelineItem = item
        analyticsLabel = label
        dynamicCallback = event
        // A null item or a missing image list counts as empty.
        var contentImageList: List<ImgInfo> = item?.imgTxtResp?.imgList ?: ArrayList()
        if (isEmptyList(contentImageList)) {
            // The view is hidden and returns early; children and imageList from the previous call
            // stay as they were.
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        var extra = 0
        // The untrimmed list, kept for the preview.
        allImgList = contentImageList
        // The limit applies only when it is positive and exceeded, e.g. a limit of 9 with 12
        // images keeps 9 and sets extra to 3.
        if (0 < imgLimitCount && contentImageList.size > imgLimitCount) {
            extra = contentImageList.size - imgLimitCount
            contentImageList = contentImageList.subList(0, imgLimitCount)
        }
        imageList = contentImageList
        // Sizes are set here so bindImageWithCount sees nonzero itemWidth/itemHeight before the
        // first measure.
        if (imageList!!.size == 1) { // 单图
            computeSingleImageSize()
        } else {
            updateItemSizes()
        }
        val size = imageList!!.size
        val childCount = childCount
        // Growing or equal: missing views are appended by index, then every position is bound.
        if (size >= childCount) {
            for (j in 0 until size) {
                if (j >= childCount) {
                    addImageItem(j)
                }
                val itemView = getChildAt(j)
                bindImageWithCount(itemView, imageList!![j], j, extra)
            }
        } else {
            // Shrinking: the first size views are rebound and the rest detached through itemViews,
            // since removals shift the child indices; detached views stay cached for reuse.
            for (j in 0 until childCount) {
                if (j < size) {
                    val itemView = getChildAt(j)
                    bindImageWithCount(itemView, imageList!![j], j, extra)
                } else {
                    // 图片变少时，移除多余的view
                    val view = itemViews[j]
                    (view.parent as ViewGroup).removeView(view)
                }
            }
        }
        // Measuring then recomputes the sizes from the actual width spec.
        requestLayout()
    }

    /**
     * item之间的间隔
     *
     * @param gap 像素，px
     */
    fun setGap(gap: Int) {
        // Does not trigger layout; the new gap is used at the next size computation.
        gapPx = gap
    }

    /**
     * 设置显示图片的最大张数
     *
     * @param limitCount 最大数量
     */
    fun setImgLimitCount(limitCount: Int) {
        // Read only by setImageList and bindImageWithCount, so it takes effect on the next
        // setImageList call.
        imgLimitCount = limitCount
    }
}
