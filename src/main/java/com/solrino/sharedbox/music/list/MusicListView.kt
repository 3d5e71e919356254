/*
 * A list row that inflates base_view_music_detail and holds the cover, lock and title views.
 * setData fills them from a DataRadioDrama. isShowLayer is read only inside setData, so it must be
 * set before data is bound for the background to match.
 */
package com.solrino.sharedbox.music.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.data.radio.DataRadioDrama
import res.R
import skin.support.widget.SkinCompatConstraintLayout

class MusicListView : SkinCompatConstraintLayout {

    private var titleView: TextView? = null
    private var coverView: ImageView? = null
    private var lockView: ImageView? = null
    private var currentDrama: DataRadioDrama? = null
    /**
     * Holds a color resource id, not a color value, and is overwritten on each setData call.
     */
    var bgColor: Int = R.color.color_background

    var isShowLayer: Boolean? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.base_view_music_detail, this, true)
        coverView = findViewById(R.id.iv_cover)
        lockView = findViewById(R.id.iv_lock)
        titleView = findViewById(R.id.tv_title)
    }

    fun setData(dataRadioDrama: DataRadioDrama?) {
        // Only true selects the card color. Both null and false fall back to the plain background.
        bgColor = if (isShowLayer == true) {
            R.color.color_skin_card
        } else {
            R.color.color_background
        }
        setBackgroundResource(bgColor)
        currentDrama = dataRadioDrama
        // A null item hides the whole row. By this point the background has already been applied
        // and currentDrama has been cleared.
        if (dataRadioDrama == null) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        titleView?.text = dataRadioDrama.title
        // The lock icon is shown only for dramas that are not public.
        if (dataRadioDrama.isPublicType) {
            lockView?.visibility = View.GONE
        } else {
            lockView?.visibility = View.VISIBLE
        }
        ImageLoader2.get().display(coverView, dataRadioDrama.coverPic, R.drawable.base_bg_placeholder_50_50, 50, 50)
    }

}
