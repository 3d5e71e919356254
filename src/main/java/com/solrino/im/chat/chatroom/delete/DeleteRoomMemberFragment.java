/*
 * Shows a chat room's members, other than the current user, under a tip row, and lets the user
 * tick up to ten of them and remove them after a confirmation dialog. The fragment asks
 * MemberPresenter for pages of members, and the presenter hands them back through the MemberView
 * callbacks. MemberListAdapter tracks which rows are ticked. The title bar's right button stays
 * disabled until something is ticked, and confirming joins the ticked ids and asks the presenter
 * to delete them. After a successful delete the list is reloaded from page 1, and leaving the page
 * reports RESULT_OK to the caller.
 */
package com.solrino.im.chat.chatroom.delete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import resources.R;
import com.solrino.base.baseclass.PageStateView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.live.network.entity.data.DataLogin;
import logging.Logger2;
import listener.ViewClickListener;
import chatroom.ChatRoomMemberItem;

import java.util.List;

/**
 * 删除聊天室成员页面
 */
public class DeleteRoomMemberFragment extends BaseListMVPFragment<MemberPresenter, MemberListAdapter>
        implements MemberView, MemberListAdapter.OnItemCheckedListener {

    private static final String LOG_TAG = "DeleteRoomMemberFragmen";
    public static final String SESSION_ID_KEY = "SESSION_ID";
    public static final String PAGE_TAG = "Android_DeleteRoomMemberFragment";
    /**
     * Chat room id from the launch arguments. It is read in onPreInflate and passed to each
     * presenter load and delete call in this file.
     */
    private long sessionId;
    /**
     * Set once a delete succeeds and never reset, so both the back key and the title bar's back
     * button return RESULT_OK on exit.
     */
    private boolean memberDeleted = false;

    @Override
    protected MemberListAdapter createAdapter() {
        return new MemberListAdapter();
    }

    @Override
    protected MemberPresenter createPresenter() {
        return new MemberPresenter();
    }


    @Override
    public boolean onBackKeyPressed() {
        Logger2.info(LOG_TAG, "onBackKeyPressed");
        if (memberDeleted) {
            getActivity().setResult(Activity.RESULT_OK);
        }
        getActivity().finish();
        return true;
    }

    @Override
    protected PageStateView getMvpView() {
        return this;
    }

    @Override
    protected void onPostInflate(ViewGroup inflate, Bundle savedInstanceState) {
        super.onPostInflate(inflate, savedInstanceState);
        // 显示右侧按钮
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setTiteTextView(getResources().getString(R.string.im_delete_room_member));

        // 默认不可点击
        titleBar.setRightEnabled(false);
        titleBar.setRightTextColor(R.color.color_9B9898);
        titleBar.setRightTextView(getResources().getString(R.string.im_delete_room_member_finish_disable));

        // 点击完成，弹出删除确认框
        titleBar.setRightOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showDeleteConfirmDialog();
            }
        });

        // 点击返回，如果发生删除，返回RESULT_OK
        titleBar.setLeftOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (memberDeleted) {
                    getActivity().setResult(Activity.RESULT_OK);
                }
                getActivity().finish();
            }
        });

        TextView emptyTV = emptyView.findViewById(R.id.empty_tv);
        emptyTV.setText(getString(R.string.im_delete_chat_room_member_empty_text));

        // The adapter reports each tick change here so the finish button can follow the selected
        // count.
        getAdapter().setListener(this);

        setRefreshEnabled(false);
        // Starts from page 1. Later pages come through onLoadMore, which reuses the presenter's
        // page counter.
        getPresenter().reloadMembers(sessionId);
    }

    @Override
    protected void onPreInflate(ViewGroup inflate, Bundle savedInstanceState) {
        super.onPreInflate(inflate, savedInstanceState);
        // Bundle.getLong yields 0 when the key is missing. The first load in onPostInflate reads
        // this field, so it relies on this assignment running first.
        sessionId = getArguments().getLong(SESSION_ID_KEY);
    }

    /**
     * Deleting only happens from the confirm button. No cancel listener is set, so cancelling
     * leaves the selection as it is.
     */
    private void showDeleteConfirmDialog() {
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitleIntRes(R.string.im_delete_room_member_dialog_title);
        dialog.setMessge(R.string.im_delete_room_member_dialog_msg);
        dialog.getMsgTv().setTextColor(getResources().getColor(R.color.color_989A9B));
        dialog.setConfirmBtnText(R.string.im_delete_room_member_confirm)
                .setCancelBtnText(R.string.hand_slipped)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        submitDelete();
                    }
                });
        dialog.show();
    }

    @Override
    public void onLoadMore() {
        // Fetches whatever page the presenter's counter points at. The counter advances only after
        // a non-empty page, so an empty or failed page is asked for again next time.
        getPresenter().loadMembers(sessionId);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadComplete() {
        // The presenter calls this once a page comes back empty, which marks the end of paging.
        setRetryEnabled(false);
    }

    @Override
    public void showMembers(List<ChatRoomMemberItem> memberInfo, boolean append) {
        // A null or empty first page clears the list. setDataList also drops the current selection.
        if (append){
            // 加载更多时追加数据，保留原数据不清空
            getAdapter().addItemsDeprecated(memberInfo);
        }else{
            if (memberInfo == null || memberInfo.isEmpty()) {
                getAdapter().clearData();
            } else {
                getAdapter().setDataList(memberInfo);
            }
        }

    }

    @Override
    public void onMemberDeleted() {
        // The presenter has already cleared the list. Reloading resets the page counter to 1, and
        // the refilled first page goes through setDataList, which drops the old selection, so the
        // finish button is put back to disabled to match.
        memberDeleted = true;
        getPresenter().reloadMembers(sessionId);
        // 重置完成按钮
        updateFinishButton(0);
    }

    private void submitDelete() {
        MemberListAdapter memberListAdapter = (MemberListAdapter) this.getAdapter();
        List<ChatRoomMemberItem> selectedMembers = memberListAdapter.getSelectedMembers();

        // With nothing selected, no delete request is sent.
        if (selectedMembers == null || selectedMembers.isEmpty()){
            return;
        }

        // Builds a comma-separated id list: selected ids 11, 25 and 40 give "11,25,40", and the
        // first id gets no leading comma.
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < selectedMembers.size(); i++) {
            ChatRoomMemberItem memberItem = selectedMembers.get(i);
            DataLogin data = memberItem.getMemberInfo();
            long id = data.getId();
            if (i == 0) {
                idBuilder.append(id);
            } else {
                idBuilder.append(",").append(id);
            }
        }
        String memberIdStr = idBuilder.toString();
        // 删除选中的成员
        getPresenter().deleteMembers(sessionId, memberIdStr);
    }

    @Override
    public void onCheckedChanged(MemberListAdapter.MemberViewHolder groupViewHolder, boolean isChecked, int groupPosition) {
        // Uses the adapter's running count rather than isChecked, so the label shows the total
        // selected, not just this row's state.
        updateFinishButton(getAdapter().getSelectedCount());
    }

    /**
     * Zero or less disables the button with the grey text. Any positive count enables it in the
     * highlight colour and formats the count into the label; for example, 3 selected fills 3 into
     * the enabled string.
     */
    private void updateFinishButton(int selectCount) {
        if (selectCount <= 0) {
            titleBar.setRightEnabled(false);
            titleBar.setRightTextColor(R.color.color_9B9898);
            titleBar.setRightTextView(getResources().getString(R.string.im_delete_room_member_finish_disable));
        } else {
            titleBar.setRightEnabled(true);
            titleBar.setRightTextColor(R.color.color_FF8383);
            titleBar.setRightTextView(getResources().getString(R.string.im_delete_room_member_finish_enable, selectCount));
        }
    }

    /**
     * Launches inside ContainerActivity with a request code, so the caller can receive RESULT_OK
     * under requestCode once members were removed.
     */
    public static final void startForResult(Activity activity, long sessionId, int requestCode) {

        Bundle bundle = new Bundle();
        bundle.putLong(SESSION_ID_KEY, sessionId);
        ContainerActivity.launchForResult(activity, DeleteRoomMemberFragment.class, bundle, requestCode);
    }

    /**
     * Takes the same arguments as startForResult but launches without a request code, so the
     * caller gets no result back.
     */
    public static final void startFromContext(Context context, long sessionId) {
        Bundle bundle = new Bundle();
        bundle.putLong(SESSION_ID_KEY, sessionId);
        ContainerActivity.launch(context, DeleteRoomMemberFragment.class, bundle);
    }
}
