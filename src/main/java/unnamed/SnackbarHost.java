package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * Base of the detail screens (vessel, company): the views they hand over after inflating their
 * layout, a snackbar area, the action button and swipe refresh that act on the current page, a
 * share item (other toolbar items go on to the pages' menu providers), and the banner and interstitial ad units of the screen.
 */
public abstract class SnackbarHost extends HeaderActivity implements SnackHost, KeyboardActivity {
    public LinearLayout adContainer;
    public AppBarLayout appBar;
    public SwipeRefreshLayout refreshLayout;
    public FloatingActionButton actionButton;
    public CoordinatorLayout snackPlaceholder;
    public View backgroundView;
    public View bannerView;
    public Snackbar snackbar;

    public abstract int getInterstitialRes();

    public abstract int getBannerRes();

    @Override
    public int getLayoutId() {
        return getInterstitialRes();
    }

    /** Subscribing takes the banner away. */
    @Override
    public void onChanged(Object subscribed) {
        if (Boolean.TRUE.equals(subscribed) && adContainer != null) adContainer.setVisibility(View.GONE);
    }

    public void onPageChanged(int position) {
    }

    public void forwardToCurrentFragment() {
    }

    public void share() {
    }

    public void onPageResumed() {
        refreshLayout.setRefreshing(false);
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /** Loads the screen's interstitial unless licensed or subscribed. */
    public void initWindow() {
        checkLicense();
    }

    public void beforeNavigateUp() {
        hideKeyboard();
    }

    public void clearPendingActions() {
        dismissSnack();
    }

    /** The page shown in the screen's navigation host. */
    public Fragment getCurrentFragment() {
        Fragment host = getSupportFragmentManager().getPrimaryNavigationFragment();
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The action button and swipe refresh act on the current page; the banner loads once the views are set, unless
     * subscribed. The banner's container is the card above the pages (the header).
     */
    public void setupBottomNavigation(BottomNavigationView bottomNav, NavController navController) {
        headerBinding = adContainer;
        actionButton.setOnClickListener(view -> forwardToCurrentFragment());
        refreshLayout.setOnRefreshListener(() -> {
            Fragment page = getCurrentFragment();
            if (page instanceof ScheduleFragmentPresenter) ((ScheduleFragmentPresenter) page).onRefresh();
            refreshLayout.setRefreshing(false);
        });
        if (Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE)) return;
        AdView banner = new AdView(this);
        banner.setAdSize(getAdSize());
        banner.setAdUnitId(getString(getBannerRes()));
        adContainer.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
        bannerView = banner;
    }

    public final View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, com.alvatia.shipinfo.R.id.share, Menu.NONE, com.alvatia.shipinfo.R.string.share).setIcon(android.R.drawable.ic_menu_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) return onSupportNavigateUp();
        if (item.getItemId() != com.alvatia.shipinfo.R.id.share) return super.onOptionsItemSelected(item);
        share();
        return true;
    }

    /** Errors and notices stay until dismissed; other messages show for the usual time. */
    @Override
    public void showSnack(int message, SnackType type) {
        snackbar = Snackbar.make(snackPlaceholder, message, Snackbar.LENGTH_LONG);
        if (type == SnackType.SNACK_TYPE_ERROR) {
            snackbar.getView().setBackgroundResource(com.alvatia.shipinfo.R.drawable.snack_bg_error);
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        } else if (type == SnackType.SNACK_TYPE_INFO) {
            snackbar.getView().setBackgroundResource(com.alvatia.shipinfo.R.drawable.snack_bg_warning);
            snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        }
        snackbar.show();
    }

    public final void showSnackbar(int message, SnackType type) {
        showSnack(message, type);
    }

    public void dismissSnack() {
        if (snackbar != null) snackbar.dismiss();
        snackbar = null;
    }

    public final void dismissSnackbar() {
        dismissSnack();
    }

    /** A page's request is under way (the review editor sends): the swipe refresh shows. */
    public final void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    /** The page's request is answered: the progress and the keyboard go. */
    public final void resetFragments() {
        refreshLayout.setRefreshing(false);
        hideKeyboard();
    }

    /** The swipe refresh shows while a page loads. */
    public final void showLoading(boolean loading) {
        refreshLayout.setRefreshing(loading);
    }
}
