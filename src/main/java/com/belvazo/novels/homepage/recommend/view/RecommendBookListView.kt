/*
 * A ConstraintLayout card that shows one DataRecommend as a title row, an optional description and
 * icon, and a vertical list of books. The constructor runs init, which inflates the layout, looks
 * up the views, connects the RecyclerView to its adapter and builds the icon image config. setData
 * relies on those views and that config, and can be called again to rebind the same card.
 */
package com.belvazo.novels.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.R
import com.belvazo.novels.network.data.DataRecommend
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.UxinImageConfig
import com.solrino.base.utils.DensityUtils
import com.solrino.read.utils.ImageTransforms

class RecommendBookListView : ConstraintLayout {

    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var rvContainer: RecyclerView? = null
    private var titleSpace: Space? = null
    private var adapter: RecommendBookListAdapter? = null
    /**
     * Built in init to resize icons to 27 by 21 dp; setData passes it to the loader, so replacing
     * it changes how later icons load.
     */
    var imageConfig: UxinImageConfig? = null

    /**
     * These sizes are in dp and go through DensityUtils.dp2px wherever they are used.
     */
    private val ICON_HEIGHT = 21
    private val ICON_WIDTH = 27
    private val PADDING_START = 17

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : super(context, attrs, def) {
        init(context)
    }

    fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_book_list, this)
        // Replaces any incoming layout params so the card fills the parent's width and wraps its
        // height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_recommend_item)
        ivIcon = findViewById(R.id.recommend_book_list_title_icon)
        tvTitle = findViewById(R.id.recommend_book_list_title)
        tvDescription = findViewById(R.id.recommend_book_list_title_description)

        rvContainer = findViewById(R.id.recommend_book_list_recyclerview)
        // The cast assumes the layout has this RecyclerView inside a ConstraintLayout; the
        // existing params object is changed in place.
        val layoutParams = rvContainer?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = (DensityUtils.dp2px(20))
        val layoutManager =
            LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rvContainer?.layoutManager = layoutManager
        adapter = RecommendBookListAdapter()
        rvContainer?.adapter = adapter
        titleSpace = findViewById(R.id.recommend_book_list_title_space)

        imageConfig = UxinImageConfig.create().resize(DensityUtils.dp2px(ICON_WIDTH), DensityUtils.dp2px(ICON_HEIGHT))
            .transform(ImageTransforms.ImageTransformFactory.create())
    }

    fun setData(recommend: DataRecommend?) {
        // Applies 17 dp on the start and end, 12 dp at the bottom and none at the top on every
        // bind.
        setPadding(DensityUtils.dp2px(PADDING_START), 0, DensityUtils.dp2px(PADDING_START), DensityUtils.dp2px(12))
        tvTitle?.text = recommend?.title

        // Only null hides the description; an empty string leaves it visible with blank text.
        if (recommend?.introduce == null) {
            tvDescription?.visibility = View.GONE
        } else {
            tvDescription?.text = recommend?.introduce
            tvDescription?.visibility = View.VISIBLE
        }

        // Only an empty URL hides the icon and its spacer; a null URL or null recommend gives
        // false here and takes the load branch.
        if (recommend?.icon_img?.isEmpty() == true) {
            ivIcon?.visibility = View.GONE
            titleSpace?.visibility = View.GONE
        }else{
            ImageLoader.getInstance().displayImage(ivIcon, recommend?.icon_img, imageConfig)
            ivIcon?.visibility = View.VISIBLE
            titleSpace?.visibility = View.VISIBLE
        }

        adapter?.setItems(recommend?.bind_list)
    }
}
