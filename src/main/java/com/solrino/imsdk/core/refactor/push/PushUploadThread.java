/*
 * Drains a shared PostData queue on its own loop and sends each item through the engine's pusher.
 * Items taken while there is no pusher, or while the engine is not in its data state, are dropped
 * rather than requeued. A nonzero send result is reported to the item's message queue as a network
 * error. start() does not launch anything here; it only asks the engine to reset.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.im.ImLogger;

import java.util.concurrent.LinkedBlockingQueue;

public class PushUploadThread extends PushTask {
  private static final String threadName = "PushUploaderRunnable";

  private PushEngine engine;
  private final LinkedBlockingQueue<PostData> queue;

  public PushUploadThread(ImClient sdk, PushEngine manager, LinkedBlockingQueue<PostData> queue) {
    super(sdk);
    this.engine = manager;
    this.queue = queue;
  }

  @Override
  public void start() {
    ImLogger.warn("MPSUploader reconnect triggered!");
    engine.onReset();
  }

  @Override
  public void clearQueue() {
    if (queue != null) {
      queue.clear();
    }
  }

  @Override
  public void reset() {
  }

  @Override
  public void run() {
    super.run();
    while (true) {
      try {
        final PostData item = queue.take();
        ImLogger.warn("MPSUploader uploadQueue.take()");

        // take() has already removed the item, so skipping it here loses it.
        if (engine.getPusher() == null || !engine.getCurrentState().equals(engine.getDataState())) {
          continue;
        }
        int sendresult = engine.getPusher().sendMessage(item);
        if (sendresult != 0) {
          ImLogger.warn("Send Failed, sendresult = " + sendresult);

          if(null != item && null != item.getMessage() && null != item.getMessage().getQueue())
          {
            // The raw send result is passed through as the error code, together with the request
            // id from the message header.
            item.getMessage().getQueue().handleNetError(sendresult, null, null, item, item.getMessage().getHeader().getRequestId());
          }
          // take() already removed this item, so this only drops any further occurrence of the
          // same item still in the queue.
          queue.remove(item);
        }
      } catch (InterruptedException e) {
        ImLogger.error("wait queue failed.", e);
        // An interrupt during take() is the only exit from this loop.
        break;
      }
    }
  }
}
