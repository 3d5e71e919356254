package com.solrino.imsdk.core.protobuf;

import java.io.IOException;

/**
 * A field that writes itself. Each field overrides one of writeField/writeTo and one of
 * computeFieldSize/computeSize; the other of each pair forwards to it.
 */
public interface FieldEncoder {

  default void writeField(CodedOutput output, boolean packed) throws IOException {
    writeTo(output, packed);
  }

  default void writeTo(CodedOutput output, boolean packed) throws IOException {
    writeField(output, packed);
  }

  default int computeFieldSize(boolean packed) {
    return computeSize(packed);
  }

  default int computeSize(boolean packed) {
    return computeFieldSize(packed);
  }

  default int getSerializedSize() {
    return computeFieldSize(false);
  }

  int getTag();

  default int tagSize() {
    return ProtoSizes.tagSize(WireTags.getTagNumber(getTag()), WireTags.getTagType(getTag()));
  }
}
