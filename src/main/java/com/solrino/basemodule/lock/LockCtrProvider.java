/*
 * Declares what a lock-screen controller offers, from showing and hiding its view to player and
 * room control, plus a nested listener through which the controller reports events back.
 * LockScreenService holds one of these through its callback and passes every screen-on and
 * screen-off broadcast to handleIntent. Listener methods with default bodies do nothing unless
 * overridden, so an implementer only has to supply the abstract ones.
 */
package com.solrino.basemodule.lock;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

public interface LockCtrProvider {


    void hide();

    FrameLayout getLockView();

    void start();

    /**
     * Receives the screen-on and screen-off intents that LockScreenService's receiver forwards.
     */
    void handleIntent(Context context, Intent intent);

    void init(Context context);

    void setListener(final LockCtrListener listener);

    int getState();

    void pause();

    void resume();

    void release();

    void show();

    boolean isLocked();

    void setTimeout(int delayTime);

    String getLockText(Context context);

    boolean setFlag(int flag, boolean val);

    void setEnabled(boolean enabled);

    void setStatus(int status);

    int[] getScreenSize();

    void setTitle(String title);

    void openUrl(Context context, String action);

    void prepareLockView();

    boolean isLive();

    void afterInit();

    void requestPlayUrl(int type);

    String getVideoUrl(Context context);

    void startAudio(Context context);

    boolean switchRoom(int index, boolean next);

    void reportClick(String key);

    void retryPlay(int index);

    void savePlayState(boolean playing);

    int getRoomCount();

    void onExit(Context context, String pageName);

    void resetPlayer();

    /**
     * onPrepared, onError and every method from onStartSwitch onward have no default body, so each
     * listener must implement them; the others may be left out.
     */
    interface LockCtrListener {
        default void onMessage(String message) {
        }

        default void onProgress(int position, int duration) {
        }

        void onPrepared();

        default void onComplete() {
        }

        default void onFailure(int position, String cause) {
        }

        default void onAdClick(String link, String title, String image, int adType) {
        }

        default int getCode() {
            return 0;
        }

        default void onStatusChange(int status) {
        }

        void onError(int what, int extra);

        /** Returns the index of the room being left. */
        int onStartSwitch();

        void onRoomInfo(String title, String nickName, String coverPic, int placeholder);

        void onPlayUrl(int type, String url);

        void onAudioUrl(String url);

        void onPlayerChanged();

        void onIndexChanged(int index);
    }
}
