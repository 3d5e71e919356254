/*
 * Displays one section of a race map: a static image cropped to a given width, an optional
 * animated overlay, a vertical race name and a count built from typeLightCount and typeTotalCount.
 * setData loads the static image through ImageLoader2, and its callback stores the bitmap.
 * onTouchEvent samples that bitmap so that presses on transparent pixels are refused and never
 * become clicks. A click on an opaque area forwards the current DataPrinoLiaTab to the
 * MapClickListener set through setMapClickListener. setFadeAnimation hides or shows the overlay
 * and labels but leaves the section image alone.
 */
package com.solrino.person.prinolia.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.router.UxRouter
import com.solrino.base.imageloader.ImageLoadListener
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.gift.wall.DataAlbumRaceTierInfo
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import com.solrino.person.prinolia.racemap.data.DataMapUIConfig
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.ui.view.TextViewVertical
import logging.Logger2
import mapclick.MapClickListener

class MapSectionView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(mContext, attrs, defStyleAttr) {

    companion object {
        const val TAG = "MapSectionView"
    }

    var mContext: Context = mContext

    private var sectionImage: ImageView? = null
    private var sectionAnimImage: ImageView? = null
    private var raceNameView: TextViewVertical? = null
    private var raceNameContainer: FrameLayout? = null
    private var raceNumberView: TextView? = null

    private var mapClickListener: MapClickListener? = null
    private var prinoLiaTab: DataPrinoLiaTab? = null

    /**
     * Bitmap sampled for hit-testing. bitmapCallback sets it when the load finishes, or the next
     * press takes it lazily from the ImageView's BitmapDrawable, and it is dropped on detach.
     */
    private var sectionBitmap: Bitmap? = null


    init {
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_race_section_item_view, this, true)
        raceNameView = findViewById(R.id.tv_race_name)
        raceNameContainer = findViewById(R.id.fl_race_name)
        raceNumberView = findViewById(R.id.tv_race_number)
        sectionImage = findViewById(R.id.iv_section)
        sectionAnimImage = findViewById(R.id.iv_section_anim)

        // If the font provider or the typeface is missing, both text views keep their default
        // typeface.
        val fontService = UxRouter.getInstance().getProviderByPath<IFontService>("/collect/font")
        fontService?.apply {
            val typeface = loadTypeface(this@MapSectionView.context, "jiuzhouzhenshu")
            if (typeface != null) {
                raceNameView?.setTypeface(typeface)
                raceNumberView?.setTypeface(typeface)
            }
        }

        // 点击事件
        setOnClickListener { view ->
            onItemClick(view)
        }
    }

    /**
     * Does nothing until setData has supplied a tab and a listener has been set.
     */
    private fun onItemClick(view: View) {
        prinoLiaTab?.let {
            mapClickListener?.onSectionClick(it)
        }
    }

    private val bitmapCallback =
        object : ImageLoadListener<Bitmap>() {
            // Shows the loaded bitmap and keeps it for the pixel test in onTouchEvent, then passes
            // on the superclass's return value.
            override fun onResourceReady(resource: Bitmap): Boolean {
                sectionImage?.setImageBitmap(resource)
                sectionBitmap = resource
                return super.onResourceReady(resource)
            }
        }

    @SuppressLint("ObjectAnimatorBinding")
    fun setFadeAnimation(animFade: Boolean) {
        // true fades the name container, count and overlay to alpha 0 over 100 ms, and false
        // brings them back to 1. The section image is not animated, so it stays visible either
        // way.
        if (animFade) {
            raceNameContainer?.animate()?.alpha(0f)?.setDuration(100)?.start()
            raceNumberView?.animate()?.alpha(0f)
                ?.setDuration(100)?.start()
            sectionAnimImage?.animate()?.alpha(0f)
                ?.setDuration(100)?.start()
        } else {
            raceNameContainer?.animate()?.alpha(1f)?.setDuration(100)?.start()
            raceNumberView?.animate()?.alpha(1f)?.setDuration(100)?.start()
            sectionAnimImage?.animate()?.alpha(1f)?.setDuration(100)?.start()
        }
    }

    /**
     * Releases the cached reference; a later press rebuilds it from the ImageView's drawable.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sectionBitmap = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is hit-tested. Once the down is refused, the rest of that gesture is
        // not delivered to this view, so no click fires.
        if (event.action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event)
        }

        val x = event.x
        val y = event.y

        if (sectionBitmap == null) {
            // Falls back to the drawable when the loader callback has not run yet or the cache was
            // cleared. A drawable that is not a BitmapDrawable leaves it null, and the touch is
            // then handled normally.
            val drawable = sectionImage?.drawable as? BitmapDrawable
            sectionBitmap = drawable?.bitmap
        }

        val resultBitmap = sectionBitmap
        if (resultBitmap != null) {
            // bitmap 原始宽高映射到view
            val bitmapX = (x / width * resultBitmap.width).toInt()
            val bitmapY = (y / height * resultBitmap.height).toInt()

            // Points outside the bitmap are refused rather than passed to getPixel, which throws
            // for out-of-range coordinates.
            if (bitmapX < 0 || bitmapX >= resultBitmap.width || bitmapY < 0 || bitmapY >= resultBitmap.height) {
                return false
            }
            val pixel = resultBitmap.getPixel(bitmapX, bitmapY)
            // A fully transparent pixel is refused, so the press can reach whatever lies
            // underneath this view.
            if (Color.alpha(pixel) == 0) {
                return false
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Stores the tab for clicks and sizes both images to sectionWidth. It loads the static
     * resource and, when the rule below allows, the dynamic one, then fills the texts and
     * positions the race name from mapUIConfig.
     */
    fun setData(
        gameWallTab: DataPrinoLiaTab?,
        mapUIConfig: DataMapUIConfig?,
        sectionWidth: Int
    ) {
        prinoLiaTab = gameWallTab
        val currRaceTierInfo: DataAlbumRaceTierInfo? = gameWallTab?.currRaceTierInfo

        sectionImage?.layoutParams?.width = sectionWidth

        val option = ImageOptions.defaults().width(sectionWidth)
            .listener(bitmapCallback)
        ImageLoader2.getInstance().load(
            context, currRaceTierInfo?.staticResource,
            option
        )

        // The overlay shows only for a tab with isLightStatus or id -1000, and only with a
        // non-empty dynamicResource; otherwise it is hidden.
        if ((gameWallTab?.isLightStatus ?: false || gameWallTab?.id == -1000L)
            && currRaceTierInfo != null && !currRaceTierInfo.dynamicResource.isNullOrEmpty()
        ) {
            sectionAnimImage?.layoutParams?.width = sectionWidth
            sectionAnimImage?.visibility = View.VISIBLE
            ImageLoader2.getInstance()
                .load(sectionAnimImage, currRaceTierInfo.dynamicResource, ImageOptions().width(sectionWidth))
        } else {
            sectionAnimImage?.visibility = View.GONE
        }

        raceNameView?.text = gameWallTab?.name
        // A tab with id -1000 hides the count.
        raceNumberView?.visibility =
            if (gameWallTab?.id == -1000L) View.GONE else View.VISIBLE
        raceNumberView?.text = String.format("%d/%d", gameWallTab?.typeLightCount, gameWallTab?.typeTotalCount)
        // 设置raceName位置
        if (mapUIConfig != null && mapUIConfig.width == 0) {
            // A zero width would divide by zero below, so the name container keeps its previous
            // margins. A null config skips this check and falls through to the defaults.
            Logger2.info(TAG, "race name (x,y) fail,width is zero")
            return
        }

        // Scales the label x from config units to section pixels. For example, raceLabelX 50,
        // width 200 and sectionWidth 400 give 100; a null config gives 0.
        val imageX: Float = (mapUIConfig?.raceLabelX ?: 0).toFloat() / (mapUIConfig?.width ?: 1) * sectionWidth
        // Works out to raceLabelY / width * sectionWidth, reached through imageX. With raceLabelY
        // 30 in the example above, 100 / (50 / 30) = 60. A raceLabelY of 0 gives 0.
        val imageY =
            if (mapUIConfig?.raceLabelY == 0) 0 else imageX / ((mapUIConfig?.raceLabelX ?: 0).toFloat() / (mapUIConfig?.raceLabelY ?: 0))

        // The top and left margins place the name container at (imageX, imageY) from the section's
        // top-left corner.
        val layoutParams = raceNameContainer?.layoutParams as ViewGroup.MarginLayoutParams
        // 设置位置
        layoutParams.setMargins(imageX.toInt(), imageY.toInt(), 0, 0)
    }

    fun setMapClickListener(listener: MapClickListener?) {
        mapClickListener = listener
    }
}
