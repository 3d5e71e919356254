/*
 * Signals malformed wire data. Because it is an IOException, it travels through the same throws
 * clauses as stream failures. The factories give the shared messages for a missing header, data
 * ending inside a field and an unknown type code.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;

/**
 * 编解码数据格式错误。
 */
public class ProtoFormatException extends IOException {

  public ProtoFormatException(String message) {
    super(message);
  }

  public static ProtoFormatException missingHeader() {
    return new ProtoFormatException("request header is missing");
  }

  public static ProtoFormatException truncated() {
    return new ProtoFormatException("data ended inside a field");
  }

  /**
   * The type comes from the tag's low 3 bits, so codes 5 to 7 end up here.
   */
  public static ProtoFormatException badType(int type) {
    return new ProtoFormatException("unknown field type " + type);
  }
}
