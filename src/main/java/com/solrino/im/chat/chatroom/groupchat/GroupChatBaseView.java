/*
 * Declares what a group chat screen must handle on top of ChatView: showing and refreshing room
 * info, member count, background image and recommend state, and reacting to join, room load
 * success or failure, room closure and finishing.
 */
package com.solrino.im.chat.chatroom.groupchat;

import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.base.ChatView;

public interface GroupChatBaseView extends ChatView {

	/**
	 * 显示房间信息
	 */
	void showRoomInfo(DataChatRoomInfo roomInfo, boolean justEntered);

	void onJoinSuccess();
	/**
	 * 显示空状态
	 */
	void showEmptyState();

	/**
	 * 刷新房间信息
	 */
	void refreshRoomInfo();

	/**
	 * 设置成员数量显示
	 */
	void setOnlineCount(int memberNum);

	/**
	 * 显示吐司
	 */
	void showBackgroundImage(String messageInfoById);

	/**
	 * 当房间关闭时回调
	 */
	void onRoomClosed();

	/**
	 * 关闭界面
	 */
	void finish();

	/**
	 * 设置推荐按钮状态
	 */
	void setRecommendState(boolean recommend);


	/**
	 * 房间加载成功后的回调
	 */
	void onRoomLoaded();

	/**
	 * 房间加载失败
	 */
	void onRoomLoadFailed();

}
