/*
 * Starts the IM SDK for the current user and fetches the IM token it needs. Each init method reads
 * the stored token and returns false when it is empty. Otherwise it builds a UserInfo from login
 * data or the visitor id and calls ImSdkManager.init with appKey and a host from getImHost. The
 * requestImToken methods fetch a token through ChatRoomManager when needed and report back through
 * RoomActionListener: onClose on success, onSelect with a reason on failure. The FromApp variants
 * stop the live SDK before init; reInitIMSdk reruns that path, restarts ChatManager and notifies
 * the static stateListener.
 */
package com.solrino.im.manager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import chat.room.RoomActionListener;

import app.shared.AppConfig;
import app.shared.AppContextHolder;

import chatroom.ChatRoomManager;

import com.solrino.base.network.BaseResponseObserver;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.im.bean.DataSelfImToken;
import com.solrino.im.bean.ResponseImToken;
import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.UserInfoManager;
import com.solrino.imsdk.im.ImSdkManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dns.DnsManager;

import app.bus.EventBus;

import imevents.ReInitSdkEvent;

import logging.Logger2;

import app.core.ServiceLocator;

import model.UserInfo;

import resources.R;

/*
 * IM相关sdk的初始化管理类
 */
public class IMLoginManager {
    private static final String LOG_TAG = "IMLoginManager";

    /**
     * Sent with every getSelfImToken request made from this class.
     */
    private static final String REQUEST_TAG = "Android_IMLoginManager";

    public static int imSdkInitCount;
    /**
     * Both init methods read this and hand it to ImSdkManager.init unchanged, so whatever it holds
     * at that moment, null included, is what the SDK receives.
     */
    public static String appKey;

    /**
     * Hears each re-init of the SDK (reInitIMSdk): onClose when it started again, onSelect when
     * there was no token to start it with.
     */
    private static RoomActionListener stateListener;

    /**
     * 获取IM HOST
     *
     * @return IM HOST
     */
    private static String getImHost() {
        // A missing preference reads as false through the Boolean.FALSE default.
        boolean changeToDebugHost = (Boolean) SpUtils.get(AppContextHolder.getInstance().getContext(), "change_to_debug_host", Boolean.FALSE);
        // The preference flag flips the choice per build. A release build (env 1) uses the DNS
        // host unless the flag is set, and then it keeps the literal default. A debug build (env
        // 2) keeps the literal default unless the flag is set, and then it uses the DNS host.
        // Example: a debug build with the flag false returns the literal default.
        int imSdkLoginEnv = AppConfig.isDebug() ? 2 : 1;
        String imHost = "imdev.chat-service.example";
        switch (imSdkLoginEnv) {
            case 1:
                if (!changeToDebugHost) {
                    imHost = DnsManager.getInstance().getImHost();
                }
                break;
            case 2:
                if (changeToDebugHost) {
                    imHost = DnsManager.getInstance().getImHost();
                }
                break;
        }
        Logger2.info(LOG_TAG, "imHost: " + imHost);
        return imHost;
    }

    public static boolean initUXIMSdk(Context context, String from) {
        String selfIMToken = LoginInfoManager.getInstance().getIMToken();
        // Without a stored token nothing is initialised and the caller gets false; this is the
        // only false return of the method.
        if (TextUtils.isEmpty(selfIMToken)) {
            Logger2.info(LOG_TAG, "initUXIMSdk：self im token is empty ,sdk init fail");
            return false;
        }
        UserInfo userModel = new UserInfo();
        userModel.setToken(selfIMToken);
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        // A logged-in user supplies uid and nickname; otherwise the visitor id is used and the
        // nickname stays unset.
        if (dataLogin != null) {
            userModel.setNickname(dataLogin.getNickname());
            userModel.setUid(dataLogin.getUid());
        } else {
            userModel.setUid(LoginInfoManager.getInstance().getVisitorUserID());
        }
        Logger2.info(LOG_TAG, "1)before initUXIMSdk：UserModel uid：" + userModel.getUid());

        // The SDK's current user is read before init only for logging; the same manager is checked
        // again after init.
        UserInfoManager tokenManager = ImClient.getInstance().getTokenManager();
        if (tokenManager != null) {
            UserInfo myUserModel = tokenManager.getUserInfo();
            if (myUserModel != null) {
                Logger2.info(LOG_TAG, "2)initUXIMSdk：current UserModel uid：" + myUserModel.getUid());
            }
        }

        ImSdkManager imSdkManager = ImSdkManager.getInstance();
        String deviceId = DeviceUtils.getDeviceId(context);

        // A zero uid is reported as an exception together with the login state, but init still
        // goes ahead with it.
        if (userModel.getUid() == 0L) {
            String msg = "uid: " + userModel.getUid() + "\ntimeStamp: " + System.currentTimeMillis() + "\nisLogin: " + (dataLogin != null);
            ServiceLocator.getInstance().getCommonExpandService().reportException(new RuntimeException(msg));
        }
        // The host is resolved again on every init, so a changed debug-host preference takes
        // effect on the next call.
        imSdkManager.init(context, userModel, appKey, getImHost(), DeviceUtils.getAppVersion(context), deviceId);

        Logger2.info(LOG_TAG, "3)initUXIMSdk：sdk init success, deviceId is " + deviceId);

        // If, after init, the SDK holds a user whose id differs from the new uid, its user info is
        // replaced explicitly; a null token manager or null user skips this.
        if (tokenManager != null && tokenManager.getUserInfo() != null &&
                tokenManager.getUserId() != userModel.getUid()) {
            ImClient.getInstance().updateUserInfo(userModel);
            Logger2.info(LOG_TAG, "4)initUXIMSdk：initiative update userInfo because initUXIMSdk failure! ");
        }
        return true;
    }


    /**
     * 初始化 IM sdk
     */
    public static boolean initUXIMSdkFromApp(Context context, String from) {
        // Same checks as initUXIMSdk, but the live SDK is stopped before init, and the user held
        // by the SDK is neither logged nor updated afterwards.
        String selfIMToken = LoginInfoManager.getInstance().getIMToken();
        if (TextUtils.isEmpty(selfIMToken)) {
            Logger2.info(LOG_TAG, "initUXIMSdkFromApp：self im token is empty ,sdk init fail");
            return false;
        }

        UserInfo userModel = new UserInfo();
        userModel.setToken(selfIMToken);
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        if (dataLogin != null) {
            userModel.setNickname(dataLogin.getNickname());
            userModel.setUid(dataLogin.getUid());
        } else {
            userModel.setUid(LoginInfoManager.getInstance().getVisitorUserID());
        }
        Logger2.info(LOG_TAG, "1-)initUXIMSdkFromApp：from:" + from + " uid：" + userModel.getUid());

        ImSdkManager imSdkManager = ImSdkManager.getInstance();
        ImClient.getInstance().stopLiveSdk();
        String deviceId = DeviceUtils.getDeviceId(context);

        if (userModel.getUid() == 0L) {
            String msg = "uid: " + userModel.getUid() + "\ntimeStamp: " + System.currentTimeMillis() + "\nisLogin: " + (dataLogin != null);
            ServiceLocator.getInstance().getCommonExpandService().reportException(new RuntimeException(msg));
        }
        imSdkManager.init(context, userModel, appKey, getImHost(), DeviceUtils.getAppVersion(context), deviceId);

        Logger2.info(LOG_TAG, "3-)initUXIMSdkFromApp：sdk init success, deviceId is " + deviceId);
        return true;
    }

    /**
     * 仅仅请求imToken并更新
     *
     * @param listener 回调结果
     */
    public static void requestImTokenOnly(String from, RoomActionListener listener) {
        Logger2.info(LOG_TAG, "onlyRequestIMToken, from [" + from + "]");
        // Only fetches and stores the token; the SDK is not initialised here.
        ChatRoomManager.getInstance().getSelfImToken(REQUEST_TAG, new BaseResponseObserver<ResponseImToken>() {
            @Override
            public void onSuccess(ResponseImToken data) {
                if (null != data && null != data.getData()) {
                    DataSelfImToken token = data.getData();
                    boolean isLogin = LoginInfoManager.getInstance().isLogin();
                    long selfUid = isLogin ? LoginInfoManager.getInstance().getUid() : LoginInfoManager.getInstance().getVisitorUserID();
                    // The token is stored only when its uid equals the current user's id, taken
                    // from the login uid when logged in and from the visitor id otherwise.
                    // Example: a visitor with id 42 who gets a token for uid 42 stores it and gets
                    // onClose; a token for uid 7 is dropped, and onSelect reports the mismatch.
                    if (selfUid == token.getU()) {
                        LoginInfoManager.getInstance().setIMToken(isLogin, token.getSelfImToken());
                        if (listener != null) {
                            listener.onClose();
                        }
                    } else {
                        if (listener != null) {
                            // The mismatch message shows the account service's uid, which is read
                            // separately from selfUid above.
                            long uid = ServiceLocator.getInstance().getAccountService().getUid();
                            listener.onSelect("token uid not match,current uid:" + uid);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onSelect("token data is empty");
                    }
                }
            }

            @Override
            public void onErrorResult(Throwable error) {
                if (listener != null) {
                    // Request failures reach the listener as onSelect with the throwable's
                    // message, which may be null.
                    listener.onSelect(error.getMessage());
                }
            }
        });
    }

    /**
     * 重新初始化UX IM SDK
     */
    public static void reInitIMSdk(Context context) {
        // The event is posted before init, whether or not init then succeeds.
        EventBus.post(new ReInitSdkEvent());
        if (IMLoginManager.initUXIMSdkFromApp(context, "reInit")) {
            // ChatManager is initialised and refreshed only after a successful SDK init; an empty
            // token skips both steps and reports onSelect instead.
            ChatManager.getInstance().init(context, "reInitUXIMSdk");
            ChatManager.getInstance().refresh(true, "reInitUXIMSdk");
            if (stateListener != null) {
                stateListener.onClose();
            }
        } else if (stateListener != null) {
            stateListener.onSelect("im token is empty");
        }
    }

    public static void setStateListener(RoomActionListener listener) {
        stateListener = listener;
    }

    /**
     * 复制房间号到剪贴板
     */
    public static void copyRoomId(Context context, String roomId) {
        // A null context or an empty room id returns silently, with no toast.
        if (context == null || TextUtils.isEmpty(roomId)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The room id serves as both the clip label and its text.
        clipboard.setPrimaryClip(ClipData.newPlainText(roomId, roomId));
        ToastUtils.showToast(context.getString(R.string.im_room_id_copied));
    }

    /**
     * The rules belong to a room's info (DataChatRoomInfo.getChatRoomRule), which the room screens
     * show themselves; outside a room there are none to show.
     */
    public static void showRules(Context context) {
        Logger2.info(LOG_TAG, "showRules: no room rules outside a room");
    }

    /**
     * 已有IMToken时直接初始化SDK，否则先请求IMToken
     *
     * @param listener 接口回调
     */
    public static void requestImTokenThenInit(RoomActionListener listener) {
        // A stored token skips the network request: init runs at once, and onClose follows only
        // when init returns true.
        if (!TextUtils.isEmpty(LoginInfoManager.getInstance().getIMToken())) {
            Logger2.info(LOG_TAG, "requestIMToken：self token is not empty，initIMSDK");
            boolean initUXIMSdk = IMLoginManager.initUXIMSdk(AppContextHolder.getInstance().getContext(), "requestToken1");
            if (initUXIMSdk && listener != null) {
                listener.onClose();
            }
        } else {
            // The login state is captured before the request and later decides how setIMToken
            // stores the token, even if it changes while the request is in flight.
            boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
            Logger2.info(LOG_TAG, "requestIMToken：empty token，getSelfIMToken");
            ChatRoomManager.getInstance().getSelfImToken(REQUEST_TAG, new BaseResponseObserver<ResponseImToken>() {
                @Override
                public void onSuccess(ResponseImToken data) {
                    if (null != data && null != data.getData()) {
                        DataSelfImToken token = data.getData();
                        // Unlike requestImTokenOnly, the token is stored without comparing its uid
                        // with the current user.
                        LoginInfoManager.getInstance().setIMToken(isLogin, token.getSelfImToken());
                        // If init returns false here, neither onClose nor onSelect is called.
                        if (IMLoginManager.initUXIMSdk(AppContextHolder.getInstance().getContext(), "requestToken2")) {
                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onSelect("token data is empty");
                        }
                    }
                }

                @Override
                public void onErrorResult(Throwable error) {
                    if (listener != null) {
                        listener.onSelect(error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 已有IMToken时直接初始化SDK，否则先请求IMToken
     *
     * @param listener 接口回调
     */
    public static void requestImTokenThenInitFromApp(RoomActionListener listener) {
        // Same flow as requestImTokenThenInit, but both branches go through initUXIMSdkFromApp,
        // which stops the live SDK before initialising.
        if (!TextUtils.isEmpty(LoginInfoManager.getInstance().getIMToken())) {
            Logger2.info(LOG_TAG, "requestIMToken：self token is not empty，initIMSDK");
            boolean initUXIMSdk = IMLoginManager.initUXIMSdkFromApp(AppContextHolder.getInstance().getContext(), "ForMain1");
            if (initUXIMSdk && listener != null) {
                listener.onClose();
            }
        } else {
            boolean isLogin = LoginFactory.getInstance().getLoginUtil().isLogin();
            Logger2.info(LOG_TAG, "requestIMToken：empty token，getSelfIMToken");
            ChatRoomManager.getInstance().getSelfImToken(REQUEST_TAG, new BaseResponseObserver<ResponseImToken>() {
                @Override
                public void onSuccess(ResponseImToken data) {
                    if (null != data && null != data.getData()) {
                        DataSelfImToken token = data.getData();
                        LoginInfoManager.getInstance().setIMToken(isLogin, token.getSelfImToken());
                        // The from value passed here appears only in the init method's first log
                        // line.
                        if (IMLoginManager.initUXIMSdkFromApp(AppContextHolder.getInstance().getContext(), "ForMain2")) {
                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onSelect("token data is empty");
                        }
                    }
                }

                @Override
                public void onErrorResult(Throwable error) {
                    if (listener != null) {
                        listener.onSelect(error.getMessage());
                    }
                }
            });
        }
    }
}
