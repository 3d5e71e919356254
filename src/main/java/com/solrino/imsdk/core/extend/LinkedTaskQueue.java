/*
 * A blocking queue with an optional capacity, guarded by one ReentrantLock with notEmpty and
 * notFull conditions. put waits for room, offer gives up at once, and offerTimed waits up to its
 * timeout; all three append through add, which wakes one waiting reader. take and poll wait for a
 * head and return it without removing it, so repeated calls give the same element until takeNext
 * removes it and wakes one waiting writer.
 */
package com.solrino.imsdk.core.extend;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Linked FIFO of the post engine's requests. take and poll only look at the head, which stays in
 * the queue until takeNext removes it, so a request leaves only after its send has finished.
 */
public class LinkedTaskQueue<E> implements BlockingMessageQueue<E> {
    private final LinkedList<E> items = new LinkedList<>();
    private final int capacity;
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private final Condition notFull = lock.newCondition();

    public LinkedTaskQueue() {
        // With the default capacity of Integer.MAX_VALUE, writers in effect never wait.
        this(Integer.MAX_VALUE);
    }

    public LinkedTaskQueue(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public void put(E e) throws InterruptedException {
        // Blocking methods take the lock interruptibly, so an interrupt while waiting for the lock
        // or the condition ends the call with InterruptedException.
        lock.lockInterruptibly();
        try {
            while (items.size() >= capacity) {
                notFull.await();
            }
            add(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(E e) {
        // offer never waits, so a plain lock is enough.
        lock.lock();
        try {
            if (items.size() >= capacity) {
                return false;
            }
            add(e);
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offerTimed(E e, long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            while (items.size() >= capacity) {
                if (nanos <= 0) {
                    return false;
                }
                // awaitNanos returns the time still left: a 100 ms timeout woken after 30 ms with
                // the queue still full waits about 70 ms more. Once the time reaches zero, the
                // call returns false.
                nanos = notFull.awaitNanos(nanos);
            }
            add(e);
            return true;
        } finally {
            lock.unlock();
        }
    }

    private void add(E e) {
        items.addLast(e);
        notEmpty.signal();
    }

    @Override
    public E takeNext() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (items.isEmpty()) {
                notEmpty.await();
            }
            E head = items.removeFirst();
            // One slot was freed, so one waiting writer is woken.
            notFull.signal();
            return head;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E poll(long timeout, TimeUnit unit) throws InterruptedException {
        long nanos = unit.toNanos(timeout);
        lock.lockInterruptibly();
        try {
            while (items.isEmpty()) {
                // With a timeout of zero or less, an empty queue returns null at once.
                if (nanos <= 0) {
                    return null;
                }
                nanos = notEmpty.awaitNanos(nanos);
            }
            return items.getFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public E take() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (items.isEmpty()) {
                notEmpty.await();
            }
            return items.getFirst();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Iterates over a copy, so senders may keep adding while it is read.
     */
    @Override
    public Iterator<E> iterator() {
        lock.lock();
        try {
            return new LinkedList<>(items).iterator();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void clear() {
        lock.lock();
        try {
            items.clear();
            // Many slots may now be free, so every waiting writer is woken.
            notFull.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
