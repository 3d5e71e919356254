/*
 * Describes one publish option as a numeric type code plus drawable and string resource ids for
 * its icon, title, description and background, each defaulting to zero.
 */
package com.solrino.collect.publish.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.solrino.base.network.BaseData

data class DataPublishType(
    var publishType: Int = 0,
    @DrawableRes var iconResId: Int = 0,
    @StringRes var titleResId: Int = 0,
    @StringRes var descResId: Int = 0,
    @DrawableRes var bgResId: Int = 0
) : BaseData {
    companion object {
        /**
         * Codes for publishType, numbered 1 to 6.
         */
        const val PUBLISH_TYPE_LIVING = 1
        const val PUBLISH_TYPE_POST = 2
        const val PUBLISH_TYPE_DYNAMIC = 3

        const val PUBLISH_TYPE_AUDIO_POST = 4
        const val PUBLISH_TYPE_AUDIO_DYNAMIC = 5

        const val PUBLISH_TYPE_FIND_SHOP = 6
    }
}
