/*
 * Forwards every dg6 callback to a wrapped b64 listener, and after two of them also notifies a t74
 * subscription.
 */
package unnamed;

public final class DelegatingListener implements dg6 {

    public final b64 delegate;
    public final t74 subscription;

    public DelegatingListener(b64 delegate, t74 subscription) {
        this.delegate = delegate;
        this.subscription = subscription;
    }

    @Override
    public final void G0() {
        this.delegate.G0();
    }

    @Override
    public final void T2() {
        this.delegate.T2();
    }

    @Override
    public final void Z2() {
        this.delegate.Z2();
    }

    @Override
    public final void g() {
        this.delegate.g();
        // The delegate runs first, so its work for g is finished before the subscription receives
        // s74.r.
        this.subscription.W1(s74.r);
    }

    @Override
    public final void T1() {
        this.delegate.T1();
    }

    @Override
    public final void X0(int errorCode) {
        this.delegate.X0(errorCode);
        // Only the delegate sees the error code; the subscription gets the fixed value r74.r
        // whatever code arrived.
        this.subscription.W1(r74.r);
    }

    @Override
    public final void G1() {
        this.delegate.G1();
    }

    @Override
    public final void k1() {
        this.delegate.k1();
    }

    @Override
    public final void j0() {
        this.delegate.j0();
    }

    @Override
    public final void f2() {
        this.delegate.f2();
    }

    @Override
    public final void v1() {
        this.delegate.v1();
    }
}
