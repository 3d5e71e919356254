/*
 * Runnable that turns one request into PostData packets and puts them on a bounded queue. It keeps
 * asking createPostData for packets while each new packet needs no response, stopping after the
 * first that needs one or after a null. awaitDone polls every 10 ms until the state reaches done,
 * or failed, which any Throwable in run sets.
 */
package com.solrino.imsdk.core.refactor.post;

import com.solrino.imsdk.core.refactor.messages.BaseMessage2;
import com.solrino.imsdk.core.refactor.messages.PostData;

import java.util.concurrent.atomic.AtomicInteger;

class PostWorker implements Runnable {
	private static final int STATE_INIT = 0;
	private static final int STATE_RUNNING = 1;
	private static final int STATE_DONE = 2;
	private static final int STATE_FAILED = 3;

	private AtomicInteger state;
	private BaseMessage2 request;
	private BoundedQueue<PostData> queue;

	public PostWorker(BaseMessage2 request, BoundedQueue<PostData> queue) {
		this.request = request;
		this.queue = queue;
		this.state = new AtomicInteger(STATE_INIT);
	}

	public void awaitDone() throws InterruptedException {
		while (state.get() < STATE_DONE) {
			Thread.sleep(10);
		}
	}

	@Override
	public void run() {
		state.set(STATE_RUNNING);
		boolean hasMore = false;
		try {
			do {
				PostData data = request.createPostData(true);
				if (null != data) {
					queue.put(data);
					hasMore = !data.isNeedResponse();
				} else {
					hasMore = false;
				}
			} while (hasMore);
			state.set(STATE_DONE);
		} catch (Throwable th) {
			state.set(STATE_FAILED);
		}
	}
}
