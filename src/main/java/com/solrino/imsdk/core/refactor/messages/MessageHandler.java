/*
 * Base for server-pushed messages: each handler keeps the sequence it was created with and takes
 * its message id from a shared counter counting down from 0, apart from the positive ids of sent
 * messages; checkResult returns 2 unless both response and payload are present.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.refactor.services.AuthInfoSource;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 消息接收的基类
 */
public abstract class MessageHandler extends BaseMessage {
	protected long sequence;
	private static final AtomicInteger idCounter = new AtomicInteger(0);
	private final int serial;

	public MessageHandler(AuthInfoSource context, long seq) {
		super(context);
		this.sequence = seq;
		this.serial = idCounter.getAndDecrement();
	}

	@Override
	public int getMessageId() {
		return serial;
	}

	public int checkResult(ResponseMessage response, HashMap<Integer, Object> payload, boolean needReplay2) {
		if (response == null || payload == null) {
			return 2;
		} else {
			return 0;
		}
	}
}
