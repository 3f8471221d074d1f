package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.reviews.LastReviewsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The Reviews tab's observers: kind 0 shows the loaded reviews in the list, kind 1 the failure. */
public final class LastReviewsUpdater implements Function1<Object, Object> {
    private final LastReviewsFragment fragment;
    private final int kind;

    public LastReviewsUpdater(LastReviewsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        if (kind == 0) {
            RecyclerView list = fragment.getRecyclerView();
            list.setAdapter(new InfoListAdapter(((List<SelectionEvent>) value).toArray(new SelectionEvent[0])));
            list.setVisibility(View.VISIBLE);
        } else if (Boolean.TRUE.equals(value) && fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).showSnackbarForResource(R.string.went_wrong, SnackType.SNACK_TYPE_ERROR, -1);
        }
        return Unit.INSTANCE;
    }
}
