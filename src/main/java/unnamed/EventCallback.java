package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The Reviews tab's observer of its model's events (kind 10), which it only keeps observed, as an empty lambda. */
public final class EventCallback implements Function1<Object, Object> {
    public final byte kind;

    public EventCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
