package unnamed;

/** Holds the page whose list rows report their clicks to it (the schedule page). */
public final class JobsHolder {
    public final Object fragment;

    public JobsHolder(Object fragment) {
        this.fragment = fragment;
    }
}
