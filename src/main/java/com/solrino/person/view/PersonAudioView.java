/*
 * A play-state view for an audio card that shows the poster's avatar and a flag image that
 * animates during playback. It extends BaseAudioPlayStateView: initView inflates the layout, and
 * renderIdle and renderPlaying swap the flag between a still frame and an animation. bindData
 * passes the item to the base class and loads the avatar.
 */
package com.solrino.person.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.dynamic.card.audio.BaseAudioPlayStateView;
import com.solrino.person.R2;
import com.solrino.unitydata.TimelineItemResp;

public class PersonAudioView extends BaseAudioPlayStateView {

    //头像
    private ImageView coverView;
    /**
     * Shows a still image when idle, and an animation in its background while playing.
     */
    private ImageView audioFlagView;

    public PersonAudioView(@NonNull Context context) {
        this(context, null);
    }

    public PersonAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates person_audio_view into this view and looks up the cover and flag, which both render
     * methods and bindData use.
     */
    @Override
    protected void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, R2.layout.person_audio_view, this);
        coverView = findViewById(R2.id.iv_cover_dynamic);
        audioFlagView = findViewById(R2.id.iv_audio_flag_dynamic);
    }

    @Override
    protected void renderIdle() {
        // Acts only when the background is an AnimationDrawable, as renderPlaying leaves it, so
        // calling idle twice changes nothing.
        Drawable background = audioFlagView.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            // The background is cleared before the still frame is shown, so the animation does not
            // stay behind the image.
            audioFlagView.setBackgroundResource(R2.color.transparent);
            audioFlagView.setImageResource(R2.drawable.base_icon_audio_anim_0);
        }
    }

    @Override
    protected void renderPlaying() {
        // The image is cleared first so it does not cover the animation set as the background.
        audioFlagView.setImageResource(R2.color.transparent);
        audioFlagView.setBackgroundResource(R2.drawable.base_anim_audio_playing);
        // The cast depends on base_anim_audio_playing loading as an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) audioFlagView.getBackground();
        animationDrawable.start();
    }

    public void bindData(TimelineItemResp timelineItemResp) {
        // The base class gets the item even when it, or its login data, is null; only the avatar
        // load is skipped then.
        setBaseData(timelineItemResp);
        if (timelineItemResp == null || timelineItemResp.getDataLogin() == null) {
            return;
        }

        // The avatar is requested at 160x160, with the voice placeholder shown until it loads.
        ImageLoader2.getInstance().displayImage(coverView, timelineItemResp.getDataLogin().getHeadPortraitUrl(),
                ImageOptions.builder()
                        .placeholder(R2.drawable.base_bg_default_placeholder_voice)
                        .size(160, 160));
    }
}
