/*
 * Declares the callbacks a radio drama player sends to its listeners, covering preparing,
 * buffering, progress, state changes, failures and episode-list events; extend
 * RadioPlaybackAdapter instead to override only some of them.
 */
package app.radio.play;

import androidx.annotation.Nullable;

import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

public interface RadioPlaybackListener {
    void onProgress(int progress, int max);

    void onDramaSetUpdated(DataRadioDramaSet episode);

    void onPrepared();

    void onBufferUpdate(int buffered, int progress);

    void onPlayStarted();

    void onVolumeChanged(int progress);

    void onQualityChanged(int quality);

    void onPause();

    void onResume();

    void onStop();

    void onLoadingChanged(boolean isLoading);

    void onMuteChanged(boolean isMute);

    /**
     * The failure reason carries a code and message; the payload list is marked nullable, so
     * implementations must accept null.
     */
    void onPlayFailed(ReasonInfo code, @Nullable List<Object> payload);

    void onSpeedChanged(float speed);

    void onErrorMessage(String message);

    void onPlayStatusChanged(int status);

    void onRecordPlayed(String setId, long progress, long duration);

    void onSetListLoaded(boolean isSuccess, List<DataRadioDramaSet> setList);

    void onVoicePlayStart(long setId, String coverUrl);

    void onEpisodeSelected(DataRadioDramaSet episode);

    void onPageChanged(int position, int pagerCount);

    void onVideoSizeChanged(int width, int height);

    void onPlayComplete();

    void onPlayTimeChanged(long pos, int progressPct);

    void onTimeChanged(long pos, int progressPct);
}
