/*
 * Card view for a feed video. It inflates a layout holding a SimpleCoverVideoView, a play count
 * and anime labels, then binds them from a TimelineItemResp in setData. Sizing waits for a posted
 * layout pass; it then sets the card height from its width and the video's shape, and sizes the
 * player and its controller bar to match. A click on the cover first notifies the card listener,
 * then hands the player view and the stored item to the BaseVideoAction set through
 * setOnVideoTypeClickListener, which also receives anime tag clicks.
 */
package com.solrino.collect.dynamic.card.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppResources;

import click.ViewClickListener;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleCoverVideoView;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.dynamic.AnimeTagView;
import com.solrino.sharedbox.dynamic.AnimeUpdateTextView;
import com.solrino.sharedbox.dynamic.BaseVideoAction;
import com.solrino.sharedbox.dynamic.CardClickListener;
import com.solrino.unitydata.TimelineItemResp;

import video.NoOpEventListener;
import video.PlayerEvents;

public class VideoTypeView extends FrameLayout {

    /**
     * The screen size is read once in the constructor, and only the height is used, to size the
     * player for portrait videos.
     */
    private final int screenWidth;
    private final int screenHeight;
    private final Context context;
    public SimpleCoverVideoView coverVideo;
    LinearLayout playCountLayout;
    TextView playCountView;
    AnimeUpdateTextView updateCountView;
    AnimeTagView animeTagView;
    private TimelineItemResp timelineItem;
    private CardClickListener callback;
    BaseVideoAction clickListener;
    /**
     * The controller bar's params as inflated. They are restored for non-portrait videos after a
     * portrait one has replaced them.
     */
    private ViewGroup.LayoutParams defaultControllerLayout;

    public VideoTypeView(@NonNull Context context) {
        this(context, null);
    }

    public VideoTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        screenWidth = DensityUtils.getScreenWidth(context);
        screenHeight = DensityUtils.getScreenHeight(context);
        // Attaches the inflated layout to this view, so findViews can look up its children right
        // after.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_dynamic_card_video_type, this, true);
        findViews();
        bindClickListeners();
    }

    private void findViews() {
        coverVideo = findViewById(AppResources.IdRes.simple_cover_video);
        playCountLayout = findViewById(AppResources.IdRes.ll_video_play_count);
        playCountView = findViewById(AppResources.IdRes.tv_video_play_count);
        updateCountView = findViewById(AppResources.IdRes.update_count_tv);
        animeTagView = findViewById(AppResources.IdRes.anime_tag_tv);
        // Saved before any binding, so the original controller params can be restored later.
        defaultControllerLayout = coverVideo.coverLayout.getLayoutParams();
        setBackground(getResources().getDrawable(AppResources.DrawableRes.shape_corner_9));
        // Together with the rounded background, this clips children such as the player to the
        // corner shape.
        setClipToOutline(true);
    }

    private void bindClickListeners() {
        animeTagView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    clickListener.onAnimeTagClick(v, timelineItem.getVideoResp());
                }
            }
        });
        coverVideo.setOnClickListener(v -> onCoverClick(v));
    }

    /**
     * The card listener runs first. The action then gets the player view, not just any view, along
     * with the stored item; VideoCardActions uses this to hand playback over and returns early if
     * no item was ever stored.
     */
    private void onCoverClick(View v) {
        CardClickListener listener = callback;
        if (listener != null) {
            listener.onCardClick();
        }
        BaseVideoAction action = clickListener;
        if (action != null) {
            action.onContentClick(coverVideo, timelineItem);
        }
    }

    public void setOnVideoTypeClickListener(BaseVideoAction l) {
        this.clickListener = l;
    }

    public void setData(TimelineItemResp resp, PlayerEvents videoPlayEvents, int position) {
        // Binds without a card click listener, which also clears a listener set by an earlier
        // call.
        setData(resp, videoPlayEvents, position, null);
    }

    public void setData(TimelineItemResp resp, PlayerEvents videoPlayEvents, int position, CardClickListener cardClickListener) {
        // Item and callback are stored after the null check, so the clicks always act on the item
        // whose content the views show.
        DataHomeVideoContent videoBriefResp = resp.getVideoResp();
        if (videoBriefResp == null) {
            return;
        }
        timelineItem = resp;
        callback = cardClickListener;
        bindContent(videoBriefResp, videoPlayEvents, position);
        updateCountView.setData(videoBriefResp);
        animeTagView.setData(videoBriefResp);
    }

    private void bindContent(DataHomeVideoContent video, PlayerEvents videoPlayEvents, int position) {
        // Posted so it runs after layout, when getWidth returns the measured width; it runs after
        // the binding steps below.
        post(() -> adjustLayoutForContent(video));
        coverVideo.setVideoData(video);
        setPlayCount(video);
        // Replaces the callback from any previous binding with one that only forwards state
        // changes to the no-op base.
        coverVideo.setVideoPlayerCallBack(new NoOpEventListener() {
            @Override
            public void onStateChanged(Object... objects) {
                super.onStateChanged(objects);
            }
        });
    }

    public void setPlayCount(DataHomeVideoContent video) {
        playCountView.setText(NumberFormatUtils.formatIntCount(video.getPlayCount()));
    }

    /**
     * Hook for subclasses, called with the new card height after every resize; it does nothing
     * here.
     */
    protected void onLayoutHeightChanged(int height) {

    }

    private void adjustLayoutForContent(DataHomeVideoContent video) {
        int parentWidth = getWidth();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // 竖屏视频高度与宽度相同，其他情况按 16:9 展示
        int scale = 9;
        // Unknown sizes of 0 or less keep 16:9. For example, a card 1080 px wide showing a
        // 1920x1080 video gets 1080*9/16 = 607 px with integer division, while a 720x1280 or
        // square video gets 1080 px.
        if (video.getWidth() > 0 && video.getHeight() > 0 && video.getHeight() >= video.getWidth()) {
            scale = 16;
        }
        layoutParams.height = parentWidth * scale / 16;
        setLayoutParams(layoutParams);
        onLayoutHeightChanged(layoutParams.height);
        FrameLayout.LayoutParams videoLayout = (FrameLayout.LayoutParams) coverVideo.getLayoutParams();
        videoLayout.gravity = Gravity.CENTER;
        videoLayout.width = parentWidth;
        videoLayout.height = layoutParams.height;
        if (scale == 16) {
            // 竖屏时播放器高度取屏幕高度
            videoLayout.height = screenHeight;

            // The player is screen-tall and centred in the shorter card, so the 2 dp controller
            // bar is raised by half the overflow to sit at the card's bottom edge. With a 2340 px
            // screen and a 1080 px card, the margin is 630 px. A bottomToBottom of 0 is the
            // constraint parent id.
            ConstraintLayout.LayoutParams controllerLayout = new ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 2.0F));
            controllerLayout.bottomMargin = (screenHeight - layoutParams.height) / 2;
            controllerLayout.bottomToBottom = 0;
            coverVideo.coverLayout.setLayoutParams(controllerLayout);
        } else if (defaultControllerLayout != null) {
            // Restores the inflated params, so a reused card that last showed a portrait video
            // gets its normal bar back.
            coverVideo.coverLayout.setLayoutParams(defaultControllerLayout);
        }
        coverVideo.setLayoutParams(videoLayout);
    }
}
