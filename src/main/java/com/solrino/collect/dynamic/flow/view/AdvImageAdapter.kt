/*
 * Shows each advertisement as a fixed 110 by 50 dp rounded image tile and reports taps to an
 * outside listener. Each tile is a ShapeableImageView built in code. The advertisement picture is
 * loaded into it in the base adapter's click-binding callback. The click handler looks up the
 * tapped item from the holder's adapter position at tap time. While advClickListener is null, taps
 * do nothing.
 */
package com.solrino.collect.dynamic.flow.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppResources
import click.ViewClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.baseclass.mvp.BaseListAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.adv.DataAdv
import com.solrino.sharedbox.utils.DensityUtils

class AdvImageAdapter : BaseListAdapter<DataAdv>() {

    /**
     * One options object serves every tile. Its display size matches the 110 by 50 tile built
     * below, and the placeholder colour fills the tile until the picture arrives.
     */
    private var imageOptions: ImageOptions? = ImageOptions.create().setDisplaySize(110, 50)
        .setPlaceholder(AppResources.Color2.color_f4f4f4)

    var advClickListener: FlowItemListener? = null

    /**
     * Pictures load here, not in a separate bind step. They load only when the item view is the
     * ShapeableImageView from onCreateItemViewHolder. A null item sends a null URL to the loader.
     */
    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, numColumns: Int) {
        super.bindItemClickListeners(holder, position, numColumns)
        val view: View? = holder?.itemView
        val adv: DataAdv? = getItem(position)
        if (view is ShapeableImageView) {
            ImageLoader2.getInstance().displayImage(view, adv?.picUrl, imageOptions)
        }
    }

    override fun onCreateItemViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ShapeableImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                DensityUtils.toPxInt(110),
                DensityUtils.toPxInt(50)
            )
            shapeAppearanceModel = ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, DensityUtils.toPxFloat(6f))
                .build()
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val holder: RecyclerView.ViewHolder = BaseViewHolder(view)
        // The handler keeps the holder, not a fixed position, so it reports the item's position as
        // it stands when tapped.
        view.setOnClickListener(AdvItemClickHandler(holder))
        return holder
    }

    inner class AdvItemClickHandler(private val holder: RecyclerView.ViewHolder) : ViewClickListener() {
        override fun onViewClick(view: View) {
            val position = holder.adapterPosition
            advClickListener?.onActiveClick(view, position, getItem(position))
        }
    }
}
