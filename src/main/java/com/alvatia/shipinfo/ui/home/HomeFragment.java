/*
 * Builds the home screen: a layout with a bottom navigation bar, a frame where tab fragments are
 * placed, a coordinator that hosts snackbars, and a container holding a banner AdView. showTab
 * switches tabs by fragment tag, hiding every fragment in the given manager and then showing the
 * tagged one or adding a new one. Whether ads are requested depends on two things: the
 * BillingLifecycle.subscribed LiveData, which is observed from onCreate and read again in onResume
 * and refreshAdsIfNeeded, and a device-bound license kept in preferences. The badges on the
 * reviews and news tabs are computed from preferences each time a view is created, and only the
 * first view picks a default tab from the fleet directory.
 */
package com.alvatia.shipinfo.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.nearme.NearMeFragment;
import com.alvatia.shipinfo.ui.news.NewsFragment;
import com.alvatia.shipinfo.ui.reviews.LastReviewFragment;
import com.alvatia.shipinfo.ui.user_dialogs.PermissionPromptDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AdEventListener;
import unnamed.AppUtils;
import unnamed.BillingActivity;
import unnamed.BillingLifecycle;
import unnamed.Checks;
import unnamed.FilterBarBinding;
import unnamed.FleetFragment;
import unnamed.LicenseCipher;
import unnamed.LicenseParser;
import unnamed.License;
import unnamed.PrefsNameProvider;
import unnamed.PermissionDialogCallback;
import unnamed.RiskBarBinding;
import unnamed.SnackType;
import unnamed.TaggedCallback;
import unnamed.UrlBuilder;
import unnamed.VesselSearchFragment;
import unnamed.ViewBinder;

public final class HomeFragment extends Fragment implements Observer<Object> {

    /**
     * Set in onCreateView and set to null in onDestroyView. showSnackbar fails fast through
     * getClass() when it is null, and getBottomBar dereferences it directly.
     */
    public RiskBarBinding viewBinding;

    @Nullable
    public Snackbar snackbar;

    @Nullable
    public AdView adView;

    public BottomNavigationView bottomNavigationView;

    /**
     * Set only after promptNotifications has reached a MainActivity host, whatever that call
     * decided. Nothing in this class resets it, so later calls on the same instance return at
     * once.
     */
    public boolean permissionPrompted;

    /**
     * These five tags are passed to add() and findFragmentByTag in showTab, so each tab fragment
     * is created once and then reused.
     */
    @NonNull
    public final String searchTag = "VESSEL_SEARCH";

    @NonNull
    public final String fleetTag = "MY_FLEET";

    @NonNull
    public final String nearMeTag = "NEAR_ME";

    @NonNull
    public final String lastReviewsTag = "LAST_REVIEWS";

    @NonNull
    public final String newsTag = "NEWS";

    /**
     * Read and cleared only in onViewCreated, so a view recreated on the same fragment instance
     * keeps the tab already shown instead of selecting the default again.
     */
    public boolean firstVisit = true;

    //region UI Properties

    @NonNull
    public final AdView getAdView() {
        // The field stays null until onCreateView creates the AdView. An earlier read throws
        // through Checks.throwUninitialized, and the throw null marks that path as ending there.
        AdView adView = this.adView;
        if (adView == null) {
            Checks.throwUninitialized("adView");
            throw null;
        }
        return adView;
    }

    //endregion

    //region UI Methods
    public final void loadAds(boolean current) {
        // The banner is hidden first, and nothing in this method makes it visible again, even when
        // a request is sent.
        try {
            getAdView().setVisibility(View.GONE);
            Log.d("BillingLifecycle-V6", "Home fragment: " + current);

            Context context = this.requireContext();
            // Mode 0 is Context.MODE_PRIVATE; the file name comes from PrefsNameProvider, the same
            // lookup used by the badge and prompt methods.
            SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
            LicenseCipher licenseCipher = new LicenseCipher(6);
            // The device's ANDROID_ID is hashed with MD5 over its UTF-8 bytes and passed through
            // UrlBuilder helpers to get the digest that the license must match. The getClass()
            // call turns a null id into a NullPointerException, which the outer catch rethrows.
            String randomDeviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            randomDeviceId.getClass();

            MessageDigest instance = MessageDigest.getInstance("MD5");
            Charset utf8 = StandardCharsets.UTF_8;

            String digest = UrlBuilder.joinBytes(UrlBuilder.digest(utf8, randomDeviceId, utf8, instance), "", 30);
            digest = UrlBuilder.normalize(digest);

            // Load the license from preferences
            String encLicenseData = sharedPreferences.getString("CL", null);
            // The "CL" key holds the ciphertext. When the key is absent, decryption and parsing
            // are both skipped and the license stays null.
            String decLicenseData = encLicenseData != null ? licenseCipher.decrypt(encLicenseData) : null;

            License loadedLicense = null;
            if (decLicenseData != null) {
                // A parse failure is logged and leaves loadedLicense null, so a corrupt license is
                // treated like having none (tier -1).
                try {
                    loadedLicense = LicenseParser.parse(decLicenseData);
                } catch (Exception ex) {
                    UrlBuilder.logException(ex, "License");
                }
            }

            // Evaluate the license
            int tier = -1;
            // tier stays -1 unless a license exists and isValidFor accepts this device's digest.
            if (loadedLicense != null && loadedLicense.isValidFor(digest)) {
                tier = loadedLicense.tier;
            }

            // Load ads for non subscribed
            if (!current && tier != 0) {
                Bundle adParameters = new Bundle();
                if (tier < 1) {
                    adParameters.putString("collapsible", "bottom");
                    // A new random UUID on each call gives every collapsible request its own id.
                    adParameters.putString("collapsible_request_id", UUID.randomUUID().toString());
                }

                AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, adParameters);
                AdRequest adRequest = builder.build();
                this.getAdView().setAdListener(new AdEventListener(1, this));
                this.getAdView().loadAd(adRequest);
            }
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions, such as the one MessageDigest.getInstance declares,
            // leave this method unchanged without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Needs an attached activity because loadAds calls requireContext. Any subscription value
     * other than true, including null before billing reports, leads to loadAds(false).
     */
    public final void refreshAdsIfNeeded() {
        // Ads are loaded only while attached to an activity and not subscribed
        if (getActivity() != null) {
            Object subscribed = BillingLifecycle.subscribed.getValue();
            if (!Checks.areEqual(subscribed, true)) {
                loadAds(false);
            }
        }
    }

    //endregion

    public final void showTab(@NonNull FragmentManager fm, @NonNull String requestedTag) {
        // Each fragment in the manager, the tab about to be shown included, gets its own hide
        // transaction. Commits run asynchronously but in commit order, so these hides run before
        // the show or add below.
        List<Fragment> fragments = fm.getFragments();
        fragments.getClass();

        ArrayList<Integer> apply = new ArrayList<Integer>(fragments.size());
        for (Fragment item : fragments) {
            Fragment current = item;
            fragments.getClass();
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:

            BackStackManager fragmentmanager = current.fragmentManager;
            FragmentTransaction hidefragmenttransaction = new FragmentTransaction(fm);
            fragmentmanager = current.fragmentManager;
            if (fragmentmanager != null) {
                if (fragmentmanager != hidefragmenttransaction.fragmentManager) {
                    // Hides committed earlier in this loop stay committed when this path returns.
                    Check.failWith(current, "Cannot hide Fragment attached to a different FragmentManager. Fragment ");
                    return;
                }
            }
*/

            int commitId = fm.beginTransaction().hide(current).commit();
            Integer integer = commitId;
            apply.add(integer);
        }

        // An existing tagged fragment that was hidden in the loop above is shown again by this
        // later transaction and keeps its state.
        Fragment current = fm.findFragmentByTag(requestedTag);
        if (current != null) {
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            ErrorSource showfragment = current;
            BackStackManager fragmentmanager = showfragment.fragmentManager;
            FragmentTransaction showfragmenttransaction = new FragmentTransaction(fm);
            fragmentmanager = showfragment.fragmentManager;
            if (fragmentmanager != null) {
                if (fragmentmanager != showfragmenttransaction.fragmentManager) {
                    Check.failWith(showfragment, "Cannot show Fragment attached to a different FragmentManager. Fragment ");
                    return;
                }
            }

            FragmentOperation showOperation = new FragmentOperation(5, showfragment);
            showfragmenttransaction.addOp(showOperation);
            showfragmenttransaction.commitInternal(false);
*/
            Fragment showfragment = current;
            fm.beginTransaction().show(showfragment).commit();
        } else {
            Fragment fragment = null;
            // Only the reviews and news tabs trigger promptNotifications, and they do so before
            // their fragment is created.
            if (Checks.areEqual(requestedTag, this.searchTag)) {
                fragment = new VesselSearchFragment();
            } else if (Checks.areEqual(requestedTag, this.fleetTag)) {
                fragment = new FleetFragment();
            } else if (Checks.areEqual(requestedTag, this.nearMeTag)) {
                fragment = new NearMeFragment();
            } else if (Checks.areEqual(requestedTag, this.lastReviewsTag)) {
                this.promptNotifications();
                fragment = new LastReviewFragment();
            } else if (Checks.areEqual(requestedTag, this.newsTag)) {
                this.promptNotifications();
                fragment = new NewsFragment();
            }

            // An unknown tag gets an empty Fragment, which is still added under that tag, so later
            // calls find it and show it.
            if (fragment == null) {
                fragment = new Fragment();
            }

            // R.id.placeholder is the FrameLayout that onCreateView requires, so the add has a
            // container while the view exists.
            fm.beginTransaction().add(R.id.placeholder, fragment, requestedTag).commit();
        }

    }

    public final void showSnackbar(@NonNull String message, @NonNull SnackType errorType, int duration) {
        message.getClass();
        errorType.getClass();

        RiskBarBinding binding = this.viewBinding;
        binding.getClass();

        // Anchored on the home coordinator with LENGTH_LONG, which types other than error and info
        // keep, ignoring the duration argument.
        this.snackbar = Snackbar.make((CoordinatorLayout) binding.homePlaceholder, message, Snackbar.LENGTH_LONG);

        View snackbarView = this.snackbar.getView();
        snackbarView.getClass();

        TextView messageView = (TextView)snackbarView.findViewById(R.id.snackbar_text);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        Snackbar snackObj = this.snackbar;
        snackObj.getClass();
        snackObj.setTextColor(this.requireContext().getColor(R.color.white_text));

        // Error and info snackbars remap duration with the Snackbar constants: -1 (LENGTH_SHORT)
        // becomes -2 (LENGTH_INDEFINITE), and any other value becomes -1. For example, passing 0
        // gives a short snackbar, while passing -1 keeps it up until it is dismissed.
        if (errorType == SnackType.SNACK_TYPE_ERROR) {
            snackObj.getClass();
            snackbarView.getClass();

            snackbarView.setBackgroundResource(R.drawable.snack_bg_error);
            snackObj.setTextColor(this.requireContext().getColor(R.color.white_text));

            snackObj.getClass();
            snackObj.setDuration(duration == -1 ? -2 : -1);
        }

        if (errorType == SnackType.SNACK_TYPE_INFO) {
            snackObj.getClass();
            snackbarView.getClass();

            snackbarView.setBackgroundResource(R.drawable.snack_bg_warning);
            snackObj.setTextColor(this.requireContext().getColor(R.color.white_text));

            snackObj.getClass();
            snackObj.setDuration(duration == -1 ? -2 : -1);
        }

        snackObj.getClass();
        snackObj.show();
    }

    /**
     * The fleet directory is scanned for IMO numbers. Any entry selects My Fleet, and an empty
     * result selects Search. setSelectedItemId goes through the item-selected listener just as a
     * tap would.
     */
    public final void selectDefaultTab() {
        Context context = this.requireActivity();
        String[] carriedFleet = AppUtils.listImoNumbers(AppUtils.getMyFleetDirectory(context));
        boolean empty = carriedFleet.length == 0;
        if (!empty) {
            BottomNavigationView navView = this.bottomNavigationView;
            if (navView != null) {
                navView.setSelectedItemId(R.id.action_myfleet);
            } else {
                Checks.throwUninitialized("bottomNavigationView");
                throw null;
            }
        } else {
            BottomNavigationView navView = this.bottomNavigationView;
            if (navView != null) {
                navView.setSelectedItemId(R.id.action_search);
            } else {
                Checks.throwUninitialized("bottomNavigationView");
                throw null;
            }
        }
    }

    public final void updateNewsBadge() {
        Context context = this.requireActivity();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
        // The count defaults to 0 when the key is absent. The badge shows only for positive
        // counts, and Math.max keeps its number at zero or above.
        int promoCount = sharedPreferences.getInt("PROMO_NEWS", 0);

        BottomNavigationView bnView = this.bottomNavigationView;
        if (bnView == null) {
            Checks.throwUninitialized("bottomNavigationView");
            throw null;
        }

        BadgeDrawable badge = bnView.getOrCreateBadge(R.id.action_news);
        badge.setVisible(promoCount > 0);

        int count = Math.max(0, promoCount);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
        BadgeState state = badge.state;
        BadgeConfig config = state.currentState;
        // Both states are written only when the number changes. The redraw steps run only when the
        // badge has no text.
        if (config.number != count) {
            state.overridingState.number = count;
            config.number = count;
            if (!state.hasText()) {
                badge.textDrawableHelper.textWidthDirty = true;
                badge.onNumberUpdated();
                badge.updateCenterAndBounds();
                badge.invalidateSelf();
            }
        }
*/
        badge.setNumber(count);
    }

    public final void updateReviewsBadge() {
        Context context = this.requireActivity();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
        // Review ids are separated by ";". The limit -1 keeps trailing empty fields, so "a;b"
        // counts 2 and "a;b;" counts 3. The length check makes "" count 0, since splitting it
        // would give 1.
        String ids = sharedPreferences.getString("last_reviews", "");

        if (ids != null) {
            String data = ids;
            int count = 0;
            if (data.length() > 0) {
                String delimiter = ";";
                count = data.split(delimiter, -1).length;
            }

            BottomNavigationView bnView = this.bottomNavigationView;
            if (bnView == null) {
                Checks.throwUninitialized("bottomNavigationView");
                throw null;
            }

            BadgeDrawable badge = bnView.getOrCreateBadge(R.id.action_reviews);
            badge.setVisible(count > 0);

            int max = Math.max(0, count);
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            BadgeState state = badge.state;
            BadgeConfig config = state.currentState;
            if (config.number != max) {
                state.overridingState.number = max;
                config.number = max;
                if (!state.hasText()) {
                    badge.textDrawableHelper.textWidthDirty = true;
                    badge.onNumberUpdated();
                    badge.updateCenterAndBounds();
                    badge.invalidateSelf();
                }
            }
*/
            badge.setNumber(max);
        }
    }

    //region Activity Events

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the fragment's own lifecycle rather than the view's, so the observation lasts
        // across view recreation. Each value goes to onChanged.
        BillingLifecycle.subscribed.observe(this, this);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // The required children are looked up one at a time, and id always holds the one looked up
        // last, so the exception below names the first missing view.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        int id = R.id.ad_container;
        LinearLayout adConView = (LinearLayout) ViewBinder.findChildViewById(view, id);
        if (adConView != null) {
            id = R.id.bottom_nav_view;
            BottomNavigationView navView = (BottomNavigationView) ViewBinder.findChildViewById(view, id);
            if (navView != null) {
                id = R.id.home_placeholder;
                CoordinatorLayout chPlace = (CoordinatorLayout) ViewBinder.findChildViewById(view, id);
                if (chPlace != null) {
                    id = R.id.placeholder;
                    FrameLayout fPlace = (FrameLayout)ViewBinder.findChildViewById(view, id);
                    if (fPlace != null) {
                        ConstraintLayout rootUi = (ConstraintLayout) view;
                        RiskBarBinding viewBinding = new RiskBarBinding();
                        viewBinding.adContainer = adConView;
                        viewBinding.bottomNavView = navView;
                        viewBinding.homePlaceholder = chPlace;
                        viewBinding.placeholder = fPlace;
                        this.viewBinding = viewBinding;
                        rootUi.getClass();

                        FragmentActivity hostActivity = this.requireActivity();
                        // The AdView is created here, for every new view. Its size comes from the
                        // host, and the cast fails with ClassCastException if the host is not a
                        // BillingActivity.
                        this.adView = new AdView(hostActivity);
                        this.getAdView().setAdUnitId(this.getString(R.string.admob_first_page));
                        this.getAdView().setAdSize(((BillingActivity)this.requireActivity()).getAdSize());

                        viewBinding = this.viewBinding;
                        viewBinding.getClass();
                        ((LinearLayout)viewBinding.adContainer).addView((View)this.getAdView());

                        // The banner starts hidden and stays so until something outside this
                        // fragment's shown code makes it visible.
                        this.getAdView().setVisibility(View.GONE);

                        viewBinding = this.viewBinding;
                        viewBinding.getClass();
                        BottomNavigationView navigationView = (BottomNavigationView) viewBinding.bottomNavView;
                        this.bottomNavigationView = navigationView;
                        // The TaggedCallback is given the code 5 and this fragment.
                        this.bottomNavigationView.setOnItemSelectedListener(new TaggedCallback(5, this));

                        return (View) rootUi;
                    }
                }
            }
        }

        // Reached only when a lookup returned null; id is that view's id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The destroyed AdView stays in the field until the next onCreateView replaces it, so
        // calls to getAdView between views still return it.
        if (this.adView != null) {
            this.adView.destroy();
        }

        this.viewBinding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hiding on pause pairs with onResume, which calls loadAds and hides the banner again
        // before any new request.
        this.getAdView().setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Boolean subscribed = BillingLifecycle.subscribed.getValue();
        // A null subscription value counts as not subscribed, so ads are requested unless the
        // license tier is 0.
        this.loadAds(subscribed != null ? subscribed : false);

        FragmentActivity host = this.getActivity();
        MainActivity activity = host instanceof MainActivity ? (MainActivity)host : null;
        if (activity != null) {
            // Resolves the theme's colorPrimary and paints the drawer root of MainActivity with
            // it. This is skipped when the host is another activity or its binding is null.
            TypedValue value = new TypedValue();
            Resources.Theme theme = activity.getTheme();
            theme.getClass();
            int color = android.R.attr.colorPrimary;
            theme.resolveAttribute(color, value, true);

            color = value.data;
            FilterBarBinding binding = activity.binding;
            if (binding != null) {
                DrawerLayout rootUi = (DrawerLayout)binding.root;
                rootUi.setBackgroundColor(color);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.getClass();

        // Badges are recomputed for every new view, but the default tab is chosen only on the
        // first one.
        this.updateReviewsBadge();
        this.updateNewsBadge();

        if (this.firstVisit) {
            this.selectDefaultTab();
            this.firstVisit = false;
        }
    }

    public final void promptNotifications() {
        if (this.permissionPrompted) {
            return;
        }

        FragmentActivity host = this.getActivity();
        MainActivity activity = host instanceof MainActivity ? (MainActivity)host : null;

        if (activity != null) {
            MainActivity mainActivity = activity;

            // If POST_NOTIFICATIONS is already granted, nothing is shown and the method only sets
            // the flag. Below API 33 showPrompt stays false and no request is made.
            int permissionState = ContextCompat.checkSelfPermission((Context)activity, "android.permission.POST_NOTIFICATIONS");
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                boolean showPrompt = false;

                if (Build.VERSION.SDK_INT >= 33) {
                    String permission = "android.permission.POST_NOTIFICATIONS";

                    // When the system asks for a rationale, the in-app dialog is shown without
                    // touching the stored count or date.
                    boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, permission);

                    if (rationale) {
                        showPrompt = true;
                    } else {
                        SharedPreferences sharedPref = ((Context) mainActivity).getSharedPreferences(PrefsNameProvider.getPrefsName((Context) mainActivity), 0);
                        int count = sharedPref.getInt("NOT_REG_KEY", 0);
                        long date = sharedPref.getLong("NOT_DATE_KEY", 0);
                        long now = System.currentTimeMillis();
                        boolean interval;

                        // Ask again after one day for the first prompts, after one week for the later ones
                        switch (count) {
                            case 0:
                                interval = false;
                                break;
                            case 1:
                            case 2:
                                interval = now - date > 24 * 60 * 60 * 1000;
                                break;
                            case 3:
                            case 4:
                                interval = now - date > 7 * 24 * 60 * 60 * 1000;
                                break;
                            default:
                                interval = false;
                        }

                        if (interval) {
                            showPrompt = true;
                        }

                        // Only this interval path raises the count by one and stamps the current
                        // time, which restarts the wait for the next prompt.
                        if (showPrompt) {
                            SharedPreferences.Editor edit = ((Context)mainActivity).getSharedPreferences(PrefsNameProvider.getPrefsName((Context)mainActivity), 0).edit();
                            edit.putInt("NOT_REG_KEY", ++count);
                            edit.putLong("NOT_DATE_KEY", System.currentTimeMillis());
                            edit.apply();
                        }
                    }
                }

                if (showPrompt) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    PermissionPromptDialog dialog = new PermissionPromptDialog(R.string.notification_prompt, R.drawable.icon_notify,
                            new PermissionDialogCallback(activity, 1));
                    PermissionPromptDialog promptfragment = dialog;
                    promptfragment.show(fm, null);
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // With no in-app dialog on API 33+, the system permission request is made
                    // directly, using request code 1212.
                    ActivityCompat.requestPermissions(activity, new String[] { "android.permission.POST_NOTIFICATIONS" }, 1212);
                }
            }

            // Set only inside the MainActivity branch, so any other host leaves it false and later
            // calls try again.
            this.permissionPrompted = true;
        }
    }

    //endregion

    @Override
    public final void onChanged(@Nullable Object it) {
        // The cast unboxes the LiveData value, so null would throw. A true value (subscribed)
        // makes loadAds only hide the banner and send no request.
        this.loadAds((boolean)it);
    }

    public final void clearBadge(int menuId) {
        BottomNavigationView bnView = this.bottomNavigationView;
        if (bnView == null) {
            Checks.throwUninitialized("bottomNavigationView");
            throw null;
        }

        BadgeDrawable badge;
        // getBadge returns null when no badge was ever created for this item, and then nothing
        // changes.
        badge = bnView.getBadge(menuId);
        if (badge != null) {
            BadgeDrawable badge1 = badge;

/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
            badge1.setBadgeVisible(false);
            BadgeState state = badge1.state;
            BadgeConfig config = state.currentState;
            // -1 is written to both states, and the redraw steps run only when the number changes
            // and the badge has no text.
            if (config.number != -1) {
                state.overridingState.number = -1;
                config.number = -1;
                if (!state.hasText()) {
                    badge1.textDrawableHelper.textWidthDirty = true;
                    badge1.onNumberUpdated();
                    badge1.updateCenterAndBounds();
                    badge1.invalidateSelf();
                }
            }
*/
            badge1.setVisible(false);
            // Clearing the number as well as hiding the badge means a later setVisible(true) shows
            // a plain dot until a number is set again.
            badge1.clearNumber();
        }
    }

    /** The bar that the reviews and news tabs hide: the banner's container. */
    public final View getBottomBar() {
        // Throws a NullPointerException between onDestroyView and the next onCreateView, because
        // viewBinding is null then.
        return this.viewBinding.adContainer;
    }

    public final void resetHeader() {
        getBottomBar().setVisibility(View.VISIBLE);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Call sites infer T as RuntimeException, and the cast is unchecked, so the original
        // throwable is thrown unchanged. The declared return type lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
