/*
 * Packs and unpacks field tags. For example, field 2 with type 1 gives tag (2 << 3) | 1 = 17, and
 * 17 gives back number 2 and type 1. getTagNumber uses an unsigned shift, so a tag read with its
 * top bit set still yields a non-negative number.
 */
package com.solrino.imsdk.core.protobuf;

/**
 * 字段 tag：字段号左移 3 位，低 3 位是类型码。
 * 0 变长整数，1 字符串/字节（长度前缀），2 嵌套结构（长度前缀），3 打包的整数数组（长度前缀），
 * 4 字节数组的数组（个数，再逐个长度前缀）。
 */
public class WireTags {
  public static final int TYPE_VARINT = 0;
  public static final int TYPE_BYTES = 1;
  public static final int TYPE_GROUP = 2;
  public static final int TYPE_INT_ARRAY = 3;
  public static final int TYPE_BYTES_ARRAY = 4;

  public static int makeTag(int number, int type) {
    return (number << 3) | type;
  }

  public static int getTagNumber(int tag) {
    return tag >>> 3;
  }

  public static int getTagType(int tag) {
    return tag & 7;
  }
}
