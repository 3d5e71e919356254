/*
 * Group chat room screen shown as a dialog fragment: it acts as the view for a GroupChatPresenter,
 * passing its arguments in and reacting to the presenter's callbacks. Room info enters through
 * setChatRoomInfo, which stores it in the fragment arguments that handleArguments later copies
 * into an Intent for the presenter. Callbacks switch between the join button and the input bar,
 * update the custom center title with the room name and onlooker count, and open confirm dialogs
 * that either dismiss this fragment or ask the presenter to join. bindViews must run before
 * setChatTitle or setOnlineCount, because it creates the title views those methods write to.
 */
package com.solrino.im.chat.chatroom.groupchat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import click.ViewClickListener;
import resources.R;
import app.time.QuantityStrings;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoader2;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.im.chat.base.BaseChatListDialogFragment;
import com.solrino.im.chat.base.ChatInputBar;

/**
 * 群聊页面
 */
public class GroupChatDialogFragment extends BaseChatListDialogFragment implements GroupChatBaseView {

    private TextView titleView2;

    private View joinView;

    private TextView onlookerView;

    private View centerView;

    /**
     * Stores the room info as a Serializable under "group_chat_info"; it only reaches the
     * presenter once the base class hands these arguments to handleArguments.
     */
    public void setChatRoomInfo(DataChatRoomInfo roomInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("group_chat_info", roomInfo);
        setArguments(bundle);
    }

    @Override
    protected GroupChatPresenter createPresenter() {
        return new GroupChatPresenter();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // The presenter reads its input from an Intent, so the bundle's extras are copied into an
        // empty one.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getGroupChatPresenter().handleIntent(intent);
    }

    /**
     * The cast holds because createPresenter returns a GroupChatPresenter; if that presenter type
     * changes, this throws ClassCastException.
     */
    private GroupChatPresenter getGroupChatPresenter() {
        return (GroupChatPresenter) getPresenter();
    }

    @Override
    public ChatInputBar getInputLayout() {
        return inputLayout;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        joinView = rootView.findViewById(R.id.tv_join_chat_room);
        joinView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                getGroupChatPresenter().onJoinClicked();
            }
        });
        // Inflated without a parent and given to the base class as its center title; titleView2
        // and onlookerView live inside this view.
        centerView = LayoutInflater.from(getContext()).inflate(R.layout.im_layout_group_chat_intput_center_view, null);
        titleView2 = centerView.findViewById(R.id.tv_title);
        onlookerView = centerView.findViewById(R.id.tv_onlooker);
        setCenterTitleView(centerView);
        titleView2.setSelected(true);
    }

    @Override
    public void refreshRoomInfo() {

    }

    @Override
    public void setRecommendState(boolean recommend) {
        // The send status is recorded every time, but while the user is typing the input's enabled
        // state is left alone. For example, recommend=false during typing keeps the input enabled.
        inputLayout.setmSendStatus(recommend);
        if (inputLayout.getIsInputing()) {
            return;
        } else if (recommend) {
            inputLayout.enableInput();
        } else {
            inputLayout.disableInput();
        }
    }

    @Override
    public void showBackgroundImage(String message) {
        // A null or empty image address hides the background; otherwise the image loads at size
        // 465 and is shown.
        if (!TextUtils.isEmpty(message)) {
            ImageLoader2.getInstance().load(backgroundImage, message, ImageOptions.create().size(465));
            backgroundImage.setVisibility(View.VISIBLE);
        } else {
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // Closes the whole host activity, not just this dialog.
        getActivity().finish();
    }

    @Override
    public void setChatTitle(String title) {
        titleView2.setText(title);
    }

    @Override
    public void showEmptyState() {
        // Single-button dialog; confirming dismisses this fragment.
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessge(R.string.chat_room_be_disslutioned)
              .hideTitleView()
              .justShowConfirmBtn()
              .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                  @Override
                  public void onConfirmClick(View view) {
                      dismiss();
                  }
              });
        dialog.show();
    }

    @Override
    public void onRoomLoaded() {
        joinView.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
        // Input is disabled only when the room is silenced and the user is not an honored guest,
        // group leader or room owner. An ordinary member in a silenced room gets disabled input; a
        // group leader does not. Null room info skips the check.
        if (null != chatRoomInfo && chatRoomInfo.isSilence() && !chatRoomInfo.isHonoredGuest() && !chatRoomInfo.isGroupLeader() && !chatRoomInfo.isRoomOwner()) {
            setRecommendState(false);
        }
    }

    @Override
    public void onRoomLoadFailed() {
        if (null == chatRoomInfo) {
            return;
        }
        // The rule dialog is shown only while the fragment is attached, alive and visible and its
        // activity is not finishing. The "is_first_enter_guard_chat" preference is cleared only
        // when the dialog is actually shown.
        Dialog dialog = new FirstEnterMyGuardChatDialog(getContext(), chatRoomInfo.getChatRoomRule());
        if (!isDetached() && !isDestroyedState() && !isHidden() && null != getActivity() && !getActivity().isFinishing()) {
            dialog.show();
            SpUtils.put(getContext(), "is_first_enter_guard_chat", Boolean.FALSE);
        }
    }

    @Override
    public void showRoomInfo(DataChatRoomInfo roomInfo, boolean isQuery) {
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        // The group name is put into the hint text, so roomInfo must be non-null; confirming asks
        // the presenter to join.
        dialog.setMessge(String.format(getString(R.string.im_join_group_hint_msg), roomInfo.getGroupName()))
                .hideTitleView()
                .setConfirmBtnText(R.string.im_common_join)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getGroupChatPresenter().joinChatRoom();
                    }
                });
        dialog.show();
    }

    @Override
    public void onJoinSuccess() {
        joinView.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
    }

    @Override
    public void setOnlineCount(int onlineCount) {
        // A positive count shrinks the title to 16 and shows the plural onlooker text, with the
        // count passed as both quantity and format argument (3 gives the plural form for 3 showing
        // "3"). Zero restores size 18 but leaves the onlooker view as it was; negative counts
        // change nothing.
        if (onlineCount > 0) {
            titleView2.setTextSize(16);
            onlookerView.setVisibility(View.VISIBLE);
            String drawableValue = QuantityStrings.quantityStringInt(getContext(), R.plurals.im_chat_room_onlookers, onlineCount, onlineCount);
            onlookerView.setText(drawableValue);
        } else if (onlineCount == 0) {
            titleView2.setTextSize(18);
        }
    }

    @Override
    public void onRoomClosed() {
        // Same single-button pattern as showEmptyState, with the removed-from-room message.
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setMessge(R.string.im_has_beremoved_chat_room)
                .hideTitleView()
                .justShowConfirmBtn()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        dismiss();
                    }
                });
        dialog.show();
    }
}
