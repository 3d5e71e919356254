/*
 * Runs a media player shown over the lock screen, backed by a LockCtrProvider whose class name
 * arrives as an intent extra and is created by reflection in onCreate. onCreate then finds the
 * views, and initData starts the clock, sizes the cover and lets the provider set up its player
 * view. The provider calls back through providerListener as rooms switch and players prepare, and
 * the buttons and seek bar call into the same provider. One Handler runs a once-per-second clock
 * loop and a 500 ms progress loop for either video or audio. Every restart clears the whole queue
 * before sending again, so one clock loop and at most one progress loop run at a time. For live
 * content the play button mutes and unmutes the music stream through AudioManager, and savedVolume
 * is restored on room switch and on exit.
 */
package com.solrino.basemodule.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bus.EventBus;
import app.config.AppResources;
import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ReceiverRegistry;
import com.solrino.collect.player.UXAudioPlayer;
import com.solrino.collect.player.UXVideoView;
import com.solrino.ui.layout.SlipFinishLayout;

import logging.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

import util.time.DurationFormatter;

import events.LockScreenEvent;

/**
 * lock screen player activity
 */
public class LockScreenActivity extends BaseActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Log tag passed to Logger2 for every entry in this class.
     */
    private static final String TAG = "LockScreenActivity";
    public static final String ANDROID_TAG = "Android_LockScreenActivity";
    /**
     * Intent extra key; its string value must be the fully qualified class name of a
     * LockCtrProvider, which onCreate instantiates by reflection.
     */
    public static final String INTENT_TYPE_KEY = "intent_type";
    /**
     * Only the player-unavailable branch of playOrPause sets this, to show that the music stream
     * was forced to zero. Prev and next clicks clear it, and onKeyDown reads it to block the
     * volume keys.
     */
    private boolean muted = false; // is media muted

    /**
     * Handler message codes. Each case reschedules itself when handled, so a single send starts a
     * loop that repeats until removeCallbacksAndMessages clears the queue.
     */
    private static final int MSG_PROGRESS_VIDEO = 0; // update video progress
    private static final int MSG_PROGRESS_AUDIO = 1; // update audio progress
    private static final int MSG_CLOCK = 2; // update clock

    /**
     * Delay between progress refreshes, so the seek bar and time label update about twice a
     * second.
     */
    private static final int PROGRESS_INTERVAL_MS = 500;
    /**
     * Last position in milliseconds that a progress tick read from the active player.
     */
    private int currentPosition = 0; // current play position(millis)
    /**
     * True only for non-live content, where seeking and a real pause are allowed. For live streams
     * it is false, the seek bar is hidden and play/pause toggles mute instead.
     */
    private boolean playerAvailable; // player can play or not
    /**
     * True while the user drags the seek bar. The progress ticks skip their update then, so the
     * bar does not jump back under the finger.
     */
    private boolean seeking; // player is seeking
    /**
     * Mirrors whether media should be playing and decides which way playOrPause toggles.
     */
    private boolean playing;
    /**
     * Set by onStartSwitch and cleared by onPrepared. While it is true, a play/pause tap asks the
     * provider to retry instead of toggling.
     */
    private boolean loading;
    private boolean flag = false;

    /**
     * Index of the current room in the provider's list. It stays -1 until onIndexChanged reports
     * one, and prev/next refuse to move while it is -1.
     */
    private int currentIndex = -1;
    /**
     * Music-stream volume captured in onCreate and again just before a live mute. It is written
     * back on a successful room switch, on unmute and on exit.
     */
    private int savedVolume;
    private HomeKeyReceiver homeKeyReceiver;
    private long pendingPosition;
    private AudioManager audioManager;

    private RelativeLayout videoContainer; // uxvideo container
    private UXVideoView videoView; // uxvideo
    private UXAudioPlayer audioPlayer; // uxaudio
    private ShapeableImageView coverImage; // background cover image
    private TextView timeText; // clock time text view
    private TextView dateText; // clock date text view
    private TextView weekText; // clock week text view
    private TextView titleText; // cover title text view
    private TextView nickNameText; // cover nick name text view
    private TextView nowSeekText; // seek bar current time text view
    private TextView totalSeekText; // seek bar total time text view
    private ImageView previousButton; // play previous button
    private ImageView nextButton; // play next button
    private ImageView playPauseButton; // play or pause button
    private SeekBar seekBar; // play progress view
    private View progressContainer;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private SlipFinishLayout slipFinishLayout;
    /**
     * Created from the intent extra in onCreate. If that fails the activity finishes before any
     * other setup, so the later methods assume it is non-null.
     */
    private LockCtrProvider provider; // data provider

    /**
     * Runs on the main thread and owns both loops. Each case schedules its next tick before doing
     * any work, so the early return for seeking or a missing player still keeps the loop alive.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS_VIDEO:
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS_VIDEO, PROGRESS_INTERVAL_MS);
                    if (!seeking && videoView != null) {
                        // Reads the video position and moves the bar to it. For example, 83000 ms
                        // sets progress 83000 on a bar whose max is the duration in milliseconds.
                        currentPosition = videoView.getCurrentPosition();
                        updateSeekProgress(currentPosition, DurationFormatter.formatLongDuration(currentPosition));
                    }
                    break;

                case MSG_PROGRESS_AUDIO:
                    handler.sendEmptyMessageDelayed(MSG_PROGRESS_AUDIO, PROGRESS_INTERVAL_MS);
                    // The next tick is already scheduled above, so returning here skips only this
                    // update.
                    if (seeking || audioPlayer == null) {
                        return true;
                    }
                    currentPosition = audioPlayer.getCurrentPosition();
                    updateSeekProgress(currentPosition, DurationFormatter.formatLongDuration(currentPosition));
                    break;
                case MSG_CLOCK:
                    // Ticks every second. The HH:mm text changes once a minute but is redrawn
                    // within a second of the change.
                    handler.sendEmptyMessageDelayed(MSG_CLOCK, 1000);
                    long time = System.currentTimeMillis();
                    Date date = new Date(time);
                    // New formatters are built on each tick with the default locale. The three
                    // patterns give 24-hour time, month and day with literal characters between
                    // them, and the weekday name.
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    timeText.setText(df.format(date));
                    df = new SimpleDateFormat("MM月dd日");
                    dateText.setText(df.format(date));
                    df = new SimpleDateFormat("E");
                    weekText.setText(df.format(date));
                    break;
            }
            return true;
        }
    });

    /**
     * Provider callbacks that drive the loading-to-prepared cycle. They set loading and playing,
     * update the icon, and restart or reduce the handler loops.
     */
    LockCtrProvider.LockCtrListener providerListener = new LockCtrProvider.LockCtrListener() {

        @Override
        public void onError(int what, int extra) {
            // Logs and shows the play icon only. The loading and playing flags are left as they
            // were.
            Logger2.log(TAG, "onError what:" + what + "; extra:" + extra);
            setPlayIcon(false);
        }

        @Override
        public int onStartSwitch() {
            // show loading state
            loading = true;
            playing = false;
            // Resets the bar and current-time label to zero and shows the play icon while the new
            // room loads.
            updateSeekProgress(0, DurationFormatter.formatLongDuration(0L));
            setPlayIcon(false);
            // This stops the progress loop and restarts the clock loop, and it also drops a pending
            // hideProgressRunnable. The progress loop restarts only when onPrepared, playOrPause or
            // a seek posts a progress message again.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_CLOCK);
            // Gives the index the switch starts from back to the provider as the return value.
            return currentIndex;
        }

        @Override
        public void onRoomInfo(final String title, String nickName, String coverPic, final @DrawableRes int placeholder) {
            titleText.setText(title);

            // The cover is 40 dp narrower than the screen and 16:9 in height. With a 1080 px
            // screen and dp2px(40) returning 120, the cover loads at 960 x 540.
            int coverWidth = DensityUtils.screenWidth - DensityUtils.dp2px(40);
            int coverHeight = coverWidth * 9 / 16;
            ImageLoader2.get().load(coverImage, coverPic, ImageOptions.create().resize(coverWidth, coverHeight).placeholder(placeholder).cornerRadius(8));
            nickNameText.setText(nickName);
        }

        @Override
        public void onPlayUrl(int type, String url) {
            // Type 6 goes to the video player and type 4 to the audio player; any other type is
            // ignored.
            if (type == 6) {
                playVideo(type, url);
            } else if (type == 4) {
                playAudio(type, url);
            }
        }

        @Override
        public void onAudioUrl(String url) {
            // URLs from this callback always play on the audio player with type 5.
            playAudio(5, url);
        }

        @Override
        public void onPlayerChanged() {
            // Has the provider prepare and reset its player view, then picks up the new view and
            // starts it.
            reloadPlayer();
        }

        @Override
        public void onIndexChanged(int index) {
            // Stored so that next, previous and retry start from the room the provider reports.
            currentIndex = index;
        }

        @Override
        public void onPrepared() {
            // Ends loading and shows the pause icon. The progress loop starts only for seekable
            // content; live streams keep just the clock.
            loading = false;
            setPlayIcon(true);
            playing = true;
            if (playerAvailable) {
                // Chooses by the provider's current view type, not by which field is set, because
                // both fields can still hold players from earlier rooms.
                if (provider.getLockView() instanceof UXVideoView) {
                    if (videoView != null) {
                        // Sets the bar's max to the duration and shows the current position at
                        // once, so the bar is right before the first tick.
                        updateProgress(videoView);

                    }
                    if (handler != null) {
                        // Clearing the queue first leaves exactly one clock loop and one progress
                        // loop. Without it, each prepare would add another chain that reschedules
                        // itself.
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_CLOCK);
                        handler.sendEmptyMessage(MSG_PROGRESS_VIDEO);
                    }

                } else {
                    if (audioPlayer != null) {
                        updateProgress(audioPlayer);
                    }

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessage(MSG_CLOCK);
                        handler.sendEmptyMessage(MSG_PROGRESS_AUDIO);
                    }
                }
            }

        }
    };

    /**
     * Hides the time popup. It is posted three seconds after a seek-bar drag ends.
     */
    private Runnable hideProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressContainer.getVisibility() != View.GONE) {
                progressContainer.setVisibility(View.GONE);
            }
        }
    };

    private void startDelayHideProgressTask() {
        // Removing any pending run first restarts the three-second countdown instead of queuing a
        // second hide.
        handler.removeCallbacks(hideProgressRunnable);
        handler.postDelayed(hideProgressRunnable, 3000);
    }

    /**
     * INVISIBLE keeps the labels' layout space, so the controls do not shift between live and
     * seekable content.
     */
    private void setTimeLabelsHidden(boolean hidden) {
        if (hidden) {
            nowSeekText.setVisibility(View.INVISIBLE);
            totalSeekText.setVisibility(View.INVISIBLE);
        } else {
            nowSeekText.setVisibility(View.VISIBLE);
            totalSeekText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the UI for the player the provider already prepared and does not start playback
     * itself. Called from initData after provider.init.
     */
    private void initLockScreenInfo() {
        Logger2.log(TAG, "lock screen player initLockScreenInfo()");
        provider.prepareLockView();
        // player can only play uxvideoview or uxaudioplayer now
        FrameLayout lockView = provider.getLockView();
        // Any lock view that is not a UXVideoView must be a UXAudioPlayer, or the cast throws.
        if (lockView instanceof UXVideoView) {
            videoView = (UXVideoView) lockView;
        } else {
            audioPlayer = (UXAudioPlayer) lockView;
        }
        // init video play
        if (videoView != null) {
            // For live content, playing is set true and the pause icon shown without asking the
            // player. Seeking is disabled and the time labels are hidden.
            if (provider.isLive()) {
                seekBar.setVisibility(View.INVISIBLE);
                playerAvailable = false;
                playing = true;
                setTimeLabelsHidden(true);
                setPlayIcon(true);
            } else {
                seekBar.setVisibility(View.VISIBLE);
                playerAvailable = true;
                // For seekable content, the real state is read from the player, so the icon and
                // flag match playback that may already be running.
                playing = videoView.isPlaying();
                setTimeLabelsHidden(false);
                updateProgress(videoView);
                setPlayIcon(videoView.isPlaying());

                if (handler != null) {
                    // Clears the queue and restarts the clock plus the matching progress loop, so
                    // only one chain of each kind runs.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_CLOCK);
                    handler.sendEmptyMessage(MSG_PROGRESS_VIDEO);
                }
            }
        }

        // init audio play
        if (audioPlayer != null) {
            if (provider.isLive()) {
                seekBar.setVisibility(View.INVISIBLE);
                playerAvailable = false;
                playing = true;
                setPlayIcon(true);
                setTimeLabelsHidden(true);
            } else {
                seekBar.setVisibility(View.VISIBLE);
                playerAvailable = true;
                playing = audioPlayer.isPlaying();
                setPlayIcon(audioPlayer.isPlaying());
                setTimeLabelsHidden(false);
                updateProgress(audioPlayer);

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_CLOCK);
                    handler.sendEmptyMessage(MSG_PROGRESS_AUDIO);
                }
            }
        }
    }

    /**
     * Unlike initLockScreenInfo, this starts playback by handing the view to initVideo or
     * initAudio. A view of neither type changes no field and nothing starts.
     */
    private void initPlayer() {
        Logger2.log(TAG, "lock screen initPlayer()");
        // player can only play uxvideoview or uxaudioplayer now
        FrameLayout lockView = provider.getLockView();
        if (lockView instanceof UXVideoView) {
            videoView = (UXVideoView) lockView;
            initVideo();
        } else if (lockView instanceof UXAudioPlayer) {
            audioPlayer = (UXAudioPlayer) lockView;
            initAudio();
        }
    }

    private void initViews() {
        Logger2.log(TAG, "lock screen player initViews()");

        videoContainer = (RelativeLayout) findViewById(AppResources.IdRes.rl_lock_screen_UXVideoView_container);
        coverImage = (ShapeableImageView) findViewById(AppResources.IdRes.iv_activity_lock_screen_at_back_cover);
        timeText = (TextView) findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_time);
        dateText = (TextView) findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_date);
        weekText = (TextView) findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_week);
        titleText = (TextView) findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_title);
        nickNameText = (TextView) findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_nickName);
        nowSeekText = (TextView) findViewById(AppResources.IdRes.tv_lock_screen_seekbar_nowseek);
        totalSeekText = (TextView) findViewById(AppResources.IdRes.tv_lock_screen_seekbar_totalseek);
        previousButton = (ImageView) findViewById(AppResources.IdRes.iv_lock_screen_play_preview);
        nextButton = (ImageView) findViewById(AppResources.IdRes.iv_lock_screen_play_next);
        playPauseButton = (ImageView) findViewById(AppResources.IdRes.iv_lock_screen_play_pause);
        seekBar = (SeekBar) findViewById(AppResources.IdRes.lock_screen_seekbar);

        // The popup that shows the current and total time while dragging. Its two text views are
        // looked up inside it.
        progressContainer = findViewById(AppResources.IdRes.ll_play_progress_time);
        currentTimeText = progressContainer.findViewById(AppResources.IdRes.tv_current_player_position);
        totalTimeText = progressContainer.findViewById(AppResources.IdRes.tv_total_player_position);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        slipFinishLayout = findViewById(AppResources.IdRes.sfl_lock_screen_at_back);
        // Sliding the layout away releases the provider and finishes, the same as Home and Back.
        slipFinishLayout.setOnSlippingFinishListener(new SlipFinishLayout.SlippingFinishListener() {
            @Override
            public void onSlippingFinish() {
                releaseAndFinish();
            }
        });
        slipFinishLayout.setTouchView(getWindow().getDecorView());
    }

    /**
     * Also false when initViews has not yet set progressContainer.
     */
    private boolean isProgressVisible() {
        return progressContainer != null && progressContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Order matters here. The bar and clock start first, the cover is sized, and
     * provider.init(this) runs before initLockScreenInfo reads the provider's view and isLive.
     * afterInit comes last.
     */
    private void initData() {
        Logger2.log(TAG, "lock screen player initData()");
        seeking = false;
        updateSeekProgress(0, DurationFormatter.formatLongDuration(0L));
        handler.sendEmptyMessage(MSG_CLOCK);

        if (provider != null) {
            int[] coverParam = provider.getScreenSize();
            // Used only when the array has exactly two entries, width then height; otherwise the
            // layout's own cover size stays.
            if (coverParam != null && coverParam.length == 2) {
                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
                // Gives the resized cover a 40 dp margin on every side.
                int padding = DensityUtils.dip2px(getApplicationContext(), 40.0F);
                param.setMargins(padding, padding, padding, padding);
                param.width = coverParam[0];
                param.height = coverParam[1];
                coverImage.setLayoutParams(param);

            }
            provider.init(this);
            initLockScreenInfo();
            provider.afterInit();
        }
    }

    /**
     * Live video requests its URL with type 6, the type that onPlayUrl routes to playVideo.
     * Seekable video plays the provider's URL right away with type 7.
     */
    private void initVideo() {
        if (provider.isLive()) {
            playerAvailable = false;
            playPauseButton.setImageResource(AppResources.DrawableRes.icon_playback_pause);
            seekBar.setVisibility(View.INVISIBLE);
            setTimeLabelsHidden(true);
            provider.requestPlayUrl(6);
        } else {
            seekBar.setVisibility(View.VISIBLE);
            playerAvailable = true;
            setTimeLabelsHidden(false);
            playVideo(7, provider.getVideoUrl(this));
        }
    }

    /**
     * Does nothing, and leaves playing unchanged, when there is no video view or the URL is null
     * or empty.
     */
    private void playVideo(int type, String url) {
        if (videoView == null || TextUtils.isEmpty(url)) {
            return;
        }
        videoView.setVideoPath(url, type);
        // add video player into view
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        // A View can have only one parent, so it is detached from any earlier container first;
        // otherwise addView would throw.
        videoContainer.addView(videoView);
        videoView.start();
        playing = true;
    }

    /**
     * Live audio requests its URL with type 4, which onPlayUrl routes to playAudio. For seekable
     * audio the provider starts playback itself.
     */
    private void initAudio() {
        if (provider.isLive()) {
            playerAvailable = false;
            playPauseButton.setImageResource(AppResources.DrawableRes.icon_playback_pause);
            seekBar.setVisibility(View.INVISIBLE);
            setTimeLabelsHidden(true);
            provider.requestPlayUrl(4);
        } else {
            seekBar.setVisibility(View.VISIBLE);
            playerAvailable = true;
            setTimeLabelsHidden(false);
            // play audio
            provider.startAudio(this);
        }
    }

    /**
     * Unlike video, the audio player is not added to a container here; it is only given the path
     * and started.
     */
    private void playAudio(int type, String url) {
        if (audioPlayer == null || TextUtils.isEmpty(url)) {
            return;
        }
        audioPlayer.setVideoPath(url, type);
        audioPlayer.start();
        playing = true;
    }

    /**
     * Walks forward in a circle from currentIndex until switchRoom accepts a room. With 4 rooms at
     * index 2 it tries 3, 0 and 1, and stops if it gets back to 2.
     */
    private void playNext() {
        int startIndex = currentIndex;
        if (startIndex == -1) {
            // error
            Logger2.log(TAG, "no previous roomInfo");
            return;
        }
        advanceIndex();
        while (startIndex != currentIndex) {
            Logger2.log(TAG, "playNext currentPlayIndex:" + currentIndex);
            // On a successful switch, writes the saved music volume back, so a mute from the last
            // room does not carry over.
            if (provider.switchRoom(currentIndex, true)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                break;
            }
            advanceIndex();
        }
        // Being back at the start means every other room refused, so nothing is reported and the
        // player is not reloaded.
        if (startIndex == currentIndex) {
            Logger2.log(TAG, "loop all roomInfo, and cannot find next room");
            return;
        }
        provider.reportClick("click_lock_next");
        reloadPlayer();

    }

    /**
     * Mirror of playNext going backwards. With 4 rooms at index 1 it tries 0, 3 and 2, and stops
     * if it gets back to 1.
     */
    private void playPrevious() {
        int startIndex = currentIndex;
        if (startIndex == -1) {
            // error
            Logger2.log(TAG, "no previous roomInfo");
            return;
        }
        retreatIndex();
        while (startIndex != currentIndex) {
            Logger2.log(TAG, "playPrevious currentPlayIndex:" + currentIndex);
            if (provider.switchRoom(currentIndex, false)) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                break;
            }
            retreatIndex();
        }
        if (startIndex == currentIndex) {
            Logger2.log(TAG, "loop all roomInfo, and cannot find previous room");
            return;
        }

        provider.reportClick("click_lock_prev");
        reloadPlayer();

    }

    /**
     * Works in three modes. While loading, a tap retries the current index. Seekable content
     * toggles a real pause or start. Live content toggles mute on the music stream.
     */
    private void playOrPause() {
        Logger2.log(TAG, "lock screen player playOrPause()");
        provider.reportClick("click_lock_play");

        if (loading) {
            provider.retryPlay(currentIndex);
            return;
        }

        if (playerAvailable) {
            if (provider.getLockView() instanceof UXVideoView) {
                if (videoView != null) {
                    // Pausing leaves the progress loop running; it keeps reading the same position
                    // until playback resumes.
                    if (playing) {
                        playing = false;

                        setPlayIcon(false);
                        videoView.pause();
                    } else {
                        playing = true;
                        setPlayIcon(true);
                        videoView.start();
                        if (playerAvailable) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessage(MSG_CLOCK);
                                handler.sendEmptyMessage(MSG_PROGRESS_VIDEO);
                            }
                        }
                    }
                }
            } else {
                if (audioPlayer != null) {
                    if (playing) {
                        playing = false;
                        setPlayIcon(false);
                        audioPlayer.pause();

                    } else {
                        playing = true;
                        setPlayIcon(true);
                        audioPlayer.start();
                        if (playerAvailable) {
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessage(MSG_CLOCK);
                                handler.sendEmptyMessage(MSG_PROGRESS_AUDIO);
                            }
                        }
                    }
                }
            }
            // Saved only for seekable content; mute toggles are not passed to the provider.
            provider.savePlayState(playing);
        } else {
            // if player unavailable, mute global audio
            if (!muted) {
                // close volume
                muted = true;
                setPlayIcon(false);
                // The volume is captured just before muting, so unmute and later room switches
                // bring back the level in effect at that moment.
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else {
                muted = false;
                setPlayIcon(true);

                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            }


        }
    }

    /**
     * Wraps the last index to 0. With getRoomCount() 3 the sequence is 0, 1, 2, 0.
     */
    private void advanceIndex() {
        if (currentIndex == provider.getRoomCount() - 1) {
            currentIndex = 0;
        } else {
            currentIndex++;
        }
    }

    /**
     * Wraps 0 to the last index. With getRoomCount() 3 the sequence is 0, 2, 1, 0.
     */
    private void retreatIndex() {
        if (currentIndex == 0) {
            currentIndex = provider.getRoomCount() - 1;
        } else {
            currentIndex--;
        }
    }

    /**
     * Stops both loops first, so no later tick touches views or players. Then the provider exits
     * and releases, the saved volume comes back and the activity finishes.
     */
    private void releaseAndFinish() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        provider.onExit(this, getTrackingPageName());
        provider.release();
        // Writing the saved level back also ends a live mute left on when the user leaves.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);

        finish();
    }

    private void bindListeners() {
        previousButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Reads the duration and position from either player through MediaPlayerControl. It sets the
     * bar's range and both labels, all in milliseconds.
     */
    private void updateProgress(MediaController.MediaPlayerControl player) {
        if (player == null) {
            return;
        }
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(player.getCurrentPosition());
        nowSeekText.setText(DurationFormatter.formatLongDuration(player.getCurrentPosition()));
        totalSeekText.setText(DurationFormatter.formatLongDuration(player.getDuration()));
    }

    /**
     * Moves only the bar and the current-time label. The max and the total label stay as
     * updateProgress last set them.
     */
    private void updateSeekProgress(int progress, String time) {
        seekBar.setProgress(progress);
        nowSeekText.setText(time);
    }

    /**
     * The provider prepares and resets first, so initPlayer's getLockView returns the new room's
     * view.
     */
    private void reloadPlayer() {
        provider.prepareLockView();
        provider.resetPlayer();
        initPlayer();
    }

    /**
     * Despite the parameter name, true shows the pause icon, meaning media is playing, and false
     * shows the play icon.
     */
    public void setPlayIcon(boolean isPause) {
        if (isPause) {
            playPauseButton.setImageResource(AppResources.DrawableRes.icon_playback_pause);
        } else {
            playPauseButton.setImageResource(AppResources.DrawableRes.icon_playback_play);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        releaseAndFinish();
    }

    /**
     * Previous and next clear muted, so the new room starts unmuted. The volume itself comes back
     * only when playNext or playPrevious finds a room.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.iv_lock_screen_play_preview) {
            muted = false;
            playPrevious();
        } else if (v.getId() == AppResources.IdRes.iv_lock_screen_play_pause) {
            playOrPause();
        } else if (v.getId() == AppResources.IdRes.iv_lock_screen_play_next) {
            muted = false;
            playNext();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The provider class comes from the intent string. A missing extra, an unknown class or a
        // class that is not a LockCtrProvider ends in the catch and finishes before any setup.
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_lock_screen);
        String type = getIntent().getStringExtra(INTENT_TYPE_KEY);
        try {
            provider = (LockCtrProvider) Class.forName(type).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(TAG, "lock screen player,provider error msg:" + e.getMessage());
            finish();
            return;
        }
        provider.setListener(providerListener);
        Logger2.log(TAG, "lock screen player onCreate()");
        // Lets the window show over the lock screen and asks the system to dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Baseline for later volume restores when no live mute ever happens.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        homeKeyReceiver = new HomeKeyReceiver();
        // The Home press is watched through ACTION_CLOSE_SYSTEM_DIALOGS broadcasts; see
        // HomeKeyReceiver.
        IntentFilter intf = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ReceiverRegistry.register(this, homeKeyReceiver, intf);

        // initViews must run before initData, because initData writes to the seek bar, clock and
        // cover views.
        initViews();
        initData();
        bindListeners();
        LockScreenEvent event = new LockScreenEvent();
        EventBus.post(event);
    }


    /**
     * Finishes the activity only when the broadcast's reason extra equals homekey. Any other or
     * missing reason is ignored.
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        private static final String REASON_KEY = "reason";
        private static final String HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(REASON_KEY);
                if (reason != null) {
                    if (reason.equals(HOME_KEY)) {
                        Logger2.log(TAG, "observe home:->prepareFinish()");
                        releaseAndFinish();
                    }
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // release all data
        if (provider != null) {
            provider.release();
        }
        Logger2.log(TAG, "onDestroy():->unregisterReceiver(mInnerReceiver)解除home监听Receiver");
    }

    /**
     * Swallows the volume keys only while a live stream is muted, so the stream stays silent while
     * the play icon shows. All other keys and states get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 没有播放器，静音状态禁用音量键
        if (!playerAvailable
                && muted
                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause()");
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!playerAvailable) {
            return;
        }
        if (isProgressVisible()) {
            if (seeking) {
                showCurrentTime(DurationFormatter.formatLongDuration(seekBar.getProgress()));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        if (!playerAvailable) {
            return;
        }
        if (provider.getLockView() instanceof UXVideoView) {
            if (videoView != null) {
                showDuration("/" + DurationFormatter.formatLongDuration(videoView.getDuration()));
            }
        } else {
            if (audioPlayer != null) {
                showDuration("/" + DurationFormatter.formatLongDuration(audioPlayer.getDuration()));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        if (!playerAvailable) {
            this.seekBar.setProgress(0);
            return;
        }
        // Releasing the bar always restarts playback, so the pause icon is shown whatever the
        // earlier state was.
        setPlayIcon(true);
        if (provider.getLockView() instanceof UXVideoView) {
            if (videoView != null) {
                videoView.seekTo(seekBar.getProgress());
                videoView.start();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_CLOCK);
                    handler.sendEmptyMessage(MSG_PROGRESS_VIDEO);
                }

            }
        } else {
            if (audioPlayer != null) {
                audioPlayer.seekTo(seekBar.getProgress());
                audioPlayer.start();

                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_CLOCK);
                    handler.sendEmptyMessage(MSG_PROGRESS_AUDIO);
                }
            }
        }
        showCurrentTime(DurationFormatter.formatLongDuration(seekBar.getProgress()));
        //滑动后，三秒钟隐藏进度条
        startDelayHideProgressTask();
    }

    /**
     * Acts only while the popup is hidden: it shows the popup and sets the total. A popup that is
     * already visible keeps its earlier total.
     */
    private void showDuration(String durationText) {
        if (progressContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        progressContainer.setVisibility(View.VISIBLE);
        totalTimeText.setText(durationText);
    }

    /**
     * Ignored while the popup is hidden, so the current time changes only during a drag and in the
     * three seconds after.
     */
    private void showCurrentTime(String currentText) {
        if (progressContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        currentTimeText.setText(currentText);
    }
}
