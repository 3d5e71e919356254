/*
 * Serializes a header and an optional body into one byte stream laid out as optional total length,
 * header size, header, body size, body, with the sizes written through CodedOutput's untagged int
 * encoding.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutput;
import com.solrino.imsdk.core.protobuf.ProtoFormatException;
import com.solrino.imsdk.core.protobuf.ProtoMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class MessageEncoder {

  public static ByteArrayOutputStream encode(RequestHeader header, ProtoMessage body, boolean addLength)
      throws IOException {
    if (null == header) {
      throw ProtoFormatException.missingHeader();
    }

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutput codedOutput = CodedOutput.newInstance(bytes);

    // Size and write both pass false, so the size written matches the header bytes that follow.
    int headerSize = header.computeSize(false);
    int bodySize = 0;
    if (null != body) {
      bodySize = body.getSerializedSize();
    }

    // The prefix covers everything after it; a 20-byte header and 100-byte body give 120 plus the
    // encoded widths of 20 and 100.
    if (addLength) {
      codedOutput.writeLengthPrefix(
        headerSize + CodedOutput.computeIntSizeNoTag(headerSize) + bodySize + CodedOutput.computeIntSizeNoTag(bodySize));
    }

    codedOutput.writeIntNoTag(headerSize);
    header.writeTo(codedOutput, false);

    codedOutput.writeIntNoTag(bodySize);
    // A null body still gets a size of 0 written above, so a reader always finds the body-size
    // number.
    if (null != body) {
      body.serializeTo(codedOutput);
    }


    codedOutput.flush();
    return bytes;
  }
}
