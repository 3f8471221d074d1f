/*
 * Message with an optional int sample count and a repeated list of longs, built on the
 * generated-message base. The static block creates and registers one default instance, from which
 * newBuilder, dynamicMethod and the parser all start. Bit 0 of bitField0 records whether the
 * sample count was set, so a count set to zero still reads as present.
 */
package unnamed;

import java.util.List;

public final class SampleListMessage extends GeneratedMessageBase {
    private static final SampleListMessage DEFAULT_INSTANCE;
    /**
     * Built on first request in dynamicMethod; volatile so other threads see the finished parser.
     */
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int sampleCount;
    /**
     * Starts as the shared empty list, which addAllValues swaps for a mutable copy before
     * appending.
     */
    private ProtoList values = LongProtoList.EMPTY;

    static {
        SampleListMessage i = new SampleListMessage();
        DEFAULT_INSTANCE = i;
        GeneratedMessageBase.registerDefaultInstance(SampleListMessage.class, i);
    }

    public static SampleListMessageBuilder newBuilder() {
        return (SampleListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void addAllValues(List list) {
        ProtoList field;
        field = this.values;
        // Copy into a larger mutable list before appending if the current one is frozen
        if (!((AbstractProtoList) field).isMutable) {
            LongProtoList list2 = (LongProtoList) field;
            int size = list2.size;
            // The copy's capacity is twice the current size, e.g. 3 elements give room for 6.
            this.values = list2.mutableCopyWithCapacity(size + size);
        }
        AbstractMessageBase.addAll(list, this.values);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatch is on method minus one: 1 gives the initialized flag, 3 the schema info, 4 a
        // fresh instance, 5 a builder, 6 the default instance, 7 the parser; other values reach
        // the throw.
        switch (method - 1) {
            case 0:
                byte initialized = 1;
                return Byte.valueOf(initialized);
            case 1:
                break;
            case 2:
                Object[] fieldInfo = new Object[]{"", "", ""};
                SampleListMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", fieldInfo);
            case 3:
                return new SampleListMessage();
            case 4:
                return new SampleListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The field is read again under the class lock, so only one parser is stored even
                // when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    Class lock = SampleListMessage.class;
                    synchronized (lock) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                    return parser;
                } else {
                    return parser;
                }
            default:
                break;
        }

        throw null;
    }

    public final long getValues(int index) {
        return ((LongProtoList) this.values).getLong(index);
    }

    public final int getValuesCount() {
        return ((LongProtoList) this.values).size();
    }

    public final List getValuesList() {
        return this.values;
    }

    public final int getSampleCount() {
        return this.sampleCount;
    }

    public final void setSampleCount(int value) {
        // Presence is recorded apart from the value; hasSampleCount reads this bit.
        this.bitField0 |= 1;
        this.sampleCount = value;
    }

    public final boolean hasSampleCount() {
        boolean present;
        if ((this.bitField0 & 1) != 0) {
            present = true;
        } else {
            present = false;
        }

        return present;
    }
}
