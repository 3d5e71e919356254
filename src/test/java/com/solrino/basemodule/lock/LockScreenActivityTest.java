/*
 * Runs LockScreenActivity with a provider class whose name is passed in the Intent extra
 * INTENT_TYPE_KEY. LiveRoom is a mostly empty LockCtrProvider backed by a UXAudioPlayer view. Its
 * afterInit pushes room info and index 0 to the listener it was given, and its reportClick records
 * keys in a static list. The first test checks the title, the clock, the hidden seekbar, and that
 * play/pause mutes and then restores the music stream. The second test uses TwoLiveRooms to check
 * that the clock keeps updating after a next-room tap.
 */
package com.solrino.basemodule.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.collect.player.UXAudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppResources;
import app.shared.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockScreenActivityTest {

    /** A live audio room's provider, as a player names it in the lock screen's intent. */
    public static class LiveRoom implements LockCtrProvider {
        /**
         * Static so the test can read what the provider instance created inside the activity
         * reported. It outlives every instance, so the first test clears it before starting.
         */
        static final List<String> clicks = new ArrayList<>();
        /**
         * Set through setListener. afterInit dereferences it, so setListener must run before
         * afterInit, or afterInit throws a NullPointerException.
         */
        private LockCtrListener listener;
        private UXAudioPlayer player;

        /**
         * The player view is created here and returned by getLockView, so getLockView returns null
         * until init has run.
         */
        @Override public void init(Context context) { player = new UXAudioPlayer(context); }
        /**
         * Sends the room title, the host, an empty third value and 0, then selects index 0. The
         * first test reads this title back from the screen.
         */
        @Override public void afterInit() { listener.onRoomInfo("Night Radio", "Host", "", 0); listener.onIndexChanged(0); }
        @Override public FrameLayout getLockView() { return player; }
        /**
         * The first test expects the seekbar to be INVISIBLE for this provider, which reports
         * itself as live.
         */
        @Override public boolean isLive() { return true; }
        @Override public void setListener(LockCtrListener listener) { this.listener = listener; }
        /**
         * Records every click key. Each play/pause tap in the first test must add click_lock_play.
         */
        @Override public void reportClick(String key) { clicks.add(key); }
        @Override public void hide() { }
        @Override public void start() { }
        @Override public void handleIntent(Context context, Intent intent) { }
        @Override public int getState() { return 0; }
        @Override public void pause() { }
        @Override public void resume() { }
        @Override public void release() { }
        @Override public void show() { }
        @Override public boolean isLocked() { return true; }
        @Override public void setTimeout(int delayTime) { }
        @Override public String getLockText(Context context) { return null; }
        @Override public boolean setFlag(int flag, boolean val) { return false; }
        @Override public void setEnabled(boolean enabled) { }
        @Override public void setStatus(int status) { }
        @Override public int[] getScreenSize() { return null; }
        @Override public void setTitle(String title) { }
        @Override public void openUrl(Context context, String action) { }
        @Override public void prepareLockView() { }
        @Override public void requestPlayUrl(int type) { }
        @Override public String getVideoUrl(Context context) { return null; }
        @Override public void startAudio(Context context) { }
        @Override public boolean switchRoom(int index, boolean next) { return false; }
        @Override public void retryPlay(int index) { }
        @Override public void savePlayState(boolean playing) { }
        /**
         * A single room; TwoLiveRooms overrides this count with 2.
         */
        @Override public int getRoomCount() { return 1; }
        @Override public void onExit(Context context, String pageName) { }
        @Override public void resetPlayer() { }
    }

    /** Two live rooms; a switch starts as the lock screen's next button asks. */
    public static class TwoLiveRooms extends LiveRoom {
        /**
         * Keeps its own copy of the listener, because the parent's field is private.
         */
        private LockCtrListener switchListener;

        /**
         * Calls the parent first, so afterInit still finds its listener.
         */
        @Override public void setListener(LockCtrListener listener) { super.setListener(listener); switchListener = listener; }
        @Override public int getRoomCount() { return 2; }
        /**
         * Only signals onStartSwitch and returns true, without changing any room data. The second
         * test therefore sees the activity's own handling after a switch begins.
         */
        @Override public boolean switchRoom(int index, boolean next) { switchListener.onStartSwitch(); return true; }
    }

    /** The lock screen shows the live room and its clock; play/pause mutes the live sound and a second tap restores it. */
    @Test
    public void liveRoomShowsAndPlayPauseMutes() {
        LiveRoom.clicks.clear();
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class)
                .putExtra(LockScreenActivity.INTENT_TYPE_KEY, LiveRoom.class.getName());
        // setup() takes the activity through create, start and resume, so the views already show
        // the room info that the asserts read.
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();

        assertEquals("Night Radio", ((TextView) activity.findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_title)).getText().toString());
        // The clock must read as two digits, a colon and two digits.
        assertTrue(((TextView) activity.findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_time)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals(View.INVISIBLE, activity.findViewById(AppResources.IdRes.lock_screen_seekbar).getVisibility());

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 7 first, so the restore can be checked against a known non-zero
        // level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        View playPause = activity.findViewById(AppResources.IdRes.iv_lock_screen_play_pause);
        // On a live room, the first tap drops the music stream to 0, and the second tap brings it
        // back to 7.
        playPause.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        playPause.performClick();
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Both taps report the same key, whichever way they toggle.
        assertEquals(List.of("click_lock_play", "click_lock_play"), LiveRoom.clicks);
    }

    /** After a switch to the next live room the clock goes on ticking. */
    @Test
    public void theClockTicksOnAfterASwitchToTheNextLiveRoom() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenActivity.class)
                .putExtra(LockScreenActivity.INTENT_TYPE_KEY, TwoLiveRooms.class.getName());
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        TextView time = activity.findViewById(AppResources.IdRes.tv_activity_lock_screen_at_back_time);

        // Taps next on a provider with two rooms. The clock text is blanked afterwards, so the
        // assert can only pass if the clock writes it again.
        activity.findViewById(AppResources.IdRes.iv_lock_screen_play_next).performClick();
        time.setText("");
        // Advances the main Looper's clock by 2 s, which runs the time updates due in that span. A
        // matching hh:mm text shows that the clock kept being rescheduled after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
    }
}
