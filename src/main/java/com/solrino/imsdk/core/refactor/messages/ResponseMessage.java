/*
 * Turns a decoded response, given as a map from field number to value, into typed fields and
 * exposes them through getters. The constructor walks the map once and sends each known key to a
 * typed reader that stores the value with setValue; unknown keys are skipped. Key 15 holds a
 * nested map whose key 1 fills the content type that isContentEmpty checks. Each getter checks the
 * field's hasValue flag before value, so an absent field reads as -1, 0 or an empty string
 * depending on the getter.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutput;
import com.solrino.imsdk.core.refactor.messages.MessageFields.BaseField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.IntField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.LongField;
import com.solrino.imsdk.core.refactor.messages.MessageFields.StringField;
import com.solrino.imsdk.core.util.CoreUtil;
import com.solrino.imsdk.im.ImLogger;

import java.io.IOException;
import java.util.HashMap;

public class ResponseMessage {
  /**
   * Each field is built with its wire number and name, and that number matches the case label that
   * fills it in parseFields, e.g. 0 for tid and 29 for unread.
   */
  private LongField tid = new LongField(0, "tid");
  private LongField previousTid = new LongField(1, "previous_tid");
  private IntField type = new IntField(5, "type");
  private IntField proto = new IntField(6, "proto");
  private LongField timestamp = new LongField(7, "timestamp");
  private IntField errorCode = new IntField(8, "error_code");
  private IntField flag = new IntField(9, "flag");
  private LongField targetUid = new LongField(10, "target_uid");
  private StringField captchaInfo = new StringField(11, "captcha_info");
  private LongField sequenceId = new LongField(12, "sequence_id");
  private StringField errorMsg = new StringField(13, "error_msg");
  /**
   * Nested field at key 15 of which only the content type is read, see readAuxiliaries.
   */
  private Auxiliaries auxiliaries = new Auxiliaries(15, "auxiliaries");
 private LongField syncVersion = new LongField(16, "sync_version");
 private IntField channel = new IntField(17, "channel");
  private LongField requestTid = new LongField(18, "request_tid");
  private StringField requestId = new StringField(21, "requestId");
  private StringField unread = new StringField(29, "unread");

  public ResponseMessage(HashMap<Integer, Object> data) throws IOException {
    parseFields(data);
  }

  /**
   * HashMap iteration order is unspecified, but each key fills a different field, so the order
   * does not change the result. Keys with no case, such as 2 or 14, are ignored.
   */
  private void parseFields(HashMap<Integer, Object> data) throws IOException {
    for (Integer i : data.keySet()) {
      switch (i) {
        case 0: {
          readLongField(data, i, this.tid);
          break;
        }
        case 1: {
          readLongField(data, i, this.previousTid);
          break;
        }
        case 5: {
          readIntField(data, i, this.type);
          break;
        }
        case 6: {
          readIntField(data, i, this.proto);
          break;
        }
        case 7: {
          readLongField(data, i, this.timestamp);
          break;
        }
        case 8: {
          readIntField(data, i, this.errorCode);
          break;
        }
        case 9: {
          readIntField(data, i, this.flag);
          break;
        }
        case 10: {
          readLongField(data, i, this.targetUid);
          break;
        }
        case 11: {
          readStringField(data, i, this.captchaInfo);
          break;
        }
        case 12: {
          readLongField(data, i, this.sequenceId);
          break;
        }
        case 13: {
          readStringField(data, i, this.errorMsg);
          break;
        }
        case 15: {
          readAuxiliaries(data, i, this.auxiliaries);
          break;
        }
        case 16: {
          readLongField(data, i, this.syncVersion);
          break;
        }
        case 17: {
          readIntField(data, i, this.channel);
          break;
        }
        case 18: {
          readLongField(data, i, this.requestTid);
          break;
        }

        case 21: {
          readStringField(data, i, this.requestId);
          break;
        }
        case 29: {
          readStringField(data, i, this.unread);
          break;
        }
      }
    }
  }

  /**
   * Expects the value at key i to be another HashMap. A value of another type fails at the cast
   * before hasValue is set. A null value passes the cast, sets hasValue and then fails at keySet.
   * Either failure is logged and swallowed, and the fields set so far are kept.
   */
  private static void readAuxiliaries(HashMap<Integer, Object> data,
                                      int i,
                                      Auxiliaries field) throws IOException {
    try {
      HashMap<Integer, Object> submap = (HashMap<Integer, Object>) data.get(i);
      // Set before the nested keys are read, so a nested map without key 1 still counts as
      // present, and isContentEmpty then decides on contentType alone.
      field.hasValue = true;
      for (Integer j : submap.keySet()) {
        switch (j) {
          case 1: {
            readIntField(submap, j, field.contentType);
            break;
          }
        }
      }
    } catch (Throwable throwable) {
      ImLogger.logError("readAuxiliaries exception.", throwable);
    }
  }

  /**
   * Passes -1 as the third argument to CoreUtil.getIntValue, the same value the int getters return
   * for an absent field. readLongField does the same with -1L.
   */
  private static void readIntField(HashMap<Integer, Object> data, int i, IntField field)
          throws IOException {
    field.setValue(CoreUtil.getIntValue(data, i, -1));
  }

  private static void readLongField(HashMap<Integer, Object> data, int i, LongField field)
          throws IOException {
    field.setValue(CoreUtil.getLongValue(data, i, -1L));
  }

  private static void readStringField(HashMap<Integer, Object> data, int i, StringField field)
          throws IOException {
    field.setValue(CoreUtil.getStringFromMap(data, i));
  }

  public String getCaptchaInfo() {
    return this.captchaInfo.hasValue ? this.captchaInfo.value : "";
  }

  public int getChannel() {
    return this.channel.hasValue ? this.channel.value : -1;
  }

  public int getErrorCode() {
    return this.errorCode.hasValue ? this.errorCode.value : -1;
  }

  public int getFlag() {
    return this.flag.hasValue ? this.flag.value : -1;
  }

  /**
   * An absent flag field reads as no bits set. The helpers below pass 2, 64 and 32 to
   * CoreUtil.hasFlag.
   */
  public boolean hasFlag(int bit) {
    return this.flag.hasValue ? CoreUtil.hasFlag(this.flag.value, bit) : false;
  }

  /**
   * Compares the raw values without checking hasValue, unlike the getters. Only type 1 together
   * with proto 4 counts.
   */
  public boolean isReplyMessage() {
    return this.type.value == 1 && this.proto.value == 4;
  }

  /**
   * True when the nested auxiliaries never arrived, when they arrived without a content type, or
   * when the content type is 0. Any nonzero content type, e.g. 3, makes it false.
   */
  public boolean isContentEmpty() {
    return !this.auxiliaries.hasValue
            || !this.auxiliaries.contentType.hasValue
            || this.auxiliaries.contentType.value == 0;
  }

  public boolean hasFlagBit2() {
    return hasFlag(2);
  }

  public boolean hasFlagBit64() {
    return hasFlag(64);
  }

  public boolean hasFlagBit32() {
    return hasFlag(32);
  }

  /**
   * Absent tid and previous tid read as 0, while the other numeric getters fall back to -1.
   */
  public long getPreviousTid() {
    return this.previousTid.hasValue ? this.previousTid.value : 0;
  }

  public int getProto() {
    return this.proto.hasValue ? this.proto.value : -1;
  }

  /**
   * The string getters return an empty string, not null, for an absent field.
   */
  public String getRequestId() {
    return this.requestId.hasValue ? this.requestId.value : "";
  }

  public long getRequestTid() {
    return this.requestTid.hasValue ? this.requestTid.value : -1;
  }

  public long getSequenceId() {
    return this.sequenceId.hasValue ? this.sequenceId.value : -1;
  }

  @Override
  public String toString() {
    // error_msg is the only part read straight from the field instead of through a getter, so it
    // shows the stored value without the hasValue check.
    return "tid : " + getTid()
            + " previous_tid : " + getPreviousTid()
            + " error_code : " + getErrorCode()
            + " error_msg : " + this.errorMsg.value
            + " type : " + getType()
            + " proto : " + getProto()
            + " timestamp : " + getTimestamp()
            + " flag : " + getFlag()
            + " target_uid : " + getTargetUid()
            + " captcha_info : " + getCaptchaInfo()
            + " seq_id : " + getSequenceId()
                + " sync_version : " + getSyncVersion()
                + " channel : " + getChannel()
            + " request_tid : " + getRequestTid()
            + " requestId: " + getRequestId()
            + " unread " + getUnread();
  }

  public long getSyncVersion() {
    return this.syncVersion.hasValue ? this.syncVersion.value : -1;
  }

  public long getTargetUid() {
    return this.targetUid.hasValue ? this.targetUid.value : -1;
  }

  public long getTid() {
    return this.tid.hasValue ? this.tid.value : 0;
  }

  public long getTimestamp() {
    return this.timestamp.hasValue ? this.timestamp.value : -1;
  }

  public int getType() {
    return this.type.hasValue ? this.type.value : -1;
  }

  public String getUnread() {
    return this.unread.hasValue ? this.unread.value : "";
  }

  /**
   * Holds the nested content type that readAuxiliaries fills. The BaseField serialization methods
   * are overridden to write nothing and report a size of 0.
   */
  public static class Auxiliaries extends BaseField {
    public IntField contentType = new IntField(1, "content_type");

    public Auxiliaries(int number, String name) {
      super(number, name);
    }

    @Override
    public void writeTo(CodedOutput output, boolean includeNumber) throws IOException {

    }

    @Override
    public int computeSize(boolean includeNumber) {
      return 0;
    }

    @Override
    public int getSerializedSize() {
      return 0;
    }

  }
}
