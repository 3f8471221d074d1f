/*
 * Search request message with a kind, a sort order, a byte filter and a list of byte entries. The
 * setters record in bitField which of filter, kind and sort order were set. addEntry swaps an
 * immutable entry list for a mutable one before adding. Instances come from newBuilder or
 * dynamicMethod, which also hands out one lazily created parser.
 */
package unnamed;

import java.util.Objects;

public final class ShipSearchRequest extends AdapterOwner {
    private static volatile ProtoParser parser;
    private static final ShipSearchRequest defaultInstance;
    private int bitField;
    private int kind_;
    private ByteData filter_;
    private RandomAccessList entries_;
    private int sortOrder_;

    static {
        defaultInstance = new ShipSearchRequest();
        AdapterOwner.registerDefault(ShipSearchRequest.class, defaultInstance);
    }

    public ShipSearchRequest() {
        super();
        // Starts on the shared EMPTY list, which addEntry never adds to directly.
        this.entries_ = ArrayProtoList.EMPTY;
        this.filter_ = ByteData.EMPTY;
        this.kind_ = 1;
        this.sortOrder_ = 1;
    }

    public static ShipSearchRequestBuilder newBuilder() {
        return (ShipSearchRequestBuilder) ShipSearchRequest.defaultInstance.createBuilder();
    }

    public final void addEntry(ByteData string) {
        Objects.requireNonNull(string);
        RandomAccessList list = this.entries_;
        // A non-mutable list, including the shared empty one, is replaced by
        // list.withCapacity(size + size) before the add. For example, size 0 requests capacity 0
        // and size 3 requests 6.
        if (!((BaseList) list).mutable) {
            int size = list.size();
            this.entries_ = list.withCapacity(size + size);
        }

        this.entries_.add(string);
    }

    public final void setFilter(ByteData value) {
        Objects.requireNonNull(value);
        // Bit 1 marks the filter as set. Kind uses bit 2 and sort order bit 4, so setting all
        // three gives 7.
        this.bitField = 1 | this.bitField;
        this.filter_ = value;
    }
    public final void setKind(int value) {
        // The stored value is one less than the argument; for example, setKind(3) stores 2.
        this.kind_ = value - 1;
        this.bitField = 2 | this.bitField;
    }
    public final void setSortOrder(int value) {
        this.sortOrder_ = value - 1;
        this.bitField = 4 | this.bitField;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, AdapterOwner arg) {
        switch (Logger3.toIndex(methodToInvoke)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo3(ShipSearchRequest.defaultInstance, "", new Object[]{"", "", "", "", ShipSearchEnums.kindVerifier, "", ShipSearchEnums.sortOrderVerifier});
            }
            case 3: {
                return new ShipSearchRequest();
            }
            case 4: {
                return new ShipSearchRequestBuilder(ShipSearchRequest.defaultInstance);
            }
            case 5: {
                return ShipSearchRequest.defaultInstance;
            }
            case 6: {
                // Lazy creation uses double-checked locking. The volatile field publishes the
                // built parser, and the recheck under the class lock prevents a second one.
                ProtoParser parser = ShipSearchRequest.parser;
                if(parser == null) {
                    Class lock = ShipSearchRequest.class;
                    synchronized(lock) {
                        parser = ShipSearchRequest.parser;
                        if(parser == null) {
                            parser = new DefaultProtoParser(ShipSearchRequest.defaultInstance);
                            ShipSearchRequest.parser = parser;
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
