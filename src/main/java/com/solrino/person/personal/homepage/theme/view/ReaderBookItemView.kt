/*
 * A book card with a cover image, a small symbol icon over the cover, and a slot for a view
 * supplied by the caller. Each setData loads images from a Book or a TimelineItemResp and installs
 * a tap handler that sends that same object, with type 8, to the MessageTypes listener. The
 * listener is kept in a separate field that is read at tap time, so it can be set before or after
 * setData. The slot is filled through setDifferentView, and getDifferentView returns the same view
 * so callers can cast it and fill it with data.
 */
package com.solrino.person.personal.homepage.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import person.binding.ReaderBookBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.read.Book
import com.solrino.person.R
import com.solrino.person.purchase.DifferentViewContainer
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import app.message.constants.MessageTypes

class ReaderBookItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), DifferentViewContainer {

    private val binding =
        ReaderBookBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These shared options load the symbol icon with a 12 radius and center crop. Cover loads
     * build new options each time, with a size chosen by the type of data.
     */
    private val imageOptions = ImageOptions.create().radius(12).centerCrop()

    private var itemClickListener: MessageTypes? = null
    private var differentView: View? = null

    init {
        // Built in code, the card takes the width of the list it is a row of.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setTvGoldVisible(false)
        // The symbol icon is pinned 3dp from the top and end edges and made 12dp tall. The margins
        // are set only when the params are ConstraintLayout params.
        binding.pwcvCoverView.ivSymbol.layoutParams.also {
            (it as? ConstraintLayout.LayoutParams)?.topMargin = DensityUtils.dp2px(3)
            (it as? ConstraintLayout.LayoutParams)?.marginEnd = DensityUtils.dp2px(3)

            it.height = DensityUtils.dp2px(12)
        }

        // Corner family 0 is Material's rounded family, so every corner of the cover is rounded
        // with a 6dp radius.
        binding.pwcvCoverView.ivWorkCover.shapeAppearanceModel =
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(0, DensityUtils.dp2px(6).toFloat())
                .build()
    }

    fun setTvGoldVisible(isVisible: Boolean) {
        binding.pwcvCoverView.tvGoldCount.visibility =
            if (isVisible) View.VISIBLE
            else View.GONE
    }

    fun setData(book: Book?) {
        // A null book skips both image loads and leaves the last images shown, but the tap handler
        // below is still installed.
        book?.also {
            ImageLoader2.getInstance()
                .displayImage(binding.pwcvCoverView.ivWorkCover, it.cover_img,
                    ImageOptions.create()
                        .resize(160, 222)
                        .placeholder(R.drawable.base_bg_default_placeholder_novel)
                )

            ImageLoader2.getInstance()
                .displayImage(binding.pwcvCoverView.ivSymbol, it.novel_icon, imageOptions)
        }

        // Each call replaces the previous tap handler, so a tap always reports the data from the
        // most recent setData.
        setOnClickListener {
            notifyBookClicked(book, it)
        }
    }

    fun setData(timelineItemResp: TimelineItemResp?) {
        // Timeline data loads its cover at 72x96 where a Book loads at 160x222; the placeholder
        // and the symbol loading are the same for both.
        timelineItemResp?.novelV2Resp?.also {
            ImageLoader2.getInstance()
                .displayImage(binding.pwcvCoverView.ivWorkCover, it.cover_img,
                    ImageOptions.create()
                        .resize(72, 96)
                        .placeholder(R.drawable.base_bg_default_placeholder_novel)
                )

            ImageLoader2.getInstance()
                .displayImage(binding.pwcvCoverView.ivSymbol, it.novel_icon, imageOptions)
        }

        setOnClickListener {
            notifyTimelineClicked(timelineItemResp, it)
        }
    }

    private fun notifyBookClicked(book: Book?, v: View) {
        // Taps on books and on timeline items send the same type 8, so the receiver has to tell
        // them apart by the value. With no listener set, a tap does nothing.
        itemClickListener?.onMessage(8, book)
    }

    private fun notifyTimelineClicked(timelineItemResp: TimelineItemResp?, v: View) {
        itemClickListener?.onMessage(8, timelineItemResp)
    }

    override fun setMaskResource(start: Int, top: Int, end: Int) {
    }

    override fun setDifferentView(view: View?) {
        differentView = view
        // Clearing the slot first means it holds at most one view, and passing null leaves it
        // empty.
        binding.flDifferent.removeAllViews()
        view?.let { binding.flDifferent.addView(it) }
    }

    /**
     * Returns the stored reference rather than a child of the slot, so it is the exact view last
     * passed to setDifferentView.
     */
    override fun getDifferentView(): View? {
        return differentView
    }

    override fun setOnItemClickListener(onWorkClickListener: MessageTypes) {
        itemClickListener = onWorkClickListener
    }

    companion object {
        private val TAG = "ReaderBookItemView"
    }
}
