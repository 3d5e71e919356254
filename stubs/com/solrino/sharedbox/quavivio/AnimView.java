/* Stand-in for the VAP animation player's view (the alpha-video player the app embeds under
 * sharedbox.quavivio), which no registry serves: only the members the app calls. It shows nothing. */
package com.solrino.sharedbox.quavivio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

import app.cyvaza.ScaleType;
import app.quavivio.QuaviVioCallback;

/**
 * Plays nothing: a started file completes at once, so a caller waiting for the end goes on.
 */
public class AnimView extends FrameLayout {

    private QuaviVioCallback animListener;
    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private int loop = 1;
    private float audioVolume = 1.0f;

    public AnimView(Context context) {
        this(context, null, 0);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(QuaviVioCallback listener) {
        this.animListener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setAudioVolume(float volume) {
        this.audioVolume = volume;
    }

    public boolean isRunning() {
        return false;
    }

    public void startPlay(File file) {
        if (animListener != null) {
            animListener.onVideoComplete();
        }
    }

    public void stopPlay() {
    }
}
