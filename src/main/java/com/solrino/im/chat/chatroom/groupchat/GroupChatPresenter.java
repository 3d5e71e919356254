/*
 * Presents a chat room as a group chat: the room from the intent is reloaded from the backend, and
 * its status decides whether the message list loads at once or only after the user joins.
 * chatRoomInfo is the state that every request shares through roomId(), and each successful load
 * replaces it. Send results and failures go back through the base presenter's
 * notifyMessageSendResult. Each callback first checks that the view is still attached, so a reply
 * that arrives after the page closes does nothing.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Intent;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.base.utils.JsonUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.IMSessionType;
import com.solrino.im.bean.ResponseChatRoomInfo;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.im.bean.ResponseChatRoomMessages;
import com.solrino.im.chat.base.BaseChatListDialogFragment;
import com.solrino.im.chat.base.BaseChatListPresenter;

import api.PersonalWorksView;
import chatroom.ChatRoomManager;
import log.Logger2;

/**
 * The group chat's presenter (GroupChatDialogFragment): loads the room, shows the join button to a
 * user who is not a member and joins on confirm, shows the room's messages and sends the member's
 * messages to the room (ChatRoomManager's group chat requests).
 */
public class GroupChatPresenter extends BaseChatListPresenter<GroupChatBaseView> {

    private static final String TAG = "GroupChatPresenter";

    /**
     * Null until handleIntent reads the intent extra; while it is null, roomId() gives 0 to every
     * request.
     */
    private DataChatRoomInfo chatRoomInfo;

    private long roomId() {
        return chatRoomInfo == null ? 0 : chatRoomInfo.getId();
    }

    private String pageName() {
        return getViewModel().getTrackingPageName();
    }

    public void handleIntent(Intent intent) {
        // initChat runs before the null check, so the base chat setup happens even when no room
        // came with the intent.
        chatRoomInfo = (DataChatRoomInfo) intent.getSerializableExtra(BaseChatListDialogFragment.GROUP_CHAT_INFO_KEY);
        initChat(intent);
        if (chatRoomInfo == null) {
            return;
        }
        // The title from the intent shows at once, and loadRoom replaces it with the backend's
        // name on success.
        getViewModel().setChatTitle(chatRoomInfo.getName());
        loadRoom();
    }

    private void loadRoom() {
        ChatRoomManager.getInstance().getChatRoomInfo(roomId(), pageName(), new BaseResponseObserver<ResponseChatRoomInfo>() {
            @Override
            public void onSuccess(ResponseChatRoomInfo result) {
                if (isViewModelEmpty() || result == null || result.getData() == null) {
                    return;
                }
                // Replaces the room from the intent, so later requests and the join dialog use the
                // fresh info.
                chatRoomInfo = result.getData();
                getViewModel().setChatTitle(chatRoomInfo.getName());
                getViewModel().showBackgroundImage(chatRoomInfo.getBackgroundPic());
                // The member count loads whether or not the user is a member; only the message
                // list depends on status 1.
                loadOnlineCount();
                if (chatRoomInfo.getStatus() == 1) {
                    getViewModel().onRoomLoaded();
                    loadMessages();
                } else {
                    // The view shows the join button here.
                    getViewModel().onJoinSuccess();
                }
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                Logger2.log(TAG, "loadRoom failed: " + throwable);
                if (!isViewModelEmpty()) {
                    // A failed room load leaves the page in its empty state, with no retry.
                    getViewModel().showEmptyState();
                }
            }
        });
    }

    private void loadOnlineCount() {
        // Asks for page 1 with one member only to read the total from the reply; the list itself
        // goes unused.
        ChatRoomManager.getInstance().getMembers(roomId(), 1, 1, pageName(), PersonalWorksView.MEMBER_LIST_TYPE,
                new BaseResponseObserver<ResponseChatRoomMembers>() {
                    @Override
                    public void onSuccess(ResponseChatRoomMembers result) {
                        if (isViewModelEmpty() || result == null || result.getData() == null) {
                            return;
                        }
                        getViewModel().setOnlineCount(result.getData().getTotal());
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        Logger2.log(TAG, "loadOnlineCount failed: " + throwable);
                    }
                });
    }

    private void loadMessages() {
        ChatRoomManager.getInstance().getChatRoomMessages(roomId(), pageName(), new BaseResponseObserver<ResponseChatRoomMessages>() {
            @Override
            public void onSuccess(ResponseChatRoomMessages result) {
                if (isViewModelEmpty() || result == null || result.getData() == null) {
                    return;
                }
                // Clearing first makes each load replace the list. After a join, messages load
                // again without showing any of them twice.
                getViewModel().getChatAdapter().clearMessages();
                getViewModel().appendHistory(result.getData());
                getViewModel().getChatAdapter().refreshList();
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                Logger2.log(TAG, "loadMessages failed: " + throwable);
            }
        });
    }

    public void onJoinClicked() {
        if (chatRoomInfo != null) {
            // The view shows the room info with false for its second argument; joinChatRoom runs
            // when the user confirms there.
            getViewModel().showRoomInfo(chatRoomInfo, false);
        }
    }

    public void joinChatRoom() {
        ChatRoomManager.getInstance().joinChatRoom(roomId(), pageName(), new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData result) {
                if (isViewModelEmpty()) {
                    return;
                }
                // A join does the same as a room loaded with status 1, and it also refreshes the
                // online count.
                getViewModel().onRoomLoaded();
                loadOnlineCount();
                loadMessages();
            }

            @Override
            public void onErrorResult(Throwable throwable) {
                Logger2.log(TAG, "joinChatRoom failed: " + throwable);
            }
        });
    }

    @Override
    protected long getChatTargetId() {
        // The room id serves as the target and session id alike, so all three are 0 before a room
        // is known.
        return roomId();
    }

    @Override
    protected long getChatSessionId() {
        return roomId();
    }

    @Override
    protected long getSessionId() {
        return roomId();
    }

    /** A room has no single other party, so no partner's live room: avatars open profiles. */
    @Override
    public boolean isLiving() {
        return false;
    }

    @Override
    public boolean isUserClosed() {
        return false;
    }

    @Override
    public long getRoomId() {
        // 0 here means no live room to open from a message.
        return 0L;
    }

    /** The not-followed system message is the private chat's; a room never shows it. */
    @Override
    public void onFollowClick(DataChatMsgContent message) {
    }

    @Override
    protected IMSessionType getSessionType() {
        return IMSessionType.GROUP_SESSION;
    }

    @Override
    protected void sendMessageToServer(DataChatMsgContent message) {
        ChatRoomManager.getInstance().sendChatRoomMessage(roomId(), JsonUtils.toJson(message), pageName(),
                new BaseResponseObserver<ResponseChatRoomMessages>() {
                    @Override
                    public void onSuccess(ResponseChatRoomMessages result) {
                        // The backend returns the stored message as a list. Its first element
                        // becomes the sent copy; an empty or missing list notifies nothing.
                        if (isViewModelEmpty() || result == null || result.getData() == null || result.getData().isEmpty()) {
                            return;
                        }
                        notifyMessageSendResult(0, null, result.getData().get(0));
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        // The JSON round trip makes a separate DataChatMsgContent. The failed
                        // state (-1, the row's tap-to-resend) is set on that copy, not on the
                        // object passed in.
                        DataChatMsgContent failed = JsonUtils.fromJson(JsonUtils.toJson(message), DataChatMsgContent.class);
                        failed.setSendStatus(-1);
                        notifyMessageSendResult(-1, null, failed);
                    }
                });
    }
}
