/*
 * A push task that owns a PushMessageQueue and turns each incoming batch into acknowledgements
 * plus messages handed on for sending. drainAndAck takes the batch's messages together with every
 * message the queue has made ready, acks the ones not yet acked, and passes the full list to the
 * engine's sender. stop and clearQueue empty the queue so that no stale ordering state outlives
 * the task.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.messages.AckMessage.AckEntry;
import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PushBufferTask extends PushTask2 {

    private static final String TAG = "PushBufferRunnable";

    /**
     * One queue per task, built around the same engine as the task, so ordering state is not
     * shared between tasks.
     */
    private final PushMessageQueue queue;

    public PushBufferTask(ImClient service, PushEngine pushManager) {
        super(service, pushManager);
        this.queue = new PushMessageQueue(pushManager);
    }

    /**
     * Renders messages as seq:id pairs in braces, with ?:? for a null entry; for example, seq 3 id
     * 10 and seq 4 id 11 give {3:10,4:11}, and an empty list gives an empty string.
     */
    private String formatQueue(List<DMPushMessage> readyList) {
        StringBuilder sb = new StringBuilder();
        int i = 0;

        while(true) {
            if(i >= readyList.size()) {
                return sb.toString();
            }

            if(i == 0) {
                sb.append('{');
            }

            DMPushMessage pushMessage = readyList.get(i);
            if(pushMessage == null) {
                sb.append("?:?");
            } else {
                sb.append(pushMessage.getSeq());
                sb.append(':');
                sb.append(pushMessage.getId());
            }

            if(i == readyList.size() - 1) {
                sb.append('}');
            } else {
                sb.append(',');
            }

            ++i;
        }
    }

    @Override
    public void run() {
        super.run();
    }

    /**
     * Builds one AckEntry per message that is neither compressed nor already acked, recording the
     * time since the message's nano timestamp in microseconds, and marks each message acked so
     * that a later drain does not ack it again.
     */
    private void sendAck(List<DMPushMessage> readyList) {
        if(readyList != null && readyList.size() != 0) {
            List ackList = new ArrayList();
            StringBuilder ackStr = new StringBuilder("ACK: {");
            Iterator iterator = readyList.iterator();

            while(iterator.hasNext()) {
                DMPushMessage pushMessage = (DMPushMessage)iterator.next();
                if(pushMessage.isCompressed() || pushMessage.isAcked()) {
                    continue;
                }

                long usetime = (System.nanoTime() - pushMessage.getNanoTimestamp()) / 1000l;
                AckEntry innerMsg = new AckEntry(pushMessage.getId(), usetime);
                innerMsg.setAcked(pushMessage.isSystemMessage());
                ackList.add(innerMsg);
                ackStr.append(pushMessage.getSeq());
                ackStr.append(":");
                ackStr.append(pushMessage.getId());
                ackStr.append(",");
                pushMessage.setAcked(true);
            }

            if(ackList.size() > 0) {
                // The log string ends in a comma after the last entry, so that comma is turned
                // into the closing brace; "ACK: {3:10," becomes "ACK: {3:10}".
                ackStr.setCharAt(ackStr.length() - 1, '}');
                ImLogger.debug("ACK Str:" + ackStr.toString());
                this.pushManager.sendAck(ackList);
            }

            // Every drained message is enqueued for sending, including the ones skipped for
            // acking.
            this.pushManager.getSender().enqueueAll(readyList);
        }

    }

    @Override
    public void stop() {
        this.queue.clear();
        // The queue is cleared before the base stop, so buffered messages are dropped instead of
        // delivered.
        super.stop();
    }

    public void clearQueue() {
        this.queue.clear();
    }

    /**
     * A null batch is ignored; otherwise the batch's messages come first and the queue's ready
     * messages follow them.
     */
    public void drainAndAck(PushMessageBatch batch) {
        if(batch != null) {
            List readyList = this.queue.takeMessages(batch);
            this.sendAck(readyList);
        }
    }
}
