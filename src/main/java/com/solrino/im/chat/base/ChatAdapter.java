/*
 * Keeps the chat's messages in one list and picks a holder for each row from its type and its
 * sender. Callers change the list through addMessage, appendMessages and the update, refresh,
 * replace and remove methods, which find rows by client message id, by server id (mid) or by
 * equals, then notify the RecyclerView of that row or of the whole list. The presenter given to
 * the constructor answers the rows' clicks, living status and follow links. Voice play state and
 * the attached RecyclerView are kept here for binding, bottom checks and scrolling.
 */
package com.solrino.im.chat.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.holder.ChatBaseHolder;
import com.solrino.im.chat.holder.ChatSystemMsgHolder;
import com.solrino.im.chat.holder.ChatTextHolder;
import com.solrino.im.chat.holder.ChatTextOtherHolder;
import com.solrino.im.chat.holder.ChatVoiceHolder;
import com.solrino.im.chat.holder.OtherShareChatHolder;
import com.solrino.im.chat.holder.SelfImageChatHolder;
import com.solrino.im.chat.holder.SelfShareChatHolder;
import com.solrino.im.chat.holder.SelfShopGoodChatHolder;
import com.solrino.im.chat.holder.SelfTextChatHolder;
import com.solrino.im.chat.holder.SelfVoiceChatHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ServiceLocator;
import im.R;

/**
 * The chat page's message list: one row per message, own messages on the right with their sending
 * state, the other party's on the left, system messages in the middle. Message types: 1 text, 2
 * picture, 3 voice, 4 shop goods, 5 system, 6 shared item; a type without a row of its own (the other
 * party's pictures and goods) shows as not supported.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatBaseHolder> {
    /**
     * Added to the type of an own message so that own rows and the other party's rows of one type
     * get different holders: own text is 101, the other party's is 1. It must stay above every
     * message type.
     */
    private static final int SELF = 100;

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<DataChatMsgContent> messages = new ArrayList<>();
    /** Client message id to the local path of a picture this device sends. */
    private final Map<Long, String> uploadUrlMap = new HashMap<>();
    private final boolean showRoomManager;
    private final boolean dialogMode;
    private DataChatRoomInfo chatRoomInfo;
    private ChatItemListener chatItemListener;
    private FollowListener followListener;
    private final LivingStatusProvider livingStatusProvider;
    private RecyclerView recyclerView;
    private boolean sayHelloEvent;
    private int playingPosition = -1;
    private int playStatus;

    /**
     * Shared by the rows of own messages; clicks whose view tag is not a Long are ignored.
     */
    private final View.OnClickListener failClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // a failed own message: its status icon holds the client message id
            if (chatItemListener != null && v.getTag() instanceof Long) {
                chatItemListener.onResendMessage((Long) v.getTag());
            }
        }
    };

    /**
     * The bound type lets the one presenter serve as all three listeners. Holders get the
     * listeners and room info when they are created, so a later setter call reaches only holders
     * created after it.
     */
    public <P extends ChatItemListener & LivingStatusProvider & FollowListener> ChatAdapter(Context context,
            P presenter, boolean showRoomManager, DataChatRoomInfo chatRoomInfo, boolean dialogMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.chatItemListener = presenter;
        this.followListener = presenter;
        this.livingStatusProvider = presenter;
        this.showRoomManager = showRoomManager;
        this.chatRoomInfo = chatRoomInfo;
        this.dialogMode = dialogMode;
    }

    private boolean isSelf(DataChatMsgContent message) {
        // A message without user info counts as an own message.
        return message.getUserInfo() == null
                || message.getUserInfo().getId() == ServiceLocator.getInstance().getAccountService().getExpireTime();
    }

    @Override
    public int getItemViewType(int position) {
        DataChatMsgContent message = messages.get(position);
        int type = message.getMsgType();
        // System rows keep their type whoever sent them, so they never take the SELF offset and
        // always get ChatSystemMsgHolder.
        if (type == DataChatMsgContent.MSG_TYPE_SYSTEM) {
            return type;
        }
        return isSelf(message) ? SELF + type : type;
    }

    @NonNull
    @Override
    public ChatBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row starts from the same base layout, which its holder fills.
        View itemView = inflater.inflate(R.layout.im_recyclerview_item_chat_base, parent, false);
        switch (viewType) {
            case SELF + 1:
                return new SelfTextChatHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, failClickListener, chatRoomInfo);
            case SELF + 2:
                return new SelfImageChatHolder(itemView, uploadUrlMap, inflater, showRoomManager, dialogMode, chatItemListener, failClickListener, chatRoomInfo);
            case SELF + 3:
                return new SelfVoiceChatHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, true, failClickListener, chatRoomInfo);
            case SELF + 4:
                return new SelfShopGoodChatHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, livingStatusProvider);
            case SELF + 6:
                return new SelfShareChatHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, failClickListener, chatRoomInfo);
            case 6:
                return new OtherShareChatHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, livingStatusProvider);
            case 1:
                return new ChatTextHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, livingStatusProvider);
            case 3:
                return new ChatVoiceHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener, livingStatusProvider, false);
            case DataChatMsgContent.MSG_TYPE_SYSTEM:
                return new ChatSystemMsgHolder(itemView, inflater, chatItemListener, livingStatusProvider, followListener);
            // Reached by the other party's pictures (2) and goods (4), and by any type without a
            // case, own ones included, such as 107.
            default:
                return new ChatTextOtherHolder(itemView, inflater, showRoomManager, dialogMode, chatItemListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatBaseHolder holder, int position) {
        // The first row gets 0. Any other row gets the previous message's createTime or, when that
        // is 0, its clientMsgId, the same rule timeOf uses; the holder receives it with the
        // message.
        long previousTime = 0;
        if (position > 0) {
            DataChatMsgContent previous = messages.get(position - 1);
            previousTime = previous.getCreateTime() == 0 ? previous.getClientMsgId() : previous.getCreateTime();
        }
        holder.bind(messages.get(position), position, previousTime);
        // Holders are reused, so every voice row is set either way; only the stored position with
        // status 1 shows as playing.
        if (holder instanceof ChatVoiceHolder) {
            ((ChatVoiceHolder) holder).setPlaying(position == playingPosition && playStatus == 1);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for isAtBottom and refreshList; it stays null until the adapter is attached.
        this.recyclerView = recyclerView;
    }

    public void setChatItemListener(ChatItemListener listener) {
        chatItemListener = listener;
    }

    public void setFollowListener(FollowListener listener) {
        followListener = listener;
    }

    public void setChatRoomInfo(DataChatRoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
    }

    public void setSayHelloEvent(boolean sayHelloEvent) {
        this.sayHelloEvent = sayHelloEvent;
    }

    /**
     * The list itself, not a copy, so a caller's changes need a notify call.
     */
    public ArrayList<DataChatMsgContent> getMessages() {
        return messages;
    }

    /**
     * The same map is handed to each own-picture holder, so entries put here reach those rows.
     */
    public Map<Long, String> getUploadUrlMap() {
        return uploadUrlMap;
    }

    public void addMessage(DataChatMsgContent message) {
        messages.add(message);
        // No duplicate check and no sorting, unlike appendMessages.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * A page of history (older or first messages, ascending): messages already shown are skipped,
     * the rest go in time order.
     */
    public void appendMessages(List<DataChatMsgContent> list) {
        for (DataChatMsgContent message : list) {
            // indexOfMid never finds a message with mid 0, so such a message is added even when an
            // equal one is already shown.
            if (indexOfMid(message.getMid()) < 0) {
                messages.add(message);
            }
        }
        // The whole list is re-sorted by timeOf; Collections.sort is stable, so messages with
        // equal times keep their order. A full notify follows because any row may have moved.
        java.util.Collections.sort(messages, (a, b) -> Long.compare(timeOf(a), timeOf(b)));
        notifyDataSetChanged();
    }

    private static long timeOf(DataChatMsgContent message) {
        return message.getCreateTime() == 0 ? message.getClientMsgId() : message.getCreateTime();
    }

    private int indexOfMid(long mid) {
        // A zero mid matches nothing, so messages without one are never found here.
        if (mid == 0) {
            return -1;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMid() == mid) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfClientId(long clientMsgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getClientMsgId() == clientMsgId) {
                return i;
            }
        }
        return -1;
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /** An own message's sending state changed (found by its client message id). */
    public void updateMessage(DataChatMsgContent message) {
        if (message == null) {
            return;
        }
        // An unknown client id changes nothing, and the message is not added.
        int index = indexOfClientId(message.getClientMsgId());
        if (index >= 0) {
            messages.set(index, message);
            notifyItemChanged(index);
        }
    }

    /** A message the server changed (a withdrawal), found by its server id. */
    public void refreshMessage(DataChatMsgContent message) {
        // The message must not be null; an unknown or zero mid changes nothing.
        int index = indexOfMid(message.getMid());
        if (index >= 0) {
            messages.set(index, message);
            notifyItemChanged(index);
        }
    }

    public void replaceMessage(DataChatMsgContent oldMessage, DataChatMsgContent newMessage) {
        // Found with equals, first match only; a message not in the list is ignored.
        int index = messages.indexOf(oldMessage);
        if (index >= 0) {
            messages.set(index, newMessage);
            notifyItemChanged(index);
        }
    }

    public void removeMessage(DataChatMsgContent message) {
        int index = messages.indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            notifyItemRemoved(index);
        }
    }

    /** Status 1 playing, 2 stopped, for the voice row at position. */
    public void updatePlayStatus(int position, int status) {
        // Positions outside the list are ignored and change no stored state.
        if (position < 0 || position >= messages.size()) {
            return;
        }
        playingPosition = position;
        playStatus = status;
        notifyItemChanged(position);
    }

    public boolean isAtBottom() {
        // Without an attached RecyclerView that has a LinearLayoutManager, the list counts as
        // being at its bottom.
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return true;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // No laid-out row (-1) also counts as the bottom. With 10 messages, a last visible
        // position of 9 is the bottom and 8 is not.
        return last < 0 || last >= messages.size() - 1;
    }

    /** Redraws the list and shows its newest message. */
    public void refreshList() {
        notifyDataSetChanged();
        // An empty list is not scrolled, since the target would be -1.
        if (recyclerView != null && !messages.isEmpty()) {
            recyclerView.scrollToPosition(messages.size() - 1);
        }
    }

    /**
     * What the rows and the input bar ask of the chat page's presenter.
     */
    public interface ChatItemListener {
        void onAudioPlayToggle(String audioUrl, int position);

        void onItemLongClick(View view, DataChatMsgContent message, boolean isSelf);

        void onAvatarClick(long userId, long roomId, String jumpUrl);

        void onImageClick(DataChatImgMsgContent imgContent, int position, String ossUrl);

        void onResendMessage(long clientMsgId);

        void loadMoreHistory();

        /** Puts a withdrawn message's text back into the input bar. */
        void onReeditWithdrawMsg(String content);

        void onChatInputClosed();
    }

    /**
     * Whether the other party is live in a room now, and which room.
     */
    public interface LivingStatusProvider {
        boolean isLiving();

        boolean isUserClosed();

        long getRoomId();
    }

    /**
     * The "follow" link of the not-followed system message.
     */
    public interface FollowListener {
        void onFollowClick(DataChatMsgContent message);
    }
}
