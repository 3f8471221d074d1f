package unnamed;

/** The vessel's current voyage as the schedule page's card shows it: the two ports and the progress between them. */
public final class VoyageInfo {
    public VoyagePoint from;
    public VoyagePoint to;
    public int progress;
}
