/*
 * Message type with one default instance, which is registered with LiteMessageBase when the class
 * loads.
 */
package unnamed;

public final class SettingsMessage3 extends LiteMessageBase {
    private static final SettingsMessage3 defaultInstance;
    private int bitField;
    private ConfigMessage config_;

    static {
        defaultInstance = new SettingsMessage3();
        LiteMessageBase.registerDefault(SettingsMessage3.class, defaultInstance);
    }

    public SettingsMessage3() {
        super();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument is shifted down by one. So 1 yields byte 1, 3 the message info, 4 a new
        // instance, 5 a builder over the default and 6 the default itself, while 2 or any other
        // value throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo2(defaultInstance, "", new Object[]{"", ""});
            }
            case 3: {
                return new SettingsMessage3();
            }
            case 4: {
                return new SettingsMessage3Builder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                throw null;
            }
        }
    }
}
