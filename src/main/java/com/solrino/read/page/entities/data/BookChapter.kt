/*
 * Models one reader chapter. It has local load and position state (chapterLoadStatus, index,
 * reloadChapter) plus fields filled from the server, and answers yes/no questions by comparing
 * those integer flags with fixed codes. Most checks read only this instance, but isLastChapter
 * depends on ReadBook.chapterCount and isBookAuthor on the logged-in uid. updateChapterInfo merges
 * a freshly fetched chapter into an existing instance, and updateLikeStatus changes the like flag
 * and count together. As a data class with all-var constructor properties, equals, hashCode and
 * copy cover every field, including the mutable local state.
 */
package com.solrino.read.page.entities.data

import com.solrino.base.network.BaseData
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.data.comment.DataComment
import com.solrino.read.network.data.DataChapterButtonInfo
import com.solrino.read.page.ReadBook

/**
 * 阅读器章节数据对象
 */
data class BookChapter(

    var chapterLoadStatus:Int = 10000,
    var index:Int = 0,
    var reloadChapter:Boolean = true, //是否需要重新加载内容到当前章节


    // ===== 网络请求字段 =====
    var novel_id: Long = 0,                    // 书籍ID
    var chapter_id: Long = 0,                  // 章节ID
    var chapter_title: String = "",            // 章节标题
    var chapter_sort_title: String? = "",       // 章节排序标题
    var serial_num: String? = "",               // 章节序号
    var icon_type: Int = 0,                    // 章节类型：1=免费，2=锁定，3=已解锁
    var chapter_read_pattern: Int = 1,             // 章节阅读模式
    var pub_time: String = "",                 // 上传时间
    var chapter_subscribe_price: Long = 0,     // 章节定价
    var chapter_subscribe_vip_price: Long = 0, // 章节vip价格
    var cumulative_word_count: Long = 0,       // 作品总字数
    var is_discount_applied: Int = 0,          // 折扣适用标识：1=已适用，0=不适用
    var content_url: String = "",              // 章节阅读地址
    var novel_title: String = "",              // 书籍名称
    var is_like: Int = -1,                     // 喜欢标记：-1：未喜欢，1：已喜欢
    var is_collect: Int = -1,                  // 收藏标记：-1：未加书架，1：已加书架
    var like_nums: Int = 0,                    // 喜欢数
    var comment_nums: Int = 0,                 // 评论数
    var author_name: String = "",              // 作者名称
    var author_head_img: String = "",          // 作者头像关联url
    var is_display_author: Int = -1,            // 作者信息是否展示：1：展示，-1：不展示
    var read_history_flag: Int = -1,            // 上次阅读章节标识：1：上次阅读到该章节
    var is_first_charpter: Int = 0,            // 是否为首章：1=首章，0=不是首章
    var is_last_chapter: Int = 0,              // 是否为末章：1=末章，0=不是末章
    var profit_type: Int = 1,                  // 当前收益类型：1=免费，2=VIP，3=付费，4=买断
    var user_is_buy: Int = 0,                  // 当前用户是否付费或已解锁书 1是 0否
    var distribution_switch: Int = 0,          // 分销开关 1 开 0 不开
    var novel_type: Int = 1,                   // 作品类型：1=普通作品，2=套装作品
    var chapter_button_info: DataChapterButtonInfo? = null,  // 书籍按钮信息
    var comment_list: List<DataComment>? = null,  // 章节热门评论
    var comment_list_author: List<DataComment>? = null,    // 作者推荐评论

    var novel_auto_subscribe_status: Int = 0,  // 是否开启自动订阅 0:关 1:开
    var word_nums: Int = 0,                    // 章节字数
    var subscription_information_switch: Int = 0,  // 公众号订阅开关 0:关闭
    var author_id: Long = 0,                   // 作者id
    var create_time: Long = 0,                 // 创建时间
    var use_orange: Long = 0,                  // 是否开启橙子章节解锁 0:否 1: 是
    var chapterIsChecked: Boolean = false,          // 章节是否被选中
    var effectiveReadReported: Boolean = false  // 标记该章是否已上报过有效阅读（单次会话内有效）

    ) : BaseData {
    companion object {
        // 章节订阅类型
        const val ICON_TYPE_FREE = 1          // 免费章节
        const val ICON_TYPE_LOCK = 2          // 锁定章节
        const val ICON_TYPE_UNLOCK = 3        // 已解锁章节

        // 收益类型
        const val PROFIT_TYPE_BUY_ALL_BOOK = 4  // 买断（全书）

        // 作品类型（novel_type）
        const val BOOK_NOVEL_TYPE_NORMAL = 1  // 普通作品
        const val BOOK_NOVEL_TYPE_SET = 2     // 套装作品

        // 目录获取类型
        const val OPEN_CURRENT_CHAPTER_TYPE = 0  // 打开当前章节
        const val OPEN_PREV_CHAPTER_TYPE = 1   // 打开上一章
        const val OPEN_NEXT_CHAPTER_TYPE = 2   // 打开下一章

        // 页面来源
        const val FROM_PAGE_DETAIL = 1  // 从详情页
        const val FROM_PAGE_READ = 2    // 从阅读器

        // 喜欢状态
        const val STATUS_UNLIKE = -1          // 未喜欢
        const val STATUS_LIKE = 1            // 已喜欢
        /**
         * STATUS_VALUE_NORMAL and STATUS_UNLIKE share -1, and STATUS_VALUE_ONE and STATUS_LIKE
         * share 1, so comparisons against either name give the same result.
         */
        const val STATUS_VALUE_NORMAL = -1    // 正常值
        const val STATUS_VALUE_ONE = 1       // 状态值1
        const val STATUS_VALUE_TWO = 2       // 状态值2
    }

    /**
     * 检查书籍是否为 VIP 收益
     */
    fun isVipFree(): Boolean {
        // Tests the literal 2, the same value isVipType checks on an arbitrary argument.
        return profit_type == 2
    }

    /**
     * 检查书籍是否为普通类型（非套装）
     */
    fun isNormalType(): Boolean {
        return novel_type == BOOK_NOVEL_TYPE_NORMAL
    }

    /**
     * 检查当前章节是否为最后一章
     */
    fun isLastChapter(): Boolean {
        // Uses the zero-based index against the global chapter count: with chapterCount 10, only
        // index 9 is last. Unlike hasNextChapter, this ignores the server's is_last_chapter flag,
        // so the two can disagree.
        return index == ReadBook.chapterCount - 1
    }
    /**
     * 检查章节是否为付费类型（需要解锁才能阅读）
     */
    fun isPayType(): Boolean {
        // An unlocked chapter (3) still counts as a pay chapter, so this marks the chapter's type,
        // not whether it can be read now.
        return  icon_type == ICON_TYPE_LOCK || icon_type == ICON_TYPE_UNLOCK
    }

    /**
     * 检查用户是否已购买该章节
     */
    fun isBuy(): Boolean {
        // Either source is enough: user_is_buy 1 returns true even while icon_type is still 2
        // (locked).
        return user_is_buy == 1 || icon_type == ICON_TYPE_UNLOCK
    }

    /**
     * 检查是否添加到书架
     */
    fun isAddShelf(): Boolean {
        return is_collect == 1
    }

    /**
     * 检查作者是否展示信息
     */
    fun isShowAuthorInfo(): Boolean {
        return is_display_author == 1
    }

    /**
     * 检查是否存在上一章
     */
    fun hasPrevChapter(): Boolean {
        // Only 0 means a previous chapter exists, so any nonzero value, not just 1, hides it.
        return is_first_charpter == 0
    }

    /**
     * 检查是否存在下一章
     */
    fun hasNextChapter(): Boolean {
        // Same rule as hasPrevChapter, applied to is_last_chapter.
        return is_last_chapter == 0
    }

    /**
     * 检查当前章节是否免费阅读
     * 阅读模式为 1、收益类型为免费或用户已购买时可直接阅读
     */
    fun canFreeReadChapter(): Boolean {
        // Any one condition is enough. Both chapter_read_pattern and profit_type default to 1, so
        // a default-constructed chapter counts as free. With profit_type 3 and user_is_buy 0, the
        // result still depends on chapter_read_pattern alone.
        return chapter_read_pattern == 1 || profit_type == 1 || user_is_buy == 1
    }

    /**
     * 检查用户是否为作者
     */
    fun isBookAuthor(): Boolean {
        // Compares against the uid current at call time, so the result can change after login or
        // logout without this object changing.
        return author_id == LoginInfoManager.getInstance().uid
    }

    /**
     * 检查是否开启自动订阅
     */
    fun isOpenAutoSubscribe(): Boolean {
        return novel_auto_subscribe_status == 1
    }

    /**
     * 检查是否处于营销期
     */
    fun isDiscountApplied(): Boolean {
        return is_discount_applied == 1
    }

    /**
     * 获取章节支付状态
     */
    fun getChapterPayStatus(): Int {
        // Maps the profit type to a pay status code: 1→2, 2→1, 3→0, 4→3. Any unknown profit type
        // falls through to 2, the same as free.
        return when (profit_type) {
            1 -> 2
            2 -> 1
            3 -> 0
            PROFIT_TYPE_BUY_ALL_BOOK -> 3
            else -> 2
        }
    }
    // Copies the server fields onto this instance so that chapterLoadStatus, index and
    // reloadChapter are kept. It leaves icon_type, both prices, pub_time, chapter_sort_title,
    // cumulative_word_count and is_discount_applied unchanged.
    fun updateChapterInfo(chapterInfo: BookChapter) {
        content_url = chapterInfo.content_url
        novel_title = chapterInfo.novel_title
        chapter_title = chapterInfo.chapter_title
         serial_num = chapterInfo.serial_num
        // Replacing both IDs lets an existing instance take on another chapter's identity while
        // its index stays the same.
        chapter_id = chapterInfo.chapter_id
        novel_id = chapterInfo.novel_id
        novel_type = chapterInfo.novel_type
        is_collect = chapterInfo.is_collect
        is_like = chapterInfo.is_like
        like_nums = chapterInfo.like_nums
        comment_nums = chapterInfo.comment_nums
        author_name = chapterInfo.author_name
        author_head_img = chapterInfo.author_head_img
        is_display_author = chapterInfo.is_display_author
        read_history_flag = chapterInfo.read_history_flag
        is_first_charpter = chapterInfo.is_first_charpter
        is_last_chapter = chapterInfo.is_last_chapter
        word_nums = chapterInfo.word_nums
        distribution_switch = chapterInfo.distribution_switch
        novel_auto_subscribe_status = chapterInfo.novel_auto_subscribe_status
        comment_list = chapterInfo.comment_list
        comment_list_author = chapterInfo.comment_list_author
        chapter_button_info = chapterInfo.chapter_button_info
        subscription_information_switch = chapterInfo.subscription_information_switch
        use_orange = chapterInfo.use_orange
        // These three fields feed canFreeReadChapter and getChapterPayStatus, so those checks
        // reflect the new response. isPayType and the ICON_TYPE_UNLOCK branch of isBuy still read
        // the old icon_type.
        chapter_read_pattern = chapterInfo.chapter_read_pattern
        profit_type = chapterInfo.profit_type
        user_is_buy = chapterInfo.user_is_buy
        author_id = chapterInfo.author_id
        create_time = chapterInfo.create_time
    }

    /**
     * 更新点赞状态
     */
    fun updateLikeStatus(isLiked: Boolean) {
        // Does not look at the previous is_like, so two calls with true add 2 to like_nums.
        is_like = if (isLiked) STATUS_LIKE else STATUS_UNLIKE
        like_nums += if (isLiked) 1 else -1
        // Clamps the count so an unlike on an already-zero count stays at 0: 0 - 1 = -1 becomes 0.
        if (like_nums <= 0) {
            like_nums = 0
        }
    }

    /**
     * 检查是否为买断类型
     */
    fun isBuyAll(type: Int): Boolean {
        // Checks the passed code, not this chapter's profit_type, so callers can test any value.
        return type == PROFIT_TYPE_BUY_ALL_BOOK
    }

    /**
     * 检查是否为 VIP 类型
     */
    fun isVipType(type: Int): Boolean {
        return type == 2
    }
}
