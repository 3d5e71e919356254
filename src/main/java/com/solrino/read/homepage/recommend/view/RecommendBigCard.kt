/*
 * Shows one recommended novel as a large rounded card with cover, title, optional author and
 * introduction, serialization state, read count, word count, a type mark and a horizontal row of
 * category tags. The constructor inflates the layout, caches the child views and sets the card's
 * own margins and background. setData then fills those views from a DataRecommend and keeps that
 * object as cardData. cardData is the only shared state: the VisibleNovelProvider methods report
 * its ids, and CardClickListener reads it on tap, so a tap before any setData call passes null ids
 * on.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import listener.ViewClickListener
import app.read.buy.NovelClickTracker
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.view.BookTypeMarkImageView
import com.solrino.read.view.NoVerticallyLinearLayoutManager
import com.solrino.sharedbox.utils.DensityUtils
import res.R
import skin.support.widget.SkinCompatConstraintLayout

class RecommendBigCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), VisibleNovelProvider {

    /**
     * Every child view reference is nullable and assigned once in init via findViewById; later
     * code reaches them with ?., so an id absent from the layout leaves that view untouched
     * instead of throwing.
     */
    private var coverImage: ImageView? = null

    private var bookTypeMark: BookTypeMarkImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var descriptionView: TextView? = null

    private var stateSerializeView: TextView? = null
    private var readCountView: TextView? = null
    private var wordNumView: TextView? = null

    private var bookRecyclerView: RecyclerView? = null
    /**
     * Starts with a null category list; setData refills it through replaceCategories on every
     * bind.
     */
    private var categoryTagAdapter: BookTagAdapter? = null

    var imageConfig: ImageOptions? = null

    //页面可见用
    private var cardData: DataRecommend? = null

    /**
     * Holds the card itself rather than a copy of its data, so each click reads whatever cardData
     * is current at that moment.
     */
    private val clickListener: CardClickListener = CardClickListener(context, this)

    init {
        skin.support.SkinResourceHelper.applySkin(context, this)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_recommend_big_card, this)
        // Full width and wrap-content height with 12dp start and end margins; these only take
        // effect if the parent keeps the params set here when the card is added.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val margin = DensityUtils.dpToPx(12)
        layoutParams.setMarginStart(margin)
        layoutParams.setMarginEnd(margin)
        this.layoutParams = layoutParams
        this.setBackgroundResource(R.drawable.rect_ffffff_c12)

        coverImage = view.findViewById(R.id.big_card_cover)
        bookTypeMark = view.findViewById(R.id.book_type_view)
        titleView = view.findViewById(R.id.big_card_title)
        authorView = view.findViewById(R.id.big_card_author)
        descriptionView = view.findViewById(R.id.big_card_description)
        stateSerializeView = view.findViewById(R.id.big_card_state_serialize)
        readCountView = view.findViewById(R.id.big_card_state_read_count)
        wordNumView = view.findViewById(R.id.big_card_state_text_num)
        bookRecyclerView = view.findViewById(R.id.big_card_rv)

        // Tags are laid out in a single horizontal row, not in a wrapping grid.
        val layoutManager = NoVerticallyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        bookRecyclerView?.setLayoutManager(layoutManager)

        categoryTagAdapter = BookTagAdapter(context, null)
        bookRecyclerView?.setAdapter(categoryTagAdapter)

        // The whole card is the click target; tag items inside the RecyclerView are not given a
        // listener here.
        setOnClickListener(clickListener)

        imageConfig = ImageOptions.create().size(144, 194).placeholder(ReaderBackground.getBookBackgroundRes())

    }

    /**
     * Wraps the single novel id in a one-element list, for example novel_id 42 gives [42]; it
     * returns null when no data has been set or novel_id is null.
     */
    override fun getVisibleNovelIds(): List<Long>? = cardData?.novel_id?.let { mutableListOf(it) }
    /**
     * Delegates to the VisibleNovelProvider default implementation, since this card reports no
     * views of its own.
     */
    override fun getVisibleNovelViews(): List<View>? {
        return super.getVisibleNovelViews()
    }

    override fun getVisibleRecommendId(): Long? = cardData?.recommend_id

    /**
     * Safe to call repeatedly with new data: every view is overwritten, and a null argument clears
     * the title and hides the author and introduction.
     */
    fun setData(data: DataRecommend?) {
        cardData = data

        // Padding is reset to zero on each bind, so padding set elsewhere does not survive a
        // setData call.
        setPadding(0, 0, 0, 0)

        titleView?.text = data?.novel_title

        // TextUtils.isEmpty is true for both null and "", so a missing or blank author hides the
        // view instead of leaving an empty gap.
        if (TextUtils.isEmpty(data?.author_name)) {
            authorView?.visibility = GONE
        } else {
            authorView?.text = data?.author_name
            authorView?.visibility = VISIBLE
        }
        if (TextUtils.isEmpty(data?.introduce)) {
            descriptionView?.visibility = GONE
        } else {
            descriptionView?.text = data?.introduce
            descriptionView?.visibility = VISIBLE
        }
        // These three fields are shown as given, with no formatting; a null value shows as empty
        // text.
        stateSerializeView?.text = data?.is_serialized
        readCountView?.text = data?.novel_read_nums
        wordNumView?.text = data?.word_nums
        bookTypeMark?.setData(data?.novel_icon)
        // The cover is requested at 144x194 with the book background resource as its placeholder.
        ImageLoader2.getInstance()
            .displayImage(coverImage, data?.cover_img, ReaderBackground.getBookBackgroundRes(), 144, 194)
        categoryTagAdapter?.replaceCategories(data?.category_tags_1)
    }


    /**
     * Nested but not inner, so it needs the card passed in explicitly in order to read its private
     * cardData.
     */
    class CardClickListener(
        private val context: Context,
        private val card: RecommendBigCard
    ) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            // Navigation runs before tracking; both calls receive the same novel id, which is null
            // if no data has been bound.
            ReadNavigator.openDetailById(context, card.cardData?.novel_id)
            NovelClickTracker.INSTANCE.trackNovelClick(context, card.cardData?.novel_id, card.cardData?.recommend_id, null)
        }
    }

}
