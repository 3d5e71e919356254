/*
 * Private one-to-one chat screen built on the base chat list activity and driven by a
 * PrivateChatPresenter. The static starters check the target id, pack session id, target uid,
 * nickname, mode and optional flags into an intent, which handleIntent later reads to set the
 * title and initialise the presenter. The presenter's results come back through the
 * KilaChatListView callbacks, which toggle the follow and shop controls, show a goods card above
 * the input area and hand over the user info that feeds the profile float view. The first resume
 * loads relation and local messages, every resume reloads user info, and every pause reloads
 * messages. Leaving through either back path returns the last message with result code 102.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import analytics.AnalyticsHelper;
import app.shared.AppContextHolder;
import net.melsatia.RequestInfoProvider;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.chat.base.BaseChatListActivity;
import com.solrino.im.chat.base.BaseChatListPresenter;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.view.IMDetailFloatView2;
import com.solrino.im.view.IMGoodsDetailFloatView;
import event.EventMessage;
import logging.Logger2;
import resources.R;
import app.core.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KilaChatListActivity extends BaseChatListActivity implements KilaChatListView {
    public static final String TAG = "KilaChatListActivity";
    public static final String REQUEST_PAGE = "Android_KilaChatListActivity";
    /**
     * A request code below zero makes the starters call startActivity, so the caller gets no
     * result back.
     */
    public static final int NO_REQUEST_CODE = -1;

    public static final String EXTRA_TARGET_UID = "chat_session_target_uid";

    public static final String EXTRA_SESSION_ID = "chat_session_id";

    public static final String EXTRA_NICKNAME = "chat_session_nickname";

    public static final String EXTRA_MODE = "chat_session_mode";

    /**
     * setChatResult stores the newest message under this key.
     */
    public static final String EXTRA_MSG_CONTENT = "chatMsgContent";
    /**
     * handleIntent reads this boolean and passes it to the adapter as the say-hello flag; it is
     * false when the extra is absent.
     */
    public static final String EXTRA_SAY_HELLO_EVENT = "talkerSayHelloEvent";
    private IMDetailFloatView2 floatView;

    private IMGoodsDetailFloatView goodsDetailFloatView;
    private RelativeLayout contentLayout;
    /**
     * Set on the first onResume, so relation and local messages load only once per activity
     * instance.
     */
    private boolean firstResumeDone;
    /**
     * Becomes true once the profile float view is visible after setData; from then on
     * showFloatViewIfNeeded does nothing.
     */
    private boolean notificationShown;
    /**
     * Holds the latest user info from onUserInfoLoaded; it stays null until the first load, and
     * while it is null onShopClick does nothing.
     */
    private PrivateMsgUserInfo userInfo;

    /**
     * Shows the open-notifications tip just below the title bar, but only when
     * shouldShowNotification allows it.
     */
    private void showOpenNotificationTips() {
        if (!shouldShowNotification()) {
            return;
        }
        View targetView = findViewById(R.id.rl_chat_list_title);
        // The work is posted so that it runs after the title bar is laid out and getY and
        // getHeight return measured values.
        targetView.post(() -> {
            // The anchor is the bottom edge of the title bar plus a 12 dp gap, in pixels of the
            // content frame; for example, a bar at y 0 with height 150 and a gap of 36 px gives
            // 186.
            int anchorHeightInContainerPx = (int) (targetView.getY() + targetView.getHeight()
                    + DensityUtils.dip2px(KilaChatListActivity.this, 12.0F));

            Intent intent = getIntent();
            // If the nickname extra is missing or empty, the tip gets an empty name.
            String anchorUserName = "";
            if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(EXTRA_NICKNAME))) {
                anchorUserName = intent.getStringExtra(EXTRA_NICKNAME);
            }

            OpenNotificationTipsView openNotificationTipsView = new OpenNotificationTipsView(KilaChatListActivity.this);
            openNotificationTipsView.show((FrameLayout) findViewById(android.R.id.content), anchorHeightInContainerPx, anchorUserName);

        });

    }


    /**
     * Builds a full-width, 100 dp tall goods card pinned to the parent bottom with 9 dp side
     * margins and a 62 dp bottom margin; contentLayout must already be set by initView.
     */
    private void addGoodsDetailFloatView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(100));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(DensityUtils.dpToPx(9), 0, DensityUtils.dpToPx(9), DensityUtils.dpToPx(62));
        goodsDetailFloatView = new IMGoodsDetailFloatView(this);
        contentLayout.addView(goodsDetailFloatView, params);
    }


    /**
     * Both back paths call this so that the caller receives the newest message; for three
     * messages, the one at index 2 is sent.
     */
    private void setChatResult() {
        Intent intent = new Intent();
        if (chatAdapter != null) {
            ArrayList<DataChatMsgContent> recArray = chatAdapter.getMessages();
            if (recArray != null && recArray.size() > 0) {
                intent.putExtra(EXTRA_MSG_CONTENT, recArray.get(recArray.size() - 1));
            }
        }
        // Code 102 is set even with no adapter or no messages, and then the intent carries no
        // message extra.
        setResult(102, intent);
    }

    /**
     * With a day of 86,400,000 ms, a time of 100,000,000 and an offset of +28,800,000, the sum is
     * 128,800,000, which floors to 86,400,000, and removing the offset gives 57,600,000, the local
     * midnight.
     */
    private long getTodayStartMillis() {
        // 获取当前的时间戳（毫秒）
        long currentTimeMillis = System.currentTimeMillis();

        // 计算时区偏移量（以毫秒为单位）
        TimeZone timeZone = TimeZone.getDefault();
        int timeZoneOffset = timeZone.getOffset(currentTimeMillis);

        // 计算本地时间的零点时间戳：加上时区偏移量按天取整，再减去时区偏移量
        return ((currentTimeMillis + timeZoneOffset) / (1000 * 60 * 60 * 24)) * (1000 * 60 * 60 * 24) - timeZoneOffset;
    }
    private boolean isNotificationShownToday() {
        // A missing key reads as 0L, which never equals a current day start, so the check is false
        // until a start time is stored; the Long is unboxed, so the comparison is by value.
        Long lastShowNotificationTime = (Long) SpUtils.get(this, "lastShowNotificationTime", 0L);
        return getTodayStartMillis() == lastShowNotificationTime;
    }

    /**
     * The tip shows only if system notifications are off, the tip hasn't already been recorded for
     * today and ChatManager's global switch is on.
     */
    private boolean shouldShowNotification() {
        return !isNotificationEnabled() && !isNotificationShownToday() && ChatManager.notificationTipsEnabled;
    }

    /**
     * This uses the application context from AppContextHolder, so it can be called without an
     * activity instance.
     */
    public static boolean isNotificationEnabled() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AppContextHolder.getInstance().getContext());
        return notificationManagerCompat.areNotificationsEnabled();
    }


    /**
     * 启动当前的聊天页面
     */
    public static void startChatActivity(final Context context, final long sessionId, final long targetId, final String nickName) {
        // The mode defaults to false, so the keyboard is not opened automatically on entry.
        startChatActivity(context, sessionId, targetId, nickName, false);
    }

    public static void startChatActivity(final Context context, final long sessionId, final long targetId, final String nickName, final boolean mode) {
        startChatActivityWithBundle(context, sessionId, targetId, nickName, mode, NO_REQUEST_CODE, null);
    }

    public static void startChatActivityForResult(final Context context, final long sessionId, final long targetId, final String nickName, final boolean mode, int requestCode) {
        startChatActivityWithBundle(context, sessionId, targetId, nickName, mode, requestCode, null);
    }

    /**
     * This is the common launcher behind the simpler overloads; it logs, builds the intent, starts
     * the activity and records the message_conversation analytics event.
     */
    public static void startChatActivityWithBundle(final Context context, final long sessionId, final long targetId, final String nickName,
                                                   final boolean mode, int requestCode, @Nullable Bundle bundle) {
        // A target id of zero or below shows an error toast and returns without starting the
        // activity or sending the analytics event.
        if (targetId <= 0) {
            ToastUtils.show(context.getString(R.string.im_param_error));
            return;
        }
        Logger2.info(TAG, "the nickname of this session is " + nickName + ", from = " + context.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(context, KilaChatListActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_TARGET_UID, targetId);
        intent.putExtra(EXTRA_NICKNAME, nickName);
        intent.putExtra(EXTRA_MODE, mode);
        // The caller's bundle is merged after the fixed extras, so any key it shares with them
        // replaces the fixed value.
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // When the caller provides request info, its channel travels as the source page.
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        // A result is requested only when the context is an Activity and the request code is zero
        // or above; every other case falls back to startActivity.
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        AnalyticsHelper.onEvent(context, "message_conversation");
    }

    /**
     * Same launch flow as startChatActivityWithBundle, plus a flag that asks for the chat guide
     * dialog.
     */
    public static void startChatActivityWithGuide(final Context context, final long sessionId, final long targetId, final String nickName,
                                                  final boolean mode, boolean isShowDialog, int requestCode) {
        if (targetId <= 0) {
            ToastUtils.show(context.getString(R.string.im_param_error));
            return;
        }
        Logger2.info(TAG, "the nickname of this session is " + nickName + ", from = " + context.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(context, KilaChatListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_TARGET_UID, targetId);
        intent.putExtra(EXTRA_NICKNAME, nickName);
        intent.putExtra(EXTRA_MODE, mode);
        // The guide dialog flag travels under its own literal key rather than one of the EXTRA_
        // constants.
        intent.putExtra("chat_is_show_char_guide_dialog", isShowDialog);
        intent.putExtras(bundle);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        AnalyticsHelper.onEvent(context, "message_conversation");
    }

    /**
     * Same flow as startChatActivityWithGuide, plus the say-hello flag that handleIntent passes to
     * the adapter.
     */
    public static void startChatActivityWithSayHello(final Context context, final long sessionId, final long targetId, final String nickName,
                                                     final boolean mode, boolean isShowDialog, boolean isSayHello, int requestCode) {
        if (targetId <= 0) {
            ToastUtils.show(context.getString(R.string.im_param_error));
            return;
        }
        Logger2.info(TAG, "the nickname of this session is " + nickName + ", from = " + context.getClass().toString());
        Intent intent = new Intent();
        intent.setClass(context, KilaChatListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_TARGET_UID, targetId);
        intent.putExtra(EXTRA_NICKNAME, nickName);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra("chat_is_show_char_guide_dialog", isShowDialog);
        intent.putExtra(EXTRA_SAY_HELLO_EVENT, isSayHello);
        intent.putExtras(bundle);
        if (context instanceof RequestInfoProvider) {
            intent.putExtra("key_source_page", ((RequestInfoProvider) context).getChannel());
        }
        if (context instanceof Activity && requestCode >= 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        AnalyticsHelper.onEvent(context, "message_conversation");
    }

    @Override
    public void hideEmptyView() {
        // The null check makes repeated calls harmless, and clearing the field lets
        // onShopContentReceived build a new card later.
        if (goodsDetailFloatView != null) {
            contentLayout.removeView(goodsDetailFloatView);
            goodsDetailFloatView = null;
        }
    }

    @Override
    public void setGoodsShopVisible(boolean visible) {
        // Showing the follow control also calls updateFollowIcon with false.
        if (visible) {
            setFollowVisibility(View.VISIBLE);
            updateFollowIcon(false);
        } else {
            setFollowVisibility(View.GONE);
        }
    }

    @Override
    protected BaseView createViewCallback() {
        return this;
    }

    @Override
    public HashMap<String, String> getExtraParams() {
        HashMap<String, String> params = new HashMap<>(2);
        // The map gets a "user" entry with the chat target id only when the presenter is a
        // PrivateChatPresenter; otherwise it comes back empty.
        if (getPresenter() instanceof PrivateChatPresenter) {
            params.put("user", String.valueOf(((PrivateChatPresenter) getPresenter()).getChatTargetId()));
        }
        return params;
    }

    @Override
    protected void backWithAnimation() {
        // The result is set before the base exit runs, so it is in place when the activity
        // finishes.
        setChatResult();
        super.backWithAnimation();
    }

    @Override
    protected void onFollowClick() {
        ((PrivateChatPresenter) getPresenter()).follow();
    }

    @Override
    public void onShopContentReceived(DataChatShopContent content) {
        // The card is created on demand the first time shop content arrives, or again after it has
        // been dismissed or hidden.
        if (goodsDetailFloatView == null) {
            addGoodsDetailFloatView();
        }
        if (goodsDetailFloatView == null) {
            return;
        }
        goodsDetailFloatView.setData(content, new IMGoodsDetailFloatView.GoodsDetailCallback() {
            @Override
            public void onSend() {
                ((BaseChatListPresenter) getPresenter()).sendShopMessage(content);
            }

            // Removing the view and nulling the field together keep hideEmptyView and the next
            // onShopContentReceived consistent.
            @Override
            public void dismiss() {
                contentLayout.removeView(goodsDetailFloatView);
                goodsDetailFloatView = null;
            }
        });

    }

    @Override
    protected void onShopClick() {
        // Jumps only when user info has loaded and reports a shop link.
        if (userInfo != null && userInfo.hasShopLink()) {
            JumpUtils.jump(this, userInfo.getUserBrandStationResp().getLink());
        }
    }

    @Override
    protected void onMoreClick() {
        super.onMoreClick();
        ((PrivateChatPresenter) getPresenter()).showMoreMenu();
    }

    @Override
    public void setGoodsCardVisible(boolean visible) {
        updateFollowIcon(visible);
    }

    @Override
    protected void handleIntent(final Intent intent) {
        super.handleIntent(intent);
        // The title comes from the nickname extra, then the presenter is initialised from the same
        // intent before it loads user info.
        if (intent != null) {
            setChatTitle(intent.getStringExtra(EXTRA_NICKNAME));
            ((PrivateChatPresenter) getPresenter()).initChat(intent);
            ((PrivateChatPresenter) getPresenter()).loadUserInfo();
            // A missing flag reads as false.
            boolean isNewConnection = intent.getBooleanExtra(EXTRA_SAY_HELLO_EVENT, false);
            chatAdapter.setSayHelloEvent(isNewConnection);

        }
        // The show event is sent even when the intent is null.
        Analytics.getInstance().newEvent(this, "relation", "private_conversation_show").setType("7").send();
    }



    @Override
    protected boolean isSendEnabled() {
        return false;
    }

    @Override
    public String getRequestPage() {
        // The request page is "Android_" followed by the tracking page name.
        return "Android_" + getTrackingPageName();
    }

    @Override
    protected void initView() {
        super.initView();
        contentLayout = findViewById(R.id.rl_content);
        floatView = findViewById(R.id.float_view);
        floatView.setRequestPage(getRequestPage());
        // Both configurations may be null; each use below checks for that first.
        DataCommonConfiguration configuration = ServiceLocator.getInstance().getAccountService().getCommonConfiguration();
        DataConfiguration config = ServiceLocator.getInstance().getAccountService().getConfiguration();
        // Without a common configuration, chatGuideShown keeps its inherited value.
        if (configuration != null){
            chatGuideShown = configuration.isLetterWithDrawSwitch();
        }

        // The voice/keyboard toggle is shown only when the configuration exists and supports
        // audio; otherwise it stays hidden.
        if (config != null){
            chatInputLayout.getIVKeyOrBoard().setVisibility(config.isAudioSupport() ? View.VISIBLE : View.GONE);
        }else {
            chatInputLayout.getIVKeyOrBoard().setVisibility(View.GONE);
        }

        // In mode true, the input gets focus and the soft keyboard after a 200 ms delay.
        if (getIntent().getBooleanExtra(EXTRA_MODE, false)) {
            chatInputLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputLayout.getEditText().requestFocus();
                    KeyboardUtils.showSoftInput(KilaChatListActivity.this, chatInputLayout.getEditText());
                }
            }, 200);
        }
        // The notification tip is checked once per initView.
        showOpenNotificationTips();
        chatGuideEnabled = true;
        remarkNameView.setVisibility(View.VISIBLE);
        // createViewCallback returns this activity, so the cast to Activity holds here.
        remarkNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrivateChatPresenter) getPresenter()).openRemarkEditor((Activity) createViewCallback());
            }
        });
    }

    @Override
    public void onRefreshMessages() {
        adjustTitleWidth();
    }

    @Override
    public void finishRefresh() {
        // floatView is assigned in initView; before that, a refresh doesn't try to fill it.
        if (floatView != null) showFloatViewIfNeeded();
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }

    @Override
    protected PrivateChatPresenter createPresenter() {
        return new PrivateChatPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 with RESULT_OK is handled here, and the new remark name is read
        // from "result_data".
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                String remarkName = data.getStringExtra("result_data");
                ((PrivateChatPresenter) getPresenter()).setRemarkNameText(remarkName);
                // An empty remark name falls back to the presenter's nickname for the title.
                String title = TextUtils.isEmpty(remarkName) ? ((PrivateChatPresenter) getPresenter()).getNickname() : remarkName;
                setChatTitle(title);
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The result is set before the base back handling finishes the activity.
        setChatResult();
        super.onBackPressed();
    }

    /**
     * Any EventMessage posted on the bus removes the goods card on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        hideEmptyView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((PrivateChatPresenter) getPresenter()).reloadMessages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The relation and local messages load only on the first resume; user info is reloaded on
        // every resume.
        if (!firstResumeDone) {
            ((PrivateChatPresenter) getPresenter()).loadRelation();
            ((PrivateChatPresenter) getPresenter()).loadLocalMessages();
            firstResumeDone = true;
        }
        ((PrivateChatPresenter) getPresenter()).loadUserInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setFloatViewVisible(boolean visible) {
        // This toggles the shop control through setShopVisibility, not the profile float view.
        if (visible) {
            setShopVisibility(View.VISIBLE);
        } else {
            setShopVisibility(View.GONE);
        }
    }

    @Override
    public String getChannel() {
        return "private_conversation";
    }

    @Override
    public void onUserInfoLoaded(PrivateMsgUserInfo userInfo) {
        this.userInfo = userInfo;
        showFloatViewIfNeeded();
    }

    /**
     * Every user-info load and every refresh hands the current userInfo to floatView, which may
     * still be null, until a call leaves the view visible; after that the latch stops further
     * updates.
     */
    protected void showFloatViewIfNeeded() {
        if (notificationShown) {
            return;
        }
        floatView.setData(userInfo);
        if (floatView.getVisibility() == View.VISIBLE) {
            notificationShown = true;
        }
    }
}
