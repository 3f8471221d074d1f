/*
 * A generated-style lite message with a timestamp, a string value and a payload. A static default
 * instance is created and registered through fv5.t when the class loads. v dispatches on the index
 * from Logger3.toMethodIndex: 0 returns byte 1, 2 returns the schema, 3 a new message, 4 a
 * builder, 5 the default instance and 6 the shared parser. hasTimestamp reports presence through
 * bit 1 of bitField0.
 */
package unnamed;

public final class MetricsProto extends fv5 {
    private static final MetricsProto DEFAULT_INSTANCE;
    /**
     * volatile, together with the locked second check in v, makes every caller see one fully built
     * parser.
     */
    private static volatile hw5 PARSER;
    private int bitField0;
    private qu5 payload_ = qu5.r;
    private long timestamp_;
    private String value_ = "";

    static {
        MetricsProto mutableInstance = new MetricsProto();
        DEFAULT_INSTANCE = mutableInstance;
        fv5.t(MetricsProto.class, mutableInstance);
    }

    public final boolean hasTimestamp() {
        // Bit 1 marks the timestamp as present; getTimestamp returns the stored field whether or
        // not the bit is set.
        return (this.bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final String getValue() {
        return this.value_;
    }

    public final qu5 getPayload() {
        return this.payload_;
    }

    @Override
    public final Object v(int i, fv5 messageLite) {
        int i2 = Logger3.toMethodIndex(i);
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 != 6) {
                            // Indices outside 0 and 2 to 6, such as 1, end in a
                            // NullPointerException from throwing null.
                            throw null;
                        }
                        hw5 protoParser = PARSER;
                        if (protoParser == null) {
                            // Double-checked locking: the re-read inside the class monitor stops
                            // two threads from each creating a parser.
                            synchronized (MetricsProto.class) {
                                protoParser = PARSER;
                                if (protoParser == null) {
                                    protoParser = new ev5(DEFAULT_INSTANCE);
                                    PARSER = protoParser;
                                }
                            }
                        }
                        return protoParser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MetricsProtoBuilder(DEFAULT_INSTANCE);
            }
            return new MetricsProto();
        }
        Object[] objects = new Object[]{"", "", "", ""};
        return new lw5(DEFAULT_INSTANCE, "", objects);
    }

    public static MetricsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
