/*
 * Shows one book as a search-result row and opens the reader when the row or its read button is
 * tapped. The search word is highlighted in the title, author, description and category line.
 * Callers bind through setItemNovel for ordinary results or setBestNovel for the best-match card.
 * Both pass through setData, which stores the book and search word, then set searchType and
 * moduleType and change the cover margin. The two listeners read the stored fields when clicked
 * and report different events: a row tap sends a content or best-card click, and the read button
 * sends click_read.
 */
package com.solrino.collect.search.item.book

import listener.ViewClickListener
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.AppResources
import app.jump.JumpServiceHub
import com.solrino.base.imageloader.ImageLoader2
import com.solrino.base.utils.ResourceUtils2
import com.solrino.collect.search.data.DataNovelBestResp
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import androidx.core.view.isVisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.utils.ClientStatusChecker
import com.solrino.ui.view.HighlightUtils
import java.util.ArrayList
import java.util.HashMap
import com.solrino.sharedbox.ext.dpToPxInContext
import skin.support.SkinResourceHelper
import skin.support.widget.SkinCompatConstraintLayout

class BookListItemView : SkinCompatConstraintLayout {

    private var coverView: ImageView? = null
    private var bookTypeView: BookMarkImageView? = null
    private var titleView: TextView? = null
    private var authorView: TextView? = null
    private var descriptionView: TextView? = null
    private var infoView: TextView? = null
    private var readDetailView: TextView? = null
    private var book: Book? = null
    private var searchWord: String? = null

    /**
     * Public so callers can set them directly; they are read only when a click is reported.
     */
    var moduleType: String? = null
    var searchType: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
        SkinResourceHelper.applySkin(context, this)
    }

    /**
     * Read once per instance from a string resource and appended after each tag by
     * joinCategoryTitles.
     */
    private val delimiter = ResourceUtils2.getString(AppResources.StringRes.person_delimiter)

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_list_book, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        coverView = findViewById(AppResources.IdRes.cover)
        titleView = findViewById(AppResources.IdRes.title)
        authorView = findViewById(AppResources.IdRes.tv_author_name)//作者
        descriptionView = findViewById(AppResources.IdRes.description)//介绍
        infoView = findViewById(AppResources.IdRes.info)//分类
        readDetailView = findViewById(AppResources.IdRes.tv_read_detail)

        // The row and the read button get separate listeners so that each reports its own event,
        // though both open the same book.
        setOnClickListener(BookItemClickListener(context, this))
        bookTypeView = findViewById(AppResources.IdRes.book_type_view)

        readDetailView?.setOnClickListener(BookReadClickListener(context, this))
    }

    private class BookItemClickListener(
        private val context: Context,
        private val view: BookListItemView
    ) : ViewClickListener() {
        override fun onClick(v: View) {
            JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(context, view.book)
            view.reportContentClick()
        }
    }

    private class BookReadClickListener(
        private val context: Context,
        private val view: BookListItemView
    ) : ViewClickListener() {
        override fun onClick(v: View) {
            JumpServiceHub.getInstance().readerJumpService.jumpToBookReader(context, view.book)
            view.reportReadClick()
        }
    }

    /**
     * Sends nothing when no book is bound. The event name follows the read button's visibility at
     * click time: best_card_click when it is visible, search_result_content_click otherwise.
     */
    private fun reportContentClick() {
        book?.let { book ->
            val builder = HashMap<String, String>(8)
            if (!searchWord.isNullOrEmpty()) {
                builder["search_word"] = searchWord ?: ""
            }
            if (!searchType.isNullOrEmpty()) {
                builder["search_type"] = searchType ?: ""
            }
            if (!moduleType.isNullOrEmpty()) {
                builder["module_type"] = moduleType ?: ""
            }
            builder["content_id"] = book.id.toString()
            builder["biz_type"] = BizType.CH_NOVEL.code.toString()
            builder["label_id"] = book.categoryIds
            val event = if (readDetailView != null && readDetailView!!.isVisible) {
                "best_card_click"
            } else {
                "search_result_content_click"
            }
            Analytics.getInstance().newEvent(
                context,
                "consume",
                event
            ).setType("1")
                .setParams(builder).report()
        }
    }

    /**
     * Builds the same params as a row click, adds label_id only when categoryIds is non-empty, and
     * always reports click_read.
     */
    private fun reportReadClick() {
        book?.let { book ->
            val builder = HashMap<String, String>(8)
            if (!searchWord.isNullOrEmpty()) {
                builder["search_word"] = searchWord ?: ""
            }
            if (!searchType.isNullOrEmpty()) {
                builder["search_type"] = searchType ?: ""
            }
            if (!moduleType.isNullOrEmpty()) {
                builder["module_type"] = moduleType ?: ""
            }
            if (!TextUtils.isEmpty(book.categoryIds)) {
                builder["label_id"] = book.categoryIds
            }
            builder["content_id"] = book.id.toString()
            builder["biz_type"] = BizType.CH_NOVEL.code.toString()
            Analytics.getInstance().newEvent(
                context,
                "consume",
                "click_read"
            ).setType("1")
                .setParams(builder).report()
        }
    }

    // 最多取前两个标签，每个标签后都跟分隔符
    private fun joinCategoryTitles(list: ArrayList<DataBookCategory>?): String {
        var result: String = ""
        // A null or empty list yields an empty string, so the info line simply carries no tag
        // text.
        list ?: return result
        if (list.isEmpty()) {
            return result
        }
        val size = list.size
        // With tags A, B and C, the first pass adds A and the delimiter. The second adds B and the
        // delimiter and stops at i = 1, which leaves A, delimiter, B, delimiter. With a single tag
        // the loop stops after the first pass, because i already equals size - 1.
        for (i in list.indices) {
            result += list[i].title
            result += delimiter
            if (i >= 1) {
                break
            }

            if (i >= size - 1) {
                break
            }
        }
        return result
    }

    /**
     * 最佳小说卡片，显示阅读按钮
     */
    fun setBestNovel(
        resp: DataNovelBestResp?,
        searchWord: String? = null,
        searchType: String?,
        moduleType: String?
    ) {
        // searchType and moduleType are set after setData, which does not read them; only the
        // click reports use them.
        setData(resp?.novelV2Resp, searchWord)
        this.searchType = searchType
        this.moduleType = moduleType
        // The read button state set here is what reportContentClick checks to pick its event name.
        readDetailView.show()
        // The cast requires the cover to sit in a ConstraintLayout. The 7 dp top margin is
        // converted to pixels with this view's context, and setData does not reset it, so it stays
        // on the view across later binds.
        val params = coverView?.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 7.dpToPxInContext(context)
        coverView?.layoutParams = params
    }

    fun setData(book: Book?, searchWord: String? = null) {
        this.book = book
        this.searchWord = searchWord


        // Each text is highlighted against the stored search word, with the theme chosen by
        // ClientStatusChecker.is14().
        titleView?.text = HighlightUtils.highlightWithTheme(
            book?.title, this.searchWord, ClientStatusChecker.getInstance().is14()
        )
        authorView?.text = HighlightUtils.highlightWithTheme(
            book?.author_name, this.searchWord, ClientStatusChecker.getInstance().is14()
        )
        descriptionView?.text = HighlightUtils.highlightWithTheme(
            book?.introduce, this.searchWord, ClientStatusChecker.getInstance().is14()
        )

        // The info line fills a format resource, in order, with the category title, up to two
        // joined theme tags and the is_serialized value.
        val format = ResourceUtils2.getString(AppResources.StringRes.person_book_tag)
        val infoStr = String.format(
            format,
            book?.category_title,
            joinCategoryTitles(book?.category_theme_tags),
            book?.is_serialized
        )
        infoView?.text = HighlightUtils.highlightWithTheme(
            infoStr, this.searchWord, ClientStatusChecker.getInstance().is14()
        )


        // Loads the cover at 72 by 96 with the shared placeholder, the same size the grid cell
        // uses.
        ImageLoader2.getInstance().displayWithPlaceholder(
            coverView, book?.cover_img, AppResources.DrawableRes.bg_placeholder_160_222,
            72,
            96
        )
        bookTypeView?.setData(book?.novel_icon)
    }

    /**
     * 搜索结果item卡片共用
     */
    fun setItemNovel(
        resp: DataSearchResp?,
        searchWord: String? = null,
        searchType: String?,
        moduleType: String?
    ) {
        setData(resp?.novelV2Resp, searchWord)
        this.searchType = searchType
        this.moduleType = moduleType
        // Ordinary rows get a 20 dp bottom margin on the cover in place of the best card's top
        // margin; setData undoes neither.
        val params = coverView?.layoutParams as ConstraintLayout.LayoutParams
        params.bottomMargin = 20.dpToPxInContext(context)
        coverView?.layoutParams = params
    }
}
