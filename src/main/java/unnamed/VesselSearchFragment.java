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

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.home.HomeFragment;

/**
 * Holds the query, country and region filters. With a non-blank query, runSearch searches; with a
 * blank one it browses.
 */
public final class VesselSearchFragment extends BaseVesselListFragment implements v11 {
    public MenuItem filterMenuItem;
    public VesselSearchViewModel model;
    public PinCountdownTimer timer;
    public ListItemModel country;
    public SearchView searchViewAction;
    /**
     * 0 collapses the search view when the menu is built; 1 or 2 expand it without focus. Other
     * values leave it unchanged.
     */
    public int searchState = 1;
    public String query = "";
    public String region = "";

    /**
     * A missing country is sent as "". A blank query browses with the current filters; any other
     * query searches with them.
     */
    public final void runSearch() {
        dismissSnackbar();
        ListItemModel listItemModel = this.country;
        String countryCode;
        if (listItemModel != null) {
            countryCode = listItemModel.code;
        } else {
            countryCode = "";
        }
        boolean blank = fx1.V(this.query);
        VesselSearchViewModel viewModel = this.model;
        if (!blank) {
            // model is assigned in Y, and every access throws if Y has not run.
            if (viewModel == null) {
                rp0.a0("model");
                throw null;
            }
            viewModel.search(this.query, countryCode, this.region);
            return;
        }
        if (viewModel == null) {
            rp0.a0("model");
            throw null;
        }
        viewModel.browse(countryCode, this.region);
    }

    /**
     * Does nothing unless the host is MainActivity, it has a home fragment, and that fragment's
     * snackbar is currently shown.
     */
    public final void dismissSnackbar() {
        MainActivity activity;
        ud0 host = E();
        if (host instanceof
                MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        if (activity != null) {
            HomeFragment homeFragment = activity.findHomeFragment();
            if (homeFragment != null) {
                pu1 snackbar = homeFragment.snackbar;
                if (snackbar != null && snackbar.f()) {
                    sf snackBarManager = homeFragment.snackbar;
                    if (snackBarManager != null) {
                        snackBarManager.a(3);
                    }
                }
            }
        }
    }

    @Override
    public final void g0() {
        T = true;
        if (!fx1.V(this.query)) {
            return;
        }
        VesselSearchViewModel viewModel = this.model;
        if (viewModel != null) {
            ListItemModel listItemModel = this.country;
            String s1 = "";
            if (listItemModel != null) {
                s1 = listItemModel.code;
            }
            viewModel.browse(s1, this.region);
            return;
        }
        rp0.a0("model");
        throw null;
    }

    /**
     * Each button is shown only for a filter that is set. When both are hidden the bar collapses,
     * otherwise it expands.
     */
    public final void updateFilterBar() {
        FilterBarBinding a = this.binding;
        a.getClass();
        Button vExpandSearchRegion = (Button) a.regionButton;
        Button vExpandSearchCountry = (Button) a.countryButton;
        ListItemModel listItemModel = this.country;
        if (listItemModel == null) {
            vExpandSearchCountry.setVisibility(8);
        } else {
            String code = listItemModel.code;
            // shift both letters into the regional indicator range to build a flag emoji
            int first = Character.codePointAt(code, 0) + 127397;
            int second = Character.codePointAt(code, 1) + 127397;
            String s = new String(Character.toChars(first));
            String flag = s.concat(new String(Character.toChars(second)));
            String label = flag + " " + this.country.name;
            vExpandSearchCountry.setVisibility(0);
            vExpandSearchCountry.setText(label);
        }
        if (fx1.V(this.region)) {
            vExpandSearchRegion.setVisibility(8);
        } else {
            vExpandSearchRegion.setVisibility(0);
            vExpandSearchRegion.setText(this.region);
        }
        // 0 is View.VISIBLE and 8 is View.GONE.
        if (vExpandSearchCountry.getVisibility() != 0 && vExpandSearchRegion.getVisibility() != 0) {
            FilterBarBinding a3 = this.binding;
            a3.getClass();
            ConstraintLayout filterBar = (ConstraintLayout) a3.filterBar;

            // The fade and the height animation both run for 300 ms, from the bar's current height
            // down to 0.
            filterBar.animate().alpha(0.0f).setDuration(300L).start();
            ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(new int[]{filterBar.getHeight(), 0});
            valueAnimatorOfInt.addUpdateListener(new LayoutHeightUpdater(this, 1));
            valueAnimatorOfInt.setDuration(300L);
            valueAnimatorOfInt.start();
            valueAnimatorOfInt.addListener(new AnimationEndHandler(1, this));
            return;
        }
        FilterBarBinding a2 = this.binding;
        a2.getClass();
        ConstraintLayout filterBar = (ConstraintLayout) a2.filterBar;

        filterBar.setVisibility(0);
        // Starting from alpha 0 and height 0 lets the bar grow from nothing.
        filterBar.setAlpha(0.0f);
        filterBar.getLayoutParams().height = 0;
        filterBar.requestLayout();
        filterBar.animate().alpha(1.0f).setDuration(300L).start();
        filterBar.measure(-2, -2);
        // The measured height is where the expand animation ends.
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(new int[]{0, filterBar.getMeasuredHeight()});
        valueAnimatorOfInt.addUpdateListener(new LayoutHeightUpdater(this, 0));
        valueAnimatorOfInt.setDuration(300L);
        valueAnimatorOfInt.start();
    }

    @Override
    public final View Z(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        p0().c(this, O());
        return super.Z(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void w(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        menuInflater.inflate(com.alvatia.shipinfo.R.menu.search_menu, menu);
        MenuItem found = menu.findItem(com.alvatia.shipinfo.R.id.action_filter);
        found.getClass();
        filterMenuItem = found;
        MenuItem searchItem = menu.findItem(com.alvatia.shipinfo.R.id.action_search);
        View actionView = searchItem.getActionView();
        actionView.getClass();
        this.searchViewAction = (SearchView) actionView;
        DisplayMetrics displayMetrics = L().getDisplayMetrics();

        int screenWidth = (int) (displayMetrics.widthPixels * 0.7);

        SearchView searchView = searchViewAction;
        if (searchView != null) {
            searchView.setMaxWidth(screenWidth);
        } else {
            rp0.a0("searchViewAction");
            throw null;
        }
        SearchView searchView2 = searchViewAction;
        if (searchView2 != null) {
            searchView2.setImeOptions(Integer.MIN_VALUE);
        } else {
            rp0.a0("searchViewAction");
            throw null;
        }
        SearchView searchView3 = searchViewAction;
        if (searchView3 != null) {
            searchView3.r(query);
            String hint = M(com.alvatia.shipinfo.R.string.hint);

            hint.getClass();

            SpannableString spannableText = new SpannableString(hint);
            // The hint is drawn at 60% size; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableText.setSpan(new RelativeSizeSpan(0.6f), 0, hint.length(), 33);
            SearchView searchView4 = searchViewAction;

            if (searchView4 != null) {
                searchView4.setQueryHint(spannableText);
                int filter = searchState;
                // States 1 and 2 expand the view but clear focus, so it is not focused on entry.
                if (filter != 0) {
                    if (filter == 1 || filter == 2) {
                        SearchView searchViewAction5 = searchViewAction;
                        if (searchViewAction5 == null) {
                            rp0.a0("searchViewAction");
                            throw null;
                        }
                        searchViewAction5.setIconified(false);
                        SearchView searchViewAction6 = searchViewAction;
                        if (searchViewAction6 == null) {
                            rp0.a0("searchViewAction");
                            throw null;
                        }
                        searchViewAction6.clearFocus();

                    }

                } else {
                    SearchView searchViewAction4 = searchViewAction;
                    if (searchViewAction4 == null) {
                        rp0.a0("searchViewAction");
                        throw null;
                    }
                    searchViewAction4.onActionViewCollapsed();

                }
                SearchView searchViewAction5 = searchViewAction;
                if (searchViewAction5 == null) {
                    rp0.a0("searchViewAction");
                    throw null;
                }
                searchViewAction5.setOnQueryTextListener(new QueryTextHandler(17, this));
                SearchView searchViewAction6 = searchViewAction;
                if (searchViewAction6 == null) {
                    rp0.a0("searchViewAction");
                    throw null;
                }
                searchViewAction6.setOnCloseListener(new TaggedCallback(17, this));
                SearchView searchViewAction7 = searchViewAction;
                if (searchViewAction7 == null) {
                    rp0.a0("searchViewAction");
                    throw null;
                }
                searchViewAction7.setOnSearchClickListener(new SearchClickListener(this, 0));
                MenuItem menuItem2 = this.filterMenuItem;
                if (menuItem2 == null) {
                    rp0.a0("filterMenuItem");
                    throw null;
                }
                menuItem2.setOnMenuItemClickListener(
                        new FilterMenuClickListener(this));
                return;
            } else {
                rp0.a0("searchViewAction");
                throw null;
            }
        } else {
            rp0.a0("searchViewAction");
            throw null;
        }
    }

    @Override
    public final void Y(Bundle bundle) {
        super.Y(bundle);
        sa2 storeOwner = l();
        qa2 factory = H();
        xr1 vmProvider = p70.d(factory, storeOwner, factory, f());

        km clazz = mj1.a(VesselSearchViewModel.class);
        String canonicalName = oi0.b(clazz);
        // The canonical name is null only for local or anonymous classes, which cannot be
        // ViewModels.
        if (canonicalName != null) {

            String vmKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName);
            VesselSearchViewModel viewModel = (VesselSearchViewModel) vmProvider.k(clazz, vmKey);

            model = viewModel;
            ud0 activity = p0();
            // Created on first use with the current activity and reused afterwards.
            if (QueryBuilderHolder.instance == null) {
                QueryBuilderHolder.instance = new QueryBuilderHolder(activity, 6);
            }
            QueryBuilderHolder holder = QueryBuilderHolder.instance;
            viewModel.queryBuilder = holder.getQueryBuilder();
            BaseSearchViewModel baseModel = model;
            if (baseModel != null) {
                baseModel.adsHelper = new FleetAdsHelper(p0(), 22);
                VesselSearchViewModel current = model;
                if (current != null) {
                    // The first load browses with no country and no region.
                    current.browse("", "");
                    this.timer = new PinCountdownTimer(this);
                    return;
                } else {
                    rp0.a0("model");
                    throw null;
                }
            }
            rp0.a0("model");
            throw null;
        }
        o1.g("Local and anonymous classes can not be ViewModels");
        return;
    }

    @Override
    public final void l0(View view, Bundle bundle) {

        // The getClass() calls on parameters act as null checks.
        view.getClass();
        super.l0(view, bundle);
        FilterBarBinding filterBar = this.binding;
        filterBar.getClass();
        ((Button) filterBar.countryButton).setOnClickListener(new SearchClickListener(this, 1));
        FilterBarBinding filterBar2 = this.binding;
        filterBar2.getClass();
        ((Button) filterBar2.regionButton).setOnClickListener(new SearchClickListener(this, 2));
        ud0 host = E();
        BaseActivity activity;
        if (host instanceof MainActivity) {
            activity = (MainActivity) host;
        } else {
            activity = null;
        }
        // The state observer is attached only when the host is MainActivity.
        if (activity != null) {
            r31 stateTracker = activity.stateTracker;
            cf0 owner = O();
            LifecycleWrapper2 wrapper2 = new LifecycleWrapper2(14, this);
            stateTracker.e(owner, new ObserverAdapter(wrapper2, 15));
        }
        Context requireContext = r0();
        GestureSource source = new GestureSource(this, requireContext);
        new iq0(source).i(getRecyclerView());
        getRecyclerView().j(new ListScrollListener(this, view));
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper and run 300 ms after view setup.
        handler.postDelayed(new TaskRunnable(19, this), 300L);
    }

    @Override
    public final VesselSearchViewModel getModel() {
        VesselSearchViewModel viewModel = this.model;
        if (viewModel != null) {
            return viewModel;
        } else {
            rp0.a0("model");
            throw null;
        }
    }

    @Override
    public final boolean c(MenuItem item) {
        item.getClass();
        // Returns false, so this menu item click is not consumed here.
        return false;
    }
}
