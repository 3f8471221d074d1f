/*
 * Lite message with an optional nested message and an int. Its shared default instance is
 * registered with AdapterOwner when the class loads. Parsing and builders both start from that
 * default instance. dynamicMethod answers numbered requests for a new instance, a builder, the
 * default instance or a parser that is made on first use.
 */
package unnamed;

public final class ProtoMessage2 extends AdapterOwner {
    private static volatile ProtoParser PARSER = null;
    private static final ProtoMessage2 STATIC_FIELD_ITEM = new ProtoMessage2();
    private int bitField0;
    private NestedMessage nested;
    private int value;

    static {
        AdapterOwner.registerDefaultInstance(ProtoMessage2.class, STATIC_FIELD_ITEM);
    }

    public static ProtoMessage2 parseFrom(qu5 input, ExtensionRegistryLite extensionRegistryLite) {
        return (ProtoMessage2) AdapterOwner.parseMessage(STATIC_FIELD_ITEM, input, extensionRegistryLite);
    }

    public static LiteBuilderAlt newBuilder() {
        return (LiteBuilderAlt) STATIC_FIELD_ITEM.createBuilder();
    }

    /**
     * Sets bit 0 of bitField0 to mark the nested field as set.
     */
    public final void setNested(NestedMessage nestedMessage) {
        this.nested = nestedMessage;
        this.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int i, AdapterOwner messagelite) {
        // Ordinal 0 returns 1 as a byte, 2 the message info, 3 a new instance, 4 a builder, 5 the
        // default instance and 6 the parser; any other ordinal, 1 included, throws.
        int ordinal = Logger3.toOrdinal(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        return new LiteBuilderAlt(STATIC_FIELD_ITEM);
                    }
                    if (ordinal != 5) {
                        if (ordinal != 6) {
                            throw null;
                        } else if (PARSER == null) {
                            synchronized (ProtoMessage2.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultProtoParser(STATIC_FIELD_ITEM);
                                }
                            }
                            return PARSER;
                        } else {
                            return PARSER;
                        }
                    } else {
                        return STATIC_FIELD_ITEM;
                    }
                } else {
                    return new ProtoMessage2();
                }
            } else {
                return new RawMessageInfo3(STATIC_FIELD_ITEM, "", new Object[]{"", "", ""});
            }
        } else {
            return (byte) 1;
        }
    }

    /**
     * Never returns null: an unset nested field reads as NestedMessage's default instance.
     */
    public final NestedMessage getNested() {
        NestedMessage messageLite = this.nested;
        return messageLite == null ? NestedMessage.getDefaultInstance() : messageLite;
    }
}
