/*
 * A queue with an upper size that producers block on, with optional dropping of elements equal to
 * one already queued. Elements live in a ConcurrentLinkedQueue, and put, take and peek share one
 * ReentrantLock whose two conditions link them: put waits on notFull and signals notEmpty, and
 * take signals notFull. take never waits and returns null on an empty queue, while clear, isEmpty
 * and iterator do not take the lock.
 */
package com.solrino.imsdk.core.refactor.post;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class BoundedQueue<T> {
    private static final int DEFAULT_CAPACITY = 64;
    private boolean dedupe;

    private ConcurrentLinkedQueue<T> queue;

    private final Lock lock = new ReentrantLock();
    private final Condition notFull = this.lock.newCondition();
    private final Condition notEmpty = this.lock.newCondition();

    private int capacity;

    public BoundedQueue() {
        this(64);
    }

    public BoundedQueue(int capacity) {
        this(capacity, false);
    }

    public BoundedQueue(int capacity, boolean dedupe) {
        this.capacity = capacity;
        this.dedupe = dedupe;
        this.queue = new ConcurrentLinkedQueue<T>();
    }

    public void clear() {
        this.queue.clear();
    }

    /**
     * Matches only an element of the exact same runtime class that is also equal, so a subclass
     * instance equal to element still counts as different. It is a linear scan, called under the
     * lock from put.
     */
    protected boolean contains(T element) {
        for (Iterator<T> it = this.iterator(); it.hasNext(); ) {
            T e = it.next();
            if (e.getClass() != element.getClass()
                    || !e.equals(element)) continue;
            return true;
        }
        return false;
    }

    /**
     * Waits on notEmpty when the queue is empty. await releases the lock, and put signals after
     * adding. On interruption it prints the stack trace and returns null.
     */
    public T peek() {
        this.lock.lock();
        try {
            if (this.queue.size() <= 0) {
                this.notEmpty.await();
            }

            return this.queue.peek();
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        } finally {
            this.lock.unlock();
        }
    }

    public boolean isEmpty() {
        return this.queue.isEmpty();
    }

    public Iterator<T> iterator() {
        return this.queue.iterator();
    }

    /**
     * Null elements are ignored. When the queue is full, put waits until a take leaves room and then
     * adds. If interrupted, the stack trace is printed and the element is added anyway.
     */
    public void put(T element) {
        if (element == null) {
            return;
        }

        this.lock.lock();
        try {
            // Duplicates are dropped before any waiting, so a duplicate put returns at once even
            // when the queue is full.
            if (this.dedupe && this.contains(element)) {
                return;
            }
            // While the queue is full, await releases the lock so take can run. take signals
            // notFull after each poll.
            while (this.queue.size() >= this.capacity) {
                try {
                    this.notFull.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt status so the caller can still see it.
                    Thread.currentThread().interrupt();
                    break;
                }
            }

            this.queue.add(element);
            // signalAll wakes every peek waiting on an empty queue.
            this.notEmpty.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Signals notFull even when poll returned null. put rechecks the size in its while loop before
     * adding.
     */
    public T take() {
        this.lock.lock();
        try {
            T elem = this.queue.poll();
            this.notFull.signalAll();
            return elem;
        } finally {
            this.lock.unlock();
        }
    }
}
