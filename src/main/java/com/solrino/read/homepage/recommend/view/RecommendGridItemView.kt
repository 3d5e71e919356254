/*
 * Shows one recommended book as a grid cell with a cover, title, author and type mark. setData
 * stores the Book and a bind id, then refreshes the views. The click listener set in initView
 * reads those stored fields to open the book and report the click with the bind id. getNovelId
 * lets a parent collect the ids of visible cells. Cover images are requested at a size derived
 * from the screen width when the view is built.
 */
package com.solrino.read.homepage.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.DensityUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.Book
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.read.analysis.ReaderParamKeys
import com.solrino.read.homepage.recommend.NovelIdProvider
import com.solrino.read.utils.ReadNavigator
import com.solrino.read.utils.ReaderBackground
import com.solrino.read.view.BookTypeMarkImageView
import app.core.ServiceLocator
import listener.ViewClickListener
import reading.R
import skin.support.widget.SkinCompatConstraintLayout
import app.read.buy.NovelClickTracker

/**
 * 首页推荐-书籍网格格子视图。
 *
 * 功能点：
 * 1. 展示封面、标题、作者与书籍类型角标。
 * 2. 点击后打开阅读页并上报点击。
 * 3. 提供 [getNovelId] 以支持可见书籍的统计。
 */
class RecommendGridItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr), NovelIdProvider {

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var bookTypeMarkView: BookTypeMarkImageView? = null
    private var book: Book? = null
    /**
     * Holds the bindId from setData, which is sent as the second tracking argument on click.
     */
    private var labelId: Long? = null
    /**
     * Declared before the init block, so it is built first. The size scales the screen width by
     * 72/375 and 96/375; for example, a 1080px screen gives 207 by 276 after integer division.
     */
    private var imageOptions = ImageOptions.builder()
        .placeholder(ReaderBackground.getBookBackgroundRes())
        .size(
            DensityUtils.getScreenWidth(getContext()) * 72 / 375,
            DensityUtils.getScreenWidth(getContext()) * 96 / 375
        )

    init {
        initView(context)
    }

    /**
     * Returns 0 when no book is bound.
     */
    override fun getNovelId(): Long = book?.novel_id ?: 0L

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_grid_item, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        coverView = findViewById(R.id.cover)
        titleView = findViewById(R.id.title)
        authorView = findViewById(R.id.tv_author_name)
        bookTypeMarkView = findViewById(R.id.book_type_view)

        setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(param: View?) {
                ReadNavigator.openNovelDetail(context, book)
                // Unlike the list row, the bind id goes in the second slot and the third is null.
                // A click before setData reports a null novel id.
                NovelClickTracker.INSTANCE.trackNovelClick(
                    context,
                    book?.novel_id,
                    labelId,
                    null,
                )
            }
        })
    }

    private fun reportNovelClick(novelId: Long?) {
        if (novelId != null) {
            val currentParams: MutableMap<String, String> = LinkedHashMap()
            currentParams[ReaderParamKeys.getNovelId()] = novelId.toString()
            val userParams: MutableMap<String, Any> = LinkedHashMap()
            userParams["uid"] = ServiceLocator.getInstance().getAccountService().getUserId()
            val account: DataLogin? = ServiceLocator.getInstance().getAccountService().getAccount()
            userParams["member_type"] = account?.memberType ?: 0
            Analytics.getInstance()
                .newEvent(getContext(), "consume", "novel_click")
                .setReportType("1")
                .setCurrentParams(currentParams)
                .setUserParams(userParams)
                .send()
        }
    }

    /**
     * 绑定书籍数据并按 [book] 刷新封面、标题、作者与类型角标。
     *
     * @param [book] 推荐书籍实体。
     * @param [bindId] 推荐绑定或来源标识，用于埋点归因。
     */
    fun setData(book: Book?, bindId: Long? = null) {
        this.labelId = bindId
        this.book = book

        titleView?.text = book?.title
        bookTypeMarkView?.setData(book?.novel_icon)
        // Reuses the options built at construction, so every cover in this cell is requested at
        // the same size.
        ImageLoader2.getInstance().load(coverView, book?.cover_img, imageOptions)
        // A missing or empty author name hides the row with GONE so it takes no space. A later
        // book that has an author sets the row back to VISIBLE, so a rebind shows it again.
        if (book?.author_name.isNullOrEmpty()) {
            authorView?.visibility = GONE
        } else {
            authorView?.visibility = VISIBLE
            authorView?.text = book?.author_name
        }
    }

}
