/*
 * A Binder stub that receives a list of trigger URIs and hands it to a waiting thread through a
 * shared AtomicReference.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallbackStub extends di3 implements k25 {

    public final AtomicReference resultHolder;

    public TriggerUrisCallbackStub(ra6 s, AtomicReference ref) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.resultHolder = ref;
    }

    @Override
    public final boolean R(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 2 is handled; false tells the Binder layer that any other code is
        // unknown.
        if (i == 2) {
            ArrayList tmp = parcel.createTypedArrayList(cc6.CREATOR);
            pi3.d(parcel);
            y3((List) tmp);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void y3(List list) {
        AtomicReference res = this.resultHolder;
        synchronized (res) {
            res.set(list);
            // notifyAll wakes the threads waiting on this same reference's monitor once the list
            // is set.
            res.notifyAll();
        }
    }
}
