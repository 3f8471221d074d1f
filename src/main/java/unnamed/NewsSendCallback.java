package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.news.NewsFragment;
import com.alvatia.shipinfo.ui.news.NewsSenderDialog;

import kotlinx.coroutines.Dispatchers;

/**
 * The news feed's row actions. A long press on a row opens NewsSenderDialog with the item's title and picture, whose
 * Send publishes them from the activity (DialogClickHandler kind 2, newsx.php); a swipe deletes the item
 * (CoroutineTask 11, newsa.php), after which the feed reloads.
 */
public final class NewsSendCallback extends ItemTouchHelper.SimpleCallback implements DeleteCallback {
    public final MainActivity activity;
    private final NewsFragment fragment;

    public NewsSendCallback(NewsFragment fragment) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
        this.activity = (MainActivity) fragment.requireActivity();
    }

    public boolean publish(NewsItem item) {
        new NewsSenderDialog(item.title, item.img, this).show(fragment.getParentFragmentManager(), "");
        return true;
    }

    @Override
    public boolean onMove(RecyclerView list, RecyclerView.ViewHolder row, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder row, int direction) {
        CoroutineBuilders.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), Dispatchers.getIO(),
                new CoroutineTask(((NewsViewHolder) row).newsId, this, null, 11), 2);
    }

    @Override
    public void onDeleted() {
        fragment.loadNews();
    }
}
