/*
 * Search screen built on the shared vessel list. It keeps a text query, an optional country and a
 * region, and sends them to its view model: it searches when the query has text and browses by
 * filters when it is blank. onCreate gets the view model, wires its database and ads helper, then
 * lists everything unfiltered. onCreateView registers the fragment as menu provider, and
 * onCreateMenu sets up the SearchView and filter item. onViewCreated wires the filter buttons,
 * list gestures, scrolling and a delayed task. updateFilterBar shows a button for each active
 * filter and animates the bar open or shut.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;
import com.alvatia.shipinfo.ui.vessels.VesselListFragment;
import com.google.android.material.snackbar.Snackbar;

public final class VesselSearchFragment extends VesselListFragment implements MenuProvider {
    public MenuItem filterMenuItem;
    public VesselSearchViewModel model;
    public PinCountdownTimer timer;
    /**
     * Null means no country filter: requests then send an empty country code and the country
     * button is hidden.
     */
    public ListItemModel country;
    public SearchView searchViewAction;
    /**
     * Read by onCreateMenu: 0 collapses the search view, 1 or 2 expand it without focus, and any
     * other value leaves it as inflated.
     */
    public int searchState = 1;
    /**
     * Restored into the search view by onCreateMenu; blank means browse instead of search.
     */
    public String query = "";
    public String region = "";

    public final void runSearch() {
        // Any snackbar on the home screen is closed before new results arrive.
        dismissSnackbar();
        ListItemModel listItemModel = this.country;
        String countryCode;
        if (listItemModel != null) {
            countryCode = listItemModel.code;
        } else {
            countryCode = "";
        }
        // A blank query browses the current country and region; otherwise the text is searched
        // within them.
        boolean blank = StringUtils.isBlank(this.query);
        VesselSearchViewModel viewModel = this.model;
        if (!blank) {
            // A model left unset ends in an exception instead of a silent no-op.
            if (viewModel == null) {
                Checks.throwUninitialized("model");
                throw null;
            }
            viewModel.search(this.query, countryCode, this.region);
            return;
        }
        if (viewModel == null) {
            Checks.throwUninitialized("model");
            throw null;
        }
        viewModel.browse(countryCode, this.region);
    }

    public final void dismissSnackbar() {
        MainActivity activity;
        FragmentActivity host = getActivity();
        // Only a MainActivity host has a home fragment to look in; any other host does nothing.
        if (host instanceof
                MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            HomeFragment homeFragment = activity.findHomeFragment();
            if (homeFragment != null) {
                Snackbar snackbar = homeFragment.snackbar;
                // Dismisses only a snackbar that is both present and showing.
                if (snackbar != null && snackbar.isShown()) {
                    Snackbar snackBarManager = homeFragment.snackbar;
                    if (snackBarManager != null) {
                        snackBarManager.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A typed query keeps its results across resume; only a blank query reloads the browse
        // list with the current filters, which on first display repeats the unfiltered browse from
        // onCreate.
        if (!StringUtils.isBlank(this.query)) {
            return;
        }
        VesselSearchViewModel viewModel = this.model;
        if (viewModel != null) {
            ListItemModel listItemModel = this.country;
            String countryCode = "";
            if (listItemModel != null) {
                countryCode = listItemModel.code;
            }
            viewModel.browse(countryCode, this.region);
            return;
        }
        Checks.throwUninitialized("model");
        throw null;
    }

    public final void updateFilterBar() {
        FilterBarBinding binding = this.filterBar;
        binding.getClass();
        Button vExpandSearchRegion = (Button) binding.regionButton;
        Button vExpandSearchCountry = (Button) binding.countryButton;
        ListItemModel listItemModel = this.country;
        if (listItemModel == null) {
            vExpandSearchCountry.setVisibility(View.GONE);
        } else {
            String code = listItemModel.code;
            // shift both letters into the regional indicator range to build a flag emoji
            int first = Character.codePointAt(code, 0) + 127397;
            int second = Character.codePointAt(code, 1) + 127397;
            String s = new String(Character.toChars(first));
            String flag = s.concat(new String(Character.toChars(second)));
            String label = flag + " " + this.country.label;
            vExpandSearchCountry.setVisibility(View.VISIBLE);
            vExpandSearchCountry.setText(label);
        }
        if (StringUtils.isBlank(this.region)) {
            vExpandSearchRegion.setVisibility(View.GONE);
        } else {
            vExpandSearchRegion.setVisibility(View.VISIBLE);
            vExpandSearchRegion.setText(this.region);
        }
        // With both buttons hidden, the bar fades out and its height animates from its current
        // value down to 0 over 300 ms, matching the length of the fade.
        if (vExpandSearchCountry.getVisibility() != View.VISIBLE && vExpandSearchRegion.getVisibility() != View.VISIBLE) {
            ConstraintLayout filterBar = (ConstraintLayout) binding.filterBar;

            filterBar.animate().alpha(0.0f).setDuration(300L).start();
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(new int[]{filterBar.getHeight(), 0});
            valueAnimatorOfInt.addUpdateListener(new LayoutHeightUpdater(this, 1));
            valueAnimatorOfInt.setDuration(300L);
            valueAnimatorOfInt.start();
            valueAnimatorOfInt.addListener(new AnimationEndHandler(1, this));
            return;
        }
        ConstraintLayout filterBar = (ConstraintLayout) binding.filterBar;

        // The bar is made visible at height 0 and alpha 0 first, so it grows and fades in from
        // nothing instead of jumping to full size.
        filterBar.setVisibility(View.VISIBLE);
        filterBar.setAlpha(0.0f);
        filterBar.getLayoutParams().height = 0;
        filterBar.requestLayout();
        filterBar.animate().alpha(1.0f).setDuration(300L).start();
        // Measuring with UNSPECIFIED specs gives the bar's full content height even though its
        // layout height is now 0; that height is where the animation ends.
        filterBar.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(new int[]{0, filterBar.getMeasuredHeight()});
        valueAnimatorOfInt.addUpdateListener(new LayoutHeightUpdater(this, 0));
        valueAnimatorOfInt.setDuration(300L);
        valueAnimatorOfInt.start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Ties the menu to the view lifecycle, so its items are removed when the view is destroyed
        // and added again with the next view.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        // Inflates the search menu and caches the filter item and the search view; both must be
        // present, or the getClass calls throw on null.
        menuInflater.inflate(com.alvatia.shipinfo.R.menu.search_menu, menu);
        MenuItem found = menu.findItem(com.alvatia.shipinfo.R.id.action_filter);
        found.getClass();
        filterMenuItem = found;
        MenuItem searchItem = menu.findItem(com.alvatia.shipinfo.R.id.action_search);
        View actionView = searchItem.getActionView();
        actionView.getClass();
        this.searchViewAction = (SearchView) actionView;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        // Caps the expanded search field at 70% of the screen width, e.g. 756 px on a 1080 px wide
        // screen; the cast truncates.
        int screenWidth = (int) (displayMetrics.widthPixels * 0.7);

        SearchView searchView = searchViewAction;
        if (searchView != null) {
            searchView.setMaxWidth(screenWidth);
        } else {
            Checks.throwUninitialized("searchViewAction");
            throw null;
        }
        SearchView searchView2 = searchViewAction;
        if (searchView2 != null) {
            searchView2.setImeOptions(Integer.MIN_VALUE);
        } else {
            Checks.throwUninitialized("searchViewAction");
            throw null;
        }
        SearchView searchView3 = searchViewAction;
        if (searchView3 != null) {
            // Puts back the saved query without submitting it, since the second argument is false.
            searchView3.setQuery(query, false);
            String hint = getString(com.alvatia.shipinfo.R.string.hint);

            hint.getClass();

            SpannableString spannableText = new SpannableString(hint);
            // Shrinks the hint to 60% of normal text size across its whole length; flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableText.setSpan(new RelativeSizeSpan(0.6f), 0, hint.length(), 33);
            SearchView searchView4 = searchViewAction;

            if (searchView4 != null) {
                searchView4.setQueryHint(spannableText);
                int filter = searchState;
                if (filter != 0) {
                    if (filter == 1 || filter == 2) {
                        SearchView searchViewAction5 = searchViewAction;
                        if (searchViewAction5 == null) {
                            Checks.throwUninitialized("searchViewAction");
                            throw null;
                        }
                        // Expanding and then clearing focus leaves the field open but without
                        // focus in it.
                        searchViewAction5.setIconified(false);
                        SearchView searchViewAction6 = searchViewAction;
                        if (searchViewAction6 == null) {
                            Checks.throwUninitialized("searchViewAction");
                            throw null;
                        }
                        searchViewAction6.clearFocus();

                    }

                } else {
                    SearchView searchViewAction4 = searchViewAction;
                    if (searchViewAction4 == null) {
                        Checks.throwUninitialized("searchViewAction");
                        throw null;
                    }
                    searchViewAction4.onActionViewCollapsed();

                }
                SearchView searchViewAction5 = searchViewAction;
                if (searchViewAction5 == null) {
                    Checks.throwUninitialized("searchViewAction");
                    throw null;
                }
                // The handlers are attached only after the query and the expanded or collapsed
                // state are set, so those setup calls run with none of these handlers installed.
                searchViewAction5.setOnQueryTextListener(new QueryTextHandler(17, this));
                SearchView searchViewAction6 = searchViewAction;
                if (searchViewAction6 == null) {
                    Checks.throwUninitialized("searchViewAction");
                    throw null;
                }
                searchViewAction6.setOnCloseListener(new TaggedCallback(17, this));
                SearchView searchViewAction7 = searchViewAction;
                if (searchViewAction7 == null) {
                    Checks.throwUninitialized("searchViewAction");
                    throw null;
                }
                searchViewAction7.setOnSearchClickListener(new SearchClickListener(this, 0));
                MenuItem menuItem2 = this.filterMenuItem;
                if (menuItem2 == null) {
                    Checks.throwUninitialized("filterMenuItem");
                    throw null;
                }
                menuItem2.setOnMenuItemClickListener(
                        new FilterMenuClickListener(this));
                return;
            } else {
                Checks.throwUninitialized("searchViewAction");
                throw null;
            }
        } else {
            Checks.throwUninitialized("searchViewAction");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModelProvider vmProvider = new ViewModelProvider(this);

        // The key uses the same DefaultKey prefix as ViewModelProvider.get(Class), so a lookup by
        // class on this fragment returns the same instance.
        String canonicalName = VesselSearchViewModel.class.getCanonicalName();
        // A null canonical name, as for local and anonymous classes, falls through to the
        // IllegalArgumentException at the end.
        if (canonicalName != null) {

            String vmKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
            VesselSearchViewModel viewModel = vmProvider.get(vmKey, VesselSearchViewModel.class);

            model = viewModel;
            FragmentActivity activity = requireActivity();
            // Created on first use and reused afterwards while the static field stays set.
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(activity, 6);
            }
            QueryBuilder holder = QueryBuilder.instance;
            // The view model gets the database from the shared instance before any browse runs.
            viewModel.queryBuilder = holder.getDatabase();
            VesselListViewModel baseModel = model;
            if (baseModel != null) {
                baseModel.adsHelper = new FleetAdsHelper(requireActivity(), 22);
                VesselSearchViewModel current = model;
                if (current != null) {
                    // The initial list is an unfiltered browse with empty country and region.
                    current.browse("", "");
                    // The timer is created last and receives this fragment.
                    this.timer = new PinCountdownTimer(this);
                    return;
                } else {
                    Checks.throwUninitialized("model");
                    throw null;
                }
            }
            Checks.throwUninitialized("model");
            throw null;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {

        view.getClass();
        super.onViewCreated(view, bundle);
        FilterBarBinding filterBar = this.filterBar;
        filterBar.getClass();
        ((Button) filterBar.countryButton).setOnClickListener(new SearchClickListener(this, 1));
        FilterBarBinding filterBar2 = this.filterBar;
        filterBar2.getClass();
        ((Button) filterBar2.regionButton).setOnClickListener(new SearchClickListener(this, 2));
        FragmentActivity host = getActivity();
        BillingActivity activity;
        // Only a MainActivity host gets its stateTracker observed; the observer is tied to the
        // view lifecycle and stops with the view.
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            MutableLiveData stateTracker = activity.stateTracker;
            LifecycleOwner owner = getViewLifecycleOwner();
            UiEventDispatcher wrapper2 = new UiEventDispatcher(14, this);
            stateTracker.observe(owner, wrapper2);
        }
        Context requireContext = requireContext();
        GestureSource source = new GestureSource(this, requireContext);
        // Attaches an ItemTouchHelper driven by GestureSource to the list, then a scroll listener
        // that gets both the fragment and its root view.
        new ItemTouchHelper(source).attachToRecyclerView(getListView());
        getListView().addOnScrollListener(new ListScrollListener(this, view));
        final Handler handler = new Handler(Looper.getMainLooper());
        // Runs TaskRunnable kind 19 on the main thread 300 ms after the view is created.
        handler.postDelayed(new TaskRunnable(19, this), 300L);
    }

    @Override
    public final VesselSearchViewModel getViewModel() {
        // Same unset-model check as elsewhere: a null model throws instead of being returned.
        VesselSearchViewModel viewModel = this.model;
        if (viewModel != null) {
            return viewModel;
        } else {
            Checks.throwUninitialized("model");
            throw null;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {

        item.getClass();
        // Returns false, so no item is consumed here; the filter item relies on its own click
        // listener set in onCreateMenu.
        return false;
    }
}
