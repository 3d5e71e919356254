/*
 * Gives every RadioPlaybackListener callback an empty body, so a listener registered with the
 * controller can override only the events it handles and ignore the rest. The class is abstract
 * though it declares no abstract method, so it is used only through a subclass, often an anonymous
 * one.
 */
package app.radio.play;

import androidx.annotation.Nullable;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * Adapter for {@link RadioPlaybackListener} to simplify partial callback implementation.
 */
public abstract class RadioPlaybackAdapter implements RadioPlaybackListener {

    @Override
    public void onDramaSetUpdated(DataRadioDramaSet set) {
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Parameter names here differ from the listener's (progress, max), but only the argument order
     * matters when overriding, so the first value is the one the listener calls progress.
     */
    @Override
    public void onProgress(int position, int duration) {
    }

    @Override
    public void onBufferUpdate(int buffered, int progress) {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onVolumeChanged(int progress) {
    }

    @Override
    public void onQualityChanged(int quality) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onMuteChanged(boolean muted) {
    }

    /**
     * The payload list may be null, so an override must check it before iterating; the reason can
     * be tested with ReasonInfo's isCancelled, isSkipped and its other predicates.
     */
    @Override
    public void onPlayFailed(ReasonInfo errorCode, @Nullable List<Object> payload) {
    }

    @Override
    public void onSpeedChanged(float speed) {
    }

    @Override
    public void onErrorMessage(String errorMessage) {
    }

    @Override
    public void onPlayStatusChanged(int status) {
    }

    @Override
    public void onRecordPlayed(String setId, long progress, long duration) {
    }

    /**
     * The first flag is named updateUI here but isSuccess in the listener; both refer to the same
     * first argument.
     */
    @Override
    public void onSetListLoaded(boolean updateUI, List<DataRadioDramaSet> setList) {
    }

    @Override
    public void onVoicePlayStart(long voiceId, String voiceTitle) {
    }

    @Override
    public void onEpisodeSelected(DataRadioDramaSet set) {
    }

    @Override
    public void onPageChanged(int position, int pagerCount) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onPlayComplete() {
    }

    @Override
    public void onPlayTimeChanged(long mills, int sec) {
    }

    @Override
    public void onTimeChanged(long mills, int sec) {
    }
}
