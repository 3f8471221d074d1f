/*
 * Delivers topic messages to MessageService by calling onMessageReceived with a RemoteMessage that
 * carries the from and message data fields. It then inspects the notifications posted through the
 * shadowed NotificationManager. A tap is simulated by launching MainActivity with the intent saved
 * in the notification's content PendingIntent. The selected bottom tab, the next started activity
 * or the preferences then show where the tap led. The last test checks the tab badges that
 * incoming messages set and that showing their tab clears.
 */
package com.alvatia.shipinfo.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.alvatia.shipinfo.AppRun;
import com.alvatia.shipinfo.R;
import com.alvatia.shipinfo.ui.MainActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.PrefsNameProvider;

/** Push messages: the service handed a topic's message as the platform hands it, and the tap on what it posts. */
@RunWith(RobolectricTestRunner.class)
public class MessageServiceTest {
    /**
     * JSON payload sent in the message field; the tests expect the vessel of this IMO to appear as
     * NORDIC STAR in the notification.
     */
    private static final String REVIEW = "{\"USER\":7,\"IMO\":9321483}";
    /**
     * Carries two language texts plus url and c fields; the notification shows the en value, Port
     * news.
     */
    private static final String PROMO_NEWS = "{\"en\":\"Port news\",\"ru\":\"Port news ru\",\"url\":\"\",\"c\":2}";

    /**
     * Uses a fresh service for each message, and drains the main looper afterwards so anything the
     * service posted to the main thread has run before the caller checks.
     */
    private static void receive(String topic, String message) {
        MessageService service = Robolectric.buildService(MessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("1@fcm.googleapis.com")
                .addData("from", "/topics/" + topic).addData("message", message).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Notification posted(int id) {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(manager).getNotification(id);
    }

    /** Touches the notification: the app starts with the intent it carries, and its deferred step runs. */
    private static MainActivity tap(Notification notification) {
        // getSavedIntent reads the intent the PendingIntent was built with, without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity activity = AppRun.launch(intent);
        // Advances the main looper clock by one second so that delayed steps posted by the launch
        // run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static int selectedTab(MainActivity activity) {
        return ((BottomNavigationView) activity.findViewById(R.id.bottom_nav_view)).getSelectedItemId();
    }

    @Test
    public void reviewMessageNamesTheShipAndOpensTheReviewsTab() {
        receive("review", REVIEW);
        Notification notification = posted(4756735);
        assertEquals("NORDIC STAR", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(1, notification.number);
        assertEquals(R.id.action_reviews, selectedTab(tap(notification)));
    }

    @Test
    public void jobsMessageOpensTheJobsScreen() {
        receive("jobs", "{}");
        MainActivity activity = tap(posted(4756736));
        // The tap's intent makes MainActivity start the jobs screen, read here from the activity's
        // queue of started activities.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith(".JobsActivity"));
    }

    @Test
    public void promoNewsMessageOpensNewsAndItsCountGoes() {
        receive("promo", PROMO_NEWS);
        Notification notification = posted(4756734);
        assertEquals("Port news", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        MainActivity activity = tap(notification);
        assertEquals(R.id.action_news, selectedTab(activity));
        assertFalse(PrefsNameProvider.getPreferences(activity).contains("PROMO_NEWS"));
    }

    @Test
    public void tabBadgesShowAfterAnUpdateAndClearWhenTheTabIsSeen() {
        MainActivity activity = AppRun.launch();
        // The start subscribed to the topics through Firebase Messaging: no failure was logged.
        assertTrue(ShadowLog.getLogsForTag("ship Info FB subs").isEmpty());
        BottomNavigationView bar = activity.findViewById(R.id.bottom_nav_view);
        receive("review", REVIEW);
        receive("promo", PROMO_NEWS);
        BadgeDrawable reviews = bar.getBadge(R.id.action_reviews);
        BadgeDrawable news = bar.getBadge(R.id.action_news);
        assertTrue(reviews.isVisible());
        assertEquals(1, reviews.getNumber());
        assertTrue(news.isVisible());
        // Switching tabs through AppRun hides that tab's badge; the news badge is checked only
        // after its own tab is opened.
        AppRun.tab(activity, R.id.action_reviews);
        assertFalse(reviews.isVisible());
        AppRun.tab(activity, R.id.action_news);
        assertFalse(news.isVisible());
    }
}
