package unnamed;

/** A vessel type of the jobs filter: the id the vacancies are filtered by and its name. */
public final class VesselType {
    public final int id;
    public final String name;

    public VesselType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
