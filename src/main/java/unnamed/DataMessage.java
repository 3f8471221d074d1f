/*
 * Message class holding a label, a value, two flags and a count. Its single dynamicMethod entry
 * point hands the base GeneratedMessage code each part it asks for by index: info, new instances,
 * a builder, the default instance and the parser. A shared default instance is created and
 * registered when the class loads, and the parser is made lazily.
 */
package unnamed;

public final class DataMessage extends GeneratedMessage {
    private static final DataMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private String label = "";
    private String value = "";
    private boolean active;
    private boolean enabled;
    private int count;

    static {
        DataMessage defaultInstance = new DataMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(DataMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // Logger3.methodIndex maps i to a case number; only 0 and 2 to 6 have cases, and any other
        // number reaches the throw.
        switch (Logger3.methodIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", "", "", "", "", ""};
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new DataMessage();
            case 4:
                return new DataMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser parser = PARSER;
                // Double-checked locking: the volatile field is read again under the class lock,
                // so concurrent first calls store only one parser.
                if (parser == null) {
                    synchronized (DataMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
