/*
 * Base FrameLayout for audio views that show either an idle or a playing look for one timeline
 * item's audio. Two flags make renderIdle and renderPlaying run only when the state actually
 * changes. Player callbacks and window visibility both drive the switches. The view registers with
 * the audio module service only while its window is visible, and updatePlayState compares the
 * service's current id with this item's audio id.
 */
package com.solrino.collect.dynamic.card.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import app.core.ServiceLocator;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.unitydata.TimelineItemResp;
import playback.PlayerStateListener;

public abstract class BaseAudioPlayStateView extends FrameLayout implements PlayerStateListener, LifecycleObserver {

    protected DataAudioResp audioResp;

    protected TimelineItemResp timelineItem;

    protected AudioClickListener audioClickListener;

    /**
     * The two flags are never both true. setBaseData clears both, so the next switch always
     * renders.
     */
    protected boolean isIdleUi;

    protected boolean isPlayingUi;

    protected abstract void initView(@NonNull Context context,
                                     @Nullable AttributeSet attrs,
                                     int defStyleAttr);

    protected abstract void renderIdle();

    protected abstract void renderPlaying();

    public BaseAudioPlayStateView(@NonNull Context context) {
        this(context, null);
    }

    public BaseAudioPlayStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAudioPlayStateView(@NonNull Context context, @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Subclasses build their views here, before their own constructors and field initializers
        // run.
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Shows playing only when an item with audio is set, the service is playing, and the service's
     * current id equals this audio's id. If another card's audio is playing, the ids differ and
     * this view goes idle.
     */
    public void updatePlayState() {
        if (timelineItem != null && audioResp != null && ServiceLocator.getInstance().getAudioModuleService().isPlaying()
                && ServiceLocator.getInstance().getAudioModuleService().getCurrentId() == audioResp.getId()) {
            switchToPlaying();
        } else {
            switchToIdle();
        }
    }

    protected void switchToIdle() {
        // Cleared even when already idle, so a later switchToPlaying is not skipped.
        isPlayingUi = false;
        if (isIdleUi) {
            return;
        }
        isIdleUi = true;
        renderIdle();
    }

    protected void switchToPlaying() {
        isIdleUi = false;
        if (isPlayingUi) {
            return;
        }
        isPlayingUi = true;
        renderPlaying();
    }

    @Override
    public void onPrepared() {
        updatePlayState();
    }

    @Override
    public void onStop() {
        switchToIdle();
    }

    @Override
    public void onError(int errorCode) {
        switchToIdle();
    }

    @Override
    public void onComplete() {
        switchToIdle();
    }

    @Override
    public void onPause() {
        switchToIdle();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While hidden the view is removed as a listener and forced idle, which also stops any
        // progress refresh a subclass started in renderIdle.
        if (visibility == VISIBLE) {
            ServiceLocator.getInstance().getAudioModuleService().addListener(this);
            updatePlayState();
        } else {
            ServiceLocator.getInstance().getAudioModuleService().removeListener(this);
            switchToIdle();
        }
    }

    public void setAudioTypeClickListener(AudioClickListener listener) {
        this.audioClickListener = listener;
    }

    protected void setBaseData(TimelineItemResp timelineItem) {
        // Hiding returns early and leaves any earlier timelineItem and audioResp in place.
        if (timelineItem == null || timelineItem.getAudioResp() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.timelineItem = timelineItem;
        this.audioResp = timelineItem.getAudioResp();
        // Both flags are reset so that a reused view renders the new item's state even if its
        // flags matched the old one.
        isPlayingUi = false;
        isIdleUi = false;
        updatePlayState();
    }
}
