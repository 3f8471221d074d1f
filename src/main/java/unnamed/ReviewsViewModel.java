package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

public final class ReviewsViewModel extends ViewModel {
    public final ArrayList items = new ArrayList();
    public final ArrayList topics = new ArrayList();
    public final ObservableData reviews = new ObservableData();
    /**
     * The full reviews page (NewReviewsFragment): reviews holds its ReviewsState; progress, its chat (flood), a failure
     * (errors), a request answered (extraParams) and a message on its way (pendingReviews).
     */
    public final ObservableData progress = new ObservableData();
    public final ObservableData flood = new ObservableData();
    public final ObservableData errors = new ObservableData();
    public final ObservableData extraParams = new ObservableData();
    public final ObservableData pendingReviews = new ObservableData();

    public final void loadFor(FragmentActivity host) {
        ApiServerConfig apiServerConfig = new ApiServerConfig();
        ArrayList arrayList = new ArrayList();
        // Each call launches a new VerificationTask in this view model's scope with a fresh config
        // and an empty list. Repeated calls are not merged.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, new VerificationTask(apiServerConfig, this, host, arrayList, null), 3);
    }

    /** The vessel's chat; the reader's id, language and licence are the page's. */
    public final void loadFlood(int userId, long imo, String language, boolean hasLicense) {
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, new FloodLoadTask(this, imo), 3);
    }
}
