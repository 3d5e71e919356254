/*
 * Keeps one process-wide ItemStyle that applyDefaultTheme fills with a fixed set of color and
 * drawable resource ids. skinConfig stays null until that call, so readers must handle null or
 * call it first.
 */
package com.solrino.collect.dynamic.flow.utils

import res.R
import com.solrino.collect.dynamic.flow.ItemStyle

class DynamicThemeManager {
    var skinConfig: ItemStyle? = null

    fun applyDefaultTheme() {
        // Each call assigns a fresh ItemStyle instead of mutating the old one, so references taken
        // earlier keep their old values.
        skinConfig = ItemStyle().apply {
            titleColor = R.color.white
            avatarRes = R.color.white_80alpha
            nameColor = R.color.white_50alpha
            likeRes = R.drawable.bg_recommend_topic_card
            shareRes = R.drawable.group_bg_more_mask_dark
            commentRes = R.color.transparent
            moreRes = R.drawable.bg_comment_sort_dark

            videoRes = R.drawable.dynamic_bg_topic_top_mask_dark
            liveRes = R.color.dynamic_color_bg_12031E
            cardRes = R.drawable.group_icon_share_white
            contentColor = R.drawable.group_icon_comment_white
            timeColor = R.drawable.group_icon_praise_big_n_white
            tagRes = R.drawable.group_icon_more_small_white
            dotRes = R.drawable.dynamic_icon_back_arrow
            shadowRes = R.color.white_15alpha
        }
    }

    companion object {
        @JvmStatic
        val instance: DynamicThemeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DynamicThemeManager()
        }
    }
}
