package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;

/**
 * A list page of a detail screen: a list, a progress indicator, an empty view and an action
 * button under the list. The subclass supplies its view model; the host forwards its action
 * button and swipe refresh to the page shown.
 */
public abstract class ScheduleFragmentPresenter extends BaseFragment {
    public View emptyView;
    private ViewModel viewModel;
    private RecyclerView recyclerView;
    private View progressBar;
    private Button actionButton;

    public abstract ViewModel createViewModel();

    public final ViewModel getViewModel() {
        if (viewModel == null) viewModel = createViewModel();
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page_list, container, false);
        recyclerView = view.findViewById(R.id.page_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        progressBar = view.findViewById(R.id.page_progress);
        emptyView = view.findViewById(R.id.page_empty);
        actionButton = view.findViewById(R.id.page_action);
        return view;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final Button getActionButton() {
        return actionButton;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }

    /** Hides the progress indicator and the empty view before a reload. */
    public void resetViews() {
        hideProgress();
        hideEmptyView();
    }

    /** The IMO of the vessel whose screen holds this page; 0 on another screen. */
    public final long getShipId() {
        return getActivity() instanceof VesselInfoActivity ? ((VesselInfoActivity) getActivity()).imo : 0L;
    }

    public void onRefresh() {
    }

    public void handleHostAction() {
    }

    public boolean menuEnabled = true;
    public ShipInfoDatabase ds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (QueryBuilder.instance == null) QueryBuilder.instance = new QueryBuilder(requireContext(), 6);
        ds = QueryBuilder.instance.getDatabase();
    }

    /** The page's options menu is on unless the subclass turned menuEnabled off in onCreate. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(menuEnabled);
    }

    /** A row of the page's list was tapped. */
    public void onSelected(SelectionEvent event) {
    }
}
