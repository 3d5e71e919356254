/*
 * Event name strings kept as compile-time constants in a companion object. Each const value is its
 * own name in lowercase, so a new event should keep that pattern. Changing a value changes the
 * name emitted wherever the constant is used. HEART_KEY and READ_KEY at the end are plain vals,
 * not consts, so they cannot appear in annotation arguments. Java reads them through companion
 * getters instead of static fields.
 */
package com.solrino.read.analysis

/**
 * Only the companion object carries members; an instance of this class has nothing of its own.
 */
class ReaderEventNames {

    /**
     * Const vals declared here compile to static fields on ReaderEventNames, so Java code can
     * read, for example, ReaderEventNames.CLICK_READ directly.
     */
    companion object {
        /**
         * 点击自动订阅开关
         */
        const val CLICK_AUTO_SUBSCRIBE = "click_auto_subscribe"

        /**
         * 书评页显示
         */
        const val NOVEL_COMMENT_PAGE_SHOW = "novel_comment_page_show"

        /**
         * 发表章评成功
         */
        const val SEND_COMMENT_SUCCESS = "send_comment_success"

        /**
         * 点击书评点赞、章评、章评的回复、书评的回复
         */
        const val CLICK_LIKE_COMMENT = "click_like_comment"

        /**
         * 章评、章评的回复、书评的回复删除点击事件
         */
        const val CLICK_DELETE_COMMENT = "click_delete_comment"

        /**
         * 是否展示付费章节
         */
        const val BILLED_CHAPTER_SHOW = "billed_chapter_show"

        /**
         * 购买章节时，是否开启/关闭下一章自动购买成功点击
         */
        const val CLICK_BUY_NEXT_CHAPTER_SWITCH = "click_buy_next_chapter_switch"

        const val CLICK_NOTE_CHAPTER_BUTTON = "click_note_chapter_button"

        /**
         * 点击“购买本书”按钮
         */
        const val CLICK_BUY_BOOK_CHAPTER_BUTTON = "click_buy_book_chapter_button"

        /**
         * 点击“充值解锁”按钮
         */
        const val CLICK_RECHARGE_CHAPTER_BUTTON = "click_recharge_chapter_button"

        /**
         * 点击“批量购买”
         */
        const val CLICK_BATCH_BUY_CHAPTER_BUTTON = "click_batch_buy_chapter_button"

        /**
         * 点击“开通VIP”点击事件
         */
        const val CLICK_CHAPTER_READ_GUIDE_BUY_VIP_BUTTON = "click_chapter_read_guide_buy_vip_button"

        const val CLICK_PRIME_CHAPTER_BUTTON = "click_prime_chapter_button"

        /**
         * 阅读器页面-章评点击
         */
        const val CLICK_CHAPTER_COMMENTS = "click_chapter_comments"

        /**
         * 阅读器页面-章评点赞点击
         */
        const val CLICK_COMMENT_LIKE = "click_comment_like"

        /**
         * 阅读器页面-点赞按钮点击
         */
        const val CLICK_CHAPTER_LIKE = "click_chapter_like"

        /**
         * 阅读器页面-分享按钮点击
         */
        const val CLICK_CHAPTER_SHARE = "click_chapter_share"

        /**
         * 阅读器页面-更多按钮展示时上报(点击更多按钮)
         */
        const val MORE_POPUP_SHOW = "more_popup_show"

        /**
         * 阅读器页面-点击目录按钮
         */
        const val CLICK_CATALOG = "click_catalog"

        /**
         * 阅读器页面-深色模式切换
         */
        const val CLICK_DARK_MODE = "click_dark_mode"

        /**
         * 阅读器页面-书籍设置面板显示
         */
        const val READER_SET_SHOW = "reader_set_show"

        /**
         * 阅读器页面-点击去评论按钮
         */
        const val CLICK_READER_SET_COMMENTS = "click_reader_set_comments"

        /**
         * 阅读器页面-点击上一章按钮
         */
        const val CLICK_READER_PREVIOUS_BUTTON = "click_reader_previous_button"

        /**
         * 阅读器页面-点击下一章按钮
         */
        const val CLICK_READER_NEXT_BUTTON = "click_reader_next_button"

        /**
         * 阅读器页面-滑动章节进度条
         */
        const val ONDRAG_CHAPTER_SEEKBAR = "ondrag_chapter_seekbar"

        /**
         * 阅读器页面-调节阅读器亮度
         */
        const val SET_READER_BRIGHTNESS = "set_reader_brightness"

        /**
         * 阅读器页面-调节阅读器字体大小
         */
        const val SET_READER_FONT = "set_reader_font"

        /**
         * 阅读器页面-调节阅读器背景色
         */
        const val SET_READER_BACKGROUND = "set_reader_background"

        /**
         * 阅读器页面-点击选择阅读模式按钮
         */
        const val CLICK_READER_READ_MODE = "click_reader_read_mode"

        /**
         * 阅读器页面-手动选择阅读模式按钮
         */
        const val SET_READER_READ_MODE = "set_reader_read_mode"

        /**
         * 阅读器页面-点击更多按钮
         */
        const val CLICK_READER_MORE_SETTING = "click_reader_more_setting"

        /**
         * 阅读器页面-调节阅读器设行间距
         */
        const val SET_READER_SPACING = "set_reader_spacing"

        /**
         * 阅读器页面-设置单手阅读模式
         */
        const val SET_READER_ONE_HAND = "set_reader_one_hand"

        /**
         * 阅读器页面-解锁界面-订阅按钮-更新锁章
         */
        const val SET_AUTOLOCK_UPDATE_CHAPTER = "set_autolock_update_chapter"

        /**
         * 阅读器页面-解锁界面-订阅按钮-下个锁章
         */
        const val SET_AUTOLOCK_NEXT_CHAPTER = "set_autolock_next_chapter"

        /**
         * 阅读器页面-锁屏设置
         */
        const val SET_READER_LOCKSCREEN = "set_reader_lockscreen"


        /**
         *  首页-继续阅读/继续浏览
         */
        const val INDEX_CONTINUE_SUBSCRIBE_SHOW = "index_continue_subscribe_show"

        /**
         * 章评的作者评论页面显示
         */
        const val CHAPTER_AUTHOR_COMMENT_PAGE_SHOW = "chapter_author_comment_page_show"

        /**
         * 章评页面显示
         */
        const val CHAPTER_COMMENT_PAGE_SHOW = "chapter_comment_page_show"

        /**
         * 作品详情页-作品分享/充值分享
         */
        const val NOVEL_DETAIL_SHARE = "novel_detail_share"

        /**
         * 应用启动
         */
        const val APP_LAUNCH = "app_launch"

        /**
         * 首页-推荐模块展示
         */
        const val INDEX_RECOMMEND_SHOW = "index_recommend_show"

        /**
         * 首页-合集模块展示
         */
        const val INDEX_COLLECTION_SHOW = "index_collection_show"

        /**
         * 首页-分类模块展示
         */
        const val INDEX_CATEGORIZATION_SHOW = "index_categorization_show"

        /**
         * 项目页-[module]项目卡片展示(项目对目标用户可见)
         */
        const val NOVEL_SHOW = "novel_show"

        /**
         * 项目页-[module]项目卡片点击
         */
        const val NOVEL_CLICK = "novel_click"

        /**
         *  项目详情页-项目详情页访问
         */
        const val NOVEL_DETAIL_SHOW = "novel_detail_show"

        /**
         *  项目详情页-阅读页面访问
         */
        const val NOVEL_READ_PAGE_SHOW = "novel_read_page_show"

        /**
         * 项目页-项目收藏
         */
        const val COLLECT_NOVEL_CLICK = "collect_novel_click"

        /**
         * 项目页-项目取消收藏
         */
        const val UNCOLLECT_NOVEL_CLICK = "uncollect_novel_click"

        /**
         * 会员页-会员支付
         */
        const val MEMBER_BUY_CLICK = "member_buy_click"

        /**
         * 点击标签
         */
        const val TAG_CLICK = "tag_click"

        /**
         * 标签列表页-标签列表页面访问
         */
        const val TAG_LIST_SHOW = "tag_list_show"

        /**
         * 显示"我的书架页面"
         */
        const val INDEX_ME_SHOW = "index_me_show"

        /**
         * 我的书架页-点击 prime
         */
        const val CLICK_ME_PRIME = "click_me_prime"

        /**
         * 我的书架页-点击充值
         */
        const val CLICK_ME_RECHARGE = "click_me_recharge"

        /**
         * 我的书架页-点击我要创作
         */
        const val CLICK_ME_BEWRITER = "click_me_bewriter"

        /**
         * 点击阅读按钮
         */
        const val CLICK_READ = "click_read"

        /**
         * 点击小说标签
         */
        const val CLICK_NOVEL_TAG = "click_novel_tag"

        /**
         * 目录显示
         */
        const val CATALOGUE_SHOW = "catalogue_show"

        /**
         * 显示 "一键解锁"
         */
        const val BATCH_UNLOCK_SHOW = "batch_unlock_show"

        /**
         * 显示"自定义解锁"
         */
        const val CUSTOM_UNLOCK_PAGE_SHOW = "custom_unlock_page_show"

        /**
         * 解锁面板例如"一键解锁""自定义解锁" ，最终是解锁成功，解锁失败，还是 取消面板
         */
        const val CONSUME_RESULT = "consume_result"

        /**
         * 扣费-心/阅点
         */
        val HEART_KEY = "heart"
        /**
         * Shares the HEART_KEY doc above. Being a non-const val with a backing field, it is read
         * from Java as ReaderEventNames.Companion.getREAD_KEY().
         */
        val READ_KEY = "read"
    }
}
