/*
 * Reorders push messages by their predecessor id so that they are released in chain order.
 * Messages whose predecessor has already arrived go into readyMessages; the others wait in chains
 * in pendingByTid until the missing link arrives or the chain times out. Consumers call
 * takeMessages or drainReadyInto to collect the ready messages and advance lastDeliveredId, and
 * waitAndRescan releases a chain that has waited too long. The public methods hold one reentrant
 * lock, which also backs the notEmpty condition.
 */
package com.solrino.imsdk.core.refactor.push;

import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PushMessageQueue {

    private static final String TAG = "DMPushQueue";

    /**
     * Each value is an ordered chain; findListByLastTid matches a chain by the id of its last
     * message.
     */
    private HashMap<Long, List<DMPushMessage>> pendingByTid = new HashMap();

    private List<DMPushMessage> readyMessages = new ArrayList(5);

    private final PushEngine pushManager;

    /**
     * Ids already seen, used to drop duplicates; only clear() empties it.
     */
    private HashSet<Long> receivedIds = new HashSet();

    /**
     * Last seq seen; a different positive seq makes the engine clear its receiver.
     */
    private long latestTid;

    /**
     * Highest id handed out by drainReadyInto; it never goes down until clear() runs.
     */
    private long lastDeliveredId = 0l;

    private final Lock lock = new ReentrantLock();

    private final Condition notEmpty = lock.newCondition();

    /**
     * Decremented once for each drained message; waitAndRescan waits only while it is zero.
     */
    private final AtomicInteger readyCount = new AtomicInteger(0);

    public PushMessageQueue(PushEngine pushManager) {
        this.pushManager = pushManager;
    }

    /**
     * A linear scan over all chains that returns null when no chain ends with tid; it reads the
     * last element of each chain, so chains are assumed to be non-empty.
     */
    private List<DMPushMessage> findListByLastTid(long tid) {
        Iterator iterator = this.pendingByTid.entrySet().iterator();

        List chain;
        do {
            if(!iterator.hasNext()) {
                return null;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            chain = (List)entry.getValue();
        } while(((DMPushMessage)chain.get(chain.size() - 1)).getId() != tid);

        return chain;
    }

    // Messages whose predecessor is not yet ready wait in pendingByTid, keyed by that predecessor's id.
    private boolean enqueue(DMPushMessage pm) {
        long tid = pm.getId();
        long prevTid = pm.getPrevId();
        long nextTid = pm.getSeq();
        if(nextTid > 0l && nextTid != this.latestTid) {
            this.pushManager.clearReceiver();
            this.latestTid = nextTid;
        }

        if(!this.receivedIds.contains(tid)) {
            this.receivedIds.add(tid);
            if(tid < this.lastDeliveredId) {
                this.readyMessages.add(0, pm);
            } else if(prevTid != 0l && prevTid != this.lastReadyTid()) {
                if(prevTid == this.lastDeliveredId) {
                    this.readyMessages.add(0, pm);
                    if(this.readyMessages.size() == 1) {
                        this.flushReady();
                    }
                } else {
                    this.addToPending(pm);
                }
            } else {
                this.readyMessages.add(pm);
                this.flushReady();
            }

            return true;
        } else {
            ImLogger.error("duplicate receive id:" + tid);
            return false;
        }
    }

    /**
     * Joins a message to neighbouring chains. If a chain ends at its predecessor, the message is
     * appended to it. If a chain waits on this message, the message is put in front and the chain
     * is re-keyed under the predecessor. If both chains exist, they are merged. Otherwise a new
     * chain starts. Example: {12:[13]} plus id 12 with prev 11 becomes {11:[12,13]}.
     */
    private void addToPending(DMPushMessage pm) {
        long tid = pm.getId();
        long prevTid = pm.getPrevId();
        List prevList = this.findListByLastTid(prevTid);
        List nowList = (List)this.pendingByTid.get(tid);
        if(prevList == null || nowList == null) {
            if(prevList != null) {
                prevList.add(pm);
            } else if(nowList != null) {
                nowList.add(0, pm);
                this.pendingByTid.put(prevTid, nowList);
                this.pendingByTid.remove(tid);
                // After re-keying, the new key may equal the last ready id, so the chain is
                // flushed straight away.
                if(this.readyMessages.size() > 0) {
                    this.flushReady();
                }
            } else {
                List newList = new ArrayList();
                newList.add(pm);
                this.pendingByTid.put(prevTid, newList);
            }
        } else {
            prevList.add(pm);
            prevList.addAll(nowList);
            this.pendingByTid.remove(tid);
        }

    }

    /**
     * Returns 0 when nothing is ready, which callers treat as "no ready tail".
     */
    private long lastReadyTid() {
        int size = this.readyMessages.size();

        return size == 0 ? 0l : ((DMPushMessage)this.readyMessages.get(size - 1)).getId();
    }

    private void flushReady() {
        long tid = this.lastReadyTid();
        this.moveChainToReady(tid);
    }

    /**
     * Moves only the one chain keyed by tid; a chain waiting on the new tail is not followed.
     */
    private void moveChainToReady(long tid) {
        List chain = (List)this.pendingByTid.get(tid);
        if(chain != null) {
            this.readyMessages.addAll(chain);
            this.pendingByTid.remove(tid);
        }

    }

    public void clear() {
        this.lock.lock();
        try {
            this.pendingByTid.clear();
            this.readyMessages.clear();
            this.receivedIds.clear();
            this.readyCount.set(0);
            this.lastDeliveredId = 0l;
            this.latestTid = 0l;
        } finally {
            this.lock.unlock();
        }

    }

    /**
     * The batch's messages come first, then every ready message; drainReadyInto takes the same
     * reentrant lock again without blocking.
     */
    public List<DMPushMessage> takeMessages(PushMessageBatch batch) {
        List out = new ArrayList();
        this.lock.lock();

        try {
            Iterator iterator = batch.messages.iterator();

            while(iterator.hasNext()) {
                DMPushMessage pushMessage = (DMPushMessage)iterator.next();
                out.add(pushMessage);
            }

            out = this.drainReadyInto(out);
        } finally {
            this.lock.unlock();
        }

        return out;
    }

    // Once the oldest pending chain has waited 30 seconds it is released without its predecessor.
    public boolean waitAndRescan() throws InterruptedException {
        this.lock.lock();

        try {
            // Waits up to 30 s only when readyCount is zero, and then rescans whether it was
            // signalled or timed out.
            if(this.readyCount.get() == 0) {
                this.notEmpty.await(30000l, TimeUnit.MILLISECONDS);
            }

            Iterator e = this.pendingByTid.keySet().iterator();

            long minTid;
            // Finds the smallest key; with no pending chains, minTid stays Long.MAX_VALUE and the
            // lookup below returns null.
            for(minTid = 9223372036854775807l; e.hasNext(); minTid = Math.min(minTid, ((Long)e.next()).longValue())) {
                ;
            }

            List pending = (List)this.pendingByTid.get(Long.valueOf(minTid));
            if(pending == null || pending.size() <= 0) {
                ImLogger.error("reScanLined found nothing. minTid:" + minTid);
                boolean b = false;

                return b;
            }

            DMPushMessage pm = (DMPushMessage)pending.get(0);
            // The age check uses the first message of the chain, and its timestamp is compared
            // against wall-clock milliseconds.
            if(pm.getTimestamp() + 30000l < System.currentTimeMillis()) {
                this.moveChainToReady(minTid);
                return true;
            }
        } finally {
            this.lock.unlock();
        }

        return false;
    }

    /**
     * Returns the ids of all waiting messages in ascending order, merged across chains.
     */
    public List<Long> getPendingTids() {
        this.lock.lock();
        ArrayList ret = new ArrayList(3);

        try {
            Iterator entries = this.pendingByTid.entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry entry = (Map.Entry)entries.next();
                List<DMPushMessage> chain = (List)entry.getValue();
                Iterator chainIterator = chain.iterator();

                while(chainIterator.hasNext()) {
                    DMPushMessage pm = (DMPushMessage)chainIterator.next();
                    long tid = pm.getId();
                    ret.add(Long.valueOf(tid));

                }
            }

            Collections.sort(ret);
        } finally {
            this.lock.unlock();
        }

        return ret;
    }

    /**
     * Returns the id of the last ready message, or lastDeliveredId when nothing is ready.
     */
    public long getNextExpectedTid() {
        this.lock.lock();

        long nextTid;
        try {
            nextTid = this.lastReadyTid();
            if(nextTid <= 0l) {
                nextTid = this.lastDeliveredId;
            }
        } finally {
            this.lock.unlock();
        }

        return nextTid;
    }

    /**
     * Moves every ready message into out in order, empties the ready list, and raises
     * lastDeliveredId to the largest id drained; a null out is replaced with a new list.
     */
    public List<DMPushMessage> drainReadyInto(List<DMPushMessage> out) {
        if(out == null) {
            out = new ArrayList();
        }

        this.lock.lock();

        try {
            long maxId = 0l;

            Iterator iterator;
            DMPushMessage pushMessage;
            for(iterator = this.readyMessages.iterator(); iterator.hasNext(); out.add(pushMessage)) {
                pushMessage = (DMPushMessage)iterator.next();
                maxId = Math.max(maxId, pushMessage.getId());
                this.readyCount.decrementAndGet();
            }

            this.readyMessages.clear();
            this.lastDeliveredId = Math.max(maxId, this.lastDeliveredId);
        } finally {
            // Another waiter is woken only while readyCount stays positive after this drain.
            if(this.readyCount.get() > 0) {
                this.notEmpty.signal();
            }

            this.lock.unlock();
        }

        return out;
    }

    /**
     * Picks the chain with the largest key and returns its last message, or null when nothing is
     * pending.
     */
    public DMPushMessage getLatestPending() {
        this.lock.lock();

        try {
            if(this.pendingByTid.isEmpty()) {
                return null;
            } else {
                Map.Entry latest = null;
                Iterator iterator = this.pendingByTid.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    if(latest == null || ((Long)entry.getKey()).longValue() > ((Long)latest.getKey()).longValue()) {
                        latest = entry;
                    }
                }

                if(latest != null) {
                    List chain = (List)latest.getValue();
                    int lastIndex = chain.size() - 1;
                    return lastIndex >= 0?(DMPushMessage)chain.get(lastIndex):null;
                }
            }
        } finally {
            this.lock.unlock();
        }

        return null;
    }
}
