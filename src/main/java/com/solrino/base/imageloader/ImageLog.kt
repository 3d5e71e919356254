/*
 * Holds one image load record: the two URL forms, the view, parent view and activity names, and
 * whether the load needed a download.
 */
package com.solrino.base.imageloader

/**
 * 图片加载日志数据。
 */
data class ImageLog(
    var newUrl: String? = null,
    var oldUrl: String? = null,
    var viewName: String? = null,
    var parentViewName: String? = null,
    var activityName: String? = null,
    var isNeedDown: Boolean = false
) {
    override fun toString(): String =
        "UxinImageLog(newUrl=$newUrl, oldUrl=$oldUrl, viewName=$viewName, parentViewName=$parentViewName" +
            ", activityName=$activityName, isNeedDown=$isNeedDown)"
}
