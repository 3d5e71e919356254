/*
 * Field wrappers that a message serializes through the FieldEncoder interface. Each field carries
 * a number, an optional name and a hasValue flag; writeField and computeFieldSize both return
 * early when hasValue is false, so an unset field writes nothing and counts as zero bytes, which
 * keeps computed sizes equal to the bytes written. The packed argument chooses between a tagged
 * write (field number plus value) and a bare value with no tag, and every size method mirrors that
 * same choice. NestedFieldGroup lets a field hold its own list of fields and subgroups.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutput;
import com.solrino.imsdk.core.protobuf.FieldEncoder;
import com.solrino.imsdk.core.protobuf.WireTags;

import java.io.IOException;
import java.util.List;

/**
 * Field types that encode themselves with or without their tag.
 */
public class MessageFields {

  /**
   * The fields are public and mutable; hasValue starts false and is set by the subclass setters,
   * though outside code may also set it directly.
   */
  public abstract static class BaseField implements FieldEncoder {
    public int number;
    public boolean hasValue;
    public String name;

    public BaseField(int number, String name) {
      this.number = number;
      this.name = name;
    }

    /**
     * The name stays null with this constructor; encoding here uses only the number.
     */
    public BaseField(int number) {
      this.number = number;
    }

    protected void markPresent() {
      hasValue = true;
    }

    /**
     * Groups of fields are length-delimited.
     */
    @Override public int getTag() {
      return WireTags.makeTag(number, WireTags.TYPE_GROUP);
    }
  }

  public static class LongField extends BaseField {
    public long value;

    public LongField(int number, String name) {
      super(number, name);
    }

    @Override
    public void writeField(CodedOutput output, boolean packed) throws IOException {
      // Returning instead of writing a default means an unset field and a field set to 0 differ on
      // the wire.
      if (!hasValue) {
        return;
      }

      if (!packed) {
        output.writeLong(number, value);
      } else {
        output.writeLongNoTag(value);
      }
    }

    @Override
    public int computeFieldSize(boolean packed) {
      if (!hasValue) {
        return 0;
      }

      // The packed size leaves out the tag, matching writeLongNoTag above.
      if (packed) {
        return CodedOutput.computeLongSizeNoTag(value);
      }

      return CodedOutput.computeLongSize(number, value);
    }

    @Override public int getTag() {
      return WireTags.makeTag(number, 0);
    }

    /**
     * Marks presence on every call, 0 included; nothing in this class clears it once set.
     */
    public void setValue(long value) {
      this.value = value;
      markPresent();
    }
  }

  public static class StringField extends BaseField {
    public String value;

    public StringField(int number, String name) {
      super(number, name);
    }

    @Override
    public void writeField(CodedOutput output, boolean packed) throws IOException {
      if (!hasValue) {
        return;
      }

      if (!packed) {
        output.writeString(number, value);
      } else {
        output.writeStringNoTag(value);
      }
    }

    @Override public int computeFieldSize(boolean packed) {
      if (!hasValue) {
        return 0;
      }

      if (packed) {
        return CodedOutput.computeStringSizeNoTag(value);
      }

      return CodedOutput.computeStringSize(number, value);
    }

    @Override
    public int getTag() {
      // The tag combines the field number with wire type 1, the same pairing ByteArrayField uses.
      return WireTags.makeTag(number, 1);
    }

    /**
     * Passing null clears presence, so a later write skips the field instead of writing a null
     * string.
     */
    public void setValue(String value) {
      this.value = value;
      hasValue = null != value;
    }
  }

  public static class IntField extends BaseField {
    public int value;

    public IntField(int number, String name) {
      super(number, name);
    }

    @Override
    public void writeField(CodedOutput output, boolean packed) throws IOException {
      if (!hasValue) {
        return;
      }

      if (!packed) {
        output.writeInt(number, value);
      } else {
        output.writeIntNoTag(value);
      }
    }

    @Override public int computeFieldSize(boolean packed) {
      if (!hasValue) {
        return 0;
      }

      if (packed) {
        return CodedOutput.computeIntSizeNoTag(value);
      }

      return CodedOutput.computeIntSize(number, value);
    }

    @Override public int getTag() {
      return WireTags.makeTag(number, 0);
    }

    /**
     * As in LongField, any int, 0 included, counts as present.
     */
    public void setValue(int value) {
      this.value = value;
      markPresent();
    }
  }

  public static class ByteArrayField extends BaseField {

    public byte[] values;

    public ByteArrayField(int number, String name) {
      super(number, name);
    }

    @Override
    public void writeField(CodedOutput output, boolean packed) throws IOException {
      if (!hasValue) {
        return;
      }

      if (!packed) {
        output.writeBytes(number, values);
      } else {
        output.writeBytesNoTag(values);
      }
    }

    @Override public int computeFieldSize(boolean packed) {
      if (!hasValue) {
        return 0;
      }

      if (packed) {
        return CodedOutput.computeBytesSizeNoTag(values);
      } else {
        return CodedOutput.computeBytesSize(number, values);
      }
    }

    @Override public int getTag() {
      return WireTags.makeTag(number, 1);
    }

    public void setValues(byte[] values) {
      this.values = values;
      // A null array clears presence, as in StringField.
      hasValue = null != values;
    }
  }

  public static class IntArrayField extends BaseField {

    public int[] values;

    public IntArrayField(int number, String name) {
      super(number, name);
    }

    @Override
    public void writeField(CodedOutput output, boolean packed) throws IOException {
      if (!hasValue) {
        return;
      }

      if (!packed) {
        output.writeIntArray(number, values);
      } else {
        output.writeIntArrayNoTag(values);
      }
    }

    @Override public int computeFieldSize(boolean packed) {
      if (!hasValue) {
        return 0;
      }

      // Packed arrays carry their own length: 10 data bytes give 10 plus the encoded size of the
      // number 10.
      if (packed) {
        int dataSize = CodedOutput.computeIntArrayDataSize(values);
        return dataSize + CodedOutput.computeIntSizeNoTag(dataSize);
      } else {
        return CodedOutput.computeIntArraySize(number, values);
      }
    }

    @Override public int getTag() {
      return WireTags.makeTag(number, 3);
    }

    /**
     * Presence is set on every call here, whereas ByteArrayField ties it to a non-null argument.
     */
    public void setValues(int[] values) {
      this.values = values;
      markPresent();
    }
  }

  /**
   * Subclasses return the fields and child groups to encode inside this one; its tag comes from
   * BaseField, which builds it with WireTags.TYPE_GROUP.
   */
  public static abstract class NestedFieldGroup extends BaseField {

    public NestedFieldGroup(int number, String name) {
      super(number, name);
    }

    public abstract List<BaseField> getFields();

    public abstract List<NestedFieldGroup> getNestedGroups();
  }
}
