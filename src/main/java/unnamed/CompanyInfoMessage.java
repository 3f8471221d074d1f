/*
 * Defines a message class with a flag and three text fields and registers one shared default
 * instance when the class loads. dynamicMethod answers requests by ordinal, returning a byte
 * value, message info, a new instance, a builder, the default instance or a parser created once
 * and then reused.
 */
package unnamed;

public final class CompanyInfoMessage extends AdapterOwner {
    private static final CompanyInfoMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0;
    private boolean flag;
    private String text1 = "";
    private String text2 = "";
    private String text3 = "";

    static {
        CompanyInfoMessage companyInfoMessage = new CompanyInfoMessage();
        DEFAULT_INSTANCE = companyInfoMessage;
        AdapterOwner.registerDefaultInstance(CompanyInfoMessage.class, companyInfoMessage);
    }

    @Override // unnamed.AdapterOwner
    public final Object dynamicMethod(int i, AdapterOwner messagetype) {
        // The int is mapped to an ordinal first; ordinal 1 has no case of its own and goes to the
        // default branch, as does anything above 6.
        int method = Logger3.ordinal(i);
        switch (method) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                CompanyInfoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo3(defaultInstance, "", objects);
            case 3:
                return new CompanyInfoMessage();
            case 4:
                return new CompanyInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once outside the lock and
                // again inside it, so only one parser is created even when threads race.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (CompanyInfoMessage.class) {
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
