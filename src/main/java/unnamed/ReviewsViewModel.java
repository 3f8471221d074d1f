package unnamed;

import java.util.ArrayList;

public final class ReviewsViewModel extends OwnerRef {
    public final ArrayList items = new ArrayList();
    public final ArrayList topics = new ArrayList();
    public final MutableState lock = new MutableState();

    public final void loadFor(HostActivity2 host) {
        ApiServerConfig apiServerConfig = new ApiServerConfig();
        ArrayList arrayList = new ArrayList();
        // Each call launches a new VerificationTask in this view model's scope with a fresh config
        // and an empty list. Repeated calls are not merged.
        CoroutineBuilders.launch(CoroutineUtils.scopeOf(this), null, new VerificationTask(apiServerConfig, this, host, arrayList, null), 3);
    }
}
