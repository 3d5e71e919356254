/*
 * Declares the callbacks a chat room member list screen gives its presenter: showing members, the
 * total count, turning off and completing load-more, refresh and load-more triggers, and the room
 * info.
 */
package com.solrino.im.chat.chatroom.member;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.DataChatRoomMember;

import java.util.List;

public interface ChatRoomMemberView extends BaseView {

	/**
	 * 显示房间成员列表
	 */
	void showMembers(List<DataChatRoomMember> members);

	/**
	 * 禁止加载更多
	 */
	void disableLoadMore();

	/**
	 * 当加载更多完成
	 */
	void onLoadMoreComplete();

	/**
	 * 更新房间成员数量
	 */
	void updateMemberCount(int count);

	/**
	 * 刷新房间成员
	 */
	void onRefresh();

	/**
	 * 加载更多房间成员
	 */
	void loadMore();

	DataChatRoomInfo getChatRoomInfo();
}
