/*
 * Base for outgoing requests. Each instance takes a process-wide serial as its message id, records
 * its creation time in nanoseconds, and carries the queue mode and the sync, urgent, persistent
 * and retry flags read by the post engine taken from the client. Subclasses set the header and
 * build the PostData to send in createPostData. Replies pass through resolveResponseCode, which
 * turns payload type, response header and payload map into a result code where 0 means success,
 * with mapCode as the hook for translating server codes.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.refactor.post.PostEngine;
import com.solrino.imsdk.core.refactor.post.ResponseHandler;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.im.ImLogger;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发送的基类
 */
public abstract class BaseMessage2 extends BaseMessage {
	/**
	 * Shared by all instances and starting at 1, so ids from getAndIncrement stay unique and
	 * positive until the int wraps; MessageHandler counts down from 0, which keeps the two id
	 * ranges apart.
	 */
	private static final AtomicInteger serialCounter = new AtomicInteger(1);
	private final int serial;

	public enum QueueMode {
		SingleQueueOnly, MultiQueueOnly, MultiQueuePreferred
	}

	protected RequestHeader header;
	protected boolean persistent;
	protected boolean retryable;
	protected boolean sync;
	protected boolean urgent;
	protected boolean active;
	protected QueueMode queueMode;
	protected PostEngine queueHandler;
	private boolean completed;
	private boolean waiting;
	private ResponseHandler<?> queue;
	protected String label;
	/**
	 * Five seconds in nanoseconds: 5 * 1000 * 1000000 = 5,000,000,000, which needs a long because
	 * it exceeds the int range.
	 */
	protected long timeoutNanos = 5 * 1000 * 1000000L;
	protected long startNanos;

	public BaseMessage2(ImClient imClient) {
		this(imClient, QueueMode.MultiQueuePreferred, false);
	}

	public BaseMessage2(ImClient imClient, QueueMode queueMode, boolean sync) {
		super(imClient.getImService());
		this.queueHandler = imClient.getPostManager();
		this.queueMode = queueMode;
		this.sync = sync;
		this.serial = serialCounter.getAndIncrement();
		this.startNanos = System.nanoTime();
	}

	public boolean isActive() {
		return active;
	}

	public boolean isWaiting() {
		return waiting;
	}

	public String getTypeName() {
		return getClass().getSimpleName();
	}

	/**
	 * 根据响应头和负载解析结果码，成功时返回0
	 * 
	 * @param payloadType
	 * @param response
	 * @param map
	 */
	protected int resolveResponseCode(int payloadType, ResponseMessage response,
			HashMap<Integer, Object> map) {
		// A non-zero payload type, or a missing header or payload, goes straight to complete,
		// which returns the payload type itself as the code.
		if (payloadType != 0 || response == null || map == null) {
			return complete(payloadType);
		} else {
			int errorCode = response.getErrorCode();
			// Header codes -1 and 0 both count as no error and fall through to the payload; any
			// other value goes to mapCode without a label.
			if ((errorCode != -1 && errorCode != 0))
				return mapCode(errorCode, null);
			// Key 0 holds the result code and key 3 a label; a missing key 0 gives -1, which is
			// non-zero and so a failure. Example: {0:0} returns 0, while {0:7, 3:"x"} returns
			// mapCode(7, "x"), which is 7 by default.
			int code = (int) CoreUtil.getLongValue(map, 0, -1);
			CoreUtil.getLongValue(map, 1, -1);
			CoreUtil.getStringFromMap(map, 2);
			String label = CoreUtil.getStringFromMap(map, 3);

			return code == 0 ? 0 : mapCode(code, label);
		}
	}

	public void onTimeout() {
	    ImLogger.warn("requestId " + getMessageId() + " timeout.");
	}

	public abstract PostData createPostData(boolean singleQueue);

	public <T extends BaseMessage2> T self() {
		return null;
	}

	/**
	 * Reshapes a JSON label with pic_link and quest into {"pic":..., "q":...}; missing keys become
	 * empty strings through optString, and a label that is not valid JSON is logged and gives
	 * null.
	 */
	protected String buildCaptchaJson(String label) {
		try {
			JSONObject original;
			original = new JSONObject(label);
			String pic = original.optString("pic_link");
			String q = original.optString("quest");

			JSONObject target = new JSONObject();
			target.put("pic", pic);
			target.put("q", q);

			return target.toString();
		} catch (JSONException e) {
			ImLogger.error("parse captcha json exception", e);
		}

		return null;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * A positive override wins; zero or negative falls back to the property, e.g. chooseValue(10,
	 * 0) is 10 and chooseValue(10, 3) is 3.
	 */
	protected int chooseValue(int propValue, int overrideValue) {
		return overrideValue > 0 ? overrideValue : propValue;
	}

	public RequestHeader getHeader() {
		return header;
	}

	public long getTid() {
		return header.getTid();
	}

	public String getName() {
		return "";
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setSync(boolean isSync) {
		this.sync = isSync;
	}

	public void setUrgent(boolean urgent) {
		this.urgent = urgent;
	}

	public void setQueueMode(QueueMode mode) {
		this.queueMode = mode;
	}

	public QueueMode getQueueMode() {
		return queueMode;
	}

	public ResponseHandler<?> getQueue() {
		return queue;
	}

	public void setQueue(ResponseHandler<?> queue) {
		this.queue = queue;
	}

	public void setRetryable(boolean retryable) {
		this.retryable = retryable;
	}

	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
	}

	public long getStartNanos() {
		return startNanos;
	}

	public long getTimeoutNanos() {
		return timeoutNanos;
	}

	@Override
	public int getMessageId() {
		return serial;
	}

	public void init(String captchaInfo, boolean persistent, boolean urgent) {
		this.label = captchaInfo;
		this.active = false;
		this.persistent = persistent;
		this.urgent = urgent;
	}

	public int mapCode(int serverCode, String label) {
		// 子类可覆盖，默认将code作为错误码返回
		return serverCode;
	}

	protected int priorityFor(int payloadType, ResponseMessage response) {
		if (payloadType == 4 || payloadType == 5) {
			return 3;
		} else {
			return 1;
		}
	}

	public int complete(int code) {
		isPersistent();

		return code;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isSync() {
		return sync;
	}

	public boolean isUrgent() {
		return urgent;
	}

	public boolean isRetryable() {
		return retryable;
	}
}
