/*
 * Hosts a draggable private-chat dialog whose work is driven by a PrivateChatPresenter, which also
 * calls back into it as the view. The arguments bundle is copied into an Intent to start the chat,
 * load the relation and load local messages, and it may also focus the input and show the
 * keyboard. Presenter callbacks then store the loaded user info and switch the shop and follow
 * controls. A remark edited in EditUserRemarkNameActivity comes back through request code 999 and
 * retitles the dialog. User info is loaded once on the first resume, messages are reloaded on
 * every pause, and the keyboard helper is released on destroy.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.chat.base.BaseChatListDialogFragment;
import com.solrino.im.chat.base.ChatInputBar;
import com.solrino.im.utils.ChatKeyBoardHelper;

import app.core.ServiceLocator;

/**
 * 会话弹窗页，在弹窗中展示聊天消息列表和底部输入框。
 *
 * @see BaseChatListDialogFragment
 */
public class ChatSessionDialogFragment extends BaseChatListDialogFragment
        implements KilaChatListView {

    /**
     * Stays null until onUserInfoLoaded runs, and onShopClick does nothing while it is null.
     */
    private PrivateMsgUserInfo userInfo;
    /**
     * Guards onResume so loadUserInfo runs only once per fragment instance, not on every return to
     * the foreground.
     */
    private boolean sessionInitialized;
    private ChatKeyBoardHelper keyboardHelper;

    @Override
    public boolean isDraggable() {
        return true;
    }

    @Override
    protected PrivateChatPresenter createPresenter() {
        return new PrivateChatPresenter();
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    private PrivateChatPresenter getChatPresenter() {
        return (PrivateChatPresenter) getPresenter();
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // initChat takes an Intent, so the bundle is wrapped to reuse the same extras keys that
        // setSessionArguments writes.
        Intent intent = new Intent();
        intent.putExtras(arguments);
        getChatPresenter().initChat(intent);
        getChatPresenter().loadRelation();
        getChatPresenter().loadLocalMessages();
        // Reads the flag that setSessionArguments stores from its showKeyboard parameter.
        boolean autoShowKeyboard = intent.getBooleanExtra("chat_session_mode", false);
        setChatTitle(intent.getStringExtra("chat_session_nickname"));
        if (autoShowKeyboard) {
            // Focus and keyboard are deferred by 200 ms, and the context check skips the keyboard
            // if the fragment has detached by then.
            inputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputLayout.getEditText().requestFocus();
                    if (getContext() != null) {
                        KeyboardUtils.showKeyboard(getContext(), inputLayout.getEditText());
                    }
                }
            }, 200);
        }
    }

    @Override
    protected void onMoreClick() {
        super.onMoreClick();
        getChatPresenter().showMoreMenu();
    }

    @Override
    public ChatInputBar getInputLayout() {
        return inputLayout;
    }

    @Override
    public void setFloatViewVisible(boolean visible) {
        // The visible flag switches the shop control, not the follow control.
        if (visible) {
            setShopVisibility(View.VISIBLE);
        } else {
            setShopVisibility(View.GONE);
        }
    }

    @Override
    public void setGoodsShopVisible(boolean show) {
        // Showing the follow control also resets it to unselected, so setGoodsCardVisible later
        // decides its selected state.
        if (show) {
            setFollowVisibility(View.VISIBLE);
            setFollowSelected(false);
        } else {
            setFollowVisibility(View.GONE);
        }
    }

    @Override
    public void setGoodsCardVisible(boolean show) {
        setFollowSelected(show);
    }

    @Override
    protected void onShopClick() {
        if (userInfo != null && userInfo.hasShopLink()) {
            JumpUtils.openLink(getActivity(), userInfo.getUserBrandStationResp().getLink());
        }
    }

    @Override
    protected void onFollowClick() {
        getChatPresenter().follow();
    }

    @Override
    protected void bindViews(View parentView) {
        super.bindViews(parentView);

        DataConfiguration configuration = ServiceLocator.getInstance()
                .getAccountService().getConfiguration();
        DataCommonConfiguration commonConfiguration = ServiceLocator.getInstance().getAccountService().getCommonConfiguration();
        if (null != commonConfiguration) {
            // Keeps the inherited isPopupEnabled default when no common configuration is
            // available.
            isPopupEnabled = commonConfiguration.isLetterWithDrawSwitch();
        }
        if (configuration != null) {
            // The voice/keyboard toggle is shown only when the configuration exists and reports
            // audio support.
            inputLayout.getIVKeyOrBoard().setVisibility(configuration.isAudioSupport()
                    ? View.VISIBLE : View.GONE);
        } else {
            inputLayout.getIVKeyOrBoard().setVisibility(View.GONE);
        }
        remarkIcon.setVisibility(View.VISIBLE);
        remarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChatPresenter().openRemarkEditorFragment(ChatSessionDialogFragment.this);
            }
        });
        // decorView stays null when the dialog or its window does not exist yet, and the helper
        // then receives null.
        View decorView = null;
        if (getDialog() != null && getDialog().getWindow() != null) {
            decorView = getDialog().getWindow().getDecorView();
        }
        keyboardHelper = new ChatKeyBoardHelper(getActivity(), inputLayout, recyclerView, decorView);
    }

    /**
     * 设置 Fragment 参数
     *
     * @param sessionId 会话 ID
     * @param targetUid 目标用户 ID
     * @param nickname 用户昵称
     * @param showKeyboard 是否显示键盘
     */
    public void setSessionArguments(
            long sessionId, long targetUid, String nickname, boolean showKeyboard) {
        Bundle args = new Bundle();
        args.putLong("chat_session_id", sessionId);
        args.putLong("chat_session_target_uid", targetUid);
        args.putString("chat_session_nickname", nickname);
        args.putBoolean("chat_session_mode", showKeyboard);
        setArguments(args);
    }

    @Override
    public void onUserInfoLoaded(PrivateMsgUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onRefreshMessages() {
        adjustTitleWidth();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The dialog window is neither resized nor panned when the soft keyboard opens.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code that EditUserRemarkNameActivity.start and startFromFragment use.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            String remark = data.getStringExtra("result_data");
            getChatPresenter().setRemarkNameText(remark);
            // An empty remark clears the custom title, so the presenter's nickname is shown again.
            setChatTitle(TextUtils.isEmpty(remark) ? getChatPresenter().getNickname() : remark);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (keyboardHelper != null) {
            // Null check covers a destroy that happens before bindViews has created the helper.
            keyboardHelper.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getChatPresenter().reloadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!sessionInitialized) {
            getChatPresenter().loadUserInfo();
            sessionInitialized = true;
        }
    }
}
