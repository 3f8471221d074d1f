/*
 * Drives MainActivity through its start, its drawer, its Up button, the app-open ad and the extras
 * a notification puts in its intent, and checks where each one lands. Most tests launch through
 * start() and pick drawer items through click(). They then read one of three things: the
 * NavController's current destination, the intent the shadow recorded as the next started
 * activity, or a fragment found by tag. The ad test builds the activity itself so that it can
 * pause, stop and restart the same instance.
 */
package com.alvatia.shipinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ShipInfoApplication;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AppOpenAdManager;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call launches a new activity, so the intent's extras (JOBS, REVIEW, PROMO_INT) are all
     * that the notification tests change between runs.
     */
    private MainActivity start(Intent intent) {
        return AppRun.launch(intent);
    }

    /**
     * Picks the drawer item with this menu id; the caller then checks what that choice started,
     * navigated to or showed.
     */
    private void click(MainActivity activity, int itemId) {
        AppRun.drawer(activity, itemId);
    }

    @Test
    public void launcherLoadsThenShowsHome() {
        MainActivity activity = start(new Intent());
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        // Up on a top-level destination opens the drawer (Robolectric draws no frames of its slide),
        // and home stays.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
    }

    /** The start loads the app-open ad; coming back to the app from the background shows it, and the next one loads. */
    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        // This test builds the activity with Robolectric instead of going through start(), so it
        // starts the providers itself first.
        AppRun.startProviders();
        // The controller is kept, not just the activity, so the test can later pause, stop and
        // restart the same instance.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        // The manager is read from the application, which is the same object before and after the
        // restart.
        AppOpenAdManager ads = ((ShipInfoApplication) app.get().getApplication()).appOpenAdManager;
        AppRun.await("the app-open ad", () -> ads.appOpenAd != null);
        // The loaded ad is kept for an identity check: after the show a new ad is loaded, so a
        // different reference proves that both the show and the reload happened.
        AppOpenAd loaded = ads.appOpenAd;
        app.pause().stop();
        // ProcessLifecycleOwner counts the app as stopped 700 ms after its last activity stops.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        app.restart();
        // Runs the main-looper tasks that the return to the foreground queued, which include
        // showing the ad and loading the next one.
        AppRun.idle();
        assertNotSame(loaded, ads.appOpenAd);
        assertNotNull(ads.appOpenAd);
    }

    @Test
    public void drawerItemsStartTheirScreens() {
        MainActivity activity = start(new Intent());
        click(activity, R.id.show_jobs);
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent from the click just before it.
        assertEquals("com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.show_settings);
        assertEquals("com.alvatia.shipinfo.ui.settings.SettingActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.feedback);
        // Feedback starts a view intent with no fixed component, so only its action is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity, R.id.show_about);
        // About starts no activity: it adds a dialog fragment under the tag ABOUT.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ABOUT")
                instanceof com.alvatia.shipinfo.ui.user_dialogs.AboutDialog);
    }

    /** The companies item navigates; Up there and the drawer's header picture lead back home. */
    @Test
    public void companiesThenUpAndHeaderPictureLeadHome() {
        MainActivity activity = start(new Intent());
        click(activity, R.id.nav_companies);
        assertEquals(R.id.nav_companies, activity.navController.getCurrentDestination().getId());
        activity.onSupportNavigateUp();
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        // Going back to companies first makes the header-picture click a real move home and not a
        // no-op on home.
        click(activity, R.id.nav_companies);
        activity.findViewById(R.id.header_pic).performClick();
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void jobsNotificationOpensJobs() {
        MainActivity activity = start(new Intent().putExtra("JOBS", true));
        assertEquals("com.alvatia.shipinfo.ui.jobs.vacancies.JobsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** REVIEW and PROMO_INT (1 reviews, 2 news) select their home tab 600 ms after the start. */
    @Test
    public void notificationExtrasSelectTheirTab() {
        // The first value picks the extra: 0 puts REVIEW=true and expects the reviews tab, and 2
        // puts PROMO_INT=2 and expects the news tab.
        int[][] cases = {{0, R.id.action_reviews}, {2, R.id.action_news}};
        for (int[] c : cases) {
            Intent intent = c[0] == 0 ? new Intent().putExtra("REVIEW", true) : new Intent().putExtra("PROMO_INT", c[0]);
            MainActivity activity = start(intent);
            // One second of main-looper time covers the 600 ms delay before the tab is selected.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            BottomNavigationView bar = activity.findViewById(R.id.bottom_nav_view);
            assertEquals(c[1], bar.getSelectedItemId());
        }
    }
}
