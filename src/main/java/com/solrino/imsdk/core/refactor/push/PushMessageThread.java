/*
 * Consumes batches of push messages on a worker thread. Producers call enqueue or enqueueAll,
 * which do a blocking put of a PushMessageBatch onto a queue created without a capacity. run()
 * takes one batch at a time until the inherited thread field stops referring to the running thread
 * or a take is interrupted. Each batch is first decoded frame by frame into handlers built by
 * HandlerFactory, and then every handler is executed and prepared in arrival order. An exception
 * anywhere in a batch is logged, and the rest of that batch is dropped.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoFrame;
import com.solrino.imsdk.core.protobuf.ProtoUtil;
import com.solrino.imsdk.core.refactor.messages.ResponseMessage;
import com.solrino.imsdk.core.refactor.push.handler.Handler2;
import com.solrino.imsdk.core.refactor.push.handler.HandlerFactory;
import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class PushMessageThread extends PushTask2 {
  private static final String threadName = "PushMessageRunnable";
  private LinkedBlockingQueue<PushMessageBatch> messageQueue = new LinkedBlockingQueue<>(); // push生产端

  public PushMessageThread(ImClient sdk, PushEngine manager) {
    super(sdk, manager);
  }

  @Override
  public void stop() {
    super.stop();
  }

  public void enqueue(PushMessageBatch msgs) {
    try {
      messageQueue.put(msgs);
    } catch (InterruptedException e1) {
      ImLogger.error("putAll message error.", e1);
    }
  }

  public void enqueueAll(List<DMPushMessage> list) {
    // A null list is ignored, but an empty list is still queued; processMessages returns at once
    // for an empty batch.
    if (list == null) {
      return;
    }

    PushMessageBatch msgs = new PushMessageBatch();
    // The CopyOnWriteArrayList constructor copies the list, so later changes to the caller's list
    // do not reach the queued batch.
    msgs.messages = new CopyOnWriteArrayList<>(list);
    try {
      messageQueue.put(msgs);
    } catch (InterruptedException e1) {
      ImLogger.error("putAll message error.", e1);
    }
  }

  @Override
  public void run() {
    // Names and logs the inherited thread under this object's lock. The loop below runs only while
    // that field still refers to the current thread, so replacing or clearing it ends the loop
    // after the batch in hand.
    synchronized (this) {
      super.run();
      thread.setName(threadName);
      ImLogger.info("push msg thread start, id=" + thread.getId() + ", name=" + thread.getName());
    }

    Thread thisThread = Thread.currentThread();
    while (thread == thisThread) {
      PushMessageBatch pushMsgs;
      try {
        // Blocks until a batch arrives; an interrupt here is the other way the loop ends.
        pushMsgs = messageQueue.take();
      } catch (InterruptedException e) {
        ImLogger.info("push msg thread interrupted.");
        break;
      }
      if (pushMsgs != null) {
        processMessages(pushMsgs);
      }
    }

    ImLogger.info("push msg thread, end.......................");
  }

  private void processMessages(PushMessageBatch pushMsgs) {
    List<DMPushMessage> messages = pushMsgs.messages;
    if (messages.size() == 0) {
      return;
    }

    try {
      // All handlers are built before any runs, so a frame that fails to parse stops the whole
      // batch from executing, not just that message.
      final List<Handler2> handlers = new ArrayList<>(messages.size());
      try {
        for (DMPushMessage msg : messages) {
          ProtoFrame pf = ProtoFrame.parse(msg.getPayload());
          ResponseMessage rspMsg = ProtoUtil.parseResponse(pf);
          HashMap<Integer, Object> fields = ProtoUtil.parseFields(pf, rspMsg);
          // The final argument is true exactly when the push message is not compressed.
          handlers.add(HandlerFactory.create(owner.getImService(), pushManager, rspMsg, fields, !msg.isCompressed()));
        }

        long latestSyncVerson = 0L;
        for (Handler2 handler : handlers) {
          // execute comes before prepare for each handler, and handlers run strictly in the order
          // their messages arrived.
          handler.execute();
          latestSyncVerson = Math.max(latestSyncVerson, handler.getMessage().getSyncVersion());
          handler.prepare();
        }
      } catch (Exception e) {
        ImLogger.error("error in processMessage", e);
      }
    } catch (Exception e) {
      ImLogger.error("error in processMessage", e);
    }
  }

}
