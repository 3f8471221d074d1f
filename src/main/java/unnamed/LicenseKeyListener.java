package unnamed;

/** Told the outcome of a corporate key activation: null when the licence was stored, else the error. */
public interface LicenseKeyListener {
    void onLicenseResult(String error);
}
