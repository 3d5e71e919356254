/*
 * Binds a voice message row: after the base holder binds the row, a tap on the content view asks
 * the chat listener to toggle playback of the message's audio URL for this position. The caller
 * later sets the row's look through setPlaying, which marks the view selected and swaps its label
 * between the playing text and the voice message text.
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
 * Voice row: a tap plays or stops the clip (the presenter keeps which row plays).
 */
public class ChatVoiceHolder extends AvatarBaseHolder {
    public TextView voiceContentView;
    /** Whether this row is the user's own clip. */
    protected final boolean isSelf;

    public ChatVoiceHolder(View itemView, LayoutInflater inflater, boolean showFlag, boolean showId,
                           ChatAdapter.ChatItemListener chatListener, ChatAdapter.LivingStatusProvider livingStatus,
                           boolean isSelf) {
        super(itemView, inflater, showFlag, showId, chatListener, livingStatus);
        this.isSelf = isSelf;
        voiceContentView = itemView.findViewById(ResIds.Id.tv_msg_content);
    }

    @Override
    public void bind(DataChatMsgContent dataMsgContent, int position, long previousTime) {
        super.bind(dataMsgContent, position, previousTime);
        final DataChatMsgContent.AudioContentResp audio = dataMsgContent.getAudioContentResp();
        // The listener is set again on each bind, so a recycled row toggles the message and
        // position of its latest bind. Without audio data or a chat listener, a tap does nothing.
        voiceContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null && audio != null) {
                    chatListener.onAudioPlayToggle(audio.getAudioUrl(), position);
                }
            }
        });
    }

    public void setPlaying(boolean playing) {
        voiceContentView.setSelected(playing);
        voiceContentView.setText(playing ? R.string.im_voice_playing : R.string.im_voice_message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_recyclerview_item_chat_session_voice_other;
    }
}
