/*
 * Parcelable pairing a name with a z76 payload. writeToParcel hands the payload to ky0 under id 2
 * and the name under id 3, between the ky0.U call and the ky0.b0 call that takes its returned
 * value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadParcel extends f1 {
    public static final Parcelable.Creator<PayloadParcel> CREATOR = new dr3(0);
    public final z76 payload;
    public final String name;

    public PayloadParcel(String name, z76 payload) {
        this.payload = payload;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = ky0.U(dest, 20293);
        ky0.K(dest, 2, this.payload, flags);
        ky0.L(dest, this.name, 3);
        ky0.b0(dest, start);
    }
}
