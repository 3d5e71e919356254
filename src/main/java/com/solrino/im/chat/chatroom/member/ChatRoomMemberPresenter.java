/*
 * Loads a chat room's members in pages of 50 through ChatRoomManager, gathers every page into one
 * list and pushes that list to ChatRoomMemberView. It also changes the room's recommend state and
 * reports the room. pageIndex starts at 1, refreshMembers sets it back to 1, and it only advances
 * when a page returns members. Each callback first checks whether the view is still attached
 * before it touches the view.
 */
package com.solrino.im.chat.chatroom.member;

import com.solrino.base.baseclass.mvp.BaseMvpLifecycle;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.bean.DataChatRoomMemeberList;
import com.solrino.im.bean.ResponseChatRoomMembers;
import com.solrino.sharedbox.dynamic.ReportHelper;

import java.util.ArrayList;
import java.util.List;

import api.PersonalWorksView;
import log.Logger2;
import chatroom.ChatRoomManager;
import resources.R;

public class ChatRoomMemberPresenter extends BaseMvpLifecycle<ChatRoomMemberView> {

	private static final int PAGE_SIZE = 50;
	private static final String TAG = "ChatRoomMemberAllPresen";

	private int pageIndex = 1;
	private List<DataChatRoomMember> members = new ArrayList<>();

	/**
	 * 设置推荐
	 */
	public void setRecommend(final boolean recommend) {
		// Without room info the call returns and no request is made.
		final DataChatRoomInfo roomInfo = getViewModel().getChatRoomInfo();
		if (roomInfo == null) {
			return;
		}
		ChatRoomManager.getInstance().recommendChatRoom(roomInfo.getId(), recommend , getViewModel().getTrackingPageName(),
				new BaseResponseObserver<ResponseNoData>() {
					@Override
					public void onErrorResult(Throwable e) {
					}

					@Override
					public void onSuccess(ResponseNoData result) {
						if (isViewModelEmpty()) {
							return;
						}
						if (result.isSuccess()) {
							if (recommend) {
								// A successful recommend sets status to 0, and a successful cancel
								// sets it to 1. The change is made in place on the
								// DataChatRoomInfo the view returned, and only after the response
								// reports success.
								roomInfo.setStatus(0);
								showToastRes(R.string.im_recommend_success);
							} else {
								roomInfo.setStatus(1);
								showToastRes(R.string.im_unrecommend_success);
							}
						}
					}
				});
	}

	public void refreshMembers(long id) {
		pageIndex = 1;
		loadMembers(id);
	}

	/**
	 * 获取房间成员
	 *
	 * @param id
	 *            房间ID
	 */
	public void loadMembers(long id) {
		// This requests page pageIndex with 50 per page; after two non-empty pages, pageIndex is
		// 3.
		ChatRoomManager.getInstance().getMembers(id, pageIndex, PAGE_SIZE, AllMemberInfoFragment.PAGE_ID, PersonalWorksView.MEMBER_LIST_TYPE, new BaseResponseObserver<ResponseChatRoomMembers>() {
			@Override
			public void onErrorResult(Throwable e) {
				// A failed request only closes any load-more footer that is showing.
				if (isViewModelEmpty()) {
					return;
				}
				getViewModel().onLoadMoreComplete();
			}

			@Override
			public void onSuccess(ResponseChatRoomMembers result) {
				if (isViewModelEmpty()) {
					Logger2.info(TAG, "loadMoreMemberData ui destroyed");
					return;
				}

				if (result != null && result.isSuccess()) {
					DataChatRoomMemeberList memberList = result.getData();
					// The total from each response updates the title count.
					int total = memberList.getTotal();
					getViewModel().updateMemberCount(total);
					List<DataChatRoomMember> data = memberList.getMembers();
					// A non-empty page moves to the next page, adds its members and sends the
					// whole list. An empty or null page turns off load-more instead.
					if (data != null && !data.isEmpty()) {
						pageIndex++;
						members.addAll(data);
						getViewModel().showMembers(members);
					} else {
						getViewModel().disableLoadMore();
					}
					getViewModel().onLoadMoreComplete();
				} else {
					Logger2.info(TAG, "loadMoreMemberData response empty");
					getViewModel().onLoadMoreComplete();
				}
			}
		});
	}

	public void reportMember(long roomOwnerId,long roomId){
		// The report uses the room owner's id and the room id.
		ReportHelper.reportBizType54(getAttachedContext(),roomOwnerId,roomId);
	}
}
