package com.solrino.read.network.data

import com.solrino.base.network.BaseData

data class DataYouthChapterPayButton(
    var button_desc: String = "", // 付费按钮描述
    var member_type: Int? = null, // Vip类型
    var profit_type: Int = 1, // 计费类型, 1:免费, 3:按章
    var is_vip: Int = 0, // 用户是否是VIP, 0:否；1:是
    var click_event: Int = 0, // 按钮点击事件，1:开通VIP、2:充值、3:按章解锁、4:按本解锁
    var discount: String = "", // VIP用户折扣, 如:5折
    var vip_open_desc: String = "", // 开通VIP描述
    var novel_settle_id: Int = 0, // 计费唯一id
    var user_is_buy: Int = 0, // 用户是否已购买当前段位, 0: 未购买, 1:已购买
    var wallet_balance_is_suff: Int = 0, // 余额是否充足 0:不充足, 1:充足
    var is_open_subscribe: Int = 0, // 是否开启自动订阅, 1:开启；0:关闭
    var chapter_read_pattern: Int? = null, // 当前章节状态 1：未付费可试读/可读
    var authorName: String = "", // 作者名称
    var authorHeadUrl: String = "", // 作者头像
    var isShowAuthorInfo: Boolean = false, // 是否显示作者信息栏
    var commentNum: Int = 0, // 评论数量
    var isLike: Int = -1, // 是否点赞 1:点赞 2:未点赞
    var likeNum: Int = 0, // 点赞数量
    var hasPrevChapter: Boolean = false, // 是否有上一章
    var hasNextChapter: Boolean = false, // 是否有下一章
    var chapter_subscribe_price: Int = 0, // 章节订阅价格
    var chapter_subscribe_vip_price: Int = 0, // 章节订阅vip价格
    var novel_purchase_price: Int = 0, // 整本购买价格
    var novel_purchase_vip_price: Int = 0 // 整本购买vip价格
) : BaseData {
    companion object {
        const val KEY_CHAPTER_FREE = 1 // 免费章节
        const val KEY_CHAPTER_VIP = 2 // vip章节
        const val KEY_CHAPTER_BUY = 3 // 付费章节
        const val KEY_BOOK_BUY = 4 // 付费本书

        const val CLICK_OPEN_VIP = 1 // 开通vip
        const val CLICK_RECHARGE = 2 // 充值
        const val CLICK_BUY_CHAPTER = 3 // 按章购买
        const val CLICK_BUY_BOOK = 4 // 按书购买

        const val AUTO_BUY_OPEN = 1 // 开启自动购买
        const val AUTO_BUY_CLOSE = 2 // 关闭自动购买

        const val LIKE_TYPE_LIKE = 1 // 点赞
        const val LIKE_TYPE_UNLIKE = 2 // 取消点赞
    }

    /**
     * True when any one holds: trial-readable pattern, free billing, or already bought. A null
     * pattern fails only the first check, and the default profit_type of 1 makes a default-built
     * object count as free.
     */
    fun canFreeReadChapter(): Boolean {
        return chapter_read_pattern == 1 || profit_type == 1 || user_is_buy == 1
    }

    /**
     * Only per-chapter billing (3) shows the auto-buy switch.
     */
    fun isNeedShowAutoBuySwitch(): Boolean {
        return profit_type == 3
    }

    /**
     * Any value but 1 reads as off, both 0 and AUTO_BUY_CLOSE (2).
     */
    fun isOpenSubscribe(): Boolean {
        return is_open_subscribe == 1
    }

    fun isBalanceSufficient(): Boolean {
        return wallet_balance_is_suff == 1
    }

    /**
     * The default -1 is neither liked nor unliked, so it reads as not liked.
     */
    fun isLiked(): Boolean {
        return isLike == 1
    }

    fun isVipUser(): Boolean {
        return is_vip == 1
    }
}
