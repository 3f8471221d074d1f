/*
 * Drives a searchable vessel list whose contents come from three pieces of state: the typed query,
 * an optional country filter and a location name. refreshResults and j0 turn that state into a
 * SearchViewModel call: search when the query is non-blank, otherwise loadResults. updateHeader
 * mirrors the filters in a bar of two buttons and animates the bar open or shut. Z must run first:
 * it creates the model and gives it a repository and locator. Every later read of viewModel
 * null-checks it and otherwise calls qq0.r with "model" and throws.
 */
package com.alvatia.shipinfo.ui.search;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.vessels.VesselListFragment;

import unnamed.BaseViewModel;
import unnamed.ButtonClickListener;
import unnamed.Checks;
import unnamed.ClassNames;
import unnamed.CollapseEndListener;
import unnamed.ContextLocator;
import unnamed.CountryFilter;
import unnamed.Database;
import unnamed.DelayedRunnable;
import unnamed.FilterBarBinding;
import unnamed.FilterClickListener;
import unnamed.HeightUpdateListener;
import unnamed.LayoutWatcher;
import unnamed.ModelClass;
import unnamed.ModelProvider;
import unnamed.NearMeCallback;
import unnamed.ObservableActivity;
import unnamed.ObserverAdapter;
import unnamed.PanelController;
import unnamed.PanelState;
import unnamed.ResultsAdapter;
import unnamed.SearchCloseListener;
import unnamed.SearchHost;
import unnamed.SearchQueryListener;
import unnamed.SearchViewModel;
import unnamed.Strings;
import unnamed.SuggestionCallback;
import unnamed.SuggestionLoader;
import unnamed.ViewModelSources;
import unnamed.b8;
import unnamed.il1;
import unnamed.qq0;

public final class SearchListFragment extends VesselListFragment implements SearchHost {

    @Override
    public final SearchViewModel getViewModel() {
        // Returns the model that Z stored. Before that the field is null and this throws rather
        // than returning null.
        SearchViewModel model = this.viewModel;

        if (model == null) {
            qq0.r("model");
            throw null;
        }

        return model;
    }


    public SearchViewModel viewModel;

    /**
     * Read when the menu is built: 0 collapses the search view, 1 and 2 open it without focus, and
     * any other value leaves it untouched.
     */
    public int searchMode = 1;


    /**
     * Null means no country filter, and the code is then sent as "". A non-null filter's code
     * needs at least two characters, because updateHeader reads code points 0 and 1.
     */
    public CountryFilter countryFilter;

    /**
     * Blank selects the unfiltered-by-text loadResults path instead of search.
     */
    public String query = "";
    public String locationName = "";


    public SearchView searchView;

    public MenuItem filterMenuItem;


    public ResultsAdapter resultsAdapter;


    /**
     * Collapses the home panel before every reload, so the results are not hidden behind an
     * expanded panel.
     */
    public final void refreshResults() {
        collapseHomePanel();

        CountryFilter filter = this.countryFilter;
        String countryCode = filter != null ? filter.code : "";
        SearchViewModel model;

        if (!Strings.isBlank(this.query)) {
            model = this.viewModel;

            if (model != null) {
                model.search(this.query, countryCode, this.locationName);
                return;
            }

            qq0.r("model");
            throw null;
        }

        model = this.viewModel;

        if (model != null) {
            model.loadResults(countryCode, this.locationName);
            return;
        }

        qq0.r("model");
        throw null;
    }

    public final void updateHeader() {
        FilterBarBinding bar = this.filterBar;

        Button locationButton = bar.locationButton;
        Button countryButton = bar.countryButton;

        if (this.countryFilter == null) {
            countryButton.setVisibility(View.GONE);
        } else {
            CountryFilter filter = this.countryFilter;

            StringBuilder sb = new StringBuilder();

            // Regional indicator symbols turn the two-letter country code into a flag emoji
            sb.append(new String(Character.toChars(Character.codePointAt(filter.code, 0) + 127397)));
            sb.append(new String(Character.toChars(Character.codePointAt(filter.code, 1) + 127397)));

            String flag = sb.toString();
            String label;

            sb = new StringBuilder();
            sb.append(flag);
            sb.append(" ");

            filter = this.countryFilter;
            // Throws NullPointerException if the filter became null between the two reads, instead
            // of appending "null".
            filter.getClass();

            sb.append(filter.name);

            label = sb.toString();

            countryButton.setVisibility(View.VISIBLE);
            countryButton.setText(label);
        }

        if (Strings.isBlank(this.locationName)) {
            locationButton.setVisibility(View.GONE);
        } else {
            locationButton.setVisibility(View.VISIBLE);
            locationButton.setText(this.locationName);
        }

        // Expands the bar when either button is showing, and collapses it only when both are
        // hidden.
        if (countryButton.getVisibility() == View.VISIBLE || locationButton.getVisibility() == View.VISIBLE) {
            bar.getClass();
            ConstraintLayout layout = bar.container;

            layout.setVisibility(View.VISIBLE);

            FilterBarBinding it = this.filterBar;

            // Starts the bar transparent and at zero height so it fades and grows from nothing,
            // even if it was open already.
            it.container.setAlpha(0.0f);
            it.container.getLayoutParams().height = 0;
            it.container.requestLayout();

            long animationDuration = 300;

            it.container.animate().alpha(1.0f).setDuration(animationDuration).start();

            // Unspecified specs let the bar pick its natural height, which becomes the end value
            // of the height animation.
            it.container.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            final int endHeight = it.container.getMeasuredHeight();
            final ValueAnimator heightAnimator = ValueAnimator.ofInt(0, endHeight);

            heightAnimator.addUpdateListener(new HeightUpdateListener(this, (byte) 0));
            heightAnimator.setDuration(animationDuration);
            heightAnimator.start();

        } else {
            // Collapses from the current height; a bar already at 0 animates from 0 to 0.
            final int startHeight = this.filterBar.container.getHeight();

            this.filterBar.container.animate().alpha(0.0f).setDuration(300).start();

            final ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, 0);

            heightAnimator.addUpdateListener(new HeightUpdateListener(this, (byte) 1));
            heightAnimator.setDuration(300);
            heightAnimator.start();
            // Added after start, yet still notified when the animation ends, because the animator
            // advances on later frames.
            heightAnimator.addListener(new CollapseEndListener(this, (byte) 1));
        }
    }

    /**
     * Acts only when the host is MainActivity with a home fragment whose panel reports expanded.
     * In every other case it does nothing.
     */
    public final void collapseHomePanel() {
        b8 host = F();

        MainActivity activity = (host instanceof MainActivity ? (MainActivity) host : null);

        if (activity != null) {
            HomeFragment fragment = activity.getHomeFragment();

            if (fragment != null) {
                PanelState panel = fragment.panel;

                if (panel != null && panel.isExpanded()) {
                    PanelController panelController = fragment.panel;

                    if (panelController != null) {
                        panelController.setState(3);
                    }
                }
            }
        }
    }

    @Override
    public final void Z(Bundle bundle) {
        super.Z(bundle);

        ModelProvider provider = new ModelProvider(n(), ViewModelSources
                .modelFactory(this), ViewModelSources.creationExtras(this));

        ModelClass modelClass = il1.a(SearchViewModel.class);
        String className = ClassNames.canonicalName(modelClass);

        if (className != null) {
            this.viewModel = (SearchViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + (className));
            b8 activity = r0();

            BaseViewModel model = this.viewModel;

            if (model != null) {
                model.repository = Database.Companion.get(activity).dao;
                BaseViewModel sameModel = this.viewModel;

                if (sameModel != null) {
                    sameModel.locator = new ContextLocator(activity);

                    SearchViewModel searchModel = this.viewModel;

                    if (searchModel != null) {
                        searchModel.loadResults("", "");
                        this.resultsAdapter = new ResultsAdapter(this);

                        return;
                    }

                    qq0.r("model");
                    throw null;
                }
            }

            qq0.r("model");
            throw null;
        } else {
            Checks.failWith("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void w(Menu menu, MenuInflater inflater) {
        menu.getClass();
        inflater.getClass();

        inflater.inflate(R.menu.search_menu, menu);

        filterMenuItem = menu.findItem(R.id.action_filter);

        View searchView = menu.findItem(R.id.action_search).getActionView();

        this.searchView = (SearchView) searchView;

        // Caps the search field at 70% of the screen width, for example 1080 px wide gives 756 px.
        int maxWidth = (int) (M().getDisplayMetrics().widthPixels * 0.7);

        this.searchView.setMaxWidth(maxWidth);
        // Asks the keyboard to offer ASCII input.
        this.searchView.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
        this.searchView.r(this.query);

        SpannableString searchPlain = new SpannableString(N(R.string.hint));
        int searchHintTextScale = 60;

        // The float divisor is needed: 60 / 100 in integer maths is 0 and would shrink the hint to
        // nothing, while 60 / 100f is 0.6.
        searchPlain.setSpan(new RelativeSizeSpan(searchHintTextScale / 100f), 0, searchPlain.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.searchView.setQueryHint(searchPlain);

        switch (this.searchMode) {
            case 0:
                this.searchView.onActionViewCollapsed();

                break;

            case 1:
            case 2:
                SearchView startSearch = this.searchView;

                // Expanding the view normally focuses it; clearing focus afterwards keeps the
                // keyboard from opening by itself.
                startSearch.setIconified(false);

                startSearch = this.searchView;

                startSearch.clearFocus();
        }

        SearchView queryView = this.searchView;

        queryView.setOnQueryTextListener(new SearchQueryListener(this, (byte) 21));

        this.searchView.setOnCloseListener(new SearchCloseListener(this, (byte) 20));
        this.searchView.setOnSearchClickListener(new ButtonClickListener(this, (byte) 2));
        this.filterMenuItem.setOnMenuItemClickListener(new FilterClickListener(this));
    }

    @Override
    public final boolean e(MenuItem item) {
        item.getClass();

        return false;
    }

    @Override
    public final void j0() {
        this.U = true;

        if (Strings.isBlank(this.query)) {
            SearchViewModel model = this.viewModel;

            if (model != null) {
                CountryFilter filter = this.countryFilter;
                String code;

                if (filter != null) {
                    code = filter.code;
                } else {
                    code = "";
                }

                model.loadResults(code, this.locationName);
            } else {
                qq0.r("model");
                throw null;
            }
        }
    }

    @Override
    public final View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        r0().e(this, P());

        return super.a0(inflater, container, savedInstanceState);
    }

    @Override
    public final void n0(View view, Bundle bundle) {
        view.getClass();
        super.n0(view, bundle);

        FilterBarBinding filterBar = this.filterBar;

        filterBar.countryButton.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        filterBar.locationButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));

        b8 activity = F();

        ObservableActivity host = (activity instanceof MainActivity) ? (MainActivity) activity : null;

        if (host != null) {
            host.nearMeLocation.observe(P(), new ObserverAdapter(new NearMeCallback(this, (byte) 17), (byte) 19));
        }

        Context context = t0();

        new SuggestionLoader(new SuggestionCallback(this, context)).load(this.getListView());
        this.getListView().addListener(new LayoutWatcher(this, view));

        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedRunnable(this, (byte) 21), 300L);
    }
}
