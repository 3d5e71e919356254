/*
 * Hosts the comment list screen for a read item and reports a page-show analytics event. Callers
 * use start() to pack the ids and style into Intent extras. onCreate() reads them back, picks the
 * title, event and page names from the style, and shows a ReadCommentFragment built from the same
 * values. getChannel() exposes the chosen page name, which start() in turn forwards as the source
 * page when this screen launches another one.
 */
package com.solrino.read.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.melsatia.RequestInfoProvider
import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.view.TitleBar
import com.solrino.base.utils.ResourceUtils2
import com.solrino.common.analytics.Analytics
import com.solrino.data.common.BizType
import reader.R2
import comment.stats.CommentStats

/** 评论列表页：`comment_activity_common` 承载 [ReadCommentFragment] */
class ReadCommentActivity : BaseActivity(), RequestInfoProvider {

    companion object Launcher {

        /**
         * Only styleType, rootId, authorUid and createTime are required; rootSubId and
         * lastChapterId default to 0, which the fragment's presenter treats as "not set".
         */
        fun start(
            context: Context?,
            styleType: Int?,
            rootId: Long?,
            authorUid: Long?,
            createTime: Long?,
            rootSubId: Long? = 0,
            lastChapterId: Long? = 0,
        ) {
            val intent = Intent(context, ReadCommentActivity::class.java).apply {
                putExtra("style_type", styleType)
                putExtra("rootId", rootId)
                putExtra("rootSubId", rootSubId)
                putExtra("authorUid", authorUid)
                putExtra("create_time", createTime)
                putExtra("last_chapter_id", lastChapterId)

                // When the caller is a RequestInfoProvider, its channel is recorded as the source
                // page; otherwise no source page is attached.
                if (context is RequestInfoProvider) {
                    putExtra("key_source_page", context.channel)
                }
            }
            context?.startActivity(intent)
        }
    }

    /**
     * A style of 4097 or 4098 selects the chapter biz type, the title, the event name and the page
     * name; any other value, including 0, falls to the defaults.
     */
    private var styleType: Int? = 0

    private var rootId: Long? = null
    private var rootSubId: Long? = null
    private var authorUid: Long? = null
    private var createTime: Long? = null
    private var lastChapterId: Long? = null

    private var titleRes: Int? = null

    private var eventName: String? = null
    private var pageName: String? = null

    // 样式 4097、4098 属于章节评论
    private fun getBizType(): Int {
        if (styleType == 4098 || styleType == 4097) {
            return BizType.CH_NOVEL_CHAPTER.code
        }
        return  BizType.CH_NOVEL.code
    }

    /**
     * Order matters: the layout must exist before the title bar lookup and the fragment replace
     * into fl_comment. Extras must be read before the style is resolved. The style must be
     * resolved before the title is set and before the event is reported.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R2.layout.comment_activity_common)
        readIntentExtras()
        resolveTitleAndEvent()
        initView()
        showCommentFragment()
        reportPageShow()
    }

    private fun readIntentExtras() {
        // A missing extra reads back as 0, so rootSubId and lastChapterId end up 0 when the caller
        // passed no value.
        styleType = intent?.getIntExtra("style_type", 0)
        rootId = intent?.getLongExtra("rootId", 0)
        rootSubId = intent?.getLongExtra("rootSubId", 0)
        authorUid = intent?.getLongExtra("authorUid", 0)
        createTime = intent?.getLongExtra("create_time", 0)
        lastChapterId = intent?.getLongExtra("last_chapter_id", 0)
    }

    private fun resolveTitleAndEvent() {
        when (styleType) {
            4097 -> {
                titleRes = R2.string.reader_author_talk
                eventName = "novel_play_comment_creatorssaid_detail_show"
                pageName = "author_comment_page"
            }
            4098 -> {
                titleRes = R2.string.reader_chapter_comment
                eventName = "novel_play_playing_comment_show"
                pageName = "chapter_comment_page"
            }
            else -> {
                titleRes = R2.string.comment_common_comment
                eventName = "novel_play_detail_comment_show"
                pageName = ("novel_comment_page")
            }
        }
    }

    /**
     * The same styleType decides both the biz type passed as the list type and the style the
     * fragment's presenter reads from its arguments.
     */
    private fun showCommentFragment() {
        val fragment = ReadCommentFragment.newInstance(
            rootId = rootId,
            rootSubId = rootSubId,
            type = getBizType(),
            authorUid = authorUid,
            createTime = createTime,
            lastChapterId = lastChapterId,
            styleType = styleType
        )
        supportFragmentManager.beginTransaction()
            .replace(R2.id.fl_comment, fragment, ReadCommentFragment.TAG)
            .commit()
    }

    /**
     * If the layout has no title bar or no title was resolved, the default title is left
     * unchanged.
     */
    private fun initView() {
        findViewById<TitleBar>(R2.id.title_bar)?.let { titleBar ->
            titleRes?.let { titleBar.centerTextView?.text = ResourceUtils2.getString(it) }
        }
    }

    /**
     * The id and chapter-id keys are looked up by biz type. For example, styleType 4098 with
     * rootId 42 and rootSubId 7 gives the chapter-biz keys mapped to "42" and "7". A null id
     * becomes an empty string.
     */
    private fun reportPageShow() {
        val map = HashMap<String, String>(4)
        map[CommentStats.INSTANCE.getIdKey(getBizType())] = rootId?.toString().orEmpty()
        map[CommentStats.INSTANCE.getChapterIdKey(getBizType())] = rootSubId?.toString().orEmpty()
        Analytics.getInstance().buildEvent(this, "consume", eventName)
            .setSourcePage(getToken())
            .setExtras(map)
            .setEventType("3")
            .report()
    }

    /**
     * Returns an empty string until resolveTitleAndEvent() has run.
     */
    override fun getChannel(): String {
        return pageName.orEmpty()
    }
}
