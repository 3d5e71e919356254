/*
 * Read-only view of a push's text; ChatMessage serves as one.
 */
package model;

/**
 * 一条推送消息的正文，以及服务端附带的扩展应答（extResp）。
 */
public interface MessageContent {
    String getContent();

    String getExtResp();
}
