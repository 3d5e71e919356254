package com.solrino.read.homepage.network.data

import com.solrino.base.network.BaseData
import com.solrino.data.radio.DataTooltipResp
import com.solrino.data.read.Book
import com.solrino.read.homepage.network.data.DataBookCategory
import com.solrino.read.network.data.DataRankTab

/**
 * 小说-推荐页（首页）
 *
 * @param author_head_img                 作者头像图片
 * @param author_name                 作者名字
 * @param category_tags_1                 标签（前）
 * @param category_tags_2                 标签（后）
 * @param cover_img                 封面图
 * @param chapter_id                 小说章节id
 * @param novel_id                 小说id
 * @param novel_read_nums                 阅读量
 * @param novel_title                 小说标题
 * @param word_nums                 小说字数
 * @param recommend_id                 推荐对象的id（分类id、页面id等）
 * @param title                 标题（页面标题、分类标题）
 * @param icon_img                 分类图标
 * @param type                 模块类型
 * @param type_desc                 模块描述
 * @param introduce                 简介
 * @param profit_type                 是否有权益
 * @param read_history_flag                 读后感标识（评论是否有读后或者还是讨论）
 * @param collect_nums                 收藏量
 * @param like_nums                 点赞量
 * @param short_introduce                 简介
 */
class DataRecommend : BaseData {
    /**
     * Possible values of type, each naming a module layout. The inline note on type covers only 1
     * to 3.
     */
    companion object {
        const val TYPE_BIG_CARD = 1
        const val TYPE_GRID = 2
        const val TYPE_LIST = 3
        const val TYPE_TOPIC = 4
        const val TYPE_LIST_GRID = 5
        const val TYPE_RANK = 6
        const val TYPE_OPEN_VIP = 7

    }

    var author_head_img: String? = null
    var author_name: String? = null
    var category_tags_1: ArrayList<DataBookCategory>? = null
    var category_tags_2: ArrayList<DataBookCategory>? = null

    var cover_img: String? = null
    var chapter_id: Long? = null
    var novel_id: Long? = null
    /**
     * Counts here are Strings, so they must be parsed before any numeric comparison or arithmetic.
     */
    var novel_read_nums: String? = null
    var novel_title: String? = null
    var word_nums: String? = null
    var recommend_id: Long? = null
    var title: String? = null
    var icon_img: String? = null
    /**
     * Null matches none of the TYPE_ constants above.
     */
    var type: Int? = null   //1:大卡 ;2:大卡4+小书4(横) ;3:列表(带有序号小)
    var type_desc: String? = null
    var introduce: String? = null
    var profit_type: Int? = null
    var read_history_flag: Int? = null
    var collect_nums: String? = null
    var like_nums: String? = null
    var short_introduce: String? = null
    var is_serialized: String? = null
    var chapter_click_nums: String? = null
    var bind_list: ArrayList<Book>? = null
    var dataTooltipResp: DataTooltipResp? = null
    var novel_icon: String? = null
    var show_number: Int? = null // 是否显示 榜单样式
    var tab_list: ArrayList<DataRankTab>? = null // 榜单标签列表

    /**
     * True only when show_number is exactly 1. Null, 0 or any other value gives false.
     */
    fun isShowNumber(): Boolean {
        return show_number == 1
    }
}
