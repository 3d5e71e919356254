/*
 * Binds an image message sent by the current user. Missing author info is first filled from the
 * logged-in account, then the image base holder draws the row. After that the send status icon and
 * the role badges are set. Roles come from the room info given at construction, not from the
 * message, so every row this holder binds shows the same badges. The failure listener and a long
 * press on the image report back through the listeners passed in.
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

import java.util.Map;

/**
 * Description: 自己发出的图片chatVholder
 */

public class SelfImageChatHolder extends ChatImageHolder implements CheckTipPopup {

    private ImageView statusView;

    /**
     * These are the current user's room roles; when null, all badges are hidden.
     */
    private DataChatRoomInfo roomInfo;

    public SelfImageChatHolder(View itemView, Map<Long, String> typingMap, LayoutInflater inflater, boolean isChatMgr, boolean showDate, ChatAdapter.ChatItemListener listener, View.OnClickListener chatItemFailListener, DataChatRoomInfo dataChatRoomInfo) {
        super(itemView, typingMap, inflater, isChatMgr, showDate, listener, null);
        this.roomInfo=dataChatRoomInfo;
        statusView=(ImageView) itemView.findViewById(ResIds.Id.iv_status);
        // This listener can only be reached while updateStatus leaves the icon clickable, which
        // happens just for status -1.
        statusView.setOnClickListener(chatItemFailListener);
    }

    @Override
    public int getLayoutId() {
        return ResIds.Layout.im_recyclerview_item_chat_session_image_self;
    }


    @Override
    public void updateStatus(int status) {
         // Status 1 shows loading, -1 shows a tappable exclamation mark, and -2 shows a send-fail
         // tip that cannot be tapped. Status 0 hides the icon but keeps its space, and any other
         // value leaves the icon as the last bind set it.
         switch (status){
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
        if(content.getUserInfo()==null) {
            // This runs before super.bind so the base holder has a user to draw. The account goes
            // through JSON and back, so the message stores an object built from it. If that
            // throws, the account object itself is stored.
            DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
            try {
                String json = JsonUtils.toJson(login);
                content.setUserInfo(JsonUtils.fromJson(json, DataLogin.class));
            } catch (Exception e) {
                Logger2.log(SelfImageChatHolder.class.getSimpleName(), "gson exception:" + e.getMessage());
                content.setUserInfo(login);
            }
        }
        super.bind(content, position, lastReadSeq);
        // The client message id rides on the icon's tag, so the one failure listener receives a
        // view tied to this row's message.
        statusView.setTag(content.getClientMsgId());
        updateStatus(content.getSendStatus());

        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner()|| roomInfo.isGroupLeader())) {
            // Both badges are reset, then set. Guest beats owner for the avatar icon, and leader
            // is shown separately.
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

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    // Passing false marks the anchor as not text, and returning true consumes the
                    // long press.
                    chatListener.onItemLongClick(imageView, content, false);
                }
                return true;
            }
        });
    }
}
