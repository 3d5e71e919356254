/*
 * Turns a flat ad list into left/right pairs for a two-column banner.
 */
package com.solrino.collect.banner

import com.solrino.data.adv.DataAdv
import com.solrino.data.home.DataBiserialAdv

/**
 * [DataAdv]转[DataBiserialAdv]的具体实现
 */
class BannerPairer {

    companion object {
        /**
         * 将[DataAdv]按每两条一组配对为[DataBiserialAdv]，末尾落单的一条会被忽略
         *
         * @param banners 待转换的banner列表
         */
        fun pairAdvs(banners: MutableList<DataAdv>?): MutableList<DataBiserialAdv>? {
            if (banners == null) {
                return null
            }

            val pairedBanners = mutableListOf<DataBiserialAdv>()
            // Integer division drops an odd tail: 5 banners give groupSize 2, pairs (0,1) and
            // (2,3), and banners[4] is left out; an empty list returns an empty list.
            val groupSize: Int = banners.size / 2
            for (i in 0..<groupSize) {
                val biserialAdv = DataBiserialAdv()
                biserialAdv.leftAdv = banners[i * 2]
                biserialAdv.rightAdv = banners[i * 2 + 1]
                pairedBanners.add(biserialAdv)
            }
            return pairedBanners
        }
    }

}
