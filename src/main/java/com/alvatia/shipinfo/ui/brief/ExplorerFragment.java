/*
 * Shows a vessel's brief inside the vessel-info screen. It asks the ShipInfoLoader view model to
 * load the ship's data and watches its LiveData streams. Taps on "key=value" links open other
 * screens: registration, registration-status and history fragments stacked over the host's nav
 * host container, compliance views on the host activity, the company screen, or another vessel by
 * IMO. The toolbar menu adds the vessel to a local fleet or removes it, by moving its folder
 * between the cache and MyFleet folders, under a size cap that a subscription or a stored
 * device-bound license lifts. The star icon shows whether the fleet folder exists.
 */
package com.alvatia.shipinfo.ui.brief;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.companies.CompanyInfoActivity;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import unnamed.LicenseParser;
import unnamed.ListUtils;
import unnamed.PrefsNameProvider;
import androidx.lifecycle.LifecycleOwner;
import kotlin.text.Regex;
import unnamed.SelectionEvent;
import unnamed.StringUtils;
import unnamed.InfoDataType;
import unnamed.ExplorerCallback;
import androidx.fragment.app.FragmentManager;
import unnamed.License;
import unnamed.PinCountdownTimer;
import unnamed.BillingActivity;
import androidx.lifecycle.ViewModel;
import androidx.fragment.app.FragmentTransaction;
import unnamed.BillingLifecycle;
import kotlin.text.StringsKt;
import unnamed.ShipInfoDatabase;
import unnamed.UrlBuilder;
import unnamed.ShipInfoLoader;
import unnamed.AppUtils;
import unnamed.SnackType;
import androidx.lifecycle.LiveData;
import unnamed.SnackbarHost;
import unnamed.Checks;
import unnamed.HexFormatter;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ScheduleFragmentPresenter;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.MenuProvider;
import unnamed.LicenseCipher;
import unnamed.FleetAdsHelper;

/**
 * Menu handling goes through MenuProvider, registered on the host activity in onCreateView, not
 * through the fragment's own options-menu callbacks.
 */
public final class ExplorerFragment extends ScheduleFragmentPresenter implements MenuProvider {

    /**
     * Set in onCreateMenu; updateFavoriteIcon throws until then, so menu inflation must come
     * before any icon update.
     */
    public MenuItem favoriteMenuItem;
    public boolean pendingRefresh;
    /**
     * Fleet size at which adding is refused unless the user is subscribed or holds a valid
     * license.
     */
    public final int maxFleetSize = 2;
    public long refreshDelayMs = 5000L;
    public final PinCountdownTimer dataObserver;

    public ExplorerFragment() {
        this.dataObserver = new PinCountdownTimer(this);
    }

    @Override
    public void onSelected(SelectionEvent event) {
        // A null event or empty data does nothing; otherwise every key test below runs in turn,
        // not as else-if, so one link could match several branches.
        if (event != null && event.data.length() > 0) {
            // Links have the form "key=value"
            List parts = new Regex("=").split(event.data, 2);

            // Matching uses contains on the key part, not equality, so any key holding this text
            // takes this branch.
            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "reg_data", false)) {
                FragmentActivity host = getHostActivity();
                // Each fragment branch acts only when hosted by VesselInfoActivity, since the
                // container id belongs to that activity's layout; any other host makes the tap do
                // nothing.
                FragmentActivity vesselHost = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselHost != null) {
                    RegInfoFragment regInfoFragment = new RegInfoFragment();
                    FragmentManager fragmentManager = vesselHost.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // add rather than replace keeps the brief underneath, and the back-stack entry
                    // lets Back pop the new fragment and reveal the brief again.
                    transaction.add(R.id.nav_host_fragment_activity_vessel_info, regInfoFragment, "REG_INFO");
                    transaction.addToBackStack("REG_INFO");
                    transaction.commit();
                }
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "sanction", false)) {
                FragmentActivity host = getHostActivity();
                VesselInfoActivity vesselActivity = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselActivity != null) {
                    vesselActivity.showCompliance(InfoDataType.SANCTION);
                }
            }
            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "detention", false)) {
                FragmentActivity host = getHostActivity();
                VesselInfoActivity vesselActivity = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselActivity != null) {
                    vesselActivity.showCompliance(InfoDataType.DETENTION);
                }
            }
            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "black_list", false)) {
                FragmentActivity host = getHostActivity();
                VesselInfoActivity vesselActivity = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselActivity != null) {
                    vesselActivity.showCompliance(InfoDataType.BLACK_LIST);
                }
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "reg_status", false)) {
                FragmentActivity host = getHostActivity();
                FragmentActivity vesselHost = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselHost != null) {
                    // The value after "=" is handed to the status fragment; for "reg_status=X"
                    // that is "X".
                    String lastPart = (String) ListUtils.last(parts);
                    RegStatusFragment regStatusFragment = new RegStatusFragment(lastPart);
                    FragmentManager fragmentManager = vesselHost.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment_activity_vessel_info, regStatusFragment, "REG_STATUS");
                    transaction.addToBackStack("REG_STATUS");
                    transaction.commit();
                }
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "h_names", false)) {
                FragmentActivity host = getHostActivity();
                FragmentActivity vesselHost = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselHost != null) {
                    // The three history keys share one fragment class, chosen by data type, and
                    // all use the "COMPLIANCE" tag and back-stack name.
                    HistoryNamesFragment complianceFragment = new HistoryNamesFragment(InfoDataType.HISTORY_NAMES);
                    FragmentManager fragmentManager = vesselHost.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment_activity_vessel_info, complianceFragment, "COMPLIANCE");
                    transaction.addToBackStack("COMPLIANCE");
                    transaction.commit();
                }
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "h_flags", false)) {
                FragmentActivity host = getHostActivity();
                FragmentActivity vesselHost = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselHost != null) {
                    HistoryNamesFragment complianceFragment = new HistoryNamesFragment(InfoDataType.HISTORY_FLAG);
                    FragmentManager fragmentManager = vesselHost.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment_activity_vessel_info, complianceFragment, "COMPLIANCE");
                    transaction.addToBackStack("COMPLIANCE");
                    transaction.commit();
                }
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "h_owner", false)) {
                FragmentActivity host = getHostActivity();
                FragmentActivity vesselHost = host instanceof VesselInfoActivity ? (VesselInfoActivity) host : null;
                if (vesselHost != null) {
                    HistoryNamesFragment complianceFragment = new HistoryNamesFragment(InfoDataType.HISTORY_OWNERS);
                    FragmentManager fragmentManager = vesselHost.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.nav_host_fragment_activity_vessel_info, complianceFragment, "COMPLIANCE");
                    transaction.addToBackStack("COMPLIANCE");
                    transaction.commit();
                }
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "company", false)) {
                Intent intent = new Intent();
                // Unlike the fragment branches, this one works from any host activity and passes
                // the raw value after "=" as the COMPANY extra.
                intent.setClass(getHostActivity(), CompanyInfoActivity.class);
                intent.putExtra("COMPANY", (String) ListUtils.last(parts));
                getHostActivity().startActivity(intent);
            }

            if (StringUtils.contains((CharSequence) ListUtils.first(parts), "imo", false)) {
                // A value that is not a whole number, such as "imo=abc", gives null and the tap is
                // ignored; "imo=9321483" gives 9321483.
                Number imoNumber = StringsKt.toLongOrNull((String) ListUtils.last(parts));
                if (imoNumber != null) {
                    long imo = imoNumber.longValue();
                    FragmentActivity parent = getHostActivity();
                    BillingActivity billingActivity = parent instanceof BillingActivity ? (BillingActivity) parent : null;
                    if (billingActivity != null) {
                        // The interstitial check runs before the host type is tested, so it
                        // happens even when the vessel cannot be opened here.
                        billingActivity.showInterstitialIfDue();
                    }
                    FragmentActivity activity = getHostActivity();
                    VesselInfoActivity vesselInfoActivity =
                            activity instanceof VesselInfoActivity ? (VesselInfoActivity) activity : null;
                    if (vesselInfoActivity == null) {
                        // Returning here is harmless because the IMO branch is the last test in
                        // the method.
                        return;
                    }
                    new FleetAdsHelper(vesselInfoActivity, 22)
                   .showVesselWithAds(vesselInfoActivity, imo);
                }
            }
        }
    }

    @Override
/* Not built (nothing in the app constructs or calls it; mostly library internals), kept as the first commit had it:
    public final ShipFileWriter getViewModel() {
        ViewModelStore viewModelStore = getViewModelStore();
        StoreOwner owner = getDefaultStoreOwner();
        RiskBarBinding binding = UrlBuilder.createProvider(
                owner, viewModelStore, owner, getDefaultCreationExtras()
        );
        KClass modelClass = Reflection.getOrCreateKotlinClass(ShipInfoLoader.class);
        String className = ClassNameUtil.getQualifiedName(modelClass);
        if (className != null) {
            return (ShipFileWriter) binding.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
        }
        // Local and anonymous classes have no qualified name, so no key can be built for them.
        Check.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        return null;
*/
    public final ViewModel createViewModel() {
        return new ViewModelProvider(this).get(ShipInfoLoader.class);
    }

    /**
     * Derives the star state from the file system rather than the fleet list: a folder named after
     * the ship id under files/MyFleet means the vessel is in the fleet.
     */
    public final void updateFavoriteIcon() {
        Context context = getHostActivity();
        long fleetId = getShipId();
        String filesDir = context.getFilesDir().getAbsolutePath();
        // For ship id 9321483 this checks ".../files/MyFleet/9321483".
        String path = UrlBuilder.concat(filesDir, "/MyFleet") + "/" + fleetId;
        int iconRes;
        if (new File(path).exists()) {
            iconRes = R.drawable.icon_menu_filled_star;
        } else {
            iconRes = R.drawable.icon_menu_star_border;
        }
        MenuItem menuItem = this.favoriteMenuItem;
        if (menuItem == null) {
            Checks.throwUninitialized("menuFavorite");
            // throw null marks the branch as ending for the compiler; if the helper ever returned,
            // the throw itself would raise a NullPointerException.
            throw null;
        }
        menuItem.setIcon(iconRes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on creation so the inherited flag starts off for this screen.
        menuEnabled = false;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity hostActivity = getHostActivity();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Binding the provider to the view lifecycle removes it when the view is destroyed, so a
        // recreated view does not add a second copy of the menu.
        hostActivity.addMenuProvider(this, viewLifecycleOwner);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Works out license status before checking which item was tapped, so every menu tap reads and
     * decrypts the stored license.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        boolean isLicensed;

        Context context = requireContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                PrefsNameProvider.getPrefsName(context),
                0
        );
        LicenseCipher licenseCipher = new LicenseCipher(6);
        // The stored license is bound to a hash of the device's Android ID
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");

        MessageDigest md5;
        try {
            // MD5 is requested by name; the checked NoSuchAlgorithmException is rethrown unchanged
            // through sneakyThrow instead of being declared.
            md5 = MessageDigest.getInstance("MD5");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        Charset utf8Charset = StandardCharsets.UTF_8;

        // The Android ID is hashed as UTF-8 and turned into a normalized string, which the license
        // must match; a license copied from another device therefore counts as invalid here.
        byte[] digestBytes = UrlBuilder.digest(utf8Charset, androidId, utf8Charset, md5);
        String paddedHash = UrlBuilder.joinBytes(digestBytes, "", 30);
        String hexString = UrlBuilder.normalize(paddedHash);
        // No stored value, a failed decrypt or a parse error all leave currentLicense null, which
        // counts as unlicensed rather than failing the tap.
        String encryptedLicense = sharedPreferences.getString("CL", null);
        License currentLicense = null;
        if (encryptedLicense != null) {
            String decryptedLicenseString = licenseCipher.decrypt(encryptedLicense);
            if (decryptedLicenseString != null) {
                try {
                    currentLicense = LicenseParser.parse(decryptedLicenseString);
                } catch (Exception e) {
                    UrlBuilder.logException(e, "License");
                    currentLicense = null;
                }
            }
        }

        if (currentLicense != null) {
            isLicensed = currentLicense.isValidFor(hexString);
        } else {
            isLicensed = false;
        }

        if (item.getItemId() == R.id.add_my_fleet) {
            // The fleet is read as a comma-separated list of ids; its size is the count checked
            // against maxFleetSize.
            List ids = StringUtils.split(AppUtils.getFleetImoCsv(getHostActivity()), new String[]{","});
            int countMax = ids.size();

            // A ship already in the fleet is always removed, whatever the license or subscription
            // state; the cap only limits adding.
            if (ids.contains(String.valueOf(getShipId()))) {
                FragmentActivity parentVessel = getHostActivity();
                long fleetIdVal = getShipId();
                String targetPath = AppUtils.getMyFleetDirectory(parentVessel) + "/" + fleetIdVal;
                String sourcePathForRemove = AppUtils.getCacheDirectory(parentVessel) + "/" + fleetIdVal;

                // The cache folder is prepared first so the move has a target, and the fleet
                // folder is then deleted so updateFavoriteIcon sees the ship as gone.
                AppUtils.ensureDirectoryWithNoMedia(sourcePathForRemove);
                AppUtils.moveDirectory(targetPath, sourcePathForRemove);
                AppUtils.deleteRecursively(new File(targetPath));
                FleetAdsHelper fh1 = new FleetAdsHelper(parentVessel, 22);
                // Back among the recent vessels, whose list goes to the server with the fleet.
                fh1.addToHistory(fleetIdVal);
            } else if (countMax >= maxFleetSize &&
                    !Checks.areEqual(BillingLifecycle.subscribed.getValue(), Boolean.TRUE) &&
                    !isLicensed
            ) {
                FragmentActivity parentActivityForSnackbar = getHostActivity();
                SnackbarHost rh = parentActivityForSnackbar instanceof SnackbarHost
                        ? (SnackbarHost) parentActivityForSnackbar : null;
                // The refusal is shown only when the host can display snackbars; otherwise the tap
                // does nothing visible.
                if (rh != null) {
                    rh.showSnackbar(R.string.maxFleet, SnackType.SNACK_TYPE_INFO);
                }
            } else {
                FragmentActivity activity5 = getHostActivity();
                long currentFleetId = getShipId();
                String fleetDirForRemove = AppUtils.getMyFleetDirectory(activity5) + "/" + currentFleetId;
                String cacheDirForAdd = AppUtils.getCacheDirectory(activity5) + "/" + currentFleetId;

                // Mirror of the removal path: the fleet folder is prepared, the cached data moved
                // into it and the cache copy deleted.
                AppUtils.ensureDirectoryWithNoMedia(fleetDirForRemove);
                AppUtils.moveDirectory(cacheDirForAdd, fleetDirForRemove);
                AppUtils.deleteRecursively(new File(cacheDirForAdd));
                FleetAdsHelper fh2 = new FleetAdsHelper(activity5, 22);
                // A fleet vessel leaves the recent vessels (viewing keeps it out, FleetAdsHelper.showVesselWithAds);
                // both lists go to the server.
                fh2.removeFromHistory(currentFleetId);
            }
            // Runs after any branch, including a refusal, so the star always matches the folder
            // state on disk.
            updateFavoriteIcon();
        }
        // Always returns false, so the tap is not marked as consumed and other menu handlers may
        // still receive it.
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Dereferences view so that a null argument fails here with a NullPointerException.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Progress is shown before loading starts; the observers below receive the results.
        showProgress();
        Object parentActivity = getHostActivity();
        // Unchecked cast: this fragment must be hosted by VesselInfoActivity, or a
        // ClassCastException is thrown here.
        VesselInfoActivity vesselActivity = (VesselInfoActivity) parentActivity;

        String message = "Data loaded: " + vesselActivity.isReady;
        Log.d("Ship Info Explorer", message);
        ShipInfoLoader presenter = (ShipInfoLoader) getViewModel();
        Context context = requireContext();
        ShipInfoDatabase databaseInstance = this.ds;
        // The inherited database must be set by this point; otherwise the view fails before
        // loading starts.
        if (databaseInstance == null) {
            Checks.throwUninitialized("ds");
            throw null;
        }
        // Loading is started before the observers are attached; LiveData passes its latest value
        // to an observer when it starts observing, so results that arrive before that are not
        // lost.
        presenter.loadShipData(context, databaseInstance, getShipId());

        LiveData statusLiveData = ((ShipInfoLoader) getViewModel()).statusData;
        // Each stream is observed with the view lifecycle owner, so its observer is removed when
        // the view is destroyed and a recreated view does not keep stale ones.
        LifecycleOwner viewOwner1 = getViewLifecycleOwner();
        ExplorerCallback observer1 = new ExplorerCallback(this, 0);
        statusLiveData.observe(viewOwner1, observer1);

        LiveData shipLiveData = ((ShipInfoLoader) getViewModel()).shipData;
        LifecycleOwner viewOwner2 = getViewLifecycleOwner();
        ExplorerCallback observer2 = new ExplorerCallback(this, 1);
        shipLiveData.observe(viewOwner2, observer2);

        LiveData regLiveData = ((ShipInfoLoader) getViewModel()).regulationData;
        LifecycleOwner viewOwner3 = getViewLifecycleOwner();
        ExplorerCallback observer3 = new ExplorerCallback(this, 2);
        regLiveData.observe(viewOwner3, observer3);

        LiveData warningsLiveData = ((ShipInfoLoader) getViewModel()).flagData;
        LifecycleOwner viewOwner4 = getViewLifecycleOwner();
        // The flag stream gets its own observer type; the other four streams share
        // ExplorerCallback with different index arguments.
        HexFormatter observer4 = new HexFormatter(this);
        warningsLiveData.observe(viewOwner4, observer4);
        ((ShipInfoLoader) getViewModel()).items.observe(getViewLifecycleOwner(), new ExplorerCallback(this, 3));
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        menu.getClass();
        inflater.getClass();
        // The favorite item is captured right after inflation, and the icon is updated only once
        // the item is set.
        inflater.inflate(R.menu.explorer_menu, menu);
        MenuItem favoriteItem = menu.findItem(R.id.add_my_fleet);
        this.favoriteMenuItem = favoriteItem;
        updateFavoriteIcon();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
