/*
 * Parcelable result holding a status code, a result code and an optional data Intent. getStatus
 * maps result code 0 to one Status and any other code to another, and writeToParcel writes the
 * three values as numbered fields 1 to 3 between beginObject and finishObject.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class ResolutionResult extends AbstractParcelable implements StatusResult {

    public static final Parcelable.Creator<ResolutionResult> CREATOR;

    public final int statusCode;


    public final int resultCode;

    public final Intent data;

    public ResolutionResult(int statusCode, int resultCode, Intent data) {
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        return resultCode == 0 ? Status.u : Status.y;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {

        // finishObject needs the header value returned here, so the two calls must bracket all
        // field writes.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel,
                1,
                Integer.BYTES);

        parcel.writeInt(statusCode);

        ParcelWriter.writeHeader(parcel,
                2,
                Integer.BYTES);

        parcel.writeInt(resultCode);
        ParcelWriter.writeParcelable(parcel,
                3,
                data,
                flags);

        ParcelWriter.finishObject(parcel, header);
    }

    static {
        // Parcelable needs this static CREATOR to read instances back; a ParcelCreator built with
        // 11 fills that role.
        CREATOR = new ParcelCreator(11);
    }

}
