/*
 * Routes reader deep links and direct jump requests to reader screens. handleUri switches on the
 * uri host, reads and converts its query parameters, and hands them to ReadNavigator or to the
 * target screen's launcher. Its return value comes from enabledHosts. isSchemeSupported checks the
 * same map, which registerSchemes fills at construction and release empties, so after release no
 * name counts as supported. The jumpTo methods forward straight to ReadNavigator or to the label
 * list screen.
 */
package com.solrino.read.utils

import android.content.Context
import android.net.Uri
import androidx.collection.ArrayMap
import app.jump.BookJumpRouter
import com.solrino.collect.rank.RadioLeaderboardActivity
import com.solrino.data.read.Book
import com.solrino.read.accesory.author.AuthorFragment
import com.solrino.read.booklist.BookListActivity
import com.solrino.read.comment.ReadCommentActivity
import com.solrino.read.label.BookLabelListActivity
import com.solrino.read.unlock.BookAutoUnlockActivity
import logging.Logger2

/**************************** Jump ActivityInfo Center ****************************/
class ReaderJumpService : BookJumpRouter {

    /**
     * Holds the ten host names this router answers for, each mapped to true. The capacity of 2 is
     * only the starting size; the map grows as entries are added.
     */
    private var enabledHosts: ArrayMap<String, Boolean>? = ArrayMap<String, Boolean>(2)

    init {
        registerSchemes()
    }

    private fun registerSchemes() {
        enabledHosts?.run {
            put("novelDetail", true)
            put("readNovel", true)
            put("bookComments", true)
            put("chapterComment", true)
            put("authorTalkComment", true)
            put("novelAuthor", true)
            put("rankCenter", true)
            put("readerBookList", true)
            put("readerBookLabelList", true)
            put("novelSubscribeManager", true)
        }
    }

    /**
     * @param   uri 协议uri
     * @param   host uri的host
     * @param   context 上下文
     * @param   source 来源
     */
    override fun handleUri(
        uri: Uri?, host: String?, context: Context?, source: String?
    ): Boolean {
        // A missing uri or context, or an empty host, ends here and reports true without
        // navigating.
        if (uri == null || host.isNullOrEmpty() || context == null) return true
        Logger2.log("ReaderJumpService", "handleScheme - uri data:$uri; host:$host")
        // Each toLong or toInt below throws NumberFormatException on a non-numeric parameter
        // before any launch call runs. The catch logs the uri and falls through to the return, so
        // no screen opens for that link.
        try {
        when (host) {
            "novelDetail" -> {
                val bookId = uri.getQueryParameter("novelID")
                // A missing novelID passes null, and ReadNavigator then opens nothing.
                ReadNavigator.openDetailById(context, bookId?.toLong())
            }

            "readNovel" -> {
                val bookId = uri.getQueryParameter("novelID")
                val chapterId = uri.getQueryParameter("chapterID")
                // Both ids must be present, since openChapter returns early if either is null.
                ReadNavigator.openChapter(context, bookId?.toLong(), chapterId?.toLong())
            }

            "bookComments" -> {
                val novelId = uri.getQueryParameter("novelID")
                val authorUid = uri.getQueryParameter("authorUid")
                val createTime = uri.getQueryParameter("createTime")
                val lastSetId = uri.getQueryParameter("lastSetId")
                // Each comment host passes its own comSource value (4099, 4098, 4097) as the
                // second argument of ReadCommentActivity.Launcher.start.
                val comSource = 4099
                // lastSetId goes in by name as lastChapterId, unlike the positional sixth argument
                // the other two comment hosts use.
                ReadCommentActivity.Launcher.start(context, comSource, novelId?.toLong(), authorUid?.toLong(), createTime?.toLong(), lastChapterId = lastSetId?.toLong())
            }

            "chapterComment" -> {
                val novelId = uri.getQueryParameter("novelID")
                val chapterId = uri.getQueryParameter("chapterID")
                val authorUid = uri.getQueryParameter("authorUid")
                val createTime = uri.getQueryParameter("createTime")
                val comSource = 4098
                ReadCommentActivity.Launcher.start(context, comSource, novelId?.toLong(), authorUid?.toLong(), createTime?.toLong(), chapterId?.toLong())
            }

            "authorTalkComment" -> {
                val rootId = uri.getQueryParameter("rootId")
                val parentId = uri.getQueryParameter("parentId")
                val contentUid = uri.getQueryParameter("contentUid")
                val contentCreateTime = uri.getQueryParameter("contentCreateTime")
                val comSource = 4097
                // Here rootId takes the place the other comment hosts give to the novel id, and
                // parentId takes the sixth position.
                ReadCommentActivity.Launcher.start(context, comSource, rootId?.toLong(), contentUid?.toLong(), contentCreateTime?.toLong(), parentId?.toLong())
            }

            "novelAuthor" -> {
                // The author uid is read from the novelID parameter.
                val authorUid = uri.getQueryParameter("novelID")
                AuthorFragment.start(context, authorUid?.toLong())
            }

            "rankCenter" -> {
                val rankId = uri.getQueryParameter("tabId")
                // A missing tabId falls back to 0. The 0 and 5 after it are passed unchanged.
                RadioLeaderboardActivity.startWithParams(context, rankId?.toLong() ?: 0, 0, 5)
            }

            "readerBookList" -> {
                val type = uri.getQueryParameter("styleType")
                val tabId = uri.getQueryParameter("partId")
                val tabPar = uri.getQueryParameter("partName")
                // Without partId, nothing opens. A missing styleType defaults to 0.
                if (tabId.isNullOrEmpty()) return true
                val tabIdInt = tabId.toLong()
                val typeInt = if (!type.isNullOrEmpty()) type.toInt() else 0
                BookListActivity.navigate(tabPar, tabIdInt, typeInt)
            }

            "readerBookLabelList" -> {
                val categoryId = uri.getQueryParameter("categoryId")
                val tabPar = uri.getQueryParameter("categoryName")
                if (categoryId.isNullOrEmpty()) return true
                val categoryInt = categoryId.toInt()
                // Launched with a null context, unlike jumpToBookCategory, which passes the
                // caller's context.
                BookLabelListActivity.launch(null, categoryInt, tabPar)
            }

            "novelSubscribeManager" -> {
                val tabId = uri.getQueryParameter("tabID")
                if (tabId.isNullOrEmpty()) return true
                val tabInt = tabId.toInt()
                // Also launched with a null context. A missing tabID opens nothing.
                BookAutoUnlockActivity.launch(null, tabInt)
            }
        }
        } catch (e: NumberFormatException) {
            Logger2.log(TAG, "handleScheme - malformed number in uri:$uri")
        }
        // Registered hosts give true. Unregistered hosts, and any host after release has emptied
        // the map, also give true through the fallback.
        return enabledHosts?.get(host) ?: true
    }

    override fun isSchemeSupported(scheme: String?): Boolean {
        // False for unregistered names, and for every name once release has cleared the map.
        return enabledHosts?.containsKey(scheme) ?: false
    }

    /**
     * Opens the reader at chapter 0 through openFirstChapter. A null context or bookId opens
     * nothing.
     */
    override fun jumpToBookShelf(context: Context?, bookId: Long?) {
        // 根据书籍id打开阅读页，章节id传0
        ReadNavigator.openFirstChapter(context, bookId)
    }

    override fun jumpToBookDetail(context: Context?, bookId: Long?) {
        // 根据书籍id跳转到书籍详情
        ReadNavigator.openDetailById(context, bookId)
    }

    /**
     * Goes to the detail page of book.novel_id through openNovelDetail. A null context or book
     * does nothing.
     */
    override fun jumpToBookReader(context: Context?, book: Book?) {
        // 根据书籍id跳转到到书籍详情
        ReadNavigator.openNovelDetail(context, book)
    }

    /**
     * Opens the reader at chapter 0 when read_history_flag is 1, and the detail page otherwise.
     */
    override fun jumpToBookShare(context: Context?, book: Book?) {
        // 根据书籍id跳转最近阅读
        ReadNavigator.openBookByHistory(context, book)
    }

    /**
     * Passes the caller's context on, unlike the uri path to the same screen.
     */
    override fun jumpToBookCategory(context: Context?, categoryId: Int?, categoryName: String?) {
        // 根据书籍类型id跳转到书籍列表
        BookLabelListActivity.launch(context, categoryId, categoryName)
    }

    /**
     * A null context, book id or chapter id opens nothing.
     */
    override fun jumpToBookChapter(context: Context?, bookId: Long?, chapterId: Long?) {
        // 根据书籍id跳转到对应章节
        ReadNavigator.openChapter(context, bookId, chapterId)
    }

    override fun release() {
        // Clearing rather than nulling keeps the field non-null, so later calls see an empty map.
        enabledHosts?.clear()
    }

    companion object {
        private const val TAG = "ReaderJumpService"
    }
}
