/*
 * Renders one recommended book as a list row. setData stores the Book and an extra id, then fills
 * the cover, title, author, introduction, a tag line and a type mark. The click listener attached
 * at construction reads those stored fields to open the book and report the click. getNovelId
 * exposes the bound id so a parent list can collect the ids of its visible rows.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.homepage.recommend.IGetLabelIdCallBack
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.view.BookTypeMarkImageView
import listener.ViewClickListener
import reading.R
import app.read.buy.NovelClickTracker

/**
 * 推荐书籍列表 Item 视图。
 *
 * 功能点：
 * 1. 加载并显示书籍的封面、标题、作者、简介及标签信息
 * 2. 处理书籍点击事件，导航至阅读页面并上报埋点数据
 */
class RecommendBookListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NovelIdProvider {

    private var coverView: ImageView? = null
    private var bookTypeMarkView: BookTypeMarkImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var descriptionView: TextView? = null
    private var infoView: TextView? = null
    private var book: Book? = null
    /**
     * setData never sets this. Each click fills it from the hosting context when that context
     * implements IGetLabelIdCallBack; otherwise it stays null.
     */
    private var labelId: Int? = null
    private var extraId: Long? = null
    /**
     * Resolved once at construction and appended after every title that join emits.
     */
    private val delimiter = ResourceUtils2.getString(R.string.person_delimiter)

    override fun getNovelId(): Long {
        // Falls back to 0 when no book is bound.
        return book?.novel_id ?: 0L
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_recommend_book, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        coverView = findViewById(R.id.cover)
        titleView = findViewById(R.id.title)
        authorView = findViewById(R.id.tv_author_name)
        descriptionView = findViewById(R.id.description)
        infoView = findViewById(R.id.info)

        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(param: View?) {
                ReadNavigator.openNovelDetail(context, book)
                // The recommend position is read again on every click, so the report carries the
                // host's value at click time rather than at bind time.
                if (context is IGetLabelIdCallBack) {
                    labelId = context.getRecommendPosition()
                }
                // Arguments go in the order novel id, the extra id from setData, then the label
                // id. A click before setData sends a null novel id.
                NovelClickTracker.INSTANCE.trackNovelClick(
                    context,
                    book?.novel_id,
                    extraId,
                    labelId,
                )
            }
        })

        bookTypeMarkView = findViewById(R.id.book_type_view)
    }

    /**
     * Every view is written through safe calls, so passing null clears the title, author and
     * introduction text instead of failing.
     */
    fun setData(book: Book?, extra: Long? = null) {
        this.extraId = extra
        this.book = book

        titleView?.text = book?.title
        authorView?.text = book?.author_name
        descriptionView?.text = book?.introduce
        // The tag line fills the person_book_tag format with the category title, the first two
        // theme tags from join, and the serialization flag.
        infoView?.let {
            it.text = String.format(
                ResourceUtils2.getString(R.string.person_book_tag),
                book?.category_title,
                join(book?.category_theme_tags),
                book?.is_serialized
            )
        }

        ImageLoader2.getInstance().load(
            coverView,
            book?.cover_img,
            ReaderBackground.getBookBackgroundRes(),
            82,
            110
        )

        bookTypeMarkView?.setData(book?.novel_icon)
    }

    /**
     * 拼接至多前两个分类标题，每个标题后都跟一个分隔符。
     */
    private fun join(dataBookCategories: ArrayList<DataBookCategory>?): String {
        var result = ""

        // A null or empty list yields an empty string, so the tag line simply has no theme tags.
        if (dataBookCategories == null || dataBookCategories.isEmpty()) {
            return result
        }
        val size = dataBookCategories.size

        for (index in 0 until size) {
            val category = dataBookCategories[index]
            result = "$result${category.title}"
            result = "$result$delimiter"
            // Stops after the second title or after the last one, whichever comes first. For
            // titles A, B, C and delimiter d the result is AdBd; for a single title A it is Ad.
            if (index >= 1 || index >= size - 1) {
                return result
            }
        }

        return result
    }

}
