/*
 * Adds the sender's avatar, live-status badge, nickname and identification marks to a chat row, on
 * top of the date handling of ChatBaseHolder. The constructor looks up these views once, after the
 * base constructor has added the subclass layout, and records the visibility the identification
 * layout should return to. Each bind first lets the base class place the date. It then hides every
 * sender view when the message has no user info, or fills them from it, writing the message's
 * head-box URL into the user data before the avatar reads it.
 */
package com.solrino.im.chat.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ServiceLocator;
import im.R;
import listener.ViewClickListener;

import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.util.Collections;
import java.util.List;

public abstract class AvatarBaseHolder extends ChatBaseHolder {
    private FrameLayout livingContainer;
    private ImageView livingCover;
    private TextView nicknameView;

    UserIdentificationInfoLayout identifyLayout;
    /**
     * Visibility of the identification layout right after construction. It is restored on each
     * bind that has user info, because the no-user path sets the layout to GONE on a recycled row.
     */
    private int identifyVisibility;
    private final boolean showId;
    public AvatarImageView avatarView;

    /**
     * Decides whether the living badge shows. It is asked on each bind but is given no message, so
     * its answer does not come from the row's data.
     */
    private final ChatAdapter.LivingStatusProvider livingStatus;
    public final ChatAdapter.ChatItemListener chatListener;

    AvatarBaseHolder(View itemView, LayoutInflater inflater, boolean showFlag, boolean showId,
                     ChatAdapter.ChatItemListener chatListener, ChatAdapter.LivingStatusProvider livingStatus) {
        super(itemView, inflater);
        this.showId = showId;
        this.chatListener = chatListener;
        this.livingStatus = livingStatus;
        // These run after the base constructor has added the subclass layout to the container, so
        // the lookups can find views from that layout.
        initAvatar();
        initLivingViews();
        initNickname(showFlag);
        initIdentifyLayout(showFlag);
    }

    /**
     * Stores the message's head-box URL on the user data as a one-element frame list, or clears
     * the list when the URL is empty. If the list already holds exactly one frame with the same
     * URL it is left untouched, so rebinding the same message keeps the existing list object.
     */
    private void applyHeadBox(DataChatMsgContent dataMsgContent, DataLogin dataLogin) {
        String headBoxUrl = dataMsgContent.getHeadBoxUrl();
        if (!TextUtils.isEmpty(headBoxUrl)) {
            List<DataAvatarFrame> imgUrlList = dataLogin.getAvatarFrameList();
            if (imgUrlList != null && imgUrlList.size() == 1 && TextUtils.equals(imgUrlList.get(0).getPicUrl(), headBoxUrl)) {
                return;
            }
            DataAvatarFrame dataAvatarFrame = new DataAvatarFrame();
            dataAvatarFrame.setPicUrl(headBoxUrl);
            dataLogin.setAvatarFrameList(Collections.singletonList(dataAvatarFrame));
        } else {
            dataLogin.setAvatarFrameList(null);
        }
    }

    private void initAvatar() {
        avatarView = itemView.findViewById(R.id.iv_avatar);
    }

    private void initIdentifyLayout(boolean isShow) {
        identifyLayout = itemView.findViewById(R.id.uiil_user_mark);
        if (isShow) {
            identifyLayout.setVisibility(View.VISIBLE);
        }
        // Read after the optional VISIBLE, so it holds either the forced VISIBLE or whatever
        // visibility the layout declares.
        identifyVisibility = identifyLayout.getVisibility();
    }

    private void initLivingViews() {
        livingContainer = itemView.findViewById(R.id.fl_living_container);
        livingCover = itemView.findViewById(R.id.iv_living_cover);
    }

    private void initNickname(boolean isShow) {
        nicknameView = itemView.findViewById(R.id.tv_nickname);
        if (isShow)
            nicknameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(DataChatMsgContent dataMsgContent, int position, long previousTime) {
        super.bind(dataMsgContent, position, previousTime);

        DataLogin dataLogin = dataMsgContent.getUserInfo();
        if (dataLogin == null) {
            // Without user info, the avatar, badge, nickname and marks left by this recycled view
            // are cleared or hidden.
            if (avatarView != null) {
                avatarView.setOnClickListener(null);
                avatarView.setVisibility(View.INVISIBLE);
            }
            if (livingContainer != null) {
                livingContainer.setVisibility(View.GONE);
            }
            if (nicknameView != null) {
                nicknameView.setText(null);
            }
            if (identifyLayout != null) {
                identifyLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (avatarView != null) {
            // Must run before setData so the avatar is drawn with this message's head box.
            applyHeadBox(dataMsgContent, dataLogin);
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setShowKLogo(true);
            avatarView.setData(dataLogin, showId);
            avatarView.setBorderVisible(0);
            // A new listener replaces the old one on every bind, so a tap always reports the user
            // of the message currently shown in this row.
            avatarView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (chatListener != null) {
                        String uxaRequestCode = "click_tuoke_private_conversation_chat_profile";
                        // A user without room data is reported with room id 0.
                        long originalRoomId = dataLogin.getRoomResp() != null ?
                                dataLogin.getRoomResp().getRoomId() : 0L;
                        chatListener.onAvatarClick(dataLogin.getId(), originalRoomId, uxaRequestCode);
                    }
                }
            });
        }

        if (livingContainer != null) {
            // The global hide setting overrides the provider: when it is on, the badge stays GONE
            // even for a live user.
            if (ServiceLocator.getInstance().getLiveModuleService().shouldHideLivingStatus(context)) {
                livingContainer.setVisibility(View.GONE);
            } else {
                if (livingStatus != null && livingStatus.isLiving()) {
                    livingContainer.setVisibility(View.VISIBLE);
                    livingCover.setBackgroundResource(R.drawable.living_status_anim);
                    // The cast relies on living_status_anim being an animation drawable. The
                    // animation is started again on every bind that shows the badge.
                    AnimationDrawable drawable = (AnimationDrawable) livingCover.getBackground();
                    drawable.start();
                } else {
                    livingContainer.setVisibility(View.GONE);
                }
            }
        }

        if (nicknameView != null) {
            nicknameView.setText(dataLogin.getNickname());
        }

        if (identifyLayout != null) {
            identifyLayout.setVisibility(identifyVisibility);
            identifyLayout.bindUser(dataLogin);
        }
    }
}
