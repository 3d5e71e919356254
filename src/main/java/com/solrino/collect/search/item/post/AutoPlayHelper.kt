/*
 * Decides which visible feed row should auto-play a video, and tracks playback through one shared
 * listener. A single lazily created instance holds playingPosition and the playing flag. The
 * listener callbacks write them as the player reports buffering, render start and state changes,
 * and calculateAutoPlay reads them on each call to decide whether to start a new row. Callers take
 * the listener through bindPlayerListener, which also stores the source tag sent with dynamic
 * actions. They pass an AutoPlayDelegate that maps visible positions to feed items and starts
 * playback.
 */
package com.solrino.collect.search.item.post

import app.analytics.community.FeedAnalyticsReporter
import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.collect.yocamediaplayer.manager.PlayerManager
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView
import com.solrino.sharedbox.dynamic.DynamicRequestHelper
import video.NoOpEventListener

class AutoPlayHelper private constructor() {

    companion object {
        /**
         * The lazy init is synchronized, so every caller shares the same playingPosition, playing
         * flag and sourceTag.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AutoPlayHelper() }
    }

    private var sourceTag: String? = ""

    /**
     * Adapter position last passed to playItem, or -1 when nothing is marked. The forward scan in
     * calculateAutoPlay skips this position.
     */
    var playingPosition = -1
    /**
     * Set true by buffering updates, state changes and a successful play request, and set false on
     * render start.
     */
    private var playing = false

    var playerListener: NoOpEventListener = object : NoOpEventListener() {

        override fun onBufferUpdate(vararg args: Any?) {
            playing = true
        }

        // The position is read after stop(true) and reported to analytics as the stop point.
        override fun onRenderStart(vararg args: Any?) {
            playing = false

            PlayerManager.getInstance().stop(true)

            // Any exception from reading the player or reporting is printed and swallowed, so it
            // does not propagate out of the callback.
            try {
                if (PlayerManager.getInstance().player != null) {
                    val position: Long = PlayerManager.getInstance().player.currentPosition.toLong()
                    FeedAnalyticsReporter.getInstance().bean.onStop(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onStateChanged(vararg args: Any?) {
            playing = true

            try {
                if (PlayerManager.getInstance().player != null) {
                    val position: Long = PlayerManager.getInstance().player.currentPosition.toLong()
                    FeedAnalyticsReporter.getInstance().bean.setCurrentTime(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // args must hold at least one element, because args[0] is read without a check. Only a
            // SimpleCoverVideoView triggers the dynamic action, which carries the tag stored by
            // bindPlayerListener.
            args[0]?.let {
                if (it is SimpleCoverVideoView) {
                    val covers = it.videoContent
                    val probe = covers.probe
                    DynamicRequestHelper.sendDynamicAction(4, covers.id, covers.bizType, probe, sourceTag)
                }
            }
        }


        override fun onInfo(vararg args: Any?) {
            // After the base handling, each info callback forwards the current player position to
            // analytics as elapsed time.
            super.onInfo(*args)
            try {
                if (PlayerManager.getInstance().player != null) {
                    val position: Long = PlayerManager.getInstance().player
                            .currentPosition.toLong()
                    FeedAnalyticsReporter.getInstance().bean.updateElapsedTime(position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun isVideoItemType(type:Int):Boolean{
        return type== 12
    }

    /**
     * Works only when the first visible position has a laid-out view. The adapter position is
     * mapped to a feed index through getFeedPosition, and that index must be above 0 for either
     * case to run.
     */
    fun calculateAutoPlay(isAutoPlay: Boolean, layoutManager: LinearLayoutManager?, delegate: AutoPlayDelegate) {
        if (layoutManager == null || !isAutoPlay) {
            return
        }

        var firstPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstPosition >= 0 && layoutManager.findViewByPosition(firstPosition) != null) {

            val end = layoutManager.findLastVisibleItemPosition()

            // playingPosition is kept only when the flag is false and the player reports it is
            // playing. If the flag is set, or the player is idle, the mark is cleared so the row
            // can be chosen again. If reading the player throws, the mark is left unchanged.
            if (playing) {
                playingPosition = -1
            } else {
                try {
                    if (!PlayerManager.getInstance().player.isPlaying) {
                        playingPosition = -1
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            var start = delegate.getFeedPosition(firstPosition)
            //第一条情况
            if (firstPosition == playingPosition && start > 0) {
                // The marked row is still first. If it is a video and not blocked, the flag is set
                // and the mark is cleared, and playItem is not called.
                val timelineItemResp = delegate.getItem(start)
                if (timelineItemResp != null && isVideoItemType(timelineItemResp.itemType) && !delegate.isPlayBlocked(firstPosition)) {
                    PlayerManager.log("BaseAutoPlayFeedFragment calculateAutoPlay0")
                    playing = true
                    playingPosition = -1
                }
            } else if (firstPosition != playingPosition && start > 0) {

                // Example: first=3, end=6, feed index 2. If row 3 fails, the loop checks feed
                // 3/row 4, feed 4/row 5 and feed 5/row 6, and stops at the first autoplayable
                // video.
                var canPlay = false
                val timelineItemResp = delegate.getItem(start)
                if(timelineItemResp != null && isVideoItemType(timelineItemResp.itemType)){
                    canPlay = delegate.isAutoPlayable(firstPosition)
                }

                // 第二条情况
                if (!canPlay) {
                    // start and firstPosition advance together, up to the last visible position.
                    // Feed indexes past getSize() and the already-marked position are skipped. If
                    // nothing is found, the loop ends at end with canPlay false.
                    while (firstPosition < end && !canPlay) {
                        start++
                        firstPosition++
                        if (start < delegate.getSize()) {
                            val item = delegate.getItem(start)
                            if (item != null && isVideoItemType(item.itemType) && playingPosition != firstPosition) {
                                canPlay= delegate.isAutoPlayable(firstPosition)
                            }
                        }
                    }

                }

                // firstPosition now holds the row that passed isAutoPlayable. It is marked after
                // playItem, so the next pass treats it as the playing row.
                if(canPlay){
                    PlayerManager.log("BaseAutoPlayFeedFragment calculateAutoPlay1")
                    playing = true
                    Log.d("CommunityHelper","notifyItemPlayVideo")
                    delegate.playItem(firstPosition)
                    playingPosition = firstPosition
                }

            }
        }
    }

    /**
     * 保存来源标记并返回播放器监听器
     */
    fun bindPlayerListener(context: Context?, sourceTag:String?): NoOpEventListener? {
        this.sourceTag = sourceTag
        // Every call returns the same listener object, so the most recent bind decides the tag
        // used for all views.
        return playerListener
    }

    /**
     * getItem and getSize work on feed indexes. getFeedPosition, isPlayBlocked, isAutoPlayable and
     * playItem take adapter positions.
     */
    interface AutoPlayDelegate{

        fun getFeedPosition(firstPosition: Int): Int

        fun isPlayBlocked(firstPosition: Int): Boolean

        fun getSize(): Int

        fun isAutoPlayable(firstPosition: Int): Boolean

        fun getItem(start: Int?): DataSearchResp?

        fun playItem(firstPosition: Int)

    }

}
