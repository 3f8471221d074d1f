package unnamed;

import java.util.Set;

public final class ListenerDispatcher extends l implements wj3 {
    /**
     * Each callback below is wrapped in an object and passed to W1. Only a() is synchronized.
     */
    public ListenerDispatcher(Set listeners) {
        super(listeners);
    }

    @Override
    public final void I(hr3 record) {
        this.W1(new yr3(5, record));
    }

    @Override
    public final void p() {
        this.W1(s74.u);
    }

    @Override
    public final synchronized void a() {
        this.W1(r74.v);
    }
}
