/*
 * Protobuf-lite style message holding optional settings and policy sub-messages, with a presence
 * bit for settings in bitField. A single default instance, registered in the static block, backs
 * parseFrom and newBuilder, and dynamicMethod answers the base class's requests by integer code.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
  private static final ConfigMessage2 DEFAULT_INSTANCE;
  private int bitField;
  private SettingsMessage2 settings;
  private PolicyMessage policy;
  private static volatile MessageParser parser;

  static {
    DEFAULT_INSTANCE = new ConfigMessage2();
    GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
  }

  public static ConfigMessage2 parseFrom(byte[] bytes, ExtensionRegistry registry) throws InvalidProtocolException {
    return (ConfigMessage2)GeneratedMessageBase.parseMessage(DEFAULT_INSTANCE, bytes, registry);
  }

  public static ConfigBuilder newBuilder() {
    return (ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method) {
    // Codes are shifted by one: 1 returns byte 1, 3 message info, 4 a new instance, 5 a builder, 6
    // the default instance, 7 the shared parser; anything else ends in throw null, a
    // NullPointerException.
    switch (method - 1) {
      case 0:
        return (byte)1;
      case 1:
      default:
        break;
      case 2:
        Object[] objects = new Object[]{"", "", ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new ConfigMessage2();
      case 4:
        return new ConfigBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        MessageParser parser = ConfigMessage2.parser;
        if (parser == null) {
          // Double-checked locking on the volatile field creates the parser only once, even with
          // concurrent callers.
          synchronized (ConfigMessage2.class) {
            parser = ConfigMessage2.parser;
            if (parser == null) {
              ImmutableParser created = new ImmutableParser(DEFAULT_INSTANCE);
              parser = created;
              ConfigMessage2.parser = created;
            }
          }

          return parser;
        }

        return parser;
    }

    throw null;
  }

  public final SettingsMessage2 getSettings() {
    SettingsMessage2 settings;
    // Unset fields read as the default instance, so the getters never return null.
    if ((settings = this.settings) == null) {
      settings = SettingsMessage2.getDefaultInstance();
    }

    return settings;
  }

  public final PolicyMessage getPolicy() {
    PolicyMessage policy;
    if ((policy = this.policy) == null) {
      policy = PolicyMessage.getDefaultInstance();
    }

    return policy;
  }

  public final void setSettings(SettingsMessage2 settings) {
    this.settings = settings;
    // Bit 0 records that settings was set explicitly.
    this.bitField |= 1;
  }
}
