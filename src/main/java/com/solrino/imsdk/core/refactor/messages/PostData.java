/*
 * Wraps one outgoing request for the post engine: the sending message, its header and body, a
 * priority starting at 1 and the transaction id copied from the header. getOrBuildData encodes the
 * request through MessageEncoder and caches the bytes for reuse, while resend forces a new request
 * id and encodes again. PostMeta holds the host, timing, size and tag recorded for the response.
 */
package com.solrino.imsdk.core.refactor.messages;

import android.text.TextUtils;

import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;

public class PostData {
	private static final String className = "PostData";
	private BaseMessage2 message;
	private PostMeta response;
	public int priority;
	public long tid;

	private RequestHeader header;
	private ProtoMessage body;
	private byte[] requestData;
	private boolean secure;
	private boolean needResponse;
	private boolean resent = false;

	public boolean isResent() {
		return resent;
	}

	public PostData(BaseMessage2 message, RequestHeader header,
			ProtoMessage body, boolean secure, boolean needResponse) {
		this.message = message;
		this.secure = secure;
		this.needResponse = needResponse;
		this.header = header;
		this.body = body;
		this.priority = 1;
		// The constructor needs a non-null header; tid is copied once, so later request id changes
		// leave it as is.
		this.tid = header.getTid();
	}

	/**
	 * Returns null when encoding throws IOException, after logging the message and tid.
	 */
	private byte[] buildRequestData() {
		if (header != null) {
			try {
				return MessageEncoder.encode(header, body, secure).toByteArray();
			} catch (IOException e) {
				ImLogger.error(message.describe() + ", tid=" + tid
						+ ", build request data exception", e);
			}
		}
		return null;
	}

	public PostMeta getResponse() {
		return response;
	}

	public byte[] getOrBuildData() {
		if (header != null) {
			// A non-empty label makes this a captcha retry: flag 4 is set, the request id is
			// renewed and the bytes are rebuilt on every call instead of taken from the cache.
			if (!TextUtils.isEmpty(message.getLabel())) {
				header.setCaptchaInfo(message.getLabel());
				header.addFlag(4);
				header.setRandomRequestId();
				requestData = buildRequestData();
			} else if (message.isUrgent()) {
				RequestHeader proxyHeader = new RequestHeader(4, 0, message.services);
				try {
					requestData = MessageEncoder.encode(proxyHeader, null, secure).toByteArray();
				} catch (IOException e) {
					ImLogger.error(message.describe() + ", tid=" + tid
							+ ", build request data exception", e);
				}
			} else if (null == requestData) {
				requestData = buildRequestData();
			}
		}
		ImLogger.debug(message.describe() + ", tid=" + tid);
		return requestData;
	}

	public BaseMessage2 getMessage() {
		return message;
	}

	// 重新生成requestId并构建发送数据
	public byte[] resend() {
		// Unlike getOrBuildData, the bytes built here are returned but not stored in requestData.
		header.addFlag(4);
		header.setRandomRequestId();
		resent = true;
		byte[] data = buildRequestData();

		ImLogger.debug("resend, " + message.describe() + ", tid=" + tid + ", buffer="
				+ CoreUtil.bytesToDecString(data));
		return data;
	}

	public boolean isNeedResponse() {
		return needResponse;
	}

	public void setResponse(PostMeta response) {
		this.response = response;
	}

	public PostData setPriority(int priority) {
		this.priority = priority;
		return this;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (null != header) {
			builder.append(header.toString());
		}
		builder.append("\n");
		if (null != body) {
			builder.append(body.toString());
		}
		return builder.toString();
	}

	public static class PostMeta {
		private String host;
		private long timestamp;
		private long size;

		public String getHost() {
			return host;
		}

		public long getTimeoutMs() {
			return timeoutMs;
		}

		public long getDeadline() {
			return deadline;
		}

		public long getTimestamp() {
			return timestamp;
		}

		public String getTag() {
			return tag;
		}

		public long getSize() {
			return size;
		}

		private long timeoutMs;
		private long deadline;
		private String tag;

		public PostMeta(long timestamp, String host, long size,
				long timeoutMs, long deadline, String tag) {
			this.host = host;
			this.timestamp = timestamp;
			this.size = size;
			this.timeoutMs = timeoutMs;
			this.deadline = deadline;
			this.tag = tag;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public void setTimeoutMs(long timeoutMs) {
			this.timeoutMs = timeoutMs;
		}

		public void setDeadline(long deadline) {
			this.deadline = deadline;
		}

		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		public void setTag(String tag) {
			this.tag = tag;
		}

		public void setSize(long size) {
			this.size = size;
		}
	}
}
