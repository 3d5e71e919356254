/*
 * A data holder for one multimedia feed item, such as a short drama, that plugs into the BaseData
 * type. Every field has a default of zero, false, an empty string or null. The only logic is
 * isShortDramaSubType, which checks subType against the companion constants.
 */
package com.solrino.data.playlet

import com.solrino.base.network.BaseData
import com.solrino.data.video.DataHomeVideoContent

class DataMultimediaPlayLetBean : BaseData {
    /**
     * 信息id
     */
    var id: Long = 0L

    /**
     *  关联的直播内容id
     */
    var contentItemId: Long? = null//对应直播间基础

    /**
     *  类型：广告类型：3详情页带活动挂件的信息流，4首页带活动挂件的信息流
     */
    var type = 0
    /**
     *  业务类型0：默认流,1:短剧流
     */
    var bizType: Int = 0

    /**
     * 0普通短剧推荐；1大IP短剧推荐
     */
    var subType: Int = 0

    /**
     *  是否最后一条：false:否；true:是
     */
    var endStatus = false

    /**
     *  内容
     */
    var title = ""

    /**
     *  搜索结果页将搜索文案进行标红匹配
     */
    var mediaDesc = ""

    /**
     *  横版信息流图片链接
     */
    var coverPic = ""

    /**
     *  竖版图片链接
     */
    var verticalCoverPic: String? = null

    /**
     *  多媒体购买文案
     */
    var showBuyText = ""

    /**
     *  是否购买了，大于1代表购买
     */
    var buyTime: Long = 0L

    /**
     *  播放量
     */
    var playCount: Long = 0L

    /**
     *  视频树剧总集数
     */
    var onlineSetCount: Int = 0

    /**
     *  短剧官方更新剧集，已上线
     */
    var onlineOfficialSetCount: Int = 0

    /**
     * Nullable, and no method here reads it, so callers must handle null as well as an empty list.
     */
    var videoResps: List<DataHomeVideoContent>? = null

    /**
     *  排序值
     */
    var sort = 0

    /**
     * 是否是大IP短剧
     */
    fun isShortDramaSubType(): Boolean {
        // Only subType 1 gives true; the default 0 and any other value, such as 2, give false.
        return this.subType == SUBTYPE_SHORT_DRAMA_1
    }


    /**
     * These are the known subType values, and only SUBTYPE_SHORT_DRAMA_1 is compared in this
     * class.
     */
    companion object{
        const val SUBTYPE_NORMAL_0 = 0
        const val SUBTYPE_SHORT_DRAMA_1 = 1
    }

}
