package unnamed;

/**
 * The review editor's model: the server it asks (repository), the user's review as the server keeps it (review), and
 * the answers to creating, updating and deleting it (null when the request failed).
 */
public final class UserReviewViewModel extends TrackSource {
    public Accumulator repository;
    public final ObservableValue<Object> review = new ObservableValue<>();
    public final ObservableValue<Object> postResult = new ObservableValue<>();
    public final ObservableValue<Object> updateResult = new ObservableValue<>();
    /** The delete request (LoadVesselInfoBlock kind 0) answers into deleteState. */
    public final ObservableValue<Object> deleteResult = deleteState;
}
