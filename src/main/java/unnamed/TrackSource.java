package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The review editor's model state (ReviewViewModel extends it): the user's record (reviewState),
 * the user's rating (ratingState), the results of sending a comment and deleting it, the progress
 * status and the error flags.
 */
public class TrackSource extends ViewModel {
    public final String tag = "Ship Info Reviews";
    public final MutableLiveData<Object> reviewState = new MutableLiveData<>();
    public final MutableLiveData<Object> ratingState = new MutableLiveData<>();
    public final MutableLiveData<Object> commentState = new MutableLiveData<>();
    public final MutableLiveData<Object> deleteState = new MutableLiveData<>();
    public final MutableLiveData<Object> status = new MutableLiveData<>();
    /** The error flag, as the loaders name it. */
    public final MutableLiveData<Object> failed = status;
    public final MutableLiveData<Object> errorState = status;
}
