package com.solrino.im.chat.chatroom.groupchat;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.response.ResponseChatRoomDetail;
import com.solrino.response.ResponseShareInfo;
import com.solrino.sharedbox.dynamic.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import api.PersonalWorksView;
import chatroom.ChatRoomManager;
import log.Logger2;
import resources.R;

/**
 * Drives the chat room info page: the first members of the room, the viewer's switches (remind,
 * global ban, auto share), the background, recommend, report, share, leaving and disbanding.
 */
public class GroupChatRoomPresenter extends BaseMvpLifecycle<GroupChatView> {

    private static final String TAG = "GroupChatRoomPresenter";
    /** The grid shows the first members; more than 19 shows the link to all members. */
    private static final int PAGE_SIZE = 20;

    private DataChatRoomInfo chatRoomInfo;

    /**
     * Keeps the room the page shows and loads its members.
     */
    public void setChatRoomInfo(DataChatRoomInfo chatRoomInfo) {
        this.chatRoomInfo = chatRoomInfo;
        loadMembers();
    }

    /**
     * The first page of members; the owner gets the entry that removes members (id -1) after them.
     */
    public void loadMembers() {
        if (chatRoomInfo == null) {
            return;
        }
        ChatRoomManager.getInstance().getMembers(chatRoomInfo.getId(), 1, PAGE_SIZE, getViewModel().getRequestPage(),
                PersonalWorksView.MEMBER_LIST_TYPE, new BaseResponseObserver<ResponseChatRoomMembers>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        Logger2.log(TAG, "loadMembers failed: " + e);
                    }

                    @Override
                    public void onSuccess(ResponseChatRoomMembers result) {
                        if (isViewModelEmpty() || result == null || result.getData() == null) {
                            return;
                        }
                        List<DataChatRoomMember> members = new ArrayList<>();
                        if (result.getData().getMembers() != null) {
                            members.addAll(result.getData().getMembers());
                        }
                        if (chatRoomInfo.isRoomOwner()) {
                            DataChatRoomMember deleteEntry = new DataChatRoomMember();
                            deleteEntry.setId(-1);
                            members.add(deleteEntry);
                        }
                        getViewModel().setMemberCount(result.getData().getTotal());
                        getViewModel().showMembers(members);
                    }
                });
    }

    /** Message reminders on (1) or off (0). */
    public void setRemind(final int remind) {
        update(null, remind, null, null);
    }

    /** Global ban on (1) or off (0). */
    public void setSilence(final int silence) {
        update(null, null, silence, null);
    }

    /** Auto share of new posts on (1) or off (0). */
    public void setAutoShare(final int autoShare) {
        update(null, null, null, autoShare);
    }

    /** The uploaded picture url becomes the room's background. */
    public void updateBackground(String url) {
        update(url, null, null, null);
    }

    private void update(String backgroundPic, final Integer remind, final Integer silence, final Integer autoShare) {
        if (chatRoomInfo == null) {
            return;
        }
        ChatRoomManager.getInstance().updateChatRoomInfo(getViewModel().getRequestPage(), chatRoomInfo.getId(), null,
                backgroundPic, remind, silence, autoShare, new BaseResponseObserver<ResponseChatRoomDetail>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        Logger2.log(TAG, "update failed: " + e);
                    }

                    @Override
                    public void onSuccess(ResponseChatRoomDetail result) {
                        if (isViewModelEmpty() || result == null || !result.isSuccess()) {
                            return;
                        }
                        if (remind != null) {
                            getViewModel().setHotState(remind == 1);
                        }
                        if (silence != null) {
                            getViewModel().setRecommendEnabled(silence == 1);
                        }
                        if (autoShare != null) {
                            getViewModel().setShareEnabled(autoShare == 1);
                        }
                    }
                });
    }

    /**
     * Recommends the room or withdraws it; the room's hot flag follows on success.
     */
    public void setRecommend(final boolean recommend) {
        if (chatRoomInfo == null) {
            return;
        }
        ChatRoomManager.getInstance().recommendChatRoom(chatRoomInfo.getId(), recommend, getViewModel().getRequestPage(),
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData result) {
                        if (isViewModelEmpty() || result == null || !result.isSuccess()) {
                            return;
                        }
                        chatRoomInfo.setHot(recommend);
                        showToastRes(recommend ? R.string.im_recommend_success : R.string.im_unrecommend_success);
                    }
                });
    }

    public void report() {
        if (chatRoomInfo != null) {
            ReportHelper.reportBizType54(getAttachedContext(), chatRoomInfo.getOwnerId(), chatRoomInfo.getId());
        }
    }

    /**
     * Asks for what a share of the room shows, then hands it to the page's share.
     */
    public void requestShareInfo(final long roomId, final int type) {
        ChatRoomManager.getInstance().getChatRoomShareInfo(roomId, type, getViewModel().getRequestPage(),
                new BaseResponseObserver<ResponseShareInfo>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        Logger2.log(TAG, "requestShareInfo failed: " + e);
                    }

                    @Override
                    public void onSuccess(ResponseShareInfo result) {
                        if (isViewModelEmpty() || result == null || result.getData() == null) {
                            return;
                        }
                        getViewModel().shareChatRoom(getAttachedContext(), false, 0, chatRoomInfo.getOwnerId(), 0, 0,
                                result.getData(), type, getViewModel().getRequestPage(), roomId, 0);
                    }
                });
    }

    /** The user leaves the room; the page closes. */
    public void exitChatRoom() {
        if (chatRoomInfo == null) {
            return;
        }
        ChatRoomManager.getInstance().exitChatRoom(chatRoomInfo.getId(), getViewModel().getRequestPage(),
                whenDone(() -> getViewModel().showLoading()));
    }

    /** The owner disbands the room; the page closes. */
    public void disbandChatRoom() {
        if (chatRoomInfo == null) {
            return;
        }
        ChatRoomManager.getInstance().disbandChatRoom(chatRoomInfo.getId(), getViewModel().getRequestPage(),
                whenDone(() -> getViewModel().hideLoading()));
    }

    /** Runs the page's close once the backend has done the room action; a failure keeps the page. */
    private BaseResponseObserver<ResponseNoData> whenDone(Runnable close) {
        return new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable e) {
            }

            @Override
            public void onSuccess(ResponseNoData result) {
                if (isViewModelNotEmpty() && result != null && result.isSuccess()) {
                    close.run();
                }
            }
        };
    }
}
