/*
 * Shows one recommended novel as a large tappable card with its cover, title, author, blurb,
 * status line, type mark and category tags. The constructor inflates the layout, looks up every
 * child view once and installs the click listener. After that, setData fills those views from a
 * DataRecommend. The bound item is kept in a field, so a tap reads whichever item was bound last
 * and opens the reader at its novel and chapter.
 */
package com.belvazo.novels.homepage.recommend.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belvazo.novels.R
import com.belvazo.novels.network.data.DataRecommend
import com.solrino.base.baseclass.listener.NoDoubleClickListener
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.UxinImageConfig
import com.solrino.base.utils.DensityUtils
import com.solrino.read.utils.ImageTransforms
import com.solrino.read.utils.ReadLauncher
import com.solrino.read.view.BookTypeMarkView

/**
 * <pre>
 *     desc   : 大卡片
 * </pre>
 */
class RecommendBigCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val COVER_WIDTH = 144
    private val COVER_HEIGHT = 194
    var imageConfig: UxinImageConfig? = null

    private var ivCover: ImageView? = null
    private var bookTypeView: BookTypeMarkView? = null
    private var tvTitle: TextView? = null
    private var tvAuthor: TextView? = null
    private var tvDescription: TextView? = null
    private var tvSerialize: TextView? = null
    private var tvReadCount: TextView? = null
    private var tvCharNum: TextView? = null
    private var llTagContainer: LinearLayout? = null

    /**
     * Holds the item from the last setData call, and the click listener reads it. It stays null
     * until setData runs, so an early tap passes null for all three reader arguments.
     */
    private var dataRecommend: DataRecommend? = null

    // Must be initialized before init() registers it as the click listener
    private val noDoubleClickListener = object : NoDoubleClickListener() {
        // The values are read when the tap happens, not when the listener is built, so rebinding
        // the card with setData changes where the next tap goes.
        override fun onNoDoubleClick(v: View?) {
            ReadLauncher.startReading(
                context,
                dataRecommend?.novel_id,
                dataRecommend?.chapter_id,
                dataRecommend?.read_history_flag
            )
        }

    }

    init {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_big_card, this)
        // These are default params, so the card fills the parent's width and wraps its content
        // height. A parent that adds this view with its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.bg_recommend_item)

        ivCover = findViewById(R.id.big_card_cover)
        bookTypeView = findViewById(R.id.book_type_view)
        tvTitle = findViewById(R.id.big_card_title)
        tvAuthor = findViewById(R.id.big_card_author)
        tvDescription = findViewById(R.id.big_card_description)
        tvSerialize = findViewById(R.id.big_card_state_serialize)
        tvReadCount = findViewById(R.id.big_card_state_read_count)
        tvCharNum = findViewById(R.id.big_card_state_text_num)
        llTagContainer = findViewById(R.id.big_card_tag_container)

        setOnClickListener(noDoubleClickListener)

        // The cover size is given in dp and turned into pixels here, so the decoded image matches
        // the cover slot on any screen density.
        imageConfig = UxinImageConfig.create().resize(DensityUtils.dp2px(COVER_WIDTH), DensityUtils.dp2px(COVER_HEIGHT))
            .transform(ImageTransforms.defaultTransformation())
    }

    fun setData(dataRecommend: DataRecommend?) {
        this.dataRecommend = dataRecommend
        // Padding is cleared on every bind. This includes any padding that setBackgroundResource
        // may have taken from the background drawable.
        setPadding(0, 0, 0, 0)
        tvTitle?.text = this.dataRecommend?.novel_title
        // TextUtils.isEmpty is true for both null and "", so a missing author or a null item hides
        // the row instead of leaving a blank line.
        if (TextUtils.isEmpty(this.dataRecommend?.author_name)) {
            tvAuthor?.visibility = View.GONE
        } else {
            tvAuthor?.text = this.dataRecommend?.author_name
            tvAuthor?.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(this.dataRecommend?.introduce)) {
            tvDescription?.visibility = View.GONE
        } else {
            tvDescription?.text = this.dataRecommend?.introduce
            tvDescription?.visibility = View.VISIBLE
        }
        tvSerialize?.text = this.dataRecommend?.is_serialized
        tvReadCount?.text = this.dataRecommend?.novel_read_nums
        tvCharNum?.text = this.dataRecommend?.word_nums
        bookTypeView?.setData(this.dataRecommend?.profit_type);
        ImageLoader.getInstance()
            .loadImage(ivCover, this.dataRecommend?.cover_img, DensityUtils.dp2px(COVER_WIDTH), DensityUtils.dp2px(COVER_HEIGHT))

        // Old tags are removed first so a rebound card does not pile up tags from earlier items. A
        // null or empty tag list leaves the container empty.
        llTagContainer?.removeAllViews()
        this.dataRecommend?.category_tags_1?.let {
            for (index in it.indices) {
                // Inflating with the container as parent but attachToRoot false gives the tag the
                // container's layout params, and addView then attaches it.
                val itemView = LayoutInflater.from(context).inflate(R.layout.reader_layout_book_tag, llTagContainer, false) as TextView
                itemView.text = it.get(index).title
                llTagContainer?.addView(itemView)
            }
        }
    }

    fun onUnbind() {

    }
}
