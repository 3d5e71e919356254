/*
 * Binds a shop goods message from the current user. Author info is filled from the account if
 * missing, then the avatar base holder binds. The card background and role badges follow the
 * author info on the message itself, and the goods view renders the content.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.ServiceLocator;
import app.resources.ResIds;
import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.chat.base.ChatAdapter;
import com.solrino.im.chat.shop.ShopGoodChatTypeView;
import com.solrino.live.network.entity.data.DataLogin;
import logging.Logger2;

public class SelfShopGoodChatHolder extends AvatarBaseHolder {

    private ViewGroup rootLayout;
    private ShopGoodChatTypeView goodChatView;

    public SelfShopGoodChatHolder(View itemView, LayoutInflater inflater, boolean isChatMgr, boolean showDate, ChatAdapter.ChatItemListener listener, ChatAdapter.LivingStatusProvider provider) {
        super(itemView, inflater, isChatMgr, showDate, listener, provider);
        goodChatView=(ShopGoodChatTypeView) itemView.findViewById(ResIds.Id.tv_msg_content);
        // ll_root is searched inside the goods view, so the layout must nest it there.
        rootLayout = (ViewGroup) goodChatView.findViewById(ResIds.Id.ll_root);
    }

    @Override
    public int getLayoutId() {
        return ResIds.Layout.im_recyclerview_item_chat_session_shop_good_self;
    }

    @Override
    public void bind(DataChatMsgContent content, int position, long id) {
        // The null guard lets a null message still reach super.bind. The account is copied through
        // JSON so the message gets its own DataLogin, and if that fails the account object is
        // stored directly.
        if (content!=null&&content.getUserInfo()==null) {
            DataLogin login = ServiceLocator.getInstance().getAccountService().getAccount();
            try {
                String json = JsonUtils.toJson(login);
                content.setUserInfo(JsonUtils.fromJson(json, DataLogin.class));
            } catch (Exception e) {
                Logger2.log("SelfShopGoodChatVH", "gson exception:" + e.getMessage());
                content.setUserInfo(login);
            }
        }
        super.bind(content, position, id);

        if (content == null) {
            return;
        }
        DataLogin author=content.getUserInfo();
        // Grey is the default, and guest or owner switches the card to gold. Resetting first stops
        // a recycled row from keeping gold.
        rootLayout.setBackgroundResource(ResIds.Drawable.round_rect_fff_c7c7c7_6dp);
        //群聊身份标注处理
        if (author!= null && (author.isHonoredGuest() || author.isRoomOwner() || author.isGroupLeader())) {
            // Roles here come from the message's author, not from room info. Guest takes the
            // avatar icon over owner, and leader is shown separately.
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

        goodChatView.setData(content);
    }
}
