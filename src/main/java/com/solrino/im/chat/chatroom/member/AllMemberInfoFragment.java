/*
 * Shows every member of a chat room in a five-column grid that loads more pages as the user
 * scrolls, and is hosted in ContainerActivity through start(). start() puts the room info in the
 * arguments, and createContentView reads it back, builds the views and asks
 * ChatRoomMemberPresenter for the first page. The presenter then sends the growing member list,
 * the total count and the load-more state back through the ChatRoomMemberView methods. The
 * loadingMore flag makes each loadMore end the list's loading footer once. A click on tv_right
 * opens an option dialog: the group leader can recommend or unrecommend and report, and other
 * users can only report.
 */
package com.solrino.im.chat.chatroom.member;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jump.JumpServiceHub;
import resources.R;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.utils.DialogUtils;
import com.solrino.common.view.LiveDialog;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.bean.DataChatRoomMember;
import com.solrino.im.chat.chatroom.groupchat.MemberAdapter;
import com.solrino.ui.recycleview.XRecyclerView;

import java.util.List;

public class AllMemberInfoFragment extends BaseMVPFragment<ChatRoomMemberPresenter>
		implements ChatRoomMemberView, View.OnClickListener {

	private static final String TAG = "AllMemberInfoFragment";
	public static final String PAGE_ID = "Android_AllMemberInfoFragment";
	public static final String KEY_SESSION_ID = "session_id";

	private View rootView;
	private XRecyclerView recyclerView;
	private MemberAdapter memberAdapter;
	private TitleBar titleBar;
	private boolean loadingMore;

	private DataChatRoomInfo chatRoomInfo;

	private void readArguments() {
		// chatRoomInfo is null when the key is absent, and the later getId() calls would then
		// throw.
		chatRoomInfo = (DataChatRoomInfo) getArguments().getSerializable(KEY_SESSION_ID);
	}

	private void loadFirstPage() {
		// refreshMembers resets the presenter's paging to page 1 before it requests.
		getPresenter().refreshMembers(chatRoomInfo.getId());
	}

	private void initViews() {
		titleBar = (TitleBar) rootView.findViewById(R.id.tb_title_bar);
		titleBar.setTiteTextView(getString(R.string.im_chat_room_all_member_title));

		recyclerView = (XRecyclerView) rootView.findViewById(R.id.rv_chat_room_all_member);
		// Only load-more paging is used, so onRefresh in the loading listener and the view method
		// are both empty.
		recyclerView.setPullRefreshEnabled(false);
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
		recyclerView.setLayoutManager(layoutManager);

		// Each cell gets 7.5dp on the left and right and 9dp on the top and bottom, converted to
		// pixels for this device.
		int dp7_5MemberSpacing = DensityUtils.dpToPx(getContext(), 7.5f);
		int dp9MemberSpacing = DensityUtils.dpToPx(getContext(), 9f);
		recyclerView.addItemDecoration(new SpacingDecoration(dp7_5MemberSpacing,dp9MemberSpacing,dp7_5MemberSpacing,dp9MemberSpacing));
		memberAdapter = new MemberAdapter(getContext());
		memberAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				List<DataChatRoomMember> members = memberAdapter.getMembers();
				// Adapter positions are shifted by one here: position 1 maps to members.get(0),
				// and position 0 or anything past members.size() is ignored.
				if (position < 1 || position > members.size()) {
					return;
				}
				DataChatRoomMember user = members.get(position - 1);
				if (user == null) {
					return;
				}
				JumpServiceHub.getInstance().getPersonJumpService().launchUserProfile(getContext(),user.getId());
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		recyclerView.setAdapter(memberAdapter);

		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// This sets loadingMore and asks for the next page at the presenter's current
				// pageIndex.
				AllMemberInfoFragment.this.loadMore();
			}

		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The title bar background alpha follows each vertical scroll delta.
				titleBar.setTitleBarBgAlphaByDy(dy);
			}
		});
	}

	/**
	 * DataChatRoomInfo goes in the Bundle as a Serializable under KEY_SESSION_ID, which
	 * readArguments reads back when the fragment builds its view.
	 */
	public static final void start(Context context, DataChatRoomInfo chatRoomInfo) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_SESSION_ID, chatRoomInfo);
		ContainerActivity.startContainer(context, AllMemberInfoFragment.class, bundle);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The arguments must be read first because loadFirstPage uses chatRoomInfo.getId(). The
		// views are built before the request so that memberAdapter exists when results arrive.
		readArguments();
		rootView = inflater.inflate(R.layout.im_fragment_chat_room_all_member, container, false);
		initViews();
		loadFirstPage();
		return rootView;
	}

	@Override
	public DataChatRoomInfo getChatRoomInfo() {
		return chatRoomInfo;
	}

	@Override
	public void showMembers(List<DataChatRoomMember> members) {
		// A null or empty list leaves the current grid as it is. The presenter passes its full
		// list, so a non-empty call replaces all the adapter's content.
		if (members == null || members.isEmpty()) {
			return;
		}
		memberAdapter.setMembers(members);
	}

	@Override
	protected ChatRoomMemberPresenter createPresenter() {
		return new ChatRoomMemberPresenter();
	}

	@Override
	public void disableLoadMore() {
		// The presenter calls this when a page returns no members, so no more onLoadMore callbacks
		// fire.
		recyclerView.setLoadingMoreEnabled(false);
	}

	@Override
	public void onLoadMoreComplete() {
		// The first page also ends in onLoadMoreComplete, but then loadingMore is false and this
		// does nothing. Only a request started by loadMore closes the footer.
		if (loadingMore) {
			recyclerView.loadMoreComplete();
			loadingMore = false;
		}
	}

	@Override
	public void updateMemberCount(int count) {
		// A count of 0 or less keeps the plain title; a count of 120 gives the title followed by
		// "(120)".
		if (count > 0) {
			titleBar.setTiteTextView(getString(R.string.im_chat_room_all_member_title) + "(" + count + ")");
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void loadMore() {
		// The flag is set before the request so that the presenter's onLoadMoreComplete callback
		// finds it true.
		loadingMore = true;
		getPresenter().loadMembers(chatRoomInfo.getId());
	}

	@Override
	protected BaseView createViewCallback() {
		return this;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tv_right) {
			// 房主/群主身份显示
			if (chatRoomInfo.isGroupLeader()) {
				showOwnerOptions();
			} else {
				showMemberOptions();
			}
		}
	}

	/**
	 * 房主显示管理选项
	 */
	private void showOwnerOptions() {
		final LiveDialog liveDialog = new LiveDialog(getContext());
		// The first label depends on isHot: a hot room offers cancel recommend, and any other room
		// offers recommend.
		liveDialog.addSimpleItems(new String[] {
						chatRoomInfo.isHot() ? getString(R.string.im_cancel_recommend) :
								getString(R.string.im_more_options_recommend),
						getString(R.string.report)
				},
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An id of 0 opens the recommend confirmation, 1 reports the room owner
						// for this room, and any other id only dismisses.
						switch (v.getId()) {
						case 0:
							// 推荐/取消推荐
							confirmRecommendToggle();
							break;
						case 1:
							getPresenter().reportMember(chatRoomInfo.getOwnerId(),chatRoomInfo.getId());
							break;
						default:
							break;
						}
						liveDialog.dismiss();
					}
				});
		liveDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (liveDialog != null) {
					liveDialog.dismiss();
				}
			}
		});

		DialogUtils.show(liveDialog);
		liveDialog.showDialog(true);
	}

	/**
	 * 群成员显示选项
	 */
	private void showMemberOptions() {
		final LiveDialog liveDialog = new LiveDialog(getContext());
		liveDialog.addSimpleItems(new String[] {getString(R.string.report)}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPresenter().reportMember(chatRoomInfo.getOwnerId(),chatRoomInfo.getId());
				liveDialog.dismiss();
			}
		});
		liveDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (liveDialog != null) {
					liveDialog.dismiss();
				}
			}
		});
		DialogUtils.show(liveDialog);
		liveDialog.showDialog(true);
	}

	/**
	 * 确认推荐 / 取消推荐
	 */
	private void confirmRecommendToggle() {
		// isHot is captured once so that the message and the request match. Confirming asks for
		// the opposite state, for example isHot true leads to setRecommend(false).
		final boolean isHot = chatRoomInfo.isHot();
		CommonUseDialog dialog = new CommonUseDialog(getContext());
		if (!isHot) {
			dialog.setMessge(R.string.im_confirm_recommend_chat_room);
		} else {
			dialog.setMessge(R.string.im_confirm_unrecommend_chat_room);
		}
		dialog.hideTitleView().setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
			@Override
			public void onConfirmClick(View v) {
				getPresenter().setRecommend(!isHot);
			}
		});
		dialog.show();
	}

	/**
	 * The decoration is an inner class because it reads the fragment's recyclerView and context.
	 */
	public class SpacingDecoration extends RecyclerView.ItemDecoration {

		private int left;
		private int top;
		private int right;
		private int bottom;

		public SpacingDecoration(int space) {
			this.left = space;
			this.right = space;
			this.top = space;
			this.bottom = space;
		}

		public SpacingDecoration(int left,int top,int right,int bottom){
			this.left = left;
			this.right = right;
			this.top = top;
			this.bottom = bottom;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view,
								   RecyclerView parent, RecyclerView.State state) {
			int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
			int total = parent.getAdapter().getItemCount();
			// i is the position of the last header, for example 0 when there is one header.
			int i = recyclerView.getAllHeaderCount()-1;
			// The last adapter item is checked first and gets a 30dp bottom margin. Header
			// positions get no vertical spacing, and every other cell gets all four spacings.
			if(pos == total -1){
				outRect.bottom = DensityUtils.dpToPx(AllMemberInfoFragment.this.getContext(),30f);
				outRect.left = left;
				outRect.right = right;
				outRect.top = top;
			}else if(pos <= i){
				outRect.bottom = 0;
				outRect.top = 0;
				outRect.left = left;
				outRect.right = right;
			}else{
				outRect.bottom = bottom;
				outRect.left = left;
				outRect.right = right;
				outRect.top = top;
			}


		}
	}
}
