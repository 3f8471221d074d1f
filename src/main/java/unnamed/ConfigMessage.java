/*
 * Message class registered with AdapterOwner under a shared default instance; its instance
 * initializer gives every instance, the default one included, an intervalMs of 1000. invoke maps
 * an operation kind from Logger3.getKind to a result: the byte 1, message info, a new instance, a
 * builder, the default instance, or a lazily built parser.
 */
package unnamed;

public final class ConfigMessage extends AdapterOwner {
    public ConfigMessage() {
    }

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    private SecondSubMessage secondSubMessage;

    private FirstSubMessage firstSubMessage;

    private int intervalMs;

    /**
     * Declared above the static block, so it is already constructed when that block registers it.
     */
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    /**
     * Volatile so the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile ProtoParser parser;

    private int bitField;

    static {
        AdapterOwner.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    {
        this.intervalMs = 1000;
    }

    // Dispatches the generated message operations by their kind
    @Override
    public final Object invoke(int methodToInvoke, AdapterOwner other) {
        // Kinds 0 and 2 to 6 are handled; any other kind, 1 included, reaches throw null and so
        // raises NullPointerException.
        int version = Logger3.getKind(methodToInvoke);
        if (version != 0) {
            if(version != 2) {
                if(version != 3) {
                    if(version != 4) {
                        if(version != 5) {
                            if(version != 6) {
                                throw null;
                            }
                            else {
                                if(parser == null) {
                                    Class lockClass = ConfigMessage.class;
                                    synchronized(lockClass) {
                                        // Checked again under the class lock so two threads racing
                                        // here build only one parser.
                                        if(parser == null) {
                                            parser = new DefaultProtoParser(DEFAULT_INSTANCE);
                                        }
                                    }
                                }
                                return parser;
                            }
                        }
                        else {
                            return DEFAULT_INSTANCE;
                        }
                    }
                    return new ConfigMessageBuilder(DEFAULT_INSTANCE);
                }

                return new ConfigMessage();
            }
            Object[] objects = new Object[]{"", "", ProtoStrings.enumVerifier, "", ""};
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", objects);
        }
        return ((byte)1);
    }
}
