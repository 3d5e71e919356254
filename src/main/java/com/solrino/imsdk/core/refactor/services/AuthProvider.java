/*
 * Holds the credentials of the current login and hands them out through AuthInfoSource. The
 * constructor sets context and uid, and the remaining values arrive through setters before they
 * are needed; buildAuthHeader, for instance, signs with whatever secret and appKey are set at call
 * time. Host, live host and platform id are exposed through an inner AuthDetailsImpl that reads
 * these fields directly, so a later setHost or setPlatformId is visible through getAuthDetails().
 */
package com.solrino.imsdk.core.refactor.services;

import android.content.Context;
import android.util.Log;

import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.core.util.CryptoUtil;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * Authentication data of the current user
 */
public class AuthProvider implements AuthInfoSource {

	private static String TAG = "AuthProvider";

	public static final String SDK_VERSION = "2.0";

	/**
	 * Terminal platform ID
	 */
	int platformId = 16;
	
	/**
	 * Recent login: host
	 */
	String host;
	/**
	 * Recent login: appkey
	 */
	private String appKey;
	/**
	 * Recent login: secret
	 */
	private String secret;
	/**
	 * Recent login: signkey
	 */
	private String signKey;
	/**
	 * Recent login: uid
	 */
	private long uid;
	/**
	 * Recent login: token
	 */
	private String token;
	/**
	 * Recent login: gid
	 */
	private String gid;
	/**
	 * device ID
	 */
	private String deviceId;

	private String requestId;
	/**
	 * Recent login: language
	 */
	private int language;
	private Context context;

	/**
	 * live host
	 */
	String liveHost;

	/**
	 * Created during field initialisation with this, so the details object sees the provider's
	 * later field changes rather than a snapshot.
	 */
	private final AuthDetailsBase authDetails = new AuthDetailsImpl(this);

	/**
	 * constructor
	 * 
	 * @param uid
	 *            current UID
	 * @param deviceId
	 *            device ID
	 */
	public AuthProvider(Context context, long uid, String deviceId) {
		this.uid = uid;
		this.deviceId = deviceId;
		this.context = context;
	}

	public AuthProvider(Context context, long uid) {
		this.uid = uid;
		this.context = context;
	}

	/**
	 * Cache a value in the authentication details; only the first value is kept
	 */
	public void storeAuthCache(String cachedValue) {
		authDetails.cache(cachedValue);
	}

	/**
	 * set terminal platform
	 */
	public void setPlatformId(int platformId) {
		this.platformId = platformId;
	}

	public void setLiveHost(String host) {
		this.liveHost = host;
	}

	@Override
	public long getUid() {
		return uid;
	}

	@Override
	public String buildAuthHeader() {
		// Timestamp plus uid, e.g. ts=1000&uid=42, is URL-encoded ('=' and '&' become %3D and
		// %26), and that encoded form is both signed and sent as param.
		final String msg = "ts=" + System.currentTimeMillis() + "&uid=" + uid;
		final String param = URLEncoder.encode(msg);
		String sign = null;
		try {
			sign = new String(CryptoUtil.sign(param, secret));
		} catch (Exception e) {
			// A signing failure is not propagated: the header is still returned, with an empty
			// sign.
			sign = "";
			e.printStackTrace();
		}
		return "AppSignAuth appkey=" + appKey + ",param=" + param + ",sign=" + sign;
	}

	@Override
	public String newRequestId() {
		// Each call makes a fresh random UUID and also keeps it in requestId.
		return requestId = UUID.randomUUID().toString();
	}

	@Override
	public String getDeviceId() {
		return deviceId;
	}

	@Override
	public AuthDetails getAuthDetails() {
		return authDetails;
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public int getLanguage() {
		return language;
	}

	@Override
	synchronized public String getGid() {
		return gid;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getSecret() {
		return secret;
	}

	public String getHost() {
		return host;
	}

	public String getDeviceUuid() {
		return CoreUtil.getDeviceId(context);
	}

	public String getLiveHost() {
		return liveHost;
	}

	/**
	 * Replaces any gid set earlier with the device identifier from CoreUtil.
	 */
	public void initGid() {
		gid = getDeviceUuid();
		Log.i("DST", "gid:" + gid);
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setLanguage(String language) {
		// Null, zh_CN and unmatched codes map to 0, zh_HK and zh_TW (any case) map to 1, and codes
		// starting with lower-case en map to 2; for example, en_US gives 2 but EN_US gives 0.
		if (language == null)
			this.language = 0;
		else if (language.equalsIgnoreCase("zh_CN"))
			this.language = 0;
		else if (language.equalsIgnoreCase("zh_HK"))
			this.language = 1;
		else if (language.equalsIgnoreCase("zh_TW"))
			this.language = 1;
		else if (language.startsWith("en"))
			this.language = 2;
		else
			this.language = 0;
	}

	/**
	 * Authentication details that can cache a value
	 */
	abstract class AuthDetailsBase implements AuthDetails {
		protected abstract void cache(String cachedValue);
	}
}
