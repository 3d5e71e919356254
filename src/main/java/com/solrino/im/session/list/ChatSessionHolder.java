package com.solrino.im.session.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.im.DataMessage;
import com.solrino.im.utils.TimeFormatter;
import com.solrino.live.network.entity.data.DataLogin;

import res.R;

/**
 * A private chat session: the peer's avatar and name, the latest message, its time and the
 * unread count (hidden at 0); a pinned session has its own background.
 */
public class ChatSessionHolder extends BaseSessionHolder {
    protected final ImageView avatarView;
    protected final TextView nameView;
    protected final TextView contentView;
    protected final TextView timeView;
    protected final TextView unreadView;
    protected final boolean inLivingRoom;
    protected final boolean isPad;

    public ChatSessionHolder(@NonNull View itemView, boolean inLivingRoom, boolean isPad) {
        super(itemView);
        this.inLivingRoom = inLivingRoom;
        this.isPad = isPad;
        avatarView = itemView.findViewById(R.id.iv_session_avatar);
        nameView = itemView.findViewById(R.id.tv_session_name);
        contentView = itemView.findViewById(R.id.tv_session_content);
        timeView = itemView.findViewById(R.id.tv_session_time);
        unreadView = itemView.findViewById(R.id.tv_session_unread);
    }

    @Override
    public void bindData(DataMessage message, int position) {
        if (message == null) {
            return;
        }
        DataLogin user = message.getUserInfo();
        if (user != null) {
            nameView.setText(user.getNickname());
            ImageLoader2.getInstance().displayImage(avatarView, user.getHeadPortraitUrl(), 44, 44);
        }
        contentView.setText(latestText(message));
        timeView.setText(message.getLatestLetterTime() > 0 ? TimeFormatter.formatRelativeTime(message.getLatestLetterTime()) : "");
        int unread = message.getMessageNumber();
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
        itemView.setBackgroundResource(message.isTop() ? R.color.im_session_top_bg : R.color.im_session_bg);
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMessageClick(message, position);
            }
        });
        itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onMessageLongClick(v, message, position);
            }
            return true;
        });
    }

    /** The latest message's text; an image or a voice message shows its kind. */
    protected String latestText(DataMessage message) {
        if (message.getMsgResp() == null || TextUtils.isEmpty(message.getMsgResp().getContent())) {
            return "";
        }
        DataChatMsgContent content = JsonUtils.fromJson(message.getMsgResp().getContent(), DataChatMsgContent.class);
        if (content == null) {
            return "";
        }
        if (content.getTxtData() != null) {
            return content.getTxtData().getContent();
        }
        if (content.getImgContentResp() != null) {
            return itemView.getContext().getString(R.string.im_session_msg_image);
        }
        if (content.getAudioContentResp() != null) {
            return itemView.getContext().getString(R.string.im_session_msg_voice);
        }
        return "";
    }
}
