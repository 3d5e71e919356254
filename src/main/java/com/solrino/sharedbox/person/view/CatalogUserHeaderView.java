/*
 * Header showing a user's avatar, nickname and optional level badge, plus an animated room-status
 * indicator when the room info's status is 4. setData fills the views; the badge opens the user's
 * level center link, and the indicator jumps to the live room with the given source, the room id
 * and a fixed numeric argument. The running animation is kept in a field so that
 * stopStatusAnimation can stop it, and setData calls that method for any other status.
 */
package com.solrino.sharedbox.person.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config2.DeepLinks;
import app.config2.ResourceIds;
import app.jump.JumpServiceHub;

import click.ViewClickListener;

import com.solrino.common.utils.JumpUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.ui.round.RCFrameLayout;

public class CatalogUserHeaderView extends ConstraintLayout {
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private LevelTextView levelView;
    private RCFrameLayout backgroundFrame;
    private ImageView roomStatusView;
    private AnimationDrawable statusAnimation;

    private final Context context;

    public CatalogUserHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public CatalogUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CatalogUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initViews, which inflates the layout with it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated with this as root and attached, so the looked-up views are children of this
        // header.
        LayoutInflater.from(context).inflate(ResourceIds.layout.person_catalog_user_header, this, true);
        avatarView = findViewById(ResourceIds.id.avatar_view);
        nicknameView = findViewById(ResourceIds.id.tv_nickname);
        levelView = findViewById(ResourceIds.id.tv_level);
        backgroundFrame = findViewById(ResourceIds.id.fl_bg);
        roomStatusView = findViewById(ResourceIds.id.iv_room_status);
    }

    /**
     * Does nothing if no animation was ever started or it has already stopped.
     */
    public void stopStatusAnimation() {
        if (statusAnimation != null && statusAnimation.isRunning()) {
            statusAnimation.stop();
        }
    }

    /**
     * Shows the level badge by default.
     */
    public void setData(String source, DataLogin login, DataLiveRoomInfo info) {
        setData(source, login, info, true);
    }

    public void setData(String source, final DataLogin login, final DataLiveRoomInfo info, boolean showLevel) {
        if (context == null) {
            return;
        }
        // A null login leaves the avatar, nickname and level from the previous call in place.
        if (login != null) {
            avatarView.setData(login);
            nicknameView.setText(login.getNickname());
            if (showLevel) {
                levelView.setVisibility(VISIBLE);
                levelView.setData(login.getUid(), login.getLevel());
                // Each call replaces the listener, which captures this call's login for the link's
                // uid.
                levelView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        JumpUtils.openUrl(CatalogUserHeaderView.this.getContext(), DeepLinks.userLevelCenterUrl(login.getUid()));
                    }
                });
            } else {
                levelView.setVisibility(GONE);
            }
        }

        if (info != null && info.getStatus() == 4) {
            backgroundFrame.setVisibility(VISIBLE);
            roomStatusView.setBackgroundResource(ResourceIds.drawable.living_status_anim);
            // The animation is the drawable just set as the indicator's background; each status-4
            // call replaces the field with the new one and starts it.
            statusAnimation = (AnimationDrawable) roomStatusView.getBackground();
            statusAnimation.start();
            roomStatusView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveFollow(CatalogUserHeaderView.this.getContext(), source, info.getRoomId(), 18013L);
                }
            });
        } else {
            // Any other status, or a null info, hides the frame and stops any running animation.
            backgroundFrame.setVisibility(GONE);
            stopStatusAnimation();
        }
    }
}
