package com.alvatia.shipinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.alvatia.shipinfo.ui.search.filter.FilterDialog;
import com.alvatia.shipinfo.ui.search.filter.SearchFilterDialog;
import com.alvatia.shipinfo.ui.settings.SettingActivity;
import com.alvatia.shipinfo.ui.settings.SettingFragment;
import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.ShipInfoServer;
import unnamed.VesselSearchFragment;
import unnamed.VesselTypeAdapter;

/**
 * Test helper: the server stand-in, the app from its launcher, waits on the clock for background work,
 * and the controls a user touches (drawer items, home tabs, the search box, list rows).
 */
public final class AppRun {
    private AppRun() {
    }

    /** A fresh server stand-in on the port the remote-config defaults name, from its data folder; stop it after. */
    public static ShipInfoServer startServer() throws IOException {
        ShipInfoServer server = new ShipInfoServer(ShipInfoServer.PORT, Paths.get("stubs/server/data"));
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds (background work answers on the clock), at most 20 s. */
    public static void await(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the providers that the manifest declares, as the platform does when the app's process starts (Robolectric
     * starts none): FirebaseApp starts from the app's resources, and androidx.startup's starts ProcessLifecycleOwner.
     */
    public static void startProviders() {
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.alvatia.shipinfo.firebaseinitprovider");
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alvatia.shipinfo.androidx-startup");
    }

    /** The launcher activity started with the intent, online on Wi-Fi, once the start-up job has shown home. */
    public static MainActivity launch(Intent intent) {
        startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        await("home", () -> activity.navController.getCurrentDestination().getId() == R.id.nav_home);
        return activity;
    }

    public static MainActivity launch() {
        return launch(new Intent());
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The device is at the point, and the user answers the location prompt that the app raised at its start
     * (granted or denied), as the platform delivers the answer.
     */
    public static void location(Activity activity, double latitude, double longitude, boolean grant) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        new FusedLocationProviderClient().setMockLocation(location);
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        int[] answers = new int[prompt.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(prompt.requestedPermissions);
            Arrays.fill(answers, -1);
        }
        shadowOf(activity).getNextStartedActivity();
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, answers);
        idle();
    }

    /** Touches a drawer item. */
    public static void drawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.main_nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the drawer's settings item and starts the settings screen with the intent the app sent; its preferences. */
    public static SettingFragment settings(MainActivity activity) {
        drawer(activity, R.id.show_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.set_frag_place);
    }

    /** Test-only: the store stand-in reports a monthly subscription as owned (it answers unpaid by itself). */
    public static void ownSubscription() throws JSONException {
        PaidStore.own(new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"galasoft.shipinfo.monthly_1\"],"
                + "\"purchaseTime\":5,\"purchaseToken\":\"t1\",\"acknowledged\":true}", "c2ln"));
    }

    /** Touches a tab of the bottom bar (home's, or the vessel screen's pages). */
    public static void tab(FragmentActivity activity, int itemId) {
        BottomNavigationView bar = activity.findViewById(R.id.bottom_nav_view);
        bar.setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches an item of the activity's toolbar (its own items and those of the page shown). */
    public static void toolbarItem(Activity activity, int toolbarId, int itemId) {
        Toolbar toolbar = activity.findViewById(toolbarId);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of the type anywhere in the activity's fragment tree, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Types the text into the Search tab's search box and submits it; the tab's list then fills on the clock. */
    public static VesselSearchFragment search(MainActivity activity, String text) {
        tab(activity, R.id.action_search);
        VesselSearchFragment search = find(activity, VesselSearchFragment.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView box = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        box.setQuery(text, true);
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /** Lays the list out on a phone's screen, so its rows are bound. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Lays the list out and touches the row at the position. */
    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out; the view of the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out and swipes the row at the position away to the left, as a finger does. */
    public static void swipeRow(RecyclerView list, int position) {
        View row = row(list, position);
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 1000, y, 0));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, 1000 - step * 90, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 100, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Touches the toolbar's filter item, then the row of the filter menu that opens (0 vessel type, 1 vessel flag, 2 reset). */
    public static void filterMenu(MainActivity activity, int row) {
        filterMenu(activity, R.id.action_filter, row);
    }

    /** The same through the toolbar's item of that id (the map list's is map_filter). */
    public static void filterMenu(MainActivity activity, int item, int row) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = ((AlertDialog) find(activity, SearchFilterDialog.class).requireDialog()).getListView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        menu.performItemClick(menu.getChildAt(row), row, menu.getItemIdAtPosition(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open picker of the type once its list has come (after the typing pause). */
    public static <T extends FilterDialog> T picker(FragmentActivity activity, Class<T> type) {
        await("the list of " + type.getSimpleName(), () -> find(activity, type) != null && find(activity, type).getList().getAdapter() != null);
        return find(activity, type);
    }

    /** The texts of the picker's rows. */
    public static String[] rows(FilterDialog picker) {
        Object[] items = ((VesselTypeAdapter<?>) picker.getList().getAdapter()).items;
        String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = String.valueOf(items[i]);
        }
        return texts;
    }

    /** Touches the picker's row with the text. */
    public static void pick(FilterDialog picker, String text) {
        tapRow(picker.getList(), java.util.Arrays.asList(rows(picker)).indexOf(text));
    }

    /** Builds the activity of the type that the app's last intent from the activity started, with that intent. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !started.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("No " + type.getSimpleName() + " was started: " + started);
        }
        T activity = Robolectric.buildActivity(type, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches the text, touches the first row (one of the free views the gate allows a new user) and starts the
     * vessel screen with the intent the app sent.
     */
    public static VesselInfoActivity openVessel(MainActivity activity, String text) {
        VesselSearchFragment search = search(activity, text);
        await("a search row for " + text, () -> search.getVesselListAdapter().getItemCount() > 0);
        tapRow(search.getListView(), 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("The row opened no vessel screen");
        }
        VesselInfoActivity vessel = Robolectric.buildActivity(VesselInfoActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return vessel;
    }
}
