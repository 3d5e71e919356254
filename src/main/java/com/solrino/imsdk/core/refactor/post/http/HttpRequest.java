package com.solrino.imsdk.core.refactor.post.http;

import android.os.Bundle;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.util.Map;

/**
 * A reference to a single HTTP request.
 */
public class HttpRequest {
	
	/**
	 * GET unless setMethod is called; HttpMethod has only GET and POST.
	 */
	public HttpMethod method = HttpMethod.GET;
	
	public String url;

	/**
	 * HttpService.execute hands params to HttpResponse as its request extras.
	 */
	public Bundle params;

	/**
	 * HttpService.execute uses this stream's extras as the response extras.
	 */
	public BundleInputStream bodyStream;

	/**
	 * Only sendCookies is initialized, so followRedirects, ignoreErrors and useCache start false.
	 */
	public boolean followRedirects, ignoreErrors, useCache, sendCookies = true;

	public Bundle extras;

	public Map<String, String> headers;

	public Proxy proxy;

	public HttpRequest(String url) {
		this.url = url;
	}

	/**
	 * Defaults to <code>true</code>
	 */
	public void setSendCookies(boolean sendCookies) {
		this.sendCookies = sendCookies;
	}

	public void setUseCache(boolean cache) {
		this.useCache = cache;
	}

	/**
	 * Set to true to follow HTTP redirects.
	 * 
	 * Defaults to <code>false</code>
	 */
	public void setFollowRedirects(boolean follow) {
		this.followRedirects = follow;
	}

	/**
	 * Defaults to <code>false</code>
	 */
	public void setIgnoreErrors(boolean ignoreErrors) {
		this.ignoreErrors = ignoreErrors;
	}

	/**
	 * Sets a bundle of key-name -> values for this request.
	 */
	public void setParams(Bundle params) {
		this.params = params;
	}

	/**
	 * Sets a map of key-name -> string-values used as HTTP headers of this
	 * request.
	 */
	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	/**
	 * Sets a bundle of arbitrary data attached to this request.
	 */
	public void setExtras(Bundle extras) {
		this.extras = extras;
	}

	/**
	 * Sets a Proxy for this request.
	 */
	public void setProxy(Proxy proxy) {
		this.proxy = proxy;
	}

	/**
	 * Sets the stream holding the request body.
	 */
	public void setBodyStream(BundleInputStream bodyStream) {
		this.bodyStream = bodyStream;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * An input stream carrying an auxiliary bundle of extras.
	 */
	public static class BundleInputStream extends FilterInputStream {
		/**
		 * Arbitrary key-value pairs attached to this input stream.
		 */
		Bundle extras;

		/**
		 * Set from available() at construction, which is only an estimate; if that throws, it
		 * stays 0.
		 */
		private int initialAvailable = 0;

		private int bytesRead = 0;

		public BundleInputStream(InputStream in) {
			super(in);
			try {
				initialAvailable = available();
			} catch (IOException e) {
			}
		}

		public Bundle getExtras() {
			return extras;
		}

		public void setExtras(Bundle b) {
			extras = b;
		}

		@Override
		public int read() throws IOException {
			return super.read();
		}

		@Override
		public int read(byte[] buffer) throws IOException {
			return super.read(buffer);
		}

	}// end of BundleInputStream
}
