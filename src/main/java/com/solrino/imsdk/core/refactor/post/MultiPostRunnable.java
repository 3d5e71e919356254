/*
 * Dispatches requests from the multi queue onto four send workers that all drain the engine's
 * packing queue. The run loop polls for a request for up to two minutes, starts the workers it
 * needs on the client's thread pool, then runs a PostWorker that packs the request into the
 * packing queue and waits until packing is done. activeThreads lists started workers and
 * idleThreads lists released ones; the workers update both through releaseThread, threadEnded and
 * removeIdle. A synchronous request takes all four workers and sets multiSending, so the first
 * worker to finish a send that needs a response stops them all.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.extend.BlockingMessageQueue;
import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class MultiPostRunnable extends ServiceRunnableBase {
  private static final String TAG = "DMMultiPostRunnable";
  /**
   * 120000 ms is 2 minutes. The run loop clears the idle list each time a poll waits this long
   * without a request.
   */
  public static final long TIMEOUT_MS = 120000;
  private static final int minWorkers = 1;
  private BlockingMessageQueue<BaseMessage2> requestQueue;
  private List<Integer> activeThreads;
  private final List<Integer> idleThreads;
  private MultiPostDataRunnable[] threads;
  private final Lock lock = new ReentrantLock();
  private boolean multiSending = false;

  public MultiPostRunnable(ImClient service,
                           BlockingMessageQueue<BaseMessage2> queue,
                           PostEngine postEngine) {
    super(service, null, postEngine);
    this.requestQueue = queue;
    this.activeThreads =
            Collections.synchronizedList(new ArrayList<Integer>());
    this.idleThreads =
            Collections.synchronizedList(new ArrayList<Integer>());
    // Four workers with indexes 0 to 3. The literal 4 in pickThread, waitForSlots, postRequest and
    // stop refers to this count.
    this.threads = new MultiPostDataRunnable[4];
    for (int i = 0; i < 4; ++i) {
      this.threads[i] = new MultiPostDataRunnable(this.owner,
              postEngine.getPackingQueue(),
              postEngine,
              this,
              i);
    }
  }

  private void clearIdle() {
    this.lock.lock();
    try {
      this.idleThreads.clear();
    } finally {
      this.lock.unlock();
    }
  }

  // Prefers the most recently released worker, otherwise a random one that is not active.
  private int pickThread() {
    int result = -1;
    this.lock.lock();
    try {
      int index = -1;
      // This loop runs at most once: it takes the last idle index and breaks, leaving index at
      // size minus 1. Only an empty idle list leaves index at -1.
      for (index = this.idleThreads.size() - 1; index >= 0; --index) {
        result = this.idleThreads.get(index);
        break;
      }
      if (index < 0) {
        // Starts at a random index in 0..3 and steps forward modulo 4 to the first index not in
        // activeThreads. For example, a start of 2 with 2 and 3 active gives 0.
        int i = (int)(Math.random() * 4.0);
        block3: do {
          if (this.activeThreads.contains(i)) continue;
          result = i;
          break block3;
        } while ((i = (i + 1) % 4) != index);
      }
    } finally {
      this.lock.unlock();
    }
    return result;
  }

  /**
   * Returns 1 only when waiting for free workers or for packing was interrupted. Otherwise it returns 0 once the
   * request has been packed.
   */
  private int postRequest(BaseMessage2 request) {
    if (request == null) {
      throw new NullPointerException("can't post a null request");
    }

    ImLogger.log("request thread"
            + ", start post"
            + ", request=" + request.describe());
    // A sync request needs all four slots, so waitForSlots(4) passes only when activeThreads is
    // empty.
    if (request.isSync()) {
      if (!this.waitForSlots(4)) return 1;
      this.multiSending = true;
      for (int i = 0; i < 4; ++i) {
        try {
          // Each worker moves from idle to active before it is executed, so pickThread will not
          // choose it.
          this.removeIdle(i);
          this.activeThreads.add(i);
          this.owner.getThreadPool().execute(this.threads[i]);
        } catch (Exception e) {
          ImLogger.logError("start thread exception", e);
        }
        ImLogger.log("start thread"
                + ", taskCount=" + this.owner.getThreadPool().getTaskCount()
                + ", activeCount=" + this.owner.getThreadPool().getActiveCount()
                + ", poolSize=" + this.owner.getThreadPool().getPoolSize()
                + ", largestPoolSize=" + this.owner.getThreadPool().getLargestPoolSize());
      }
    } else {
      if (!this.waitForSlots(1)) return 1;
      this.multiSending = false;
      int i = this.pickThread();
      this.removeIdle(i);
      this.activeThreads.add(i);
      this.owner.getThreadPool().execute(this.threads[i]);
    }
    // The PostWorker runs on the pool too. awaitDone blocks this dispatch thread until packing
    // finishes, so requests are packed one at a time.
    BoundedQueue<PostData> packingQueue = this.postEngine.getPackingQueue();
    PostWorker worker = new PostWorker(request, packingQueue);
    this.owner.getThreadPool().execute(worker);
    try {
      worker.awaitDone();
    } catch (InterruptedException e) {
      ImLogger.log("multi packing thread interrupted.");
      Thread.currentThread().interrupt();
      return 1;
    }
    ImLogger.log("request thread"
            + ", stop post"
            + ", request=" + request.describe());
    return 0;
  }

  /**
   * Checks every 10 ms until the started workers plus needed fit in four. For example, with 3
   * active a request needing 1 goes ahead, while with 1 active a sync request waits. Interruption
   * returns false, which postRequest turns into 1.
   */
  private boolean waitForSlots(int needed) {
    while (this.activeThreads.size() + needed > 4) {
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        ImLogger.log("multiu request thread interrupted.");
        return false;
      }
    }
    return true;
  }

  @Override
  public synchronized void stop() {
    ImLogger.logEvent("stop run.");
    for (int i = 0; i < 4; ++i) {
      this.threads[i].stop();
    }
    this.activeThreads.clear();
    this.requestQueue.clear();
    super.stop();
  }

  public void releaseThread(int index) {
    this.lock.lock();
    try {
      this.idleThreads.add(index);
    } finally {
      this.lock.unlock();
    }
  }

  /**
   * In multi-send mode, one worker's send that needs a response ends all four. Otherwise only the
   * calling worker stops.
   */
  public void stopThread(int index) {
    if (this.multiSending) {
      for (int i = 0; i < 4; ++i) {
        this.threads[i].stop();
      }
    } else {
      this.threads[index].stop();
    }
  }

  public void threadEnded(int index) {
    ImLogger.log("request thread"
            + ", thread[" + index + "]"
            + " ended.");
    // Integer.valueOf makes remove drop the element equal to index rather than the element at that
    // position.
    this.activeThreads.remove(Integer.valueOf(index));
  }

  /**
   * Takes an Integer for the same reason, so that List.remove(Object) is chosen.
   */
  public void removeIdle(Integer index) {
    this.lock.lock();
    try {
      this.idleThreads.remove(index);
    } finally {
      this.lock.unlock();
    }
  }

  @Override
  public void run() {
    long id;
    synchronized (this) {
      super.run();
      this.thread.setName(TAG);
      id = this.thread.getId();
      ImLogger.log("multiu request thread start, id=" + id);
    }

    Thread current = Thread.currentThread();
    while (this.thread == current) {
      try {
        BaseMessage2 request = this.requestQueue.poll(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (request == null) {
          this.clearIdle();
          continue;
        }
        // A persistent request is taken off with takeNext without calling postRequest, and so is a
        // request posted with result 0. Only a result of 1 for a non-persistent request leaves it
        // queued and ends the loop.
        if (request.isPersistent() || this.postRequest(request) != 1) {
          this.requestQueue.takeNext();
          continue;
        }
        break;
      } catch (InterruptedException ex) {
        // An interrupted poll is logged, and the loop goes on while thread still refers to this
        // thread.
        ImLogger.logError("interrupted in run.", ex);
      }
    }
    ImLogger.log("multiu request thread id=" + id + ", end");
  }
}
