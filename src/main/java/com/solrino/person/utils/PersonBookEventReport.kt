/*
 * Builds and sends analytics events for book clicks and book exposures. The builders turn a list
 * range or a set of on-screen views into a JSON list of BookExposure entries, each holding a book
 * id and its index as location. They return null when there is nothing to report. reportNovelShow
 * sends only when its builder returns a value, and both report methods attach the account fields
 * from getCommonParams.
 */
package com.solrino.person.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.core.ServiceLocator
import com.solrino.base.utils.JsonUtils
import com.solrino.common.analytics.Analytics
import com.solrino.data.read.Book
import com.solrino.unitydata.TimelineItemResp

object PersonBookEventReport {

    /**
     * location holds the index in the source list, not the position among the reported entries.
     */
    data class BookExposure(
        var novel_id: Long?,
        var location: Int?
    )

    /**
     * 构建书单曝光列表json字符串
     */
    private fun buildExposureIds(
        list: MutableList<TimelineItemResp?>?,
        start: Int,
        end: Int
    ): String? {
        if (list == null) {
            return null
        }

        val count = list.size
        val bookExposures = mutableListOf<BookExposure>()
        /**
         * The range is inclusive and indices at or past the list size are skipped, so with 5
         * items, start 3 and end 7, only indices 3 and 4 are checked; a start above end yields
         * null.
         */
        for (index in start..end) {
            if (count <= index) {
                continue
            }
            val item = list.get(index)

            if (null == item) {
                continue
            }

            // 书单类型
            if (70 == item.getItemType()) {
                // 榜单类型
                val data: Book? = item.getNovelV2Resp()
                // Items of any type other than 70, and type-70 items without a book, add nothing
                // to the result.
                if (data == null) {
                    continue
                }

                bookExposures.add(BookExposure(data.novel_id, index))
            }

            if (index == end) {
                break
            }
        }
        if (bookExposures.isNotEmpty()) {
            return JsonUtils.toJson(bookExposures)
        }
        return null
    }

    /**
     * 构建tab书单曝光列表json字符串
     */
    @JvmStatic
    fun buildNovelExposureIds(
        list: MutableList<Book?>?,
        start: Int,
        end: Int
    ): String? {
        if (list == null) {
            return null
        }

        val count = list.size
        val bookExposures = mutableListOf<BookExposure>()
        for (index in start..end) {
            if (count <= index) {
                continue
            }
            val data = list.get(index)

            if (null == data) {
                continue
            }

            bookExposures.add(BookExposure(data.novel_id, index))

            if (index == end) {
                break
            }
        }
        if (bookExposures.isNotEmpty()) {
            return JsonUtils.toJson(bookExposures)
        }
        return null
    }

    /**
     * 构建可见书单曝光列表json字符串
     * @param visibleViews 可见view列表 与 index 顺序保持一致
     */
    @JvmStatic
    fun buildVisibleExposureIds(
        visibleViews: List<View>?,
        list: MutableList<Book>?
    ): String? {
        if (visibleViews == null) {
            return null
        }

        if (list == null) {
            return null
        }

        val count = list.size

        val bookExposures = mutableListOf<BookExposure>()
        // Views and books are paired by position, and views past the end of the book list are
        // ignored. A view counts when getLocalVisibleRect reports any part of it on screen.
        visibleViews.forEachIndexed { index, view ->
            if (index < count) {
                // view可见
                if (view.getLocalVisibleRect(Rect())) {
                    val rankData: Book = list.get(index)
                    bookExposures.add(BookExposure(rankData.novel_id, index))
                }
            }
        }

        if (bookExposures.isNotEmpty()) {
            return JsonUtils.toJson(bookExposures)
        }
        return null
    }

    /**
     * 公共参数
     */
    @JvmStatic
    fun getCommonParams(): HashMap<String, Any> {
        // With no signed-in account the map stays empty; otherwise uid and member_type are added
        // as strings.
        val params = HashMap<String, Any>(4)
        // 用户UID
        val account = ServiceLocator.getInstance().getAccountService().getAccount()
        if (account != null) {
            params["uid"] = "${account.uid}"
            params["member_type"] = "${account.memberType}"
        }
        return params
    }

    /**
     * 书单点击事件埋点
     */
    fun reportNovelClick(context: Context?, data: Book?) {
        // Nothing is sent for a null book; otherwise the event carries the book id with type 1.
        if (data == null) {
            return
        }

        val params = HashMap<String, String>(2)
        // 作品 id
        params["novel_id"] = "${data.novel_id}"
        val type = "1"

        Analytics.getInstance()
            .start(context, "consume", "novel_click")
            .setType(type)
            .setParams(params)
            .setCommonParams(getCommonParams())
            .send()
    }

    // 书单曝光事件埋点
    fun reportNovelShow(
        context: Context?,
        timelineList: MutableList<TimelineItemResp?>?,
        startIndex: Int,
        endIndex: Int
    ) {
        // A null timeline list, or a range with no countable books, returns here, so no show event
        // is sent.
        val novels = buildExposureIds(timelineList, startIndex, endIndex) ?: return

        val params = HashMap<String, String>(2)
        // 书籍ID与所在位置
        params["novels"] = novels

        val type = "3"

        Analytics.getInstance()
            .start(context, "consume", "novel_show")
            .setType(type)
            .setParams(params)
            .setCommonParams(getCommonParams())
            .send()
    }
}
