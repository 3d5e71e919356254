/*
 * Turns push payloads into app actions through one shared instance. Notification extras and the
 * Huawei and OPPO click payloads are JSON whose nested "userData" string is parsed into a
 * DataJPushInfo and then routed by its numeric type: dispatchPushInfo for notification extras, and
 * dispatchPush, which needs a live activity, for vendor clicks. When a click arrives before login,
 * setWakeParams or setNotificationParams parks the raw payload in three fields, and wakeApp later
 * reads them, clears them with reset and replays the payload through the matching handler. Click
 * analytics are reported after parsing, whether or not a payload object was produced.
 */
package com.belvazo.novels.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.belvazo.novels.R;
import com.belvazo.novels.app.LogReporter;
import com.belvazo.novels.lanuch.SplashActivity;
import com.belvazo.novels.utils.NotificationUtil;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.StringUtils;
import com.solrino.base.utils.app.AppStateUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.youth.utils.TeenagerModeUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.JumpUtils;
import com.solrino.data.person.push.DataJPushInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.push.PushHelper;

import java.util.HashMap;

import app.bus.EventBus;
import app.core.ServiceLocator;
import app.event.ChargeSuccessEvent;
import app.event.GuardUpgradeEvent;
import app.event.LiveRoomStateEvent;
import app.event.PayResultEvent;
import app.jump.JumpServiceHub;
import app.log.Logger2;
import app.report.JumpReporter;
import app.shared.AppContextHolder;
import liveroom.GiftSendState;
import util.time.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushDispatcher {


    private static final String TAG = "d";

    public final static String ACTION_OFFICIAL_MESSAGE = "com.solrino.live.receive.offical.message";
    /**
     * WAKE_NONE means nothing is pending; the other values select which handler wakeApp replays
     * the stored payload through.
     */
    public static final int WAKE_NONE = 0;
    public static final int WAKE_NOTIFICATION = 1;
    public static final int WAKE_HUAWEI = 2;
    public static final int WAKE_OPPO = 3;

    /**
     * Together these hold at most one pending wake; a later setWakeParams or setNotificationParams
     * overwrites an earlier one. notificationId starts at 0 and reset sets it to -1.
     */
    private int wakeParamsType;
    private String jPushExtra;
    private int notificationId;

    /**
     * Acts only when expandInfo is non-empty and is JSON or starts with "chnovels"; otherwise
     * nothing happens. The jump uses the application context, not the activity.
     */
    private void dealExpandInfo(Activity activity, DataJPushInfo dataJPushInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Logger2.info(TAG, "dealExpandInfo");
        String expandInfo = dataJPushInfo.getExpandInfo();
        if (!TextUtils.isEmpty(expandInfo)
                && (StringUtils.isJson(expandInfo) || expandInfo.startsWith("chnovels"))) {
            JumpUtils.jump(AppContextHolder.getInstance().getContext(), expandInfo, true);
            JumpReporter.getInstance().report(3
                    , expandInfo, -1L);
        }
    }

    /**
     * For a matching expandInfo, inside shows a local notification and otherwise jumps directly.
     * For any other value, a notification appears only when inside is true and the app is in the
     * background, so with inside false nothing but the log happens.
     */
    private void handleExpand(DataJPushInfo dataJPushInfo, boolean inside) {
        String expandInfo = dataJPushInfo.getExpandInfo();
        if (!TextUtils.isEmpty(expandInfo)
                && (StringUtils.isJson(expandInfo) || expandInfo.startsWith("chnovels"))) {
            if (inside) {
                NotificationUtil.showJPushNotification(dataJPushInfo);
            } else {
                JumpUtils.jump(AppContextHolder.getInstance().getContext(), expandInfo, true);
                JumpReporter.getInstance().report(3
                        , expandInfo, -1L);
            }
        } else {
            if (!AppStateUtils.isAppForeground(AppContextHolder.getInstance().getContext()) && inside) {
                NotificationUtil.showJPushNotification(dataJPushInfo);
            }
        }
        Logger2.info(TAG, "expandInfo:" + expandInfo);
    }

    /**
     * Posts a sticky LiveRoomStateEvent with the room info's uid, then reports push_click with the
     * push type as its only extra.
     */
    private void handleRoomPush(DataJPushInfo dataJPushInfo) {
        if (dataJPushInfo == null || dataJPushInfo.getRoomInfo() == null) {
            return;
        }
        LiveRoomStateEvent event = new LiveRoomStateEvent(true, dataJPushInfo.getRoomInfo().getUid());
        EventBus.postSticky(event);

        //推送打点
        HashMap<String, String> extras = new HashMap<>(2);
        extras.put("type", String.valueOf(dataJPushInfo.getType()));
        Analytics.getInstance().event("default", "push_click").setSource("notice_bar_kila_push")
                .setExtras(extras).setValue("1").report();
    }

    /**
     * Posts a GuardUpgradeEvent keyed by the room info's uid; a payload without room info is only
     * logged.
     */
    private void handleGuardUpgrade(DataJPushInfo dataJPushInfo) {
        if (dataJPushInfo == null) {
            return;
        }
        if (dataJPushInfo.getRoomInfo() != null) {
            GuardUpgradeEvent guardUpgradeEvent = new GuardUpgradeEvent(dataJPushInfo.getRoomInfo().getUid());
            EventBus.post(guardUpgradeEvent);
        } else {
            Logger2.info(TAG, "push msg guard upgrade roomInfo is null");
        }
    }

    /**
     * With inside true, only a JSON or "chnovels" expandInfo has an effect: the red-point
     * broadcast is sent, and a notification is shown if the app is in the background. With inside
     * false, a link with a scheme is opened and reported, while an empty or scheme-less value
     * starts the splash screen.
     */
    private void handleAppLaunch(DataJPushInfo dataJPushInfo, boolean inside) {
        String expandInfo = dataJPushInfo.getExpandInfo();
        if (inside) {
            if (!TextUtils.isEmpty(expandInfo)
                    && (StringUtils.isJson(expandInfo) || expandInfo.startsWith("chnovels"))) {
                showRedPoint();
                if (!AppStateUtils.isAppForeground(AppContextHolder.getInstance().getContext())) {
                    NotificationUtil.showJPushNotification(dataJPushInfo);
                }
            }
        } else {
            if (!TextUtils.isEmpty(expandInfo)) {
                Uri uri = Uri.parse(expandInfo);
                if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
                    SplashActivity.Companion.start(AppContextHolder.getInstance().getContext());
                    Logger2.info(TAG, "启动app 1");
                } else {
                    JumpUtils.jump(AppContextHolder.getInstance().getContext(), expandInfo, true);
                    JumpReporter.getInstance().report(3
                            , expandInfo, -1L);
                }
            } else {
                SplashActivity.Companion.start(AppContextHolder.getInstance().getContext());
                Logger2.info(TAG, "launch app 2");
            }
        }
        Logger2.info(TAG, "expandInfo:" + expandInfo);
    }

    /**
     * Same routing as the outer branch of handleAppLaunch but guarded on a live activity; the
     * splash screen and jump still use the application context.
     */
    private void handleSplashLaunch(Activity activity, DataJPushInfo dataJPushInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        String expandInfo = dataJPushInfo.getExpandInfo();
        if (!TextUtils.isEmpty(expandInfo)) {
            Uri uri = Uri.parse(expandInfo);
            if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
                SplashActivity.Companion.start(AppContextHolder.getInstance().getContext());
                Logger2.info(TAG, "SplashActivity launch app 1");
            } else {
                JumpUtils.jump(AppContextHolder.getInstance().getContext(), expandInfo, true);
                JumpReporter.getInstance().report(3
                        , expandInfo, -1L);
            }
        } else {
            SplashActivity.Companion.start(AppContextHolder.getInstance().getContext());
            Logger2.info(TAG, "SplashActivity launch app 2");
        }
        Logger2.info(TAG, "expandInfo:" + expandInfo);
    }


    /**
     * Guards run in order: a dead activity, teenager mode (which shows a toast), a blocked app
     * shell, then a null payload; any of these stops dispatch. Types 1 to 3 enter a live room, 4
     * follows expandInfo, 6 opens a link or the splash screen, 17 and 18 post the room event, 12
     * does nothing, 13 uploads logs, and unknown types finish the push activity.
     */
    private void dispatchPush(Activity activity, DataJPushInfo dataJPushInfo) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (TeenagerModeUtils.isTeenagerMode(activity)) {
            ToastUtils.show(activity.getString(R.string.youth_model_prohibit_prompt_text));
            return;
        }
        if (ServiceLocator.getInstance().getAppShellService().isBlocked()) {
            return;
        }
        if (dataJPushInfo == null) {
            return;
        }
        int type = dataJPushInfo.getType();
        dataJPushInfo.getSubType();
        switch (type) {
            case 1:
            case 2:
            case 3:
                //开播、房间跳转
                handleLiveRoomPush(activity, dataJPushInfo);
                break;
            case 4:
                //自定义扩展范围
                dealExpandInfo(activity, dataJPushInfo);
                break;
            case 6:
                handleSplashLaunch(activity, dataJPushInfo);
                break;
            case 17:
            case 18:
                //开播、房间跳转--ui层
                handleRoomPush(dataJPushInfo);
                break;
            case 12:
                break;
            case 13:
                // The channel name is null when the activity is neither vendor click activity, as
                // when wakeApp is called from another screen.
                LogReporter.upload(getChannelName(activity));
                break;
            default:
                finishPushActivity(activity);
                break;
        }
    }

    /**
     * Only the two vendor click activities are closed, so a host activity passed in through
     * wakeApp stays open.
     */
    private void finishPushActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        if (activity instanceof HuaWeiPushHandlerActivity
                || activity instanceof OppoPushClickActivity) {
            activity.finish();
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily under the JVM's class-initialization locking.
     */
    private static final class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static PushDispatcher INSTANCE = new PushDispatcher();

        static PushDispatcher getSharedInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    private String getChannelName(Activity activity) {
        if (activity instanceof HuaWeiPushHandlerActivity) {
            return HuaWeiPushHandlerActivity.CHANNEL_NAME;
        } else if (activity instanceof OppoPushClickActivity) {
            return OppoPushClickActivity.CHANNEL_NAME;
        }

        return null;
    }

    /**
     * Needs room info for the room id. It builds a hidden entry state with sender 18004, the
     * message id as title and "page_push" as subtitle, enters the room with the activity's channel
     * name, then reports the click to both Analytics and JumpReporter.
     */
    private void handleLiveRoomPush(Activity activity, DataJPushInfo dataJPushInfo) {
        if (activity == null || activity.isDestroyed() || dataJPushInfo == null || dataJPushInfo.getRoomInfo() == null)
            return;

        long roomId = dataJPushInfo.getRoomInfo().getRoomId();

        GiftSendState sendState = new GiftSendState();
        sendState.visible = false;
        sendState.senderId = 18004L;
        sendState.sendEnabled = true;
        sendState.title = dataJPushInfo.getMessageId();
        sendState.subtitle = "page_push";
        JumpServiceHub.getInstance().getLiveJumpService().jumpToLiveEnter(activity, getChannelName(activity), roomId, sendState);

        Analytics.getInstance().event("default", "living_notice_push_click").setSource("notice_bar_kila_push").setValue("1").report();
        JumpReporter.getInstance().report(3
                , "", roomId);
    }

    /**
     * reachTime is dropped silently if formatting fails; nickname and push are added only when
     * non-empty.
     */
    private void reportPushClick(String push) {
        HashMap<String, String> extras = new HashMap<>();
        try {
            extras.put("reachTime", TimeUtils.formatMillis(System.currentTimeMillis(), AppContextHolder.getInstance().getString4(R.string.time_format2)));
        } catch (Exception e) {
        }
        DataLogin dataLogin = ServiceLocator.getInstance().getAccountService().getAccount();
        if (dataLogin != null && !TextUtils.isEmpty(dataLogin.getNickname())) {
            extras.put("nickname", dataLogin.getNickname());
        }
        if (!TextUtils.isEmpty(push))
            extras.put("push", push);
        Analytics.getInstance().userEvent(ServiceLocator.getInstance().getAccountService().getUserId(), "default", "push_click")
                .setValue("1")
                .setExtras(extras).report();
    }

    /**
     * Skipped when LoginInfoManager reports uid 0; otherwise it sends an extra-less broadcast with
     * ACTION_OFFICIAL_MESSAGE through the application context.
     */
    private void showRedPoint() {
        Logger2.info(TAG, "showMeRedPoint send broadcast show redPoint");
        long uid = LoginInfoManager.getInstance().getUid();
        if (uid == 0) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(ACTION_OFFICIAL_MESSAGE);
        AppContextHolder.getInstance().getContext().sendBroadcast(intent);
    }

    private PushDispatcher() {
    }

    /**
     * Returns the pending wake to the empty state, so hasWakeParams becomes false.
     */
    public void reset() {
        wakeParamsType = WAKE_NONE;
        jPushExtra = null;
        notificationId = -1;
    }

    public static PushDispatcher getInstance() {
        return SingletonHolder.getSharedInstance();
    }

    /**
     * Empty or "{}" extras go straight to the splash screen. Otherwise "userData" is read as a
     * string from the JSON and parsed; a non-null result gets the notification id as its message
     * id (42 becomes "42") and is dispatched with inside false. The click report then sends the
     * whole extras string even if parsing produced null. Any exception, from parsing or dispatch,
     * falls back to the splash screen.
     */
    public void handleNotificationExtras(Context context, String extras, int notificationId) {
        if (TextUtils.isEmpty(extras) || "{}".equals(extras)) {
            Logger2.info(TAG, "notification extras content is empty, show SplashActivity");
            SplashActivity.Companion.start(AppContextHolder.getInstance().getContext());
            return;
        }
        try {
            Logger2.info(TAG, "notification content:" + extras);
            JSONObject jsonObject = new JSONObject(extras);
            String userData = jsonObject.optString("userData");
            DataJPushInfo dataJPushInfo = JsonUtils.fromJson(userData, DataJPushInfo.class);
            if (dataJPushInfo != null) {
                dataJPushInfo.setMessageId("" + notificationId);
                dispatchPushInfo(context, dataJPushInfo, false);
            }

            reportPushClick(extras);

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(TAG, "notification extras parse exception, lauch SplashActivity; e msg:" + e.getMessage());
            SplashActivity.Companion.start(AppContextHolder.getInstance().getContext());
        }
    }

    /**
     * Teenager mode blocks only outside dispatch (inside false), with a toast; inside dispatch
     * continues. An unknown type returns from the switch early, skipping the trailing inside
     * block.
     */
    public void dispatchPushInfo(Context context, DataJPushInfo dataJPushInfo, boolean inside) {
        if (TeenagerModeUtils.isTeenagerMode(context)) {
            if (!inside) {
                ToastUtils.show(context.getString(R.string.youth_model_prohibit_prompt_text));
                return;
            }
        }
        if (ServiceLocator.getInstance().getAppShellService().isBlocked()) {
            return;
        }
        if (dataJPushInfo == null) {
            return;
        }
        int type = dataJPushInfo.getType();
        dataJPushInfo.getSubType();
        switch (type) {
            // Refreshes the balance and marks the user as having recharged.
            case 5:
                //充值
                LoginFactory.getInstance().getLoginUtil().getUserBalanceInfo();
                LoginInfoManager.getInstance().setUserHasRecharge();
                break;
            case 6:
                handleAppLaunch(dataJPushInfo, inside);
                break;
            case 9:
                //消息
                showRedPoint();
                break;
            case 4:
                //自定义扩展范围
                handleExpand(dataJPushInfo, inside);
                break;
            // Types 11 and 16 refresh user info and then post a PayResultEvent.
            case 11:
            case 16:
                LoginFactory.getInstance().getLoginUtil().queryUserInfo();
                PayResultEvent payResultEvent = new PayResultEvent();
                EventBus.post(payResultEvent);
                break;
            case 19:
                ChargeSuccessEvent chargeSuccessEvent = new ChargeSuccessEvent();
                EventBus.post(chargeSuccessEvent);
                break;
            case 17:
            case 18:
                handleRoomPush(dataJPushInfo);
                break;
            case 20:
                handleGuardUpgrade(dataJPushInfo);
                break;
            case 12:
                break;
            case 13:
                // Uses a fixed channel label here, unlike dispatchPush, which passes the
                // activity's channel name.
                LogReporter.upload("Android_UxinJPushRecevier");
                break;
            default:
                return;
        }

        // For handled types with inside true, the payload is written to the log.
        if (inside) {
            Logger2.info(TAG, dataJPushInfo.toString());

            StringBuilder builder = new StringBuilder();
            builder.append("messageid=").append(dataJPushInfo.getMessageId());
            DataLogin login = LoginInfoManager.getInstance().getDataLogin();
            if (login != null) {
                builder.append("&uid=").append(login.getId());
            }
        }
    }

    /**
     * rom_type is cast to byte, so 200 becomes -56. n_extras is itself a JSON string; when it is
     * missing, optString gives "", new JSONObject("") throws JSONException and the catch starts
     * the splash screen without reporting the click. With a valid n_extras, the click is reported
     * even when userData yields no payload.
     */
    public void handleHuaWeiWake(Activity activity, String extra) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(extra);
            String msgId = jsonObject.optString(HuaWeiPushHandlerActivity.KEY_MSG_ID);
            byte romType = (byte) jsonObject.optInt(HuaWeiPushHandlerActivity.KEY_ROM_TYPE);
            String nExtras = jsonObject.optString(HuaWeiPushHandlerActivity.KEY_N_EXTRAS);

            JSONObject extraObject = new JSONObject(nExtras);
            String userData = extraObject.optString("userData");

            DataJPushInfo dataJPushInfo = JsonUtils.fromJson(userData, DataJPushInfo.class);
            if (dataJPushInfo != null) {
                dataJPushInfo.setMessageId(msgId);

                Logger2.info(TAG, "DataJPushInfo: " + dataJPushInfo.toString());
                dispatchPush(activity, dataJPushInfo);
            }
            PushHelper.getInstance().reportClick(activity, msgId, romType, "");
            reportPushClick(nExtras);

        } catch (JSONException e) {
            Logger2.info(TAG, "parse notification error");
            SplashActivity.Companion.start(activity);
        }
    }

    /**
     * Does nothing, and keeps any pending wake, if the activity is gone or nothing is stored. The
     * three values are copied into locals before reset clears the fields, then dispatched by the
     * copied type, so each stored payload is replayed at most once.
     */
    public void wakeApp(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (!hasWakeParams()) {
            return;
        }

        String jPushExtra = getJPushExtra();
        int notificationId = getNotificationId();
        int wakeAppParamsType = getWakeParamsType();
        Logger2.info(TAG, "wakeAppParamsType = " + wakeAppParamsType + ", jPushExtra = " + jPushExtra + ", notificationIds=" + notificationId);
        reset();
        if (wakeAppParamsType == WAKE_NOTIFICATION) {
            handleNotificationExtras(activity, jPushExtra, notificationId);
        } else if (wakeAppParamsType == WAKE_HUAWEI) {
            handleHuaWeiWake(activity, jPushExtra);
        } else if (wakeAppParamsType == WAKE_OPPO) {
            handleOppoWake(activity, jPushExtra);
        }
    }

    /**
     * Follows the same parse, dispatch and report sequence as handleHuaWeiWake, but passes null
     * rather than "" to reportClick and logs the exception text on a parse failure.
     */
    public void handleOppoWake(Activity activity, String extra) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(extra);
            String msgId = jsonObject.optString(OppoPushClickActivity.KEY_MSG_ID);
            byte romType = (byte) jsonObject.optInt(OppoPushClickActivity.KEY_ROM_TYPE);
            jsonObject.optString(OppoPushClickActivity.KEY_N_TITLE);
            jsonObject.optString(OppoPushClickActivity.KEY_N_CONTENT);
            String nExtras = jsonObject.optString(OppoPushClickActivity.KEY_N_EXTRAS);

            JSONObject extraObject = new JSONObject(nExtras);
            String userData = extraObject.optString("userData");

            DataJPushInfo dataJPushInfo = JsonUtils.fromJson(userData, DataJPushInfo.class);
            if (dataJPushInfo != null) {
                dataJPushInfo.setMessageId(msgId);

                Logger2.info(TAG, "DataJPushInfo: " + dataJPushInfo.toString());
                dispatchPush(activity, dataJPushInfo);
            }
            PushHelper.getInstance().reportClick(activity, msgId, romType, null);
            reportPushClick(nExtras);

        } catch (JSONException e) {
            Logger2.info(TAG, "parse oppo push notification error: " + e.toString());
            SplashActivity.Companion.start(activity);
        }
    }

    public String getJPushExtra() {
        return jPushExtra;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getWakeParamsType() {
        return wakeParamsType;
    }

    public boolean hasWakeParams() {
        return wakeParamsType != WAKE_NONE;
    }

    /**
     * setFlags replaces the launch intent's own flags with FLAG_ACTIVITY_NEW_TASK rather than
     * adding to them.
     */
    public void launchApp(Context context) {
        if (context == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntent);
    }

    /**
     * Package-private, so only the vendor click activities in this package set it; notificationId
     * keeps whatever value it had.
     */
    void setWakeParams(String extra, int wakeType) {
        this.wakeParamsType = wakeType;
        this.jPushExtra = extra;
    }

    /**
     * The stored extras are later passed by wakeApp to handleNotificationExtras together with this
     * id.
     */
    public void setNotificationParams(String extra, int notificationId) {
        this.wakeParamsType = WAKE_NOTIFICATION;
        this.jPushExtra = extra;
        this.notificationId = notificationId;
    }
}
