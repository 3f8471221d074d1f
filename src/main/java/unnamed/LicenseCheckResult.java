package unnamed;

/** A stored licence as the review list checks it (License is one): its status (tier) and whether it is valid on this device. */
public abstract class LicenseCheckResult {
    public final int status;

    protected LicenseCheckResult(int status) {
        this.status = status;
    }

    public abstract boolean isValidFor(String deviceHash);
}
