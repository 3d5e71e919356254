/*
 * Holds one suit list row. It finds the picture, title, description and remaining-time views once
 * at construction. bind fills them from a DataDecorCenterData and still runs when the item is
 * null, setting each field from a null value.
 */
package com.solrino.collect.decor

import decor.R
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.data.person.DataDecorCenterData

class SuitListViewHolder(val context: Context, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Used as both width and height for the row picture.
     */
    private val imageSize = 128

    private val picture: ImageView = itemView.findViewById(R.id.decoration_suit_list_pic)
    private val title: TextView = itemView.findViewById(R.id.decoration_suit_list_title)
    private val description: TextView = itemView.findViewById(R.id.decoration_suit_list_description)
    private val availableTime: TextView =
        itemView.findViewById(R.id.decoration_suit_list_available_time)

    fun bind(data: DataDecorCenterData?) {
        title.text = data?.name
        description.text = data?.desc
        // leftTime is inserted into the decor_valid_time template, with the holder's context
        // supplying the string.
        availableTime.text = String.format(context.getString(R.string.decor_valid_time), data?.leftTime)

        // The image options are created afresh on every bind, at a fixed square size.
        ImageLoader2.getInstance().display(
            picture,
            data?.img,
            ImageOptions().size(imageSize, imageSize)
        )
    }
}
