/*
 * Loads a chat room's members page by page and deletes chosen members through ChatRoomManager,
 * handing the results back to a MemberView. A single pageIndex drives paging: reloadMembers resets
 * it to 1, each non-empty page advances it, and it decides whether a page replaces or extends the
 * list. Each callback first checks that the view is still attached and drops the result otherwise.
 * The current user is filtered out of each page, so they can never be ticked for removal.
 */
package com.solrino.im.chat.chatroom.delete;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.basemodule.utils.CurrentUserUtils;
import com.solrino.base.network.ResponseNoData;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.bean.DataChatRoomMemeberList;
import com.solrino.im.bean.ResponseChatRoomMembers;
import logging.Logger2;
import chatroom.ChatRoomMemberItem;
import chatroom.ChatRoomManager;
import api.PersonalWorksView;

import java.util.ArrayList;
import java.util.List;

public class MemberPresenter extends BaseMvpLifecycle<MemberView> {

    private static final String TAG = "DeleteRoomMemberPresent";
    /**
     * Number of members requested per page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Next page to request, starting at 1. It is shared by reloadMembers, loadMembers and
     * deleteMembers.
     */
    private int pageIndex = 1;

    public void reloadMembers(long sessionId) {
        pageIndex = 1;
        loadMembers(sessionId);
    }

    /**
     * memberIds is the comma-joined id string built by the fragment. Only a response that reports
     * success changes state, and other responses and errors leave the list and selection
     * untouched.
     */
    public void deleteMembers( long sessionId, String memberIds) {
        ChatRoomManager.getInstance().deleteMembers(sessionId, memberIds, DeleteRoomMemberFragment.PAGE_TAG,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        if (isViewModelEmpty()) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // Clears the shown list at once. onMemberDeleted then has the fragment
                            // reload from page 1.
                            pageIndex = 1;
                            getViewModel().showMembers(null, false);
                            getViewModel().onMemberDeleted();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable e) {

                    }
                });
    }

    public void loadMembers(long sessionId) {
        ChatRoomManager.getInstance().getMembers(
                sessionId,
                pageIndex,
                PAGE_SIZE,
                "Android_AllMemberInfoFragment",
                PersonalWorksView.MEMBER_LIST_SOURCE, new BaseResponseObserver<ResponseChatRoomMembers>() {
                    @Override
                    public void onErrorResult(Throwable e) {
                        // Network errors and failed responses both call setLoadingVisible(true)
                        // and keep pageIndex, so the same page is requested again.
                        if (isViewModelNotEmpty()) {
                            getViewModel().setLoadingVisible(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseChatRoomMembers response) {
                        if (isViewModelEmpty()) {
                            Logger2.info(TAG, "loadMoreMemberData ui destroyed");
                            return;
                        }

                        if (null == response || !response.isSuccess()) {
                            getViewModel().setLoadingVisible(true);
                            return;
                        }

                        DataChatRoomMemeberList data = response.getData();
                        List<DataChatRoomMember> listMembers = data.getMembers();

                        if (null != listMembers && !listMembers.isEmpty()) {
                            getViewModel().setLoadingVisible(false);
                            List<ChatRoomMemberItem> chatRoomMemberInfos = new ArrayList<>();
                            for (int i = 0; i < listMembers.size(); i++) {
                                DataChatRoomMember member = listMembers.get(i);
                                // Skips the signed-in user, so a page of 20 that contains them
                                // shows 19 rows. A page holding only them yields an empty list
                                // that still counts as a page.
                                if (!CurrentUserUtils.isCurrentUser(member.getId())) { // 非自己
                                    ChatRoomMemberItem chatRoomMemberInfo = new ChatRoomMemberItem();
                                    chatRoomMemberInfo.setMemberInfo(member);
                                    chatRoomMemberInfos.add(chatRoomMemberInfo);
                                }
                            }
                            // Page 1 replaces the list, and later pages are appended to it.
                            if (pageIndex == 1) {
                                getViewModel().showMembers(chatRoomMemberInfos, false);
                            } else {
                                getViewModel().showMembers(chatRoomMemberInfos, true);
                            }

                            // Advances only after a non-empty page; for example, after pages 1 and
                            // 2 load, the next request asks for page 3.
                            pageIndex++;
                        } else {
                            // An empty reply on page 1 takes the same setLoadingVisible(true) path
                            // as an error, while an empty later page calls reloadData. Both then
                            // report onLoadComplete, which turns retry off in the fragment.
                            if (pageIndex == 1) {
                                getViewModel().setLoadingVisible(true);
                            } else {
                                getViewModel().reloadData();
                            }
                            getViewModel().onLoadComplete();
                        }
                    }
                });
    }


}
