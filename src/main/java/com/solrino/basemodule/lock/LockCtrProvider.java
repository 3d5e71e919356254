package com.solrino.basemodule.lock;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

public interface LockCtrProvider {


    void hide();

    FrameLayout getLockView();

    void start();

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

    interface LockCtrListener {
        void onMessage(String message);

        void onProgress(int position, int duration);

        void onPrepared();

        void onComplete();

        void onFailure(int position, String cause);

        void onAdClick(String link, String title, String image, int adType);

        int getCode();

        void onStatusChange(int status);
    }
}
