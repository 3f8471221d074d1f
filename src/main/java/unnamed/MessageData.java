/*
 * Generated-message class with three enum fields, kind, mode and scope, stored as raw ints. A
 * static block builds the default instance and registers it with the base class. dispatch answers
 * the base class's numbered requests with a status byte, the schema, a new instance, a builder,
 * the default instance or a shared parser built on first use. The getters turn the raw stored
 * numbers into enum numbers starting at 1.
 */
package unnamed;

public final class MessageData extends GeneratedMessageBase {
    private static volatile MessageParser PARSER = null;
    private static final MessageData DEFAULT_INSTANCE;
    private int bitField0;
    private int kind;
    private int mode;
    private int scope;

    static {
        MessageData instance = new MessageData();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(MessageData.class, instance);
    }

    @Override
    public final Object dispatch(int method) {
        // Request numbers are shifted down by one, so method 1 maps to case 0; method 2 and any
        // number outside 1 and 3 to 7 reach default and throw NullPointerException.
        switch (method - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // Passes the default instance and an array whose three verifiers check kind, mode
                // and scope, in that order.
                return new eq2(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.KIND_VERIFIER, "", EnumVerifiers.MODE_VERIFIER, "", EnumVerifiers.SCOPE_VERIFIER});
            case 3:
                return new MessageData();
            case 4:
                return new MessageDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once outside the lock and
                // again inside it, so concurrent first calls create one ImmutableParser and later
                // calls skip the lock.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (MessageData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ImmutableParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getKind() {
        int i = ni0.y(this.kind);
        // A zero from the conversion is turned into 1, so the getter never returns 0.
        if (i == 0) {
            return 1;
        }
        return i;
    }

    public final int getMode() {
        int value = this.mode;
        // Stored 0 gives 1, 1 gives 2 and 2 gives 3, and any other number gives 0, which the check
        // below turns into 1; for example stored 5 reads as 1, the same as stored 0.
        int result = 1;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    result = 0;
                } else {
                    result = 3;
                }
            } else {
                result = 2;
            }
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public final int getScope() {
        // Same mapping as getMode, so unknown stored numbers also read as 1.
        int value = this.scope;
        int result = 1;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    result = 0;
                } else {
                    result = 3;
                }
            } else {
                result = 2;
            }
        }
        if (result == 0) {
            return 1;
        }
        return result;
    }
}
