/*
 * Holds one book's server-supplied data and turns its integer codes into booleans, strings and
 * status numbers. JSON maps straight onto the constructor fields, and title also accepts the key
 * novel_title. The getters only read the mutable fields, comparing them with the companion
 * constants. The two update methods write a few status fields in place, so the getters reflect the
 * new values on their next read.
 */
package com.solrino.data.read

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData
import com.solrino.data.comment.DataComment
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.homepage.network.data.DataBookTag

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and keys
 * missing from the data keep these defaults.
 */
data class Book(
    // 漫画ID
    var id: Long = 0,
    // 已购买人数
    var pay_count: Long = 0,
    // 漫画的购买时间（“0”:表示未购买，其他时间为购买时间 ms）
    var buy_time: String = "",
    // 显示购买的文案
    var show_buy_text: String = "",
    // 用户购买过的漫画集
    var buy_set_count: String = "",
    // 是否已经购买 1=购买 其他=未购买
    var is_buy: Int = 0,
    // 是否是交换得来 1=是 其他=不是
    var is_exchange: Int = 0,
    // 漫画ID	Long 0为整章购买
    var novel_id: Long = 0,
    // 付费类型， 1：免费；2：需要vip才能看；3：需要订阅；4 需要购买
    var profit_type: Int = 1,
    // 漫画名
    @SerializedName(value = "title", alternate = ["novel_title"])
    var title: String = "",
    // 已更新集数	String
    var word_nums: String = "",
    // 漫画作者名
    var author_name: String = "",
    // 连载 1:连载  2:单集
    var novel_type: Int = BOOK_NOVEL_TYPE_NORMAL,
    // 漫画总章节数
    var total_chapters: Int = 0,
    // 如果是第一次读 给个 0 （0表示领取第一个章节）
    var read_chapter_id: Long = 0,
    // 读过章节的时间
    var read_chapter_time: String = "",
    // 漫画小封面图片地址
    var cover_img: String = "",
    // 漫画大封面
    var novel_icon: String = "",
    // 标签文案 NULL表示 显示累计阅读多少万 其他表示显示文案内容
    var read_desc: String = "",
    // 阅读记录文本内容
    var read_history_flag: Int = -1,
    // 漫画描述信息
    var introduce: String = "",
    // 是否已经完结？0: 连载中；1:已经完结
    var is_serialized: String = "",
    // 分类名称	String 否
    var category_title: String = "",
    // 1:这些可以用来选择性显示某一块	[68,82]
    var category_tags_ids: Int = 0,
    // 更新最新连载	String

    var update_latest_chapter: String = "",
    // 上次阅读章节序
    var durChapterIndex: Int = 0,
    // 上次阅读位置
    var durChapterPos: Int = 0,
    // 上次阅读章节名称
    var durChapterTitle: String = "",
    // 阅读文件字符集
    var charset: String = "",
    // 最后一次更新书籍时间
    var durChapterTime: Long = System.currentTimeMillis(),
    // 阅读人气数
    var novel_read_nums: String = "",
    // 作者相关信息
    var author_list: List<DataAuthor>? = null,
    // 作者人数
    var author_nums: Int = 0,
    // 书籍身份：0:普通用户；1:会员用户；2:月票用户
    var member_type: Int = 0,
    // 章节目录
    var chapter_catalog_info: DataChapterCatalogInfo? = null,
    // 前5个分类
    var category_tags_1: List<DataBookTag>? = null,
    // 后5个分类
    var category_tags_2: List<DataBookTag>? = null,
    // 分类ID 书籍预览页面标签
    var category_theme_tags: ArrayList<DataBookCategory>? = null,
    // 是否收藏该小说 0 没有收藏 1已收藏；
    var is_collect: Int = -1,
    // 小说结算相关信息
    var novel_settle_info: DataBookSettleInfo? = null,
    // 荣誉信息
    var honor_info: BookHonorInfo? = null,
    // 是否支持批量订阅，1支持；非1不支持
    var batch_subscribe_show: Int = 1,
    // 热门评论
    var hot_comment_list: ArrayList<DataComment>? = null,
    // 评论数
    var novel_comment_num: Int = 0,
    // 状态，1:连载中；2:已完结；3：已暂停
    var serialized_status: Int = 1,
    // 自动订阅下一章 1：自动订阅下一章，0：不自动订阅下一章
    var novel_auto_subscribe_status: Int = 0,
    // 更新自动订阅更新章节  1：自动订阅更新的章节，0：不自动订阅更新的章节
    var novel_update_auto_subscribe_status: Int = 0,
    // 作者相关信息
    var author_id: Long = 0,
    var create_time: Long = 0L,
    var last_set_id: Long = 0L
) : BaseData {


    // 获取分類標籤對應的id
    val categoryIds: String
        get() {
            // Stays empty when category_theme_tags is null, so callers get an empty string rather
            // than null.
            var categoryIds: String = ""
            if (category_theme_tags != null) {
                // Joins every tag's category_id with commas. For example, tags with ids 68 and 82
                // give "68,82", and an empty list gives "".
                categoryIds =
                    category_theme_tags!!.joinToString(separator = ",") { it.category_id.toString() }
            }
            return categoryIds
        }


    // 获取第一个分类标签的名称
    val categoryThemeTag: String?
        get() {
            // A null or empty list returns "" rather than null.
            if (null == category_theme_tags || category_theme_tags!!.isEmpty()) {
                return ""
            }

            // The safe calls make the return type nullable, so a caller can still receive null
            // from the first tag's title.
            return category_theme_tags?.get(0)?.title
        }

    // 是否是普通漫画（连载漫画）
    val isNormalType: Boolean
        get() = novel_type == BOOK_NOVEL_TYPE_NORMAL

    fun bookIsFree(): Boolean = profit_type == BOOK_TYPE_FREE

    fun bookNeedVip(): Boolean = profit_type == BOOK_TYPE_VIP

    fun bookNeedSubscribe(): Boolean = profit_type == BOOK_TYPE_CHAPTER


    // 漫画点金额购买
    fun bookNeedBuy(): Boolean = profit_type == BOOK_TYPE_PAY

    // 获取对应的阅读状态
    val bookPayStatus: Int
        get() = when (profit_type) {
            // Free books and any unrecognised profit_type share status 2. For example, profit_type
            // 5 falls through to else and also yields 2.
            BOOK_TYPE_FREE -> 2

            // VIP maps to 1, so the status numbers do not follow the profit_type order.
            BOOK_TYPE_VIP -> 1

            // Subscription maps to 0, the lowest status.
            BOOK_TYPE_CHAPTER -> 0

            // Paid with coins maps to 3.
            BOOK_TYPE_PAY -> 3

            else -> 2
        }

    // Only the exact value 1 counts as enabled; 0 or any other value is false.
    val isAutoSubNextChapter: Boolean
        get() = novel_auto_subscribe_status == 1

    val isAutoSubNewChapter: Boolean
        get() = novel_update_auto_subscribe_status == 1

    // is_collect defaults to -1, so a book with no collect data reads as not collected.
    val isCollected: Boolean
        get() = is_collect == 1

    val isBatchSubscribe: Boolean
        get() = batch_subscribe_show == 1

    // Compares serialized_status with 2; the default of 1 means ongoing.
    val isSerializedOver: Boolean
        get() = serialized_status == 2

    // Status 3 is the only value treated as paused.
    val isSerializedPause: Boolean
        get() = serialized_status == 3

    // 更新小说缓存数据
    fun updateBookStatus(book: Book) {
        // Copies just these four fields from the fresher copy; every other field of this instance
        // is left as it was.
        novel_auto_subscribe_status = book.novel_auto_subscribe_status
        novel_update_auto_subscribe_status = book.novel_update_auto_subscribe_status
        is_collect = book.is_collect
        // Also moves the reading position, so the next read starts from the other copy's chapter.
        read_chapter_id = book.read_chapter_id
    }

    // The parameters shadow the fields, which is why the assignments below need this.
    fun updateSomeBookStatus(novel_auto_subscribe_status: Int, is_collect: Int) {
        this.novel_auto_subscribe_status = novel_auto_subscribe_status
        this.is_collect = is_collect
    }

    // The profit_type codes 1 to 4 here are the ones the getters compare against. novel_type
    // defaults to BOOK_NOVEL_TYPE_NORMAL.
    companion object {

        /**
         * These image style strings are not read by any code in this class.
         */
        const val imgStyleFull = "FULL"
        const val imgStyleDefault = "DEFAULT"
        const val imgStyleText = "TEXT"

        // 免费
        const val BOOK_TYPE_FREE = 1

        // vip
        const val BOOK_TYPE_VIP = 2

        // 订阅
        const val BOOK_TYPE_CHAPTER = 3

        // 购买（点币）
        const val BOOK_TYPE_PAY = 4


        // 连载
        const val BOOK_NOVEL_TYPE_NORMAL = 1

        // 单集
        const val BOOK_NOVEL_TYPE_SET = 2
    }
}
