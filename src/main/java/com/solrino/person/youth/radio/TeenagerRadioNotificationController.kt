/*
 * Keeps one playback notification built from custom RemoteViews and posts it under a fixed id. The
 * constructor builds the views, creates the channel on O and later, and builds and stores the
 * notification once. Later calls change those same views and re-post the stored notification.
 * updateNotification posts a title and placeholder cover right away, then loads the cover bitmap
 * and applies it on the main thread only while the entry is shown and no newer load has started.
 * setPlaying swaps the play/pause icon, and cancelNotification removes the entry and clears the
 * shown flag. When the target SDK check passes, a compact layout plus a decorated style is used;
 * otherwise a single layout is used.
 */
package com.solrino.person.youth.radio

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import android.app.NotificationChannel
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.permission.PendingIntentTransitActivity
import com.solrino.base.utils.DensityUtils
import com.solrino.data.teenager.DataTeenagerMode
import com.solrino.permission.helper.AndroidTargetHelper
import com.solrino.person.R

class TeenagerRadioNotificationController(private val context: Context) {

    /**
     * Every notify and cancel uses this id, so each post replaces the previous entry instead of
     * adding one.
     */
    private val NOTIFICATION_ID: Int = 1002

    private val notificationManagerLazy = lazy {
        NotificationManagerCompat.from(context)
    }

    private val notificationManager: NotificationManagerCompat by notificationManagerLazy

    /**
     * An 80dp size converted to pixels, used as the width and height for the cover bitmap load.
     */
    private val iconSizeLazy = lazy {
        DensityUtils.dp2px(context, 80F)
    }
    private val iconSize: Int by iconSizeLazy

    /**
     * Cover load callbacks are moved onto this handler before they touch the views or notify.
     */
    private val mainHandler = LeakSafeHandler()

    /**
     * Set true after each post and false on cancel; the posted cover callback reads it to skip
     * re-posting a removed entry.
     */
    @Volatile
    private var isNotificationShown = false
    /**
     * Raised on each updateNotification; a load applies its bitmap only if its captured id still
     * matches. If load 1 finishes after load 2 has started, 1 != 2 and the stale cover is dropped.
     */
    private var coverRequestId = 0
    private var remoteViews: RemoteViews? = null
    private var smallRemoteViews: RemoteViews? = null
    /**
     * Built once in init and re-posted as is after each view change.
     */
    var notification: Notification? = null
        private set

    val notificationId: Int
        get() {
            return NOTIFICATION_ID
        }

    init {
        // Must run first, because the builder below reads remoteViews and smallRemoteViews.
        initRemoteViews()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceChannel = NotificationChannel(
                "youth_player_channel_id",
                "青少年广播剧通知栏", NotificationManager.IMPORTANCE_DEFAULT
            )
            // Clearing the channel sound keeps repeated re-posts silent on O and later.
            serviceChannel.setSound(null, null)
            serviceChannel.description = "play radio in service"
            notificationManager.createNotificationChannel(serviceChannel)
        }
        val builder = NotificationCompat.Builder(context, "youth_player_channel_id")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setSmallIcon(R.drawable.icon_app)
            .setChannelId("youth_player_channel_id")
            .setAutoCancel(false)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before O there are no channels, so silence is set on the builder: no sound,
            // vibration or lights.
            builder.setSound(null).setVibrate(null).setLights(0, 0, 0)
        }
        val onClickIntent = Intent("com.belvazo.novels.action_open_radio")
        val flag = AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        val pendIntent: PendingIntent
        // A notification tap opens an activity through PendingIntentTransitActivity when the
        // target check passes; otherwise it sends a broadcast with the same action.
        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            builder.setCustomContentView(smallRemoteViews).setCustomBigContentView(remoteViews)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            onClickIntent.setClass(context, PendingIntentTransitActivity::class.java)
            pendIntent = PendingIntent.getActivity(context, 0, onClickIntent, flag)!!
        } else {
            builder.setCustomContentView(remoteViews)
            pendIntent = PendingIntent.getBroadcast(context, 0, onClickIntent, flag)!!
        }
        builder.setContentIntent(pendIntent)

        notification = builder.build()
    }

    private fun initRemoteViews() {
        // The app icon serves as the cover until updateNotification replaces it.
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.icon_app)
        // PendingIntent to handle clicks on notification actions
        val playPauseIntent = Intent("com.belvazo.novels.action_play_pause")
        // All four button intents share request code 0 but have different actions, so each yields
        // a distinct PendingIntent.
        val pendingPlayPause = PendingIntent.getBroadcast(
            context,
            0,
            playPauseIntent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        )

        val prevIntent = Intent("com.belvazo.novels.action_prev")
        val pendingPrev = PendingIntent.getBroadcast(
            context,
            0,
            prevIntent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        )

        val nextIntent = Intent("com.belvazo.novels.action_next")
        val pendingNext = PendingIntent.getBroadcast(
            context,
            0,
            nextIntent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        )

        val closeIntent = Intent("com.belvazo.novels.action_close")
        val pendingClose = PendingIntent.getBroadcast(
            context,
            0,
            closeIntent,
            AndroidTargetHelper.coverPendingIntentFlagAboutAndroidS(0)
        )

        // Custom RemoteViews
        remoteViews =
            RemoteViews(context.packageName, R.layout.teenager_radio_notification_play).also {
                it.setImageViewBitmap(R.id.iv_radio_notification_pic, largeIcon)
                it.setOnClickPendingIntent(R.id.iv_radio_notification_play_pause, pendingPlayPause)
                it.setOnClickPendingIntent(R.id.iv_radio_notification_previous, pendingPrev)
                it.setOnClickPendingIntent(R.id.iv_radio_notification_next, pendingNext)
                it.setOnClickPendingIntent(R.id.iv_radio_notification_close, pendingClose)
            }

        // The compact layout exists only when this check passes; otherwise it stays null and each
        // later ?. call skips it.
        if (AndroidTargetHelper.isTargetSdkAboutS()) {
            //Android S 及以上版本使用紧凑的小布局 RemoteViews
            smallRemoteViews =
                RemoteViews(
                    context.packageName,
                    R.layout.person_teenager_radio_notification_play_small
                ).also {
                    it.setImageViewBitmap(R.id.iv_radio_notification_pic, largeIcon)
                    it.setOnClickPendingIntent(
                        R.id.iv_radio_notification_play_pause,
                        pendingPlayPause
                    )
                    it.setOnClickPendingIntent(R.id.iv_radio_notification_previous, pendingPrev)
                    it.setOnClickPendingIntent(R.id.iv_radio_notification_next, pendingNext)
                    it.setOnClickPendingIntent(R.id.iv_radio_notification_close, pendingClose)
                }
        }
    }

    /**
     * Clearing the flag makes any cover load still in flight drop its result instead of
     * re-posting.
     */
    fun cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
        isNotificationShown = false
    }

    fun updateNotification(currentItem: DataTeenagerMode) {
        // Does nothing if the views were never built. The title is set only on the large layout,
        // while both layouts reset to the play icon and the default cover.
        remoteViews?.also { views ->
            views.setTextViewText(R.id.tv_radio_notification_title, currentItem.title)
            views.setImageViewResource(
                R.id.iv_radio_notification_play_pause,
                R.drawable.radio_player_card_play_black
            )
            views.setImageViewResource(
                R.id.iv_radio_notification_pic,
                R.drawable.radio_play_card_default
            )
            smallRemoteViews?.let {
                it.setImageViewResource(
                    R.id.iv_radio_notification_play_pause,
                    R.drawable.radio_player_card_play_black
                )
                it.setImageViewResource(
                    R.id.iv_radio_notification_pic,
                    R.drawable.radio_play_card_default
                )
            }
            val options = ImageOptions.create().resize(80, 80)
                .buildUrl(currentItem.background)
            // The incremented value is captured here so the callback can tell whether a newer
            // request has started since.
            val requestId = ++coverRequestId
            ImageLoader.loadBitmap(
                context,
                options,
                iconSize,
                iconSize,
                object : ImageLoader.Callback {
                    override fun onSuccess(bitmap: Bitmap) {
                        // Skips the update if the notification has been cancelled since the load
                        // began, so a cancelled entry is not brought back.
                        // Applies the bitmap and re-posts on the main-thread handler.
                        mainHandler.post {
                            if (isNotificationShown && requestId == coverRequestId) {
                                views.setImageViewBitmap(R.id.iv_radio_notification_pic, bitmap)
                                smallRemoteViews?.setImageViewBitmap(
                                    R.id.iv_radio_notification_pic,
                                    bitmap
                                )
                                notification?.let {
                                    notificationManager.notify(NOTIFICATION_ID, it)
                                }
                            }
                        }
                    }

                    override fun onError(e: Exception) {
                    }
                })
            // Posts at once with the placeholder cover; the bitmap arrives later in a second
            // notify from the callback.
            notification?.let {
                notificationManager.notify(NOTIFICATION_ID, it)
            }
            isNotificationShown = true
        }
    }

    fun setPlaying(isPlaying: Boolean) {
        remoteViews?.also { views ->
            views.setImageViewResource(
                R.id.iv_radio_notification_play_pause,
                if (isPlaying) R.drawable.radio_player_card_pause_black else R.drawable.radio_player_card_play_black
            )
        }
        smallRemoteViews?.also { views ->
            views.setImageViewResource(
                R.id.iv_radio_notification_play_pause,
                if (isPlaying) R.drawable.radio_player_card_pause_black else R.drawable.radio_player_card_play_black
            )
        }
        // Re-posts and marks the entry shown whenever the large layout exists, even after an
        // earlier cancelNotification.
        if (remoteViews != null) {
            notificationManager.notify(NOTIFICATION_ID, notification!!)
            isNotificationShown = true
        }
    }
}
