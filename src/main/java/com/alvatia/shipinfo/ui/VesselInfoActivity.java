/*
 * Shows one vessel, keyed by the IMO number from the launching intent. onCreate looks up the
 * vessel's name and the getMmsi id in the shared QueryBuilder database, binds the layout views and
 * connects the bottom navigation to the nav host. It then starts the ship picture load through
 * PicViewModel and observes that model's state for the rest of the activity's life. Review editor,
 * compliance and report pages are added over the nav host container by tag, and the up button
 * removes the schedule map or review editor before falling back to normal navigation. Share and
 * the host action go to whichever page is current, and applyTitle keeps currentTitle in step with
 * the toolbar so it can be restored and reused.
 */
package com.alvatia.shipinfo.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.brief.ExplorerFragment;
import com.alvatia.shipinfo.ui.report.ReportFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.Dispatchers;
import unnamed.SelectionEvent;
import unnamed.QueryBuilder;
import unnamed.Logger2;
import com.alvatia.shipinfo.ui.reviews.UserReviewFragment;
import unnamed.StringUtils;
import unnamed.VesselInfoBinding;
import unnamed.CoroutineBuilders;
import unnamed.LoadPictureCoroutine;
import unnamed.PicViewModel;
import unnamed.BillingLifecycle;
import unnamed.UiEventDispatcher;
import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.DefaultDispatcher;
import unnamed.SnackbarHost;
import unnamed.Checks;
import unnamed.NavDestinationListener;
import unnamed.ViewBinder;
import unnamed.ShareClickListener;
import com.alvatia.shipinfo.commercial.CongratDialog;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import unnamed.Accumulator;
import unnamed.CachedPosition;
import com.alvatia.shipinfo.ui.brief.ComplianceFragment;
import unnamed.InfoDataType;
import unnamed.ScheduleFragmentPresenter;
import unnamed.ShipInfoLoader;

public final class VesselInfoActivity extends SnackbarHost {

    /**
     * popScheduleMap finds the schedule map page by this tag; it is an instance field, unlike the
     * other tags.
     */
    public final String SCHEDULE_MAP_TAG = "SCHEDULE_MAP";
    private static final String TAG = "Ship Info";

    /**
     * Tag of the user review page; openEditFragment adds under it and popEditFragment finds it by
     * it.
     */
    private static final String DIALOG_FRAGMENT_TAG = "EDIT";
    private static final String COMPLIANCE_FRAGMENT_TAG = "COMPLIANCE";
    private static final String REPORT_FRAGMENT_TAG = "REPORT";
    public static final int UNSET_VALUE = 0;

    public final int interstitialTitleRes = R.string.vessel_activity_interstitial;
    public final int bannerTitleRes = R.string.second_page_banner;

    /**
     * Read from the "IMO" extra in onCreate and used for every database lookup, the picture
     * directory and the report.
     */
    public long imo;
    /**
     * Holds 0 when the database has a blank id for this IMO, otherwise the parsed number.
     */
    public long parsedId;
    public CachedPosition cachedPosition;
    public boolean isPaused;
    public String pendingText;
    public boolean isReady;
    /**
     * Last title given to applyTitle; popScheduleMap restores it and openReport sends it as the
     * ship name.
     */
    public String currentTitle = "";
    public PicViewModel picViewModel;
    /**
     * Gates onPageChanged: while false, page changes leave the highlight bar as it is.
     */
    public boolean isBottomNavEnabled;
    public ImageView shipImage;
    public VesselInfoBinding binding;
    /** The server the review editor sends to. */
    public Accumulator repository;

    @Override
    public void onPageChanged(int position) {
        if (isBottomNavEnabled) {
            // Only page position 1 shows the bar; any other position hides it with INVISIBLE, so
            // the layout keeps its space.
            binding.highlightBar.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void forwardToCurrentFragment() {
        // Does nothing unless the current page is a ScheduleFragmentPresenter.
        Fragment frag = getCurrentFragment();
        if (frag instanceof ScheduleFragmentPresenter) {
            ((ScheduleFragmentPresenter) frag).handleHostAction();
        }
    }

    @Override
    public void share() {
        // Sharing only acts on an ExplorerFragment page; its view model is cast to ShipInfoLoader,
        // so any other model type throws ClassCastException.
        Fragment frag = getCurrentFragment();
        if (frag instanceof ExplorerFragment) {
            ShipInfoLoader writer = (ShipInfoLoader) ((ExplorerFragment) frag).getViewModel();
            List<String> parts = new ArrayList<>();
            SelectionEvent[] lines = (SelectionEvent[]) writer.items.getValue();
            if (lines != null) {
                for (SelectionEvent line : lines) {
                    // Header rows and rows with an empty value are skipped; a row titled "Flag"
                    // with value "Panama" becomes the line "Flag: Panama".
                    if (!line.isHeader && line.value.length() > 0) {
                        parts.add(line.title + ": " + line.value);
                    }
                }
            }
            // The credit lines are appended only when at least one row was kept, so a page of only
            // headers shares no credit.
            if (!parts.isEmpty()) {
                parts.add("\nCreated by Ship Info");
                parts.add("https://vessel-app.example/");
            }
            String shareText = ListUtils.joinToString(parts, "\n", null, null, null, 62);
            ShareDialogFragment dialog = new ShareDialogFragment();
            // The listener carries the finished text and receives the choice the user makes in the
            // dialog.
            dialog.shareListener = new ShareClickListener(this, shareText);
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    public static final class ShareDialogFragment extends DialogFragment {

        /**
         * Must be set before the dialog is shown, since onCreateDialog hands it to the item list
         * as is.
         */
        public ShareClickListener shareListener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.share);
            builder.setIcon(android.R.drawable.ic_menu_share);
            ShareClickListener shareListener = this.shareListener;
            // Each entry of R.array.share_type becomes a list item, and a tap on one goes to
            // shareListener.
            builder.setItems(R.array.share_type, shareListener);
            AlertDialog dialog = builder.create();
            return dialog;
        }
    }

    public void openEditFragment(long id, long recordId) {
        Log.d(TAG, "User id: " + id);
        // An id of -1 opens nothing; it is still logged above.
        if (id == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("record", recordId);
        bundle.putLong("user", id);
        Fragment messageFragment = new UserReviewFragment();
        messageFragment.setArguments(bundle);
        FragmentManager transaction = getSupportFragmentManager();
        FragmentTransaction BackStackManager = transaction.beginTransaction();
        // Added over the current page without a back stack entry, so Back does not remove it;
        // popEditFragment does, by tag.
        BackStackManager.add(R.id.nav_host_fragment_activity_vessel_info, messageFragment, DIALOG_FRAGMENT_TAG);
        BackStackManager.commit();
    }

    /**
     * Returns true when no review page was present and false when it removed one;
     * onSupportNavigateUp depends on this meaning.
     */
    public boolean popEditFragment() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG);
        if (dialog != null) {
            FragmentManager transaction = getSupportFragmentManager();

            FragmentTransaction BackStackManager = transaction.beginTransaction();
            BackStackManager.remove(dialog);
            BackStackManager.commit();
            return false;
        }
        return true;
    }

    public void loadShipPicture() {
        PicViewModel model = picViewModel;
        if (model == null) {
            // picViewModel must be set first; onCreate assigns it before calling here.
            Checks.throwUninitialized("picModel");
            throw null;
        }
        String path = AppUtils.getScheduleDirectory(this, imo);
        // The schedule directory for this IMO is prepared before the coroutine receives its path.
        AppUtils.ensureDirectoryWithNoMedia(path);
        // imo and parsedId are copied to locals, so the coroutine gets the values current at
        // launch.
        long imo = this.imo;
        long id = this.parsedId;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
        CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
        // Runs in the view model's scope on the default dispatcher, so the work is tied to the
        // view model and not to this activity instance.
        CoroutineBuilders.launch(viewModelScope,
                DefaultDispatcher.instance, new LoadPictureCoroutine(model, path, screenWidth, this, imo, id, null), 2);
    }

    public void showCompliance(InfoDataType info) {
        ComplianceFragment complianceFragment = new ComplianceFragment(info);
        FragmentManager transaction = getSupportFragmentManager();
        FragmentTransaction BackStackManager = transaction.beginTransaction();
        // Added over the current page with a back stack entry, so Back removes it with no extra
        // code.
        BackStackManager.add(R.id.nav_host_fragment_activity_vessel_info,
                complianceFragment, COMPLIANCE_FRAGMENT_TAG);
        BackStackManager.addToBackStack(COMPLIANCE_FRAGMENT_TAG);
        BackStackManager.commit();
    }

    /**
     * Report incorrect data of this vessel: the report form goes over the pages with its own back
     * stack entry, as the compliance page does, and names this vessel.
     */
    public void openReport() {
        ReportFragment report = new ReportFragment();
        report.shipId = imo;
        report.shipName = currentTitle;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.nav_host_fragment_activity_vessel_info, report, REPORT_FRAGMENT_TAG)
                .addToBackStack(REPORT_FRAGMENT_TAG)
                .commit();
    }

    /** The toolbar: share, report incorrect data, then the items of the page shown. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, R.id.report, Menu.NONE, R.string.report);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than report go to SnackbarHost.
        if (item.getItemId() != R.id.report) return super.onOptionsItemSelected(item);
        openReport();
        return true;
    }

    public boolean popScheduleMap() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(SCHEDULE_MAP_TAG);
        // When the map is present it is removed and the title and pull-to-refresh are put back;
        // returns false when there was no map.
        if (dialog != null) {
            FragmentManager transaction = getSupportFragmentManager();
            FragmentTransaction BackStackManager = transaction.beginTransaction();
            BackStackManager.remove(dialog);
            BackStackManager.commit();
            // Reapplies currentTitle to both the window and the collapsing toolbar.
            applyTitle(currentTitle);
            getRefreshLayout().setEnabled(true);
            return true;
        }
        return false;
    }

    public void applyTitle(String title) {
        setTitle(title);
        ((CollapsingToolbarLayout) binding.toolbarLayout).setTitle(title);
        // Stored so later pages can restore or reuse the title.
        currentTitle = title;
    }

    @Override
    public int getInterstitialRes() {
        return interstitialTitleRes;
    }

    @Override
    public int getBannerRes() {
        return bannerTitleRes;
    }

    @Override
    public boolean onSupportNavigateUp() {
        beforeNavigateUp();
        clearPendingActions();
        // The schedule map is closed first; if one was removed, navigation stops here and returns
        // false.
        if (popScheduleMap()) {
            return false;
        }
        // Normal up navigation runs only when no review page was open; if one was removed, that
        // removal is the whole action.
        if (popEditFragment()) {
            super.onSupportNavigateUp();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new Accumulator();
        initWindow();
        final Bundle bundle = getIntent().getExtras();
        // The extras bundle is read without a null check, so the launching intent must carry
        // "IMO".
        imo = bundle.getLong("IMO");
        // The shared QueryBuilder is created on first use and reused after that.
        if (QueryBuilder.instance == null) {
            QueryBuilder.instance = new QueryBuilder(this, 6);
        }
        QueryBuilder bHelper = QueryBuilder.instance;
        String id = bHelper.getDatabase().getMmsi(imo);
        // A blank id gives 0; otherwise Long.parseLong throws NumberFormatException on a
        // non-numeric id.
        parsedId = StringUtils.isBlank(id) ? 0 : Long.parseLong(id);
        if (bundle.containsKey("ADS") && bundle.getInt("ADS") == 1) {
            Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.FALSE);
        }

        View inflated = getLayoutInflater().inflate(R.layout.activity_vessel_info, null, false);
        int missingId;
        // Views are looked up in order; the first missing one aborts the binding.
        findViews:
        {
            // missingId is set before each lookup, so after a break it names the view that was not
            // found.
            missingId = R.id.action_btn;
            FloatingActionButton actionBtn = (FloatingActionButton) ViewBinder.findChildViewById(inflated, missingId);
            if (actionBtn == null) {
                break findViews;
            }
            missingId = R.id.ad_container;
            LinearLayout adContainerView = (LinearLayout) ViewBinder.findChildViewById(inflated, missingId);
            if (adContainerView == null) {
                break findViews;
            }
            missingId = R.id.app_bar;
            AppBarLayout appBarView = (AppBarLayout) ViewBinder.findChildViewById(inflated, missingId);
            if (appBarView == null) {
                break findViews;
            }
            missingId = R.id.bottom_nav_view;
            BottomNavigationView bottomNavView = (BottomNavigationView) ViewBinder.findChildViewById(inflated, missingId);
            if (bottomNavView == null) {
                break findViews;
            }
            missingId = R.id.detail_toolbar;
            Toolbar toolbar = (Toolbar) ViewBinder.findChildViewById(inflated, missingId);
            if (toolbar == null) {
                break findViews;
            }
            missingId = R.id.highlight_bar;
            View highlightBar = ViewBinder.findChildViewById(inflated, missingId);
            if (highlightBar == null) {
                break findViews;
            }
            missingId = R.id.item_detail_container;
            SwipeRefreshLayout detailContainer = (SwipeRefreshLayout) ViewBinder.findChildViewById(inflated, missingId);
            if (detailContainer == null) {
                break findViews;
            }
            missingId = R.id.ship_image;
            ImageView shipImageView = (ImageView) ViewBinder.findChildViewById(inflated, missingId);
            if (shipImageView == null) {
                break findViews;
            }
            missingId = R.id.snack_placeholder;
            CoordinatorLayout snackView = (CoordinatorLayout) ViewBinder.findChildViewById(inflated, missingId);
            if (snackView == null) {
                break findViews;
            }
            missingId = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBinder.findChildViewById(inflated, missingId);
            if (toolbarLayout == null) {
                break findViews;
            }
            // Reached only when all ten views were found.
            binding = new VesselInfoBinding((LinearLayout) inflated, actionBtn, adContainerView, appBarView,
                    bottomNavView, toolbar, highlightBar, detailContainer, shipImageView, snackView, toolbarLayout);
            if (QueryBuilder.instance == null) {
                QueryBuilder.instance = new QueryBuilder(this, 6);
            }
            QueryBuilder helper = QueryBuilder.instance;
            String query = helper.getDatabase().getShipName(imo);
            // The title is set before setContentView; applyTitle needs binding, which is already
            // assigned.
            applyTitle(query);
            setContentView((LinearLayout) binding.root);
            // adContainer, appBar, refreshLayout, actionButton and snackPlaceholder are not
            // declared in this class, so they are fields of SnackbarHost.
            adContainer = (LinearLayout) binding.adContainer;
            Toolbar detailToolbar = (Toolbar) binding.detailToolbar;
            appBar = (AppBarLayout) binding.appBar;
            refreshLayout = (SwipeRefreshLayout) binding.itemDetailContainer;
            setSupportActionBar(detailToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            BottomNavigationView bottomNav = (BottomNavigationView) binding.bottomNavView;
            NavController navController =
                    ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_vessel_info)).getNavController();
            NavigationUI.setupWithNavController(bottomNav, navController);
            // The listener is created with this activity and reports each destination change of
            // the bottom navigation to it.
            navController.addOnDestinationChangedListener(new NavDestinationListener(this));
            actionButton = (FloatingActionButton) binding.actionBtn;
            snackPlaceholder = (CoordinatorLayout) binding.snackPlaceholder;
            shipImage = (ImageView) binding.shipImage;

            setupBottomNavigation(bottomNav, navController);
            ViewModelProvider riskBarBinding = new ViewModelProvider(this);
            String canonicalName = PicViewModel.class.getCanonicalName();
            // getCanonicalName is null for local and anonymous classes, which leads to the
            // IllegalArgument branch below.
            if (canonicalName != null) {
                // This key has the same form ViewModelProvider builds for get(Class), so the same
                // PicViewModel instance is returned.
                PicViewModel model = riskBarBinding.get("androidx" +
                        ".lifecycle.ViewModelProvider" + ".DefaultKey:" + canonicalName, PicViewModel.class);
                picViewModel = model;

                // A start coroutine (InitCoroutine kind 4) was launched here; its class is missing
                // everywhere and nothing tells what it did, so it is left out.
                // picViewModel must be assigned before this call, because loadShipPicture throws
                // when it is still null.
                loadShipPicture();
                model = picViewModel;
                if (model != null) {
                    LiveData liveData = model.state;
                    UiEventDispatcher callback = new UiEventDispatcher(17, this);
                    // The observer is tied to this activity's lifecycle, so LiveData removes it
                    // when the activity is destroyed.
                    liveData.observe(this, callback);

                    Bundle extras1 = getIntent().getExtras();
                    if (extras1 != null) {
                        // A positive "AWARD" extra shows the CongratDialog once, at creation.
                        if (extras1.getInt("AWARD") > 0) {
                            CongratDialog dialog = new CongratDialog();
                            dialog.show(getSupportFragmentManager(), null);
                        }
                    }
                    // Normal end of onCreate; the failure paths below run only when the view model
                    // key or a view is missing.
                    return;
                }
                Checks.throwUninitialized("picModel");
                throw null;
            }
            Checks.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Reached only after a break; the resource name of the view not found goes into the
        // message.
        Logger2.fail("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
    }
}
