/*
 * Protobuf-lite style message holding four qu5 values, each with a presence bit. One default
 * instance is created and registered when the class loads. parseFrom parses bytes against that
 * instance and checks the result is initialized, and newBuilder derives builders from it.
 * dynamicMethod answers the runtime's requests for schema info, new instances, builders, the
 * default instance and a lazily built parser.
 */
package unnamed;

public final class UserSettingsMessage extends AdapterOwner {
    private static final UserSettingsMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Presence bits: 1 for primary, 2 for secondary, 4 for tertiary and 8 for quaternary. Each
     * setter sets its own bit, and nothing here clears one.
     */
    private int bitField;
    private qu5 primaryValue = qu5.EMPTY;
    private qu5 secondaryValue = qu5.EMPTY;
    private qu5 tertiaryValue = qu5.EMPTY;
    private qu5 quaternaryValue = qu5.EMPTY;

    static {
        UserSettingsMessage m = new UserSettingsMessage();
        DEFAULT_INSTANCE = m;
        AdapterOwner.registerDefaultInstance(UserSettingsMessage.class, m);
    }

    public static UserSettingsMessage parseFrom(byte[] bytes, zu5 registry) throws ProtoParseException {
        // Parses the whole array, and checkInitialized runs on the result before the cast and
        // return.
        AdapterOwner message = AdapterOwner.parsePartialFrom(DEFAULT_INSTANCE, bytes, bytes.length, registry);
        AdapterOwner.checkInitialized(message);
        return (UserSettingsMessage) message;
    }

    public static UserSettingsBuilder newBuilder() {
        return (UserSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, AdapterOwner other) {
        // The method id is first mapped to an index by Logger3.toIndex. Indexes 0 and 2 to 6 have
        // answers here.
        switch (Logger3.toIndex(methodToInvoke)) {
            case 0:
                // Index 0 always answers with the byte 1.
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", "", "", ""};
                UserSettingsMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance,
                        "",
                        objects);
            }
            case 3:
                return new UserSettingsMessage();
            case 4:
                return new UserSettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking: PARSER is volatile, so a parser built under the class
                // lock is seen fully built by other threads, and at most one parser is ever
                // stored.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (UserSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            default:
                throw null;
        }
    }

    public final qu5 getPrimaryValue() {
        return primaryValue;
    }

    public final qu5 getSecondaryValue() {
        return secondaryValue;
    }

    public final qu5 getTertiaryValue() {
        return tertiaryValue;
    }

    public final qu5 getQuaternaryValue() {
        return quaternaryValue;
    }

    public final void setPrimaryValue(qu5 value) {
        // getClass() throws NullPointerException for a null value before any state changes, so a
        // null never sets the bit; the other three setters do the same.
        value.getClass();
        this.bitField |= 1;
        this.primaryValue = value;
    }

    public final void setSecondaryValue(qu5 value) {
        value.getClass();
        this.bitField |= 2;
        this.secondaryValue = value;
    }

    public final void setTertiaryValue(qu5 value) {
        value.getClass();
        this.bitField |= 4;
        this.tertiaryValue = value;
    }

    public final void setQuaternaryValue(qu5 value) {
        value.getClass();
        this.bitField |= 8;
        this.quaternaryValue = value;
    }
}
