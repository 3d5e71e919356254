package com.solrino.imsdk.core.refactor.services;

import android.content.Context;

/**
 * authentication information interface
 */
public interface AuthInfoSource {

	/**
	 * get current uid
	 */
	long getUid();

	/**
	 * Build the signed authentication header
	 */
	String buildAuthHeader();

	/**
	 * Generate new request ID (UUID)
	 */
	String newRequestId();

	/**
	 * Get the current device ID
	 */
	String getDeviceId();

	/**
	 * Get authentication details
	 */
	AuthDetails getAuthDetails();

	String getToken();

	Context getContext();

	/**
	 * Get the configured language
	 * 
	 * @return 0, 1 or 2
	 */
	int getLanguage();

	/**
	 * gets the current gid.
	 */
	String getGid();

	/**
	 * Read-only view of connection details. AuthProvider's implementation reads its live fields
	 * instead of copying them.
	 */
	public interface AuthDetails {

		/**
		 * Get platform identification
		 */
		int getPlatformId();

		/**
		 * Get the cached value
		 */
		String getCachedValue();

		/**
		 * Get the host
		 */
		String getHost();

		/**
		 * Get the live host
		 */
		String getLiveHost();

		/**
		 * Get platform terminal
		 */
		int getPlatform();

		/**
		 * Get SDK version information
		 */
		String getSdkVersion();

	}
}
