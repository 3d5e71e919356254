/*
 * Foreground service that plays the type-105 items of a radio list through an IMediaPlayer and is
 * driven from three sides: RadioBinder for bound clients, TeenagerRadioPlayReceiver for broadcast
 * actions, and a MediaSession for media buttons. A request flows playRadio → prepareRadio, which
 * replaces the player and prepares it asynchronously; prepareListener then starts it and
 * setPlaying(true) begins a 200 ms handler loop that reports the position to the one registered
 * listener. playList, currentIndex and currentMode are the shared cursor used by next/previous and
 * by play() to rebuild a missing player. Audio focus and stopRadio/resume each keep a flag so that
 * only playback they paused is restarted.
 */
package com.solrino.person.youth.teenager

import android.app.Service
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.threadpool.ThreadPool
import com.solrino.base.utils.ReceiverRegistry
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.basemodule.storage.StorageUtils
import com.solrino.collect.player.PlayerFactory
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.person.R2
import com.solrino.person.youth.radio.TeenagerRadioActivity
import com.solrino.person.youth.radio.TeenagerRadioNotificationController
import g8.Logger2
import tv.danmaku.uxijk.media.player.IMediaPlayer

class TeenagerRadioPlayService : Service() {

    private val TAG = "TeenagerRadioPlayService"
    /**
     * Created in onCreate. Its notification backs every startForeground call, and setPlaying
     * mirrors the play state into it.
     */
    private var notificationHelper: TeenagerRadioNotificationController? = null
    private var binder: RadioBinder? = null
    private var callback: TeenagerPlayerListener? = null
    private var receiver: TeenagerRadioPlayReceiver? = null
    /**
     * Null until initPlayer and set back to null by releasePlayer. Most callers go through ?. or
     * let, so control calls made while it is null do nothing.
     */
    private var player: IMediaPlayer? = null
    /**
     * Stays -1 until setPlaylist, next or previous sets it. playNext scans from currentIndex + 1,
     * so -1 would start the scan at index 0.
     */
    private var currentIndex = -1
    private val progressInterval: Long = 200
    //用来记录所有可以播放的电台
    private var playList: ArrayList<DataTeenagerMode> = ArrayList()
    //定义handler
    private val handler = LeakSafeHandler()
    /**
     * Reschedules itself before reading the position, so the 200 ms loop keeps running even on
     * ticks that report nothing. The loop stops only when removeCallbacks is called (setPlaying,
     * prepareListener, playNext) or in onDestroy.
     */
    private val runnable = object : Runnable {
        override fun run() {
            handler.removeCallbacks(this)
            handler.postDelayed(this, progressInterval)
            val currentPosition = getPlayerPosition()
            if (currentPosition <= 0 || currentPosition==0) return
            try {
                callback?.onStateChanged(currentPosition, false)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
    private var isSwitching = false
    private var stoppedByUser = false //是否被用户停止
    /**
     * Set only when a focus loss paused a player that was actually playing, so regaining focus
     * after a user pause does not restart audio.
     */
    private var pausedByFocus = false //是否被焦点停止
    private var currentMode: DataTeenagerMode? = null  //记录当前播放内容
    private val audioFocusListener =
            AudioManager.OnAudioFocusChangeListener { focusChange -> onAudioFocusChange(focusChange) }
    private var mediaSession: MediaSession? = null
    /**
     * Advertised to the session both at setup and in every state update, so media buttons can keep
     * sending play, pause and skip commands.
     */
    private val playbackActions: Long = (PlaybackState.ACTION_PLAY_PAUSE
            or PlaybackState.ACTION_PLAY
            or PlaybackState.ACTION_PAUSE
            or PlaybackState.ACTION_SKIP_TO_NEXT
            or PlaybackState.ACTION_SKIP_TO_PREVIOUS)

    private fun getPlayerPosition(): Int {
        // Returns 0 when there is no player, which the progress loop treats as nothing to report.
        return player?.currentPosition?.toInt() ?: 0
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = TeenagerRadioNotificationController(applicationContext)
        binder = RadioBinder()
        //注册广播
        registerRadioReceiver()
        setupMediaSession()
        notificationHelper?.run {
            val notificationId = this.notificationId
            // The foreground start happens immediately on creation. The !! throws if the
            // controller has no notification built yet.
            startForeground(notificationId, notification!!)
        }
    }

    fun playRadio(playInfo: DataTeenagerMode) {
        // Only items of type 105 whose link starts with "http" (this prefix also covers "https")
        // are played. Every other item only shows the no_url toast, and the current player is left
        // untouched.
        if (playInfo.type == 105) {
            val url = playInfo.link
            if (url.startsWith("http")) {
                try {
                    // The listener and the notification are switched to the new item before
                    // preparation starts, so the UI changes even if the stream later fails.
                    callback?.onItemChanged(playInfo)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                notificationHelper?.updateNotification(playInfo)
                prepareRadio(playInfo)
                return
            }
        }
        ToastUtils.show(R2.string.no_url)
    }

    private fun requestAudioFocus() {
        val am = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Called again each time playback starts, always asking for transient gain on the music
        // stream with the listener-based overload.
        am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    fun openRadioActivity() {
        val intent = Intent(applicationContext, TeenagerRadioActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val bundle = Bundle()
        bundle.putInt("RADIO_POSITION", currentIndex)
        // The activity receives the current index and the whole list; the ArrayList is passed as a
        // Serializable extra.
        bundle.putSerializable("RADIO_LIST", playList)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupMediaSession() {
        // The session claims hardware media buttons and transport controls. Its active flag is
        // turned on in play() and prepareListener and off in shutdownService.
        mediaSession = MediaSession(this@TeenagerRadioPlayService, "uxin_radio").apply {
            setFlags(
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
                        or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS
            )
            setPlaybackState(
                PlaybackState.Builder().setActions(playbackActions).build()
            )
            setCallback(object : MediaSession.Callback() {
                override fun onPlay() {
                    Logger2.log(TAG, "PlayService mediaSession onPlay")
                    play()
                }

                override fun onPause() {
                    Logger2.log(TAG, "PlayService mediaSession onPause")
                    pause()
                }

                override fun onStop() {
                    Logger2.log(TAG, "PlayService mediaSession onStop")
                    shutdownService()
                }

                override fun onSkipToNext() {
                    Logger2.log(TAG, "PlayService mediaSession onSkipToNext")
                    playNext()
                }

                override fun onSkipToPrevious() {
                    Logger2.log(TAG, "PlayService mediaSession onSkipToPrevious")
                    playPrevious()
                }
            })
        }
    }

    private fun prepareRadio(playInfo: DataTeenagerMode) {
        // Drops the old player before creating a new one, so the field only ever references the
        // player being prepared.
        releasePlayer()
        initPlayer()
        Logger2.log(TAG, "PlayService changeRadio:$playInfo")
        try {
            // Sends the listener the same code pair the info listener forwards: 701 here before
            // preparing and 702 in prepareListener once the stream is ready.
            callback?.onBufferChanged(701, 0)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Logger2.log(TAG, "PlayService change radio play exception:${e.message}")
            // If the listener throws, the state is reset to not playing, but preparation still
            // continues below.
            setPlaying(false)
        }

        // 获取要播放内容的url
        val url = playInfo.link
        try {
            player?.setDataSource(applicationContext, Uri.parse(url))
            //设置播放流类型
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Returns without waiting. Playback begins in prepareListener when the player reports
            // it is prepared. Exceptions are only printed, which leaves an unprepared player in
            // the field.
            player?.prepareAsync()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun releasePlayer() {
        player?.let {
            // Release runs on a pool thread so the caller is not blocked, while the field is
            // cleared at once.
            ThreadPool.getInstance().execute { it.release() }
        }
        player = null
    }

    fun seekTo(progress: Int) {
        player?.let {
            // Clamps the target to one second before the end. For example, progress 90000 with a
            // duration of 60000 seeks to 59000.
            val seekPosition = progress.toLong().coerceAtMost(it.duration - 1000)
            try {
                it.seekTo(seekPosition)
                // Reports the clamped position with true, whereas the progress loop reports with
                // false.
                callback?.onStateChanged(seekPosition.toInt(), true)
            } catch (e: java.lang.IllegalStateException) {
                e.printStackTrace()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    private fun getPlayerDuration(): Int {
        return player?.duration?.toInt() ?: 0
    }

    private fun initPlayer() {
        player = PlayerFactory.create(5)
        player?.setOnPreparedListener { prepareListener() }
        // When a stream ends, the next type-105 item plays. At the end of the list playNext only
        // shows a toast.
        player?.setOnCompletionListener {
            setPlaying(false)
            playNext()
        }
        player?.setOnErrorListener { mediaPlayer, i, i1 -> errorListener(mediaPlayer, i, i1) }
        player?.setOnInfoListener { _, i, i1 ->
            try {
                callback?.onBufferChanged(i, i1)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            // Every info code is forwarded to the listener's onBufferChanged, and false is
            // returned to the player.
            false
        }
        player?.setLogPath(StorageUtils.getLogDir() + "/radioplayer")
    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger2.log(TAG, "PlayService onBind")
        // Returns the RadioBinder created in onCreate.
        return binder
    }

    /**
     * 停止服务
     */
    fun shutdownService() {
        // Stops the player if it is still running, releases it on the calling thread, and
        // deactivates the media session.
        player?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
            mediaSession?.isActive = false
        }
        // Empties the list, gives up audio focus, removes the notification and stops the service
        // itself.
        playList.clear()
        Logger2.log(TAG, "PlayService stopService()")
        abandonAudioFocus()
        setPlaying(false)
        notificationHelper?.cancelNotification()
        stopForeground(true)
        stopSelf()
    }

    /**
     * 播放下一条
     */
    fun playNext() {
        if (isSwitching || currentMode == null) return
        // Scans forward and skips items that are not type 105. For example, with types [105, 3,
        // 105] and currentIndex 0, index 1 is skipped and index 2 plays.
        for (i in currentIndex + 1 until playList.size) {
            val radioInfo = playList[i]
            if (radioInfo.type == 105) {
                currentIndex = i
                currentMode = playList[currentIndex]
                // The progress loop is stopped before switching, so no position from the old
                // stream is reported while the new one prepares.
                handler.removeCallbacks(runnable)
                currentMode?.let { playRadio(it) }
                return
            }
        }
        ToastUtils.show(R2.string.teenager_radio_not_more_content)
    }


    /**
     * 播放上一条
     */
    fun playPrevious() {
        if (isSwitching || currentMode == null) return
        // Scans backward with the same type filter. From index 0 the range is empty, so only the
        // toast is shown.
        for (i in currentIndex - 1 downTo 0) {
            if (playList[i].type == 105) {
                currentIndex = i
                val radioData = playList[currentIndex]
                currentMode = radioData
                playRadio(radioData)
                return
            }
        }
        ToastUtils.show(R2.string.teenager_radio_not_more_content)
    }

    /**
     * Adapts TeenagerPlayer calls onto the service. addListener replaces any earlier listener, so
     * only one is held, and removeListener clears it whatever callback is passed.
     */
    inner class RadioBinder: Binder(),TeenagerPlayer{
        override fun setCurrentItem(playInfo: DataTeenagerMode) {
            playRadio(playInfo)
        }

        override fun setPlaylist(radioDataList: List<DataTeenagerMode>, lastPlayPosition: Int) {
            this@TeenagerRadioPlayService.setPlaylist(radioDataList, lastPlayPosition)
        }

        override fun addListener(callback: TeenagerPlayerListener) {
            this@TeenagerRadioPlayService.callback = callback
        }

        override fun release() {
            stopRadio()
        }

        override fun playNext() {
            this@TeenagerRadioPlayService.playPrevious()
        }

        override fun playPrevious() {
           this@TeenagerRadioPlayService.resume()
        }

        override fun prepare() {
            shutdownService()
        }

        override fun seekTo(lastPlayPosition: Int) {
            this@TeenagerRadioPlayService.seekTo(lastPlayPosition)
        }

        override fun stop() {
            this@TeenagerRadioPlayService.playNext()
        }

        override fun removeListener(callback: TeenagerPlayerListener) {
           this@TeenagerRadioPlayService.callback = null
        }

        override fun getDuration(): Int {
            return this@TeenagerRadioPlayService.getPlayerDuration()
        }

        override fun getCurrentPosition(): Int {
           return this@TeenagerRadioPlayService.getPlayerPosition()
        }

        override fun isPlaying(): Boolean {
            return this@TeenagerRadioPlayService.isPlayerPlaying
        }

        override fun pause() {
            this@TeenagerRadioPlayService.pause()
        }

        override fun play() {
           this@TeenagerRadioPlayService.play()
        }
    }

    private fun registerRadioReceiver() {
        val filter = IntentFilter()
        // The receiver keeps only a weak reference to this service. It is registered for the
        // custom actions plus the wired and Bluetooth headset events.
        receiver = TeenagerRadioPlayReceiver(this)
        filter.addAction("com.belvazo.novels.action_close")
        filter.addAction("com.belvazo.novels.action_next")
        filter.addAction("com.belvazo.novels.action_prev")
        filter.addAction("com.belvazo.novels.action_play_pause")
        filter.addAction("com.belvazo.novels.action_open_radio")
        filter.addAction("com.belvazo.novels.action_lock_screen_status")
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        ReceiverRegistry.register(this@TeenagerRadioPlayService, receiver, filter)
    }

    /**
     * Pauses and updates state but keeps audio focus and the notification. Does nothing when there
     * is no player.
     */
    fun pause() {
        player?.let {
            Logger2.log(TAG, "PlayService radio pause()")
            it.pause()
            setPlaying(false)
        }
    }

    fun play() {
        // After the player has been released, a chosen item is rebuilt through playRadio, and that
        // rebuild starts on its own in prepareListener.
        if (player == null) {
            currentMode?.let {
                Logger2.log(TAG, "PlayService radio play afresh player")
                playRadio(it)
                return
            }
        }
        player?.let {
            // An already playing player returns early, so focus is not requested again and the
            // state is not re-sent.
            if (it.isPlaying){
                return
            }
            requestAudioFocus()
            mediaSession?.isActive = true
            it.start()
            updatePlaybackState(true)
            setPlaying(true)
        }
    }

    fun resume() {
        // Acts only after stopRadio. It re-enters the foreground because stopRadio called
        // stopForeground(true), then restores the notification's item.
        if (stoppedByUser){
            Logger2.log(TAG, "PlayService radio reStart()")
            notificationHelper?.run {
                val notificationId = this.notificationId
                startForeground(notificationId, notification!!)
                currentMode?.let { updateNotification(it) }
            }
            play()
            stoppedByUser = false
        }
    }

    fun stopRadio() {
        player?.let {
            if (it.isPlaying){
                it.pause()
            }
        }
        Logger2.log(TAG, "PlayService radio stop()")
        setPlaying(false)
        notificationHelper?.cancelNotification()
        stopForeground(true)
        abandonAudioFocus()
        // The player is paused but kept, so resume continues from the same position.
        stoppedByUser = true
    }

    fun togglePlayPause() {
        if (player == null){
            // With no player, play() rebuilds from currentMode. With no currentMode nothing
            // happens.
            currentMode?.let { play() }
        } else {
            if (player?.isPlaying == true){
                pause()
            } else {
                play()
            }
        }
    }

    fun setPlaylist(radioList: List<DataTeenagerMode>, lastPlayPosition: Int) {
        // A negative position is ignored. A position at or past the list size throws
        // IndexOutOfBoundsException on the lookup below.
        if (lastPlayPosition < 0) return
        this.playList.clear()
        this.playList.addAll(radioList)
        this.currentIndex = lastPlayPosition
        this.currentMode = playList[currentIndex]
        // Playback of the selected item starts immediately, and playRadio still enforces the type
        // and link checks.
        currentMode?.let { playRadio(it) }
    }

    private val isPlayerPlaying: Boolean
    get() {
        player?.let {
            return it.isPlaying
        }
        return false
    }

    /**
     * Syncs the handler loop, the notification, the session state and the listener. Removing the
     * runnable first keeps at most one loop queued; for example, pause() leaves none and play()
     * leaves one.
     */
    private fun setPlaying(playing: Boolean) {
        handler.removeCallbacks(runnable)
        if (playing){
            handler.postDelayed(runnable, progressInterval)
        }
        notificationHelper?.setPlaying(playing)
        updatePlaybackState(playing)
        try {
            callback?.onPlayingChanged(playing)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updatePlaybackState(isPlaying: Boolean) {
       val state = if (isPlaying){
            PlaybackState.STATE_PLAYING
        } else {
            PlaybackState.STATE_PAUSED
        }
        // Snapshots the current position with playback speed 1, so the session can extrapolate
        // progress between updates.
        val playbackState = PlaybackState.Builder()
            .setState(state, getPlayerPosition().toLong(), 1f)
            .setActions(playbackActions)
            .build()
        mediaSession?.setPlaybackState(playbackState)
    }

    private fun prepareListener() {
        // Reports the duration, seeks to 0 and sends 702 before start(), so the listener sees the
        // new stream's length before any progress arrives.
        handler.removeCallbacks(runnable)
        requestAudioFocus()
        mediaSession?.isActive = true
        try {
            callback?.onPositionChanged(0L, getPlayerDuration().toLong())
            seekTo(0)
            callback?.onBufferChanged(702, 0)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        player?.start()
        setPlaying(true)
    }

    /**
     * Forwards the player's two error codes to the listener's onProgressChanged and stops the
     * progress loop. The player is kept.
     */
    private fun errorListener(mediaPlayer: IMediaPlayer, i: Int, i1: Int): Boolean {
        try {
            callback?.onProgressChanged(i, i1)
            Logger2.log(TAG, "onError() called with: iMediaPlayer = [" + mediaPlayer.dataSource + "], i = [" + i + "], i1 = [" + i1 + "]")
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        setPlaying(false)
        return false
    }

    private fun onAudioFocusChange(focusChange: Int) {
        Logger2.log(TAG, "PlayService onAudioFocusChange=$focusChange")
        // Only a gain resumes playback, and only after a focus-caused pause. Focus losses other
        // than the two listed, including duck requests, are ignored, so playback continues.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN,
            ->{
                if (pausedByFocus){
                    play()
                }
                pausedByFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            ->{
                if (isPlayerPlaying){
                    pause()
                    pausedByFocus = true
                }
            }
        }
    }

     private fun abandonAudioFocus() {
        val am: AudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.abandonAudioFocus(audioFocusListener)
    }

    /**
     * Clears every pending handler message so the progress loop cannot run on a destroyed service.
     */
    override fun onDestroy() {
        super.onDestroy()
        receiver?.let {
            unregisterReceiver(it)
        }
        handler.removeCallbacksAndMessages(null)
    }
}
