/*
 * Creates one of four object kinds chosen by the type given at construction; any type other than
 * 0, 1 or 2 yields a ValueRegistry.
 */
package unnamed;

public final class ProtoFactory extends BaseHandler {
    public final int type;

    public ProtoFactory(int i) {
        super(13);
        this.type = i;
    }

    @Override // unnamed.BaseHandler
    public final Object create() {
        switch (this.type) {
            case 0:
                return new LongCounter();
            case 1:
                return new ValueHolder();
            case 2:
                return new ValueBuffer();
            default:
                return new ValueRegistry();
        }
    }
}
