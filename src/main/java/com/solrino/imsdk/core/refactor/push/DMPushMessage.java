/*
 * Holds one pushed message: sequence number, id, previous id, a flag word, two booleans, two
 * timestamps and a raw payload. toBytes and fromBytes convert it to and from a 52-byte big-endian
 * header followed by the payload. The Parcel constructor and writeToParcel carry the same fields
 * in the same order. setSeq also updates two static fields shared by every instance, which hold
 * the two most recent distinct sequence numbers, and compareTo reads one of them.
 */
package com.solrino.imsdk.core.refactor.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrino.imsdk.core.util.CoreUtil;

import java.nio.ByteBuffer;

public class DMPushMessage
        implements Parcelable, Comparable<DMPushMessage> {
  private static final String KEY_ID = "id";
  private static final String KEY_PREV = "prev";
  private static final String KEY_SEQ = "seq";
  private static final String KEY_DATA = "data";
  private static long latestSeq = Long.MIN_VALUE;
  private static long previousSeq = Long.MIN_VALUE;
  private static final int HEADER_SIZE = 52;
  public static final long NONE = -1;
  public static final Creator<DMPushMessage> CREATOR = new Creator<DMPushMessage>() {

    @Override
    public DMPushMessage createFromParcel(Parcel source) {
      return new DMPushMessage(source);
    }

    @Override
    public DMPushMessage[] newArray(int size) {
      return new DMPushMessage[size];
    }
  };
  private long seq;
  private long id;
  private long prevId;
  private int flags;
  private boolean ackEnabled;
  private boolean flag2;
  private long timestamp;
  private long nanoTimestamp;
  private byte[] payload;
  /**
   * Set once the message's ack has been queued, so a message is acked only once. Not parcelled.
   */
  private boolean acked;

  /**
   * Also turns ackEnabled on, so clearing it takes a later setAckEnabled(false); every message
   * built in PushEngine.parseMessages gets ackEnabled true this way.
   */
  public void setPrevId(long prevId) {
    this.prevId = prevId;
    this.ackEnabled = true;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  /**
   * Keeps latestSeq and previousSeq as the last two distinct values: from the start, setSeq(5)
   * gives previous MIN_VALUE and latest 5, setSeq(7) gives 5 and 7, and a further call with 5 or 7
   * changes neither.
   */
  public void setSeq(long seq) {
    this.seq = seq;
    if (seq != previousSeq) {
      if (seq != latestSeq) {
        previousSeq = latestSeq;
        latestSeq = seq;
      }
    }
  }

  /**
   * The header is three longs, three ints and two more longs, 24 + 12 + 16 = 52 bytes, so a
   * 100-byte payload yields 152 bytes and a null payload yields the header alone.
   */
  public byte[] toBytes() {
    int size = 52 + (this.payload == null ? 0 : this.payload.length);
    ByteBuffer header = ByteBuffer.allocate(size);
    header.putLong(this.seq);
    header.putLong(this.id);
    header.putLong(this.prevId);
    header.putInt(this.flags);
    header.putInt(this.ackEnabled ? 1 : 0);
    header.putInt(this.flag2 ? 1 : 0);
    header.putLong(this.timestamp);
    header.putLong(this.nanoTimestamp);
    if (payload != null) {
      header.put(this.payload);
    }
    return header.array();
  }

  /**
   * Equal sequence numbers compare by id; otherwise the result is -1 only when this message's
   * sequence equals the shared previousSeq, and 1 in every other case, whatever the other message
   * holds.
   */
  @Override
  public int compareTo(DMPushMessage another) {
    if (getSeq() == another.getSeq()) {
      return ((Long) getId()).compareTo(another.getId());
    } else {
      if (getSeq() == previousSeq) return -1;
      else return 1;
    }
  }

  /**
   * Null input or input under 52 bytes is ignored and changes no field; exactly 52 bytes sets the
   * header fields but keeps the existing payload, and longer input gets a new payload holding the
   * remaining bytes.
   */
  public void fromBytes(byte[] data) {
    if (data == null || data.length < 52) return;
    if (data.length > 52) this.payload = new byte[data.length - 52];
    ByteBuffer header = ByteBuffer.wrap(data);
    header.clear();
    this.seq = header.getLong();
    this.id = header.getLong();
    this.prevId = header.getLong();
    this.flags = header.getInt();
    this.ackEnabled = header.getInt() != 0;
    this.flag2 = header.getInt() != 0;
    this.timestamp = header.getLong();
    this.nanoTimestamp = header.getLong();

    if (data.length > 52) header.get(this.payload);
  }

  public byte[] getPayload() {
    return payload;
  }

  public long getId() {
    return id;
  }

  public long getPrevId() {
    return prevId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public long getSeq() {
    return seq;
  }

  public boolean isAckEnabled() {
    return ackEnabled;
  }

  public boolean isAcked() {
    return acked;
  }

  public void setAcked(boolean acked) {
    this.acked = acked;
  }

  public boolean isFlag2() {
    return flag2;
  }

  /**
   * The flags > 0 test makes a negative flag word read false here and in isCompressed and
   * isEncrypted, whatever its bits.
   */
  public boolean isSystemMessage() {
    return flags > 0 && (flags & 0x10) > 0;
  }

  public long getNanoTimestamp() {
    return nanoTimestamp;
  }

  public boolean isCompressed() {
    return flags > 0 && (flags & 0x40) > 0;
  }

  public boolean isEncrypted() {
    return flags > 0 && (flags & 0x20) > 0;
  }

  public DMPushMessage() {
  }


  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Produces text such as {id:5, prev:4, seq:7, data:N bytes}, with N taken from
   * CoreUtil.byteLength.
   */
  @Override
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append('{').append(KEY_ID).append(':').append(id).append(", ").append(KEY_PREV).append(
            ':').append(prevId)
            .append(", ").append(KEY_SEQ).append(':').append(seq).append(", ").append(KEY_DATA)
            .append(':')
            .append(CoreUtil.byteLength(payload)).append(" bytes}");
    return buffer.toString();
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public void setAckEnabled(boolean ackEnabled) {
    this.ackEnabled = ackEnabled;
  }

  public void setId(long id) {
    this.id = id;
  }

  /**
   * Field order must match the Parcel constructor, which reads in the same sequence;
   * writeByteArray also records a null payload, so it reads back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.seq);
    dest.writeLong(this.id);
    dest.writeLong(this.prevId);
    dest.writeInt(this.flags);
    dest.writeInt(ackEnabled ? 1 : 0);
    dest.writeInt(flag2 ? 1 : 0);
    dest.writeLong(this.timestamp);
    dest.writeLong(this.nanoTimestamp);
    dest.writeByteArray(this.payload);
  }

  public void setFlag2(boolean flag2) {
    this.flag2 = flag2;
  }

  public void setNanoTimestamp(long nanoTimestamp) {
    this.nanoTimestamp = nanoTimestamp;
  }

  public DMPushMessage(Parcel in) {
    this.seq = in.readLong();
    this.id = in.readLong();
    this.prevId = in.readLong();
    this.flags = in.readInt();
    this.ackEnabled = in.readInt() != 0;
    this.flag2 = in.readInt() != 0;
    this.timestamp = in.readLong();
    this.nanoTimestamp = in.readLong();
    this.payload = in.createByteArray();
  }
}
