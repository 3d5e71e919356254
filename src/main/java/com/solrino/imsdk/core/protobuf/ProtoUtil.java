/*
 * Decodes received records into maps keyed by field number. A record is read in two calls on the
 * same frame. parseResponseHeader reads the length-prefixed header into a ResponseMessage, then
 * readFields, or parseText for text, reads the length-prefixed body that follows. parseHeader and
 * parseResponse forward to the first, and parseFields and parseMap to readFields. readMap walks
 * tags up to a fixed end offset, recursing into nested structures.
 */
package com.solrino.imsdk.core.protobuf;

import com.solrino.imsdk.core.refactor.messages.ResponseMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 解析收到的记录。字段按类型解码：变长整数为 Long，字符串/字节为 byte[]，嵌套结构为
 * HashMap，整数数组为 Long 的 Object[]，字节数组的数组为 byte[] 的 Object[]。
 */
public class ProtoUtil {

  /**
   * Reads the header part of the record at the frame's position.
   */
  public static ResponseMessage parseResponseHeader(ProtoFrame frame) throws IOException {
    int length = frame.readLength();
    // The end offset is the position after the length varint plus the length, so the header map
    // stops exactly where the body's length begins.
    return new ResponseMessage(readMap(frame, frame.getPosition() + length));
  }

  public static ResponseMessage parseHeader(ProtoFrame frame) throws IOException {
    return parseResponseHeader(frame);
  }

  public static ResponseMessage parseResponse(ProtoFrame frame) throws IOException {
    return parseResponseHeader(frame);
  }

  /**
   * Reads the body part, as fields, of the record whose header was just read.
   */
  public static HashMap<Integer, Object> readFields(ProtoFrame frame, ResponseMessage header)
      throws IOException {
    // The header argument is not consulted; the body is read from wherever the header left the
    // frame.
    int length = frame.readLength();
    return readMap(frame, frame.getPosition() + length);
  }

  public static HashMap<Integer, Object> parseFields(ProtoFrame frame, ResponseMessage header)
      throws IOException {
    return readFields(frame, header);
  }

  public static HashMap<Integer, Object> parseMap(ProtoFrame frame, ResponseMessage header)
      throws IOException {
    return readFields(frame, header);
  }

  /**
   * Reads the body part as UTF-8 text, for headers that name a content type.
   */
  public static String parseText(ProtoFrame frame, ResponseMessage header) throws IOException {
    // The header is not consulted; this reads the length varint and then exactly that many bytes.
    return new String(frame.readBytes(frame.readLength()), StandardCharsets.UTF_8);
  }

  /**
   * Each tag's low 3 bits choose the decoding and its remaining bits give the map key. A repeated
   * field number keeps only its last value.
   */
  private static HashMap<Integer, Object> readMap(ProtoFrame frame, int end) throws IOException {
    HashMap<Integer, Object> map = new HashMap<>();
    while (frame.getPosition() < end) {
      int tag = (int) frame.readVarint();
      int type = WireTags.getTagType(tag);
      Object value;
      switch (type) {
        case WireTags.TYPE_VARINT:
          value = frame.readVarint();
          break;
        case WireTags.TYPE_BYTES:
          value = frame.readBytes(frame.readLength());
          break;
        case WireTags.TYPE_GROUP: {
          int length = frame.readLength();
          value = readMap(frame, frame.getPosition() + length);
          break;
        }
        case WireTags.TYPE_INT_ARRAY: {
          // readLength bounds this end only by the data length, not by the enclosing end. An
          // overshoot is caught by the position check after the loop.
          int arrayEnd = frame.readLength() + frame.getPosition();
          ArrayList<Object> items = new ArrayList<>();
          while (frame.getPosition() < arrayEnd) {
            items.add(frame.readVarint());
          }
          value = items.toArray();
          break;
        }
        case WireTags.TYPE_BYTES_ARRAY: {
          long count = frame.readVarint();
          // Each element takes at least its length byte.
          if (count < 0 || count > end - frame.getPosition()) {
            throw ProtoFormatException.truncated();
          }
          // Because count was checked against the bytes left, a claimed count of 1000000 with 20
          // bytes remaining throws before this array is allocated.
          Object[] items = new Object[(int) count];
          for (int i = 0; i < items.length; i++) {
            items[i] = frame.readBytes(frame.readLength());
          }
          value = items;
          break;
        }
        default:
          throw ProtoFormatException.badType(type);
      }
      map.put(WireTags.getTagNumber(tag), value);
    }
    // A field whose bytes run past end leaves the position beyond it. Requiring an exact match
    // rejects records whose declared length splits a field.
    if (frame.getPosition() != end) {
      throw ProtoFormatException.truncated();
    }
    return map;
  }
}
