/*
 * Copies play-let video identifiers from a timeline response into a black-scene record. Nothing is
 * written unless the response carries a video for which isPlayLetVideoBySubType() holds; then
 * videoId, subType and dramaId are filled in.
 */
@file:JvmName("PlayLetBlackSceneHelper")

package com.solrino.sharedbox.video

import com.solrino.data.video.DataLocalBlackScene
import com.solrino.unitydata.TimelineItemResp
import g8.Logger2

fun addPlayLetVideoBlackScene(resp: TimelineItemResp?, scene: DataLocalBlackScene) {
    if (resp == null) {
        return
    }
    val videoResp = resp.videoResp ?: return
    if (videoResp.isPlayLetVideoBySubType()) {
        // 短剧名剧的video数据
        videoResp.id.takeIf { it > 0 }?.let {
            scene.videoId = it
            // This log runs before subType is assigned below, so it prints the scene's previous
            // subType.
            Logger2.log("addPlayLetVideoBlackScene videoResp videoId ${scene.videoId}" +
                    " subType" + scene.subType)
        }
        scene.subType = videoResp.subType
        // 这里 dramaId 重点
        videoResp.multimediaResp?.let {
            scene.dramaId = it.id
            Logger2.log("addPlayLetVideoBlackScene multimediaResp dramaId ${scene.dramaId}" +
                    " subType" + scene.subType)
        } ?: run {
            Logger2.log("addPlayLetVideoBlackScene multimediaResp null")
        }
    }
}
