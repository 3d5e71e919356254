package model;

/**
 * 建立连接请求的应答，由 Gson 从应答正文解析。
 */
public class ConnectionResponse {
}
