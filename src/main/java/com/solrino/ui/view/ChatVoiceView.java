/*
 * A voice-message bubble whose layout, frame animation and idle icon depend on an orientation
 * attribute. ORIENTATION_SELF picks the self variants, and any other value picks the other
 * variants. The constructor inflates the chosen layout into this frame. startVoiceAnimation and
 * stopVoiceAnimation swap the icon between a frame animation and a static frame, and setVoiceTime
 * shows the duration and widens the bubble to match.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;

import res.R;

/**
 * 语音消息View
 */
public class ChatVoiceView extends FrameLayout {

    public static final int ORIENTATION_SELF = 1;

    private int orientation = ORIENTATION_SELF;

    private ImageView voiceIcon;
    private TextView durationText;
    private LinearLayout voiceContainer;
    private AnimationDrawable voiceAnimation;

    public ChatVoiceView(@NonNull Context context) {
        this(context, null);
    }

    public ChatVoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatVoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * 加载布局
     */
    private void initViews(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatVoiceView);
        // Defaults to ORIENTATION_SELF when the attribute is absent. The value is kept for the
        // animation methods.
        orientation = a.getInt(R.styleable.ChatVoiceView_layout_orientation, ORIENTATION_SELF);
        View rootView;
        if (orientation == ORIENTATION_SELF) {
            // Inflating with this view as root attaches the layout, so rootView is this view and
            // the lookups below search its children.
            rootView = LayoutInflater.from(context).inflate(R.layout.chat_voice_self_item, this);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.chat_voice_other_item, this);
        }
        a.recycle();
        voiceContainer = (LinearLayout)rootView.findViewById(R.id.ll_chat_voice);
        voiceIcon = (ImageView)rootView.findViewById(R.id.iv_voice_pic);
        durationText = (TextView)rootView.findViewById(R.id.tv_time_length);
    }

    /**
     * 播放声音动画
     */
    public void startVoiceAnimation() {
        //选择动画
        if (orientation == ORIENTATION_SELF) {
            voiceIcon.setImageResource(R.drawable.anim_skin_frame_600ms_group_chat_right);
        } else {
            voiceIcon.setImageResource(R.drawable.anim_skin_frame_600ms_group_chat_left);
        }
        // The cast expects the drawable resource to be a frame animation. Setting the resource
        // again replaces the drawable, and start is skipped when the animation is already running.
        voiceAnimation = (AnimationDrawable)voiceIcon.getDrawable();
        if (!voiceAnimation.isRunning()) {
            voiceAnimation.start();
        }
    }

    /**
     * 停止播放
     */
    public void stopVoiceAnimation() {
        // The animation is null until the first start; the static icon is set either way.
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        if (orientation == ORIENTATION_SELF) {
            voiceIcon.setImageResource(R.drawable.group_icon_chat_room_voice_right_3);
        } else {
            voiceIcon.setImageResource(R.drawable.group_icon_chat_room_voice_left_3);
        }
    }

    /**
     * 设置语音播放时间
     */
    public void setVoiceTime(int voiceTime) {
        durationText.setText(voiceTime + "\"");
        // The cast expects the container's layout params to be FrameLayout.LayoutParams.
        LayoutParams flp = (LayoutParams)voiceContainer.getLayoutParams();
        // From 1 to 11 seconds the width grows 6 dp per second, from 66 dp at 1s to 126 dp at 11s.
        // Other values use a slower slope from 126, so 20s gives ceil(9 × 1.2653061 + 126) = 138
        // dp, and 0 gives ceil(112.08) = 113 dp.
        if (voiceTime <= 11 && voiceTime >= 1) {
            flp.width = DensityUtils.dpToPx(getContext(), 66 + (voiceTime - 1) * 6);
        } else {
            flp.width = DensityUtils.dpToPx(getContext(), (float)Math.ceil((voiceTime - 11) * 1.2653061F + 126.0F));
        }
        voiceContainer.setLayoutParams(flp);
    }
}
