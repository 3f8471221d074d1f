/*
 * Message type holding display settings as int fields, with one default instance registered when
 * the class loads. dynamicMethod hands out its message info, new instances, builders, the default
 * instance and a single shared parser.
 */
package unnamed;

public final class ShipDisplayOptions extends GeneratedMessageBase {
    private static volatile MessageParser parser;
    private static final ShipDisplayOptions defaultInstance;
    private int bitField;
    private int fontSize_;
    private int iconSize_;
    private int padding_;
    private int spacing_;
    private int timeoutSeconds_;

    static {
        defaultInstance = new ShipDisplayOptions();
        GeneratedMessageBase.registerDefault(ShipDisplayOptions.class, defaultInstance);
    }

    public ShipDisplayOptions() {
        super();
        // These defaults are set on every instance, the default instance included: font size 14,
        // padding 11, timeout 60, spacing 13 and icon size 11.
        this.fontSize_ = 14;
        this.padding_ = 11;
        this.timeoutSeconds_ = 60;
        this.spacing_ = 13;
        this.iconSize_ = 11;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", "", ""});
            }
            case 3: {
                return new ShipDisplayOptions();
            }
            case 4: {
                return new ShipDisplayOptionsBuilder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // The parser is created lazily with double-checked locking. The volatile field
                // makes the finished parser visible to other threads, and the second read inside
                // the lock stops two threads from each creating one.
                MessageParser parser = ShipDisplayOptions.parser;
                if(parser == null) {
                    Class lock = ShipDisplayOptions.class;
                    synchronized(lock) {
                        parser = ShipDisplayOptions.parser;
                        if(parser == null) {
                            parser = new ImmutableParser(defaultInstance);
                            ShipDisplayOptions.parser = parser;
                        }
                    }
                }

                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
