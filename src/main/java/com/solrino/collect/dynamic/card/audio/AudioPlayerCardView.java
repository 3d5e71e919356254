/*
 * Displays one timeline item's audio as a card with a play or pause icon, elapsed and total time,
 * and a waveform. The base class decides between idle and playing. renderIdle resets the elapsed
 * time and stops refreshing, while renderPlaying starts a Runnable that polls the audio service's
 * position every PROGRESS_INTERVAL milliseconds until the duration is reached. A click anywhere on
 * the card goes to the card listener first and then to the audio listener. setData supplies the
 * item and duration.
 */
package com.solrino.collect.dynamic.card.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ServiceLocator;
import com.solrino.collect.dynamic.view.VoiceWaveView;
import com.solrino.sharedbox.dynamic.CardClickListener;
import com.solrino.unitydata.TimelineItemResp;
import app.config.AppResources;
import util.time.DurationFormatter;

public class AudioPlayerCardView extends BaseAudioPlayStateView implements View.OnClickListener {

    private static final String TAG = "AudioPlayerCardView";

    /**
     * Delay in milliseconds between progress refreshes, so about four per second.
     */
    public static final int PROGRESS_INTERVAL = 250;

    private TextView currentDurationView;

    private TextView totalDurationView;

    protected ImageView playButton;

    private VoiceWaveView waveView;

    /**
     * Compared directly with the service's current position, so both must use the same unit. It is
     * 0 when the item has no audio.
     */
    protected int duration;

    private CardClickListener itemClickListener;

    public AudioPlayerCardView(Context context) {
        this(context, null);
    }

    public AudioPlayerCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // initView runs from the base constructor before this class's field initializers. At that
        // point progressUpdater is still null, and any initializer on the fields set here would
        // overwrite them. Inflating with this as root attaches the layout to the card itself.
        View view =
                LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.layout_audio_play_card, this);
        playButton = view.findViewById(AppResources.IdRes.iv_audio_play_card_play);
        currentDurationView = view.findViewById(AppResources.IdRes.tv_audio_play_card_current_duration);
        totalDurationView = view.findViewById(AppResources.IdRes.tv_audio_play_card_total_duration);
        waveView = findViewById(AppResources.IdRes.vw_audio_play_card_wave);
        currentDurationView.setText(DurationFormatter.formatShortDuration(0L));
        // The whole card is the click target, not just the play icon.
        setOnClickListener(this);
    }

    @Override
    protected void renderIdle() {
        playButton.setImageResource(AppResources.DrawableRes.dynamic_audio_card_play);
        currentDurationView.setText(DurationFormatter.formatShortDuration(0L));
        // Removing the pending refresh ends the chain, because each run only reposts itself.
        currentDurationView.removeCallbacks(progressUpdater);
        totalDurationView.setText(DurationFormatter.formatShortDuration(duration));
    }

    @Override
    protected void renderPlaying() {
        playButton.setImageResource(AppResources.DrawableRes.dynamic_audio_card_pause);
        // Only one refresh chain runs at a time, because any pending refresh is dropped before a
        // new one is posted.
        currentDurationView.removeCallbacks(progressUpdater);
        currentDurationView.postDelayed(progressUpdater, PROGRESS_INTERVAL);
    }

    @Override
    public void onClick(View v) {
        // The card listener is notified before the audio listener; either may be null.
        if (itemClickListener != null) {
            itemClickListener.onCardClick();
        }
        if (audioClickListener != null) {
            audioClickListener.onAudioClick(this, timelineItem);
        }
    }

    // Refreshes the progress while playing and switches to idle once the duration is reached.
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long currentPosition = ServiceLocator.getInstance().getAudioModuleService().getCurrentPosition();
            // With duration 0 this test never ends the chain, so it runs until renderIdle removes
            // it. With duration 30000 and position 30000, the card switches to idle and nothing is
            // reposted.
            if (duration > 0 && currentPosition >= duration) {
                switchToIdle();
            } else {
                waveView.updateWave();
                currentDurationView.setText(DurationFormatter.formatShortDuration(currentPosition));
                totalDurationView.setText(DurationFormatter.formatShortDuration(duration));
                // Reposting from inside run() keeps exactly one pending refresh per chain.
                currentDurationView.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public void setData(TimelineItemResp timelineItem, CardClickListener itemClickListener) {
        // duration is set before setBaseData because that call can reach renderIdle, which shows
        // duration as the total time.
        duration = timelineItem != null && timelineItem.getAudioResp() != null ? timelineItem.getAudioResp().getDuration() : 0;
        this.itemClickListener = itemClickListener;
        setBaseData(timelineItem);
    }
}
