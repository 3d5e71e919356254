/*
 * Sends delivery acknowledgements as one JSON string inside a single proto field. Entries are
 * gathered with addAck or setAcks, then createPostData turns them into an "ack" array of
 * client_time/ack_trans pairs plus a requester_info object taken from the UserInfoManager
 * singleton's id, nickname and avatar. The header is a PollHeader, so its transaction id comes
 * from the counter shared by all PollHeader instances. A null or empty entry list yields PostData
 * with no header and no body.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.ImClient;
import com.solrino.imsdk.core.manager.UserInfoManager;
import com.solrino.imsdk.core.protobuf.ProtoField;
import com.solrino.imsdk.core.protobuf.ProtoMessage;
import com.solrino.imsdk.im.ImLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AckMessage extends BaseMessage2 {
  private static final String messageName = "AckMessage";

  /**
   * Starts as an empty ArrayList; setAcks may swap in the caller's list or null, and
   * createPostData reads whatever is here at call time.
   */
  private List<AckEntry> acks;

  public AckMessage(ImClient client) {
    super(client);
    acks = new ArrayList<>();
    // Built after the superclass constructor has run, so the inherited services field is available
    // to the header.
    header = new PollHeader(1, 2, services);
    ImLogger.debug("constructor, " + describe());
  }

  public void addAck(AckEntry ack) {
    acks.add(ack);
  }

  public void setAcks(List<AckEntry> acks) {
    this.acks = acks;
  }

  @Override public String getMessageName() {
    return messageName;
  }

  @Override public PostData createPostData(boolean published) {
    // Null and empty lists both take this path, so a message with nothing to acknowledge still
    // produces PostData, just without header or body.
    if (null == acks || acks.size() < 1) {
      // no ack to send
      return new PostData(this, null, null, published, true);
    }

    UserInfoManager userInfoManager = UserInfoManager.getInstance();

    JSONObject root = new JSONObject();

    JSONObject requestInfo = new JSONObject();
    // A JSONException here is only printed; the request goes on with whatever fields were put
    // before the failure.
    try {
      requestInfo.put("uid", userInfoManager.getUserId());
      requestInfo.put("nickname", userInfoManager.getNickname());
      requestInfo.put("avatar", userInfoManager.getAvatarUrl());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    JSONArray ackInfos = new JSONArray();
    AckEntry ack;
    JSONObject ackItem;
    // Collects a readable summary for the debug log; two entries (5, 100) and (6, 101) give
    // "trans:5, time:100, trans:6, time:101, ".
    StringBuffer sb = new StringBuffer();
    int size = acks.size();
    ProtoMessage[] messages = new ProtoMessage[size];
    try {
      for (int i = 0; i < size; i++) {
        ack = acks.get(i);
        ackItem = new JSONObject();
        ackItem.put("client_time", ack.getClientTime());
        ackItem.put("ack_trans", ack.getAckTrans());
        ackInfos.put(ackItem);
        sb.append("trans:");
        sb.append(ack.getAckTrans());
        sb.append(", time:");
        sb.append(ack.getClientTime());
        sb.append(", ");
      }
      root.put("ack", ackInfos);
      root.put("requester_info", requestInfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ImLogger.debug("build, requestId=" + getMessageId() + ", ACK data infos=" + sb.toString());

    ProtoMessage body = new ProtoMessage();
    body.addField(new ProtoField<>("ack", 0, root.toString()));

    // The flag is set on the header only on the non-empty path, right before the PostData is
    // built.
    header.addFlag(16);
    return new PostData(this, header, body, published, true);
  }

  /**
   * Holder for one acknowledgement; only ackTrans and clientTime are written into the JSON, while
   * the acked flag stays with callers.
   */
  public static class AckEntry {
    private long ackTrans;

    private long clientTime;
    private boolean acked;

    public AckEntry() {
    }

    public AckEntry(long trans, long time) {
      ackTrans = trans;
      clientTime = time;
    }

    public long getAckTrans() {
      return ackTrans;
    }

    public long getClientTime() {
      return clientTime;
    }

    public boolean isAcked() {
      return acked;
    }

    public void setAckTrans(long ackTrans) {
      this.ackTrans = ackTrans;
    }

    public void setClientTime(long clientTime) {
      this.clientTime = clientTime;
    }

    public void setAcked(boolean acked) {
      this.acked = acked;
    }
  }
}
