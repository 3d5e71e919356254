/*
 * Shows the top header of a novel detail page. setData binds a Book to the cover, type icon,
 * title, serial status, read and word counts, and an optional ranking block, or hides the whole
 * view when the book is null. The child views are looked up once in initViews, which init calls
 * right after inflating the layout into this container. The bound book is kept in currentBook, so
 * the nested RankClickListener reads the ranking scheme at tap time from whichever book was bound
 * last.
 */
package com.solrino.read.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import click.ViewClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.utils.JumpUtils
import com.solrino.data.read.Book
import com.solrino.read.utils.ReaderBackground
import reader.R
import skin.support.widget.SkinCompatConstraintLayout

/**
 * @Description:小说详情顶部信息视图
 */
class ReadBookInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var coverView: ImageView? = null
    private var bookTypeView: ShapeableImageView? = null
    private var nameText: TextView? = null
    private var serializedText: TextView? = null
    private var readNumsText: TextView? = null
    private var wordNumsText: TextView? = null
    private var rankGroup: Group? = null
    private var rankNumText: TextView? = null
    private var rankClickView: View? = null
    private var rankTitleText: TextView? = null

    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * source order, so this listener already exists when initViews attaches it to the rank click
     * area.
     */
    private val rankClickListener = RankClickListener(context, this)

    /**
     * Replaced on every setData call, including with null; RankClickListener reads its honor_info
     * scheme only when the rank area is tapped.
     */
    private var currentBook: Book? = null

    init {
        initViews()
    }

    private fun initViews() {
        inflate(context, R.layout.reader_layout_novel_info, this)

        coverView = findViewById(R.id.iv_novel_cover)
        bookTypeView = findViewById(R.id.book_type_view)
        nameText = findViewById(R.id.tv_novel_name)
        serializedText = findViewById(R.id.tv_novel_serialized)
        readNumsText = findViewById(R.id.tv_novel_read_nums)

        rankNumText = findViewById(R.id.tv_novel_rank_num)
        rankClickView = findViewById(R.id.view_rank_click)
        rankTitleText = findViewById(R.id.tv_novel_rank_title)
        wordNumsText = findViewById(R.id.tv_novel_word_nums)
        rankGroup = findViewById(R.id.group_rank_view)

        // 设置榜单点击监听
        rankClickView?.setOnClickListener(rankClickListener)
    }

    /**
     * A null book only hides this view; the child views keep what they last showed until the next
     * non-null call overwrites them.
     */
    fun setData(data: Book?) {
        if (data == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
        currentBook = data
        data?.apply {
            // 设置封面
            ImageLoader2.getInstance()
                .load(
                    coverView,
                    data.cover_img,
                    ImageOptions()
                        .setSize(144, 194)
                        .setPlaceholder(ReaderBackground.getBookBackgroundRes(),)
                )
            // The type badge is shown only when an icon URL is present; an empty string hides it
            // and skips the load.
            if (data.novel_icon.isEmpty()) {
                bookTypeView?.visibility = View.GONE
            } else {
                bookTypeView?.visibility = View.VISIBLE
                ImageLoader2.getInstance()
                    .load(
                        bookTypeView,
                        data.novel_icon,
                        ImageOptions()
                            .setCornerRadius(18)
                    )
            }
            // 设置书名
            nameText?.text = title
            // 设置连载状态
            serializedText?.text = data.is_serialized
            // 设置阅读数
            readNumsText?.text = if (novel_read_nums.isNullOrEmpty()) {
                "0"
            } else {
                // A null or empty read count falls back to "0" above; otherwise the string is
                // shown unchanged.
                data.novel_read_nums
            }
            wordNumsText?.text = data.word_nums

            // 设置榜单
            val honorInfo = honor_info
            // The ranking block appears only when honor_info exists; the Group shows or hides all
            // its referenced views together.
            if (honorInfo != null) {
                rankGroup?.visibility = View.VISIBLE
                // 设置排名
                val rankPosition = 99999.coerceAtMost(honorInfo.rank_position)
                rankNumText?.text =
                    String.format(
                        ResourceUtils2.getString(R.string.reader_honor_rank, ),
                        rankPosition,
                    )
                // 设置标题
                rankTitleText?.text = honorInfo.tab_title
            } else {
                rankGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * Holds the outer view rather than a copy of the scheme, so a tap opens the scheme of the
     * currently bound book; only clicks from view_rank_click are acted on.
     */
    class RankClickListener(
        private val context: Context,
        private val bookView: ReadBookInfoView
    ) : ViewClickListener() {
        override fun onViewClick(view: View?) {
            when (view?.id) {
                R.id.view_rank_click -> {
                    JumpUtils.openScheme(
                        context,
                        bookView.currentBook?.honor_info?.scheme
                    )
                }
            }
        }
    }
}
