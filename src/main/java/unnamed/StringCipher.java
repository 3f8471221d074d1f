package unnamed;

/** The cipher of the stored licence (LicenseCipher) under the name the review list uses. */
public final class StringCipher extends LicenseCipher {
    public StringCipher(int kind) {
        super(kind);
    }
}
