package unnamed;

/** Where the vessel brief's background loading stands (VesselDataFetcher sets it). */
public final class LoadState {
    public long updatedAt;
    public boolean finished;
    public boolean detailsLoaded;
}
