package com.solrino.imsdk.core.refactor.post.http;

/**
 * HTTP Method例如GET, POST等.
 * 
 */
public enum HttpMethod {

	/**
	 * 获取资源
	 */
	GET("GET"),

	/**
	 * 向服务器端发送请求
	 */
	POST("POST");

	/**
	 * value
	 */
	private String value = null;

	/**
	 * 构造函数(HttpMethod)
	 * 
	 * @param value
	 *        请求方法
	 */
	HttpMethod(String value) {
		// Each value equals the constant's name, so getValue() matches name().
		this.value = value;
	}

	/**
	 * value getter
	 */
	public String getValue() {
		return value;
	}
}
