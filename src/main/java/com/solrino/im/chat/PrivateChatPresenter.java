/*
 * Runs a one-to-one chat screen on top of BaseChatListPresenter. initChat reads the session id,
 * target uid, nickname and an optional goods card from the launching Intent, and attachView
 * creates a ChatStatusHelper whose callback pushes goods-shop and float-view visibility to the
 * view. Server calls for relation, user info, follow, blacklist and setTop/cancelTop run
 * asynchronously and write shared fields (followed, userInfo, remarkName, hasMore, pendingMsg)
 * that later calls read. Each send goes through sendMessageToServer, which can add a one-time
 * local system hint for an unfollowed target; a later relation load showing a follow removes it.
 * statusObserver is created in attachView, and the response callbacks dereference it, so
 * attachView must run before any of those requests.
 */
package com.solrino.im.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.ScreenSizeUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.CommonUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.analytics.AnalyticsHelper;
import com.solrino.common.view.LiveDialog;
import com.solrino.base.network.ResponseNoData;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.data.user.DataRelation;
import com.solrino.im.bean.IMSessionType;
import com.solrino.im.bean.PrivateMsgUserInfo;
import com.solrino.im.bean.ResponsePrivateMsgUserInfo;
import com.solrino.im.chat.base.BaseChatListPresenter;
import com.solrino.im.chat.base.MessageContentBuilder;
import com.solrino.im.manager.ChatManager;
import com.solrino.im.utils.ChatStatusHelper;
import com.solrino.person.remark.EditUserRemarkNameActivity;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseRelation;
import com.solrino.sharedbox.dynamic.ReportHelper;

import java.util.HashMap;

import app.api.CommentApi;
import chatroom.ChatRoomManager;
import app.core.ServiceLocator;
import logging.Logger;
import res.R;
import stats.StatsAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateChatPresenter extends BaseChatListPresenter<KilaChatListView> {

    private static final String TAG = "PrivateChatPresenter";
    private final String pageName = "Android_KilaChatListActivity";
    /**
     * Starts at 0 until initChat reads the Intent extra; onSessionIdReady overwrites it once the
     * base class reports a session id.
     */
    private long sessionId = 0L;
    /**
     * Uid of the other party: the server target for every request here, the draft key, and the
     * per-user key for the unfollow-hint flag.
     */
    private long targetUid = 0L;
    /**
     * Set from the user-info response or from setRemarkNameText; when non-empty it is preferred
     * over nickname in the blacklist dialog title.
     */
    private String remarkName;
    private String nickname;
    /**
     * Null until loadUserInfo succeeds; getRoomId, isUserClosed and isLiving return 0 or false
     * while it is null.
     */
    private PrivateMsgUserInfo userInfo;
    private ChatStatusHelper statusObserver;
    /**
     * Written by loadRelation and onFollowClick; sendFollowLetterMsg reads it to decide whether
     * the hint is needed.
     */
    private boolean followed;
    /**
     * Bound to the main looper, so the Runnable posted by sendExtSystemMsg inserts its message on
     * the UI thread.
     */
    private Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * Read once in initChat with default 0; only the value 1 enables the unfollow hint.
     */
    private int followLetterSwitch;
    private static final String UNFOLLOW_MSG_KEY = "talkerMatchUnFollowMsg";
    /**
     * Loaded per target in initChat and persisted when set, so the hint is shown at most once per
     * target uid, even across new presenters.
     */
    private boolean unFollowMsgSent;
    /**
     * Kept only in memory, so each presenter instance sends at most one greeting.
     */
    private boolean greetSent;
    /**
     * The local hint inserted by sendFollowLetterMsg, kept so loadRelation can remove it from the
     * adapter once a follow is seen.
     */
    private DataChatMsgContent pendingMsg;
    private LiveDialog moreMenu;
    private View.OnClickListener menuClickListener;
    /**
     * Filled in remark, pin-toggle, report, blacklist order; the menu click listener handles cases
     * 0 to 3 in that same order.
     */
    private String[] menuItems = new String[4];


    /**
     * The title names the remark name when it is non-empty, otherwise the nickname; the close
     * button is hidden, so the user either confirms or dismisses the dialog.
     */
    private void showBlacklistDialog() {
        CommonUseDialog menuList = new CommonUseDialog(getAttachedContext());
        menuList.setCloseBtnVisibility(View.GONE);
        String target = TextUtils.isEmpty(remarkName) ? nickname : remarkName;
        menuList.setTitle(String.format(getAttachedString(R.string.im_add_to_backlist_msg_2), target));
        menuList.setMessge(R.string.im_add_to_black_list_msg);
        menuList.setConfirmBtnText(R.string.im_block);
        // Confirm blocks the user first, then logs the click and dismisses the dialog.
        menuList.setConfirmClickListener(view -> {
            addToBlacklist();
            StatsAgent.onEvent(getAttachedContext(), "add_blacklist_windowshow_click");
            menuList.dismiss();
        });
        menuList.show();
    }

    private void addToBlacklist() {
        StatsAgent.onEvent(getAttachedContext(), "blacklist_add");
        // Both analytics events are logged before the request, so they are recorded whether or not
        // blocking succeeds.
        Analytics.getInstance().createEvent(getAttachedContext(), "relation", "click_pullblack")
                .setPage("private_conversation")
                .setEventType("1")
                .commit();
        CommentApi.getInstance().addBlackList(null, targetUid, pageName, null,
                new BaseResponseObserver<ResponseNoData>() {
                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // The response can arrive after the view is gone; no toast is shown in
                        // that case.
                        if (getViewModel() == null || getViewModel().isDetached()) {
                            return;
                        }
                        getViewModel().showToastRes(R.string.im_forbid_user_failure);
                    }

                    @Override
                    public void onSuccess(ResponseNoData msgData) {
                        if (getViewModel() == null || getViewModel().isDetached()) {
                            return;
                        }
                        getViewModel().showToastRes(R.string.im_forbid_user_success);
                    }
                });
    }

    private void unfollowUser() {
        // On success hasMore flips, so the next showMoreMenu shows the set-top label again; on
        // error it is left unchanged.
        ChatRoomManager.getInstance().cancelTop(pageName, sessionId, targetUid, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseNoData msgData) {
                hasMore = !hasMore;
            }
        });
    }

    private void notifyAdapterChanged() {
        // Assumes a non-null view model; its only caller, loadUserInfo, checks isViewModelEmpty
        // first.
        RecyclerView.Adapter adapter = getViewModel().getChatAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initChat(Intent intent) {
        // sessionId and targetUid are assigned before super.initChat runs, so getSessionId and
        // getChatTargetId return the Intent values from then on; missing extras leave both at 0.
        sessionId = intent.getLongExtra("chat_session_id", 0);
        targetUid = intent.getLongExtra("chat_session_target_uid", 0);
        nickname = intent.getStringExtra("chat_session_nickname");
        DataChatShopContent chatShopContent = (DataChatShopContent)
                intent.getSerializableExtra("im_goods_detail");
        if (chatShopContent != null) {
            // The goods card is handed to the view only when the Intent carries one.
            getViewModel().onShopContentReceived(chatShopContent);
        }
        Logger.log(TAG, "init mCurrentSessionId = " + sessionId);
        followLetterSwitch = (int) SpUtils.get(getAttachedContext(), "PrefsFollowLetterSwitchKey", 0);
        // The entry key is the target uid as text, e.g. uid 42 reads entry "42" from the
        // UNFOLLOW_MSG_KEY file, and it defaults to false when no entry exists.
        unFollowMsgSent = (boolean) SpUtils.getFromFile(getAttachedContext(), UNFOLLOW_MSG_KEY,
                targetUid + "", false);
        super.initChat(intent);
    }

    @Override
    public <T extends BaseView> void attachView(Context context, T t) {
        // super.attachView runs first so getViewModel is available when the status callback fires.
        super.attachView(context, t);
        statusObserver = new ChatStatusHelper();
        statusObserver.setStatusCallback(
                new ChatStatusHelper.StatusCallback() {
                    @Override
                    public void onStatusChanged(boolean isShow, boolean showFloatView) {
                        // The callback skips updates once the view is detached; otherwise it sets
                        // both visibilities and then asks the view to refresh its messages.
                        if (getViewModel() == null || getViewModel().isDetached()) {
                            return;
                        }
                        KilaChatListView view = getViewModel();
                        view.setGoodsShopVisible(isShow);
                        view.setFloatViewVisible(showFloatView);
                        view.onRefreshMessages();
                    }
                });
    }

    public void loadRelation() {
        // Queries the relation between the logged-in account and the target.
        long localUid = ServiceLocator.getInstance().getAccountService().getUid();
        CommentApi.getInstance().queryRelation(localUid, targetUid, pageName, null,
                new BaseResponseObserver<ResponseRelation>() {
                    @Override
                    public void onSuccess(ResponseRelation data) {
                        // A null, unsuccessful or empty response, or a missing view, leaves
                        // followed and the hint untouched.
                        if (null == data || !data.isSuccess() ||
                                null == data.getData() || !isViewModelNotEmpty()) {
                            return;
                        }
                        DataRelation relation = data.getData();
                        followed = relation.isFollow();
                        statusObserver.setFollowStatus(followed);
                        // Removes the one-time hint once a follow is confirmed and clears
                        // pendingMsg so it is not removed twice.
                        if (followed && pendingMsg != null && getViewModel().getChatAdapter() != null) {
                            getViewModel().getChatAdapter().removeMessage(pendingMsg);
                            pendingMsg = null;
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        // On error the helper is told not-followed, but the followed field keeps
                        // its last value.
                        statusObserver.setFollowStatus(false);
                    }
                });
    }

    public void loadUserInfo() {
        // This flag is cleared every time user info loads, and onViewResume triggers that on every
        // resume.
        SpUtils.put(getAttachedContext(), "isFirstMatchSuccess", false);
        // On success the response is stored in userInfo, the adapter is refreshed, the shop-link
        // flag goes to statusObserver and the data goes to the view. Error responses only set shop
        // status false and log.
        ChatRoomManager.getInstance().queryUserInfo(pageName, targetUid,
                new BaseResponseObserver<ResponsePrivateMsgUserInfo>() {
                    @Override
                    public void onSuccess(ResponsePrivateMsgUserInfo infoMy) {
                        if (isViewModelEmpty() || infoMy == null || infoMy.getData() == null){
                            return;
                        }
                        userInfo = infoMy.getData();
                        notifyAdapterChanged();
                        statusObserver.setShopStatus(userInfo.hasShopLink());
                        getViewModel().onUserInfoLoaded(userInfo);
                        // A non-empty remark name replaces the chat title and is stored, so the
                        // blacklist dialog and remark editor use it; an empty one leaves both
                        // unchanged.
                        if (infoMy.getData().getUserResp() != null && !TextUtils.isEmpty(infoMy.getData().getUserResp().getRemarkName())) {
                            getViewModel().setChatTitle(infoMy.getData().getUserResp().getRemarkName());
                            remarkName = infoMy.getData().getUserResp().getRemarkName();
                        }
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        statusObserver.setShopStatus(false);
                        Logger.log(TAG, throwable.getMessage());
                    }
                });
    }

    /**
     * Stores the current input as the draft for targetUid; loadLocalMessages reads back the draft
     * under the same key.
     */
    public void reloadMessages() {
        saveDraft(targetUid);
    }

    public void loadLocalMessages() {
        setInputDraft(ChatManager.getInstance().getDraft(targetUid));
    }

    /**
     * Reloads user info on every resume, so title, remark, room and shop state are refreshed
     * whenever the screen returns.
     */
    @Override
    public void onViewResume() {
        super.onViewResume();
        loadUserInfo();
    }

    @Override
    protected long getChatTargetId() {
        return targetUid;
    }

    /**
     * Returns the target uid, not the sessionId field; getSessionId returns that field, and the
     * report menu item uses this value.
     */
    @Override
    protected long getChatSessionId() {
        return targetUid;
    }

    /**
     * 0 when user info has not loaded or carries no room.
     */
    @Override
    public long getRoomId() {
        if (userInfo != null && userInfo.getRoomResp() != null) {
            return userInfo.getRoomResp().getRoomId();
        }
        return 0L;
    }

    @Override
    protected long getSessionId() {
        return sessionId;
    }

    @Override
    public boolean isUserClosed() {
        return userInfo != null && userInfo.getUserCloseResp() != null;
    }

    /**
     * Only room status 4 counts as living; any other status, or missing room data, gives false.
     */
    @Override
    public boolean isLiving() {
        return userInfo != null && userInfo.getRoomResp() != null &&
                userInfo.getRoomResp().getStatus() == 4;
    }

    @Override
    protected IMSessionType getSessionType() {
        return IMSessionType.PRIVATE_SESSION;
    }

    @Override
    protected void onBeforeMessageSend() {
        // Syncs the current session with the chat manager before each send.
        ChatManager.getInstance().syncSession(getSessionId(), 1, pageName);
    }

    @Override
    protected void sendMessageToServer(DataChatMsgContent message) {
        // After the manager sends, sendFollowLetterMsg may add the one-time hint right after the
        // user's message.
        ChatManager.getInstance().sendMessage(message, targetUid);
        Logger.log(TAG, "send a " + message.getMsgType() + " msg");
        sendFollowLetterMsg();
    }

    /**
     * super runs first; then the id is stored and this presenter registered as listener for that
     * session.
     */
    @Override
    protected void onSessionIdReady(long sessionId) {
        super.onSessionIdReady(sessionId);
        this.sessionId = sessionId;
        ChatManager.getInstance().registerSessionListener(sessionId, this);
    }

    // Shows a one-time system hint when messaging a user that is not followed
    private void sendFollowLetterMsg() {
        // All three must hold, e.g. switch 1, not followed and no hint yet gives one hint. The
        // flag is set and persisted before the message is built, so a second send finds it true
        // and adds nothing.
        if (!followed && !unFollowMsgSent && followLetterSwitch == 1) {
            unFollowMsgSent = true;
            SpUtils.putToFile(getAttachedContext(), UNFOLLOW_MSG_KEY, targetUid + "", true);
            // Builds a local system message of content type 1003 with message type 5, timestamped
            // now.
            DataChatSystemMsgContent content = new DataChatSystemMsgContent();
            content.setType(1003);
            DataChatMsgContent msg = new DataChatMsgContent();
            msg.setMsgType(5);
            msg.setSysContentResp(content);
            msg.setCreateTime(System.currentTimeMillis());
            sendMessage(msg, false);
            // Kept so loadRelation can remove this hint after a follow is confirmed.
            pendingMsg = msg;
        }
    }

    public void follow() {
        // Passes null, so no chat item is removed when the follow succeeds.
        onFollowClick(null);
    }

    @Override
    public void onFollowClick(final DataChatMsgContent msg) {
        // Logged before the request, so it counts every attempt, including failed ones.
        logFellowClick();
        CommentApi.getInstance().follow(CommonUtils.getAccountExpireTime(), targetUid, pageName,
                new BaseResponseObserver<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        // Nothing is updated if the view is gone or destroyed.
                        if (getViewModel() == null ||
                                getViewModel().isDestroyedState()) {
                            return;
                        }
                        // A missing or unsuccessful response hides the goods card and leaves
                        // followed unchanged.
                        if (data == null || !data.isSuccess()) {
                            getViewModel().setGoodsCardVisible(false);
                            return;
                        }
                        followed = true;
                        // Removes the message whose follow action was tapped, when one was given.
                        if (msg != null && getViewModel().getChatAdapter() != null) {
                            getViewModel().getChatAdapter().removeMessage(msg);
                        }
                        // The server toast is shown only for group type 1 with a non-null message.
                        if (null != data.getData() && data.getData().getGroupType() == 1
                                && null != data.getData().getToastMessage()) {
                            ToastUtils.show(data.getData().getToastMessage());
                        }
                        statusObserver.setFollowStatus(true);
                        getViewModel().setGoodsCardVisible(true);
                    }

                    @Override
                    public void onErrorResult(Throwable throwable) {
                        if (getViewModel() == null || getViewModel().isDestroyedState()) {
                            return;
                        }
                        getViewModel().setGoodsCardVisible(false);
                    }
                });
    }

    public void sendGreetingText(String content, HashMap<String, String> extraMap) {
        // Later calls return before logging or sending anything.
        if (greetSent) {
            return;
        }
        logGreetClick(extraMap);
        logSendDailyLifeClick();
        // Builds a plain text message for the current session and target, timestamped now.
        DataChatMsgContent msg = new MessageContentBuilder()
                .setSessionId(getSessionId())
                .setTargetId(getChatTargetId())
                .setSendTime(System.currentTimeMillis())
                .text(content)
                .build();
        sendMessage(msg, true);
        // Set after sending, so the guard above blocks later greetings.
        greetSent = true;
    }

    @Override
    public void notifyMessageSendResult(int code, String errMsg, final DataChatMsgContent response) {
        // The base handling runs first; the JSON check below only adds a system message.
        super.notifyMessageSendResult(code, errMsg, response);
        // errMsg carries a JSON payload with a server code and a message to show
        if (code == 9158 && !TextUtils.isEmpty(errMsg)) {
            try {
                JSONObject jsonObject = new JSONObject(errMsg);
                // Only inner code 1431 adds a system message carrying the server text; other codes
                // are ignored, and malformed JSON is only printed.
                if (jsonObject.getInt("code") == 1431) {
                    sendExtSystemMsg(jsonObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendExtSystemMsg(final String extContent) {
        // Posted to the main handler, so the message is inserted on the UI thread.
        mainHandler2.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the follow hint, this uses content type 1004 and carries the server text
                // as ext content.
                DataChatSystemMsgContent content = new DataChatSystemMsgContent();
                content.setType(1004);
                content.setExtContent(extContent);
                DataChatMsgContent msg = new DataChatMsgContent();
                msg.setMsgType(5);
                msg.setSysContentResp(content);
                msg.setCreateTime(System.currentTimeMillis());
                sendMessage(msg, false);
            }
        });
    }

    public String getNickname() {
        return nickname;
    }

    public void setRemarkNameText(String remarkName) {
        this.remarkName = remarkName;
    }

    public void openRemarkEditor(Activity activity) {
        // Passes the current nickname and remark name so the editor opens prefilled; the result
        // goes back to this Activity.
        EditUserRemarkNameActivity.startForResult(activity, pageName, targetUid, nickname, remarkName);
    }

    public void openRemarkEditorFragment(Fragment fragment) {
        // Same as openRemarkEditor, but the result goes back to the Fragment.
        EditUserRemarkNameActivity.startForResult(fragment, pageName, targetUid, nickname, remarkName);
    }

    public void showMoreMenu() {
        // Recomputed on every open from hasMore, so the pin label reflects the latest setTop or
        // cancelTop result.
        menuItems[1] = getAttachedString(hasMore ? R.string.im_recall_set_top : R.string.im_set_top);
        // The dialog, the other three labels and both listeners are created only on first open and
        // reused after.
        if (moreMenu == null) {
            moreMenu = new LiveDialog(getAttachedContext());
            menuItems[0] = getAttachedString(R.string.im_remark);
            menuItems[2] = getAttachedString(R.string.im_report);
            menuItems[3] = getAttachedString(R.string.im_add_black_list);
            menuClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case 0: {
                            // The view model is a Fragment or an Activity; anything not a Fragment
                            // is cast to Activity.
                            if (getViewModel() instanceof Fragment) {
                                openRemarkEditorFragment((Fragment) getViewModel());
                            } else {
                                openRemarkEditor((Activity) getViewModel());
                            }
                            break;
                        }
                        case 1: {
                            toggleFollow();
                            break;
                        }
                        case 2: {
                            // The same value is passed for both report arguments.
                            long sessionId = getChatSessionId();
                            ReportHelper.reportBizType19(getAttachedContext(), sessionId, sessionId);
                            break;
                        }
                        case 3: {
                            showBlacklistDialog();
                            break;
                        }
                    }
                    // Dismisses after every click, including an id matching no case.
                    moreMenu.dismiss();
                }
            };
            moreMenu.setCancelButton(getAttachedString(R.string.im_resend_authcode_confirm), new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (moreMenu != null) {
                        moreMenu.dismiss();
                    }
                }
            });
        }
        // Items are cleared and re-added on each open so the updated pin label is shown.
        moreMenu.clearCustomViews();
        moreMenu.addSimpleItems(menuItems, menuClickListener);
        moreMenu.showDialog(true);
        // Width is applied after showing, capped by ScreenSizeUtils.
        moreMenu.setDialogWidth(ScreenSizeUtils.getCappedScreenWidth(getAttachedContext()));
    }

    private void toggleFollow() {
        // hasMore false calls setTop; true calls cancelTop.
        if (!hasMore) {
            followUser();
        } else {
            unfollowUser();
        }
    }

    private void followUser() {
        // Errors are ignored; hasMore changes only on a successful response.
        ChatRoomManager.getInstance().setTop(pageName, sessionId, targetUid, new BaseResponseObserver<ResponseNoData>() {
            @Override
            public void onErrorResult(Throwable throwable) {

            }

            // Error code 82008 is handled here without the default error handling
            @Override
            public boolean handleCustomError(int code, String msg) {
                return code == 82008;
            }

            @Override
            public void onSuccess(ResponseNoData data) {
                // A response without a header returns before the flag changes or anything is
                // logged.
                if (data.getBaseHeader() == null) {
                    return;
                }
                if (data.getBaseHeader().getCode() == 200) {
                    hasMore = !hasMore;
                }
                // The event type is "0" for header code 200 and "1" for any other code, e.g. 82008
                // logs "1" with hasMore unchanged.
                String eventId = data.getBaseHeader().getCode() == 200 ? "0" : "1";
                Analytics.getInstance().createEvent(getAttachedContext(), "produce", "click_tuoke_massage_dialog_top")
                        .setPage("private_conversation")
                        .setEventType(eventId)
                        .commit();
            }
        });
    }

    /**
     * Logs the greeting click both to Analytics with the caller's extras and to StatsAgent.
     */
    private void logGreetClick(HashMap<String, String> extraMap) {
        Analytics.getInstance().createEvent(getAttachedContext(), "produce", "click_tuoke_private_conversation_greet")
                .setEventType("1")
                .setExtras(extraMap)
                .setPage("private_conversation")
                .commit();
        StatsAgent.onEvent(getAttachedContext(), "click_tuoke_private_conversation_greet");
    }


    private void logFellowClick() {
        // Records the target uid under the key "user" for the follow-click event.
        HashMap<String, String> extra = new HashMap<>(2);
        extra.put("user", String.valueOf(targetUid));
        AnalyticsHelper.reportEvent(getAttachedContext(), "relation",
                "click_private_conversation_fellow", "1",
                extra, "private_conversation", "");
    }

    private void logSendDailyLifeClick() {
        // Records the target uid under the key "uid" for the event logged with each greeting.
        HashMap<String, String> extraMap = new HashMap<>(2);
        extraMap.put("uid", String.valueOf(getChatTargetId()));
        Analytics.getInstance().createEvent(getAttachedContext(), "produce", "click_tuoke_private_conversation_senddailylife")
                .setEventType("1")
                .setExtras(extraMap)
                .setPage("private_conversation").commit();
    }

}
