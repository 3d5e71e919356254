/*
 * Supplies HostInfo endpoints for the push socket, the replay URL and the HTTPS-Post channel. Each
 * getter reads the project_mode_live preferences of the ImClient context on every call. When the
 * shared debug-enable flag is true, it builds the endpoint from stored host and port values with
 * built-in fallbacks; otherwise it returns a fixed default. A new HostInfo is returned each time,
 * so its failure count always starts at zero.
 */
package com.solrino.imsdk.core.refactor.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;

/**
 * host configuration data.
 * 
 */
public class HostConfig {

	/**
	 * Default host
	 */
	public static String DEFAULT_HOST = "uim.chat.example";
	
	public static final String KEY_MODE_LIVE = "project_mode_live";
	public static final String KEY_PS_DEBUG_HOST = "project_live_ps_debug_host";
	public static final String KEY_PS_DEBUG_PORT = "project_live_ps_debug_port";
	public static final String KEY_PS_DEBUG_ENABLE = "project_live_ps_debug_enable";
	public static final String KEY_SSL_DEBUG_HOST = "project_live_ssl_debug_host";
	public static final String KEY_SSL_DEBUG_PORT = "project_live_ssl_debug_port";
	public static final String KEY_REPLAY_DEBUG_HOST = "project_live_replay_debug_host";
	public static final String KEY_REPLAY_DEBUG_PORT = "project_live_replay_debug_port";
	
	private static class InstanceHolder {
		private static HostConfig INSTANCE = new HostConfig();
		static { // init
			new ArrayList<HostInfo>().add(new HostInfo(DEFAULT_HOST, 12580, HostInfo.TYPE_1));
			new ArrayList<HostInfo>().add(new HostInfo("http://203.0.113.10:38080"));
		}

	}

	/**
	 * Lazy holder: INSTANCE is created when getInstance first loads InstanceHolder, and class
	 * initialisation makes that creation happen once.
	 */
	public static HostConfig getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private static HostInfo getPsHostInfo() {

		SharedPreferences liveMode = ImClient.getInstance().getContext()
				.getSharedPreferences(KEY_MODE_LIVE, Context.MODE_PRIVATE);

		if (liveMode != null) {
			boolean psDebugEnable = liveMode.getBoolean(KEY_PS_DEBUG_ENABLE, false);

			if (psDebugEnable) {
				String host = liveMode.getString(KEY_PS_DEBUG_HOST, DEFAULT_HOST);
				// With debug on but no stored values, this yields the default host on port 12580,
				// the same as the non-debug result.
				int port = liveMode.getInt(KEY_PS_DEBUG_PORT, 12580);

				return new HostInfo(host, port, HostInfo.TYPE_1);
			}

		}
		ImLogger.info("getHostInfo host = " + DEFAULT_HOST);
		return new HostInfo(DEFAULT_HOST, 12580, HostInfo.TYPE_1);
	}

	/**
	 * get replay host information
	 */
	public HostInfo getReplayHostInfo() {

		SharedPreferences liveMode = ImClient.getInstance().getContext()
				.getSharedPreferences(KEY_MODE_LIVE, Context.MODE_PRIVATE);

		if (liveMode != null) {
			boolean psDebugEnable = liveMode.getBoolean(KEY_PS_DEBUG_ENABLE, false);
			if (psDebugEnable) {

				String host = liveMode.getString(KEY_REPLAY_DEBUG_HOST, "barrage.im.example");
				int port = liveMode.getInt(KEY_REPLAY_DEBUG_PORT, 38080);
				// With debug on and neither replay key set, the HTTPS URL uses the built-in replay
				// host and port 38080. It is kept as a TYPE_3 host whose port stays 0.
				String url = "https://" + host + ":" + port + "/barrage/get_messages.json";

				return new HostInfo(url);
			}

		}
		return new HostInfo("203.0.113.10", 38080, HostInfo.TYPE_1);
	}

	/**
	 * get ssl host information
	 */
	public HostInfo getSslHostInfo() {
		SharedPreferences liveMode = ImClient.getInstance().getContext()
				.getSharedPreferences(KEY_MODE_LIVE, Context.MODE_PRIVATE);

		if (liveMode != null) {
			boolean psDebugEnable = liveMode.getBoolean(KEY_PS_DEBUG_ENABLE, false);
			if (psDebugEnable) {

				// Shares the push socket's debug host and port keys, but has its own fallbacks and
				// marks the result as TYPE_2.
				String host = liveMode.getString(KEY_PS_DEBUG_HOST, "203.0.113.10");
				int port = liveMode.getInt(KEY_PS_DEBUG_PORT, 8080);

				return new HostInfo(host, port, HostInfo.TYPE_2);
			}

		}
		return new HostInfo("203.0.113.10", 38080, HostInfo.TYPE_2);
	}

	/**
	 * get your current host.
	 */
	public HostInfo getHostInfo() {
		// While ImConstants.loggedIn is set, the host and port come from ImConstants fields
		// instead of preferences.
		if (ImConstants.loggedIn){
			return new HostInfo(ImConstants.lastError, ImConstants.reconnectAttempts, HostInfo.TYPE_1);
		}
		return getPsHostInfo();
	}
}
