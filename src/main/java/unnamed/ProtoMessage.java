/*
 * A message type with two int fields. Its method f serves numbered runtime requests, returning an
 * initialization byte, schema info, a new instance, a builder, or the default instance registered
 * in the static block.
 */
package unnamed;

public final class ProtoMessage extends ef6 {

    private static final ProtoMessage DEFAULT_INSTANCE;
    // Read reflectively through the message schema.
    private int zzd;
    private int zze;

    static {
        ProtoMessage dInstance = new ProtoMessage();
        DEFAULT_INSTANCE = dInstance;
        ef6.l(ProtoMessage.class, dInstance);
    }

    @Override
    public final Object f(int methodToInvoke) {
        // Requests count from 1. A value of 2, or any value outside 1 to 6, reaches default, where
        // throw null raises NullPointerException.
        switch (methodToInvoke - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] schemaInfoArgs = new Object[]{ "", "", w46.v };
                return new jh6(DEFAULT_INSTANCE, "", schemaInfoArgs);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new c66(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }
}
