/*
 * A value object holding history and myFleet strings and a settings JSONObject, with equality,
 * hashing and a string form built from all three.
 */
package unnamed;

import org.json.JSONObject;

public final class RecordSettings {
    public final String history;

    public final String myFleet;

    public final JSONObject settings;

    public RecordSettings(String history, String myFleet, JSONObject settings) {
        super();

        this.history = history;
        this.myFleet = myFleet;
        this.settings = settings;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordSettings) {
                RecordSettings that = (RecordSettings)other;
                // history and myFleet are dereferenced without null checks, so equals and hashCode
                // need both to be non-null; only settings may be null.
                if (!this.history.equals(that.history) || !this.myFleet.equals(that.myFleet) || !Checks.areEqual(this.settings, that.settings)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is (h(history) * 31 + h(myFleet)) * 31 + h(settings), with 0 for a null settings;
        // for example "a", "b" and null give (97 * 31 + 98) * 31 = 96255.
        int result = this.history.hashCode();
        result = result * 31;
        int combined = this.myFleet.hashCode();
        combined = (result + combined) * 31;
        result = 0;
        JSONObject settings0 = this.settings;
        if (settings0 != null) {
            // JSONObject does not override hashCode, so two equal records must hold the same
            // settings object to hash alike.
            result = settings0.hashCode();
        }

        return combined + result;
    }

    @Override
    public String toString() {
        // The label reads VesselRecordSettings, not the class name.
        return "VesselRecordSettings(history=" + this.history + ", myFleet=" + this.myFleet + ", settings=" + this.settings + ")";
    }
}
