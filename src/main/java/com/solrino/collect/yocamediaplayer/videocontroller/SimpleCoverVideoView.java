/*
 * Draws a feed video's states on top of the base controller's video view: a cover image, a centred
 * play button, a loading wheel and a thin progress bar at the bottom. The base class calls the
 * hooks below as the player prepares, plays, pauses, completes, fails or is released. Each hook
 * only toggles visibility. Completion, stop, release and reset all return to the cover through
 * showCover. setVideoData must come before play, because play reads the stored video.
 */
package com.solrino.collect.yocamediaplayer.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.video.DataHomeVideoContent;

/**
 * A feed video view that shows the video's cover with a play button until it plays, a loading
 * wheel while the video opens, and a thin progress bar at the bottom while it plays. The play
 * button plays the video's URL here; a click on the view itself is left to its owner.
 */
public class SimpleCoverVideoView extends YocaBaseVideoController {

    /** The layer over the video that holds the bottom progress bar. */
    public ConstraintLayout coverLayout;
    /**
     * Horizontal bar on a 0..100 scale that shows the played percentage; it stays hidden until
     * onStart.
     */
    public ProgressBar progressBar;
    private final ImageView coverView;
    private final ImageView playButton;
    private final ProgressBar loadingView;
    /**
     * The video last set; setVideoData compares it by identity to spot a different item.
     */
    private DataHomeVideoContent videoContent;

    public SimpleCoverVideoView(Context context) {
        this(context, null);
    }

    public SimpleCoverVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCoverVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Added after the video view, so it sits above it and hides the surface until playback
        // starts.
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ConstraintLayout root = new ConstraintLayout(context);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Fills root and is pinned to its bottom, so the bar placed inside it lands on the view's
        // bottom edge.
        coverLayout = new ConstraintLayout(context);
        ConstraintLayout.LayoutParams coverParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        coverParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(coverLayout, coverParams);

        // 2 dp in pixels, e.g. 6 px on a screen with density 3.
        int barHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics()));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        ConstraintLayout.LayoutParams barParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, barHeight);
        barParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        coverLayout.addView(progressBar, barParams);

        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        // play returns silently when no video or url has been set.
        playButton.setOnClickListener(v -> play());
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        // Added last, so the play button and loading wheel draw above both the cover and the
        // progress layer.
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Shows the video's cover; a video that played here before is put back to its cover. */
    public void setVideoData(DataHomeVideoContent video) {
        // A new item in a recycled view first resets the old one; if that one was playing, the
        // manager stops and releases it. The first set, or setting the same object again, skips
        // this.
        if (videoContent != null && videoContent != video) {
            onReset();
        }
        videoContent = video;
        ImageLoader.display(coverView, (Object) (video == null ? null : video.getCoverPic()));
        showCover();
    }

    public DataHomeVideoContent getVideoContent() {
        return videoContent;
    }

    /** Plays the video set by setVideoData. */
    public void play() {
        // Both the url and the id go to startPlay, which records the id as the manager's play id.
        if (videoContent != null && videoContent.getUrl() != null) {
            startPlay(videoContent.getUrl(), videoContent.getId());
        }
    }

    private void showCover() {
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // The progress is cleared so the next start shows an empty bar.
        progressBar.setProgress(0);
    }

    @Override
    public void onLoadingChanged(boolean isVisible) {
        loadingView.setVisibility(isVisible ? VISIBLE : GONE);
        // The play button hides while loading but is not shown again when the wheel goes; onStart
        // or showCover decides it then.
        if (isVisible) {
            playButton.setVisibility(GONE);
        }
    }

    @Override
    public void onStart() {
        coverView.setVisibility(GONE);
        playButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onPause() {
        // Only the button returns; the cover stays hidden, so the paused frame remains visible.
        playButton.setVisibility(VISIBLE);
    }

    @Override
    public void onProgressUpdate(int position, int duration) {
        // A duration of 0 or less leaves the bar unchanged. The long multiplication keeps large
        // positions from overflowing int: 30000 of 120000 gives 30000*100/120000 = 25.
        if (duration > 0) {
            progressBar.setProgress((int) (position * 100L / duration));
        }
    }

    @Override
    public void onCompletion() {
        showCover();
    }

    @Override
    public void onStop() {
        showCover();
    }

    @Override
    public void onRelease() {
        showCover();
    }

    @Override
    public void onReset() {
        // super either stops the playing view through the manager or frees an idle player;
        // showCover then resets the UI in both cases.
        super.onReset();
        showCover();
    }
}
