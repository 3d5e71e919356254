/*
 * A read cursor over one received byte array. Each read advances position and checks bounds first,
 * so running past the data throws ProtoFormatException.truncated instead of an index error. wrap
 * turns null into an empty frame that is at its end at once, while parse rejects null.
 */
package com.solrino.imsdk.core.protobuf;

import java.util.Arrays;

/**
 * 读取一段收到的数据：一条或多条记录，每条是 header 长度、header、body 长度、body。
 */
public class ProtoFrame {
  private final byte[] data;
  private int position;

  private ProtoFrame(byte[] data) {
    this.data = data;
  }

  public static ProtoFrame wrap(byte[] data) {
    return new ProtoFrame(data == null ? new byte[0] : data);
  }

  /**
   * A frame read from the network; the 4-byte length prefix is already stripped by the reader.
   */
  public static ProtoFrame parse(byte[] data) throws ProtoFormatException {
    if (data == null) {
      throw ProtoFormatException.truncated();
    }
    return new ProtoFrame(data);
  }

  public boolean isAtEnd() {
    return position >= data.length;
  }

  public int getPosition() {
    return position;
  }

  /**
   * Moves the position by offset bytes; a negative offset moves back.
   */
  public void skip(int offset) throws ProtoFormatException {
    // For example, at position 10, an offset of -4 moves to 6. A target before 0 or past the data
    // length throws and leaves the position unchanged.
    int target = position + offset;
    if (target < 0 || target > data.length) {
      throw ProtoFormatException.truncated();
    }
    position = target;
  }

  public byte[] readBytes(int length) throws ProtoFormatException {
    if (length < 0 || position + length > data.length) {
      throw ProtoFormatException.truncated();
    }
    byte[] bytes = Arrays.copyOfRange(data, position, position + length);
    position += length;
    return bytes;
  }

  /**
   * Reads at most 10 bytes, for shifts 0 to 63, and a continuation bit on the tenth byte is
   * malformed. For example, AC 02 gives 44 + (2 << 7) = 300. Masking with 0x7F undoes the byte's
   * sign.
   */
  public long readVarint() throws ProtoFormatException {
    long result = 0;
    for (int shift = 0; shift < 64; shift += 7) {
      if (position >= data.length) {
        throw ProtoFormatException.truncated();
      }
      byte b = data[position++];
      result |= (long) (b & 0x7F) << shift;
      if ((b & 0x80) == 0) {
        return result;
      }
    }
    throw new ProtoFormatException("malformed varint");
  }

  public int readLength() throws ProtoFormatException {
    long length = readVarint();
    // Checking against the bytes remaining means a following readBytes or end offset cannot pass
    // the data end. A 10-byte varint that decodes negative is rejected here, and the int cast
    // cannot overflow.
    if (length < 0 || length > data.length - position) {
      throw ProtoFormatException.truncated();
    }
    return (int) length;
  }
}
