/*
 * Writes fields in the tag-and-varint layout of WireTags straight to an output stream, and
 * computes ahead of time how many bytes each write takes. Each writeX(number, value) emits the tag
 * and then calls its NoTag partner, which writes the value alone. Every tag, length and integer
 * goes through writeRawVarint. The static computeX methods mirror those writes byte for byte, so a
 * message can be sized before it is serialized. Nothing is buffered here; bytes reach the stream
 * as written and flush forwards to it.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 按 WireTags 的格式把字段写入输出流。
 */
public class CodedOutput {
  private final OutputStream output;

  private CodedOutput(OutputStream output) {
    this.output = output;
  }

  public static CodedOutput newInstance(OutputStream output) {
    return new CodedOutput(output);
  }

  /**
   * 4-byte little-endian frame length, the form the server's replies use too.
   */
  public void writeLengthPrefix(int length) throws IOException {
    // Emits the low byte first. For example, 300 (0x012C) becomes 2C 01 00 00.
    for (int i = 0; i < 4; i++) {
      output.write((length >>> (i * 8)) & 0xFF);
    }
  }

  public void writeTag(int number, int type) throws IOException {
    writeRawVarint(WireTags.makeTag(number, type));
  }

  public void writeLength(int length) throws IOException {
    writeRawVarint(length);
  }

  public void writeLong(int number, long value) throws IOException {
    writeTag(number, WireTags.TYPE_VARINT);
    writeLongNoTag(value);
  }

  public void writeLongNoTag(long value) throws IOException {
    writeRawVarint(value);
  }

  public void writeInt(int number, int value) throws IOException {
    writeTag(number, WireTags.TYPE_VARINT);
    writeIntNoTag(value);
  }

  public void writeIntNoTag(int value) throws IOException {
    writeRawVarint(value);
  }

  public void writeString(int number, String value) throws IOException {
    writeTag(number, WireTags.TYPE_BYTES);
    writeStringNoTag(value);
  }

  public void writeStringNoTag(String value) throws IOException {
    writeBytesNoTag(value.getBytes(StandardCharsets.UTF_8));
  }

  public void writeBytes(int number, byte[] value) throws IOException {
    writeTag(number, WireTags.TYPE_BYTES);
    writeBytesNoTag(value);
  }

  public void writeBytesNoTag(byte[] value) throws IOException {
    writeLength(value.length);
    output.write(value);
  }

  public void writeIntArray(int number, int[] values) throws IOException {
    writeTag(number, WireTags.TYPE_INT_ARRAY);
    writeIntArrayNoTag(values);
  }

  public void writeIntArrayNoTag(int[] values) throws IOException {
    // The prefix is the summed varint size of the elements, not their count. A null array writes
    // prefix 0 and no elements.
    writeLength(computeIntArrayDataSize(values));
    if (values != null) {
      for (int value : values) {
        writeIntNoTag(value);
      }
    }
  }

  public void flush() throws IOException {
    output.flush();
  }

  /**
   * Emits 7 bits per byte, low group first, and sets the high bit on every byte but the last. For
   * example, 300 becomes AC 02. An int reaches here sign-extended, so -1 takes 10 bytes, matching
   * ProtoSizes.varintSize(int).
   */
  private void writeRawVarint(long value) throws IOException {
    while ((value & ~0x7FL) != 0) {
      output.write((int) ((value & 0x7F) | 0x80));
      value >>>= 7;
    }
    output.write((int) value);
  }

  /**
   * Uses TYPE_VARINT for every field type. The type sits in the low 3 bits and all codes are below
   * 8, so the tag's varint size is the same for any type.
   */
  public static int computeTagSize(int number) {
    return ProtoSizes.tagSize(number, WireTags.TYPE_VARINT);
  }

  public static int computeLengthSize(int length) {
    return ProtoSizes.varintSize(length);
  }

  public static int computeLongSizeNoTag(long value) {
    return ProtoSizes.varintSize(value);
  }

  public static int computeLongSize(int number, long value) {
    return computeTagSize(number) + computeLongSizeNoTag(value);
  }

  public static int computeIntSizeNoTag(int value) {
    return ProtoSizes.varintSize(value);
  }

  public static int computeIntSize(int number, int value) {
    return computeTagSize(number) + computeIntSizeNoTag(value);
  }

  /**
   * The length prefix is counted as well. For example, 200 bytes need a 2-byte varint, giving 202.
   */
  public static int computeBytesSizeNoTag(byte[] value) {
    return computeLengthSize(value.length) + value.length;
  }

  public static int computeBytesSize(int number, byte[] value) {
    return computeTagSize(number) + computeBytesSizeNoTag(value);
  }

  /**
   * Counts UTF-8 bytes rather than chars, so "é" counts as 2 data bytes plus 1 length byte.
   */
  public static int computeStringSizeNoTag(String value) {
    return computeBytesSizeNoTag(value.getBytes(StandardCharsets.UTF_8));
  }

  public static int computeStringSize(int number, String value) {
    return computeTagSize(number) + computeStringSizeNoTag(value);
  }

  public static int computeIntArrayDataSize(int[] values) {
    int size = 0;
    if (values != null) {
      for (int value : values) {
        size += computeIntSizeNoTag(value);
      }
    }
    return size;
  }

  /**
   * For example, field 1 with {1, 300}: the data is 1 + 2 = 3 bytes, plus 1 length byte and 1 tag
   * byte, giving 5.
   */
  public static int computeIntArraySize(int number, int[] values) {
    int dataSize = computeIntArrayDataSize(values);
    return computeTagSize(number) + computeLengthSize(dataSize) + dataSize;
  }
}
