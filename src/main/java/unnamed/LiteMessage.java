/*
 * Message type whose single default instance is created once and registered with ef6 in the static
 * initializer. f maps an int code to an object: 1 gives byte 1, 3 builds a jh6 from the default
 * instance, 4 a new instance, 5 an fm5 over the default, and 6 the default itself.
 */
package unnamed;

public final class LiteMessage extends ef6 {
    private static final LiteMessage DEFAULT_INSTANCE;

    static {
        LiteMessage defaultInstance = new LiteMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ef6.l(LiteMessage.class, defaultInstance);
    }

    @Override
    public final Object f(int method) {
        // Codes are shifted down by one, so f(4) gives idx 3 and a new LiteMessage; f(2) gives idx
        // 1, which has no case and throws.
        int idx = method - 1;
        switch (idx) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] infoObjects = new Object[]{"", "", zk0.M, ""};
                return new jh6(DEFAULT_INSTANCE, "", infoObjects);
            case 3:
                return new LiteMessage();
            case 4:
                return new fm5(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    // --- Fields ---
    private int zzd;
    private int zze;
    private fq5 zzf;
}
