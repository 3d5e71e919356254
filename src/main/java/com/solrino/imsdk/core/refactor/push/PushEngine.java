/*
 * Runs the push channel for an ImClient. Incoming frames are parsed by parseMessages into a
 * PushMessageBatch of DMPushMessage records and handed to the PushBufferTask receiver. Outgoing
 * requests from onPush are recorded in requestMap and put on a queue shared with the upload task;
 * onResult and onFailure later remove them by the response's request tid and pass the reply to the
 * message's queue. currentState switches between a connect state and a data state, and heartbeats
 * re-arm an alarm from the ImClient timeout. start must run before the socket methods and stop,
 * since it creates socketRunner.
 */
package com.solrino.imsdk.core.refactor.push;

import android.os.SystemClock;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.AlarmScheduler;
import com.solrino.imsdk.core.protobuf.ProtoFrame;
import com.solrino.imsdk.core.protobuf.ProtoUtil;
import com.solrino.imsdk.core.refactor.messages.AckMessage;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.request.AnchorRoomRequest;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;
import app.signal.ConnectionListener;
import app.signal.ReadyListener;
import app.signal.ResultCallback;
import report.ReportManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PushEngine implements PushCallback {
  public static final int CONNECTED_STATE_IDLE = 0;
  public static final int TYPE_HEARTBEAT = 3;
  private static final String TAG = "DMPushEngine";
  public static final int CONNECTED_STATE_CONNECTED = 1;
  public static final int CONNECTED_STATE_CONNECTING = 2;
  /**
   * Outstanding requests keyed by tid; stop sets it to null and start recreates it, and onPush,
   * onResult and onFailure return early while it is null.
   */
  private RequestTimeoutMap requestMap;
  private PushSocket2 listener;
  private PushConnection pusher;
  PushState heartbeatState;
  PushState currentState;
  PushState dataState;
  private ImClient service;
  private PushMessageThread sender;
  private PushBufferTask receiver;
  /**
   * Unbounded queue shared with PushUploadThread; enqueue adds to it and stop clears it directly.
   */
  private final LinkedBlockingQueue<PostData> queue;
  private final PushTask taskRunner;
  private SocketPushTaskManager socketRunner;
  private long lastHeartbeatTime;
  /**
   * On a network type change, halts a running socket and then reports an I/O problem to the socket
   * manager; registered in start, removed in stop, and idle until start creates socketRunner.
   */
  private final NetworkMonitor.NetworkChangeListener networkListener =
          new NetworkMonitor.NetworkChangeListener() {
            @Override
            public void onNetworkChanged(int from, int to) {
              ImLogger.warn("network status changed from " + from + " to " + to);
              if (socketRunner != null) {
                pauseSocket();
                socketRunner.notifyIoException();

              }
            }
          };
  /**
   * Guards pusher: getPusher and the closing thread in resetChannelAsync both take it, so a
   * getPusher caller waits while the sender is being closed.
   */
  private final Lock lock;

  public PushEngine(ImClient service) {
    super();

    this.requestMap = null;
    this.listener = null;
    this.pusher = null;
    this.socketRunner = null;
    // Starts the heartbeat clock at construction, so checkSocketPush measures elapsed time from
    // here until the first successful heartbeat.
    this.lastHeartbeatTime = SystemClock.elapsedRealtime();
    this.lock = new ReentrantLock();
    this.service = service;
    ImLogger.debug("push engine constructor:" + this.service.getServerTime());
    this.receiver = new PushBufferTask(this.service, this);
    this.sender = new PushMessageThread(this.service, this);
    this.queue = new LinkedBlockingQueue<PostData>();
    this.taskRunner = new PushUploadThread(this.service, this, this.queue);
    this.requestMap = new RequestTimeoutMap();
    this.pusher = new PushConnection(service.getContext());
    this.heartbeatState = new PushConnectState(this);
    this.dataState = new PushDataState(this);
    this.currentState = this.heartbeatState;
  }

  /**
   * Reads response records one after another until the frame ends, adding one DMPushMessage per
   * record meant for this user; a reply record instead carries nested frames, each parsed by a
   * recursive call into the same batch.
   */
  private void parseMessages(ProtoFrame frame, PushMessageBatch batch) throws IOException {
    while (!frame.isAtEnd()) {
      long appUserId = this.service.getImService().getUid();

      // Start offset of this record, used below to copy the whole record, header included, as the
      // payload.
      int curr = frame.getPosition();
      ResponseMessage respMsg = ProtoUtil.parseResponseHeader(frame);
      long uid = respMsg.getTargetUid();
      // Messages addressed to another user are read past and dropped
      if (uid > 0L && uid != appUserId) {
        ProtoUtil.readFields(frame, respMsg);
        continue;
      }
      // Field 0 of a reply holds an Object[] of byte arrays; each one is wrapped in its own frame.
      if (respMsg.isReplyMessage()) {
        HashMap<Integer, Object> msgData = ProtoUtil.readFields(frame, respMsg);
        Object[] objs = (Object[]) msgData.get(0);
        for (int k = 0, j = objs.length; k < j; ++k) {
          byte[] b = (byte[]) objs[k];
          ProtoFrame tmpFrame = ProtoFrame.wrap(b);
          parseMessages(tmpFrame, batch);
        }
        continue;
      }
      {
        ProtoUtil.readFields(frame, respMsg);
        // readFields has moved past the record, so the difference is its full size: start 10 and
        // end 42 give 32, skip(-32) returns to 10, and readBytes(32) ends back at 42, where the
        // loop goes on.
        int length = frame.getPosition() - curr;
        frame.skip(-length);
        byte[] data = frame.readBytes(length);

        DMPushMessage message = new DMPushMessage();
        message.setSeq(respMsg.getSequenceId());
        message.setId(respMsg.getTid());
        message.setPrevId(respMsg.getPreviousTid());
        message.setPayload(data);

        // A flag of zero or below leaves flags at 0, so every flag test on the message reads
        // false.
        if (respMsg.getFlag() > 0) {
          message.setFlags(respMsg.getFlag());
        }

        message.setTimestamp(System.currentTimeMillis());
        message.setNanoTimestamp(System.nanoTime());

        batch.add(message);
      }
    }
  }

  /**
   * put on this unbounded queue never waits for space; if the thread is interrupted, the request
   * is only logged and dropped.
   */
  private void enqueue(PostData request) {
    try {
      this.queue.put(request);
    } catch (InterruptedException e) {
      ImLogger.error("put failed", e);
    }
  }

  private BaseMessage2 buildAckRequest(List<AckMessage.AckEntry> entries) {
    BaseMessage2 ackRequest = new AckMessage(this.service);
    ((AckMessage) ackRequest).setAcks(entries);
    return ackRequest;
  }

  /**
   * Closes the sender on a new thread so the caller does not wait for the lock; stop and reset
   * both use it, and the close may still be running when they return.
   */
  private void resetChannelAsync() {
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        lock.lock();
        try {
          if (pusher != null) pusher.closeSender(true);
        } finally {
          lock.unlock();
        }
      }
    });
    thread.start();
  }

  public boolean isConnectedInDataState() {
    boolean isDataState = this.currentState.equals(this.dataState);
    boolean isSocketRunning = this.socketRunner != null && this.socketRunner.isRunning();
    return isSocketRunning && isDataState;
  }

  public boolean isReceiverReady() {
    return this.receiver.isRunning();
  }

  /**
   * The whole frame is parsed before anything reaches the receiver, so a failure partway through
   * drops the entire batch; returns 21 on an I/O error or OutOfMemoryError during parsing or
   * draining, else 10.
   */
  public int receivePushData(byte[] data) {
    try {
      ProtoFrame frame = ProtoFrame.wrap(data);
      PushMessageBatch batch = new PushMessageBatch();
      parseMessages(frame, batch);
      this.receiver.drainAndAck(batch);
    } catch (IOException e) {
      ImLogger.error("receivePushData(byte[] receiveData)", e);
      return 21;
    } catch (OutOfMemoryError e) {
      return 21;
    }
    return 10;
  }

  public int requestState() {
    return this.currentState.request();
  }

  /**
   * Acks go through onPushAck, which queues them without a requestMap entry, so no response is
   * matched to them; the result is always 0.
   */
  public int sendAck(List<AckMessage.AckEntry> entries) {
    ImLogger.debug("push engine sendAck");
    BaseMessage2 msg = buildAckRequest(entries);
    onPushAck(msg);
    return 0;
  }

  /**
   * Asks the server for the push interval; success counts as a heartbeat and re-arms the alarm,
   * and failure restarts the socket through onReset.
   */
  public void sendHeartBeat() {
    AnchorRoomRequest request = new AnchorRoomRequest();
    ImLogger.info("sendHeartBeat begin");
    request.setRoomId(ImConstants.sessionToken);
    PushIntervalFetcher.fetchPushInterval(request, new ResultCallback<String>() {
      @Override
      public void onSuccess(String s1, String s2, String s3) {
        ImLogger.info("sendHeartBeat success interval = " + s1);
        setLastHeartbeatTime(SystemClock.elapsedRealtime());
        // The value is taken as seconds: "30" is stored as a 30000 ms timeout, while zero or a
        // negative value keeps the current timeout.
        long interval = Long.valueOf(s1);
        if (interval > 0 && interval != getHeartbeatInterval()) {
          setHeartbeatInterval(interval * 1000);
        }
        AlarmScheduler alarmManager = service.getHeartbeatManager();
        if (alarmManager == null) {
          ImLogger.warn("mService.getAlarmManager() == null");
          return;
        }
        // Cancelling first leaves a single heartbeat alarm, next due one interval from now, e.g.
        // now + 30000 ms.
        alarmManager.cancelAlarm(PushEngine.TYPE_HEARTBEAT);
        long next = SystemClock.elapsedRealtime() + getHeartbeatInterval();
        alarmManager.registerAlarm(PushEngine.TYPE_HEARTBEAT, getHeartbeatInterval(), next);
      }

      @Override
      public void onError(int i, String s1, String s2, String s3) {
        ImLogger.warn("sendHeartBeat error, code = " + i + ", desc = " + s1);
        PushEngine.this.onReset();
      }
    });
  }

  /**
   * The change is recorded in the report for the last connect time only before login; states other
   * than the data and connect states change currentState but record nothing.
   */
  public void setState(PushState state) {
    this.currentState = state;
    if (!ImConstants.loggedIn) {
      ReportManager.ReportRecord report =
              ReportManager.getInstance().getOrCreateRecord(ImConstants.lastConnectTime);
      if (state == getDataState()) {
        report.setConnectStatus("data_state");
      } else if (state == getHeartbeatState()) {
        report.setConnectStatus("connect_state");
      }
    }
  }

  public void setHeartbeatInterval(long interval) {
    ImClient.getInstance().setTimeout(interval);
  }

  public void setLastHeartbeatTime(long time) {
    this.lastHeartbeatTime = time;
  }

  public void setListener(PushSocket2 listener) {
    this.listener = listener;
  }

  /**
   * Launches the sender, receiver and upload tasks on the client's thread pool and creates a new
   * socket manager on each call.
   */
  public void start() {
    ImLogger.debug("push engine start ---------------");
    if (this.requestMap == null) this.requestMap = new RequestTimeoutMap();
    this.service.getThreadPool().execute(this.sender);
    this.service.getThreadPool().execute(this.receiver);
    this.service.getThreadPool().execute(this.taskRunner);
    NetworkMonitor.getInstance().addListener(networkListener);
    this.socketRunner = new SocketPushTaskManager(this);
  }

  /**
   * Does nothing before start; a stopped socket gets the callbacks and starts, a running one in
   * the data state reports ready at once, and a running one in any other state restarts with the
   * new callbacks.
   */
  public void startSocketPush(final ConnectionListener connectListener,
                              final ReadyListener pushListener) {
    if (this.socketRunner != null) {
      if (!this.socketRunner.isRunning()) {
        this.socketRunner.setConnectCallback(connectListener);
        this.socketRunner.setPushCallback(pushListener);
        this.socketRunner.startPush();
        ImLogger.debug("socket state not run start socket push");
      } else {
        if (this.currentState.equals(this.dataState)) {
          ImLogger.debug("socket state true run start socket push success");
          pushListener.onReady();
        } else {
          ImLogger.debug("socket state exception on connect fail");
          this.socketRunner.setConnectCallback(connectListener);
          this.socketRunner.setPushCallback(pushListener);
          this.socketRunner.restart();
        }
      }
    }
  }

  /**
   * Needs start first, since socketRunner is used here without a null check. Nulling requestMap
   * makes onPush ignore messages until the next start.
   */
  public void stop() {
    ImLogger.debug("push engine stop ---------------");
    // The network listener is removed first, so a network change during shutdown no longer reaches
    // the socket manager.
    NetworkMonitor.getInstance().removeListener(this.networkListener);
    this.queue.clear();
    this.taskRunner.clearQueue();
    this.taskRunner.stop();
    this.receiver.stop();
    this.sender.stop();
    this.socketRunner.stop();
    if (this.requestMap != null) {
      this.requestMap.shutdown();
      this.requestMap = null;
    }

    // Returns to the heartbeat state, so the next start connects before carrying data; a new one,
    // since the chat server's addresses that the old one holds were given to the stopped user.
    this.heartbeatState = new PushConnectState(this);
    this.currentState = this.heartbeatState;
    resetChannelAsync();
  }

  public void pauseSocket() {
    if (this.socketRunner != null && this.socketRunner.isRunning()) {
      this.socketRunner.halt();
    }
  }

  @Override
  public void onReset() {
    if (this.socketRunner != null) {
      ImLogger.debug("reConnect push socket");
      this.socketRunner.restart();
    }
  }

  /**
   * A tid of zero or below throws IllegalArgumentException; otherwise the pending request is
   * removed, so each response is delivered at most once and an unknown or already answered tid is
   * only logged.
   */
  @Override
  public void onFailure(int errorcode, ResponseMessage respMsg, String result) {
    long requestTid = respMsg.getRequestTid();
    if (requestTid <= 0) {
      throw new IllegalArgumentException();
    }
    // Read once into a local because stop can null the field, so the null check and the removal
    // use the same map.
    RequestTimeoutMap map = this.requestMap;
    if (map == null) return;
    PostData request = map.removeRequest(requestTid);
    if (request == null) {
      ImLogger.warn("requestTid " + requestTid + " found nothing.");
    } else {
      ImLogger.debug("welcome requestTid " + requestTid + " comming back.");
      BaseMessage2 currentMsg = request.getMessage();
      if (currentMsg.getQueue() != null) {
        currentMsg.getQueue().onTextResponse(errorcode, respMsg, result, request);
      }
    }
  }

  /**
   * Matches the tid as onFailure does, but hands the decoded fields to the queue's handleResponse.
   */
  @Override
  public void onResult(int errorcode, ResponseMessage respMsg, HashMap<Integer, Object> datas) {
    long requestTid = respMsg.getRequestTid();
    if (requestTid <= 0) {
      throw new IllegalArgumentException();
    }
    RequestTimeoutMap map = this.requestMap;
    if (map == null) return;
    PostData request = map.removeRequest(requestTid);
    if (request == null) {
      ImLogger.warn("requestTid " + requestTid + " found nothing.");
    } else {
      BaseMessage2 currentMsg = request.getMessage();

      ImLogger.debug("request " + currentMsg.describe() + ", tid=" + requestTid +
                     " comming back.");

      if (currentMsg.getQueue() != null) {
        currentMsg.getQueue().handleResponse(errorcode, respMsg, datas, request);
      }
    }
  }

  /**
   * Ignored while stopped; the request enters requestMap before it is queued, so a response that
   * arrives quickly still finds it, and any exception is printed and the message dropped.
   */
  @Override
  public void onPush(BaseMessage2 message) {
    if (message == null) return;
    if (this.requestMap == null) return;
    try {
      PostData postData = message.createPostData(true);

      if (postData != null) {
        this.requestMap.addRequest(postData);
        enqueue(postData);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlike onPush, acks skip requestMap and are queued even while the engine is stopped.
   */
  @Override
  public void onPushAck(BaseMessage2 message) {
    enqueue(message.createPostData(true));
  }

  public void cancelAlarm() {
    AlarmScheduler alarmManager = this.service.getHeartbeatManager();
    if (alarmManager != null) alarmManager.cancelAlarm(TYPE_HEARTBEAT);
  }

  /**
   * Before start nothing happens; a running but paused manager is interrupted, a running one in
   * the data state sends a heartbeat once a full interval has passed, and a stopped one is
   * started.
   */
  public void checkSocketPush(boolean isNetChange) {
    ImLogger.info("start checkSocketPush");

    if (this.socketRunner != null) {
      if (this.socketRunner.isRunning()) {
        if (this.socketRunner != null && this.socketRunner.isPaused()) {
          ImLogger.info("Check PushTaskRunner. status: running. action: interrupt");
          this.socketRunner.interruptPush();
        } else {
          if (this.currentState.equals(this.dataState)) {
            ImLogger.info("checkSocketPush in DataState");
            long heartbeatInterval = getHeartbeatInterval();
            long elapsedSinceLastHeartbeat =
                    SystemClock.elapsedRealtime() - getLastHeartbeatTime();
            // With a 30000 ms interval, a last heartbeat 35000 ms ago sends one, and 20000 ms ago
            // does not.
            if (elapsedSinceLastHeartbeat > heartbeatInterval) {
              ImLogger.info("Need to Send Heartbeat while checkSocketPush");
              sendHeartBeat();
            }

          }
        }
      } else {
        ImLogger.info("Check PushTaskRunner. status: not running. action: start");
        this.socketRunner.startPush();
      }
    }
  }

  public void clearReceiver() {
    this.receiver.clearQueue();
  }

  public PushBufferTask getReceiver() {
    return this.receiver;
  }

  public PushState getHeartbeatState() {
    return this.heartbeatState;
  }

  public PushConnection getPusher() {
    try {
      this.lock.lock();
      return this.pusher;
    } finally {
      this.lock.unlock();
    }
  }

  public PushState getCurrentState() {
    return this.currentState;
  }

  public PushState getDataState() {
    return this.dataState;
  }

  public long getHeartbeatInterval() {
    return ImClient.getInstance().getTimeout();
  }

  public long getLastHeartbeatTime() {
    return this.lastHeartbeatTime;
  }

  public PushMessageThread getSender() {
    return sender;
  }

  public ImClient getService() {
    return this.service;
  }

  public PushSocket2 getListener() {
    return this.listener;
  }

  /**
   * Returns CONNECTED_STATE_IDLE when no socket manager runs, CONNECTED_STATE_CONNECTED when one
   * runs in the data state, and CONNECTED_STATE_CONNECTING when one runs in any other state.
   */
  public int getConnectionState() {
    if (this.socketRunner != null && this.socketRunner.isRunning()) {
      ImLogger.info("getConnectionState: TaskRunner != null");
      if (this.currentState.equals(this.dataState)) {
        ImLogger.info("getConnectionState: DataState, return " +
                CONNECTED_STATE_CONNECTED);
        return CONNECTED_STATE_CONNECTED;
      } else {
        ImLogger.info("getConnectionState: not in DataState, return " +
                CONNECTED_STATE_CONNECTING);
        return CONNECTED_STATE_CONNECTING;
      }
    } else {
      ImLogger.info("getConnectionState: TaskRunner == null, return " + CONNECTED_STATE_IDLE);
      return CONNECTED_STATE_IDLE;
    }
  }

  /**
   * Unlike stop, keeps the worker tasks running and the existing heartbeat state object, and sets
   * currentState directly, so setState's report is not updated.
   */
  public void reset() {
    if (this.taskRunner != null) this.taskRunner.clearQueue();
    // Pending requests are dropped, so a late response only logs that its tid found nothing.
    if (this.requestMap != null) this.requestMap.clearRequests();
    resetChannelAsync();
    cancelAlarm();
    this.currentState = this.heartbeatState;
  }
}
