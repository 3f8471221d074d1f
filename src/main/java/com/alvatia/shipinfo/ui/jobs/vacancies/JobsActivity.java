/*
 * Runs the vacancies screen. onCreate inflates jobs_activity and checks its required child views
 * one by one. Once all are present, it gets JobsViewModel, starts its data load, sets the content
 * view, keeps the views it needs, sets up the toolbar, banner and action button, and fills the
 * filter labels from shared preferences. onPostCreate then observes model.items and routes window
 * insets through a listener on the decor view; it depends on model having been set in onCreate.
 * Child fragments call showFilters, which toggles nested scrolling on the swipe layout.
 * popAllFragments empties the back stack, and clicks open a FilterDialog.
 */
package com.alvatia.shipinfo.ui.jobs.vacancies;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.jobs.FilterDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.WeakHashMap;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
import unnamed.ActionBarCompat;
import unnamed.JobsViewModel;
import unnamed.LiveDataObserver;
import unnamed.PopBackStackAction;
import unnamed.FragmentCallback;
import unnamed.FragmentManager;
import unnamed.KClass;
import unnamed.LiveData;
import unnamed.BaseActivity;
import unnamed.ClassNames;
import unnamed.Reflection;
import unnamed.ViewModelChecks;
import unnamed.ViewModelExtensions;
import unnamed.ViewModelFactory;
import unnamed.ViewModelProviderImpl;
import unnamed.ViewModelStore;
import unnamed.CreationExtras;
import unnamed.CoroutineUtils;
import unnamed.ViewModelSupport;
import unnamed.ViewCompat;
import unnamed.InsetsHelper;
import unnamed.WindowInsetsListener;
import unnamed.PreferenceNames;
import unnamed.BindingUtils;
import unnamed.ViewBindings;
*/
import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import unnamed.BannerHost;
import unnamed.CoroutineBuilders;
import unnamed.FragmentCallback;
import unnamed.JobsViewModel;
import unnamed.Logger2;
import unnamed.PrefsNameProvider;
import unnamed.ViewBinder;
import unnamed.WindowInsetsListener;
import unnamed.DataLoadBlock;

/**
 * Acts as the click listener for the floating action button, the one view given it in onCreate.
 */
public final class JobsActivity extends BannerHost implements View.OnClickListener {

    /**
     * The four filter labels are filled in readFilters with the saved names.
     */
    public TextView rankSel;
    public TextView shipSel;
    /**
     * crewSel is bound to the company_sel view, not a view named after crews.
     */
    public TextView crewSel;
    public TextView natSel;
    public ProgressBar progressBar;
    /**
     * Its swipe gesture is switched off in onCreate; showFilters only toggles its nested
     * scrolling.
     */
    public SwipeRefreshLayout nestedScroll;

    public JobsViewModel model;

    /**
     * Both start at 0 and are passed to FilterDialog under "COMP" and "NAT" on each click.
     */
    public int companyId;
    public int natId;
    /**
     * Height given to the banner frame while the banner view is GONE; defaults to 0.
     */
    public int fullHeight;

    public final int interstitialId = R.string.job_interstitial;

    /**
     * -1 marks no saved choice; readFilters replaces a value only when its key exists.
     */
    public int rankId = -1;
    public int vesselTypeId = -1;
    public int crewId = -1;

    /**
     * Stays empty unless the "NAT" preference is present and non-null.
     */
    public String nationality = "";

    @Override
    public final int getInterstitialId() {
        return interstitialId;
    }

    public JobsActivity() {
    }

    /**
     * Expects a Boolean; any other type fails the cast, and null fails when unboxed.
     */
    @Override
    public final void onChanged(final Object arg) {
        onBannerChanged((Boolean) arg);
    }

    /**
     * Example: when the banner view is GONE and fullHeight is 0, the frame collapses to zero
     * height; otherwise it wraps the banner's own height.
     */
    @Override
    public final void onBannerChanged(final boolean value) {
        super.onBannerChanged(value);
        // The check runs after super, so it sees whatever visibility the base class set for this
        // value.
        if (getBannerView().getVisibility() == View.GONE) {
            final View view = getBannerFrame();
            final ViewGroup.LayoutParams layoutParams = getBannerFrame().getLayoutParams();
            layoutParams.height = fullHeight;
            // Assigning the params again makes the view request a new layout; editing the height
            // field alone would not.
            view.setLayoutParams(layoutParams);
        } else {
            final View view = getBannerFrame();
            final ViewGroup.LayoutParams layoutParams = getBannerFrame().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void showFilters(final boolean isVisible) {
        super.showFilters(isVisible);

        // Visible filters turn nested scrolling off, and hiding them turns it back on, so the two
        // states are always opposite.
        nestedScroll.setNestedScrollingEnabled(!isVisible);
    }

    public final void popAllFragments() {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        final ArrayList backStack = getSupportFragmentManager().backStack;
        // A null back stack counts as empty, so nothing is popped.
        int iVal = backStack != null ? backStack.size() : 0;
        // The count is taken once, because the queued pops have not run yet while this loop
        // executes. Null name and id -1 pop one top entry per action.
        while (iVal > 0) {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.enqueueAction(new PopBackStackAction(fragmentManager, null, -1, 0), false);
            iVal--;
        }
*/
        // Each pop takes the top entry, so the filter pages go and the job list shows again.
        for (int n = getSupportFragmentManager().getBackStackEntryCount(); n > 0; n--) {
            // popBackStack only queues a pop, so the count is read once at the start and one pop
            // is queued per entry; with 3 entries, 3 pops are queued and each removes the then-top
            // entry.
            getSupportFragmentManager().popBackStack();
        }
    }

    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(final View view) {
        // A fresh dialog and arguments Bundle are made on every click, carrying the current
        // companyId and natId.
        final FilterDialog dialog = new FilterDialog();
        final Bundle bundle = new Bundle();
        bundle.putInt("COMP", companyId);
        bundle.putInt("NAT", natId);
        dialog.setArguments(bundle);
        // Shown with a null tag, so repeated clicks can stack several dialogs.
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; this root later becomes the activity's content view.
        final View root = getLayoutInflater().inflate(R.layout.jobs_activity, null, false);
        // missingId is moved forward before each lookup, so if, for example, action_btn and
        // ad_container exist but app_bar does not, the report below names app_bar.
        int missingId = R.id.action_btn;
        final View fab = (FloatingActionButton) ViewBinder.findChildViewById(root, R.id.action_btn);
        if (fab != null) {
            missingId = R.id.ad_container;
            final LinearLayout ads = (LinearLayout) ViewBinder.findChildViewById(root, R.id.ad_container);
            if (ads != null) {
                missingId = R.id.app_bar;
                final AppBarLayout bar = (AppBarLayout) ViewBinder.findChildViewById(root, R.id.app_bar);
                if (bar != null) {
                    missingId = R.id.company_sel;
                    final TextView companySel = (TextView) ViewBinder.findChildViewById(root, R.id.company_sel);
                    if (companySel != null) {
                        missingId = R.id.frag_place;
                        // frag_place is only checked for presence; no reference to it is kept.
                        if ((FragmentContainerView) ViewBinder.findChildViewById(root, R.id.frag_place) != null) {
                            missingId = R.id.job_progress;
                            final ProgressBar jobProgress =
                                    (ProgressBar) ViewBinder.findChildViewById(root, R.id.job_progress);
                            if (jobProgress != null) {
                                missingId = R.id.job_toolbar;
                                final Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(root, R.id.job_toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.nat_sel;
                                    final TextView natView = (TextView) ViewBinder.findChildViewById(root, R.id.nat_sel);
                                    if (natView != null) {
                                        missingId = R.id.nested_scroll;
                                        final SwipeRefreshLayout scroll = (SwipeRefreshLayout) ViewBinder
                                                .findChildViewById(root, R.id.nested_scroll);
                                        if (scroll != null) {
                                            missingId = R.id.rank_sel;
                                            final TextView rankView = (TextView) ViewBinder
                                                    .findChildViewById(root, R.id.rank_sel);
                                            if (rankView != null) {
                                                missingId = R.id.ship_image;
                                                // ship_image, like frag_place, is only checked for
                                                // presence.
                                                if ((ImageView) ViewBinder.findChildViewById(root, R.id.ship_image)
                                                        != null) {
                                                    missingId = R.id.ship_sel;
                                                    final TextView shipView = (TextView) ViewBinder
                                                            .findChildViewById(root, R.id.ship_sel);
                                                    if (shipView != null) {
                                                        missingId = R.id.toolbar_layout;
                                                        if ((CollapsingToolbarLayout) ViewBinder.findChildViewById(root,
                                                                R.id.toolbar_layout) != null) {
                                                            // The cast requires jobs_activity's root element to
                                                            // be a LinearLayout.
                                                            final LinearLayout content = (LinearLayout) root;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
                                                            // Same lookup ViewModelProvider performs for its default key
                                                            final ViewModelStore store = getViewModelStore();
                                                            final ViewModelFactory factory =
                                                                    ViewModelSupport.defaultFactory(this);
                                                            final CreationExtras extras =
                                                                    ViewModelSupport.defaultExtras(this);
                                                            final ViewModelProviderImpl provider =
                                                                    new ViewModelProviderImpl(store, factory, extras);
                                                            final KClass modelClass =
                                                                    Reflection.getOrCreateKotlinClass(JobsViewModel.class);
                                                            final String className = ClassNames.canonicalName(modelClass);
                                                            // Returning here skips setContentView, and model
                                                            // stays null.
                                                            if (className == null) {
                                                                ViewModelChecks.fail(
                                                                        "Local and anonymous classes can not be ViewModels");
                                                                return;
                                                            }
                                                            // The default key is shared with ViewModelProvider,
                                                            // so after a configuration change the same instance
                                                            // returns.
                                                            final JobsViewModel jobsModel = (JobsViewModel) provider.get(
                                                                    modelClass,
                                                                    "androidx.lifecycle.ViewModelProvider.DefaultKey:"
                                                                            .concat(className));
                                                            model = jobsModel;
*/
                                                            final JobsViewModel jobsModel =
                                                                    new ViewModelProvider(this).get(JobsViewModel.class);
                                                            // model must be set here, because onPostCreate reads
                                                            // model.items right after onCreate returns.
                                                            model = jobsModel;
                                                            // The load starts in viewModelScope before the
                                                            // content is shown and is cancelled only when the
                                                            // ViewModel is cleared.
                                                            CoroutineBuilders.launch(
                                                                    ViewModelKt.getViewModelScope(jobsModel), null,
                                                                    new DataLoadBlock(jobsModel, null, (byte) 4), 3);

                                                            // prepareLayout is called before the content view is
                                                            // set; moving it after setContentView changes that
                                                            // order.
                                                            prepareLayout();
                                                            setContentView(content);

                                                            rankSel = rankView;
                                                            shipSel = shipView;
                                                            crewSel = companySel;
                                                            natSel = natView;

                                                            // adContainer and appbar are fields of the base
                                                            // class, filled here with this layout's views.
                                                            adContainer = ads;
                                                            appbar = bar;
                                                            progressBar = jobProgress;

                                                            // The toolbar must be installed before
                                                            // getSupportActionBar can return a non-null bar
                                                            // below.
                                                            setSupportActionBar(toolbar);

                                                            final ActionBar actionBar = getSupportActionBar();
                                                            if (actionBar != null) {
                                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                                            }

                                                            nestedScroll = scroll;
                                                            // Keeps the reference that showFilters uses; the
                                                            // swipe-to-refresh gesture itself stays disabled.
                                                            scroll.setEnabled(false);

                                                            setTitle(getString(R.string.vacancy));

                                                            // The banner is loaded with the id from
                                                            // R.string.admob_job_banner.
                                                            loadBanner(R.string.admob_job_banner);

                                                            final ActionBar ab = getSupportActionBar();
                                                            if (ab != null) {
                                                                ab.setDisplayHomeAsUpEnabled(true);
                                                            }

                                                            // Clicks on the action button go to onClick, which
                                                            // opens the filter dialog.
                                                            fab.setOnClickListener(this);

                                                            // Runs last, because it writes to the label fields
                                                            // assigned above.
                                                            readFilters();
                                                            // Returning here on success skips the missing-view
                                                            // report below.
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views was missing; the message carries that view's
        // resource name.
        Logger2.throwMissingView("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Copies the saved filter ids into the fields and writes a label for each filter. A missing
     * key leaves the field's default in place: -1 for the ids and "" for nationality. Labels fall
     * back to R.string.any2 for rank and vessel type and R.string.any1 for company and
     * nationality.
     */
    private void readFilters() {
        final SharedPreferences preferences =
                getSharedPreferences(PrefsNameProvider.getPrefsName(this), Context.MODE_PRIVATE);

        if (preferences.contains("RANK")) {
            rankId = preferences.getInt("RANK", -1);
        }

        if (preferences.contains("VT")){
            vesselTypeId = preferences.getInt("VT", -1);
        }

        if (preferences.contains("CR")) {
            crewId = preferences.getInt("CR", -1);
        }

        if (preferences.contains("NAT")) {
            // The null check keeps nationality non-null even if getString yields null.
            final String storedNat = preferences.getString("NAT", "");
            nationality = storedNat != null ? storedNat : "";
        }

        // Starts from the fallback text and switches to the saved name only when a non-null one is
        // stored.
        String rank = getString(R.string.any2);
        if (preferences.contains("RANK_NAME")) {
            final String storedRank = preferences.getString("RANK_NAME", rank);
            if (storedRank != null) {
                rank = storedRank;
            }
        }

        String vt = getString(R.string.any2);
        if (preferences.contains("VT_NAME")) {
            final String storedVt = preferences.getString("VT_NAME", vt);
            if (storedVt != null) {
                vt = storedVt;
            }
        }

        String crew = getString(R.string.any1);
        if (preferences.contains("CR_NAME")) {
            final String storedCrew = preferences.getString("CR_NAME", crew);
            if (storedCrew != null) {
                crew = storedCrew;
            }
        }

        String nat = getString(R.string.any1);
        if (preferences.contains("NAT_NAME")) {
            String val05 = preferences.getString("NAT_NAME", crew);
            nat = val05 != null ? val05 : nat;
        }

        // Each label template receives its chosen name as its only format argument.
        rankSel.setText(String.format(getString(R.string.filter1), rank));

        shipSel.setText(String.format(getString(R.string.filter2), vt));

        crewSel.setText(String.format(getString(R.string.filter3), crew));

        natSel.setText(String.format(getString(R.string.filter4), nat));
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Observed with the activity as lifecycle owner, so updates arrive only while the activity
        // is at least started.
        final LiveData items = model.items;
        items.observe(this, new FragmentCallback(this, (byte) 7));

        final View decorView = getWindow().getDecorView();
        // Built with this activity and tag 11, then set on the decor view so the whole window's
        // insets pass through it.
        final WindowInsetsListener insetsListener = new WindowInsetsListener(this, (byte) 11);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        final WeakHashMap viewMap = ViewCompat.viewMap;
        // Window insets for the whole window are routed through this listener on the decor view.
        InsetsHelper.setListener(decorView, insetsListener);
*/
        // Window insets for the whole window are routed through this listener on the decor view.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, insetsListener);
    }
}
