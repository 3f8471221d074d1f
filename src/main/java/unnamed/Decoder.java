package unnamed;

/** The cipher of the stored licence (LicenseCipher) under the name and member the reviews page uses. */
public final class Decoder extends LicenseCipher {
    public Decoder(byte kind) {
        super(kind);
    }

    public String decode(String sealed) {
        return decrypt(sealed);
    }
}
