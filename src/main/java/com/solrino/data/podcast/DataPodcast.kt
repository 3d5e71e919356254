/*
 * An immutable podcast record in which Gson fills podcastId from the JSON key "id". Only podcastId
 * and outId are non-null; every other field may be null.
 */
package com.solrino.data.podcast

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

data class DataPodcast(
    @SerializedName("id")
    val podcastId: Long,
    val outId: String,
    val rss: String?,
    val image: String?,
    val title: String?,
    val genreIds: String?,
    val publisher: String?,
    val description: String?,
    val listenScore: Int?,
    val totalEpisodes: Int?,
    val status: Int?,
    val sort: Long?,
    val createTime: Long?,
    val updateTime: Long?
) : BaseData
