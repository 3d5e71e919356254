/*
 * Binds a voice message sent by the current user. Missing author info is filled from the account,
 * then the voice base holder binds the row. The send status icon follows, then role badges taken
 * from the room info fixed at construction. A long-press handler on the voice bubble, replaced on
 * every bind, reports the current message to the chat listener.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.core.ServiceLocator;
import app.resources.ResIds;
import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.base.CheckTipPopup;
import com.solrino.live.network.entity.data.DataLogin;
import logging.Logger2;

/**
 * <P>自己发出的声音 </P>
 */

public class SelfVoiceChatHolder extends ChatVoiceHolder implements CheckTipPopup {
    private ImageView statusView;
    private final DataChatRoomInfo roomInfo;

    public SelfVoiceChatHolder(View itemView, LayoutInflater inflater, boolean isChatMgr, boolean showDate, ChatAdapter.ChatItemListener listener, boolean isSelf, View.OnClickListener chatItemFailListener, DataChatRoomInfo dataChatRoomInfo) {
        // isSelf is passed through to the voice base holder, and no living-status provider is
        // used.
        super(itemView, inflater, isChatMgr, showDate, listener, null, isSelf);
        this.roomInfo=dataChatRoomInfo;
        statusView=(ImageView) itemView.findViewById(ResIds.Id.iv_status);
        statusView.setOnClickListener(chatItemFailListener);
    }

    @Override
    public int getLayoutId() {
        return ResIds.Layout.im_recyclerview_item_chat_session_voice_self;
    }


    @Override
    public void updateStatus(int status) {
        switch (status) {
            case 1:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(ResIds.Drawable.im_personal_loading);
                statusView.setClickable(false);
                break;
            case -1:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(ResIds.Drawable.im_icon_exclamation_point);
                statusView.setClickable(true);
                break;
            case 0:
                statusView.setVisibility(View.INVISIBLE);
                statusView.setClickable(false);
                break;
            case -2:
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(ResIds.Drawable.im_icon_private_letter_tips_send_fail);
                statusView.setClickable(false);
                break;
        }
    }

    @Override
    public void bind(final DataChatMsgContent content, int position, long lastReadSeq) {
                // This runs before super.bind so the base holder has an author. The account is
                // round-tripped through JSON into a DataLogin for the message, and the account
                // object itself is stored if that throws.
                if(content.getUserInfo()==null) {
            DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
            try {
                String json = JsonUtils.toJson(login);
                content.setUserInfo(JsonUtils.fromJson(json, DataLogin.class));
            } catch (Exception e) {
                Logger2.log(SelfVoiceChatHolder.class.getSimpleName(), "gson exception:" + e.getMessage());
                content.setUserInfo(login);
            }
        }
        super.bind(content, position, lastReadSeq);
        // The client message id on the tag ties the icon, and the shared failure listener's view,
        // to this row's message.
        statusView.setTag(content.getClientMsgId());
        updateStatus(content.getSendStatus());
        if (roomInfo != null && (roomInfo.isHonoredGuest()|| roomInfo.isRoomOwner()||roomInfo.isGroupLeader())) {
            // Badges are reset, then set by role. Guest wins over owner for the avatar icon, and
            // leader is shown on its own.
            identifyLayout.setGroupLeaderVisible(false);
            avatarView.setLeaderOrGuestVisible(false);

            if (roomInfo.isHonoredGuest()) {
                avatarView.setLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(ResIds.Drawable.im_icon_group_chat_room_guest);
            } else if (roomInfo.isRoomOwner()) {
                avatarView.setLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(ResIds.Drawable.im_icon_group_chat_room_owner);
            }

            if (roomInfo.isGroupLeader()) {
                identifyLayout.setGroupLeaderVisible(true);
            }
        } else {
            identifyLayout.setGroupLeaderVisible(false);
            avatarView.setLeaderOrGuestVisible(false);
        }

        voiceContentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    // Only the voice bubble gets a long-press handler here. It passes false as the
                    // text flag and returns true to consume the press.
                    chatListener.onItemLongClick(voiceContentView, content, false);
                }
                return true;
            }
        });
    }
}
