/*
 * Holds one process-wide link to the play service. bindService starts the connection, and
 * onServiceConnected casts the binder to TeenagerPlayer, registers the listener and hands over the
 * list stored by setPlayList. Player callbacks flow through playListener to the presenter given by
 * setPresenter, and presenter commands flow to playInterface. Calls made before the service
 * connects find playInterface null, so they do nothing or return 0 or false. setPlayList must run
 * before the connection completes for its list to reach the player.
 */
package com.solrino.person.youth.teenager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.solrino.data.teenager.DataTeenagerMode
import logging.Logger2
import util.time.DurationFormatter

/**
 * 广播剧播放服务管理器
 */
class TeenagerRadioServiceManager private constructor() {

    /**
     * onServiceConnected registers whatever getPlayListener returns at connect time, so
     * setPlayListener after connecting does not reach the player. Disconnect removes the current
     * one.
     */
    private var playListener: TeenagerPlayerListener = object : TeenagerPlayerListener {
        override fun onProgressChanged(currentPos: Int, totalDuration: Int) {
        }

        override fun onBufferChanged(bufferLen: Int, totalDuration: Int) {
        }

        // Reports the full duration as the current time. A 180000 duration shows the end position.
        override fun onPlayComplete() {
            presenter?.showCurrentTime(getTotalTime(), DurationFormatter.formatLongDuration(getTotalTime().toLong()))
        }

        override fun onPlayingChanged(playing: Boolean) {
            presenter?.showPlaying(playing)
        }

        override fun onItemChanged(playInfo: DataTeenagerMode) {
            presenter?.showPlayInfo(playInfo)
        }

        override fun onPositionChanged(position: Long, duration: Long) {
            presenter?.showTotalTime(getTotalTime(), DurationFormatter.formatLongDuration(getTotalTime().toLong()))
            presenter?.showPlaying(true)
        }

        override fun onStateChanged(playbackState: Int, playing: Boolean) {
            presenter?.showCurrentTime(playbackState, DurationFormatter.formatLongDuration(playbackState.toLong()))
        }
    }
	/**
	 * This is null until onServiceConnected and again after clearConnections, so every use goes
	 * through ?. calls.
	 */
	private var playInterface: TeenagerPlayer? = null
    private var presenter: TeenagerRadioPresenter? = null

    /**
     * Bind and unbind must use this one instance, because Android matches unbindService by the
     * ServiceConnection object.
     */
    private val serviceConnection by lazy {
        RadioServiceConnection()
    }

    private var radioList: ArrayList<DataTeenagerMode> = ArrayList()
    /**
     * This stays -1 until setPlayList runs, and the value is passed to the player unchanged.
     */
    private var currentIndex: Int = -1

	/**
	 * This does not unbind. After clearConnections, every command is a no-op until the service
	 * connects again.
	 */
	@Synchronized
	fun stopPlayService() {
		Logger2.log(TAG, "stopPlayService....")
		playInterface?.release()
		playInterface?.prepare()
        clearConnections()
	}

    @Synchronized
    fun unbindService(context: Context) {
        Logger2.log(TAG, "unbindService....")
        // Android throws IllegalArgumentException if this connection is not currently bound.
        context.unbindService(serviceConnection)
    }

    @Synchronized
	fun setPlayList(radioList: List<DataTeenagerMode>, currentIndex: Int) {
		// The cast requires an ArrayList, and any other List type throws ClassCastException. The
		// list is kept by reference and not copied.
		this.radioList = radioList as ArrayList<DataTeenagerMode>
		this.currentIndex = currentIndex
	}

    @Synchronized
    fun bindService(context: Context) {
        Logger2.log(TAG, "bindService....")
        // BIND_AUTO_CREATE creates the service if needed. playInterface is set later,
        // asynchronously, in onServiceConnected.
        context.bindService(Intent(context, TeenagerRadioPlayService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

	@Synchronized
	fun getCurrentPosition(): Int {
		return playInterface?.getCurrentPosition() ?: 0
	}

	fun getPlayListener(): TeenagerPlayerListener {
		return playListener
	}

	@Synchronized
	fun getTotalTime(): Int {
		return playInterface?.getDuration() ?: 0
	}

	@Synchronized
	fun isPlaying(): Boolean {
		return playInterface?.isPlaying() ?: false
	}

    @Synchronized
    fun togglePlayback() {
        playInterface?.stop()
    }

	@Synchronized
	fun pausePlayback() {
		playInterface?.pause()
	}

	@Synchronized
	fun resumePlayback() {
        playInterface?.playNext()
	}

	@Synchronized
	fun playNext() {
        playInterface?.playPrevious()
	}

	/**
	 * This drops both references but leaves the listener registered on the player.
	 */
	@Synchronized
	fun clearConnections() {
		this.playInterface = null
		this.presenter = null
	}

	@Synchronized
	fun seekTo(progress: Int) {
		playInterface?.seekTo(progress)
	}

	fun setPlayListener(playListener: TeenagerPlayerListener) {
		this.playListener = playListener
	}

    fun setPresenter(presenter: TeenagerRadioPresenter) {
        this.presenter = presenter
    }

	@Synchronized
	fun startPlayback() {
		playInterface?.play()
	}

    @Synchronized
    fun stopPlayback() {
        playInterface?.release()
    }

	inner class RadioServiceConnection : ServiceConnection {

		/**
		 * A null binder, or one that is not a TeenagerPlayer, fails this cast.
		 */
		override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
			playInterface = service as TeenagerPlayer
			playInterface?.addListener(getPlayListener())
			playInterface?.setPlaylist(radioList, currentIndex)
		}

		/**
		 * The listener is removed, but playInterface keeps its old reference.
		 */
		override fun onServiceDisconnected(name: ComponentName?) {
			playInterface?.removeListener(getPlayListener())
		}
	}

	companion object {

        const val TAG = "TeenagerRadioServiceManager"

        /**
         * SYNCHRONIZED gives exactly one instance even when the first calls come in concurrently.
         */
        private val instance: Lazy<TeenagerRadioServiceManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TeenagerRadioServiceManager() }

        fun getInstance(): TeenagerRadioServiceManager {
            return instance.value
        }
	}
}
