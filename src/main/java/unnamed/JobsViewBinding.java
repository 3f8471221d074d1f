package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of fragment_jobs: the root, which is the list itself. */
public final class JobsViewBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    public JobsViewBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }
}
