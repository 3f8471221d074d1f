package unnamed;

/**
 * A COUNTRIES row: ISO two- and three-letter codes, name and flag file.
 */
public final class CountryInfo {
    public final String code;
    public final String code3;
    public final String name;
    public final String flag;

    public CountryInfo(String code, String code3, String name, String flag) {
        this.code = code;
        this.code3 = code3;
        this.name = name;
        this.flag = flag;
    }
}
