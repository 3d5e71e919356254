/*
 * Opens one private Android SharedPreferences file per user id and exposes it, along with public
 * string constants.
 */
package com.solrino.imsdk.core.extend;

import android.content.Context;
import android.content.SharedPreferences;
import com.solrino.imsdk.core.ImClient;

public class SdkPreferences {
	private ImClient sdk;
	private SharedPreferences preferences;

	/**
	 * Each constant's value spells its own name with an initial capital.
	 */
	public static final String transId = "TransId";
	public static final String sessionId = "SessionId";
	public static final String postHost = "PostHost";
	public static final String postPort = "PostPort";
	public static final String pushHost = "PushHost";
	public static final String pushPort = "PushPort";
	public static final String socketTimeout = "SocketTimeout";
	public static final String lastReceiveMsgId = "LastReceiveMsgId";
	public static final String previousVersion = "PreviousVersion";

	private final static String prefsNamePrefix = "sina_live_sdk";

	public SdkPreferences(ImClient sdk, long uid) {
		this.sdk = sdk;
		// The context comes from ImClient.getInstance(), not the sdk argument; uid 42 opens
		// "sina_live_sdk42".
		this.preferences = ImClient.getInstance().getContext().getSharedPreferences(prefsNamePrefix + uid, Context.MODE_PRIVATE);
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}
}
