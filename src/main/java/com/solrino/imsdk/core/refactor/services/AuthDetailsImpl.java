/*
 * Authentication details backed by a live AuthProvider: platform id and hosts are read from it on
 * every call, while the cached value is held here.
 */
package com.solrino.imsdk.core.refactor.services;

class AuthDetailsImpl extends AuthProvider.AuthDetailsBase {


	@Override
	public int getPlatformId() {
		return outer.platformId;
	}

	@Override
	public String getCachedValue() {
		return cachedValue;
	}

	@Override
	public String getHost() {
		return outer.host;
	}

	@Override
	public String getLiveHost() {
		return outer.liveHost;
	}


	@Override
	protected void cache(String cachedValue) {
		// Once a non-null value is stored, later calls are ignored.
		if (this.cachedValue == null) {
			this.cachedValue = cachedValue;
		}
	}

	@Override
	public String getSdkVersion() {
		return AuthProvider.SDK_VERSION;
	}

	@Override
	public int getPlatform() {
		return 5;
	}

	final AuthProvider outer;
	private String cachedValue;

	AuthDetailsImpl(AuthProvider outer) {
		outer.super();
		this.outer = outer;
	}
}
