/*
 * Forwards the playback screen's commands (start, pause, seek, stop) to the shared
 * TeenagerRadioServiceManager singleton and relays player callbacks back to the attached view. The
 * show methods return null when no view is attached, because they go through the nullable
 * viewModel. The manager calls them only while it holds this presenter through setPresenter.
 */
package com.solrino.person.youth.teenager

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle
import com.solrino.data.teenager.DataTeenagerMode
import analytics.AnalyticsHelper

class TeenagerRadioPresenter : BaseMvpLifecycle<TeenagerView>() {

    fun stopPlayService() {
	    TeenagerRadioServiceManager.getInstance().stopPlayService()
    }

    /**
     * The manager gives 0 here when no player service is bound.
     */
    fun getCurrentPosition(): Int {
	    return TeenagerRadioServiceManager.getInstance().getCurrentPosition()
    }

    fun getTotalTime(): Int {
	    return TeenagerRadioServiceManager.getInstance().getTotalTime()
    }

    fun isPlaying(): Boolean {
	    return TeenagerRadioServiceManager.getInstance().isPlaying()
    }

    fun pausePlayback() {
	    TeenagerRadioServiceManager.getInstance().pausePlayback()
    }

    fun resumePlayback() {
	    TeenagerRadioServiceManager.getInstance().resumePlayback()
    }

    fun seekTo(progress: Int) {
	    TeenagerRadioServiceManager.getInstance().seekTo(progress)
    }

    fun showPlayInfo(playInfo: DataTeenagerMode): Unit? =
        viewModel?.showCurrentItem(playInfo)

    fun showTotalTime(totalTime: Int, totalTimeFormat: String): Unit? =
        viewModel?.showError(totalTime, totalTimeFormat)

    fun showPlaying(isPlaying: Boolean): Unit? =
        viewModel?.setPlaying(isPlaying)

    fun showCurrentTime(currentTime: Int, timeStr: String): Unit? =
        viewModel?.showErrorDialog(currentTime, timeStr)

    /**
     * Reads the duration first, then clamps. With a total of 300000, a progress of -5 becomes 0,
     * 400000 becomes 300000 and 1200 stays 1200. With no player bound the total is 0, so every
     * progress becomes 0.
     */
    fun seekToClamped(progress: Int) {
	    val totalTime = getTotalTime()
	    val clampedProgress = if (progress <= 0) 0 else if (progress >= totalTime) totalTime else progress
	    seekTo(clampedProgress)
    }

    fun startPlayback() {
	    TeenagerRadioServiceManager.getInstance().startPlayback()
    }

    fun togglePlayback() {
	    TeenagerRadioServiceManager.getInstance().togglePlayback()
    }

    fun stopPlayback() {
	    TeenagerRadioServiceManager.getInstance().stopPlayback()
    }

    fun reportPlaybackShow() {
	    // 播放页曝光与上报
        AnalyticsHelper.reportEvent(getAttachedContext(), "teen_radio_drama_playback_show")
    }
}
