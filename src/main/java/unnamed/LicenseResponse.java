package unnamed;

/** A stored licence as the reviews page checks it (License is one): its tier and whether it was granted to this device. */
public abstract class LicenseResponse {
    public final int responseCode;

    protected LicenseResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    public abstract boolean isValidFor(String deviceHash);

    public final boolean isForDevice(String deviceHash) {
        return isValidFor(deviceHash);
    }
}
