package unnamed;

/** The Google account chosen in the assign-account dialog's picker. */
public final class AccountInfo {
    public final String name;
    public final String type;

    public AccountInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
