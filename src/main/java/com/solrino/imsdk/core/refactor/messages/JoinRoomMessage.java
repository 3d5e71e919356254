/*
 * Enters a room by sending an EnterRoomRequest as JSON under a PollHeader, and requires an
 * acknowledgement. Before the body is built, the same request JSON is stored in the report record
 * keyed by ImConstants.lastConnectTime.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.core.request.EnterRoomRequest;
import com.solrino.imsdk.core.util.ImConstants;
import com.solrino.imsdk.im.ImLogger;
import report.ReportManager;

public class JoinRoomMessage extends BaseMessage2 {

  private EnterRoomRequest request;

  /**
   * Held for callers through the getter and setter; createPostData does not read it.
   */
  private int roomId;

  public JoinRoomMessage(ImClient client, EnterRoomRequest request) {
    super(client);
    this.request = request;
    header = new PollHeader(9, 2, services);
  }

  public int getRoomId() {
    return roomId;
  }

  public void setRoomId(int roomId) {
    this.roomId = roomId;
  }

  @Override public boolean isAckRequired() {
    return true;
  }

  @Override public String getMessageName() {
    return "JoinRoomMessage";
  }

  @Override public PostData createPostData(boolean published) {
    ImLogger.i(request.toJsonString());

    // getOrCreateRecord means a record for this connect time exists after the call even if none
    // did before.
    ReportManager.getInstance().getOrCreateRecord(ImConstants.lastConnectTime).setRequestStr(request.toJsonString());
    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("request", 0, request.toJsonString()));

    return new PostData(this, header, body, published, true);
  }
}
