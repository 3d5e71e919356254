/*
 * Shows a work's cover image and small novel icon for either a Book or a TimelineItemResp, and
 * implements the WorkItemView contract. Each setData overload loads the images, then replaces the
 * view's click listener with one that passes the bound object to the OnWorkClickListener
 * registered through setOnItemClickListener. A view supplied through setDifferentView is hosted in
 * its own container. The init block sets the icon's margins and size and rounds the cover before
 * any data arrives.
 */
package com.solrino.person.homepage.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.read.Book
import com.solrino.person.R
import com.solrino.person.purchase.WorkItemView
import com.solrino.base.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import callback.OnWorkClickListener
import databinding.ReaderBookItemViewBinding

class ReaderBookItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WorkItemView {
    private val binding = ReaderBookItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Shared by both overloads; its height of 12 pairs with the icon view's height, which init
     * sets to 12dp.
     */
    private val iconOptions = ImageOptions.create().height(12).sizeOriginal()
    private var differentView: View? = null
    private var clickListener: OnWorkClickListener? = null

    init {
        setTvGoldVisible(false)
        (binding.layoutBook.ivNovelIcon.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin =
            DensityUtils.dp2px(3)
        (binding.layoutBook.ivNovelIcon.layoutParams as? ConstraintLayout.LayoutParams)?.setMarginEnd(
            DensityUtils.dp2px(3)
        )
        binding.layoutBook.ivNovelIcon.layoutParams.height = DensityUtils.dp2px(12)
        // Corner family 0 is the rounded family in the Material shape library, so all four cover
        // corners get a 6dp radius.
        binding.layoutBook.ivCover.shapeAppearanceModel =
            ShapeAppearanceModel().toBuilder().setAllCorners(0, DensityUtils.dp2px(6).toFloat()).build()
    }

    fun setData(book: Book?) {
        // With a null book no images load, but the click listener is still set and will report
        // null.
        book?.let {
            ImageLoader.getInstance().display(
                binding.layoutBook.ivCover, it.cover_img, ImageOptions.create()
                    .widthAndHeight(160, 222)
                    .placeHolder(R.drawable.base_bg_default_placeholder_novel)
            )
            ImageLoader.getInstance().display(binding.layoutBook.ivNovelIcon, book.novel_icon, iconOptions)
        }
        setOnClickListener { notifyBookClick(book, it) }
    }

    fun setData(book: TimelineItemResp?) {
        book?.apply {
            novelV2Resp?.let {
                // Timeline covers request 72 by 96 rather than the 160 by 222 used for a Book, and
                // a null novelV2Resp loads no images.
                ImageLoader.getInstance().display(
                    binding.layoutBook.ivCover, it.cover_img, ImageOptions.create()
                        .widthAndHeight(
                            72,
                            96
                        ).placeHolder(R.drawable.base_bg_default_placeholder_novel)
                )
                ImageLoader.getInstance().display(binding.layoutBook.ivNovelIcon, it.novel_icon, iconOptions)
            }
        }
        setOnClickListener { notifyTimelineClick(book, it) }
    }

    override fun setDifferentView(view: View?) {
        differentView = view
        // Clearing first keeps at most one child in the container, and a null view just leaves it
        // empty.
        binding.flDifferentView.removeAllViews()
        view?.let { binding.flDifferentView.addView(it) }
    }

    fun setTvGoldVisible(visible: Boolean) {
        binding.layoutBook.tvGold.visibility = if (visible) VISIBLE else GONE
    }

    override fun getDifferentView(): View? {
        return differentView
    }

    override fun setMaskResource(leftBottom: Int, leftTop: Int, rightBottom: Int) {

    }

    private fun notifyBookClick(book: Book?, view: View) {
        clickListener?.onWorkClick(8, book)

    }

    private fun notifyTimelineClick(resp: TimelineItemResp?, view: View) {
        clickListener?.onWorkClick(8, resp)

    }

    /**
     * Until this is called, clicks are dropped, because the notify methods reach the listener
     * through a safe call.
     */
    override fun setOnItemClickListener(onWorkClickListener: OnWorkClickListener) {
        clickListener = onWorkClickListener
    }

    companion object {
        private const val TAG = "ReaderBookItemView"


    }
}
