/*
 * Callbacks that MemberPresenter uses to push member pages, delete success and end of paging to
 * the delete screen.
 */
package com.solrino.im.chat.chatroom.delete;

import com.solrino.base.baseclass.PageStateView;
import chatroom.ChatRoomMemberItem;

import java.util.List;

public interface MemberView extends PageStateView {
    void showMembers(List<ChatRoomMemberItem> memberInfo, boolean append);

    void onMemberDeleted();

    void onLoadComplete();
}
