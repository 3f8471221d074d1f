package com.alvatia.shipinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatia.shipinfo.ui.MainActivity;
import com.alvatia.shipinfo.ui.VesselInfoActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.ShipInfoServer;
import unnamed.VesselSearchFragment;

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

    /** The launcher activity started with the intent, online on Wi-Fi, once the start-up job has shown home. */
    public static MainActivity launch(Intent intent) {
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

    /** Touches a drawer item. */
    public static void drawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.main_nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches a tab of home's bottom bar. */
    public static void tab(MainActivity activity, int itemId) {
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

    /** Lays the list out and touches the row at the position. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
