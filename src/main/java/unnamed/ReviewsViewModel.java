package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

public final class ReviewsViewModel extends ViewModel {
    public final ArrayList items = new ArrayList();
    public final ArrayList topics = new ArrayList();
    public final MutableLiveData reviews = new MutableLiveData();

    public final void loadFor(FragmentActivity host) {
        ApiServerConfig apiServerConfig = new ApiServerConfig();
        ArrayList arrayList = new ArrayList();
        // Each call launches a new VerificationTask in this view model's scope with a fresh config
        // and an empty list. Repeated calls are not merged.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, new VerificationTask(apiServerConfig, this, host, arrayList, null), 3);
    }
}
