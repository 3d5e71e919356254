/*
 * Shows a titled recommendation section with an optional icon and subtitle above a three-column
 * grid of books. The constructor inflates the layout, finds the views and wires the RecyclerView
 * to a grid layout manager, the adapter and a spacing decoration. setData then sets padding, the
 * header texts and the icon, and hands the book list to the adapter.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvazo.novels.R
import com.belvazo.novels.network.data.DataRecommend
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.UxinImageConfig
import com.solrino.base.utils.DensityUtils
import com.solrino.read.utils.ImageTransforms

/**
 * <pre>
 *     desc   : 3列书籍网格
 * </pre>
 */
class RecommendBookGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ICON_WIDTH = 26
    private val ICON_HEIGHT = 26
    private val PADDING_BOTTOM = 12
    private val PADDING_START = 12
    private val PADDING_END = 12

    var imageConfig: UxinImageConfig? = null

    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    private var rvContainer: RecyclerView? = null
    private var titleSpace: Space? = null
    private var adapter: RecommendBookGridAdapter? = null

    init {
        init(context)
    }

    fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_book_list, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_recommend_item)

        // The icon's params are cast to ConstraintLayout.LayoutParams, so the icon must be a
        // direct child of this layout. If the view is missing or its params are of another type,
        // the cast throws while the view is being built.
        ivIcon = findViewById(R.id.recommend_book_list_title_icon)
        (ivIcon?.layoutParams as LayoutParams).marginStart = DensityUtils.dp2px(5)
        tvTitle = findViewById(R.id.recommend_book_list_title)
        tvDescription = findViewById(R.id.recommend_book_list_title_description)
        rvContainer = findViewById(R.id.recommend_book_list_recyclerview)
        // With three columns, a list of 7 books fills rows of 3, 3 and 1.
        rvContainer?.layoutManager = GridLayoutManager(context, 3)
        adapter = RecommendBookGridAdapter()
        rvContainer?.adapter = adapter
        rvContainer?.addItemDecoration(GridSpacingDecoration())
        titleSpace = findViewById(R.id.recommend_book_list_title_space)

        imageConfig = UxinImageConfig.create().resize(DensityUtils.dp2px(ICON_WIDTH), DensityUtils.dp2px(ICON_HEIGHT))
            .transform(ImageTransforms.defaultTransformation())

    }

    fun setData(data: DataRecommend?) {
        // setPadding takes left, top, right, bottom. This gives 12dp at the sides and bottom and
        // none at the top.
        setPadding(
            DensityUtils.dp2px(PADDING_START),
            0,
            DensityUtils.dp2px(PADDING_END),
            DensityUtils.dp2px(PADDING_BOTTOM)
        )

        tvTitle?.text = data?.title
        // The comparison with true treats a null item and a null introduce the same as an empty
        // string, and hides the subtitle.
        if (data?.introduce?.isNotEmpty() == true) {
            tvDescription?.text = data.introduce
            tvDescription?.visibility = View.VISIBLE
        } else {
            tvDescription?.visibility = View.GONE
        }

        // Only a non-null empty icon_img hides the icon and its spacer. A null item or null
        // icon_img goes to the else branch and shows the icon with a null URL.
        if (data?.icon_img?.isEmpty() == true) {
            ivIcon?.visibility = View.GONE
            titleSpace?.visibility = View.GONE
        } else {
            // imageConfig resizes the icon to 26dp by 26dp in pixels before display.
            ImageLoader.getInstance().displayImage(ivIcon, data?.icon_img, imageConfig)
            ivIcon?.visibility = View.VISIBLE
            titleSpace?.visibility = View.VISIBLE
        }
        // The list may be null here, for example when data is null.
        adapter?.setData(data?.bind_list)
    }

    fun onUnbind() {

    }
}
