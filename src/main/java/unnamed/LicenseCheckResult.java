package unnamed;

/** A stored licence as the review list checks it (License is one): its status (tier) and whether it is valid on this device. */
public abstract class LicenseCheckResult extends LicenseResponse {
    public final int status;

    protected LicenseCheckResult(int status) {
        super(status);
        this.status = status;
    }
}
