/*
 * A Parcelable pair of a name and a code, where a null name is stored as an empty string.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class that holds a String and an integer.
 */
public final class StringIntParcelable extends f1 {
    public StringIntParcelable(String s, int i) {
        super();
        this.name = s == null ? "" : s;
        this.code = i;
    }

    public final int code;
    public final String name;
    public static final Parcelable.Creator<StringIntParcelable> CREATOR = new oq2(13);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The position returned by ky0.U is passed back to ky0.b0 once both fields are written,
        // with the name written as field 1 and the code as field 2.
        int headerPosition = ky0.U(out, 20293);
        ky0.L(out, this.name, 1);
        ky0.S(out, 2, 4);
        out.writeInt(this.code);
        ky0.b0(out, headerPosition);
    }
}
