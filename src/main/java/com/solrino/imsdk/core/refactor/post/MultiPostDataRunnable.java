/*
 * A send worker that drains the shared packing queue and sends each PostData over a pooled
 * connection. It is one of the indexed worker slots owned by MultiPostRunnable. After a send whose
 * data needs a response, it asks the parent to stop it, or all workers in multi-send mode. When
 * its loop ends, it reports itself idle and ended to the parent.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.im.ImLogger;

public class MultiPostDataRunnable extends ServiceRunnableBase {
  private static final String TAG = "DMMultiPostDataRunnable";

  private MultiPostRunnable multiPostRunnable;
  private int threadIndex;

  public MultiPostDataRunnable(ImClient service,
                               BoundedQueue<?> queue,
                               PostEngine postEngine,
                               MultiPostRunnable parent,
                               int index) {
    super(service, queue, postEngine);
    this.multiPostRunnable = parent;
    this.threadIndex = index;
  }

  /**
   * acquireConnection does not return until a connection can be occupied for this tid. The run
   * loop ignores the send result returned here.
   */
  private int postMessage(PostData data) {
    ConnectionPool pool = ConnectionPool.getInstance();
    Connection2 conn = pool.acquireConnection(data.tid);
    int ret = conn.send(data);
    return ret;
  }

  @Override
  public void run() {
    synchronized (this) {
      super.run();
      this.thread.setName(TAG);
      ImLogger.log("multi send thread["
              + this.threadIndex
              + "] start, id="
              + this.thread.getId()
              + ", name=" + this.thread.getName());
    }

    Thread current = Thread.currentThread();
    // The loop ends once the inherited thread field no longer refers to the current thread.
    while (this.thread == current) {
      // BoundedQueue.take does not block, so an empty queue sends the loop straight back to take
      // again.
      PostData postData = (PostData) this.queue.take();
      if (postData == null) continue;
      postData.getMessage();
      this.postMessage(postData);
      if (!postData.isNeedResponse()) continue;
      this.multiPostRunnable.stopThread(this.threadIndex);
    }
    // releaseThread puts the index in the idle list before threadEnded removes it from the active
    // list, so pickThread can prefer it next time.
    this.multiPostRunnable.releaseThread(this.threadIndex);
    ImLogger.log("multi send thread[" + this.threadIndex + "], end");
    this.multiPostRunnable.threadEnded(this.threadIndex);
  }
}
