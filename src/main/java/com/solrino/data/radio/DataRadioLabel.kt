package com.solrino.data.radio

import com.solrino.base.network.BaseData

/**
 * 电台标签和专题数据类
 */
data class DataRadioLabel(
    /**
     * id
     */
    var id: Long? = null,
    /**
     * 标签名
     */
    var name: String? = null,
    /**
     * 原名
     */
    var aliasName: String? = null,
    /**
     * 类型
     * 0 - 剧电台
     * 3 - 音乐电台
     * 6 - 声音
     */
    var type: Int? = null,
    /**
     * 封面
     */
    var coverPic: String? = null,
    /**
     * 作品数
     */
    var worksNumber: Int? = null,
    /**
     * 排序
     */
    var sort: Int? = null,
    /**
     * 标签类型：1-自然标签，2-专题标签
     */
    var subType: Int? = null,
    /**
     * 图标
     */
    var iconPic: String? = null,
    /**
     * 图标宽度
     */
    var iconWidth: Int? = null,
    /**
     * 图标高度
     */
    var iconHeight: Int? = null,
    /**
     * 模块位置
     */
    var moduleLocation: Int? = null
    ) : BaseData {

    /**
     * Values for type and subType. Type codes 0, 3 and 6 are not consecutive, so test each one by
     * itself. isSubTypeNature is false when subType is null or anything other than 1.
     */
    companion object {
        /**
         * 电台类型 0 - 剧电台
         */
        const val TYPE_RADIO_DRAMA = 0
        /**
         * 电台类型 3 - 音乐电台
         */
        const val TYPE_RADIO_MUSIC = 3
        /**
         * 电台类型 6 - 声音
         */
        const val TYPE_RADIO_VOICE = 6
        /**
         * 自然标签
         */
        const val SUB_TYPE_NATURE = 1
        /**
         * 专题标签
         */
        const val SUB_TYPE_TOPIC = 2
    }

    /**
     * 判断是否为自然标签类型
     * @return 是否为自然标签
     */
    fun isSubTypeNature(): Boolean = subType == SUB_TYPE_NATURE
}
