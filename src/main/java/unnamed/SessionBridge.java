/*
 * Relays or3 callbacks to two collaborators held in public fields. A0 wraps the jr3 result in a
 * yr3 built with 0 and passes it to sink. F1, c, h and k act on presenter. Each relaying callback
 * does nothing while its field is null, and A and b are empty.
 */
package unnamed;

import android.content.Context;

public final class SessionBridge extends or3 {
    public a92 presenter;
    public ia1 sink;

    @Override
    public final void A0(jr3 result) {
        ia1 sink1 = this.sink;
        if (sink1 != null) {
            yr3 message = new yr3(0, result);
            sink1.g(message);
        }
    }

    @Override
    public final void A(int index) {
    }

    @Override
    public final void F1(ye4 rewardItem) {
        a92 presenter = this.presenter;
        if (presenter != null) {
            // rewardItem.c() runs before pj2.r, and only when a presenter is set.
            rewardItem.c();
            pj2.r((Context) presenter.J.r);
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
        a92 presenter = this.presenter;
        if (presenter != null) {
            presenter.s();
        }
    }

    @Override
    public final void h() {
        a92 presenter = this.presenter;
        if (presenter != null) {
            presenter.u();
        }
    }

    @Override
    public final void k() {
        a92 presenter = this.presenter;
        if (presenter != null) {
            presenter.r();
        }
    }
}
