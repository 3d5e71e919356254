/*
 * BaseData data class with all-nullable fields; its status value chooses between carousel display
 * and the tutorialAddress content, as the field comments describe.
 */
package com.solrino.data.person

import com.solrino.base.network.BaseData

data class DataRestPlayContentResp(
        //描述标签
        var tag: Int? = 0,
        //title
        var contentTitle: String? = null,
        //轮播状态,1的时候轮播,不轮播显示tutorialAddress字段中的内容
        var status: Int? = 0,
        //教程地址
        var tutorialAddress: String? = null,
        //描述信息
        var title: String? = null,
        //固定提示文本
        var fixedContent: String? = null,
        //提交按钮文本内容
        var buttonContent: String? = null
) : BaseData {
    companion object {
        const val CAROUSEL_STATUS: Int = 1
    }

    /**
     * True only when status equals 1; a null status or the default 0 both yield false.
     */
    fun isCarouselStatus(): Boolean {
        return status == CAROUSEL_STATUS
    }
}
