/*
 * Builds the publish choices offered to the user, each with its icon, title and background
 * resources. Type 1 (live) is included only when the route manager does not hide live; types 2 and
 * 3 are always added. Each call returns a fresh mutable list.
 */
package app.publish

import app.config.AppResources.DrawableRes
import app.config.AppResources.StringRes
import com.solrino.collect.publish.data.DataPublishType
import com.solrino.collect.route.RouteManager

/**
 * --------------------------------
 *    > 发布目录.
 * --------------------------------
 */
class PublishTypeCatalog {

    companion object {

        const val DEBUG = false

        fun buildPublishTypes(): MutableList<DataPublishType> {
            val types = mutableListOf<DataPublishType>()
            // With live hidden the list has two entries, types 2 and 3; otherwise it has three,
            // with the live entry first.
            if (!RouteManager.getInstance().isLiveHidden()) {
                types.add(DataPublishType().apply {
                    // Unlike the other two entries, this one sets no descResId, so it keeps
                    // DataPublishType's default.
                    publishType = 1
                    iconResId = DrawableRes.icon_publish_living
                    titleResId = StringRes.publish_type_living_title
                    bgResId = DrawableRes.bg_publish_living

                })
            }
            types.add(DataPublishType().apply {
                publishType = 2
                iconResId = DrawableRes.icon_publish_post
                titleResId = StringRes.publish_type_post_title
                descResId = StringRes.publish_type_post_desc_fox
                bgResId = DrawableRes.bg_publish_post
            })
            types.add(DataPublishType().apply {
                publishType = 3
                iconResId = DrawableRes.icon_publish_dynamic
                titleResId = StringRes.publish_type_dynamic_title
                descResId = StringRes.publish_type_dynamic_desc
                bgResId = DrawableRes.bg_publish_dynamic
            })
            return types
        }
    }

}
