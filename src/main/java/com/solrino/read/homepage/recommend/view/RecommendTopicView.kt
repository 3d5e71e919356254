/*
 * A skinnable card that shows one recommended topic: the author's avatar and name, the title, the
 * description and a formatted line with click and like counts. Construction inflates the layout,
 * sets full-width layout params with side margins and adds a click listener. setData then stores
 * the DataRecommend, sets the padding and fills the views. The stored item also answers the
 * VisibleNovelProvider queries and is read by the click listener on each click.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils2
import com.solrino.read.homepage.network.data.DataRecommend
import com.solrino.read.homepage.recommend.VisibleNovelProvider
import com.solrino.read.view.CHAvatarImageView
import com.solrino.sharedbox.utils.ClientStatusChecker
import resources.R2
import skin.support.SkinResourceHelper
import skin.support.widget.SkinCompatConstraintLayout

open class RecommendTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) , VisibleNovelProvider {
    protected var ivAvatar: CHAvatarImageView? = null
    private var tvTitle: TextView? = null
    private var tvDescription: TextView? = null
    protected var tvAuthor: TextView? = null
    protected var tvState: TextView? = null
    public var dataRecommend: DataRecommend? = null

    /**
     * Padding values are in dp and are converted on each setData call.
     */
    private var paddingLeft = 14

    private val paddingTop = 16

    private var paddingRight = 14

    private val paddingBottom = 20

    init {
        initView(context)
    }

    /**
     * Called from init, so it runs during construction, and so does any override.
     */
    open fun initView(context: Context) {
        SkinResourceHelper.applySkin(context, this)
        LayoutInflater.from(context).inflate(R2.layout.layout_recommend_topic, this)
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val margin = DensityUtils.dp(12)
        lp.marginStart = margin
        lp.marginEnd = margin
        layoutParams = lp
        setBackgroundResource(R2.drawable.rect_ffffff_c12)
        ivAvatar = findViewById(R2.id.avatar)
        tvAuthor = findViewById(R2.id.author)
        tvTitle = findViewById(R2.id.title)
        tvDescription = findViewById(R2.id.description)
        tvState = findViewById(R2.id.state)
        setOnClickListener(RecommendTopicClickListener(context, this))
    }

    override fun getVisibleNovelIds(): List<Long>? {
        // Yields a one-element list, or null when there is no item or no novel id.
        return dataRecommend?.novel_id?.let { mutableListOf(it.toLong()) }
    }

    override fun getVisibleNovelViews(): List<View>? {
        return super.getVisibleNovelViews()
    }

    override fun getVisibleRecommendId(): Long? {
        return dataRecommend?.recommend_id
    }

    open fun setData(dataRecommend: DataRecommend?) {
        this.dataRecommend = dataRecommend
        // Once the side padding is switched to 12, it stays 12 for later calls, because the fields
        // are never reset.
        if (!ClientStatusChecker.getInstance().is801()) {
            paddingLeft = 12
            paddingRight = 12
        }
        this.setPadding(
            DensityUtils.dp(paddingLeft),
            DensityUtils.dp(paddingTop),
            DensityUtils.dp(paddingRight),
            DensityUtils.dp(paddingBottom),
        )
        tvAuthor?.text = dataRecommend?.author_name
        tvTitle?.text = dataRecommend?.title
        tvDescription?.text = dataRecommend?.introduce
        ivAvatar?.setData(dataRecommend?.author_head_img)

        // Missing counts show as "0". For example, a null click count with like_nums "5" passes
        // "0" and "5" to the format.
        val chapterClickNums = dataRecommend?.chapter_click_nums ?: "0"
        val likeNums = dataRecommend?.like_nums ?: "0"
        tvState?.text = String.format(
            ResourceUtils2.getString(R2.string.recommend_item_state),
            chapterClickNums,
            likeNums
        )
    }
}
