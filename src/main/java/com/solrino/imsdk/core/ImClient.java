/*
 * Holds the one shared IM client that wires the SDK together: start stores the user and options
 * and builds the managers, then initService creates the AuthProvider from the options, and
 * startSession brings up the push and post engines for that uid. The other managers use the client
 * as shared state, reading its context, thread pool, preferences, listener sets, timeout and
 * callbacks through the getters. sendBytes, dispatchPush and getNetworkType use the engines and
 * the connectivity manager, which only a started session creates, so start must run first.
 * stopLiveSdk tears everything down and resets uid to -1, so the next start rebuilds the session.
 */
package com.solrino.imsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.signal.ConnectionListener;
import app.signal.MessageHandler;
import app.signal.SendInterceptor;
import app.signal.StatusListener;

import com.solrino.imsdk.core.extend.SdkPreferences;
import com.solrino.imsdk.core.manager.AlarmScheduler;
import com.solrino.imsdk.core.manager.ConnectorManager;
import com.solrino.imsdk.core.manager.MessageSender;
import com.solrino.imsdk.core.manager.RequestSender;
import com.solrino.imsdk.core.manager.UserInfoManager;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.post.ConnectionPool;
import com.solrino.imsdk.core.refactor.post.PostEngine;
import com.solrino.imsdk.core.refactor.push.NetworkMonitor;
import com.solrino.imsdk.core.refactor.push.PushEngine;
import com.solrino.imsdk.core.refactor.services.AuthInfoSource;
import com.solrino.imsdk.core.refactor.services.AuthProvider;
import com.solrino.imsdk.core.refactor.services.HostConfig;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.ClockProofManager;
import com.solrino.imsdk.core.util.CryptoUtil;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.core.util.Logger2;
import com.solrino.imsdk.im.ImLogger;
import com.solrino.imsdk.im.live.TokenExpiredManager;

import model.UserInfo;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImClient {
  private final String clientTag = "DIMClient";
  /**
   * Set true only at the end of a full initService. While it is true, start skips the setup.
   * restart, stopServices and stopLiveSdk clear it. It is volatile so that a thread other than the
   * writer sees the latest value.
   */
  private volatile boolean started = false;
  private AuthProvider imService = null;
  /**
   * Holder idiom: the JVM creates the instance when getInstance first touches this class, and
   * class initialization is thread-safe.
   */
  private static class InstanceHolder {
    static ImClient instance = new ImClient();
  }
  private MessageHandler serviceListener;
  /**
   * These plain HashSets are handed out live by their getters, so callers that mutate the returned
   * set change the client's own set. None of the add or remove methods synchronize.
   */
  private HashSet<SendInterceptor> messageListeners = new HashSet<>();
  private Context context;
  private HashSet<SendInterceptor> chatListeners = new HashSet<>();
  private AlarmScheduler heartbeatManager;
  private ConnectionListener messageCallback;
  /**
   * The default is 3*60*1000 = 180000. It changes only through setTimeout.
   */
  private long timeout = 3*60*1000;
  private StatusListener statusListener;
  private PostEngine postManager;

  public UserInfoManager getTokenManager() {
    return tokenManager;
  }

  private UserInfoManager tokenManager;

  public PushEngine getPushManager() {
    return pushManager;
  }

  private PushEngine pushManager;

  public SharedPreferences getSecondaryPrefs() {
    return secondaryPrefs.getPreferences();
  }

  private SdkPreferences secondaryPrefs;

  public MessageSender getStateManager() {
    return stateManager;
  }

  private MessageSender stateManager;

  public ConnectorManager getSessionManager() {
    return sessionManager;
  }

  private ConnectorManager sessionManager;

  private HashSet<SendInterceptor> groupChatListeners = new HashSet<>();
  private UserInfo userInfo;
  private ThreadPoolExecutor threadPool;
  private Bundle options;

  private ConnectivityManager connectivityManager;

  public RequestSender getDataManager() {
    return dataManager;
  }

  private RequestSender dataManager;

  public ConnectionListener getMessageCallback() {
    return messageCallback;
  }

  public AuthInfoSource getImService() {
    return imService;
  }

  private SdkPreferences primaryPrefs;

  /**
   * Reads this.uid, so the caller must assign uid first, as startSession does. Its body runs only
   * while either field is still null, so primaryPrefs keeps the uid of the first session.
   */
  private void initExtend() {
    if (primaryPrefs == null || postManager == null) {
      primaryPrefs = new SdkPreferences(this, uid);
      initConnectivity();
      postManager = new PostEngine(this);
    }
  }

  public SharedPreferences getPrimaryPrefs() {
    return primaryPrefs.getPreferences();
  }

  private void updateLocale() {
    String lang = context.getResources().getConfiguration().locale.toString();
    if (imService != null) {
      imService.setLanguage(lang);
    }
  }

  private void initManagers() {
    if (tokenManager == null) {
      tokenManager = UserInfoManager.getInstance();
    }

    if (stateManager == null) {
      stateManager = new MessageSender();
    }

    if (dataManager == null) {
      dataManager = new RequestSender();
    }

    if (heartbeatManager == null) {
      heartbeatManager = new AlarmScheduler(this, context);
    }

    if (sessionManager == null) {
      sessionManager = new ConnectorManager();
    }
  }

  private void initConnectivity() {
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  /**
   * Passed to the pool as seconds, giving 10,000 seconds. Core and maximum sizes are equal, so no
   * thread is ever above core and this keep-alive never ends a thread.
   */
  private static int keepAliveSeconds = 1000*10;

  /**
   * Per-user state is rebuilt only when a positive uid differs from the current one. On the first
   * call this.uid is 0, and after stopLiveSdk it is -1, so any real uid takes the rebuild path.
   * The same uid goes straight to ensureRunning.
   */
  private void startSession(long uid) {
    ImLogger.logInfo("service start, uid=" + uid);

    if (uid > 0 && uid != this.uid) {
      this.uid = uid;

      secondaryPrefs = new SdkPreferences(this, uid);

      // ThreadPoolExecutor.shutdown lets tasks already submitted to the old pool finish, while new
      // work goes to the fresh pool.
      shutdownThreadPool();
      createThreadPool();

      if (primaryPrefs == null || postManager == null) {
        initExtend();
      }
      if (pushManager == null) {
        pushManager = new PushEngine(this);
      }

      // Give stopped services a moment before they are started again.
      if (suspendActiveServices()) {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          ImLogger.logError("onReceiveIntent, interrupt exception", e);
        }
      }
    }

    // Needs pushManager and postManager to be non-null. initService reaches here only with uid >
    // 0, and on the first such call the block above creates both engines.
    ensureRunning();
  }

  private void initService() {
    // These three singletons receive the context on every call, even when already started. The
    // rest of the method runs once, until started is cleared.
    NetworkMonitor.getInstance().init(context);
    ConnectionPool.getInstance().init(context);
    ClockProofManager.getInstance().setContext(context);
    if (started) {
      return;
    }

    // With no user, or one that no login has given an id yet (a visitor before visitor/login
    // answers), started stays false, so a later start call with the id still runs the full setup.
    if(userInfo == null || userInfo.getUid() <= 0) {
        return;
    }
    long uid = userInfo.getUid();
    tokenManager.setUserInfo(userInfo);
    Log.i("DST", "init provider");
    imService = new AuthProvider(context, uid);
    String lang = context.getResources().getConfiguration().locale.toString();
    imService.setLanguage(lang);

    // Each key falls back to its default when absent. im_server_host replaces
    // HostConfig.DEFAULT_HOST only when it is non-empty. With null options all of this is skipped
    // and ImConstants keeps its earlier values.
    if(options != null) {
        String host = options.getString("wm", "");
        String liveHost = options.getString("from", "");
        String signKey = options.getString("authorization", "");
        String appKey = options.getString("appkey", "weibo_live_im_appkey");
        ImConstants.serverHost = appKey;
        ImConstants.connected = this.options.getBoolean("need_ssl", false);
        ImConstants.lastError = this.options.getString("request_url", "");
        ImConstants.reconnectAttempts = this.options.getInt("request_port", -1);
        ImConstants.loggedIn = this.options.getBoolean("is_chat_room", false);
        String mHost = this.options.getString("im_server_host");
        String useAgent = this.options.getString("user_agent", "");
        String gid = this.options.getString("device_id", "");
        if(!TextUtils.isEmpty(mHost)) {
            HostConfig.DEFAULT_HOST = mHost;
        }
        imService.setSignKey(signKey);
        // A non-empty authorization value selects the signed mode. For example, "abc" gives token
        // "authorization" and device id "abc". When the value is empty, the token is set to "" and
        // the user's token becomes the device id.
        if(!TextUtils.isEmpty(signKey)) {
            ImLogger.logWarning("authorization not null");
            imService.setToken("authorization");
            imService.setDeviceId(signKey);
        } else {
            imService.setToken("");
            imService.setDeviceId(userInfo.getToken());
        }
        // An empty device_id option falls back to CoreUtil.getDeviceId for the gid.
        if(TextUtils.isEmpty(gid)) {
            imService.setGid(CoreUtil.getDeviceId(context));
        } else {
            imService.setGid(gid);
        }
        imService.setLiveHost(host);
        imService.setHost(liveHost);
        imService.storeAuthCache(useAgent);
    }

    // The action name ends with ImConstants.serverHost, which the appkey option has just set, so
    // it is unique per appkey.
    heartbeatManager.registerReceiver("com.sina.sinalivesdk.action.heartbeat." + ImConstants.serverHost);

    startSession(uid);

    // started is set only after startSession returns, so if startSession throws, the next start
    // call retries the whole setup.
    started = true;
    updateLocale();
  }

  private void ensureRunning() {
    // Starts each engine only if it is not already running, so calling this repeatedly does not
    // start an engine twice.
    if (!pushManager.isReceiverReady()) {
      pushManager.start();
    }

    if (!postManager.isBusy()) {
      postManager.start();
    }
  }

  private void createThreadPool() {
    // With 14 threads and a queue that holds 14, at most 28 tasks can be held at once. Beyond
    // that, the default policy rejects new tasks with RejectedExecutionException.
    threadPool = new ThreadPoolExecutor(14, 14, keepAliveSeconds,
            TimeUnit.SECONDS, new LinkedBlockingQueue(14));
  }

  /**
   * Stops the engines, the heartbeat receiver and the pool, but leaves the listeners, the user and
   * uid untouched. That is why a start for the same uid can resume through ensureRunning.
   */
  private void stopServices() {
    started = false;
    if(postManager != null) {
        postManager.stop();
    }

    if(pushManager != null) {
        pushManager.stop();
    }

    if(heartbeatManager != null) {
        heartbeatManager.unregisterReceiver();
        heartbeatManager.cancelAllAlarms();
    }

    shutdownThreadPool();
    if(getHeartbeatManager() != null) {
        getHeartbeatManager().cancelAlarm(3);
    }
  }

  /**
   * Returns true only when at least one engine was actually running and got stopped, which is what
   * makes startSession wait. Alarm 3 is cancelled in every case.
   */
  private boolean suspendActiveServices() {
    boolean suspended = false;

    if (pushManager.isReceiverReady()) {
      pushManager.stop();
      suspended = true;
    }

    if (postManager.isBusy()) {
      postManager.stop();
      suspended = true;
    }

    getHeartbeatManager().cancelAlarm(3);

    return suspended;
  }

  private void shutdownThreadPool() {
    if (threadPool != null) {
      threadPool.shutdown();
      threadPool = null;
    }
  }

  /**
   * The TokenExpiredManager cache is cleared only when switching to a user with a different uid.
   * On the first call this.userInfo is null, so nothing is cleared. Once started, a later start
   * only refreshes the fields and managers, so switching users needs restart or stopLiveSdk first.
   */
  public void start(Context context, final UserInfo userInfo, final Bundle options) {
    this.context = context;
    if (this.userInfo != null && this.userInfo.getUid() != userInfo.getUid()) {
    	TokenExpiredManager.getInstance().clearCache();
    }
    this.userInfo = userInfo;
    this.options = options;
    initManagers();
    initService();
  }

  /**
   * Clearing started forces initService through the full setup again. startSession still rebuilds
   * per-user state only if the uid changed.
   */
  public void restart(Context context, final UserInfo userInfo, final Bundle options) {
    started = false;
    start(context, userInfo, options);
  }

  /**
   * Pushes the token as device id and the uid into the provider whenever one exists. It never
   * changes this.uid, which startSession compares, so no session rebuild follows.
   */
  public void updateUserInfo(UserInfo userInfo) {
    this.userInfo = userInfo;
    tokenManager.setUserInfo(userInfo);
    if(imService != null) {
        imService.setDeviceId(userInfo.getToken());
        imService.setUid(this.userInfo.getUid());
    }
  }

  public String getVersion() {
    return "2.0";
  }

  private ImClient() {
  }

  public static ImClient getInstance() {
    return InstanceHolder.instance;
  }

  public void setServiceListener(MessageHandler serviceListener) {
    this.serviceListener = serviceListener;
  }

  public MessageHandler getServiceListener() {
    return serviceListener;
  }

  public void setStatusListener(StatusListener listener) {
      this.statusListener = listener;
  }

  /**
   * Returns 9 when no user is set or no session uid is active, for example after stopLiveSdk sets
   * uid to -1. Otherwise it returns the push engine's result.
   */
  public int sendBytes(byte[] message) {
      if (userInfo == null) {
        return 9;
      }
      if (uid <= 0)
      {
        return 9;
      }
      return pushManager.receivePushData(message);
  }

  public void dispatchPush(BaseMessage2 message) {
      pushManager.onPush(message);
  }

  public void setMessageCallback(ConnectionListener messageCallback) {
    this.messageCallback = messageCallback;
  }

  public PostEngine getPostManager() {
    return postManager;
  }

  // Retries a few times while the active network is not yet known.
  public int getNetworkType() {
    // The counter is decremented before each query, running 4, 3, 2, 1, 0. That gives at most five
    // queries and five 100 ms sleeps, about half a second. An interrupted sleep is swallowed and
    // the loop continues.
    int networkStatus = 5;
    NetworkInfo info = null;
    do {
      networkStatus--;
      info = connectivityManager.getActiveNetworkInfo();
      if (info != null) {
        break;
      }

      try {
        Thread.sleep(100);
      } catch (final InterruptedException e) {
      }
    } while (networkStatus > 0);

    // No network, or any type other than Wi-Fi (3) or mobile (1), yields 0.
    if (info == null) {
      return 0;
    }

    int type = info.getType();
    switch (type) {
      case ConnectivityManager.TYPE_WIFI:
        return 3;
      case ConnectivityManager.TYPE_MOBILE:
        return 1;
      default:
        return 0;
    }
  }

  /**
   * Holds 0 before the first session, the active user's id during one, and -1 after stopLiveSdk.
   */
  private long uid;

  public long getServerTime() {
    return tokenManager.getUserId();
  }

  /**
   * An equal listener already in the set is removed first, so the instance passed in replaces the
   * stored one instead of being ignored.
   */
  public void addMessageListener(SendInterceptor sendInterceptor) {
    if (sendInterceptor != null) {
      ImLogger.logInfo("addMessageListener messageListenerSet size = " + messageListeners.size());
      if (messageListeners.contains(sendInterceptor)) {
        removeMessageListener(sendInterceptor);
      }
      messageListeners.add(sendInterceptor);
    }
  }

  public HashSet<SendInterceptor> getMessageListeners() {
    return messageListeners;
  }

  public void removeMessageListener(SendInterceptor sendInterceptor) {
    if (sendInterceptor != null && messageListeners.contains(sendInterceptor)) {
      messageListeners.remove(sendInterceptor);
    }
  }

  public void addChatListener(SendInterceptor sendInterceptor) {
    if (sendInterceptor != null) {
      if (chatListeners.contains(sendInterceptor)) {
        removeChatListener(sendInterceptor);
      }
      chatListeners.add(sendInterceptor);
    }
  }

  public HashSet<SendInterceptor> getChatListeners() {
    return chatListeners;
  }

  public void removeChatListener(SendInterceptor sendInterceptor) {
    if (sendInterceptor != null && chatListeners.contains(sendInterceptor)) {
      chatListeners.remove(sendInterceptor);
    }
  }

  public void addGroupChatListener(SendInterceptor sendInterceptor) {
    if (sendInterceptor != null) {
      ImLogger.logInfo("addGroupChatListener groupChatListenerSet size = " + groupChatListeners.size());
      if (groupChatListeners.contains(sendInterceptor)) {
        removeGroupChatListener(sendInterceptor);
      }
      groupChatListeners.add(sendInterceptor);
    }
  }

  public HashSet<SendInterceptor> getGroupChatListeners() {
    return groupChatListeners;
  }

  public void removeGroupChatListener(SendInterceptor sendInterceptor) {
    if (sendInterceptor != null && groupChatListeners.contains(sendInterceptor)) {
      groupChatListeners.remove(sendInterceptor);
    }
  }

  public Context getContext() {
    return context;
  }

  public ThreadPoolExecutor getThreadPool() {
    return threadPool;
  }

  public AlarmScheduler getHeartbeatManager() {
    return heartbeatManager;
  }

  public long getTimeout() {
    return timeout;
  }

  /**
   * Acts only when the value changes and is positive. The push engine's alarm is then cancelled
   * and a heartbeat is sent at once.
   */
  public void setTimeout(long timeout) {
    if(this.timeout != timeout) {
        if(timeout > 0.0f) {
            this.timeout = timeout;
            if(pushManager != null) {
                pushManager.cancelAlarm();
                pushManager.sendHeartBeat();
            }
        }
    }
  }

  public StatusListener getStatusListener() {
    return statusListener;
  }

  public void setDebugMode(boolean debug) {
    Logger2.debugEnabled = debug;
  }

  /**
   * Logger2 asks this on first use: console logging follows whether the app is built debuggable,
   * until setDebugMode says otherwise.
   */
  public void checkDebugMode() {
    Logger2.debugEnabled = context != null
            && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
  }

  /**
   * Unlike stopServices, this also unregisters the network receivers and drops every registered
   * listener.
   */
  public void stopLiveSdk() {
    stopServices();
    if (ConnectionPool.getInstance() != null) {
      ConnectionPool.getInstance().unregisterNetworkReceiver(context);
    }
    if (NetworkMonitor.getInstance() != null) {
      NetworkMonitor.getInstance().unregister();
    }
    if(getChatListeners() != null) {
        getChatListeners().clear();
    }
    if(getMessageListeners() != null) {
        getMessageListeners().clear();
    }
    if(getGroupChatListeners() != null) {
        getGroupChatListeners().clear();
    }
    if(getHeartbeatManager() != null) {
        getHeartbeatManager().cancelAlarm(3);
    }
    started = false;
    ImLogger.logWarning("***** stopLiveSdk set user is null ***");
    // Mutates the UserInfo object the caller passed to start, so the caller's copy loses its token
    // and uid as well.
    if(userInfo != null) {
        userInfo.setToken("");
        userInfo.setUid(0);
    }
    uid = -1;
  }

  /**
   * Example: for uid 42 at ts 1000, "ts=1000&uid=42&valid=300000" is URL-encoded to
   * "ts%3D1000%26uid%3D42%26valid%3D300000" and signed with appSecret. If signing throws, the
   * header is still built with an empty sign.
   */
  private String buildAppSignAuth(long uid, String appkey, String appSecret) {
    long timestamp = System.currentTimeMillis() / 1000;
    String uri = "ts=" + timestamp + "&uid=" + uid + "&valid=300000";
    uri = URLEncoder.encode(uri);
    String signature = "";
    try {
      signature = new String(CryptoUtil.sign(uri, appSecret));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    String authorization = "AppSignAuth appkey=" + appkey +
            ",param=" + uri +
            ",sign=" + signature;
    return authorization;
  }

  /**
   * Writes the same ImConstants field that the request_url option sets in initService, so
   * whichever runs last wins. The two setters below work the same way for request_port and
   * is_chat_room.
   */
  public void setRequestUrl(String requestUrl) {
    ImConstants.lastError = requestUrl;
  }

  public void setRequestPort(int requestPort) {
    ImConstants.reconnectAttempts = requestPort;
  }

  public void setLoggedIn(boolean loggedin) {
    ImConstants.loggedIn = loggedin;
  }
}
