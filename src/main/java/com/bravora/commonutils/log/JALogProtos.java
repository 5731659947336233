package com.bravora.commonutils.log;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class JALogProtos
{
  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_glog_Log_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_glog_Log_fieldAccessorTable;

  static {
    // Serialized descriptor of Log.proto
    String[] descriptorData = { "\n\tLog.proto\u0012\u0004glog\"\u00a2\u0001\n\u0003Log\u0012\u0011\n\ttimestamp\u0018\u0002 \u0001(\t\u0012!\n\blogLevel\u0018\u0003 \u0001(\u000e2\u000f.glog.Log.Level\u0012\u000b\n\u0003tid\u0018\u0005 \u0001(\t\u0012\u000b\n\u0003tag\u0018\u0006 \u0001(\t\u0012\u000b\n\u0003msg\u0018\u0007 \u0001(\t\">\n\u0005Level\u0012\b\n\u0004INFO\u0010\0\u0012\t\n\u0005DEBUG\u0010\u0001\u0012\u000b\n\u0007VERBOSE\u0010\u0002\u0012\b\n\u0004WARN\u0010\u0003\u0012\t\n\u0005ERROR\u0010\u0004B(\n\u0019com.zasko.commonutils.logB\u000bJALogProtosb\u0006proto3" };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
      {
        public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
          JALogProtos.descriptor = root;
          return null;
        }
      };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    internal_static_glog_Log_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_glog_Log_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_glog_Log_descriptor, new String[] { "Timestamp", "LogLevel", "Tid", "Tag", "Msg" });
  }

  private JALogProtos() {}

  public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
    registerAllExtensions((ExtensionRegistryLite)extensionRegistry);
  }

  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }

  public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

  public static interface LogOrBuilder extends MessageOrBuilder {
    String getTimestamp();
    ByteString getTimestampBytes();
    int getLogLevelValue();
    JALogProtos.Log.Level getLogLevel();
    String getTid();
    ByteString getTidBytes();
    String getTag();
    ByteString getTagBytes();
    String getMsg();
    ByteString getMsgBytes();
  }

  public static final class Log extends GeneratedMessageV3 implements LogOrBuilder {
    private byte memoizedIsInitialized = -1;
    public static final int TIMESTAMP_FIELD_NUMBER = 2;
    private volatile Object timestamp_;
    public static final int LOGLEVEL_FIELD_NUMBER = 3;
    private int logLevel_;
    public static final int TID_FIELD_NUMBER = 5;
    private volatile Object tid_;
    public static final int TAG_FIELD_NUMBER = 6;
    private volatile Object tag_;
    public static final int MSG_FIELD_NUMBER = 7;
    private volatile Object msg_;
    private static final long serialVersionUID = 0L;
    private static final Log DEFAULT_INSTANCE;
    private static final Parser<Log> PARSER;

    static {
      DEFAULT_INSTANCE = new Log();
      PARSER = new AbstractParser<Log>()
        {
          public JALogProtos.Log parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new JALogProtos.Log(input, extensionRegistry);
          }
        };
    }

    public static Parser<Log> parser() {
      return PARSER;
    }

    public static enum Level implements ProtocolMessageEnum {
      INFO(0),
      DEBUG(1),
      VERBOSE(2),
      WARN(3),
      ERROR(4),
      UNRECOGNIZED(-1);

      public static final int INFO_VALUE = 0;
      public static final int DEBUG_VALUE = 1;
      public static final int VERBOSE_VALUE = 2;
      public static final int WARN_VALUE = 3;
      public static final int ERROR_VALUE = 4;
      private final int value;

      private static final Internal.EnumLiteMap<Level> internalValueMap = new Internal.EnumLiteMap<Level>()
        {
          public JALogProtos.Log.Level findValueByNumber(int number) {
            return JALogProtos.Log.Level.forNumber(number);
          }
        };

      private static final Level[] VALUES = values();

      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
      }

      @Deprecated
      public static Level valueOf(int value) {
        return forNumber(value);
      }

      public static Level forNumber(int value) {
        switch (value) {
          case 0: return INFO;
          case 1: return DEBUG;
          case 2: return VERBOSE;
          case 3: return WARN;
          case 4: return ERROR;
        }
        return null;
      }

      public static Internal.EnumLiteMap<Level> internalGetValueMap() {
        return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
        return JALogProtos.Log.getDescriptor().getEnumTypes().get(0);
      }

      public static Level valueOf(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        if (desc.getIndex() == -1) {
          return UNRECOGNIZED;
        }
        return VALUES[desc.getIndex()];
      }

      Level(int value) {
        this.value = value;
      }
    }

    private Log(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }

    private Log() {
      this.timestamp_ = "";
      this.logLevel_ = 0;
      this.tid_ = "";
      this.tag_ = "";
      this.msg_ = "";
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private Log(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          // Tags are (field number << 3) | wire type; 0 marks end of input
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 18:
              this.timestamp_ = input.readStringRequireUtf8();
              break;
            case 24:
              this.logLevel_ = input.readEnum();
              break;
            case 42:
              this.tid_ = input.readStringRequireUtf8();
              break;
            case 50:
              this.tag_ = input.readStringRequireUtf8();
              break;
            case 58:
              this.msg_ = input.readStringRequireUtf8();
              break;
            default:
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return JALogProtos.internal_static_glog_Log_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return JALogProtos.internal_static_glog_Log_fieldAccessorTable
        .ensureFieldAccessorsInitialized(Log.class, Builder.class);
    }

    public String getTimestamp() {
      Object ref = this.timestamp_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.timestamp_ = s;
      return s;
    }

    public ByteString getTimestampBytes() {
      Object ref = this.timestamp_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.timestamp_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public int getLogLevelValue() { return this.logLevel_; }

    public Level getLogLevel() { Level result = Level.valueOf(this.logLevel_); return (result == null) ? Level.UNRECOGNIZED : result; }

    public String getTid() {
      Object ref = this.tid_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.tid_ = s;
      return s;
    }

    public ByteString getTidBytes() {
      Object ref = this.tid_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.tid_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public String getTag() {
      Object ref = this.tag_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.tag_ = s;
      return s;
    }

    public ByteString getTagBytes() {
      Object ref = this.tag_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.tag_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public String getMsg() {
      Object ref = this.msg_;
      if (ref instanceof String) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      this.msg_ = s;
      return s;
    }

    public ByteString getMsgBytes() {
      Object ref = this.msg_;
      if (ref instanceof String) {
        ByteString bytes = ByteString.copyFromUtf8((String)ref);
        this.msg_ = bytes;
        return bytes;
      }
      return (ByteString)ref;
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if (!getTimestampBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 2, this.timestamp_);
      }
      if (this.logLevel_ != Level.INFO.getNumber()) {
        output.writeEnum(3, this.logLevel_);
      }
      if (!getTidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, this.tid_);
      }
      if (!getTagBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, this.tag_);
      }
      if (!getMsgBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, this.msg_);
      }
      this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getTimestampBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, this.timestamp_);
      }
      if (this.logLevel_ != Level.INFO.getNumber()) {
        size +=
          CodedOutputStream.computeEnumSize(3, this.logLevel_);
      }
      if (!getTidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, this.tid_);
      }
      if (!getTagBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, this.tag_);
      }
      if (!getMsgBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, this.msg_);
      }
      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }

    public boolean equals(final Object obj) {
      if (obj == this) {
        return true;
      }
      if (!(obj instanceof Log)) {
        return super.equals(obj);
      }
      Log other = (Log)obj;

      if (!getTimestamp().equals(other.getTimestamp())) return false;
      if (this.logLevel_ != other.logLevel_) return false;
      if (!getTid().equals(other.getTid())) return false;
      if (!getTag().equals(other.getTag())) return false;
      if (!getMsg().equals(other.getMsg())) return false;
      if (!this.unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    public int hashCode() {
      if (this.memoizedHashCode != 0) {
        return this.memoizedHashCode;
      }
      int hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      hash = 37 * hash + 2;
      hash = 53 * hash + getTimestamp().hashCode();
      hash = 37 * hash + 3;
      hash = 53 * hash + this.logLevel_;
      hash = 37 * hash + 5;
      hash = 53 * hash + getTid().hashCode();
      hash = 37 * hash + 6;
      hash = 53 * hash + getTag().hashCode();
      hash = 37 * hash + 7;
      hash = 53 * hash + getMsg().hashCode();
      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }

    public static Log parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Log parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Log parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Log parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Log parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static Log parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Log parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Log parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Log parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Log parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Log parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Log parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(Log prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }
    public Builder toBuilder() {
      return (this == DEFAULT_INSTANCE) ? new Builder() :
        (new Builder()).mergeFrom(this);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
    }

    public static Log getDefaultInstance() { return DEFAULT_INSTANCE; }
    public Parser<Log> getParserForType() {
      return PARSER;
    }
    public Log getDefaultInstanceForType() { return DEFAULT_INSTANCE; }

    public static final class Builder
      extends GeneratedMessageV3.Builder<Builder>
      implements JALogProtos.LogOrBuilder
    {
      private Object timestamp_;
      private int logLevel_;
      private Object tid_;
      private Object tag_;
      private Object msg_;

      public static final Descriptors.Descriptor getDescriptor() {
        return JALogProtos.internal_static_glog_Log_descriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return JALogProtos.internal_static_glog_Log_fieldAccessorTable
          .ensureFieldAccessorsInitialized(JALogProtos.Log.class, Builder.class);
      }

      private Builder() {
        this.timestamp_ = "";
        this.logLevel_ = 0;
        this.tid_ = "";
        this.tag_ = "";
        this.msg_ = "";
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.timestamp_ = "";
        this.logLevel_ = 0;
        this.tid_ = "";
        this.tag_ = "";
        this.msg_ = "";
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (JALogProtos.Log.alwaysUseFieldBuilders);
      }

      public Builder clear() {
        super.clear();
        this.timestamp_ = "";
        this.logLevel_ = 0;
        this.tid_ = "";
        this.tag_ = "";
        this.msg_ = "";
        return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return JALogProtos.internal_static_glog_Log_descriptor;
      }

      public JALogProtos.Log getDefaultInstanceForType() {
        return JALogProtos.Log.getDefaultInstance();
      }

      public JALogProtos.Log build() {
        JALogProtos.Log result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public JALogProtos.Log buildPartial() {
        JALogProtos.Log result = new JALogProtos.Log(this);
        result.timestamp_ = this.timestamp_;
        result.logLevel_ = this.logLevel_;
        result.tid_ = this.tid_;
        result.tag_ = this.tag_;
        result.msg_ = this.msg_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return super.setField(field, value);
      }

      public Builder clearField(Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }

      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }

      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return super.addRepeatedField(field, value);
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof JALogProtos.Log) return mergeFrom((JALogProtos.Log)other);

        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(JALogProtos.Log other) {
        if (other == JALogProtos.Log.getDefaultInstance()) return this;
        if (!other.getTimestamp().isEmpty()) {
          this.timestamp_ = other.timestamp_;
          onChanged();
        }
        if (other.logLevel_ != 0) {
          setLogLevelValue(other.getLogLevelValue());
        }
        if (!other.getTid().isEmpty()) {
          this.tid_ = other.tid_;
          onChanged();
        }
        if (!other.getTag().isEmpty()) {
          this.tag_ = other.tag_;
          onChanged();
        }
        if (!other.getMsg().isEmpty()) {
          this.msg_ = other.msg_;
          onChanged();
        }
        mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        JALogProtos.Log parsedMessage = null;
        try {
          parsedMessage = JALogProtos.Log.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (JALogProtos.Log)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      public String getTimestamp() {
        Object ref = this.timestamp_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.timestamp_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getTimestampBytes() {
        Object ref = this.timestamp_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.timestamp_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setTimestamp(String value) {
        Objects.requireNonNull(value);

        this.timestamp_ = value;
        onChanged();
        return this;
      }

      public Builder clearTimestamp() {
        this.timestamp_ = JALogProtos.Log.getDefaultInstance().getTimestamp();
        onChanged();
        return this;
      }

      public Builder setTimestampBytes(ByteString value) {
        Objects.requireNonNull(value);
        JALogProtos.Log.checkByteStringIsUtf8(value);

        this.timestamp_ = value;
        onChanged();
        return this;
      }

      public int getLogLevelValue() { return this.logLevel_; }

      public Builder setLogLevelValue(int value) {
        this.logLevel_ = value;
        onChanged();
        return this;
      }

      public JALogProtos.Log.Level getLogLevel() { JALogProtos.Log.Level result = JALogProtos.Log.Level.valueOf(this.logLevel_); return (result == null) ? JALogProtos.Log.Level.UNRECOGNIZED : result; }

      public Builder setLogLevel(JALogProtos.Log.Level value) {
        Objects.requireNonNull(value);

        this.logLevel_ = value.getNumber();
        onChanged();
        return this;
      }

      public Builder clearLogLevel() {
        this.logLevel_ = 0;
        onChanged();
        return this;
      }

      public String getTid() {
        Object ref = this.tid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.tid_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getTidBytes() {
        Object ref = this.tid_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.tid_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setTid(String value) {
        Objects.requireNonNull(value);

        this.tid_ = value;
        onChanged();
        return this;
      }

      public Builder clearTid() {
        this.tid_ = JALogProtos.Log.getDefaultInstance().getTid();
        onChanged();
        return this;
      }

      public Builder setTidBytes(ByteString value) {
        Objects.requireNonNull(value);
        JALogProtos.Log.checkByteStringIsUtf8(value);

        this.tid_ = value;
        onChanged();
        return this;
      }

      public String getTag() {
        Object ref = this.tag_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.tag_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getTagBytes() {
        Object ref = this.tag_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.tag_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setTag(String value) {
        Objects.requireNonNull(value);

        this.tag_ = value;
        onChanged();
        return this;
      }

      public Builder clearTag() {
        this.tag_ = JALogProtos.Log.getDefaultInstance().getTag();
        onChanged();
        return this;
      }

      public Builder setTagBytes(ByteString value) {
        Objects.requireNonNull(value);
        JALogProtos.Log.checkByteStringIsUtf8(value);

        this.tag_ = value;
        onChanged();
        return this;
      }

      public String getMsg() {
        Object ref = this.msg_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString)ref;
          String s = bs.toStringUtf8();
          this.msg_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getMsgBytes() {
        Object ref = this.msg_;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.msg_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setMsg(String value) {
        Objects.requireNonNull(value);

        this.msg_ = value;
        onChanged();
        return this;
      }

      public Builder clearMsg() {
        this.msg_ = JALogProtos.Log.getDefaultInstance().getMsg();
        onChanged();
        return this;
      }

      public Builder setMsgBytes(ByteString value) {
        Objects.requireNonNull(value);
        JALogProtos.Log.checkByteStringIsUtf8(value);

        this.msg_ = value;
        onChanged();
        return this;
      }

      public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      public final boolean isInitialized() {
        return true;
      }
    }
  }
}
