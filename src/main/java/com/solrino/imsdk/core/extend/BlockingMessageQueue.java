/*
 * Declares a generic blocking message queue with blocking put and take, timed offer and poll using
 * a timeout plus TimeUnit, iteration and clearing.
 */
package com.solrino.imsdk.core.extend;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public interface BlockingMessageQueue<E> {
	public void put(E e) throws InterruptedException;
	public boolean offer(E e);
	public boolean offerTimed(E e, long timeout, TimeUnit unit) throws InterruptedException;
	/**
	 * Like take and poll, this may throw InterruptedException while waiting.
	 */
	public E takeNext() throws InterruptedException;
	public E poll(long timeout, TimeUnit unit) throws InterruptedException;
	public E take() throws InterruptedException;
	public Iterator<E> iterator();
	public void clear();
}
