/*
 * Binds chat messages into rows that show the sender's level badge, the nickname and a one-line
 * summary of the message. When there are more than three messages, the reported row count becomes
 * Integer.MAX_VALUE and each position wraps modulo the list size, so the rows repeat without end.
 * Text messages go through the IM service's span formatter, using a line height measured once from
 * the first comment view that is created.
 */
package com.solrino.collect.dynamic.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListAdapter;
import com.solrino.collect.dynamic.util.DynamicMessageUtil;
import com.solrino.data.chat.DataChatMsg;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatTxtMsgContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.level.LevelTextView;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

import chat.room.ChatRoomController;
import app.config.AppResources;
import app.core.ServiceLocator;

public class ChatCommentAdapter extends BaseListAdapter<DataChatMsg> {

        /**
         * Taken from ServiceLocator's IM service at construction. If it is null, text-type
         * messages stay blank.
         */
        private ChatRoomController contentFormatter;

        /**
         * Pixel line height that all rows share. It stays 0 until the first view holder measures
         * its comment view.
         */
        private int textHeight;

        public ChatCommentAdapter() {
            contentFormatter = ServiceLocator.getInstance().getIMService();
        }

        /**
         * Measures from ascent to descent of the view's current font. Ascent is negative, so
         * ascent -30 and descent 8 give 38.
         */
        public static int measureTextHeight(TextView textView) {
            TextPaint paint = textView.getPaint();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            return (int) (metrics.descent - metrics.ascent);
        }

        @Override
        protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int realPosition, final int position) {
            super.bindItemClickListeners(holder, realPosition, position);
            ChatCommentViewHolder viewHolder = (ChatCommentViewHolder) holder;
            // This guard also keeps the modulo below from dividing by zero.
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            // Maps the virtual position onto the real list. With 5 messages, position 12 binds
            // item 2.
            final DataChatMsg data = getItem(position % dataList.size());
            if (data != null) {
                Context context = viewHolder.commentView.getContext();
                DataChatMsgContent dataChatMsgContent = DynamicMessageUtil.parseChatMsg(data.getContent());
                // Unparseable content returns before any view is set, so a recycled row keeps the
                // name and text of whatever it showed before.
                if (dataChatMsgContent == null) {
                    return;
                }
                DataLogin userInfo = dataChatMsgContent.getUserInfo();
                viewHolder.levelView.setData(userInfo.getUid(), userInfo.getLevel());
                // Appends a full-width colon to the formatted nickname.
                viewHolder.nameView.setText(String.format("%s：", userInfo.getNicknameFormat()));
                // msgType values not listed here leave the comment text empty.
                viewHolder.commentView.setText("");
                switch (dataChatMsgContent.getMsgType()) {
                    // Types 1, 7, 8 and 9 share text rendering: the raw text is turned into a span
                    // sized to textHeight.
                    case 1:
                    case 7:
                    case 8:
                    case 9:
                        DataChatTxtMsgContent content = dataChatMsgContent.getTxtData();
                        if (contentFormatter != null) {
                            viewHolder.commentView.setText(contentFormatter.getTitleSpan(content.getContent(), textHeight));
                        }
                        break;
                    // Image, audio and video messages (types 2, 3 and 4) show a fixed placeholder
                    // string instead of their content.
                    case 2:
                        viewHolder.commentView.setText(context.getString(AppResources.StringRes.online_chat_comment_img));
                        break;
                    case 3:
                        viewHolder.commentView.setText(context.getString(AppResources.StringRes.online_chat_comment_audio));
                        break;
                    case 4:
                        viewHolder.commentView.setText(context.getString(AppResources.StringRes.online_chat_comment_video));
                        break;
                    case 6:
                        // For type 6, a missing share payload leaves the text cleared.
                        ShareTimelineTypeItemResp dynamicContentResp = dataChatMsgContent.getDynamicContentResp();
                        if (dynamicContentResp != null) {
                            viewHolder.commentView.setText(dynamicContentResp.getSessionCopywriting());
                        }
                        break;
                }
            }
        }

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(AppResources.LayoutRes.online_chat_comment_item, parent, false);
            return new ChatCommentViewHolder(view);
        }

        @Override
        protected int getDataCount() {
            if (dataList == null) {
                return 0;
            } else {
                // Up to three messages show as-is. Four or more report an effectively endless
                // count that depends on the wrapping in bindItemClickListeners.
                return dataList.size() > 3 ? Integer.MAX_VALUE : dataList.size();
            }
        }

        class ChatCommentViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView commentView;
            LevelTextView levelView;

            public ChatCommentViewHolder(View view) {
                super(view);
                nameView = view.findViewById(AppResources.IdRes.name_tv);
                commentView = view.findViewById(AppResources.IdRes.comment_tv);
                levelView = view.findViewById(AppResources.IdRes.level_tv);
                // Only the first holder measures. Later holders reuse the adapter-level value,
                // because this inner class writes the outer field.
                if (textHeight == 0) {
                    textHeight = measureTextHeight(commentView);
                }
            }
        }
    }
