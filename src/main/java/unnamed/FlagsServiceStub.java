/*
 * Parcel-based stub that answers transaction code 1 by recording a FlagsAccessedBeforeInitialized
 * event and replying without an exception; any other code returns false.
 */
package unnamed;

import android.os.Parcel;

public final class FlagsServiceStub extends qa3 {
    @Override
    public final boolean c4(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        cj6.C.h.d("FlagsAccessedBeforeInitialized", new jr1("Flags were accessed before initialized.", 2));
        parcel2.writeNoException();
        return true;
    }

    public FlagsServiceStub(String descriptor) {
        super(descriptor);
    }
}
