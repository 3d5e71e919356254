/*
 * Abstract root for outgoing messages: subclasses supply the id and name, while this class holds
 * the auth source, a retry counter starting at 0, and default hooks for code mapping, ack
 * requirement and dispatch.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.refactor.services.AuthInfoSource;

public abstract class BaseMessage {

  public abstract int getMessageId();

  public abstract String getMessageName();

  protected AuthInfoSource services;
  private int retryCount = 0;

  public BaseMessage(AuthInfoSource services) {
    this.services = services;
  }

  /**
   * Maps a response code; returns it unchanged by default.
   */
  public int mapCode(int code) {
    return code;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public boolean isAckRequired() {
    return false;
  }

  /**
   * Formats as "(name, id)", so a LoginMessage with id 7 gives "(LoginMessage, 7)".
   */
  public String describe() {
    StringBuilder sb = new StringBuilder();
    sb.append('(');
    sb.append(getMessageName());
    sb.append(", ");
    sb.append(getMessageId());
    sb.append(')');
    return sb.toString();
  }

  public void onDispatched(PostData.PostMeta meta) {

  }

  public void incrementRetryCount() {
    retryCount++;
  }
}
