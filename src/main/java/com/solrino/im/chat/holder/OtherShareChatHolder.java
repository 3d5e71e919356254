/*
 * Binds a share message sent by another chat member into a list row. The base holder binds the
 * common parts first. This class then tints the share card and sets role badges from the author's
 * own user info, and last hands the message to the share view. The card colour and both badges are
 * reset on every bind, so a recycled row never keeps the previous message's look.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.ResIds;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.share.MultiShareChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * Description: 除自己以外其它人的分享消息
 */

public class OtherShareChatHolder extends AvatarBaseHolder {
    private ViewGroup rootLayout;

    private MultiShareChatTypeView shareChatView;

    public OtherShareChatHolder(View itemView, LayoutInflater inflater, boolean isChatMgr, boolean showDate, ChatAdapter.ChatItemListener listener, ChatAdapter.LivingStatusProvider provider) {
        super(itemView, inflater, isChatMgr, showDate, listener, provider);
        // The share view is looked up first and ll_root is searched inside it, so the layout must
        // nest ll_root within tv_msg_content.
        shareChatView = (MultiShareChatTypeView) itemView.findViewById(ResIds.Id.tv_msg_content);
        rootLayout = (ViewGroup) shareChatView.findViewById(ResIds.Id.ll_root);
    }

    @Override
    public int getLayoutId() {
        return ResIds.Layout.im_recyclerview_item_chat_session_share_other;
    }

    @Override
    public void bind(DataChatMsgContent content, int position, long id) {
        super.bind(content, position, id);

        if (content == null) {
            return;
        }
        DataLogin data = content.getUserInfo();

        // Grey is set before the role check so that a recycled row that last showed a guest or
        // owner's gold card goes back to grey.
        rootLayout.setBackgroundResource(ResIds.Drawable.round_rect_fff_c7c7c7_6dp);
        //群聊身份标注处理
        if (data != null && (data.isHonoredGuest() || data.isRoomOwner()||data.isGroupLeader())) {
            // Both badges are cleared and then turned on by role. Honored guest wins over room
            // owner, so a user who is both gets the guest icon and a gold card, while group leader
            // is shown on its own.
            identifyLayout.setGroupLeaderVisible(false);
            avatarView.setLeaderOrGuestVisible(false);

            if (content.getUserInfo().isHonoredGuest()) {
                avatarView.setLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(ResIds.Drawable.im_icon_group_chat_room_guest);
                rootLayout.setBackgroundResource(ResIds.Drawable.round_rect_fef6ce_f4da46_6dp);
            } else if (content.getUserInfo().isRoomOwner()) {
                avatarView.setLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(ResIds.Drawable.im_icon_group_chat_room_owner);
                rootLayout.setBackgroundResource(ResIds.Drawable.round_rect_fef6ce_f4da46_6dp);
            }

            if (content.getUserInfo().isGroupLeader()) {
                identifyLayout.setGroupLeaderVisible(true);
            }

        } else {
            identifyLayout.setGroupLeaderVisible(false);
            avatarView.setLeaderOrGuestVisible(false);
        }

        shareChatView.setData(content);
    }
}
