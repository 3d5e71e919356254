/*
 * Collects fields in insertion order. getSerializedSize sums each field's computeSize, and
 * serializeTo writes the fields in the same order, so a length computed first matches the bytes
 * that follow. Adding the same field number twice writes it twice.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息体：按加入顺序写出的字段。
 */
public class ProtoMessage {
  private final List<ProtoField<?>> fields = new ArrayList<>();

  /**
   * Returns this so that calls chain.
   */
  public ProtoMessage addField(ProtoField<?> field) {
    fields.add(field);
    return this;
  }

  public int getSerializedSize() {
    int size = 0;
    for (ProtoField<?> field : fields) {
      size += field.computeSize();
    }
    return size;
  }

  public void serializeTo(CodedOutput output) throws IOException {
    for (ProtoField<?> field : fields) {
      field.writeTo(output);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    for (ProtoField<?> field : fields) {
      builder.append(field).append("    ");
    }
    return builder.toString();
  }
}
