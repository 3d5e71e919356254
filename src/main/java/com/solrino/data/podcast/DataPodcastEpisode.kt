/*
 * A podcast episode record in which Gson maps the JSON key "id" to episodeId.
 */
package com.solrino.data.podcast

import com.google.gson.annotations.SerializedName
import com.solrino.base.network.BaseData

/**
 * Only podcastId and episodeId lack defaults. The fields progress, podcastResp and
 * progressUploadTime are var, so they can change after construction, and the data class equality
 * follows them.
 */
data class DataPodcastEpisode(
    val podcastId: Long,
    @SerializedName("id")
    val episodeId: Long,
    val outId: String? = null,
    val audio: String? = null,
    val image: String? = null,
    val thumbnail: String? = null,
    val title: String? = null,
    val description: String? = null,
    val audioLengthSec: Long = 0,
    val audioLengthMs: Long = 0,
    val pubDateMs: String? = null,
    var progress: Long? = null,
    var podcastResp: DataPodcast? = null,
    var progressUploadTime: String? = null,
) : BaseData
