/*
 * Holds one numbered field of a message and picks its encoding from the value's runtime class.
 * writeTo and computeSize test the same classes in the same order, so the size reported always
 * equals the bytes written. The name is used only by toString.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;

/**
 * 消息体中的一个字段：String、byte[]、Integer、Long 或 int[]。
 */
public class ProtoField<T> {
  private final String name;
  private final int number;
  private final T value;

  public ProtoField(String name, int number, T value) {
    this.name = name;
    this.number = number;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public int getNumber() {
    return number;
  }

  public T getValue() {
    return value;
  }

  /**
   * A null value is not written.
   */
  void writeTo(CodedOutput output) throws IOException {
    if (value instanceof String) {
      output.writeString(number, (String) value);
    } else if (value instanceof byte[]) {
      output.writeBytes(number, (byte[]) value);
    } else if (value instanceof Integer) {
      // A negative Integer is written as a 10-byte varint.
      output.writeInt(number, (Integer) value);
    } else if (value instanceof Long) {
      output.writeLong(number, (Long) value);
    } else if (value instanceof int[]) {
      output.writeIntArray(number, (int[]) value);
    }
  }

  int computeSize() {
    if (value instanceof String) {
      return CodedOutput.computeStringSize(number, (String) value);
    } else if (value instanceof byte[]) {
      return CodedOutput.computeBytesSize(number, (byte[]) value);
    } else if (value instanceof Integer) {
      return CodedOutput.computeIntSize(number, (Integer) value);
    } else if (value instanceof Long) {
      return CodedOutput.computeLongSize(number, (Long) value);
    } else if (value instanceof int[]) {
      return CodedOutput.computeIntArraySize(number, (int[]) value);
    }
    return 0;
  }

  @Override
  public String toString() {
    return name + " : " + value;
  }
}
