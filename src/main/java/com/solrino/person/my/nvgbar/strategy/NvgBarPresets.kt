/*
 * Holds the shared tab definitions for the navigation bar. Each tab pairs a business-type code
 * string with a numeric value and a localized title; the all tab has a null code. Titles are read
 * through ResourceUtils2 when the companion object is first initialized, so they follow the
 * resources in effect at that moment.
 */
package com.solrino.person.my.nvgbar.strategy

import com.solrino.base.utils.ResourceUtils2
import com.solrino.data.common.BizType
import com.solrino.person.R
import com.solrino.person.network.data.DataNvgBarResp

class NvgBarPresets {
    companion object {
        val allTab = DataNvgBarResp(null, 0, ResourceUtils2.getString(R.string.person_tabbar_all))
        val liveTab = DataNvgBarResp(BizType.ROOM.code.toString(), 1, ResourceUtils2.getString(R.string.common_live))
        val columnTab = DataNvgBarResp(BizType.CATEGORY.code.toString(), 2, ResourceUtils2.getString(R.string.column))
        val novelTab = DataNvgBarResp(BizType.YOU_DU.code.toString(), 3, ResourceUtils2.getString(R.string.novel))
        val albumTab = DataNvgBarResp(BizType.RECORD.code.toString(), 4, ResourceUtils2.getString(R.string.album))
        val radioDramaTab = DataNvgBarResp(BizType.RADIO_DRAMA.code.toString(), 5, ResourceUtils2.getString(R.string.base_radio_drama))
        /**
         * The video tab's key joins two codes with a comma, so one tab covers both small video and
         * anime.
         */
        val videoTab = DataNvgBarResp(BizType.SMALL_VIDEO.code.toString() + "," + BizType.ANIME.code, 6, ResourceUtils2.getString(R.string.video))
        val musicTab = DataNvgBarResp(BizType.RECORD_SET.code.toString(), 7, ResourceUtils2.getString(R.string.base_music))
        val audioTab = DataNvgBarResp(BizType.AUDIO.code.toString(), 8, ResourceUtils2.getString(R.string.audio))
        val voicesTab = DataNvgBarResp(BizType.VOICE.code.toString(), 9, ResourceUtils2.getString(R.string.person_voices))
        /**
         * playLetTab has the same number, 6, as videoTab but keys only on the small-video code.
         */
        val playLetTab = DataNvgBarResp(BizType.SMALL_VIDEO.code.toString(), 6, ResourceUtils2.getString(R.string.person_play_let))
        val chNovelTab = DataNvgBarResp(BizType.CH_NOVEL.code.toString(), 10, ResourceUtils2.getString(R.string.person_ch_novel))
        /**
         * Holds every preset in declaration order, including both entries numbered 6.
         */
        val allTabs: List<DataNvgBarResp> = listOf(allTab, liveTab, columnTab, novelTab, albumTab, radioDramaTab, videoTab, musicTab, audioTab, voicesTab, playLetTab, chNovelTab)
    }
}
