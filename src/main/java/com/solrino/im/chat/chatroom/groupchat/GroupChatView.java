/*
 * Declares the view contract for a group chat details screen on top of BaseView: member list and
 * count, hot, share and recommend states, a loading indicator, starting a share with room and
 * tracking parameters, and its request page name.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.share.DataShareInfo;
import com.solrino.im.bean.DataChatRoomMember;

import java.util.List;

public interface GroupChatView extends BaseView {

	void showMembers(List<DataChatRoomMember> result);

	void setMemberCount(int total);

	void setHotState(boolean hot);

	void setShareEnabled(boolean b);

	void setRecommendEnabled(boolean b);

	void showLoading();

	void hideLoading();

	void shareChatRoom(Context context, boolean hot , long pid, long shareUserId , int faceType, 
			int classify, DataShareInfo info ,int from, String reqPage, long uxId, int classification);

	String getRequestPage();
}
