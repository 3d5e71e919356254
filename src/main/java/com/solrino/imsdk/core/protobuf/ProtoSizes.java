package com.solrino.imsdk.core.protobuf;

/**
 * 编码长度计算。
 */
public class ProtoSizes {

  public static int tagSize(int number, int type) {
    return varintSize(WireTags.makeTag(number, type));
  }

  /**
   * Negative ints are sign-extended to 64 bits and take 10 bytes.
   */
  public static int varintSize(int value) {
    return value < 0 ? 10 : varintSize((long) value);
  }

  public static int varintSize(long value) {
    int size = 1;
    while ((value & ~0x7FL) != 0) {
      value >>>= 7;
      size++;
    }
    return size;
  }
}
