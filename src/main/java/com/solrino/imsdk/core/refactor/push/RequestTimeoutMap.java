/*
 * Tracks in-flight requests by tid and fails the ones that outlive their timeout. addRequest
 * stores PostData in a concurrent map. While the map is non-empty, a purge task on a single-thread
 * executor scans every entry about once a second, reports each expired one to its message queue as
 * network error 2, and removes it. When the map empties, the task reschedules itself if entries
 * arrived meanwhile; otherwise it sets purgeStopped, which addRequest checks under the executor's
 * lock to restart the task. removeRequest takes a finished request out before it can time out.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.refactor.messages.BaseMessage;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.im.ImLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestTimeoutMap {

  private static final String TAG = "PushRequestMap";
  private ConcurrentHashMap<Long, PostData> requests = null;
  private final int capacity = 1000;
  /**
   * True when no purge task is pending; it is read and written under the executor's lock.
   */
  private boolean purgeStopped = false;
  private ExecutorService executor;

  public RequestTimeoutMap() {

    requests = new ConcurrentHashMap<>();
    executor = Executors.newSingleThreadExecutor();
    startPurgeTask();
  }

  private void purgeTimedOutRequests() {
    if (requests == null) {
      ImLogger.warn("map == null when purgeTimeout, return");
      return;
    }

    long nanosTime = System.nanoTime();
    while (!requests.isEmpty()) {
      Iterator<Map.Entry<Long, PostData>> iterator = requests.entrySet().iterator();
      while (iterator.hasNext()) {

        ImLogger.debug("timeout check cycle start!!");

        nanosTime = System.nanoTime();
        Map.Entry<Long, PostData> entry = iterator.next();
        BaseMessage2 msg = entry.getValue().getMessage();
        ImLogger.debug("message : " + msg.getMessageId());
        // Elapsed time is compared with the message's own timeout; for example, a start of 0 ns, a
        // timeout of 5e9 ns and a current time of 6e9 ns counts as expired.
        if (nanosTime - msg.getStartNanos() > msg.getTimeoutNanos()) {
          ImLogger.warn("request " + msg.describe() + ", requestTid=" + entry.getKey() + " timeout.");

          msg.getQueue().handleNetError(2, null, null, null, msg.getHeader().getRequestId());
          // The ConcurrentHashMap iterator supports removal, and entries added during the scan may
          // or may not be seen until the next pass.
          iterator.remove();
        }
      }

      try {
        // Waits one second between passes; an interrupt is only printed, and scanning goes on.
        Thread.sleep(1 * 1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    ExecutorService lock = executor;
    if (lock == null) {
      return;
    }
    // Rechecks the map under the same lock that addRequest uses after its put. A request added
    // just as the loop exits is therefore either seen here and rescheduled, or finds purgeStopped
    // true and restarts the task itself.
    synchronized (lock) {
      if (requests != null && !requests.isEmpty()) {
        // The new task is queued on the same single-thread executor, so it starts only after this
        // one returns.
        startPurgeTask();
        return;
      }
      purgeStopped = true;
    }
  }

  private void startPurgeTask() {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          purgeTimedOutRequests();
        } catch (Exception e) {
          ImLogger.warn("exception : purgeTimeoutRequest()");
          ExecutorService lock = executor;
          if (lock != null) {
            synchronized (lock) {
              purgeStopped = true;
            }
          }
        }
      }
    });
  }

  public void addRequest(PostData data) {
    ImLogger.debug("add(final PostData data) : "+ data.tid);

    BaseMessage msg = data.getMessage();

    long k = data.tid;
    // Zero and negative tids are rejected before anything is stored.
    if (k <= 0) {
      throw new IllegalArgumentException();
    }

    // A second request with the same tid replaces the first.
    requests.put(k, data);
    ImLogger.info(msg.describe() + ", requestTid=" + k + " added to map.");

    synchronized (executor) {
      if (executor != null && purgeStopped) {
        ImLogger.debug("Timeout check need to restart!!");
        purgeStopped = false;
        startPurgeTask();
      }
    }
  }

  public void clearRequests() {
    if (requests == null) {
      ImLogger.warn("map == null when clear, return");
      return;
    }

    requests.clear();
  }

  public PostData removeRequest(long tid) {
    if (requests == null) {
      ImLogger.warn("map == null when remove, return");
      return null;
    }

    PostData data = requests.remove(tid);

    return data;
  }

  /**
   * Drops pending requests without reporting them as timed out, then stops the executor.
   */
  public void shutdown() {
    if (requests != null) {
      requests.clear();
      requests = null;
    }

    if (executor != null) {
      executor.shutdown();
      executor = null;
    }
  }
}
