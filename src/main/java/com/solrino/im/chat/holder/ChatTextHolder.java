/*
 * Binds a text message row: the base holder binds the common part of the row, then this holder
 * fills its text view with the message's text.
 */
package com.solrino.im.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.chat.base.ChatAdapter;

import app.resources.ResIds;
import im.R;

/**
 * Text row; as it stands, the other party's text message.
 */
public class ChatTextHolder extends AvatarBaseHolder {
    public TextView textContent;

    public ChatTextHolder(View itemView, LayoutInflater inflater, boolean showFlag, boolean showId,
                          ChatAdapter.ChatItemListener chatListener, ChatAdapter.LivingStatusProvider livingStatus) {
        super(itemView, inflater, showFlag, showId, chatListener, livingStatus);
        textContent = itemView.findViewById(ResIds.Id.tv_msg_content);
    }

    @Override
    public void bind(DataChatMsgContent dataMsgContent, int position, long previousTime) {
        super.bind(dataMsgContent, position, previousTime);
        // A message with no text data shows an empty string, so a recycled row never keeps an
        // earlier message's text.
        textContent.setText(dataMsgContent.getTxtData() == null ? "" : dataMsgContent.getTxtData().getContent());
    }

    @Override
    public int getLayoutId() {
        // Always the other party's layout, whatever the message's sender.
        return R.layout.im_recyclerview_item_chat_session_text_other;
    }
}
