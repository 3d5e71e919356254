/*
 * Builds and serializes the header sent with each upstream request. A new header gets its type and
 * proto, a transaction id from a shared counter seeded with the current time, a random UUID
 * request id and, when auth details exist, the auxiliary block. The identity fields and the
 * timestamp are filled from the auth source only inside computeSize, so computeSize has to run
 * before writeTo for them to be written. The auxiliary block is nested as length-delimited field
 * 15.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutput;
import com.solrino.imsdk.core.protobuf.ProtoSizes;
import com.solrino.imsdk.core.refactor.messages.MessageFields.BaseField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.ByteArrayField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.IntArrayField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.IntField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.LongField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.StringField;
import com.solrino.imsdk.core.refactor.services.AuthInfoSource;
import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 上行请求头数据
 */
public class RequestHeader {
	/**
	 * Seeded in the static block and shared by all headers, so each new header takes the next id.
	 */
	private static AtomicLong transactionCounter = new AtomicLong();
	private static final String headerName = "RequestHeader";
	protected LongField tid = new LongField(0, "tid");
	private ByteArrayField gdid = new ByteArrayField(2, "gdid");
	private ByteArrayField accessToken = new ByteArrayField(4, "access_token");
	private IntField type = new IntField(5, "type");
	private IntField proto = new IntField(6, "proto");
	private IntField flag = new IntField(9, "flag");
	private StringField captchaInfo = new StringField(11, "captcha_info");
	private StringField options = new StringField(14, "options");
	private LongField timestamp = new LongField(7, "timestamp");
	private AuxiliaryHeader auxiliaries = new AuxiliaryHeader(15, "auxiliaries");
	private StringField accessTokenType = new StringField(20, "access_token_type");
	private StringField requestId = new StringField(21, "requestId");
	// 上行公共参数
	private AuthInfoSource context;

	static {
		// Dividing and then multiplying by 1000 drops the milliseconds, e.g. 123456789 becomes
		// 123456000.
		long startAt = System.currentTimeMillis() / 1000 * 1000;
		transactionCounter.set(startAt);
		ImLogger.debug("init transaction id with time:" + startAt);
	}

	public RequestHeader(int type, int proto, AuthInfoSource context) {
		this.type.setValue(type);
		this.proto.setValue(proto);
		this.context = context;
		// Each header uses one transaction id and one UUID; the auxiliary block stays empty when
		// the context or its auth details are null.
		setTransactionId();
		setRandomRequestId();
		this.auxiliaries.fillContext(context);
	}

	private void fillFromContext(AuthInfoSource context) {
		// Mapping to keep: gid fills gdid, the device id fills access_token and the token fills
		// access_token_type. Null strings leave the byte fields as they were, and getBytes uses
		// the platform default charset.
		String gdid = context.getGid();
		String token = context.getDeviceId();
		if (gdid != null) {
			this.gdid.setValues(gdid.getBytes());
		}
		if (token != null) {
			this.accessToken.setValues(token.getBytes());
		}
		this.auxiliaries.language.setValue(context.getLanguage());
		this.accessTokenType.setValue(context.getToken());
		// Overwritten on each call, so the timestamp reflects the latest size computation, not
		// construction.
		this.timestamp.setValue(System.currentTimeMillis());
	}

	/**
	 * @return accept_content_types 非空且全部为1时返回true
	 */
	public boolean hasOnlyType1() {
		int[] types = auxiliaries.acceptContentTypes.values;
		if (types == null || types.length == 0) {
			return false;
		}

		for (int type : types) {
			if (type != 1) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 设置上行 auxiliary header 中的 types
	 * 
	 * @param types
	 */
	public void setAuxiliaryTypes(int... types) {
		// Merges with the types already set: old [1,2] plus new (2,3) gives [1,2,3], in first-seen
		// order without repeats. When none are set, the new array is stored as given, duplicates
		// included.
		int[] old = auxiliaries.acceptContentTypes.values;
		if (old != null && old.length != 0) {
			ArrayList<Integer> list = new ArrayList<Integer>();

			for (int value : old) {
				list.add(value);
			}

			for (int value : types) {
				if (!list.contains(value)) {
					list.add(value);
				}
			}

			types = new int[list.size()];
			for (int i = 0; i < list.size(); i++) {
				types[i] = list.get(i);
			}
		}

		auxiliaries.acceptContentTypes.setValues(types);
	}

	public int computeSize(boolean ignored) {
		fillFromContext(context);
		int size = tid.computeSize(ignored) + gdid.computeSize(ignored)
				+ accessToken.computeSize(ignored) + type.computeSize(ignored)
				+ proto.computeSize(ignored) + flag.computeSize(ignored)
				+ captchaInfo.computeSize(ignored) + options.computeSize(ignored)
				+ accessTokenType.computeSize(ignored) + requestId.computeSize(ignored)
				+ timestamp.computeSize(ignored);
		// Tag and length prefix are added only when the block has values; otherwise its size is 0.
		// Example: an inner size of 20 adds a one-byte tag (field 15, wire type 2), a one-byte
		// length and 20 bytes, 22 in total.
		size += auxiliaries.hasValue ? CodedOutput.computeTagSize(auxiliaries.number) : 0;
		int len = auxiliaries.computeSize(false);
		size += (auxiliaries.hasValue ? CodedOutput.computeLengthSize(len) : 0) + len;
		return size;
	}

	public String getRequestId() {
		return requestId.value;
	}

	public int getType() {
		return type.value;
	}

	/**
	 * Runs at construction and again from PostData for captcha retries and resends, so one
	 * transaction id can go out under several request ids.
	 */
	protected void setRandomRequestId() {
		String reqId = UUID.randomUUID().toString();
		this.requestId.setValue(reqId);
	}

	protected void setTransactionId() {
		// 使用原子操作赋值的transactionId
		long timestamp = transactionCounter.getAndIncrement();
		this.tid.setValue(timestamp);
	}

	public RequestHeader addFlag(int flagValue) {
		// Flags are OR-ed in, so earlier bits stay and repeats change nothing: 1 then 4 gives 5,
		// and 4 added twice is still 4.
		this.flag.setValue(this.flag.value | flagValue);
		return this;
	}

	public void setAccessTokenType(String accessTokenType) {
		this.accessTokenType.setValue(accessTokenType);
	}

	public void setCaptchaInfo(String captchaInfo) {
		this.captchaInfo.setValue(captchaInfo);
	}

	public long getTid() {
		// -1 means no tid is set, though the constructor sets one.
		return this.tid.hasValue ? this.tid.value : -1;
	}

	public void writeTo(CodedOutput output, boolean ignored) throws IOException {
		// This is the order on the wire; field numbers do not follow it, with auxiliaries (15)
		// before 20 and 21 and timestamp (7) last.
		this.tid.writeTo(output, false);
		this.gdid.writeTo(output, false);
		this.accessToken.writeTo(output, false);
		this.type.writeTo(output, false);
		this.proto.writeTo(output, false);
		this.flag.writeTo(output, false);
		this.captchaInfo.writeTo(output, false);
		this.options.writeTo(output, false);
		this.auxiliaries.writeTo(output, false);
		this.accessTokenType.writeTo(output, false);
		this.requestId.writeTo(output, false);
		this.timestamp.writeTo(output, false);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("tid : ").append(tid.value);
		builder.append("    ").append("type : ").append(type.value);
		builder.append("    ").append("proto : ").append(proto.value);
		builder.append("    ").append("flag : ").append(flag.value);
		builder.append("    ").append("captcha_info : ").append(captchaInfo.value);
		builder.append("    ").append("options : ").append(options.value);
		// Identity values come from the context, not the encoded fields, so they show even before
		// computeSize has run.
		builder.append("    ").append("gdid : ").append(context.getGid());
		builder.append("    ").append("access_token : ").append(context.getDeviceId());
		builder.append("    ").append("uid : ").append(context.getUid());
		builder.append("    ").append("auxiliaries : ").append(auxiliaries.toString());
		builder.append("    ").append("access_token_type: ").append(accessTokenType.value);
		builder.append("    ").append("requestId: ").append(requestId);
		builder.append("    ").append("timestamp: ").append(this.timestamp.value);
		builder.append("   ");
		return builder.toString();
	}

	/**
	 * RequestHeader 中的 auxiliaries 域
	 */
	public static class AuxiliaryHeader extends BaseField {
		private IntArrayField acceptContentTypes = new IntArrayField(0, "accecpt_content_types");
		private IntField language = new IntField(8, "language");
		private IntField platform = new IntField(9, "platform");
		private StringField userAgent = new StringField(10, "user_agent");
		private StringField from = new StringField(11, "from");
		private StringField wm = new StringField(12, "wm");
		private IntField vp = new IntField(13, "vp");
		private StringField sdkVersion = new StringField(14, "sdk_version");

		public AuxiliaryHeader(int number, String name) {
			super(number, name);
		}

		@Override
		public void writeTo(CodedOutput output, boolean ignored) throws IOException {
			// Writes nothing until auth details have been filled, matching computeSize returning
			// 0.
			if (!hasValue)
				return;

			// 长度分隔类型的tag
			output.writeTag(number, 2);
			output.writeLength(computeSize(false));

			acceptContentTypes.writeTo(output, ignored);
			language.writeTo(output, ignored);
			platform.writeTo(output, ignored);
			userAgent.writeTo(output, ignored);
			from.writeTo(output, ignored);
			wm.writeTo(output, ignored);
			vp.writeTo(output, ignored);
			sdkVersion.writeTo(output, ignored);
		}

		@Override
		public int computeSize(boolean ignored) {
			if (!hasValue)
				return 0;

			int size = 0;
			size += acceptContentTypes.computeSize(ignored);
			size += language.computeSize(ignored);
			size += platform.computeSize(ignored);
			size += userAgent.computeSize(ignored);
			size += from.computeSize(ignored);
			size += wm.computeSize(ignored);
			size += vp.computeSize(ignored);
			size += sdkVersion.computeSize(ignored);

			return size;
		}

		@Override
		public int tagSize() {
			return ProtoSizes.tagSize(number, 2);
		}

		protected void fillContext(AuthInfoSource context) {
			if (context == null) {
				return;
			}
			AuthInfoSource.AuthDetails details = context.getAuthDetails();
			if (details == null) {
				return;
			}
			// Only this sets hasValue; until it runs with details the whole block is skipped,
			// including the language or types set by the outer header.
			hasValue = true;
			platform.setValue(details.getPlatform());
			userAgent.setValue(details.getCachedValue());
			from.setValue(details.getHost());
			wm.setValue(details.getLiveHost());
			vp.setValue(details.getPlatformId());
			sdkVersion.setValue(details.getSdkVersion());
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			if (null != acceptContentTypes && null != acceptContentTypes.values) {
				builder.append("accecpt_content_types : [");
				for (int type : acceptContentTypes.values) {
					builder.append(type).append(", ");
				}
				builder.append("]");
			} else {
				builder.append("accecpt_content_types : ");
			}
			builder.append("  ").append("language : ").append(language.value).append("   ");
			builder.append("  ").append("platform : ").append(platform.value).append("   ");
			builder.append("  ").append("user_agent : ").append(userAgent.value).append("   ");
			builder.append("  ").append("from : ").append(from.value).append("   ");
			builder.append("  ").append("wm : ").append(wm.value).append("   ");
			builder.append("  ").append("vp : ").append(vp.value).append("   ");
			builder.append("  ").append("sdk_version : ").append(sdkVersion.value).append("    ");
			return builder.toString();
		}
	}
}
