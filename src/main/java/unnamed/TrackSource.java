package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The review requests' model state (the editor's UserReviewViewModel extends it): the user's record
 * (reviewState), the user's rating (ratingState), the results of sending a comment and deleting it,
 * the progress status and the error flags.
 */
public class TrackSource extends ViewModel {
    public final String tag = "Ship Info Reviews";
    public final ObservableValue<Object> reviewState = new ObservableValue<>();
    public final ObservableValue<Object> ratingState = new ObservableValue<>();
    public final ObservableValue<Object> commentState = new ObservableValue<>();
    public final ObservableValue<Object> deleteState = new ObservableValue<>();
    public final ObservableValue<Object> status = new ObservableValue<>();
    /** The error flag, as the loaders name it. */
    public final ObservableValue<Object> failed = status;
    public final ObservableValue<Object> errorState = status;
}
