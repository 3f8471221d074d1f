/*
 * A lite message that records a session's start, end and duration in microseconds, its session ID,
 * account name, label and status. Each setter stores its value and sets its own presence bit in
 * bitField0: 1 start, 2 end, 4 status, 8 session ID, 16 account name, 32 duration, 64 label. As in
 * other messages of this kind, v dispatches on Logger3.toMethodIndex to return a schema, new
 * instances, a builder, the default instance or a lazily created parser. newBuilder derives a
 * builder from the default instance registered at class load.
 */
package unnamed;

public final class SettingsProto extends fv5 {
    private static final SettingsProto DEFAULT_INSTANCE;
    private static volatile hw5 PARSER;
    private int bitField0;
    private long durationMicros;
    private long endTimeMicros;

    private long startTimeMicros;
    private String sessionId_ = "";
    private String accountName_ = "";
    private String label_ = "";
    private int status_;

    static {
        SettingsProto settingsProto = new SettingsProto();
        DEFAULT_INSTANCE = settingsProto;
        fv5.t(SettingsProto.class, settingsProto);
    }

    public final void setStatus(int i) {
        // Status is stored minus one; for example, setStatus(1) stores 0 and sets bit 4.
        this.status_ = i - 1;
        this.bitField0 |= 4;
    }

    public final void setLabel(String str) {
        this.bitField0 |= 64;
        this.label_ = str;
    }

    public final void setDurationMicros(long j) {
        this.bitField0 |= 32;
        this.durationMicros = j;
    }

    public final void setAccountName(String str) {
        // A null name throws here before the presence bit is set, so a failed call leaves the
        // message unchanged.
        str.getClass();
        this.bitField0 |= 16;
        this.accountName_ = str;
    }

    public final void setSessionId(String str) {
        this.bitField0 |= 8;
        this.sessionId_ = str;
    }

    public final void setEndTimeMicros(long j) {
        this.bitField0 |= 2;
        this.endTimeMicros = j;
    }

    public final void setStartTimeMicros(long j) {
        this.bitField0 |= 1;
        this.startTimeMicros = j;
    }

    @Override
    public final Object v(int i,
                                                            fv5 messageLite) {
        int i2 = Logger3.toMethodIndex(i);
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 != 6) {
                            // Any unsupported index, such as 1, throws a NullPointerException.
                            throw null;
                        }
                        hw5 parser = PARSER;
                        if (parser == null) {
                            // The second check inside the lock ensures only one parser is ever
                            // created and published.
                            synchronized (SettingsProto.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser = new ev5(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsProto();
        }
        Object[] objects = new Object[]{"", "", "", "", SessionStatus.VERIFIER, "", "", "", ""};
        return new lw5(DEFAULT_INSTANCE, "", objects);
    }

    public static SettingsProtoBuilder newBuilder() {
        // The cast relies on v returning a SettingsProtoBuilder for the builder index.
        return (SettingsProtoBuilder) DEFAULT_INSTANCE.q();
    }
}
