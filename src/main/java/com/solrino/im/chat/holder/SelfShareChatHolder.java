/*
 * Binds a share message sent by the current user. After the base holder binds the row, missing
 * author info is filled from the account and the card gets the own-message background. Role badges
 * come from the room info fixed at construction. The share view and the send status icon are
 * updated last. Each bind resets the badges, so recycled rows start clean.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.ServiceLocator;
import app.resources.ResIds;
import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.base.CheckTipPopup;
import com.solrino.im.chat.share.MultiShareChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;
import logging.Logger2;

/**
 * Description: 自己分享的消息
 */

public class SelfShareChatHolder extends AvatarBaseHolder implements CheckTipPopup {

    private MultiShareChatTypeView shareChatView;
    private ViewGroup rootLayout;
    private ImageView statusView;

    private DataChatRoomInfo roomInfo;

    public SelfShareChatHolder(View itemView, LayoutInflater inflater, boolean showChatRoomManager , boolean showDate, ChatAdapter.ChatItemListener listener, View.OnClickListener chatItemFailListener, DataChatRoomInfo dataChatRoomInfo) {
        super(itemView, inflater, showChatRoomManager, showDate, listener, null);
        this.roomInfo=dataChatRoomInfo;

        shareChatView=(MultiShareChatTypeView) itemView.findViewById(ResIds.Id.tv_msg_content);
        rootLayout=(ViewGroup) shareChatView.findViewById(ResIds.Id.ll_root);

        statusView = (ImageView) itemView.findViewById(ResIds.Id.iv_status);
        // Taps reach the failure listener only while updateStatus has made the icon clickable,
        // which happens for status -1.
        statusView.setOnClickListener(chatItemFailListener);
    }

    @Override
    public int getLayoutId() {
        return ResIds.Layout.im_recyclerview_item_chat_session_share_self;
    }

    @Override
    public void updateStatus(int status) {
        // Every call is logged. The mapping is 1 for loading, -1 for a tappable exclamation mark,
        // -2 for a send-fail icon that cannot be tapped, and 0 for hidden but still taking space.
        // Other codes change nothing.
        Logger2.log(getClass().getSimpleName(), "ShareMultiSelfChatVH: updateStatus:" + status);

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
    public void bind(DataChatMsgContent content, int position, long id) {
        // super.bind runs before the null check and before the author info is filled, so the base
        // holder sees the message exactly as it was passed in.
        super.bind(content, position, id);
        if (content == null) {
            return;
        }
        if(content.getUserInfo()==null) {
            // When no author is set, the account is serialized to JSON and read back so the
            // message holds a DataLogin built from it. On any exception the account object itself
            // is stored.
            DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
            try {
                String json = JsonUtils.toJson(login);
                content.setUserInfo(JsonUtils.fromJson(json, DataLogin.class));
            } catch (Exception e) {
                Logger2.log(SelfShareChatHolder.class.getSimpleName(), "gson format error:" + e.getMessage());
                content.setUserInfo(login);
            }
        }

        // Own share cards always use this background, and roles never change the card colour here.
        rootLayout.setBackgroundResource(ResIds.Drawable.round_rect_dfe9ff_9dbbfb_6dp);

        if (roomInfo != null && (roomInfo.isHonoredGuest() || roomInfo.isRoomOwner()|| roomInfo.isGroupLeader())) {
            // Badges are cleared and then set. An honored guest who is also owner gets only the
            // guest icon, while the leader label is set on its own.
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

        shareChatView.setData(content);
        // Status is read from the message on every bind. A value outside 1, 0, -1 and -2 leaves
        // the icon as the recycled row last had it.
        updateStatus(content.getSendStatus());
    }
}
