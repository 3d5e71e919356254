/*
 * Shows a post's video as a fixed 232dp square that holds a cover video view, a play count, an
 * update-count label and a tag label. setData stores the item and defers binding with post().
 * bindVideo then sizes the cover from the video's aspect ratio against this view's measured width
 * and height, pins the progress bar to the bottom, and hands the video data and play callback to
 * the cover view. A click on the cover fires the card callback and then the content action. A
 * click on the tag fires the tag action, which is the object set through
 * setOnVideoTypeClickListener.
 */
package com.solrino.collect.search.item.post;

import click.ViewClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.sharedbox.dynamic.BaseVideoAction;
import com.solrino.sharedbox.dynamic.CardClickListener;
import com.solrino.unitydata.TimelineItemResp;

import res.R;

import video.NoOpEventListener;

public class PersonSearchPostItemVideoView extends FrameLayout {

    private SimpleCoverVideoView videoView;
    private AnimeUpdateTextView updateCountView;
    private TextView playCountView;
    private AnimeTagView animeTagView;
    /**
     * 232dp in pixels, also used to place the progress bar on the bottom edge of the square.
     */
    private int videoSize;

    private BaseVideoAction videoTypeClickListener;
    private TimelineItemResp timelineItem;
    private CardClickListener videoClickListener;

    public PersonSearchPostItemVideoView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PersonSearchPostItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonSearchPostItemVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            // One listener serves both clickable children, so it tells them apart by view id.
            int id = v.getId();
            if (id == R.id.anime_tag_tv) {
                if (videoTypeClickListener != null) {
                    videoTypeClickListener.onAnimeTagClick(v, timelineItem.getVideoResp());
                }
            } else if (id == R.id.simple_cover_video) {
                if (videoClickListener != null) {
                    // The card callback runs before the content action, and each runs only if it
                    // was set.
                    videoClickListener.onCardClick();
                }
                if (videoTypeClickListener != null) {
                    videoTypeClickListener.onContentClick(v, timelineItem);
                }
            }
        }
    };

    private void initViews(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.person_layout_search_video_view, this, true);
        animeTagView = findViewById(R.id.anime_tag_tv);
        animeTagView.setOnClickListener(clickListener);
        videoView = findViewById(R.id.simple_cover_video);
        videoView.setOnClickListener(clickListener);
        playCountView = findViewById(R.id.tv_video_play_count);
        updateCountView = findViewById(R.id.update_count_tv);
        videoSize = DensityUtils.dip2px(context, 232);
        // The view sets its own 232dp square layout params, which the parent will replace if it
        // adds the view with other params.
        LayoutParams params = new LayoutParams(videoSize, videoSize);
        setLayoutParams(params);
    }

    private void bindVideo(DataHomeVideoContent videoResp, NoOpEventListener videoPlayListener, int index) {
        LayoutParams layoutParams;
        // A missing width or height makes the cover fill the frame, which also avoids dividing by
        // zero below.
        if (videoResp.getHeight() == 0 || videoResp.getWidth() == 0) {
            layoutParams = new LayoutParams(getWidth(), getHeight());
        } else if (videoResp.getHeight() < videoResp.getWidth()) {
            // Landscape videos keep the frame's height, with the width scaled up. For example, a
            // 696x696 frame and a 1920x1080 video give 696 * 1920 / 1080 = 1237, so the centered
            // cover is wider than the frame.
            int width = getHeight() * videoResp.getWidth() / videoResp.getHeight();
            layoutParams = new LayoutParams(width, getHeight());
        } else {
            // Portrait and square videos keep the frame's width. For example, a 1080x1920 video in
            // a 696px frame gives a height of 696 * 1920 / 1080 = 1237.
            int height = getWidth() * videoResp.getHeight() / videoResp.getWidth();
            layoutParams = new LayoutParams(getWidth(), height);
        }
        layoutParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layoutParams);
        //调整进度条位置
        int progressBarHeight = DensityUtils.dip2px(getContext(), 2);
        ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, progressBarHeight);
        progressParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        progressParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        // The top margin is videoSize minus the bar height, so the 2dp bar sits on the last 2dp of
        // the 232dp square whatever size the cover has.
        progressParams.topMargin = videoSize - progressBarHeight;
        if (videoView.progressBar != null) {
            videoView.progressBar.setMax(100);
            videoView.progressBar.setLayoutParams(progressParams);
        }
        videoView.setVideoData(videoResp);
        videoView.setVideoPlayerCallBack(videoPlayListener);
        setPlayCount(videoResp);
    }

    private void setPlayCount(DataHomeVideoContent videoResp) {
        playCountView.setText(NumberFormatUtils.formatCount(videoResp.getPlayCount()));
    }

    public SimpleCoverVideoView getVideoView() {
        return videoView;
    }

    public void setData(TimelineItemResp data, NoOpEventListener videoPlayListener, int index, CardClickListener videoClickListener) {
        this.timelineItem = data;
        this.videoClickListener = videoClickListener;

        // bindVideo reads getWidth and getHeight, which are 0 until this view has been laid out,
        // so binding is queued on the view's message queue. The Runnable reads timelineItem when
        // it runs, so if setData is called twice before that, both runs bind the later item.
        post(new Runnable() {
            @Override
            public void run() {
                DataHomeVideoContent videoResp = timelineItem.getVideoResp();
                // Without a video, none of the children are updated, and they keep whatever an
                // earlier bind set.
                if (videoResp == null) {
                    return;
                }
                bindVideo(videoResp, videoPlayListener, index);
                updateCountView.setData(videoResp);
                animeTagView.setData(videoResp);
            }
        });
    }

    /**
     * Without this listener, tag clicks do nothing and cover clicks only fire the card callback.
     */
    public void setOnVideoTypeClickListener(BaseVideoAction listener) {
        this.videoTypeClickListener = listener;
    }
}
