/*
 * Binds an incoming text message from another user. It replaces the text set by the parent bind
 * with the unsupported-message string, sets the role badges from the sender's flags, and makes a
 * long press copy the shown text.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;

import com.solrino.base.utils.ClipboardUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.chat.base.ChatAdapter.ChatItemListener;
import com.solrino.live.network.entity.data.DataLogin;
import app.shared.AppContextHolder;
import res.R;

public class ChatTextOtherHolder extends ChatTextHolder {


    public ChatTextOtherHolder(View itemView, LayoutInflater inflater,
                               boolean isShowAvatar,
                               boolean isShowName,
                               ChatItemListener chatItemListener) {
        super(itemView, inflater, isShowAvatar, isShowName, chatItemListener, null);
    }

    @Override
    public void bind(final DataChatMsgContent chatMsgBean, int position, long redPointTime) {
        // The parent bind runs first, so the setText on the next line overrides whatever text it
        // wrote.
        super.bind(chatMsgBean, position, redPointTime);
        textContent.setText(R.string.unspprot_chat_msg);
        // 对方群聊角色标识
        DataLogin userLogin = chatMsgBean.getUserInfo();
        if (userLogin != null &&
                (userLogin.isHonoredGuest() || userLogin.isRoomOwner() || userLogin.isGroupLeader())) {
            identifyLayout.setGroupLeaderVisible(false);
            avatarView.setLeaderOrGuestVisible(false);
            if (chatMsgBean.getUserInfo().isHonoredGuest()) {
                avatarView.setLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_guest);
            } else if (chatMsgBean.getUserInfo().isRoomOwner()) {
                avatarView.setLeaderOrGuestVisible(true);
                avatarView.setChatLeaderOrGuestImagRes(R.drawable.im_icon_group_chat_room_owner);
            }

            // 群管理标识
            if (chatMsgBean.getUserInfo().isGroupLeader()) {
                identifyLayout.setGroupLeaderVisible(true);
            }
        } else {
            identifyLayout.setGroupLeaderVisible(false);
            avatarView.setLeaderOrGuestVisible(false);
        }

        textContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(AppContextHolder.getInstance().getContext(), textContent.getText().toString());
                ToastUtils.showToast(AppContextHolder.getInstance().getContext().getString(R.string.copy_uid_to_cliboad));
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_text_other;
    }

}
