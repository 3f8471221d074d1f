package unnamed;

/** A crewing company of the jobs filter: the id the vacancies are filtered by and its name. */
public final class CrewItem {
    public final int id;
    public final String name;

    public CrewItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
