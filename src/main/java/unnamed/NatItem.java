package unnamed;

/** A nationality of the jobs filter: the code the vacancies are filtered by and its name. */
public final class NatItem {
    public final String code;
    public final String name;

    public NatItem(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
