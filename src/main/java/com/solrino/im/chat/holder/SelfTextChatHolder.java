/*
 * Binds a text message from the current user. Author info is filled from the account if missing,
 * then the text base holder draws the row. After that it sets the send status icon, the role
 * badges from the constructor's room info, and two long-press handlers. Both handlers report
 * textContent as the anchor and true as the text flag. They are replaced on every bind, so each
 * captures the message now shown.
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

public class SelfTextChatHolder extends ChatTextHolder implements CheckTipPopup {
    private ImageView statusView;
    /**
     * This is final, so every row this holder binds shows the same roles; a null value hides all
     * badges.
     */
    private final DataChatRoomInfo roomInfo;


    public SelfTextChatHolder(View itemView, LayoutInflater inflater, boolean isChatMgr, boolean showDate, ChatAdapter.ChatItemListener listener, View.OnClickListener chatItemFailListener,DataChatRoomInfo dataChatRoomInfo) {
        super(itemView, inflater, isChatMgr, showDate, listener, null);
        this.roomInfo=dataChatRoomInfo;
        statusView=(ImageView) itemView.findViewById(ResIds.Id.iv_status);
        // This listener can only be reached when updateStatus makes the icon clickable, which is
        // status -1.
        statusView.setOnClickListener(chatItemFailListener);
    }

    @Override
    public int getLayoutId() {
        return ResIds.Layout.im_recyclerview_item_chat_session_text_self;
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
         // This runs before super.bind so the base holder has an author. The account is serialized
         // to JSON and parsed back into a DataLogin for the message. On any exception the account
         // object itself is stored.
         if(content.getUserInfo()==null) {
            DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
            try {
                String json = JsonUtils.toJson(login);
                content.setUserInfo(JsonUtils.fromJson(json, DataLogin.class));
            } catch (Exception e) {
                Logger2.log(SelfTextChatHolder.class.getSimpleName(), "gson exception:" + e.getMessage());
                content.setUserInfo(login);
            }
        }
        super.bind(content, position, lastReadSeq);
        // Tagging the icon with the client message id lets the shared failure listener get a view
        // tied to this row's message.
        statusView.setTag(content.getClientMsgId());
        updateStatus(content.getSendStatus());
        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner()|| roomInfo.isGroupLeader())) {
            // Badges are cleared before being set. A guest who is also owner gets only the guest
            // icon, while the leader label is independent.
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

        // A long press anywhere on the row reports textContent as the anchor and consumes the
        // event.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    chatListener.onItemLongClick(textContent, content, true);
                }
                return true;
            }
        });

        // On the text view itself the handler still reports the message but returns false, so this
        // long press is not marked as consumed.
        textContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    chatListener.onItemLongClick(textContent, content, true);
                }
                return false;
            }
        });
    }

}
