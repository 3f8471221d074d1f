/*
 * Immutable group of nine settings values that Android can pass in a Parcel; the shorter
 * constructor leaves the label null and the count at -1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsParcel extends BaseParcelable {
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new ParcelCreator(12);
    public final boolean checked;
    public final int count;
    public final boolean enabled;
    public final String label;
    public final boolean locked;
    public final float scale;
    public final boolean selected;
    public final boolean visible;
    public final boolean hidden;

    public SettingsParcel(boolean enabled, boolean visible, String label, boolean selected, float scale, int count, boolean checked, boolean locked, boolean hidden) {
        this.enabled = enabled;
        this.visible = visible;
        this.label = label;
        this.selected = selected;
        this.scale = scale;
        this.count = count;
        this.checked = checked;
        this.locked = locked;
        this.hidden = hidden;
    }

    public SettingsParcel(boolean enabled, boolean visible, boolean selected, float scale, boolean checked, boolean locked, boolean hidden) {
        this(enabled, visible, (String) null, selected, scale, -1, checked, locked, hidden);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value beginObject returns must reach finishObject after the last field, and every
        // field is written between the two calls.
        int headerPosition = SwSwitch.beginObject(parcel, 20293);
        // Each field gets a header with its own id, 2 to 10 in constructor order, then its value;
        // booleans go as 1 or 0, and the 4 matches the four bytes of one int or float.
        SwSwitch.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        SwSwitch.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        // The label has no separate header call; writeString takes its id 4 itself.
        SwSwitch.writeString(parcel, this.label, 4);
        SwSwitch.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.selected ? 1 : 0);
        SwSwitch.writeHeader(parcel, 6, 4);
        parcel.writeFloat(this.scale);
        SwSwitch.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.count);
        SwSwitch.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.checked ? 1 : 0);
        SwSwitch.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.locked ? 1 : 0);
        SwSwitch.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.hidden ? 1 : 0);
        SwSwitch.finishObject(parcel, headerPosition);
    }
}
